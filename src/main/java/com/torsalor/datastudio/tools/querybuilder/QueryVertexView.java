/*
 * Graph vertex view whose cells all share one static renderer and one static editor, so every
 * vertex is drawn and edited by the same two objects. The static vertexCache is not read by this
 * class.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.HashMap;
import java.util.Map;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.GraphCellEditor;
import org.jgraph.graph.VertexView;

public class QueryVertexView
        extends VertexView {
    protected static QueryCellEditor defaultEditor = new QueryCellEditor();
    protected static VertexComponentRenderer defaultRenderer = new VertexComponentRenderer();

    private static Map vertexCache = new HashMap();

    public QueryVertexView(Object cell) {
        super(cell);
    }

    public CellViewRenderer getRenderer() {
        return defaultRenderer;
    }

    public GraphCellEditor getEditor() {
        return defaultEditor;
    }

}
