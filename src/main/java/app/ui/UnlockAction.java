/*
 * Tree action offered on every filesystem node. It opens an UnlockDialog over the main frame using
 * the shared dialog host.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

import javax.swing.ImageIcon;

class UnlockAction extends FilesystemNodeAction {
	final FileDialogHost host;
	
	UnlockAction(FileDialogHost host, FileTreeController controller, String name, ImageIcon icon) {
		super(controller, name, icon);
		this.host = host;
	}
	
	@Override
	public boolean isApplicable(FilesystemNode node) {
		return true;
	}
	
	@Override
	public void perform() {
		UnlockDialog dlg = new UnlockDialog(getFrame(), host);
		dlg.open();
	}
}
