/*
 * Shows the commit message of the revision selected in the dialog's table in the dialog's comments
 * area.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.tmatesoft.svn.core.SVNLogEntry;

class ErrorSelectionListener implements ListSelectionListener {
    final SvnFileRevisionsDialog dialog;

    ErrorSelectionListener(SvnFileRevisionsDialog genscriptserverspanel) {
        this.dialog = genscriptserverspanel;
    }

    public void valueChanged(ListSelectionEvent evt) {
        // Skips events fired while the selection is still changing, so the text is set once per
        // final selection.
        if (!evt.getValueIsAdjusting()) {
            int ind = dialog.mainTable.getSelectedRow();
            // A cleared selection gives -1, and this check filters it out.
            if (ind >= 0 && ind < dialog.mainTable.getRowCount()) {
                final SVNLogEntry entry = dialog.revisionModel.getEntry(ind);
                String msg = entry.getMessage();
                dialog.commentsArea.setText(msg);
            }
        }
    }
}
