/*
 * Item listener that re-evaluates the dialog's field enabling on every item event from the control
 * it is attached to.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the file, encoding and platform fields unless the script generator's output mode is the
 * preview tab, which writes no file.
 */
class ScriptTypeListener implements ItemListener {
	final ScriptGeneratorDialog dialog;

	ScriptTypeListener(ScriptGeneratorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Runs on both selection and deselection events, so the fields follow the mode after each
		// change; with preview mode on, this calls setFieldsEnabled(false).
		dialog.setFieldsEnabled(!dialog.isPreviewMode());
	}
}
