/*
 * Mouse listener bound to a QueryPanel that calls expandResultsPane on a double click; single and
 * triple clicks do nothing.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the result tabs expands the results pane of the query panel, and the next one
 * restores its divider.
 */
class TabMouseListener extends MouseAdapter
{
	final QueryPanel panel;

	TabMouseListener(QueryPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent mouseEvent)
	{
		if (mouseEvent.getClickCount() == 2)
		{
			panel.expandResultsPane();
		}
	}
}
