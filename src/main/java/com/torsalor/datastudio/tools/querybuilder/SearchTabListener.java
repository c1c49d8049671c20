/*
 * Handles tab switches in the add-table dialog. Tab 0 labels the search field for tables and any
 * other tab labels it for views. It then focuses the selected tab's component and clears the
 * search text, so text typed for one tab does not carry over to the next.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.ui.Messages;

class SearchTabListener
implements ChangeListener {
    final AddTableDialog dialog;

    SearchTabListener(AddTableDialog addTableDialog) {
        this.dialog = addTableDialog;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        int n = this.dialog.tabs.getSelectedIndex();
        if (n == 0) {
            this.dialog.tableSearchLabel.setText(Messages.get("AddTableDialog.Label-TableSearch", "Table Search:"));
        } else {
            this.dialog.tableSearchLabel.setText(Messages.get("AddTableDialog.Label-ViewSearch", "View Search:"));
        }
        this.dialog.focusComponent(this.dialog.getTable(n), false);
        this.dialog.clearSearchText();
    }
}
