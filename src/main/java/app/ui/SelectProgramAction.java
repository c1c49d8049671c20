/*
 * Opens a files-only chooser over the program dialog, titled through Messages with a "Select
 * Program" fallback. On approval it writes the chosen file's absolute path into the dialog's
 * executable field and its tooltip; cancelling leaves both unchanged.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class SelectProgramAction implements ActionListener {
	final ProgramDialog dialog;

	SelectProgramAction(final ProgramDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(final ActionEvent ev) {
		final JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		final int option = chooser.showDialog(dialog, Messages.get("OraProgramDialog.actionSelectProgram", "Select Program"));
		if (option == JFileChooser.APPROVE_OPTION) {
			final File file = chooser.getSelectedFile();
			dialog.executableField.setText(file.getAbsolutePath());
			dialog.executableField.setToolTipText(file.getAbsolutePath());
		}
	}
}
