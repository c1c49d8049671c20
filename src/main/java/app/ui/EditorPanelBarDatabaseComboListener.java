/*
 * Item listener that switches the panel bar owner's database to the name selected in the bar's
 * database combo.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EditorPanelBarDatabaseComboListener implements ItemListener {

    final EditorPanelBar owner;

    EditorPanelBarDatabaseComboListener(EditorPanelBar panelBar) {
        this.owner = panelBar;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // Changing the selection also fires DESELECTED for the old item. Reacting to SELECTED only
        // switches the database once.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            // The name is read from the combo, not from the event; its items must be Strings or
            // the cast throws.
            String selectedDatabase = (String) this.owner.databaseCombo.getSelectedItem();
            this.owner.owner.changeDatabase(selectedDatabase, true);
        }
    }
}
