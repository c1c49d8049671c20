/*
 * Each event reads the whole current selection from owner.graph rather than the event's changed
 * cells, filters it to NodeItem user objects in selection order, and calls
 * owner.editor.onSelectionChanged with the graph, the raw cells and the filtered nodes.
 */
package app.ui;

import java.util.ArrayList;

import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.DefaultGraphCell;

/**
 * Turns graph cell selection into NodeItem selection and passes it to the owner's selection
 * handler.
 */
class DiagramPanelGraphSelectionHandler
    implements GraphSelectionListener
{

    DiagramPanelGraphSelectionHandler(DiagramPanel diagrampanel)
    {
        super();
        owner = diagrampanel;
    }

    public void valueChanged(GraphSelectionEvent e)
    {
        // With nothing selected, both arrays are empty and the editor is still notified.
        Object selection[] = owner.graph.getSelectionCells();
        ArrayList selected = new ArrayList(selection.length);
        for(int i = 0; i < selection.length; i++)
            if(selection[i] instanceof DefaultGraphCell)
            {
                Object userObject = ((DefaultGraphCell)selection[i]).getUserObject();
                if(userObject instanceof NodeItem)
                    selected.add((NodeItem)userObject);
            }

        // Only cells whose user object is a NodeItem reach this array. The raw selection is passed
        // alongside, so the two arrays can differ in length.
        NodeItem selected_arr[] = new NodeItem[selected.size()];
        selected.toArray(selected_arr);
        owner.editor.onSelectionChanged(owner.graph, selection, selected_arr);
    }

    /**
     * The panel whose graph is read and whose editor is notified; fixed at construction.
     */
    final DiagramPanel owner;
}
