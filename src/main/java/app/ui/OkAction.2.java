package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that forwards to the dialog's onOk.
 */
class OkAction extends AbstractAction {
	final ServiceBrowserDialog dialog;
	
	OkAction(ServiceBrowserDialog dialog, String text) {
		super(text);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.onOk();
	}	
}
