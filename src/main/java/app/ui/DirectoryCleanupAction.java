/*
 * Tree-node action that is offered only when the node's file is a directory and, when run,
 * delegates to the host's cleanup method.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

import javax.swing.ImageIcon;

class DirectoryCleanupAction extends FilesystemNodeAction {

	final FileDialogHost actions;
	
	DirectoryCleanupAction(FileDialogHost a, FileTreeController ftc, String label, ImageIcon ii) {
		super(ftc, label, ii);
		this.actions = a;
	}

	@Override
	public boolean isApplicable(FilesystemNode fn) {
		return fn.getFile().isDirectory();
	}

	@Override
	public void perform() {
		actions.cleanup();
	}

}
