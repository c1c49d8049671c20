/*
 * Combo box key selection manager that returns -1 for every key, so typing never moves the
 * selection.
 */
package app.ui;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

class NoKeySelectionManager implements JComboBox.KeySelectionManager {
	final ComboContainer owner;

	NoKeySelectionManager(ComboContainer container) {
		owner = container;
	}

	@Override
	public int selectionForKey(char key, ComboBoxModel model) {
		return -1;
	}
}
