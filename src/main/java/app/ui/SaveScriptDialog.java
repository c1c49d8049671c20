/*
 * A rename dialog that, once a new name is confirmed, moves the owner's file node to that name in
 * the same parent directory.
 */
package app.ui;

import java.io.File;

import javax.swing.JFrame;

class SaveScriptDialog extends RenameDialog
{
    final FileDialogHostSaveScriptListener _owner;

    SaveScriptDialog(FileDialogHostSaveScriptListener owner, JFrame frame, String title, String label)
    {
        super(frame, title, label);
        _owner = owner;
    }

    @Override
    public void onRenamed(String newName) throws Exception
    {
        _owner.fileNode.moveTo(
            new File(_owner.fileNode.getFile().getParent(), newName));
    }
}
