/*
 * Opens the results compare filter dialog for the diff panel's host and model and, once it closes,
 * copies its filter into the model when the result code is 0.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionDialogListener implements ActionListener {
	final ResultsDiffPanel diffPanel;

	ConnectionDialogListener(ResultsDiffPanel panel1) {
		diffPanel = panel1;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		ResultsCompareFilterDialog resultscomparefilterdialog = new ResultsCompareFilterDialog(
				diffPanel.host, diffPanel.diffModel);
		resultscomparefilterdialog.setVisible(true);

		// The result is read after setVisible returns; any code other than 0 leaves the model's
		// current filter unchanged.
		if (resultscomparefilterdialog.getDialogResult() == 0)
			diffPanel.diffModel.setFilter(resultscomparefilterdialog.getFilter());
	}
}
