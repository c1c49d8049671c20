/*
 * Ends the column panel's current table edit as soon as its combo box picks an item, so the chosen
 * type is committed at once.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Commits the type cell as soon as a type is chosen in its combo, so the row takes the new type
 * before the editor loses focus.
 */
class CellComboListener implements ItemListener
{
    final ColumnListPanel panel;

    CellComboListener(ColumnListPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        // Changing the choice fires a DESELECTED event for the old item and a SELECTED event for
        // the new one. Only the second acts, so editing stops once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            GuiUtils.stopTableEditing(panel.table);
        }
    }
}
