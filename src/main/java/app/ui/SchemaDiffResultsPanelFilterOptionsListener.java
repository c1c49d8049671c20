/*
 * Toolbar listener that opens the results panel's filter dialog; the panel then installs the
 * chosen filter and ticks the enable-filter checkbox.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the dialog's filter options whenever any source fires.
 */
class SchemaDiffResultsPanelFilterOptionsListener implements ActionListener {
    final SchemaDiffResultsPanel controller;

    SchemaDiffResultsPanelFilterOptionsListener(SchemaDiffResultsPanel controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.controller.showFilterOptions();
    }
}
