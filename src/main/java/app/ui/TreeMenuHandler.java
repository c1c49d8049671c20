/*
 * Forwards frame events to the CvsRepositoryBrowser: a single selected CvsFileNode goes to
 * selectRepository, other selections are ignored, and the error menu is built by the browser's
 * buildPopupMenu.
 */
package app.ui;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

class TreeMenuHandler extends FrameListenerBase {
	final CvsRepositoryBrowser owner;

	TreeMenuHandler(CvsRepositoryBrowser browser, JFrame frame) {
		super(frame);
		this.owner = browser;
	}

	@Override
	public void onSelectionChanged(ObjectSelection objectSelection) {
		if (objectSelection.isSingle()) {
			BaseTreeNode baseTreeNode = objectSelection.getFirstItem();
			if ((baseTreeNode instanceof CvsFileNode))
				this.owner.selectRepository((CvsFileNode) baseTreeNode);
		}
	}

	@Override
	public JPopupMenu buildErrorMenu(WrappingPopupMenu popupMenu) {
		return this.owner.buildPopupMenu(popupMenu);
	}
}
