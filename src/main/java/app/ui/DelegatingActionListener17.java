package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to target.moveStepDown(); the event itself is not used.
 */
class DelegatingActionListener17 implements ActionListener
{
    final DialogController2 target;

    DelegatingActionListener17(DialogController2 target)
    {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        target.moveStepDown();
    }
}
