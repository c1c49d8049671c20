/*
 * Change listener bound to a rollback panel; its stateChanged body is empty, so change events
 * trigger no action.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RollbackPanelChangeListener implements ChangeListener
{
	final RollbackPanel panel;

	RollbackPanelChangeListener(final RollbackPanel panel) { this.panel = panel; }

	public void stateChanged(final ChangeEvent e)
    {
    }
}
