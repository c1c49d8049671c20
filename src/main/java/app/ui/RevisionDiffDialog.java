/*
 * File comparison dialog that diffs a working-copy file against a revision: diffAndCallSetFiles
 * asks the controller's FileTreeController for the file's label, resolves the revision file from
 * it, then passes both files with captions to setFiles.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

class RevisionDiffDialog extends FileCompareDialog
{

    RevisionDiffDialog(CompareWithBaseAction comparewithbaseaction, Window window, String s, File file)
    {
        super(window, s);
        controller = comparewithbaseaction;
        this.file = file;
    }

    @Override
    protected void diffAndCallSetFiles()
    {
        FileTreeController filetreecontroller = controller.getContext();
        // The same label both selects the revision file and fills the "Revision {0}" caption.
        String s = filetreecontroller.getFileLabel(file);
        File file1 = filetreecontroller.resolveFile(file, s);
        setFiles(file1, Messages.getFormatted("VCCompareBaseAction.revision", "Revision {0}", s), file, Messages.get("VCCompareBaseAction.wc", "Working Copy"));
    }

    final File file;
    final CompareWithBaseAction controller;
}
