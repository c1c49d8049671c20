package app.ui;

import javax.swing.JComponent;

/**
 * Runnable that asks comp for keyboard focus when run.
 */
class FocusRequester13 implements Runnable
{
    final JComponent comp;

    final DbaToolsSqlServerAgentAction host;

    FocusRequester13(DbaToolsSqlServerAgentAction owner, JComponent jcomponent)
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
