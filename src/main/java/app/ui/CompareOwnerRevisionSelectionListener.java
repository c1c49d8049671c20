/*
 * Selection listener on the revision table that shows the chosen revision's log message in the
 * comment area, reading the owner's log information and table fields directly.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.cvsclient.command.log.LogInformation.Revision;

class CompareOwnerRevisionSelectionListener implements ListSelectionListener {
	
	final CompareOwner owner;
	
	CompareOwnerRevisionSelectionListener(final CompareOwner theOwner) {
		this.owner = theOwner;
	}
	
	public void valueChanged(ListSelectionEvent evt) {
		// No log has been loaded yet, so there is nothing to show.
		if (owner.logInfo == null)
			return;

		// Skips intermediate events while the selection is still changing, so the comment updates
		// once per settled selection.
		if (evt.getValueIsAdjusting())
			return;
		
		// getSelectedRow gives -1 when nothing is selected, which the range check below filters
		// out.
		int selectedRow = owner.revisionTable.getSelectedRow();
		// The table row index is used directly in the revision list, so table rows must stay in
		// the same order as that list.
		if (selectedRow >= 0 && selectedRow < owner.revisionTable.getRowCount()) {
			// The list element is cast to Revision; any other element type would throw
			// ClassCastException.
			Revision rev = (Revision) owner.logInfo.getRevisionList().get(selectedRow);
			owner.commentArea.setText(rev.getMessage());
		}
	}
	
}
