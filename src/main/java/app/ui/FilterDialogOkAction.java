/*
 * Action bound to the directory filter dialog's OK control; its label is given at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Action that applies the directory filter and closes the owning dialog.
 */
class FilterDialogOkAction extends AbstractAction {
	final DirectoryFilterDialog owner;

	FilterDialogOkAction(DirectoryFilterDialog dlg, String label) {
		super(label);
		owner = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// The filter is applied before the result is set, so the caller reads the new settings.
		owner.applyFilter();
		owner.setDialogResult(JOptionPane.OK_OPTION);
		// Hiding comes only after the filter and the OK result are both in place, so code waiting
		// on the dialog sees the final state.
		owner.setVisible(false);
		owner.dispose();
	}
}
