/*
 * Compares one revision of the owner's file with the working copy. The copy resolved at the given
 * revision, labelled "Revision {0}", is passed first, and the working copy file is passed second.
 */
package app.ui;

import java.awt.Window;

class RevisionCompareFiles extends FileCompareDialog
{
    final String revision;
    final CompareOwner dialog;
    
    RevisionCompareFiles(final CompareOwner dialog, final Window window, final String s, final String revision) {
        super(window, s);
        this.dialog = dialog;
        this.revision = revision;
    }
    
    @Override
    protected void diffAndCallSetFiles() {
        this.setFiles(this.dialog.parent.resolveFile(this.dialog.file, this.revision), Messages.getFormatted("CVSCompareDialog.Label-Revision", "Revision {0}", this.revision), this.dialog.file, Messages.get("CVSCompareDialog.Label-WorkingCopy", "Working Copy"));
    }
}
