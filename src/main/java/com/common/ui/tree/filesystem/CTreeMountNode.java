/*
 * Tree node for one MountPoint. It shows the mount's directory by absolute path and lists that
 * directory's entries as children. refreshStatus takes the version-control status from
 * TreeRefresher's cache or else from the mount's version control, and schedules a node update with
 * it. Dropping the node onto a directory node moves the mounted directory into it through the
 * mount and reparents the node. Creating files and folders, the table model and the popup menu
 * follow the folder node's pattern.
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
import app.ui.BaseTreeNode;
import app.ui.DocumentLoader;
import app.ui.EditorResources;
import app.ui.FileTreeUtils;
import app.ui.FrameActionListener;
import app.ui.MountPoint;
import app.ui.OpenSelectedAction;
import app.ui.ResourceStrings;
import app.ui.SearchFilesDialog;
import app.ui.VersionControlUpdateAction;
import app.ui.TreeNodeContainer;
import app.ui.TreeRefresher;
import app.ui.VersionControlMenu;
import app.ui.VersionStatus;
import app.ui.WrappingPopupMenu;

public class CTreeMountNode extends TreeNodeContainer implements FilesystemNode {
	private MountPoint mount;

	public CTreeMountNode(MountPoint mount) {
		// The mount ID is given as the tree name, while toString shows the absolute path of the
		// mounted file.
		super(mount.getID(), "TREE_FS_DRIVE", "TREE_FS_DRIVE");
		this.mount = mount;
	}

	public MountPoint getMount() {
		return mount;
	}

	@Override
	public File getFile() {
		return mount.getFile();
	}

	@Override
	public String toString() {
		return getFile().getAbsolutePath();
	}

	public ArrayList listChildren() {
		return listFileNodes(getFile());
	}

	public void reloadChildren() {
		ArrayList f = listChildren();
		// Syncs first with an empty list and only then with the fresh listing, which is what the
		// node ends with.
		syncChildren(new ArrayList());
		syncChildren(f);
	}

	@Override
	public void rebuild() {
		reloadChildren();
		refresh();
	}

	public void refresh() {
		TreeRefresher.refreshNode(this, false, false);
	}

	public void refreshStatus() {
		try {
			MountPoint mount = getMount();
			File file = FileTreeUtils.fileOf(this);

			// A cached status wins. Without one, a mount with no version control counts as
			// UNVERSIONED, and otherwise the status comes from openFile with false. Any exception
			// is swallowed, so a failed lookup schedules no update and the node keeps its old
			// status.
			VersionStatus status = TreeRefresher.nodeCache.getData(mount, file);
			if (status == null) {
				DocumentLoader vc = mount.getVersionControl();
				status = (vc == null) ? VersionStatus.UNVERSIONED : vc.openFile(getFrame2(), file, false);
			}
			TreeRefresher.scheduleNodeUpdate(this, file, status);
		} catch (Exception e) {
		}
	}

	@Override
	public void afterUpdate() {
		TreeRefresher.refreshNode(this, true, false);
	}


	public boolean createFile(String name) {
		File newFile = new File(getFile(), name);
		// Same creation rules as the folder node: an existing name returns true and nothing
		// changes, and only an exception gives false.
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
		File newDirectory = new File(getFile(), name);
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
		// Lists the disk again rather than using the loaded children, then maps each node to its
		// File for DirScriptModel.
		ArrayList files = listChildren();
		ArrayList<File> entries = new ArrayList<File>();
		int size = files.size();
		for (int i = 0; i < size; i++) {
			BaseTreeNode node = (BaseTreeNode) files.get(i);
			entries.add(FileTreeUtils.fileOf(node));
		}
		return new DirScriptModel(entries);
	}

	@Override
	public File getFile2() {
		return mount.getFile();
	}

	@Override
	public boolean acceptsChild(BaseTreeNode child) {
		// Accepts only a directory child with no entry yet named like the mounted file; e.g. a
		// mount at /work/proj dropped on folder /a checks /a/proj. When mount.renameFile moves it,
		// this node leaves its old parent, the target rebuilds and becomes this node's parent;
		// otherwise false is returned and nothing changes.
		File childfile = child.getFile2();
		if (childfile != null && childfile.isDirectory()) {
			File newFile = new File(childfile, mount.getFile().getName());
			if (!newFile.exists()) {
				if (mount.renameFile(newFile)) {
					((TreeNodeContainer) getParent()).removeElement(this);
					child.rebuild();
					setParent(child);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public BaseTreeNode getNode() {
		return this;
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
		mnu.add(new AcceleratedMenuItem(Menus.MOUNT_DIRECTORY, EditorResources.getIcon("MENU_ADDDIR"), sg, "TREE_SCRIPT_MOUNT_DIRECTORY"));
		mnu.add(new AcceleratedMenuItem(Menus.UNMOUNT_DIRECTORY, EditorResources.getIcon("MENU_REMOVEDIR"), sg, "TREE_SCRIPT_UNMOUNT_DIRECTORY"));
		mnu.add(new AcceleratedMenuItem(Menus.PROPERTIES, EditorResources.getIcon("MENU_PROPERTIES"), sg, "MOUNT_PROPERTIES"));
		mnu.addSeparator();
		mnu.add(new VersionControlMenu(sg));
		mnu.add(new AcceleratedMenuItem(new VersionControlUpdateAction(sg)));
		mnu.add(new AcceleratedMenuItem(new OpenSelectedAction(sg)));
		mnu.addSeparator();
		mnu.add(new AcceleratedMenuItem(ResourceStrings.menuServerRefresh, EditorResources.getIcon("MENU_REFRESH"), sg, "TREE_REFRESH", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false)));
		return mnu;
	}
}
