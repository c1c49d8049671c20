/*
 * Selection listener for a query graph that keeps the graph it was built with; selection changes
 * lead to no action.
 */
package com.torsalor.datastudio.tools.querybuilder;

import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;

class GraphSelectionHandler implements GraphSelectionListener {
	final QueryGraph graphView;

	GraphSelectionHandler( QueryGraph qg ) {
		this.graphView = qg;
	}

	public void valueChanged( GraphSelectionEvent evt ) {
		if (evt.getCell()!=null && !evt.isAddedCell()) {
			// cells removed from the selection need no handling
		}
	}
}
