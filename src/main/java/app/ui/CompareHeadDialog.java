/*
 * Compares a workspace file with the repository head revision of that file, shown as two labelled
 * sides of a file comparison.
 */
package app.ui;

import java.awt.Window;
import java.io.File;

class CompareHeadDialog extends FileCompareDialog
{
    final File file;
    final CompareHeadAction owner;
    
    CompareHeadDialog(CompareHeadAction compareHeadAction, Window owner, String title, File file)
    {
        super(owner, title);
        this.owner = compareHeadAction;
        this.file = file;
    }

    @Override
    protected void diffAndCallSetFiles()
    {
        // Resolves the head copy of the same file through the owning action's fileSource. The head
        // copy is shown first and the workspace file second.
        File headf = owner.fileSource.resolveFile(file, null);
        String headstr = Messages.get("VCCompareHeadAction.head","Repository Head Revision");
        String wstr = Messages.get("VCCompareHeadAction.ws","Workspace Revision");
        setFiles(headf, headstr, file, wstr);
    }
}
