package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener implements ActionListener {
    final AlertDefinitionPanel owner;

    ToolbarActionListener(AlertDefinitionPanel alertdefinitionpanel) {
        owner = alertdefinitionpanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // The browse button lets the user pick the alert's message; the event itself is ignored.
        owner.browseMessages();
    }
}
