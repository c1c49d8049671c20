/*
 * Swing action, labelled with the given name, that a cancel control runs against the
 * OpenFromDbDialog it was built for, which it keeps in _window.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenFromDbDialogCancelAction extends AbstractAction {
	
	OpenFromDbDialogCancelAction(OpenFromDbDialog o,String name) {super(name); _window = o;}
	final OpenFromDbDialog _window;
	@Override
	public void actionPerformed(ActionEvent ae) {
		// This action only closes the owning dialog.
		_window.closeDialog();
	}

}
