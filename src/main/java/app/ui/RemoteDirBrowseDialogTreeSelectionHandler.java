/*
 * Tree selection listener bound to a remote directory browse dialog, which is stored in the field
 * named tree.
 */
package app.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class RemoteDirBrowseDialogTreeSelectionHandler implements TreeSelectionListener {

    final RemoteDirBrowseDialog tree;

    RemoteDirBrowseDialogTreeSelectionHandler(RemoteDirBrowseDialog tree) {
        this.tree = tree;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // Passes every selection change, with the event's path, to the dialog.
        tree.onPathSelected(e.getPath());
    }
}
