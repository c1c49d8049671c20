/*
 * Queued by DbaToolsSqlServerAgentAction through SwingUtilities.invokeLater after the Agent panel
 * is added, so the focus request runs on a later event-queue pass; it also keeps that action as
 * host.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Runnable that asks comp for keyboard focus when run.
 */
class DbaToolsSqlServerAgentActionFocusRequester implements Runnable
{
    final JComponent comp;

    final DbaToolsSqlServerAgentAction host;

    DbaToolsSqlServerAgentActionFocusRequester(DbaToolsSqlServerAgentAction owner, JComponent jcomponent)
    {
        host = owner;
        comp = jcomponent;
    }

    @Override
    public void run()
    {
        comp.requestFocus();
    }
}
