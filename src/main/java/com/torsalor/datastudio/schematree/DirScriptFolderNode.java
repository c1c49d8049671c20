/*
 * Represents a directory in the script file tree, with children built by listChildNodes from its
 * File. rebuild clears the children, fills them from a fresh listing and then asks TreeRefresher
 * to redraw. createFile and createFolder both go through rebuild, so new entries appear. delete
 * removes the directory from disk and detaches this node on success. The table view maps each
 * child node back to its File for DirScriptModel.
 */
package com.torsalor.datastudio.schematree;

import com.common.ui.tree.filesystem.DeleteSelectionAction.Deletable;
import com.common.ui.tree.filesystem.FilesystemNode;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.GuiUtils;
import app.ui.FileTreeUtils;
import app.ui.FrameActionListener;
import app.ui.Renameable;
import app.ui.TreeNodeContainer;
import app.ui.TreeRefresher;

public class DirScriptFolderNode extends SchemaFolderList implements Deletable, FilesystemNode, Renameable {

	private File folder;	// Our file system location

	public DirScriptFolderNode(File folder) {
		// The label is the last path element, and separate closed and open folder icons are used.
		super(folder.getName(), "TREE_FS_CLOSEDFOLDER", "TREE_FS_OPENFOLDER", null, null, null);
		this.folder=folder;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		return null;
	}

	@Override
	public String getQuery() {
		return "";
	}

	@Override
	public File getFile() {
		return folder;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public String getName() {
		return folder.getName();
	}

	/** 
	 * Sorts folders alphabetically by name; file nodes compare as equal.
	 */
	@Override
	public int compareTo(Object toCompare) {
		if (toCompare instanceof DirScriptFileNode) {
			return 0;	
		} else {
			return String.CASE_INSENSITIVE_ORDER.compare(toString(), toCompare.toString());
		}
	}

	@Override
	public ArrayList fetchRows() {
		return listChildNodes(getFile());
	}

	public void reloadChildren() {
		// Syncing with an empty list first means the second call starts from no children, so every
		// child is built anew from disk.
		syncChildren(new ArrayList());
		syncChildren(fetchRows());
	}

	@Override
	public void rebuild() {
		reloadChildren();
		// The refresh comes after the reload so the view redraws with the new children.
		TreeRefresher.refreshNode(this, false, false);
	}

	@Override
	public void afterUpdate()
	{
		TreeRefresher.refreshNode(this, true, false);
	}

	/**
	 * Returns false only when createNewFile or rebuild throws, e.g. an IOException in a folder
	 * that cannot be written; an existing name is left alone and still gives true.
	 */
	public boolean createFile(String name) {
		boolean returnVal = true;

		File childFile = new File(folder, name);

		// Make sure we don't overwrite existing file
		if (! childFile.exists()) {
			try {
				childFile.createNewFile();
				rebuild(); 
			} catch (Exception e) {
				returnVal = false;
			}  
		}


		return returnVal; 

	}

	/**
	 * Same rule as createFile, but mkdirs also creates intermediate directories for a name such as
	 * "a/b".
	 */
	public boolean createFolder(String name) {
		boolean returnVal = true;

		File childFolder = new File(folder, name);

		// Make sure we don't overwrite existing folder
		if (! childFolder.exists()) {
			try {
				childFolder.mkdirs();
				rebuild(); 
			} catch (Exception e) {
				returnVal = false;
			}  
		}

		return returnVal; 
	} 

	@Override
	public TableModel createTableModel() {
		ArrayList toDisplay = fetchRows();
		ArrayList files = new ArrayList();
		for (int i = 0, n = toDisplay.size(); i < n; i++) {
			// DirScriptModel rows must be File objects, so each child node is turned back into its
			// File.
			files.add(FileTreeUtils.fileOf((BaseTreeNode)toDisplay.get(i)));
		}
		DirScriptModel tm = new DirScriptModel(files);
		return tm;
	}

	@Override
	public boolean delete() {
		// The parent is refreshed in both branches; the node is removed from the parent's elements
		// only when the delete succeeded.
		if (GuiUtils.deleteRecursively(getFile())) {
			((TreeNodeContainer)getParent()).removeElement(this);
			TreeRefresher.refreshNode(getParentNode(), false, true);
			return true;
		} else {
			TreeRefresher.refreshNode(getParentNode(), false, true);
			return false;
		}
	}

	@Override
	public boolean hasChildren() {
		// The directory on disk is checked rather than the loaded children, so a folder that was
		// never expanded still reports whether it has entries.
		return !GuiUtils.isEmptyDirectory(getFile());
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
	public boolean rename(String name) {
		try {
			// The renamed folder stays under the same parent, and the field changes only after
			// renameTo succeeds.
			File newFolder = new File(folder.getParent(), name);
			if (!folder.renameTo(newFolder)) {
				return false;
			}
			folder = newFolder;
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frame) {
		return initPopupSchemaMenus.buildSchemaTreeMenu(frame, false);
	}
}
