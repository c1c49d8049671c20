/*
 * Dialog whose moveItem copies the node's root URL to the chosen destination and then rebuilds the
 * tree from the node's revision root. Afterwards it selects the first row of the view's tree.
 */
package app.ui;

import javax.swing.JFrame;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;

class RenameNodeDialog extends MoveFolderDialog {
	final RepositoryNode2 node;
	final OpenSvnRepositoryAction view;

	RenameNodeDialog(OpenSvnRepositoryAction _view, JFrame parent, String title,
			String nameStr, RepositoryNode2 _node) {
		super(parent, title, nameStr);
		view = _view;
		node = _node;
	}

	@Override
	public void moveItem(String name, String destUrl) throws SVNException {
		SVNURL fromURL = node.getRootUrl();
		// destUrl must parse as an encoded URL, otherwise an SVNException propagates to the
		// caller. A destination of ".../trunk" and a node named "lib" give ".../trunk/lib".
		SVNURL toURL = SVNURL.parseURIEncoded(destUrl).appendPath(node.getName(),
				true);

		node.getProperties().copyUrl(fromURL, toURL);
		((BaseTreeNode) node.getRevision().getRoot()).rebuild();

		view.owner.setSelectionRows(new int[] { 0 });
	}
}
