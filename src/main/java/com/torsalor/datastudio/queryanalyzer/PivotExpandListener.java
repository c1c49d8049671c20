/*
 * Refreshable2 used as the pivot view's maximize callback. refresh flips the split pane's state
 * and then asks the frame's query panel, if any, to expand its results pane.
 */
package com.torsalor.datastudio.queryanalyzer;

import app.ui.CollapsibleSplitPane;
import app.ui.Refreshable2;

/**
 * The pivot view's maximize action: toggles the split pane, then expands the owner frame's results
 * pane if a query panel is found, as ExpandCollapseListener does for the result table.
 */
class PivotExpandListener implements Refreshable2
{
	final CollapsibleSplitPane node;
	final PivotTableResultsView parent;

	PivotExpandListener(PivotTableResultsView parent, CollapsibleSplitPane node)
	{
		this.parent = parent;
		this.node = node;
	}

	@Override
	public void refresh()
	{
		if (node.isExpanded())
		{
			node.collapse();
		}
		else
		{
			node.expand();
		}

		// The results pane is expanded on every call, whichever way the split pane just went. When
		// no QueryPanel is returned, only the split pane changes.
		QueryPanel paneq = ResultsetTableActions.getResultsModel(parent.frame);
		if (paneq != null)
		{
			paneq.expandResultsPane();
		}
	}
}
