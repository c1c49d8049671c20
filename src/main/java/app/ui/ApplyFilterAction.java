/*
 * Commits the filter settings of a results compare filter dialog and closes it, but keeps the
 * dialog open with a message when the results do not match the new filter.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class ApplyFilterAction extends AbstractAction {
	final ResultsCompareFilterDialog dialog;

	ApplyFilterAction(final ResultsCompareFilterDialog resultsDiffFilterDialog,final String text) {
		super(text);
		dialog=resultsDiffFilterDialog;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		dialog.applyFilter();
		// applyFilter runs first so that dialog.filter holds the new settings before they are
		// checked; on a mismatch the dialog result is left unset.
		if (!dialog.results.matchesFilter(dialog.filter)) {
			JOptionPane.showMessageDialog(dialog, Messages.get("ResultsDiffFilterDialog.msgInvalidFilter",
			                              "These filter settings would hide all of the data."));
			return;
		}
		dialog.setDialogResult(JOptionPane.OK_OPTION);
		dialog.setVisible(false);
		dialog.dispose();
	}
}
