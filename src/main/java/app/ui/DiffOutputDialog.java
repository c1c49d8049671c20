/*
 * Compares a stored revision of a file with its working copy. diffAndCallSetFiles builds a File
 * from fileName and asks the owner dialog's fileHandler for the copy at the given revision. That
 * copy becomes the left side, labelled with the revision, and the workspace file itself becomes
 * the right side.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

class DiffOutputDialog extends FileCompareDialog {
    final String fileName;
    final String revision;
    final OutputDialog owner;

    DiffOutputDialog(final OutputDialog outputDialog,
                     final Window parent, final String title, final String fileName, final String revision) {
        super(parent, title);
        owner = outputDialog;
        this.fileName = fileName;
        this.revision = revision;
    }

    @Override
    protected void diffAndCallSetFiles() {
        final File in = new File(fileName);
        final File fileA = owner.fileHandler.resolveFile(in, revision);
        final String labelA = Messages.getFormatted("VCOutputDialog.Label-revisionA", "Revision {0}", revision);
        final String labelB = Messages.get("VCOutputDialog.Label-revisionB", "Workspace Revision");
        setFiles(fileA, labelA, in, labelB);
    }
}
