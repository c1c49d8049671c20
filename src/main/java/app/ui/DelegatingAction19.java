package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled with the given text that cancels the lookup service dialog.
 */
class DelegatingAction19 extends AbstractAction {

    final LookupServiceDialog host;

	DelegatingAction19(LookupServiceDialog dialog, String cancel) {
        super(cancel);
        host = dialog;
    }

	public void actionPerformed(ActionEvent e) {
		host.onCancel();
	}
}
