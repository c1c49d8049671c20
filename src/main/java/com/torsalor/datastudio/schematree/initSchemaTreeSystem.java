/*
 * Holds the schema tree, a selection tree and the script context menu as static fields, and builds
 * the popup menu for the schema tree itself. getSchemaTree and getScriptContextMenu create their
 * object on the first call and return the cached one afterwards. createSelectionTree builds a new
 * tree each time and keeps only the latest. The tree menu is assembled in a fixed order like the
 * folder menus, reusing the same commands and shortcuts and calling initPopupDbaToolsMenus for
 * database-specific entries.
 */
package com.torsalor.datastudio.schematree;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.KeyStroke;

import app.ui.ActionMenu;
import app.ui.AcceleratedMenuItem;
import app.ui.EditorResources;
import app.ui.FrameActionListener;
import app.ui.Messages;
import app.ui.ResourceStrings;
import app.ui.SchemaTree2;
import app.ui.WrappingPopupMenu;

public final class initSchemaTreeSystem {
    /**
     * Set by the first getSchemaTree call and never replaced afterwards; trees built with forceNew
     * are not stored here.
     */
    private static SchemaTree2 schemaTree;
    private static WrappingPopupMenu scriptContextMenu;
    /**
     * Overwritten by every createSelectionTree call.
     */
    private static SchemaTree2 selectionTree;

    public static SchemaTree2 getSchemaTree(FrameActionListener actListener, boolean forceNew, boolean schemaTreeOption) {
        // With no cached tree, forceNew has no effect: the tree is built, cached and returned.
        // Calls with forceNew false, true, false return A, B, A, where B is a separate tree with
        // its own popup menu.
        if (schemaTree == null) {
            DynamicGeneralPopupMenu popupMenu = new DynamicGeneralPopupMenu(actListener);
            schemaTree = new SchemaTree(popupMenu, actListener, schemaTreeOption);
            return schemaTree;
        } else if (forceNew) {
            DynamicGeneralPopupMenu popupMenu = new DynamicGeneralPopupMenu(actListener);
            return new SchemaTree(popupMenu, actListener, schemaTreeOption);
        } else {
            return schemaTree;
        }
    }

    /**
     * Each call uses a new model. The root is hidden so its children show at the top level before
     * they are expanded.
     */
    public static SchemaTree2 createSelectionTree(FrameActionListener actListener) {
        selectionTree = new SchemaTree2(new SelSchemaTreeModel());
        selectionTree.setRootVisible(false);
        expandAllRows(selectionTree);
        return selectionTree;
    }

    public static void expandAllRows(JTree tree) {
        // Walks rows from last to first. Expanding a row inserts its children below it, which
        // leaves the indices of the rows still to visit, all above it, unchanged. Only rows
        // present at the start are expanded: with two collapsed rows A and B, B then A are
        // expanded, while their newly shown children stay collapsed.
        for(int row = tree.getRowCount() - 1; row >= 0; --row) {
            tree.expandRow(row);
        }

    }

    /**
     * Returns a new menu on each call, filled by addSchemaTreeMenuItems.
     */
    public static WrappingPopupMenu buildSchemaTreeMenu(FrameActionListener actListener, DbaToolsDatabase db) {
        WrappingPopupMenu popupMenu = new WrappingPopupMenu();
        addSchemaTreeMenuItems(popupMenu, actListener, db);
        return popupMenu;
    }

