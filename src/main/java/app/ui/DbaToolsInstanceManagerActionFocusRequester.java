/*
 * DbaToolsInstanceManagerAction posts this runnable with SwingUtilities.invokeLater after adding a
 * new panel, so the panel asks for focus on the event thread.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the given component when run; only component is used in run.
 */
class DbaToolsInstanceManagerActionFocusRequester implements Runnable
{
    final JComponent component;
    final DbaToolsInstanceManagerAction host;

    DbaToolsInstanceManagerActionFocusRequester(DbaToolsInstanceManagerAction action, JComponent c)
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
