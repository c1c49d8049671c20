/*
 * Connects an action source to the chooser panel. Each action prompts for a connection and then
 * feeds the answer into update on the same panel, in that order.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerChooserPanelUpdateActionListener implements ActionListener {
    final ServerChooserPanel model;

    ServerChooserPanelUpdateActionListener(ServerChooserPanel panel) {
        model = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Whatever the prompt returns, including a cancelled prompt, is passed straight to update.
        model.update(model.promptConnection());
    }
}
