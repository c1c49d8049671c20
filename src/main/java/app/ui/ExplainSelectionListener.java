/*
 * Mirrors the explain-plan graph selection in the owner's property table. A selected cell holding
 * an ExplainNode becomes the table's property source, and any other selection clears it.
 */
package app.ui;

import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.DefaultGraphCell;

class ExplainSelectionListener implements GraphSelectionListener
{
    final ExplainDiagramFrame owner;

    ExplainSelectionListener(ExplainDiagramFrame owner)
    {
        this.owner = owner;
    }

    public void valueChanged(GraphSelectionEvent e)
    {
        Object selectedCell = e.getCell();
        boolean deselect = false;

        if (selectedCell == null)
        {
            deselect = true;
        }
        else if (selectedCell instanceof DefaultGraphCell)
        {
            DefaultGraphCell cell = (DefaultGraphCell) selectedCell;
            Object ud = cell.getUserObject();

            if (ud instanceof ExplainNode)
            {
                ExplainNode n = (ExplainNode) ud;

                owner.tableModel.setPropertySource(n);
                owner.tableModel.fireTableDataChanged();
            }
            else
            {
                deselect = true;
            }
        }
        else
        {
            deselect = true;
        }

        // A null cell, a cell that is not a DefaultGraphCell, or a cell whose user object is not
        // an ExplainNode all land here; firing the data change makes the table redraw with no
        // source.
        if (deselect == true)
        {
            owner.tableModel.setPropertySource(null);
            owner.tableModel.fireTableDataChanged();
        }
    }
}
