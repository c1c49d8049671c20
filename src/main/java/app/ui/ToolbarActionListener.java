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
        // Every toolbar action is forwarded to the panel's owner; the event itself is ignored.
        owner.owner.handleAction();
    }
}
