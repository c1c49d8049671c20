/*
 * Change listener that calls the rollback panel's loadCursorDetails for any change event and never
 * reads the event, so every tab switch reloads the details.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Fills the statement tab just selected (script or explain) in the rollback panel, since
 * loadCursorDetails only fills the visible one.
 */
class StatementTabChangeListener implements ChangeListener
{
    final RollbackPanel panel;

    StatementTabChangeListener(RollbackPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        panel.loadCursorDetails();
    }
}
