/*
 * JTable over a BaseTableModel that registers itself as both drag source and drop target for
 * copy-or-move transfers. A drag gesture starts a move drag that carries a TableJoinTransferable
 * built from this table. On a drop, the transferable is printed to standard output, and the other
 * drag and drop callbacks have empty bodies. Column widths are copied from the model's own column
 * model at construction.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import app.ui.BaseTableModel;

public class DragDropTable extends JTable implements DragGestureListener, DragSourceListener
		, DropTargetListener
{
	final TableDiagramPanel item;

	public DragDropTable(TableDiagramPanel table, BaseTableModel model) {
		super(model);

		item = table;

		DragSource dragSource = DragSource.getDefaultDragSource();

		dragSource.createDefaultDragGestureRecognizer(
				this, // component
				DnDConstants.ACTION_COPY_OR_MOVE, // action
				this    // DragGestureListener
		);

        // The table is its own DropTargetListener, so drops on it arrive at the drop method below.
        new DropTarget(this,DnDConstants.ACTION_COPY_OR_MOVE,this);

		setEnabled(true);

		// Auto-resize is off so the preferred widths copied below are kept rather than spread over
		// the viewport width.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumnModel cm = model.getColumnModel();
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			// Widths are copied by index, so the model's column model needs at least as many
			// columns as the table's own column model, or getColumn throws.
			getColumnModel().getColumn(i).setPreferredWidth(cm.getColumn(i).getPreferredWidth());
		}
	}

	public void dragGestureRecognized( DragGestureEvent dge )
	{
        // The transferable holds this table, so the drop side receives the source table itself.
        TableJoinTransferable transferable = new TableJoinTransferable(this);
        dge.startDrag( DragSource.DefaultMoveDrop,
                       transferable,
                       this );		
	}

	public void dragEnter( DragSourceDragEvent dsde ) {}

	public void dragOver( DragSourceDragEvent dsde ) {}

	public void dropActionChanged( DragSourceDragEvent dsde ) {}

	public void dragExit( DragSourceEvent dsde ) {}

	public void dragDropEnd( DragSourceDropEvent dsde ) {}

	public void dragEnter( DropTargetDragEvent dtde ) {}

	public void dragOver( DropTargetDragEvent dtde ) {}

	public void dropActionChanged( DropTargetDragEvent dtde ) {}

	public void dragExit( DropTargetEvent dte ) {}

	public void drop( DropTargetDropEvent dtde )
	{
		try {
			System.out.println(dtde.getTransferable());
			
		} catch (Exception e)
		{
			
		}
		
		
	}
	
	


}
