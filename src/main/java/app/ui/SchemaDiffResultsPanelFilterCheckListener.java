/*
 * Keeps the result model's filtering switched on or off to match the results panel's enable-filter
 * checkbox, reading the box's state at the moment it is clicked.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SchemaDiffResultsPanelFilterCheckListener implements ActionListener {

    /**
     * On every click, the filter's enabled state is set to match the checkbox.
     */
    public void actionPerformed(ActionEvent actionevent) {
        dialog.setFilterEnabled(dialog.enableFilterBox.isSelected());
    }

    SchemaDiffResultsPanelFilterCheckListener(SchemaDiffResultsPanel schemacomparedialog) {
        dialog = schemacomparedialog;
    }

    final SchemaDiffResultsPanel dialog;
}
