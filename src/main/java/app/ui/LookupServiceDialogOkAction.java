/*
 * An action form of the lookup service dialog's OK handling; the string becomes its NAME.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action labeled okStr that forwards to the owner's onOk.
 */
class LookupServiceDialogOkAction extends AbstractAction {
	final LookupServiceDialog owner;

	LookupServiceDialogOkAction(LookupServiceDialog d, String okStr) {
		super(okStr);
		owner = d;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onOk();
	}
}
