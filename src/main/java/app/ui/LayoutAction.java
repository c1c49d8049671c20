/*
 * Swing action that runs a self-organizing organic layout, with a minimum radius of 100, over the
 * host diagram editor each time it fires.
 */
package app.ui;

import com.jgraph.layout.organic.JGraphSelfOrganizingOrganicLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LayoutAction extends AbstractAction
{
	final DiagramEditor host;
	LayoutAction(String name, DiagramEditor host)
	{
		super(name);
		this.host = host;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		JGraphSelfOrganizingOrganicLayout layout = new JGraphSelfOrganizingOrganicLayout();
		layout.setMinRadius(100);
		host.applyLayout(layout);
	}
}
