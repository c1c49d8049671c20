/*
 * File comparison dialog for two revisions of the owner panel's file. When the base dialog asks
 * for the diff, both revisions are resolved to files through the panel's cvsRoot. The two files
 * are then passed to setFiles with a label for each.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

/**
 * <code>CvsHistoryPanelCompareDialog</code> compares any two revisions of a file.
 *
 */
class CvsHistoryPanelCompareDialog extends FileCompareDialog
{
    final CvsHistoryPanel owner;
    final String revision1;
    final String revision2;

    CvsHistoryPanelCompareDialog(CvsHistoryPanel owner, Window frame, String title, String r1, String r2)
    {
        super(frame, title);
        this.owner      = owner;
        this.revision1  = r1;
        this.revision2  = r2;
    }
    
    @Override
    protected void diffAndCallSetFiles()
    {
        // The first revision fills the left side of the comparison, the second the right.
        File replaced = owner.cvsRoot.resolveFile(owner.file, revision1);
        File current  = owner.cvsRoot.resolveFile(owner.file, revision2);
        // The same localized prefix labels both sides, so only the revision number tells them
        // apart.
        String prefix = Messages.get("CvsHistoryPanel.revision",  "Revision");
        // Labels read as the prefix plus the revision, for example "Revision 1.4".
        setFiles(replaced, prefix + " " + revision1, current, prefix + " " + revision2);
    }
}
