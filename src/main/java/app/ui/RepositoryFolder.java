/*
 * A CVS repository folder shown as a node in the tree. Its URL, label and server come from the
 * parent node, which must implement RepositoryInfo. The repository path and display name are
 * worked out by CvsRepositoryNode from this node. rebuild fetches children through the repository
 * manager's updateFiles, sorts them and installs them, and reports a failure in an error dialog
 * instead of throwing. The popup menu offers checkout and refresh.
 */
package app.ui;

import com.torsalor.datastudio.schematree.RefreshMultipleAction;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;

import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;

public class RepositoryFolder extends TreeNodeContainer implements RepositoryInfo {
	protected CvsManager repository;
	private String name;
	private static ServiceLogger log = ServiceLogger.getCallerLogger();

	public RepositoryFolder(CvsManager repository, String name) {
		this(repository, name, "TREE_FS_CLOSEDFOLDER", "TREE_FS_OPENFOLDER");
	}

	protected RepositoryFolder(CvsManager repository, String s, String closedIcon, String openIcon) {
		super(s, closedIcon, openIcon);
		this.repository = repository;
		name = s;
	}

	@Override
	public String toString() {
		return getName();
	}

	public String getName() {
		return name;
	}

	@Override
	public String getRepositoryPath() {
		return CvsRepositoryNode.getRelativePath((RepositoryInfo) this);
	}

	@Override
	public String getDisplayName() {
		return CvsRepositoryNode.getRepositoryUrl(this);
	}

	@Override
	public String getUrl() {
		// Appends this folder's name to the parent URL, so parent "x" and folder "src" give
		// "x/src". A parent that is not a RepositoryInfo makes the cast fail.
		return ((RepositoryInfo) getParent()).getUrl() + "/" + getName();
	}

	@Override
	public BaseTreeNode getRoot2() {
		return this;
	}

	/**
	 * File nodes compare as equal to folders. Anything else is ordered by name ignoring case, so
	 * "lib" sorts before "Src".
	 */
	@Override
	public int compareTo(Object obj) {
		if (obj instanceof CvsFileNode)
			return 0;
		else
			return String.CASE_INSENSITIVE_ORDER.compare(toString(), obj.toString());
	}

	@Override
	public synchronized void rebuild() {
		loadChildren();
		refresh();
	}

	/**
	 * When fetching fails, the existing children are kept, and the error is logged and shown over
	 * the root context.
	 */
	public void loadChildren() {
		try {
			setChildren(fetchChildren());
		} catch (Exception ex) {
			log.logError(ex);
			GuiUtils.showErrorMessage(getRootContext(), Messages.getFormatted("CvsRepositoryFolderNode.err",
					"Failed to retrieve data: {0}", ex.getMessage()));
		}
	}

	public void refresh() {
	}

	public ArrayList fetchChildren() throws CommandException, AuthenticationException {
		// The root must be a CvsRepositoryNode. Its temp file is passed together with this node's
		// display name, path and label, and the sort uses the children's compareTo.
		ArrayList children = repository.updateFiles(((CvsRepositoryNode) getRoot()).getTempFile(), getDisplayName(),
				getRepositoryPath(), getLabel(true));
		Collections.sort(children);
		return children;
	}

	@Override
	public JPopupMenu getPopupMenu(SchemaTree2 tree) {
		JPopupMenu menu = new WrappingPopupMenu();
		RepositoryFolderOpenAction action = new RepositoryFolderOpenAction(this,
				Messages.get("CvsRepositoryFolderNode.menu checkout", "Checkout"));

		menu.add(new AcceleratedMenuItem(action));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(new RefreshMultipleAction(tree)));
		return menu;
	}

	/**
	 * Builds a selection holding only this node, a config named after this folder's URL and a
	 * fresh manager, then opens the checkout dialog with them.
	 */
	protected void openRepository() {
		ObjectSelection selection = new ObjectSelection(this.getRootContext(), new BaseTreeNode[] { this });
		ConnectionConfig config = new ConnectionSettings5(repository.getContext());

		config.setName(getUrl());
		CvsManager manager = new CvsManager(selection, config);
		(new RepositoryCheckoutDialog(this, selection, manager)).open();
	}

	@Override
	public CvsRepositoryNode getServer() {
		return ((RepositoryInfo) getParent()).getServer();
	}

	@Override
	public String getLabel(boolean plusMinus) {
		// Resolved through getParentNode, while the URL and server use getParent.
		return ((RepositoryInfo) getParentNode()).getLabel(plusMinus);
	}

	public CvsManager getRepository() {
		return repository;
	}
}
