package com.torsalor.datastudio.schematree;

import javax.swing.JPopupMenu;

import app.ui.ActionMenu;
import app.ui.Messages;

/**
 * Localized menu labels and factories for script submenus. Labels are looked up once when the
 * class loads, so a later change in Messages does not reach these constants.
 */
public class Menus {
	
	// start constants
	public static final String DELETE                  = Messages.get("Menus.Delete", "&Delete");
	public static final String EDIT                    = Messages.get("Menus.Edit", "&Edit");
	public static final String MOUNT_DIRECTORY         = Messages.get("Menus.Mount Directory", "&Mount Directory");
	public static final String NEW                     = Messages.get("Menus.New", "&New");
	public static final String NEW_FOLDER              = Messages.get("Menus.New Folder", "&New Folder");
	public static final String OPEN                    = Messages.get("Menus.Open", "&Open");
	public static final String OPEN_IN_CURRENT_WINDOW  = Messages.get("Menus.Open in Current Window", "Open in &Current Window");
	public static final String OPEN_IN                 = Messages.get("Menus.Open In...", "Open &In...");
	public static final String PROPERTIES              = Messages.get("Menus.Properties", "&Properties");
	public static final String RENAME                  = Messages.get("Menus.Rename", "&Rename");
	public static final String UNMOUNT_DIRECTORY       = Messages.get("Menus.Unmount Directory", "&Unmount Directory");
	
	/**
	 * Object-kind labels use the nodePopupMenus key prefix rather than the Menus prefix used by
	 * the action labels above.
	 */
	public static final String DATAFILE                = Messages.get("nodePopupMenus.Datafile", "Datafile");

	public static final String CONTAINER               = Messages.get("nodePopupMenus.Container", "Container");

	public static final String BUFFER_POOL             = Messages.get("nodePopupMenus.Bufferpool", "Buffer Pool");

	public static final String TABLESPACE              = Messages.get("nodePopupMenus.Tablespace", "Tablespace");

	public static final String CONNECTION              = Messages.get("nodePopupMenus.Connection", "Connection");

	public static final String SESSION                 = Messages.get("nodePopupMenus.Session", "Session");

	public static final String PROCESS                 = Messages.get("nodePopupMenus.Process", "Process");

	public static final String REMOTE_SERVER           = Messages.get("nodePopupMenus.RemoteServer", "Remote Server");

	public static final String LINKED_SERVER           = Messages.get("nodePopupMenus.LinkedServer", "Linked Server");

	public static final String USER                    = Messages.get("nodePopupMenus.User", "User");

	public static final String LOGIN                   = Messages.get("nodePopupMenus.Login", "Login");	
	
	public static final String SERVER_ROLE             = Messages.get("nodePopupMenus.Server Role", "Server Role");

	public static final String ALIAS                   = Messages.get("nodePopupMenus.Alias", "Alias");

	public static final String SYNONYM                 = Messages.get("nodePopupMenus.Synonym", "Synonym");

	/**
	 * Creates the script object to file as menu item and add it to the popup.
	 *
	 * @param popup				The popup to add the item to.
	 * @return					The new menu item.
	 */
	public static ActionMenu createScriptToFileItem(JPopupMenu popup) {
		// Each factory appends its submenu to the end of the popup before returning it. Call order
		// therefore sets menu position, and callers add entries to the returned menu.
		ActionMenu menu = new ActionMenu(Messages.get("Menus.scriptObjectToFileAs", "Script Object to &File As"));
		popup.add(menu);
		return menu;
	}

	/**
	 * Creates the script object to window as menu item and add it to the popup.
	 *
	 * @param popup				The popup to add the item to.
	 * @return					The new menu item.
	 */				
	public static ActionMenu createScriptToWindowItem(JPopupMenu popup) {
		// Appended after any items already in the popup; the caller fills the returned submenu.
		ActionMenu menu = new ActionMenu(Messages.get("Menus.scriptObjectToWindowAs", "Script Object to &Window As"));
		popup.add(menu);
		return menu;
	}

	/**
	 * Creates the script object to new window as menu item and add it to the popup.
	 *
	 * @param popup				The popup to add the item to.
	 * @return					The new menu item.
	 */				
	public static ActionMenu createScriptToNewWindowItem(JPopupMenu popup) {
		// Appended after any items already in the popup; the caller fills the returned submenu.
		ActionMenu menu = new ActionMenu(Messages.get("Menus.scriptObjectToNewWindowAs", "&Script Object to New Window As"));
		popup.add(menu);
		return menu;
	}
	// end menu factory methods
}
