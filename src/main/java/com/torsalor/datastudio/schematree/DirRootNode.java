/*
 * Represents a top-level connections directory, shown under a label supplied by the caller, and
 * builds its subtree from disk. The constructor creates the directory if it is missing. fetchRows
 * turns subdirectories into DirFolderNode children and profile files into typed connection nodes,
 * sorted, and rebuild hands them to syncChildren. disconnectChildren walks the built nodes,
 * descending through folder nodes and calling disconnect on each connection node. Most methods
 * catch and print exceptions instead of passing them on.
 */
package com.torsalor.datastudio.schematree;

import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

import app.ui.AcceleratedMenuItem;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.EditorResources;
import app.ui.FrameActionListener;
import app.ui.ResourceStrings;
import app.ui.TreeNodeContainer;
import app.ui.WorkspaceFrame;
import app.ui.WrappingPopupMenu;

public final class DirRootNode extends SchemaFolderList {

	private WorkspaceFrame connection;
	private String pathName;
	/**
	 * _name is only the display label returned by toString; the path given to the superclass is
	 * kept separately.
	 */
	private String _name;
	private File file;
	
	public DirRootNode(WorkspaceFrame connection, String name, String pathName) {
		super(pathName, "TREE_CONN_SERVERGROUP", "TREE_CONN_SERVERGROUP", null, null, null);
		_name = name;
		this.connection = connection;
		this.pathName = pathName;
		file = new File(this.pathName);
		
		// Attempt to create file, if it doesn't exist.
		if (! file.exists()) {
			// mkdirs also creates missing parent directories, so a configured path that does not
			// exist yet still gets a directory to list.
			file.mkdirs();
		}
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		return null;
	}

	@Override
	public String getQuery() {
		return "";
	}

	public String getPathName() {
		return pathName;
	}
	public File getFile() {
		return file;
	}
	@Override
	public String toString() {
		return _name;
	}
	/**
	 * Follows the same rule as DirFolderNode.createFolder: true when the folder is created or
	 * already exists, false when mkdirs or rebuild throws; the outer catch only prints and leaves
	 * the result unchanged.
	 */
	public boolean createFolder(String name) {
		boolean returnVal = true;
		try {
		File childFolder = new File(pathName, name);

		// Make sure we don't overwrite existing folder
		if (! childFolder.exists()) {
			try {
				childFolder.mkdirs();
				rebuild(); 
			} catch (Exception e) {
				returnVal = false;
			} 
		}
		}catch (Exception e) {
			e.printStackTrace();
		} 

		return returnVal; 
	}
	@Override
	public ArrayList fetchRows() {
		ArrayList childFolders = new ArrayList();
		try{
		if (file == null) {
			return childFolders; 
		}
		// listFiles returns null when the path is not a readable directory, and an empty list is
		// returned then.
		File dirs[] = file.listFiles();
		if (dirs == null) {
			return childFolders;
		}		
		for (int i = 0; i < dirs.length; i++) {
			if (dirs[i] == null) {
				continue;
			}
			if (dirs[i].isDirectory()) {
				childFolders.add(new DirFolderNode(connection, dirs[i].getAbsolutePath()));
			} else if (ConnectionProfile.isProfileFile(dirs[i])) {
				// A plain node is built only to read the profile, then replaced by a typed node
				// for the first database type that matches; with no profile it stays plain.
				DirConnectionNode newConnection = new DirConnectionNode(connection, dirs[i].getAbsolutePath());
				if (newConnection.getProfile() == null) {
					// A file without connection.rdbms has no profile and stays a plain connection node.
				} else if (newConnection.getProfile().isOracle()) {
					newConnection = new OraDirConnectionNode(connection, dirs[i].getAbsolutePath());
				} else if (newConnection.getProfile().isSybaseAse()) {
					newConnection = new SybaseDirConnectionNode(connection, dirs[i].getAbsolutePath());
				} else if (newConnection.getProfile().isSqlServer()) {
					newConnection = new SQLServerDirConnectionNode(connection, dirs[i].getAbsolutePath());
				} else if (newConnection.getProfile().isDb2Luw()) {
					newConnection = new DB2DirConnectionNode(connection, dirs[i].getAbsolutePath());
				} else if (newConnection.getProfile().isMySql()) {
					newConnection = new MyDirConnectionNode(connection, dirs[i].getAbsolutePath());
				}

				childFolders.add(newConnection);
			}
		}
		// Folders sort ahead of connections, and names sort without regard to case, through each
		// node's compareTo.
		Collections.sort(childFolders);
		}catch (Exception e) {
			// An exception part way through is printed, and the nodes gathered up to that point
			// are returned, unsorted if sorting was not reached.
			e.printStackTrace();
		} 
		return childFolders;
	}

	@Override
	public void rebuild() {
		syncChildren(fetchRows());
	}

	/**
	 * Pass null to start from this node's own children; each DirFolderNode found is walked the
	 * same way, depth first. Only connection nodes are disconnected; other node types are skipped.
	 * An exception prints and ends the whole walk.
	 */
	public void disconnectChildren(TreeNodeContainer parent) {
		Object[] elementArr;
		try {
			if (parent == null) {
				elementArr = toArray();
			} else {
				elementArr = parent.toArray();
			}
			Object o;
			for (int i = 0 ; i < elementArr.length ; i++) {
				o = elementArr[i];
				if (o instanceof DirFolderNode) {
					// The cast relies on DirFolderNode being a TreeNodeContainer, which it is
					// through SchemaFolderList.
					disconnectChildren((TreeNodeContainer)o);
				} else if (o instanceof DirConnectionNode) {
					DirConnectionNode n = (DirConnectionNode)o;

					n.disconnect();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		} 
	}

	@Override
	public TableModel createTableModel() {
		ArrayList toFill = null;
		// The table view is filled from a fresh disk listing, not from the current tree children.
		ArrayList toDisplay = fetchRows();
		FolderNodeModel tm = new FolderNodeModel(toDisplay);
		return tm;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frame) {
		// The root menu offers mount and unmount, but has no delete or rename entries as the
		// folder menu does.
		WrappingPopupMenu menu = new WrappingPopupMenu();

		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerNewServerGroup, EditorResources.getIcon("MENU_CREATEDIR"), frame, "TREE_SCRIPT_CREATE_DIRECTORY"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServer, EditorResources.getIcon("MENU_REGSERVER"), frame, "TREE_SCHEMA_NEW", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,0, false)));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzer, EditorResources.getIcon("MENU_ANALYZER"), frame, "QUERY_ANALYZER", KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK, false)));
		
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerWindow, EditorResources.getIcon("MENU_ANALYZERWINDOW"), frame, "QUERY_ANALYZERWINDOW", KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK, false)));
	 
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsQueryBuilder, EditorResources.getIcon("MENU_QUERYBUILDER"), frame, "TOOLS_QUERYBUILDER_CTX"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(Menus.MOUNT_DIRECTORY,EditorResources.getIcon("MENU_ADDDIR"), frame, "TREE_SCRIPT_MOUNT_DIRECTORY"));
		menu.add(new AcceleratedMenuItem(Menus.UNMOUNT_DIRECTORY,EditorResources.getIcon("MENU_REMOVEDIR"), frame, "TREE_SCRIPT_UNMOUNT_DIRECTORY"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerRefresh, EditorResources.getIcon("MENU_REFRESH"), frame, "TREE_REFRESH", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false)));

		return menu;
	}

}
