/*
 * A Swing action, created with no name or icon, that calls onShow on the ConnectionToolPanel it
 * was given when it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RunCommandAction
    extends AbstractAction
{
    private ConnectionToolPanel target;

    public RunCommandAction(ConnectionToolPanel panel)
    {
        target = panel;
    }

    public void actionPerformed(ActionEvent event)
    {
        target.onShow();
    }
}
