/*
 * Sends each action event to the properties dialog so that it recomputes its log growth controls.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener implements ActionListener {

    final DatabasePropertiesDialog panel;

    PanelActionListener(DatabasePropertiesDialog p) {
        this.panel = p;
    }

    public void actionPerformed(ActionEvent e) {
        panel.updateLogGrowthControls();
    }
}
