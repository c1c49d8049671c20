/*
 * Passes the current text of the restore dialog's database name field to the dialog after every
 * insert or removal.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextFieldChangeListener implements DocumentListener {
    final RestoreDatabaseDialog owner;

    TextFieldChangeListener(RestoreDatabaseDialog dialog) {
        owner = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent documentevent) {
        owner.onDatabaseNameChanged(owner.databaseNameField.getText());
    }

    @Override
    public void removeUpdate(DocumentEvent documentevent) {
        owner.onDatabaseNameChanged(owner.databaseNameField.getText());
    }

    @Override
    public void changedUpdate(DocumentEvent documentevent) {
    }
}
