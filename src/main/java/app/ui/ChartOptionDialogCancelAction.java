/*
 * Swing action that calls cancelEdit on the chart option dialog when performed; the event is not
 * read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation that cancels editing in the dialog.
 */
class ChartOptionDialogCancelAction extends AbstractAction {
	final ChartOptionDialog dialog;
	
	/**
	 * The string becomes the action name, used as its label.
	 */
	ChartOptionDialogCancelAction(ChartOptionDialog chartOptionDialog, String string) {
		super( string );
		dialog = chartOptionDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.cancelEdit();
	}
}
