/*
 * Opens the file content at the revision of the first selected history row. The view row is first
 * converted to a model index through logScroll, so sorting or filtering does not pick the wrong
 * entry.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevisionMenuListener implements ActionListener {
	final SelectionState context;
	final SvnHistoryPanel panel;

	RevisionMenuListener(SvnHistoryPanel panel, SelectionState context) {
		this.panel = panel;
		this.context = context;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int index = panel.logScroll.getActualRowAt(context.selectedRows[0]);
		String revision = String.valueOf(panel.logModel.getEntryAt(index)
				.getRevision());
		panel.openFileContent(revision);
	}
}
