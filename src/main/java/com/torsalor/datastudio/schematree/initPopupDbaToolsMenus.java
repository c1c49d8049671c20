/*
 * Builds the DBA Tools menu entries for the schema tree's server context menus. addDatabaseMenus
 * picks at most one database-specific builder, gated by a flag on initPopupSchemaMenus, and
 * attaches the filled submenu to the popup. Each pair of public wrappers calls one private builder
 * with isContext false or true. The builders add items that send a command string to the given
 * listener, and the string gets a _CTX suffix when the items are built for a context menu.
 */
package com.torsalor.datastudio.schematree;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;

import app.ui.ActionMenu;
import app.ui.AcceleratedMenuItem;
import app.ui.EditorResources;
import app.ui.FrameActionListener;
import app.ui.ResourceStrings;
import app.ui.WrappingPopupMenu;

public class initPopupDbaToolsMenus {

    /**
     * Adds a DBA Tools submenu to parent for the given database, or adds nothing. Each branch
     * needs both its database value and its own initPopupSchemaMenus flag. Only the first matching
     * branch runs, and because the branches test different databases, at most one can match.
     */
    public static void addDatabaseMenus(DbaToolsDatabase database, WrappingPopupMenu parent, FrameActionListener actionListener) {

        // Null and NONE mean there are no database-specific tools, so the popup is left unchanged.
        if (database == null  ||  database  ==  DbaToolsDatabase.NONE) {
            return;
        }

        // The submenu is created up front but is only attached inside a matching branch. When no
        // branch matches, it is never added to parent.
        ActionMenu menuTools = new ActionMenu(ResourceStrings.menuDbaTools);

        // Example: ORACLE with showCreateOptions false adds no menu even if every other flag is
        // true, because the later branches compare against other databases. The mnemonic D is set
        // on the item that parent.add returns.
        if (initPopupSchemaMenus.showCreateOptions  &&  database  ==  DbaToolsDatabase.ORACLE) {
            parent.add(menuTools).setMnemonic(KeyEvent.VK_D);
            addOracleDbaContextMenu(menuTools, actionListener);
        }
        else if (initPopupSchemaMenus.showAlterOptions  &&  database  ==  DbaToolsDatabase.DB2) {
            parent.add(menuTools).setMnemonic(KeyEvent.VK_D);
            // DB2's context items come from addBasicDbaItemsMySql.
            addDbaContextMenuDb2(menuTools, actionListener);
        }
        else if (initPopupSchemaMenus.showDropOptions  &&  database  ==  DbaToolsDatabase.SQLSERVER) {
            parent.add(menuTools).setMnemonic(KeyEvent.VK_D);
            addSqlServerDbaContextMenu(menuTools, actionListener);
        }
        else if (initPopupSchemaMenus.showPropertiesOptions  &&  database  ==  DbaToolsDatabase.SYBASE) {
            parent.add(menuTools).setMnemonic(KeyEvent.VK_D);
            // Sybase uses the generic builder, which gives the four basic items.
            addDbaContextMenu(menuTools, actionListener);
        }
        else if (initPopupSchemaMenus.showScriptOptions  &&  database  ==  DbaToolsDatabase.MYSQL) {
            parent.add(menuTools).setMnemonic(KeyEvent.VK_D);
            // The MySQL context menu is filled by addBasicDbaItemsSybase.
            addDbaContextMenuMySql(menuTools, actionListener);
        }

    }

    ///////////////////////////////////////////////////////////////////
    //
    // DBA Tools - used by Database Servers in Schema Tree
    //

    /**
     * Add "DBA Tools" menu items
     */
    public static void addDbaMenu(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        // Main-menu form: the item commands carry no _CTX suffix.
        addBasicDbaItems(menuTools, actionListener, false);
    }

    /**
     * Add "DBA Tools" menu items for context menu
     */
    public static void addDbaContextMenu(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        // Context-menu form: each command gets the _CTX suffix, for example
        // DBATOOLS_SESSION_MANAGER_CTX, so the two forms send distinct commands.
        addBasicDbaItems(menuTools, actionListener, true);
    }

