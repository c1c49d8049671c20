/*
 * Action listener for the import dialog's option controls that reloads the general sample table on
 * refresh commands, so the sample reflects the current settings; every other command has no
 * effect.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportDialogOptionListener implements ActionListener {

	final ImportDialog owner;
	
	ImportDialogOptionListener(ImportDialog owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evnt) 
		{ 
		final String cmd = evnt.getActionCommand();
		// A prefix match, so any command that starts with REFRESH reloads the sample.
		if (cmd.startsWith("REFRESH")) {
			// Fixed-width mode with an empty widths field gets three widths of 15 before the
			// sample is refreshed.
			if (owner.fixedWidthRadio.isSelected() && owner.fixedWidthsField.getText().length()==0)
				owner.fixedWidthsField.setText("15,15,15");
			// Runs after any default widths have been filled in, so the reload parses with them.
			owner.loadSampleRows(owner.generalSampleTable);
		}
	}
}
