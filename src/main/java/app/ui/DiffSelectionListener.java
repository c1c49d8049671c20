/*
 * Selection listener that, once a row selection settles, shows the diff for that row's path
 * between a source URL and revision and a target URL and revision fixed at construction. The same
 * path is used on both sides, and any failure is shown as an error message on the owning dialog.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;

class DiffSelectionListener implements ListSelectionListener {
    final SVNURL fromUrl;
    final SVNRevision fromRevision;
    final SVNURL toUrl;
    final SVNRevision toRevision;
    final RepositoryDiffDialog owner;

    DiffSelectionListener(RepositoryDiffDialog dialog, SVNURL svnurl, SVNRevision revision,
                          SVNURL svnurl1, SVNRevision revision1) {
        owner = dialog;

        fromUrl = svnurl;
        fromRevision = revision;
        toUrl = svnurl1;
        toRevision = revision1;
    }

    public void valueChanged(ListSelectionEvent lse) {
        // Skips intermediate events while the selection is still adjusting, so the diff is shown
        // once per settled change.
        if (lse.getValueIsAdjusting() == false) {
            int i = owner.table.getSelectedRow();

            // first resolve the actual row the user is looking at
            int j = owner.tablePane.getActualRowAt(i);

            String s = owner.dataModel.getPathAt(j);
            if (s != null) {
                try {
                    owner.showDiff(fromUrl, s, fromRevision, toUrl, s, toRevision);
                } catch (Exception ex) {

                    GuiUtils.showErrorMessage(owner, ex.getMessage());
                }
            }
        }
    }
}
