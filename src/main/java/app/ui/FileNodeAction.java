/*
 * Compare-with action that accepts every filesystem node and, when performed, opens the owner's
 * dialog for the owner's current file.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

class FileNodeAction extends CompareWithAction
{
    final CvsManager owner;

    FileNodeAction(CvsManager x, FileTreeController controller) {
        super(controller);
        this.owner = x;
    }

    @Override
    public boolean isApplicable(FilesystemNode node) {
        return (true);
    }

    public void perform() {
        owner.showDialog(owner.getFile());
    }

}
