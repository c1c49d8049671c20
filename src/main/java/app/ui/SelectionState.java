/*
 * Captures the history panel's row selection and working-copy state once, at construction, into
 * final fields. The fields do not follow later changes to the panel.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNNodeKind;

public class SelectionState
{
	final SvnHistoryPanel view;
    public final int[] selectedRows;
    public final boolean isFile;
    public final boolean singleSelected;
    public final boolean hasRevision;

    public SelectionState(SvnHistoryPanel view)
    {
        this.view = view;
        this.selectedRows = view.logTable.getSelectedRows();
        // With no svnInfo the entry counts as a file.
        this.isFile = (view.svnInfo == null) ?
            true :
            (view.svnInfo.getKind() == SVNNodeKind.FILE);
        this.singleSelected = selectedRows.length == 1;
        // Needs a working copy and a getRevision2 result other than 1.
        this.hasRevision = view.workingCopy != null
                && view.getRevision2() != 1;
    }
}
