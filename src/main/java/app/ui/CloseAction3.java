package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action whose caption is the label and which closes the given dialog.
 */
class CloseAction3 extends AbstractAction{
	final DerbyServiceDialog dialog;
	CloseAction3(DerbyServiceDialog dialog, String caption){
		super(caption);
		this.dialog = dialog;
	}
	@Override
	public void actionPerformed(ActionEvent e){
		dialog.close();
	}
}
