/*
 * Listens on the result tabs and leaves the pane layout to the frame.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the result tabs hides the other panes of the query builder, and the next one
 * brings them back.
 */
class ResultTabMouseListener extends MouseAdapter
{
	final QueryBuilderFrame frame;

	ResultTabMouseListener(QueryBuilderFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public void mouseClicked(MouseEvent mouseEvent)
	{
		// Only the second click acts; a triple click reports counts 1, 2 and 3, so it toggles
		// once.
		if (mouseEvent.getClickCount() == 2)
		{
			frame.applyWindowVisibility();
		}
	}
}
