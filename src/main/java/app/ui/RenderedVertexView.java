/*
 * A JGraph vertex view that keeps an ExplainDiagramFrame as its node model and draws through one
 * renderer shared by every instance.
 */
package app.ui;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class RenderedVertexView extends VertexView {
    /**
     * The field is static and mutable. Replacing it changes what getRenderer returns for every
     * view, including views that already exist.
     */
    public static GraphCellRenderer2 defaultRenderer = new GraphCellRenderer2();
    private ExplainDiagramFrame vertexNode = null;

    public RenderedVertexView(ExplainDiagramFrame cell, Object obj) {
        super(obj);
        this.vertexNode = cell;
    }

    public ExplainDiagramFrame getNodeModel() {
        return vertexNode;
    }

    public CellViewRenderer getRenderer() {
        return defaultRenderer;
    }
}
