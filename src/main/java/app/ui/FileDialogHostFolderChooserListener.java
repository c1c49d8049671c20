/*
 * Each time the action fires, opens a FolderChooserDialog for the host's file, giving the listener
 * itself as the first argument and the host's frame as the owner; getFile must not return null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileDialogHostFolderChooserListener
    implements ActionListener
{
    final FileDialogHost target;

    FileDialogHostFolderChooserListener(FileDialogHost svnfileactions)
    {
        target = svnfileactions;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // Opens the folder chooser with the file's absolute path and its parent directory.
        new FolderChooserDialog(this, target.getFrame(), target.getFile().getAbsolutePath(), target.getFile().getParent()).open();
    }
}
