package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the dialog's filter options whenever any source fires.
 */
class ControllerActionListener2 implements ActionListener {
    final SchemaDiffResultsPanel controller;

    ControllerActionListener2(SchemaDiffResultsPanel controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.controller.showFilterOptions();
    }
}
