/*
 * Item listener for the schema combo. The SELECTED check skips the deselect event that Swing also
 * sends, so each change reloads the type options once.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Reloads the array type dialog's data type options when another schema is selected.
 */
class ArrayTypeDialogSchemaComboListener implements ItemListener {
	final ArrayTypeDialog dialog;

	ArrayTypeDialogSchemaComboListener(ArrayTypeDialog dialog) {
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED)
			dialog.reloadTypeOptions();
	}
}
