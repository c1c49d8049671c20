/*
 * Each action builds a new SaveScriptDialog, so no dialog state carries over between clicks. The
 * listener passes itself as the dialog's first constructor argument and opens the dialog right
 * after building it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileDialogHostSaveScriptListener implements ActionListener {

    final FileDialogHost fileNode;

    FileDialogHostSaveScriptListener(FileDialogHost host) {
        this.fileNode = host;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Opens the save dialog for the host's document, with the file's absolute path and bare
        // name. getFile() must return non-null.
        SaveScriptDialog saveScript = new SaveScriptDialog(this,
                fileNode.getFrame(),
                fileNode.getFile().getAbsolutePath(),
                fileNode.getFile().getName());
        saveScript.open();
    }
}
