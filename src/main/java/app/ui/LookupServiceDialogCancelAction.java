/*
 * An AbstractAction whose NAME is the given cancel text and whose every trigger calls the lookup
 * service dialog's onCancel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled with the given text that cancels the lookup service dialog.
 */
class LookupServiceDialogCancelAction extends AbstractAction {

    final LookupServiceDialog host;

	LookupServiceDialogCancelAction(LookupServiceDialog dialog, String cancel) {
        super(cancel);
        host = dialog;
    }

	public void actionPerformed(ActionEvent e) {
		host.onCancel();
	}
}
