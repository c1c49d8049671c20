/*
 * Marks the owning diagram's editor as modified whenever its graph model reports any change.
 */
package app.ui;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;

class GraphModifiedListener implements GraphModelListener
{
	GraphModifiedListener(DiagramPanel diagram)
	{
		this.owner = diagram;
	}

	public void graphChanged(GraphModelEvent e)
	{
		owner.editor.modified();
	}

	final DiagramPanel owner;
}
