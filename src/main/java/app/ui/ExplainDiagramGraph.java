/*
 * Diagram component for explain plans. Both constructors install this graph as the layout cache's
 * view factory and register it with the tooltip manager. After that, JGraph calls createView for
 * each cell, and the tooltip manager calls getToolTipText on hover. Vertex views and rich tooltips
 * both rely on vertices being GraphTableCell objects.
 */
package app.ui;

import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewFactory;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.PortView;

/**
 * JGraph that is its own cell view factory: ports and edges get the stock JGraph views, and every
 * other cell gets a RenderedVertexView.
 */
public class ExplainDiagramGraph extends JGraph implements CellViewFactory
{
    /**
     * Handed to every RenderedVertexView that createView builds.
     */
    ExplainDiagramFrame owner = null;

    public ExplainDiagramGraph(ExplainDiagramFrame frame)
    {
        super();
        owner = frame;
        // Without this the layout cache would build its default views, and createView here would
        // never be called.
        getGraphLayoutCache().setFactory(this);
	// The shared ToolTipManager asks for getToolTipText only on components registered with it.
	ToolTipManager.sharedInstance().registerComponent(this);
    }

    /**
     * Same setup as the other constructor, but over the given graph model.
     */
    public ExplainDiagramGraph(ExplainDiagramFrame frame, GraphModel model)
    {
        super(model);
        owner = frame;
        getGraphLayoutCache().setFactory(this);
	ToolTipManager.sharedInstance().registerComponent(this);
    }

    @Override
    public String getToolTipText(MouseEvent event)
    {
	/**
	 * Get the info for this object
	 */
	if (event != null)
	{
	    // Topmost cell under the pointer. Over empty space it is null, and no tooltip shows.
	    Object object = getFirstCellForLocation(event.getX(), event.getY());
	    if (object == null) return null;
	    if (object instanceof GraphTableCell)
	    {
		return ((GraphTableCell)object).getPayload().getTooltip();
	    }
	    // Ports, edges and any vertex that is not a GraphTableCell show JGraph's string form of
	    // the cell instead.
	    return convertValueToString(object);
	}

	// A null event gives no tooltip.
	return null;
    }


    public CellView createView(GraphModel model, Object cell)
    {
        CellView cellView;
        if (model.isPort(cell))
        {
            cellView = new PortView(cell);
        }
        else if (model.isEdge(cell))
        {
            cellView = new EdgeView(cell);
        }
        else
        {
            // Every cell that is not a port or an edge must be a GraphTableCell, or this cast
            // throws.
            cellView = new RenderedVertexView(owner,(GraphTableCell) cell);
        }

        return cellView;
    }
}
