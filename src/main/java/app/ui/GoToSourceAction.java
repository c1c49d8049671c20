/*
 * Moves the editor's line selection to the source range of the row selected in the profile table,
 * then refreshes the profile view.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GoToSourceAction extends AbstractAction {

	final ProfilePanel view;

	GoToSourceAction(ProfilePanel view) {
		this.view = view;
	}

	public void actionPerformed(ActionEvent e) {
		int row = view.table.getSelectedRow();
		row = view.table.getActualRowAt(row);
		LineRange selectedLineRange = view.tableModel.getRangeAt(row);
		view.context.selectLines(
				selectedLineRange.getFile(), selectedLineRange.getStartLine(),
				selectedLineRange.getEndLine() - 1);
		view.refresh();
	}
}
