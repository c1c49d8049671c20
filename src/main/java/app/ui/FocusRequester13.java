package app.ui;

import javax.swing.JComponent;

/**
 * Runnable that asks comp for keyboard focus when run.
 */
class FocusRequester13 implements Runnable
{
    final JComponent comp;

    final SqlServerAgentAction2 host;

    FocusRequester13(SqlServerAgentAction2 owner, JComponent jcomponent)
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
