/*
 * Passes every action of its button to the filter dialog's OK handler and holds no state beyond
 * that dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterDialogOkButtonListener implements ActionListener {
	final FilterDialog owner ;

	FilterDialogOkButtonListener(FilterDialog filterDialog) {
		owner = filterDialog;
	}

	/**
	 * Forwards the OK button to the filter dialog.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onOk();
	}
}
