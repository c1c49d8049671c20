/*
 * Delete action for diagram cells. It keeps the editor and the cells given at construction. When
 * fired, it collects the NodeItem user objects of those cells and passes them to
 * DeleteAction3.confirmAndDelete.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

import org.jgraph.graph.DefaultGraphCell;

public class DeleteCellsAction extends AbstractAction {

    private DiagramEditor graph;

    private Object[] cells;

    public DeleteCellsAction(DiagramEditor graph, Object... cells) {
        super(Messages.get("EGraphDeleteAction.name", "Delete"));

        this.graph = graph;
        this.cells = cells;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        deleteCells(graph, cells);
    }

    /**
     * Cells that are not DefaultGraphCell, or whose user object is not a NodeItem, are skipped
     * without error.
     */
    public static void deleteCells(DiagramEditor graph, Object[] cells) {
        ArrayList<NodeItem> selectedNodes = new ArrayList<NodeItem>();

        for (Object cell : cells) {
            if (cell instanceof DefaultGraphCell) {
                Object userObj = ((DefaultGraphCell) cell).getUserObject();
                if (userObj instanceof NodeItem) {
                    selectedNodes.add((NodeItem) userObj);
                }
            }
        }

        // Nothing is confirmed or deleted when no cell carried a NodeItem, including when the
        // cells array is empty.
        if (selectedNodes.size() > 0) {
            DeleteAction3.confirmAndDelete(graph, selectedNodes.toArray(new NodeItem[selectedNodes.size()]));
        }
    }

}
