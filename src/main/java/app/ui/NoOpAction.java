/*
 * Swing action holding a display name and a reference to its dialog; triggering it does nothing.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction
{
	final CreateDatabaseDialog owner;

	NoOpAction(CreateDatabaseDialog dialog, String name)
	{
		super(name);
		this.owner = dialog;
	}

    @Override
    public void actionPerformed(ActionEvent e) {}
}
