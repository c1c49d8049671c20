/*
 * Adapter from ActionListener to Runnable. The event itself is ignored, and the same Runnable runs
 * on every action, on whatever thread fires it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Runs a Runnable on each action, such as a Swing Timer tick. */
class RunnableActionListener implements ActionListener
{
    final Runnable runnable;

    RunnableActionListener(Runnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        runnable.run();
    }
}