    public static void addSchemaTreeMenuItems(WrappingPopupMenu popupMenu, FrameActionListener actListener, DbaToolsDatabase db) {
        Object none = null;
        // Unlike the folder menus, this one starts with a create-directory entry, which sends the
        // same command as the script menu's new folder item.
        AcceleratedMenuItem menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerNewServerGroup, EditorResources.getIcon("MENU_CREATEDIR"), actListener, "TREE_SCRIPT_CREATE_DIRECTORY");
        popupMenu.add(menuItem);
        popupMenu.addSeparator();
        // The same Shift+Insert clone binding used in the folder menus.
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServerClone, EditorResources.getIcon("MENU_CLONESERVER"), actListener, "TREE_SCHEMA_NEW_CLONE", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK, false));
        popupMenu.add(menuItem);
        popupMenu.addSeparator();
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServer, EditorResources.getIcon("MENU_REGSERVER"), actListener, "TREE_SCHEMA_NEW", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false));
        popupMenu.add(menuItem);
        // The Delete key unregisters; this entry has no counterpart in the folder menus.
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerUnregisterServer, EditorResources.getIcon("MENU_UNREGSERVER"), actListener, "TREE_SCHEMA_DELETE", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
        popupMenu.add(menuItem);
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerServerProperties, EditorResources.getIcon("MENU_PROPERTIES"), actListener, "TREE_SCHEMA_PROPERTIES", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK, false));
        popupMenu.add(menuItem);
        popupMenu.addSeparator();
        ActionMenu toolsMenu = new ActionMenu(Messages.get("initSchemaTreeSystem.menuTools", "&Tools"));
        popupMenu.add(toolsMenu);
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsImportData, EditorResources.getIcon("MENU_IMPORT"), actListener, "TOOLS_IMPORT_CTX");
        toolsMenu.add(menuItem);
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsExportData, EditorResources.getIcon("MENU_EXPORT"), actListener, "TOOLS_EXPORT_CTX");
        toolsMenu.add(menuItem);
        toolsMenu.addSeparator();
        JMenuItem objectSearchItem = toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsObjectSearch, EditorResources.getIcon("MENU_OBJECTFINDER")));
        objectSearchItem.setActionCommand("TOOLS_OBJECTSEARCH_CTX");
        objectSearchItem.addActionListener(actListener);
        toolsMenu.addSeparator();
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsScriptGenerator, EditorResources.getIcon("MENU_SCRIPTGENERATOR"), actListener, "TOOLS_SCRIPTGENERATOR_CTX");
        toolsMenu.add(menuItem);
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsServerScriptGenerator, EditorResources.getIcon("MENU_SERVER_SCRIPTGENERATOR"), actListener, "TOOLS_SERVER_SCRIPTGENERATOR");
        toolsMenu.add(menuItem);
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsErDiagramGenerator, EditorResources.getIcon("MENU_ERDIAGRAMGENERATOR"), actListener, "TOOLS_ERDIAGRAMGENERATOR_CTX");
        toolsMenu.add(menuItem);
        // Database-specific entries are inserted at the top level after the Tools submenu, as in
        // the folder menus.
        initPopupDbaToolsMenus.addDatabaseMenus(db, popupMenu, actListener);
        popupMenu.addSeparator();
        // These shortcuts match the folder menus.
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzer, EditorResources.getIcon("MENU_ANALYZER"), actListener, "QUERY_ANALYZER", KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK, false));
        popupMenu.add(menuItem);
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerAs, EditorResources.getIcon("MENU_ANALYZER_AS"), actListener, "QUERY_ANALYZER_AS");
        popupMenu.add(menuItem);
        // Same Ctrl+Shift+W as the folder menus; the masks are ORed, so their order does not
        // matter.
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerWindow, EditorResources.getIcon("MENU_ANALYZERWINDOW"), actListener, "QUERY_ANALYZERWINDOW", KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK, false));
        popupMenu.add(menuItem);
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsQueryBuilder, EditorResources.getIcon("MENU_QUERYBUILDER"), actListener, "TOOLS_QUERYBUILDER_CTX");
        popupMenu.add(menuItem);
        popupMenu.addSeparator();
        menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerRefresh, EditorResources.getIcon("MENU_REFRESH"), actListener, "TREE_REFRESH", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
        popupMenu.add(menuItem);
    }

    /**
     * Built once: actListener is used only on the first call, and later callers receive the menu
     * wired to that first listener.
     */
    public static WrappingPopupMenu getScriptContextMenu(FrameActionListener actListener) {
        if (scriptContextMenu == null) {
            AcceleratedMenuItem menuItem = null;
            scriptContextMenu = new WrappingPopupMenu();
            menuItem = new AcceleratedMenuItem(Menus.OPEN, EditorResources.getIcon("MENU_CLICKOPEN"), actListener, "TREE_SCRIPT_OPEN");
            scriptContextMenu.add(menuItem);
            menuItem = new AcceleratedMenuItem(Menus.OPEN_IN_CURRENT_WINDOW, EditorResources.getIcon("MENU_OPENINCURRENT"), actListener, "TREE_SCRIPT_OPEN_IN_CURRENT");
            scriptContextMenu.add(menuItem);
            menuItem = new AcceleratedMenuItem(Menus.EDIT, EditorResources.getIcon("MENU_EDIT"), actListener, "TREE_SCRIPT_EDIT");
            scriptContextMenu.add(menuItem);
            scriptContextMenu.addSeparator();
            // Insert and Delete here send script commands, while the same keys in the schema menus
            // send registration commands.
            menuItem = new AcceleratedMenuItem(Menus.NEW, EditorResources.getIcon("MENU_NEW"), actListener, "TREE_SCRIPT_NEW", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false));
            scriptContextMenu.add(menuItem);
            menuItem = new AcceleratedMenuItem(Menus.DELETE, EditorResources.getIcon("MENU_DELETE"), actListener, "TREE_SCRIPT_DELETE", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
            scriptContextMenu.add(menuItem);
            menuItem = new AcceleratedMenuItem(Menus.RENAME, EditorResources.getIcon("MENU_EMPTY"), actListener, "TREE_SCRIPT_RENAME");
            scriptContextMenu.add(menuItem);
            scriptContextMenu.addSeparator();
            menuItem = new AcceleratedMenuItem(Menus.NEW_FOLDER, EditorResources.getIcon("MENU_CREATEDIR"), actListener, "TREE_SCRIPT_CREATE_DIRECTORY");
            scriptContextMenu.add(menuItem);
            scriptContextMenu.addSeparator();
            menuItem = new AcceleratedMenuItem(Menus.MOUNT_DIRECTORY, EditorResources.getIcon("MENU_ADDDIR"), actListener, "TREE_SCRIPT_MOUNT_DIRECTORY");
            scriptContextMenu.add(menuItem);
            menuItem = new AcceleratedMenuItem(Menus.UNMOUNT_DIRECTORY, EditorResources.getIcon("MENU_REMOVEDIR"), actListener, "TREE_SCRIPT_UNMOUNT_DIRECTORY");
            scriptContextMenu.add(menuItem);
        }

        return scriptContextMenu;
    }
}
