/*
 * Tree node for a directory on disk; its children are built by listFileNodes from the directory's
 * entries. Creating a file or subdirectory writes to disk and then rebuilds the node, and rename
 * and delete change the disk before the tree. It sorts before file nodes, and its table model
 * hands the File behind each child to DirScriptModel.
 */
package com.common.ui.tree.filesystem;

import com.torsalor.datastudio.schematree.DirScriptModel;
import com.torsalor.datastudio.schematree.Menus;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

import app.ui.AcceleratedMenuItem;
import app.ui.GuiUtils;
import app.ui.BaseTreeNode;
import app.ui.EditorResources;
import app.ui.FileTreeUtils;
import app.ui.FrameActionListener;
import app.ui.OpenSelectedAction;
import app.ui.Renameable;
import app.ui.ResourceStrings;
import app.ui.SearchFilesDialog;
import app.ui.VersionControlUpdateAction;
import app.ui.TreeNodeContainer;
import app.ui.TreeRefresher;
import app.ui.VersionControlMenu;
import app.ui.WrappingPopupMenu;

public class CTreeFolderNode extends TreeNodeContainer implements DeleteSelectionAction.Deletable, FilesystemNode, Renameable {
	/**
	 * Not final: rename points it to the new directory after a successful move.
	 */
	private File directory;

	public CTreeFolderNode(File directory) {
		super(directory.getName(), "TREE_FS_CLOSEDFOLDER", "TREE_FS_OPENFOLDER");
		this.directory = directory;
	}

	@Override
	public File getFile() {
		return directory;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public String getName() {
		return directory.getName();
	}

	@Override
	public int compareTo(Object arg0) {
		// Compared with a file node this returns -1, so folders sort before files. Any other node compares by name ignoring case.
		if (arg0 instanceof CTreeFileNode) {
			return -1;
		} else {
			return String.CASE_INSENSITIVE_ORDER.compare(toString(), arg0.toString());
		}
	}

	/**
	 * Each call lists the directory again, so reloadChildren and createTableModel each see the
	 * disk as it is at that moment.
	 */
	public ArrayList listChildren() {
		ArrayList f = listFileNodes(directory);
		return f;
	}

	public void reloadChildren() {
		setChildren(listChildren());
	}

	@Override
	public void rebuild() {
		// The child list is replaced before the refresh so that the refreshed tree shows the new
		// entries.
		reloadChildren();
		TreeRefresher.refreshNode(this, false, false);
	}

	@Override
	public void afterUpdate() {
		TreeRefresher.refreshNode(this, true, false);
	}

	public boolean createFile(String name) {
		File newFile = new File(directory, name);
		// An existing name returns true without creating anything or rebuilding. false comes only
		// from an exception, e.g. createNewFile throwing IOException when the directory is
		// missing.
		if (!newFile.exists()) {
			try {
				newFile.createNewFile();
				rebuild();
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	public boolean createDirectory(String name) {
		File newDirectory = new File(directory, name);
		if (!newDirectory.exists()) {
			try {
				newDirectory.mkdirs();
				rebuild();
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	@Override
	public TableModel createTableModel() {
		ArrayList files = listChildren();
		ArrayList<File> entries = new ArrayList<File>();
		int size = files.size();
		for (int i = 0; i < size; i++) {
			// Each child is cast to BaseTreeNode, and FileTreeUtils.fileOf maps it to its File in
			// the same order as the listing.
			BaseTreeNode node = (BaseTreeNode) files.get(i);
			entries.add(FileTreeUtils.fileOf(node));
		}
		return new DirScriptModel(entries);
	}

	@Override
	public boolean delete() {
		// Removes the directory with its contents; the parent is refreshed in both outcomes, so
		// the view is updated even when deletion fails.
		boolean wasDeleted = GuiUtils.deleteRecursively(getFile());

		if (wasDeleted) {
			((TreeNodeContainer) getParent()).removeElement(this);
			TreeRefresher.refreshNode(getParentNode(), false, true);
			return true;
		}
		else {
			TreeRefresher.refreshNode(getParentNode(), false, true);
			return false;
		}
	}

	@Override
	public boolean hasChildren() {
		// Asks the disk rather than the loaded child list, so the answer holds before the children
		// have been loaded.
		return (!GuiUtils.isEmptyDirectory(getFile()));
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public BaseTreeNode getNode() {
		return this;
	}

	@Override
	public boolean rename(String newName) {
		try {
			// Same rule as the file rename: the target is a sibling in the same parent, and the
			// field is updated only when renameTo succeeds.
			File newFile = new File(directory.getParent(), newName);
			if (!directory.renameTo(newFile)) {
				return false;
			}
			directory = newFile;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	@SuppressWarnings({"deprecation"})
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		WrappingPopupMenu mnu = new WrappingPopupMenu();
		mnu.add(new AcceleratedMenuItem(Menus.NEW, EditorResources.getIcon("MENU_NEW"), sg, "TREE_SCRIPT_NEW", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false)));
		mnu.add(new AcceleratedMenuItem(Menus.NEW_FOLDER, EditorResources.getIcon("MENU_CREATEDIR"), sg, "TREE_SCRIPT_CREATE_DIRECTORY"));
		mnu.addSeparator();
		mnu.add(new AcceleratedMenuItem(SearchFilesDialog.createSearchAction(sg)));
		mnu.addSeparator();
		mnu.add(new AcceleratedMenuItem(Menus.DELETE, EditorResources.getIcon("MENU_DELETE"), sg, "TREE_SCRIPT_DELETE", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false)));
		mnu.add(new AcceleratedMenuItem(Menus.RENAME, EditorResources.getIcon("MENU_EMPTY"), sg, "TREE_SCRIPT_RENAME"));
		mnu.add(new AcceleratedMenuItem(Menus.MOUNT_DIRECTORY, EditorResources.getIcon("MENU_ADDDIR"), sg, "TREE_SCRIPT_MOUNT_DIRECTORY"));
		mnu.addSeparator();
		mnu.add(new VersionControlMenu(sg));
		mnu.add(new AcceleratedMenuItem(new VersionControlUpdateAction(sg)));
		mnu.add(new AcceleratedMenuItem(new OpenSelectedAction(sg)));
		mnu.addSeparator();
		mnu.add(new AcceleratedMenuItem(ResourceStrings.menuServerRefresh, EditorResources.getIcon("MENU_REFRESH"), sg, "TREE_REFRESH", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false)));

		return mnu;
	}
}
