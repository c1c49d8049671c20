/*
 * Root node of a mounted script directory, backed by a MountPoint and shown under a fixed
 * localized label, "Scripts" by default. Children come from listChildNodes on the mount's file.
 * rebuild reloads them and refreshes the node through TreeRefresher, and createFile and
 * createFolder call rebuild after changing the disk. The table view maps child nodes to Files for
 * DirScriptModel.
 */
package com.torsalor.datastudio.schematree;

import com.common.ui.tree.filesystem.FilesystemNode;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.FileTreeUtils;
import app.ui.FrameActionListener;
import app.ui.Messages;
import app.ui.MountPoint;
import app.ui.TreeRefresher;

public class DirScriptMountNode extends SchemaFolderList implements FilesystemNode {
	private MountPoint mount;

	public DirScriptMountNode(MountPoint mount) {
		// The full mount path goes to the superclass, while toString shows only the fixed label.
		super(mount.getFile().getAbsolutePath(), "TREE_CONN_CLOSEDSCRIPTFOLDER", "TREE_CONN_OPENSCRIPTFOLDER", null, null, null);
		this.mount = mount;
	}

	@Override
	public String toString() {
		return Messages.get("DirScriptMountNode.stringScripts", "Scripts");
	}	
	@Override
	public File getFile() {
		// The location is read from the mount on every call rather than copied into this node.
		return mount.getFile(); 
	}
	public MountPoint getMount() {
		return mount;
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
	public ArrayList fetchRows() {
		return listChildNodes(getFile());
	}

	public void reloadChildren() {
		// The new listing is read before the children are cleared, and the second sync then starts
		// from no children.
		ArrayList kids = fetchRows();
		syncChildren(new ArrayList());
		syncChildren(kids);
	}

	@Override
	public void rebuild() {
		reloadChildren();
		TreeRefresher.refreshNode(this, false, false);
	}

	@Override
	public void afterUpdate()
	{
		TreeRefresher.refreshNode(this, true, false);
	}

	/**
	 * Returns false only if createNewFile or rebuild throws; an existing name is left untouched
	 * and still gives true.
	 */
	public boolean createFile(String name) {
		boolean returnVal = true;

		File childFile = new File(getFile(), name);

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
	 * Same rule as createFile; mkdirs also creates intermediate directories.
	 */
	public boolean createFolder(String name) {
		boolean returnVal = true;

		File childFolder = new File(getFile(), name);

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
			// DirScriptModel rows must be File objects, so each child node is mapped back to its
			// File.
			files.add(FileTreeUtils.fileOf((BaseTreeNode)toDisplay.get(i)));
		}
		DirScriptModel tm = new DirScriptModel(files);
		return tm;
	}

	@Override
	public BaseTreeNode getNode() {
		return this;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frame) {
		// The flag is true here and false in DirScriptFolderNode, which is the only difference
		// between their calls to the menu builder.
		return initPopupSchemaMenus.buildSchemaTreeMenu(frame, true);
	}
}
