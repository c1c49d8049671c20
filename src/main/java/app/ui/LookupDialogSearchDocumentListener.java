/*
 * Keeps the LookupDialog's table in step with the search text by calling refreshTable on every
 * insert, remove or change notification.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Every document change refreshes the lookup table, including attribute-only changes, so each
 * keystroke costs one refreshTable call.
 */
class LookupDialogSearchDocumentListener implements DocumentListener {
    /** reference to enclosing class */
    final LookupDialog owner;

    LookupDialogSearchDocumentListener(LookupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void changedUpdate(final DocumentEvent e) {
        // Plain text documents do not send this notification, so for them only inserts and
        // removals cause a refresh.
        this.owner.refreshTable();
    }

    @Override
    public void insertUpdate(final DocumentEvent e) {
        this.owner.refreshTable();
    }

    @Override
    public void removeUpdate(final DocumentEvent e) {
        this.owner.refreshTable();
    }
}
