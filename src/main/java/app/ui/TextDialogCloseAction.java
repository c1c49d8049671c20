/*
 * A Swing action holding one TextDialog. actionPerformed ignores the event and calls that dialog's
 * close.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TextDialogCloseAction extends AbstractAction {

	final TextDialog td;
	
	/**
	 * Key is the action name. Triggering it closes the given text dialog.
	 */
	TextDialogCloseAction(TextDialog td, String key) {
		super(key);
		this.td = td;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		td.close();
	}

}
