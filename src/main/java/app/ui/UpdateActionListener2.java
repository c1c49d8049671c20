package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener2 implements ActionListener {
    final ServerChooserPanel model;

    UpdateActionListener2(ServerChooserPanel panel) {
        model = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Whatever the prompt returns, including a cancelled prompt, is passed straight to update.
        model.update(model.promptConnection());
    }
}
