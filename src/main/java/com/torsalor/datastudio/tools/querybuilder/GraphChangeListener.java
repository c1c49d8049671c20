/*
 * Model listener that hands every GraphModelEvent, unchanged, to onGraphChanged on the QueryGraph
 * given at construction.
 */
package com.torsalor.datastudio.tools.querybuilder;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;

/**
 * Forwards graph model changes to the owning graph.
 */
class GraphChangeListener implements GraphModelListener {
    
    final QueryGraph		graph;

    GraphChangeListener(QueryGraph owner) {
        graph = owner;
    }

    public void graphChanged(GraphModelEvent e) {
        graph.onGraphChanged(e);
    }
    
}
