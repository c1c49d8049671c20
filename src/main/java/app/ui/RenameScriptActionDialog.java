/*
 * Rename dialog for a tree node: applyNewName renames the Renameable item and then rebuilds the
 * node's parent container so the tree shows the change.
 */
package app.ui;

import javax.swing.JFrame;

class RenameScriptActionDialog extends AbstractRenameDialog {
    final RenameScriptAction owner;
    final Renameable item;
    final BaseTreeNode node;
    
    /**
     * done is the object that gets renamed and itm is the tree node whose parent is rebuilt; the
     * two are passed separately.
     */
    RenameScriptActionDialog(RenameScriptAction owner, 
            JFrame parent, String componentType, String originalName, 
            Renameable done, BaseTreeNode itm) {
        super(parent, componentType, originalName);
        this.owner = owner;
        item = done;
        this.node = itm;
    }
    
    @Override
    public void applyNewName(String name) {
        // The rename happens before the rebuild so the rebuilt parent shows the new name. The
        // parent must be a TreeNodeContainer or the cast throws.
        item.rename(name);
        
        TreeNodeContainer par = (TreeNodeContainer)node.getParent();
        par.rebuild();
    }
}
