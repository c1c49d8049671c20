/*
 * Drag-and-drop handler that links rows between tables on the query desktop. A drag from an
 * EntityTable records that table in sourceGrid and packages its alias with the selected cell's
 * text. A drop on a different table asks the QueryDesktopPane to create a link from the source's
 * selected row to the target's selected row. sourceGrid is what carries the drag source through to
 * the drop.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import app.ui.GuiUtils;

public class RowTransferHandler extends TransferHandler
{

    public RowTransferHandler(QueryDesktopPane querydesktoppane)
    {
        super();
        flavorMimeType = "application/x-java-jvm-local-objectref;class=" + StringPair.class.getName();
        sourceGrid = null;
        indices = null;
        dragRow = -1;
        dragColumn = 0;
        rowMover = querydesktoppane;
        // The flavor is a local-JVM object reference for StringPair; if it cannot be built, flavor
        // stays null and hasFlavor rejects every drop.
        try
        {
            flavor = new DataFlavor(flavorMimeType);
        }
        catch(ClassNotFoundException e)
        {
            System.out.println("ArrayListTransferHandler: unable to create data flavor");
        }
    }

    @Override
    public boolean importData(JComponent jcomponent, Transferable transferable)
    {
        EntityTable entitytable1 = null;
        EntityTable entitytable = null;
        if(!canImport(jcomponent, transferable.getTransferDataFlavors()))
            return false;
        StringPair stringpair;
        try
        {
            // A target that is not an EntityTable fails this cast, and the drop returns false.
            entitytable1 = (EntityTable)jcomponent;
            if(!hasFlavor(transferable.getTransferDataFlavors()))
            	return false;
            stringpair = (StringPair)transferable.getTransferData(flavor);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
        // The link uses the two tables' selected rows, not the values inside the transferred pair.
        rowMover.createLink(sourceGrid, sourceGrid.getSelectedRow(), entitytable1, entitytable1.getSelectedRow());
        return true;
    }

    private boolean hasFlavor(DataFlavor adataflavor[])
    {
        if(flavor == null)
        	return false;
        for(int i = 0; i < adataflavor.length; i++)
        	if(adataflavor[i].equals(flavor))
                return true;

        return false;
    }

    @Override
    public boolean canImport(JComponent jcomponent, DataFlavor adataflavor[])
    {
        if(jcomponent instanceof EntityTable)
        {
            EntityTable entitytable = (EntityTable)jcomponent;
            // A drop back on the table the drag started from is refused.
            if(GuiUtils.equals(sourceGrid, jcomponent))
            	return false;
        }
        return hasFlavor(adataflavor);
    }

    @Override
    protected Transferable createTransferable(JComponent jcomponent)
    {
        if(jcomponent instanceof EntityTable)
        {
            sourceGrid = (EntityTable)jcomponent;
            QueryTable querytable = (QueryTable)sourceGrid.getModel();
            int i = sourceGrid.getSelectedRow();
            int j = sourceGrid.getSelectedColumn();
            // Row 0 is never dragged; returning null produces no transfer.
            if(i == 0)
            	return null;
            return new QueryTransferable(this, querytable.getAlias(), querytable.getValueAt(i, j).toString());
        } else
        {
            return null;
        }
    }

    @Override
    public int getSourceActions(JComponent jcomponent)
    {
        return TransferHandler.MOVE;
    }

    QueryDesktopPane rowMover;
    DataFlavor flavor;
    String flavorMimeType;
    EntityTable sourceGrid;
    int indices[];
    int dragRow;
    int dragColumn;
}
