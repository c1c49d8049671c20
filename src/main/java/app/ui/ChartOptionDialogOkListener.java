/*
 * ActionListener form of the OK handling: each event calls ChartOptionDialog.onOk, just as
 * ChartOptionDialogOkAction does.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the dialog's onOk handler; the event itself is ignored.
 */
class ChartOptionDialogOkListener implements ActionListener {
	final ChartOptionDialog dialog;
	ChartOptionDialogOkListener(ChartOptionDialog cod1) {
		dialog = cod1;
	}
	@Override
	public void actionPerformed(ActionEvent ae) {
		dialog.onOk();
	}
}
