/*
 * A filesystem-node action offered for every node that, when performed, opens a lock dialog over
 * the owning frame for the stored connection.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

import javax.swing.ImageIcon;

class OpenNodeAction extends FilesystemNodeAction {
	final FileDialogHost connection;

	OpenNodeAction(FileDialogHost connection, FileTreeController owner, String title,
		ImageIcon icon) {
		super(owner, title, icon);
		this.connection = connection;
	}

        @Override
	public boolean isApplicable(FilesystemNode node) {
		return true;
	}

        @Override
	public void perform() {
	    LockDialog dialog = new LockDialog(getFrame(), connection);
		dialog.open();
	}
}
