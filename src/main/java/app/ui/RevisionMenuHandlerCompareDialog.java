/*
 * Compare dialog for two repository revisions of one file: it checks both out to temporary files
 * and gives them to the base dialog with revision labels.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

class RevisionMenuHandlerCompareDialog extends FileCompareDialog
{
        final String revision1;
        final String revision2;
        final RevisionMenuHandler owner;

        RevisionMenuHandlerCompareDialog(RevisionMenuHandler owner, Window parentWindow, String localFileString, String revision1, String revision2)
        {
                super(parentWindow, localFileString);
                this.owner = owner;
                this.revision1 = revision1;
                this.revision2 = revision2;
        }

        protected void diffAndCallSetFiles()
        {
                // Both checkouts use this repository path of the browser's selected node and the
                // handler's local path; they differ only in revision.
                String baseDir = owner.browser.selected.getRepositoryPath();
                File originalFile = owner.cvsRoot.checkoutToTempFile(owner.localPath, baseDir, revision1);
                File revisedFile = owner.cvsRoot.checkoutToTempFile(owner.localPath, baseDir, revision2);
                String title = Messages.get("CvsRepositoryBrowser.Label-Revision", "Revision");
                // For revisions 1.2 and 1.3 with the default text, the titles are "Revision 1.2"
                // and "Revision 1.3".
                setFiles(originalFile, title + " " + revision1, revisedFile, title + " " + revision2);
        }
}
