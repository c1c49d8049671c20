/*
 * Tree node for one directory on disk, whose child nodes are built from that directory's contents
 * by CTreeFSRootNode.buildChildNodes. Move (acceptsChild), rename and delete act on the disk first
 * and change the node only when the filesystem call succeeds. After a move the target node is
 * rebuilt; after a rename this node calls rebuild, which re-syncs children from disk and then
 * walks the subtree refreshing mount nodes. The popup menu only hands command strings to the frame
 * listener.
 */
package com.common.ui.tree.filesystem;

import com.torsalor.datastudio.schematree.Menus;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

import app.ui.AcceleratedMenuItem;
import app.ui.BaseTreeNode;
import app.ui.EditorResources;
import app.ui.FrameActionListener;
import app.ui.GuiUtils;
import app.ui.Messages;
import app.ui.Renameable;
import app.ui.TreeNodeContainer;
import app.ui.WrappingPopupMenu;

public class CategoryFolderNode extends TreeNodeContainer
                                implements DeleteSelectionAction.Deletable, 
                                           Renameable {

	/**
	 * Replaced by acceptsChild and rename after a successful move on disk; name, child and file
	 * queries all read it.
	 */
	private File directory;

	/**
	 * Constructor for CategoryFolderNode.
	 */
	public CategoryFolderNode(File dir) {
		// pass in the closed and open folder images
		super(dir.getName(),
			  "TREE_FS_CLOSEDFOLDER",
			  "TREE_FS_OPENFOLDER");
		directory = dir;
	}
	
	/**
	 * Returns the directory/file represented by this node
	 */
	public File getFile() { return directory; }
	
	public String toString() { return directory.getName(); }

	/**
	 * Sorts alphabetically
	 */
	public int compareTo(Object o) {
		// Mount nodes compare equal to a folder, so this ordering does not place them; other nodes
		// sort case-insensitively by name, e.g. "alpha" before "Beta".
		if(o instanceof CTreeMountNode) return 0;
		return String.CASE_INSENSITIVE_ORDER.compare(toString(), o.toString());
	}
	
	/**
	 * Returns the child nodes.
	 */
	public ArrayList getChildren2() { return loadChildren(); }
	
	/**
	 * Reads the disk on every call; getChildren2 and createTableModel both go through here.
	 */
	public ArrayList<BaseTreeNode> loadChildren() { return CTreeFSRootNode.buildChildNodes(directory); }
	
	public void reloadChildren() {
		// Children are synced twice: first against an empty list, then against nodes freshly built
		// from the directory.
		ArrayList<BaseTreeNode> offsprings = new ArrayList<BaseTreeNode>();
		syncChildren(offsprings);
		syncChildren(loadChildren());
	}
	
	public void rebuild() { reloadChildren(); refresh(); }
	 
	/**
	 * refresh mounts
	 */
	public void refresh() {
		// Works on an array copy of the children; sub-folders recurse, mount nodes refresh their
		// status, and other nodes are skipped.
		Object[] kids = toArray();
		for(Object o : kids) {
			if(o instanceof CategoryFolderNode) 
				((CategoryFolderNode)o).refresh();
			else if(o instanceof CTreeMountNode) 
				((CTreeMountNode)o).refreshStatus();
		}
	}//refresh

	public boolean createSubdirectory(String name) {
		// This local shadows the field, so this.directory here is the parent of the new folder.
		File directory = new File(this.directory, name);
		// A name that already exists is not created and still yields true; mkdirs' own result is
		// ignored, so only an exception gives false.
		if(!directory.exists()) {
			try {
				directory.mkdirs();
				rebuild();
			} catch (Exception ex) { ex.printStackTrace(); return false; }
		}
		return true;
	}

	/**
	 * Displays this node's children in a table format.
	 */
	public TableModel createTableModel() { return new DirMountModel(loadChildren()); }
		
	public File getFile2() {
		return directory;
	}

	/**
	 * The argument is the drop target: this directory is moved into the target's directory under
	 * its current name.
	 */
	public boolean acceptsChild(BaseTreeNode node) {
		File dir = node.getFile2();
		if((dir != null) && dir.isDirectory()) {
			// E.g. moving /a/x onto /b aims at /b/x, and the move is refused if /b/x already
			// exists.
			File f = new File(dir, directory.getName());
			//already exists here
			if(f.exists()) return false;
			if(directory.renameTo(f)) {
				directory = f;
				((TreeNodeContainer)getParent()).removeElement(this);
				// Removal from the old parent happens before setParent changes it; the target then
				// rebuilds its children from disk.
				node.rebuild(); 
				setParent(node);
				return true;
			}
		}
		return false;
	}
	
	/****** Renameable ******/
	public boolean rename(String name) {
		File renamedDirectory = new File(directory.getParent(), name);
		// A name holding a separator, e.g. "sub/x", resolves to a different parent and is
		// rejected, so rename cannot move the folder.
		if(!(renamedDirectory.getParentFile().equals(directory.getParentFile()))) return false;
		if(directory.renameTo(renamedDirectory)) {
			directory = renamedDirectory;
			rebuild();
			return true;
		}
		return false;
	}
	
	/****** Deletable ******/
	public boolean delete() {
		// File.delete removes only empty directories; the node leaves its parent only when
		// deletion succeeded.
		if(getFile().delete()) {
			((TreeNodeContainer)getParent()).removeElement(this);
			return true;
		}
		return false;
	}
	public boolean isEmpty() { return GuiUtils.isEmptyDirectory(getFile()); }
	public boolean hasChildren() { return !GuiUtils.isEmptyDirectory(getFile()); }
	public String getName() { return getFile().getName(); }
		
	/**
	 * create the right mouse click menu
	 */
	public JPopupMenu createPopupMenu(FrameActionListener frameListener) {	
		
		WrappingPopupMenu theMenu = new WrappingPopupMenu();
		// Each item carries a command string handled by frameListener; Delete is also bound to the
		// Delete key.
		theMenu.add(new AcceleratedMenuItem(Menus.NEW_FOLDER, 
											EditorResources.getIcon("MENU_CREATEDIR"), 
											frameListener, 
											"TREE_SCRIPT_CREATE_DIRECTORY"));
		theMenu.add(new AcceleratedMenuItem(Menus.DELETE, 
											EditorResources.getIcon("MENU_DELETE"), 
											frameListener, 
											"TREE_SCRIPT_DELETE", 
											KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false)));		
		theMenu.add(new AcceleratedMenuItem(Menus.RENAME, 
											EditorResources.getIcon("MENU_EMPTY"), 
											frameListener, 
											"TREE_SCRIPT_RENAME")); 

		theMenu.addSeparator();
		theMenu.add(new AcceleratedMenuItem(Messages.get("nodePopupMenus.itemCategoryCheckoutProject",
				                                         "Checkout Project"), 
											EditorResources.getIcon("MENU_VCONTROL_CHECKOUT"), 
											frameListener, 
											"TREE_SCRIPT_CHECKOUT"));
		
		theMenu.add(new AcceleratedMenuItem(Menus.MOUNT_DIRECTORY, 
											EditorResources.getIcon("MENU_ADDDIR"), 
											frameListener, 
											"TREE_SCRIPT_MOUNT_DIRECTORY"));		
		
		return theMenu;
	}

}
