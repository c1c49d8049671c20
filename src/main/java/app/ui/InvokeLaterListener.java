/*
 * Action listener that moves the owning chart's image save to a later event-thread task.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * The chart's Save Image item: runs the save dialog later on the event thread.
 */
class InvokeLaterListener implements ActionListener {
    final ChartComponent owner;

    InvokeLaterListener(ChartComponent owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each click queues a new SaveImageTask built with this listener; the listener keeps no
        // state besides owner.
        SwingUtilities.invokeLater(new SaveImageTask(this));
    }
}
