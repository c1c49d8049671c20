/*
 * Tree leaf for one file on disk; its name, display text and icon come from that File. It can be
 * deleted, renamed and sorted after folder nodes. Its popup menu sends commands to the given
 * FrameActionListener and adds an AquaScript entry for script files when that feature flag is on.
 */
package com.common.ui.tree.filesystem;

import com.torsalor.datastudio.schematree.Menus;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import app.ui.AcceleratedMenuItem;
import app.ui.BaseTreeNode;
import app.ui.EditorResources;
import app.ui.FeatureFlags;
import app.ui.FileTypes;
import app.ui.FrameActionListener;
import app.ui.Messages;
import app.ui.OpenSelectedAction;
import app.ui.Renameable;
import app.ui.ScriptorPanel;
import app.ui.VersionControlUpdateAction;
import app.ui.TreeNodeContainer;
import app.ui.TreeRefresher;
import app.ui.VersionControlMenu;
import app.ui.WrappingPopupMenu;

public class CTreeFileNode extends BaseTreeNode implements DeleteSelectionAction.Deletable, FilesystemNode, Renameable {
	/**
	 * Package-private and replaced by rename, so anyone holding an earlier getFile result keeps
	 * the old path.
	 */
	File file;

	public CTreeFileNode(File file) {
		super(file.getName(), "TREE_FS_SQLFILE", "TREE_FS_SQLFILE");
		this.file = file;

		// The suffix check upper-cases the name, so "a.Sql" counts as SQL; any other name keeps
		// the SQL icon passed to super.
		if (file.getName().toUpperCase().endsWith(".HTML")) {
			setClosedIconPath("TREE_FS_HTMLFILE");
			setOpenIconPath("TREE_FS_HTMLFILE");
		} else if (file.getName().toUpperCase().endsWith(".SQL")) {
			setClosedIconPath("TREE_FS_SQLFILE");
			setOpenIconPath("TREE_FS_SQLFILE");
		}
	}

	@Override
	public String getName() {
		return file.getName();
	}

	@Override
	public File getFile() {
		return file;
	}

	@Override
	public boolean rename(String newName) {
		try {
			// The new name resolves in the same parent directory. The field changes only after
			// renameTo succeeds, so a failed rename leaves the node on the old file; the tree
			// itself is not refreshed here.
			File newFile = new File(file.getParent(), newName);
			if (!file.renameTo(newFile)) {
				return false;
			}
			file = newFile;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public String toString() {
		return getName();
	}


	@Override
	public int compareTo(Object arg0) {
		// Against a folder node this always returns 1, so files sort after folders; otherwise
		// names compare ignoring case, e.g. "b.sql" after "A.sql".
		if (arg0 instanceof CTreeFolderNode) {
			return 1;
		} else {
			return String.CASE_INSENSITIVE_ORDER.compare(toString(), arg0.toString());
		}
	}

	@Override
	public boolean delete() {
		// The node leaves its parent only after the file is gone from disk, and the parent must be
		// a TreeNodeContainer or the cast throws.
		if (getFile().delete()) {
			((TreeNodeContainer) getParent()).removeElement(this);
			TreeRefresher.refreshNode(getParentNode(), false, true);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean hasChildren() {
		return false;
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
	@SuppressWarnings({"deprecation"})
	public JPopupMenu createPopupMenu(final FrameActionListener sg) {
		WrappingPopupMenu mnu = new WrappingPopupMenu();
		mnu.add(new AcceleratedMenuItem(Menus.OPEN, EditorResources.getIcon("MENU_CLICKOPEN"), sg, "TREE_SCRIPT_OPEN"));
		if (FeatureFlags.aquaScriptEnabled
				&& FileTypes.isJsFile(file)) {
			mnu.add(new AcceleratedMenuItem(Messages.get("CTreeFileNode.popup.open in script editor", "Open in AquaScript Window"), new AbstractAction() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// file is read when the item is clicked, so after a rename the new
							// path opens.
							ScriptorPanel.openScriptor(sg.getFrame(), sg, file);
						}
					}
			));
		}

		mnu.add(new AcceleratedMenuItem(Menus.OPEN_IN_CURRENT_WINDOW, EditorResources.getIcon("MENU_OPENINCURRENT"), sg, "TREE_SCRIPT_OPEN_IN_CURRENT"));
		mnu.add(new AcceleratedMenuItem(Menus.OPEN_IN, EditorResources.getIcon("MENU_OPENIN"), sg, "TREE_SCRIPT_OPEN_IN_NEW"));
		mnu.addSeparator();
		mnu.add(new AcceleratedMenuItem(Menus.NEW, EditorResources.getIcon("MENU_NEW"), sg, "TREE_SCRIPT_NEW", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false)));
		mnu.add(new AcceleratedMenuItem(Menus.DELETE, EditorResources.getIcon("MENU_DELETE"), sg, "TREE_SCRIPT_DELETE", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false)));
		mnu.add(new AcceleratedMenuItem(Menus.RENAME, EditorResources.getIcon("MENU_EMPTY"), sg, "TREE_SCRIPT_RENAME"));
		mnu.addSeparator();
		mnu.add(new AcceleratedMenuItem(Menus.MOUNT_DIRECTORY, EditorResources.getIcon("MENU_ADDDIR"), sg, "TREE_SCRIPT_MOUNT_DIRECTORY"));
		mnu.addSeparator();
		mnu.add(new VersionControlMenu(sg));
		mnu.add(new AcceleratedMenuItem(new VersionControlUpdateAction(sg)));
		mnu.add(new AcceleratedMenuItem(new OpenSelectedAction(sg)));

		return mnu;
	}
}
