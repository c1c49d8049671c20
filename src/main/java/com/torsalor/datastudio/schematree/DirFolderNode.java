/*
 * Represents one directory on disk in the connection tree and builds its children from the
 * directory's contents. fetchRows lists the directory and wraps each subdirectory in another
 * DirFolderNode. Each file that ConnectionProfile accepts becomes a connection node whose class
 * depends on the profile's database type, and the list is then sorted. rebuild passes that list to
 * syncChildren, and createFolder calls rebuild after creating a subdirectory so the new entry
 * appears. The pathName and file fields describe the same location, and rename updates both
 * together.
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
import app.ui.Renameable;
import app.ui.ResourceStrings;
import app.ui.WorkspaceFrame;
import app.ui.WrappingPopupMenu;

public final class DirFolderNode extends SchemaFolderList implements Renameable {

	private WorkspaceFrame connection;
	private String pathName;
	private File file;

	public DirFolderNode(WorkspaceFrame connection, String pathName) {
		// The superclass gets the full path, while getName and toString show only the last path
		// element, e.g. "/conns/prod" is displayed as "prod".
		super(pathName, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_CLOSEDFOLDER", null, null, null);
		this.connection = connection;
		this.pathName = pathName;
		// file is derived from pathName here; rename is the only other place either field changes,
		// and it sets both.
		file = new File(this.pathName);
	}

	/**
	 * Children come from the directory listing in fetchRows, so there is no result-set row to map
	 * and no query text.
	 */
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
		return getName();
	}
	@Override
	public String getName() {
		return file.getName();
	}
	@Override
	public int compareTo(Object toCompare) {
		// A folder sorts ahead of a connection node. Any other node is ordered by display name,
		// ignoring case.
		if (toCompare instanceof DirConnectionNode) { 
			// fetchRows stores the typed connection nodes in a DirConnectionNode variable, so they
			// are subclasses and also sort after folders.
			return -1 ;
		} else {
			return String.CASE_INSENSITIVE_ORDER.compare(toString(), toCompare.toString());
		}
	}

	/**
	 * Returns false only when mkdirs or rebuild throws; when an entry with that name already
	 * exists nothing is touched and the result is still true.
	 */
	public boolean createFolder(String name) {
		boolean returnVal = true;

		// The name is resolved under this folder, e.g. pathName "/conns/prod" with name "eu" gives
		// "/conns/prod/eu".
		File childFolder = new File(pathName, name);

		// Make sure we don't overwrite existing folder
		if (! childFolder.exists()) {
			try {
				// mkdirs also creates missing intermediate directories, so a name such as "a/b"
				// makes two levels.
				childFolder.mkdirs();
				rebuild(); 
			} catch (Exception e) {
				returnVal = false;
			}  
		}

		return returnVal; 
	} 

	@Override
	public ArrayList fetchRows() {
		ArrayList childFolders = new ArrayList();
		// listFiles returns null when the path is not a readable directory, e.g. one deleted
		// outside the program; an empty child list is returned then.
		File dirs[] = file.listFiles();
		if (dirs == null) {
			return childFolders;
		}
		for (int i = 0; i < dirs.length; i++) {
			if (dirs[i].isDirectory()) {
				// Children get absolute paths, so their pathName does not depend on the working
				// directory.
				childFolders.add(new DirFolderNode(connection, dirs[i].getAbsolutePath()));
			} else if (ConnectionProfile.isProfileFile(dirs[i])) {
				// A plain node is built first only to read its profile; if a type check matches,
				// it is replaced by a typed node for the same file, and the checks run in the
				// order shown, so the first match wins.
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
		// Sorting uses each node's compareTo, which puts folders before connections and orders
		// names without regard to case.
		Collections.sort(childFolders);
		return childFolders;
	}

	@Override
	public void rebuild() {
		// Every rebuild reads the directory from disk again rather than reusing earlier nodes.
		syncChildren(fetchRows());
	}

	@Override
	public TableModel createTableModel() {
		ArrayList toFill = null;
		// The table view gets its own fresh listing instead of the tree's current children.
		ArrayList toDisplay = fetchRows();
		FolderNodeModel tm = new FolderNodeModel(toDisplay);
		return tm;
	}

	@Override
	public boolean rename(String name) {
		try {
			// The new folder sits beside the old one, under the same parent directory.
			File newFolder = new File(file.getParent(), name);
			// File.renameTo reports failure by returning false rather than throwing; in that case
			// both fields keep their old values.
			if (!file.renameTo(newFolder)) {
				return false;
			}
			// Both fields change only after the rename succeeded, so they keep pointing at the
			// directory that exists.
			file = newFolder;
			pathName = newFolder.getAbsolutePath();						
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frame) {
		// Unlike the root menu in DirRootNode, this menu has delete and rename entries but no
		// mount or unmount entries; the command strings are what the frame listener receives.
		WrappingPopupMenu menu = new WrappingPopupMenu();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerNewServerGroup, EditorResources.getIcon("MENU_CREATEDIR"), frame, "TREE_SCRIPT_CREATE_DIRECTORY"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerDeleteServerGroup, EditorResources.getIcon("MENU_DELETE"), frame, "TREE_SCHEMA_DELETE"));
		menu.add(new AcceleratedMenuItem(Menus.RENAME, EditorResources.getIcon("MENU_EMPTY"), frame, "TREE_SCRIPT_RENAME"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServer, EditorResources.getIcon("MENU_REGSERVER"), frame, "TREE_SCHEMA_NEW", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,0, false)));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzer, EditorResources.getIcon("MENU_ANALYZER"), frame, "QUERY_ANALYZER", KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK, false)));
		
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerWindow, EditorResources.getIcon("MENU_ANALYZERWINDOW"), frame, "QUERY_ANALYZERWINDOW", KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK, false)));
	 
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsQueryBuilder, EditorResources.getIcon("MENU_QUERYBUILDER"), frame, "TOOLS_QUERYBUILDER_CTX"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerRefresh, EditorResources.getIcon("MENU_REFRESH"), frame, "TREE_REFRESH", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false)));


		return menu;
	}
}
