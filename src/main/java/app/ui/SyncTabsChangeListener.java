/*
 * Keeps the dialog's line editor and text area in step when the selected tab changes, copying text
 * toward the newly selected tab.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SyncTabsChangeListener implements ChangeListener {
	final PopEditorDialog dialog;

	SyncTabsChangeListener(final PopEditorDialog popEditorDialog) {
		dialog=popEditorDialog;
	}

	@Override
	public void stateChanged(final ChangeEvent evt) {
		// Tab 0 copies the text area into the line editor and tab 1 the reverse, each resetting
		// the caret; other indexes copy nothing.
		if (dialog.tabPane.getSelectedIndex()==0) {
			dialog.lineEditor.setText(dialog.textArea.getText());
			dialog.lineEditor.setCaretPosition(0);
		}
		if (dialog.tabPane.getSelectedIndex()==1) {
			dialog.textArea.setText(dialog.lineEditor.getText());
			dialog.textArea.setCaretPosition(0);
		}
		dialog.getContentPane().repaint();
	}
}
