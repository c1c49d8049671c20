/*
 * Version-control add action that applies to every filesystem node and hands perform off to the
 * owning CvsManager's add method.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

class AddNodeAction extends VersionControlAddAction {
    final CvsManager owner;

    AddNodeAction(CvsManager owner, FileTreeController uic) {
	super(uic);
	this.owner=owner;
    }
    
    @Override
    public boolean isApplicable(FilesystemNode node) {
	return true;
    }


    @Override
    public void perform() {
	owner.add();
    }
}
