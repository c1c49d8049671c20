/*
 * Swing action that collects the graph of each GraphEditorHost among its items and hands them to
 * the target editor's setObjectsSelected with true. Other items are ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

/**
 * Action that passes the graphs of the given items to the target editor.
 */
final class SelectedItemsAction extends AbstractAction
{
	final Object[] items;
	final DiagramEditor target;

	SelectedItemsAction(String name, Object[] items, DiagramEditor target)
	{
		super(name);
		this.items = items;
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		ArrayList objects = new ArrayList();
		for (int i = 0; i < items.length; i++)
		{
			Object o = items[i];
			if (o instanceof GraphEditorHost)
			{
				NodeItem g = ((GraphEditorHost) o).getGraph();
				// Graphs that are not read-only are skipped, so only read-only ones are selected.
				if (!g.isReadOnly())
					continue;
				objects.add(g);
			}
		}
		target.setObjectsSelected((NodeItem[]) objects.toArray(new NodeItem[objects.size()]), true);
	}
}
