package app.ui;

import java.awt.Window;
import java.io.File;

class VControlDiffDialog extends FileCompareDialog
{
    final File file;
    final AbstractCommitDialog owner;

    VControlDiffDialog(AbstractCommitDialog owner, Window window, String title, File file)
    {
        super(window, title);
        this.owner = owner;
        this.file = file;
    }

    @Override
    protected void diffAndCallSetFiles()
    {
        // The left side is the repository HEAD revision and the right side is the working file.
        // null is passed to resolveFile as given.
        setFiles(owner.controller.resolveFile(file, null),
                 Messages.get("VControlCommitDialog.Label-RepositoryRev", "Repository HEAD Revision"),
                 file,
                 Messages.get("VControlCommitDialog.Label-WorkspaceRev", "Workspace Revision"));
    }
}
