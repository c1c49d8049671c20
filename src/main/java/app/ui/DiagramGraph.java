/*
 * A JGraph that acts as its own cell view factory. Ports get a PortView, edges get an EdgeView,
 * and every other cell gets a RenderedVertexView2. Both constructors install the factory and
 * register with the shared ToolTipManager so that Swing asks this graph for tooltip text.
 * EntityCell2 cells show their entity's name as the tooltip, and other cells show their string
 * value. A view mode, detailed by default, is stored and exposed through its getter and setter.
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

public class DiagramGraph extends JGraph implements CellViewFactory {
    public static final int MODE_PLAIN = 0;
    public static final int MODE_DETAIL = 1;

    private int viewMode = MODE_DETAIL;

    public DiagramGraph() {
        super();
        getGraphLayoutCache().setFactory(this);
        
        ToolTipManager.sharedInstance().registerComponent(this);
    }
    
    public DiagramGraph(GraphModel model) {
        super(model);
        getGraphLayoutCache().setFactory(this);
        
        ToolTipManager.sharedInstance().registerComponent(this);
    }
    
    public String getToolTipText(MouseEvent event) {
        if (event != null) {
            Object cell = getFirstCellForLocation(event.getX(), event.getY());
            if (cell != null) {
            	if (cell instanceof EntityCell2) {
            		return ((EntityCell2)cell).getEntity()._name;
            	} else {
            		return convertValueToString(cell);
            	}
            }
        }
    	// Returning null for a null event or an empty spot means no tooltip is shown.
    	return null;
    }

    public CellView createView(GraphModel model, Object cell) {

        CellView view = null;

        if (model.isPort(cell)) {
            view = new PortView(cell);
        } else {

            if (model.isEdge(cell)) {
                view = new EdgeView(cell);
            }
            else {
                // Every vertex cell has to be an EntityCell2, because this cast applies to all
                // cells that are not ports or edges.
                view = new RenderedVertexView2((EntityCell2)cell);
            }
        }

        return view;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }
}
