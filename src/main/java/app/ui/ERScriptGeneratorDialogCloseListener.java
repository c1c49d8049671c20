/*
 * Action listener that sends the dialog into its confirmation step before closing, holding only
 * the dialog reference given at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ERScriptGeneratorDialogCloseListener implements ActionListener {
	
	final ERScriptGeneratorDialog target;
	
	ERScriptGeneratorDialogCloseListener(ERScriptGeneratorDialog theTarget) {
		target = theTarget;
	}
	
	/**
	 * Any action on the source asks the dialog to confirm closing. The event itself is not
	 * inspected.
	 */
	public void actionPerformed(ActionEvent evt) {
		target.confirmClose();
	}
}
