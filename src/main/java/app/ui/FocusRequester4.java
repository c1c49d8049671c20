package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the given component when run; only component is used in run.
 */
class FocusRequester4 implements Runnable
{
    final JComponent component;
    final InstanceManagerAction2 host;

    FocusRequester4(InstanceManagerAction2 action, JComponent c)
    {
        host = action;
        component = c;
    }

    @Override
    public void run()
    {
        component.requestFocus();
    }
}
