package app.ui;

import java.awt.Window;
import java.io.File;

/**
 * Diff dialog opened from a commit dialog, comparing the repository version with the working copy
 */
class CommitDiffDialog extends FileCompareDialog {
    final File file;
    final AbstractCommitDialog controller;

    /**
     * file is both the target of the repository lookup and the working-copy side of the diff.
     */
    CommitDiffDialog( AbstractCommitDialog controller, Window owner, String title, File file)
    {
        super( owner, title );
        this.controller = controller;
        this.file = file;
    }

    /**
     * The left side is the repository version, fetched through the commit dialog's controller. The
     * right side is the working-copy file itself.
     */
    protected void diffAndCallSetFiles()
    {
        setFiles(controller.controller.resolveFile( file, null ),
                Messages.get("VControlCommitDialog.Label-Repository","Repository"),
                file,
                Messages.get("VControlCommitDialog.Label-WorkingCopy","Working Copy") );
    }

}
