/*
 * Tree node for one file in a Subversion repository browser, holding its display name, the host it
 * was created under and an SVN URL. The stored URL is returned as the root URL. getUrl and
 * getRepositoryPath are instead worked out from this node by SvnRepositoryNode helpers. The node
 * reports itself as a file and acts as its own revision. It builds a context menu with open, new
 * folder, rename, move, branch, delete, copy URL and refresh actions.
 */
package app.ui;

import com.torsalor.datastudio.schematree.RefreshMultipleAction;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import org.tmatesoft.svn.core.SVNURL;

public class SvnFileNode extends BaseTreeNode implements RepositoryNode2 {
	protected FileDialogHost parentNode;

	private String name;
	SVNURL url;

	public SvnFileNode(FileDialogHost parentNode, String name, SVNURL url) {
		super(name, "TREE_FS_FILE", "TREE_FS_FILE");
		this.parentNode = parentNode;
		this.name = name;
		this.url  = url;
	}

	@Override
	public FileDialogHost getProperties() {
		return parentNode;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public String getName() {
		return name;
	}

	public void refresh() {

	}
	@Override
	public SVNURL getUrl() {
		return SvnRepositoryNode.findRepositoryUrl(this);
	}
	@Override
	public SVNURL getRootUrl() {
		return url;
	}
	@Override
	public String getRepositoryPath() {
		return SvnRepositoryNode.relativePath(this);
	}
	@Override
	public BaseTreeNode getRevision() {
		return this;
	}
	@Override
	public boolean isFile() {
		return true;
	}
	@Override
	public boolean isFolder() {
		return false;
	}
	/**
	 * A new menu and new actions bound to the given tree are created on every call.
	 */
	@Override
	public JPopupMenu getPopupMenu(SchemaTree2 h) {
		JPopupMenu menu = new WrappingPopupMenu();
		menu.add(new AcceleratedMenuItem(createOpenAction()));
		menu.add(new AcceleratedMenuItem(SvnBrowserFrame.newFolderAction(h)));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(SvnBrowserFrame.renameAction(h)));
		menu.add(new AcceleratedMenuItem(SvnBrowserFrame.moveAction(h)));
		menu.add(new AcceleratedMenuItem(SvnBrowserFrame.branchAction(h)));
		menu.add(new AcceleratedMenuItem(SvnBrowserFrame.deleteAction(h)));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(SvnBrowserFrame.copyUrlAction(h)));
		menu.add(new AcceleratedMenuItem(new RefreshMultipleAction(h)));
		return menu;
	}
	protected Action createOpenAction() {
		return new SaveFileAction(this, Messages.get("SvnRepositoryFileNode.menuOpen", "Open"));
	}
	/**
	 * The cast requires the parent node to implement RepositoryNode2; any other parent throws
	 * ClassCastException.
	 */
	@Override
	public RepositoryNode2 getParent2() {
		return (RepositoryNode2) getParentNode();
	}
}