    /**
     * Adds four items in fixed order: the instance manager, a separator, then the storage,
     * security and session managers. isContext only chooses between the two command strings of
     * each item.
     */
    private static void addBasicDbaItems(
            JMenu menuTools,
            FrameActionListener actionListener,
            boolean isContext)
    {
        // Only the command depends on isContext; the label comes from ResourceStrings and the icon
        // from EditorResources, the same in both forms.
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsInstanceManager,
                        EditorResources.getIcon("MENU_DBA_PARAMETERS"),
                        actionListener, isContext?"DBATOOLS_INSTANCEMANAGER_CTX":"DBATOOLS_INSTANCEMANAGER"));
        menuTools.addSeparator();
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsStorageManager,
                        EditorResources.getIcon("MENU_DBA_STORAGE"),
                        actionListener, isContext?"DBATOOLS_STORAGE_MANAGER_CTX":"DBATOOLS_STORAGE_MANAGER"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSecurityManager,
                        EditorResources.getIcon("MENU_DBA_SECURITY"),
                        actionListener, isContext?"DBATOOLS_SECURITY_MANAGER_CTX":"DBATOOLS_SECURITY_MANAGER"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSessionManager,
                        EditorResources.getIcon("MENU_DBA_SESSION"),
                        actionListener, isContext?"DBATOOLS_SESSION_MANAGER_CTX":"DBATOOLS_SESSION_MANAGER"));
    }

    /**
     * Main-menu form, filled by addBasicDbaItemsSybase.
     */
    public static void addDbaMenuSybase(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        addBasicDbaItemsSybase(menuTools, actionListener, false);
    }

    /**
     * Context-menu form. Despite its MySQL name it delegates to addBasicDbaItemsSybase, and it is
     * what addDatabaseMenus calls for MYSQL.
     */
    public static void addDbaContextMenuMySql(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        addBasicDbaItemsSybase(menuTools, actionListener, true);
    }

    /**
     * Produces the same four items, order and commands as addBasicDbaItems, so a caller sees no
     * difference between the two builders.
     */
    private static void addBasicDbaItemsSybase(
            JMenu menuTools,
            FrameActionListener actionListener,
            boolean isContext)
    {
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsInstanceManager,
                        EditorResources.getIcon("MENU_DBA_PARAMETERS"),
                        actionListener, isContext?"DBATOOLS_INSTANCEMANAGER_CTX":"DBATOOLS_INSTANCEMANAGER"));
        menuTools.addSeparator();
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsStorageManager,
                        EditorResources.getIcon("MENU_DBA_STORAGE"),
                        actionListener, isContext?"DBATOOLS_STORAGE_MANAGER_CTX":"DBATOOLS_STORAGE_MANAGER"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSecurityManager,
                        EditorResources.getIcon("MENU_DBA_SECURITY"),
                        actionListener, isContext?"DBATOOLS_SECURITY_MANAGER_CTX":"DBATOOLS_SECURITY_MANAGER"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSessionManager,
                        EditorResources.getIcon("MENU_DBA_SESSION"),
                        actionListener, isContext?"DBATOOLS_SESSION_MANAGER_CTX":"DBATOOLS_SESSION_MANAGER"));
    }

    ///////////////////////////////////////////////////////////////////
    //
    // DBA Tools - used by Database Servers in Schema Tree
    //

    /**
     * Add "DBA Tools" menu items
     */
    public static void addSqlServerDbaMenu(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        // Main-menu form of the SQL Server builder, with commands that have no _CTX suffix.
        addSqlServerDbaItems(menuTools, actionListener, false);
    }

    /**
     * Add "DBA Tools" menu items for context menu
     */
    public static void addSqlServerDbaContextMenu(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        // Context-menu form that addDatabaseMenus uses for SQLSERVER, with commands that end in
        // _CTX.
        addSqlServerDbaItems(menuTools, actionListener, true);
    }

    /**
     * Adds the same four items as addBasicDbaItems, then a second separator and a SQL Server Agent
     * item at the end, five items in all.
     */
    private static void addSqlServerDbaItems(
            JMenu menuTools,
            FrameActionListener actionListener,
            boolean isContext)
    {
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsInstanceManager,
                        EditorResources.getIcon("MENU_DBA_PARAMETERS"),
                        actionListener, isContext?"DBATOOLS_INSTANCEMANAGER_CTX":"DBATOOLS_INSTANCEMANAGER"));
        menuTools.addSeparator();
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsStorageManager,
                        EditorResources.getIcon("MENU_DBA_STORAGE"),
                        actionListener, isContext?"DBATOOLS_STORAGE_MANAGER_CTX":"DBATOOLS_STORAGE_MANAGER"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSecurityManager,
                        EditorResources.getIcon("MENU_DBA_SECURITY"),
                        actionListener, isContext?"DBATOOLS_SECURITY_MANAGER_CTX":"DBATOOLS_SECURITY_MANAGER"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSessionManager,
                        EditorResources.getIcon("MENU_DBA_SESSION"),
                        actionListener, isContext?"DBATOOLS_SESSION_MANAGER_CTX":"DBATOOLS_SESSION_MANAGER"));
        // This separator sets the agent item apart from the shared manager items above it.
        menuTools.addSeparator();
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSqlServerAgent,
                        EditorResources.getIcon("MENU_DBA_SQLSERVERAGENT"),
                        actionListener, isContext?"DBATOOLS_SQLSERVERAGENT_CTX":"DBATOOLS_SQLSERVERAGENT"));
    }

    ///////////////////////////////////////////////////////////////////
    //
    // DBA Tools - used by Database Servers in Schema Tree
    //

    /**
     * Add "DBA Tools" menu items
     */
    public static void addDbaMenuDb2(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        // Main-menu DB2 form, which reuses addBasicDbaItemsMySql.
        addBasicDbaItemsMySql(menuTools, actionListener, false);
    }

    /**
     * Add "DBA Tools" menu items for context menu
     */
    public static void addDbaContextMenuDb2(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        // Context-menu DB2 form, which addDatabaseMenus calls for DB2.
        addBasicDbaItemsMySql(menuTools, actionListener, true);
    }

    /**
     * Produces the same four items, order and commands as addBasicDbaItems.
     */
    private static void addBasicDbaItemsMySql(
            JMenu menuTools,
            FrameActionListener actionListener,
            boolean isContext)
    {
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsInstanceManager,
                        EditorResources.getIcon("MENU_DBA_PARAMETERS"),
                        actionListener, isContext?"DBATOOLS_INSTANCEMANAGER_CTX":"DBATOOLS_INSTANCEMANAGER"));
        menuTools.addSeparator();
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsStorageManager,
                        EditorResources.getIcon("MENU_DBA_STORAGE"),
                        actionListener, isContext?"DBATOOLS_STORAGE_MANAGER_CTX":"DBATOOLS_STORAGE_MANAGER"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSecurityManager,
                        EditorResources.getIcon("MENU_DBA_SECURITY"),
                        actionListener, isContext?"DBATOOLS_SECURITY_MANAGER_CTX":"DBATOOLS_SECURITY_MANAGER"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSessionManager,
                        EditorResources.getIcon("MENU_DBA_SESSION"),
                        actionListener, isContext?"DBATOOLS_SESSION_MANAGER_CTX":"DBATOOLS_SESSION_MANAGER"));
    }

    ///////////////////////////////////////////////////////////////////
    //
    // DBA Tools - used by Database Servers in Schema Tree
    //

    /**
     * Add "DBA Tools" menu items
     */
    public static void addOracleDbaMenu(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        // Main-menu Oracle form.
        addOracleDbaItems(menuTools, actionListener, false);
    }

    /**
     * Add "DBA Tools" menu items for context menu
     */
    public static void addOracleDbaContextMenu(
            JMenu menuTools,
            FrameActionListener actionListener)
    {
        // Context-menu Oracle form, which addDatabaseMenus calls for ORACLE.
        addOracleDbaItems(menuTools, actionListener, true);
    }

    /**
     * Builds the largest set: eight items in four groups split by three separators. The groups are
     * the instance manager; the storage, rollback segment and redo log managers; the security
     * manager; and the session manager, SGA trace and statistics. Example: with isContext true the
     * last item sends DBATOOLS_STATISTICS_CTX.
     */
    private static void addOracleDbaItems(
            JMenu menuTools,
            FrameActionListener actionListener,
            boolean isContext)
    {
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsInstanceManager,
                        EditorResources.getIcon("MENU_DBA_PARAMETERS"),
                        actionListener, isContext?"DBATOOLS_INSTANCEMANAGER_CTX":"DBATOOLS_INSTANCEMANAGER"));
        menuTools.addSeparator();
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsStorageManager,
                        EditorResources.getIcon("MENU_DBA_STORAGE"),
                        actionListener, isContext?"DBATOOLS_STORAGE_MANAGER_CTX":"DBATOOLS_STORAGE_MANAGER"));
        // The rollback segment and redo log items appear only in this builder.
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsRollbackSegmentManager,
                        EditorResources.getIcon("MENU_DBA_ROLLBACK"),
                        actionListener, isContext?"DBATOOLS_ROLLBACKSEG_MANAGER_CTX":"DBATOOLS_ROLLBACKSEG_MANAGER"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsRedoLogManager,
                        EditorResources.getIcon("MENU_DBA_REDOLOG"),
                        actionListener, isContext?"DBATOOLS_REDOLOG_MANAGER_CTX":"DBATOOLS_REDOLOG_MANAGER"));
        menuTools.addSeparator();
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSecurityManager,
                        EditorResources.getIcon("MENU_DBA_SECURITY"),
                        actionListener, isContext?"DBATOOLS_SECURITY_MANAGER_CTX":"DBATOOLS_SECURITY_MANAGER"));
        menuTools.addSeparator();
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSessionManager,
                        EditorResources.getIcon("MENU_DBA_SESSION"),
                        actionListener, isContext?"DBATOOLS_SESSION_MANAGER_CTX":"DBATOOLS_SESSION_MANAGER"));
        // SGA trace and statistics also exist only here, placed after the session manager.
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsSgaTrace,
                        EditorResources.getIcon("MENU_DBA_SGATRACE"),
                        actionListener, isContext?"DBATOOLS_SGATRACE_CTX":"DBATOOLS_SGATRACE"));
        menuTools.add(
                new AcceleratedMenuItem(
                        ResourceStrings.menuDbaToolsStatistics,
                        EditorResources.getIcon("MENU_DBA_STATISTICS"),
                        actionListener, isContext?"DBATOOLS_STATISTICS_CTX":"DBATOOLS_STATISTICS"));
    }
}
