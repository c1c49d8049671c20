/*
 * Shows the commit message of the revision selected in a CVS history table, once the selection has
 * settled and log information is loaded.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.cvsclient.command.log.LogInformation;

class RevisionSelectionListener implements ListSelectionListener {
	final CvsHistoryPanel panel;

	public void valueChanged(final ListSelectionEvent event) {
		if (panel.logInfo != null && !event.getValueIsAdjusting()) {
			int row = panel.table.getSelectedRow();
			if (row >= 0 && row < panel.table.getRowCount())
			{
				// The view row is mapped through the scroller to an index into the revision list.
				int modelPosition = panel.scroller.getActualRowAt(row);
				LogInformation.Revision revision = (LogInformation.Revision) panel.logInfo.getRevisionList().get(modelPosition);
				panel.commentArea.setText(revision.getMessage());
			}
		}
	}

	RevisionSelectionListener(final CvsHistoryPanel panel) {
		this.panel = panel;
	}
}
