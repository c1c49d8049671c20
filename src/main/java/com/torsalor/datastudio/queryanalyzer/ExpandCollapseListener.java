/*
 * Toggles the given split pane's expanded state on each refresh, then expands the results pane of
 * the QueryPanel found for the parent's owner frame.
 */
package com.torsalor.datastudio.queryanalyzer;

import app.ui.CollapsibleSplitPane;
import app.ui.Refreshable2;

class ExpandCollapseListener implements Refreshable2
{
	final CollapsibleSplitPane node;
	final ResultsetTablePane parent;
	
	ExpandCollapseListener(ResultsetTablePane parent, CollapsibleSplitPane node)
	{
		this.parent = parent;
		this.node  = node;
	}
	
	@Override
	public void refresh()
	{
		if(node.isExpanded() == true)
		{
			node.collapse();
		}
		else
		{
			node.expand();
		}
		
		QueryPanel paneq = ResultsetTableActions.getResultsModel(parent.ownerFrame);
		// When no QueryPanel is found, only the split-pane toggle takes effect.
		if(paneq != null)
		{
			paneq.expandResultsPane();
		}
	}
}
