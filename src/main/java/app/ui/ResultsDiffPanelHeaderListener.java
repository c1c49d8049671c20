/*
 * Flips the panel's headerVisible flag on each action and queues a ShowResDiffRunnable, built with
 * this listener, on the event thread.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ResultsDiffPanelHeaderListener implements ActionListener {
    final ResultsDiffPanel owner;

    ResultsDiffPanelHeaderListener(ResultsDiffPanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Each action inverts the flag, so two actions return it to its first value.
        this.owner.headerVisible = !this.owner.headerVisible;
        // The flag flips first; the refresh is queued to run after this event.
        SwingUtilities.invokeLater(new ShowResDiffRunnable(this));
    }
}
