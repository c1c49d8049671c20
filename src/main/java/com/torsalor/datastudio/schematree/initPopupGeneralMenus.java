/*
 * Builds the context menu for a server connection node in the schema tree. One static method
 * assembles a popup in fixed sections: connection, clone, registration, a Tools submenu, an
 * optional DBA Tools submenu, query windows and refresh. Each item sends its command string to the
 * single handler passed in. Only the DBA Tools part depends on the database argument.
 */
package com.torsalor.datastudio.schematree;

import java.awt.Event;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import app.ui.ActionMenu;
import app.ui.AcceleratedMenuItem;
import app.ui.EditorResources;
import app.ui.FrameActionListener;
import app.ui.Messages;
import app.ui.ResourceStrings;
import app.ui.WrappingPopupMenu;

public class initPopupGeneralMenus {

    /**
     * Builds a fresh popup on every call, so no items are shared between popups.
     */
    public static WrappingPopupMenu buildGeneralMenu(FrameActionListener actionHandler, DbaToolsDatabase database) {

        WrappingPopupMenu popup = new WrappingPopupMenu();

        // Connect and Disconnect are both added unconditionally; nothing here checks the node's
        // current connection state.
        popup.add(
                new AcceleratedMenuItem(
                        Messages.get("initPopupGeneralMenus.Connect", "&Connect"),
                        EditorResources.getIcon("MENU_CONNECT"),
                        actionHandler, "TREE_SCHEMA_CONNECT"));
        popup.add(
                new AcceleratedMenuItem(
                        Messages.get("initPopupGeneralMenus.Disconnect", "&Disconnect"),
                        EditorResources.getIcon("MENU_DISCONNECT"),
                        actionHandler, "TREE_SCHEMA_DISCONNECT"));
        popup.addSeparator();

        popup.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuServerRegisterServerClone,
                        EditorResources.getIcon("MENU_CLONESERVER"),
                        actionHandler, "TREE_SCHEMA_NEW_CLONE"));

        popup.addSeparator();

        popup.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuServerRegisterServer,
                        EditorResources.getIcon("MENU_REGSERVER"),
                        actionHandler, "TREE_SCHEMA_NEW"));
        popup.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuServerUnregisterServer,
                        EditorResources.getIcon("MENU_UNREGSERVER"),
                        actionHandler, "TREE_SCHEMA_DELETE"));
        popup.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuServerServerProperties,
                        EditorResources.getIcon("MENU_PROPERTIES"),
                        actionHandler, "TREE_SCHEMA_PROPERTIES"));

        popup.addSeparator();

        // The Tools submenu is attached to the popup first and filled afterwards. All its items
        // share the same handler.
        ActionMenu menuTools = new ActionMenu(Messages.get("initPopupGeneralMenus.Tools", "&Tools"));
        popup.add(menuTools);

        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuToolsImportData,
                        EditorResources.getIcon("MENU_IMPORT"),
                        actionHandler, "TOOLS_IMPORT_CTX"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuToolsExportData,
                        EditorResources.getIcon("MENU_EXPORT"),
                        actionHandler, "TOOLS_EXPORT_CTX"));
        menuTools.addSeparator();
        // The object search item is built without a listener or command, so both are set on the
        // returned item here; JMenu.add returns the item it was given.
        JMenuItem menuObjectFinder =
                menuTools.add(
                        new AcceleratedMenuItem(
                                ResourceStrings.menuToolsObjectSearch,
                                EditorResources.getIcon("MENU_OBJECTFINDER")));
        menuObjectFinder.setActionCommand("TOOLS_OBJECTSEARCH_CTX");
        menuObjectFinder.addActionListener(actionHandler);
        menuTools.addSeparator();
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuToolsScriptGenerator,
                        EditorResources.getIcon("MENU_SCRIPTGENERATOR"),
                        actionHandler, "TOOLS_SCRIPTGENERATOR_CTX"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuToolsServerScriptGenerator,
                        EditorResources.getIcon("MENU_SERVER_SCRIPTGENERATOR"),
                        actionHandler, "TOOLS_SERVER_SCRIPTGENERATOR"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuToolsErDiagramGenerator,
                        EditorResources.getIcon("MENU_ERDIAGRAMGENERATOR"),
                        actionHandler, "TOOLS_ERDIAGRAMGENERATOR_CTX"));

        // If addDatabaseMenus adds a DBA Tools submenu, it lands right after Tools and before the
        // separator below. With NONE or null the popup goes straight on to the query section.
        initPopupDbaToolsMenus.addDatabaseMenus(database, popup, actionHandler);

        popup.addSeparator();

        // This item has a Ctrl+Q accelerator; the false flag makes the key stroke fire on key
        // press rather than on release.
        popup.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuServerQueryAnalyzer,
                        EditorResources.getIcon("MENU_ANALYZER"),
                        actionHandler, "QUERY_ANALYZER", KeyStroke.getKeyStroke(KeyEvent.VK_Q, Event.CTRL_MASK, false)));
        popup.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuServerQueryAnalyzerAs,
                        EditorResources.getIcon("MENU_ANALYZER_AS"),
                        actionHandler, "QUERY_ANALYZER_AS"));
        // This item has a Ctrl+Shift+W accelerator, with the two modifier masks combined by
        // bitwise OR.
        popup.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuServerQueryAnalyzerWindow,
                        EditorResources.getIcon("MENU_ANALYZERWINDOW"),
                        actionHandler, "QUERY_ANALYZERWINDOW", KeyStroke.getKeyStroke(KeyEvent.VK_W, Event.SHIFT_MASK | Event.CTRL_MASK, false)));
        popup.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuToolsQueryBuilder,
                        EditorResources.getIcon("MENU_QUERYBUILDER"),
                        actionHandler, "TOOLS_QUERYBUILDER_CTX"));

        popup.addSeparator();

        // The F5 accelerator uses a zero modifier mask, so no modifier key is needed.
        popup.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuServerRefresh,
                        EditorResources.getIcon("MENU_REFRESH"),
                        actionHandler, "TREE_REFRESH", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false)));

        // The caller receives a WrappingPopupMenu, which SybaseDirConnectionNode returns as its
        // JPopupMenu.
        return popup;
    }
}
