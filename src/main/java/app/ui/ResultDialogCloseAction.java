/*
 * Action labelled with the given text that records CANCEL_OPTION as the dialog result, hides the
 * dialog and then disposes of it.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Closes the results filter dialog without applying the filter.
 */
class ResultDialogCloseAction extends AbstractAction {
	final ResultsCompareFilterDialog dialog;

	ResultDialogCloseAction(final ResultsCompareFilterDialog resultsDiffFilterDialog, final String text) {
		super(text);
		dialog = resultsDiffFilterDialog;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The result is set first, so it is already in place when the dialog is hidden.
		dialog.setDialogResult(JOptionPane.CANCEL_OPTION);
		dialog.setVisible(false);
		dialog.dispose();
	}
}
