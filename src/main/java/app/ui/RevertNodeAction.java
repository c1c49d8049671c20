/*
 * A Revert action for the file tree that accepts any filesystem node and, when performed, asks its
 * dialog host to reload the tree.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

public abstract class RevertNodeAction extends FilesystemNodeAction {
    FileDialogHost target;

    RevertNodeAction(FileDialogHost target, FileTreeController ctrl) {
        this(ctrl);
        this.target = target;
    }

    public RevertNodeAction(FileTreeController treePanel) {
        super(treePanel, Messages.get("VCRevertAction.name","&Revert"), EditorResources.getIcon("MENU_VCONTROL_REVERT"));
    }

    @Override
    public boolean isApplicable(FilesystemNode node) {
        return true;
    }

    /**
     * Relies on target, which only the two-argument constructor sets.
     */
    @Override
    public void perform() {
        target.reloadTree();
    }
}
