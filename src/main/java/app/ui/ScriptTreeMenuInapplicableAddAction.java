/*
 * A version-control add action for the script tree that refuses every filesystem node and performs
 * nothing.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

class ScriptTreeMenuInapplicableAddAction extends VersionControlAddAction {

    ScriptTreeMenuInapplicableAddAction(ScriptTreeMenu ScriptTreeMenu, FileTreeController cont) {

        // The controller goes to VersionControlAddAction; owner is assigned only after that call,
        // since Java requires the super call first.
        super(cont);
        this.owner = ScriptTreeMenu;
    }

    // no node is accepted
    @Override
    public boolean isApplicable(FilesystemNode node) {
        return false;
    }

    /**
     * Does nothing; since accept is always false, the action never applies to a node.
     */
    @Override
    public void perform() {
    }
    final ScriptTreeMenu owner;
}
