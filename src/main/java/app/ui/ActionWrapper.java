/*
 * Action that carries a label and icon and sends each activation to the owning diagram editor's
 * zoomOut method.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ActionWrapper extends AbstractAction
{
	final DiagramEditor owner;

   	ActionWrapper( DiagramEditor _owner, String label, Icon icon )
	{
		super( label, icon );
		this.owner = _owner;
	}

	/**
	 * Zooms out on the diagram.
	 */
	@Override
	public void actionPerformed( ActionEvent event )
	{
		owner.zoomOut();
	}
}
