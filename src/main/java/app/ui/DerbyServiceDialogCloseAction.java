/*
 * Swing action that closes its DerbyServiceDialog whenever it fires, with the given caption as the
 * button text.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action whose caption is the label and which closes the given dialog.
 */
class DerbyServiceDialogCloseAction extends AbstractAction{
	final DerbyServiceDialog dialog;
	DerbyServiceDialogCloseAction(DerbyServiceDialog dialog, String caption){
		super(caption);
		this.dialog = dialog;
	}
	@Override
	public void actionPerformed(ActionEvent e){
		dialog.close();
	}
}
