/*
 * Root node of the filesystem tree, whose children come from the entries of the directory
 * ProductSettings.FILESYSTEM_DIR: each subdirectory becomes a CategoryFolderNode and each ".fs"
 * entry a CTreeMountNode for its MountPoint. rebuild rereads that directory and then refreshes the
 * children, and createDirectory adds a subdirectory and then rebuilds. The tree given to setOwner
 * is what getRootContext returns.
 */
package com.common.ui.tree.filesystem;

import com.torsalor.datastudio.schematree.Menus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.AcceleratedMenuItem;
import app.ui.BaseTreeNode;
import app.ui.EditorResources;
import app.ui.FrameActionListener;
import app.ui.MountPoint;
import app.ui.Messages;
import app.ui.ProductSettings;
import app.ui.SchemaTree2;
import app.ui.TreeNodeContainer;
import app.ui.WrappingPopupMenu;

public class CTreeFSRootNode extends TreeNodeContainer {
	public static final String TITLE = Messages.get("CTreeFSRootNode.title", "Filesystem");

	private SchemaTree2 owner;

	public CTreeFSRootNode() {
		super(TITLE, "TREE_FS_FILESYSTEMROOT", "TREE_FS_FILESYSTEMROOT");

	}

	@Override
	public String toString() {
		return TITLE;
	}

	@Override
	public SchemaTree2 getRootContext() {
		return owner;
	}

	public void setOwner(SchemaTree2 context) {
		this.owner = context;
	}

	public void reloadChildren() {
		setChildren(listRootEntries());
	}


	public ArrayList<BaseTreeNode> listRootEntries() {
		return buildChildNodes(new File(ProductSettings.FILESYSTEM_DIR));
	}

	public static ArrayList<BaseTreeNode> buildChildNodes(File file) {
		ArrayList<BaseTreeNode> result = new ArrayList<BaseTreeNode>();
		// listFiles gives null when the path is not a readable directory, and then the result
		// stays empty.
		File[] files = file.listFiles();
		if (files != null) {
			// Directories
			for (File file2 : files) {
				if (file2.isDirectory()) {
					result.add(new CategoryFolderNode(file2));
				}
			}

			// Mounted Filesystems
			for (File file2 : files) {
				// A mount that MountPoint.find already knows by file name is reused; otherwise it
				// is loaded from the file, and one that loads as null is left out.
				if (file2.getName().endsWith(".fs")) {
					MountPoint mount = MountPoint.find(file2.getName());
					if (mount == null) {
						mount = MountPoint.load(file2);
					}
					if (mount != null) {
						result.add(new CTreeMountNode(mount));
					}
				}
			}

		}

		// Sorting uses the nodes' own compareTo, so the order between folders and mounts depends
		// on those classes.
		Collections.sort(result);

		return result;

	}

	@Override
	public void rebuild() {
		reloadChildren();
		refresh();
	}

	/**
	 * Only walks the current children: folder nodes refresh themselves and mount nodes look up
	 * their version-control status again.
	 */
	public void refresh() {
		Object[] oo = toArray();

		for (Object o : oo) {
			if (o instanceof CategoryFolderNode) {
				((CategoryFolderNode) o).refresh();
			} else if (o instanceof CTreeMountNode) {
				CTreeMountNode mountNode = (CTreeMountNode) o;
				mountNode.refreshStatus();
			}
		}
	}

	public boolean createDirectory(String name) {
		File newDirectory = new File(ProductSettings.FILESYSTEM_DIR, name);
		// An existing name returns true without touching the tree, and false comes only when
		// mkdirs or rebuild throws.
		if (!newDirectory.exists()) {
			try {
				newDirectory.mkdirs();
				rebuild();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;


	}

	@Override
	public TableModel createTableModel() {
		return new DirMountModel(listRootEntries());
	}

	@Override
	public File getFile2() {
		return new File(ProductSettings.FILESYSTEM_DIR);
	}


	@Override
	@SuppressWarnings({"deprecation"})
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		WrappingPopupMenu mnu = new WrappingPopupMenu();

		mnu.add(new AcceleratedMenuItem(Menus.NEW_FOLDER, EditorResources.getIcon("MENU_CREATEDIR"), sg, "TREE_SCRIPT_CREATE_DIRECTORY"));
		mnu.addSeparator();
		mnu.add(new AcceleratedMenuItem(Messages.get("nodePopupMenus.itemRootCheckoutProject", "Checkout Project"), EditorResources.getIcon("MENU_VCONTROL_CHECKOUT"), sg, "TREE_SCRIPT_CHECKOUT"));
		mnu.add(new AcceleratedMenuItem(Menus.MOUNT_DIRECTORY, EditorResources.getIcon("MENU_ADDDIR"), sg, "TREE_SCRIPT_MOUNT_DIRECTORY"));

		return mnu;
	}

}
