/*
 * Abstract file-tree action labeled Show History with a version-control icon; it applies to every
 * filesystem node and leaves perform to subclasses.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

public abstract class VersionHistoryAction extends FilesystemNodeAction {
    public VersionHistoryAction(FileTreeController fileTreeController) {
        super(fileTreeController, Messages.get("VCShowHistoryAction.name", "Show &History..."), EditorResources.getIcon("MENU_VCONTROL_HISTORY"));
    }

    @Override
    public boolean isApplicable(FilesystemNode node) {
        return true;
    }

    @Override
    public abstract void perform();

}
