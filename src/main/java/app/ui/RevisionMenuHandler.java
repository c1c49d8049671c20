/*
 * Adapts the CVS history panel for a repository browser: the row popup gains compare and open
 * actions, and both act on the file selected in the browser.
 */
package app.ui;

import java.io.File;

import javax.swing.JPopupMenu;

class RevisionMenuHandler
extends CvsHistoryPanel {

    final String localPath;
    final CvsRepositoryBrowser browser;

    RevisionMenuHandler(CvsRepositoryBrowser browser, CvsManager context, String s) {
        super(context);
        this.browser = browser;
        localPath = s;
    }

    @Override
    protected JPopupMenu addActions(JPopupMenu jpopupmenu, SelectedRowsInfo selectedrowsinfo) {
        jpopupmenu.add(createCompareAction(selectedrowsinfo));
        jpopupmenu.add(createOpenAction(selectedrowsinfo));
        return jpopupmenu;
    }

    @Override
    protected void showDiff(String oldVersion, String newVersion) {
        // The title fills {0}, {1} and {2} in order with the browser's selected repository path
        // and the two revisions.
        String title = Messages.getFormatted("CvsRepositoryBrowser.DialogTitle-DiffCompare", "Compare {0} - Revisions {1} and {2}", browser.selected.getRepositoryPath(), oldVersion, newVersion);
        FileCompareDialog diffdialog = new RevisionMenuHandlerCompareDialog(this, cvsRoot.getFrame(), title, oldVersion, newVersion);
        diffdialog.open();
    }

    @Override
    protected void openRevision(String version) {
        try {
            String repositoryPath = browser.selected.getRepositoryPath();
            // The chosen revision is checked out into a temporary file for the local path and then
            // opened in a window; a failure in either step is logged, not thrown.
            File file = cvsRoot.checkoutToTempFile(localPath, repositoryPath, version);
            AbstractFileOpener.openFileInWindow(cvsRoot.getFrame(), file);
        } catch (Exception exception) {
            CvsRepositoryBrowser.log.error(exception);
        }
    }
}
