/*
 * Filesystem tree action that applies to no node and does nothing when performed, while keeping
 * the tree menu it was created for.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

class NoOpFilesystemAction extends RevertNodeAction {

    final ScriptTreeMenu treeOwner;

    NoOpFilesystemAction(ScriptTreeMenu treeOwner, FileTreeController controller) {
        super(controller);
        this.treeOwner = treeOwner;
    }

    @Override
    public boolean isApplicable(FilesystemNode node) {
        return false;
    }

    @Override
    public void perform() {
    }

}
