/*
 * On each item change, enables the editor's password field and its label only while the
 * application role button is selected. It makes the object model reorderable only while the
 * standard role button is selected.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;

class EnableStateListener implements
		ItemListener {
	final TableRoleEditor editor;
	final JLabel passwordLabel;


	EnableStateListener(
			TableRoleEditor pnl,
			JLabel passwordLabel) {
		editor = pnl;
		this.passwordLabel = passwordLabel;
	}


	@Override
	public void itemStateChanged(ItemEvent e) {
		editor.passwordField
			.setEnabled(editor.applicationRoleButton.isSelected());
		this.passwordLabel
			.setEnabled(editor.applicationRoleButton.isSelected());
		editor.objectModel
			.setReorderable(editor.standardRoleButton.isSelected());
	}
}
