/*
 * Builds the right-click popup menus for the server-management nodes of the schema tree: logins
 * and users, roles, remote and linked servers, sessions, storage objects, backups and agent
 * objects. Each call returns a new WrappingPopupMenu whose items carry a command string for the
 * shared FrameActionListener. Most builders follow the same order: management items, sometimes
 * gated by editMode, other flags or the DbaToolsDatabase platform; then three scripting submenus
 * obtained from Menus for window, new window and file; then a Script Options item. Every builder
 * ends by calling addCommonMenuItems, which appends the shared server, tools and query block.
 * Building a menu runs no action, since the listener alone interprets the command strings. The
 * only state shared between calls is the static killSessionEnabled flag.
 */
package com.torsalor.datastudio.schematree;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import app.ui.ActionMenu;
import app.ui.AcceleratedMenuItem;
import app.ui.EditorResources;
import app.ui.FrameActionListener;
import app.ui.Messages;
import app.ui.PlatformUtils;
import app.ui.ResourceStrings;
import app.ui.WrappingPopupMenu;

/**
 * Builds the context menus of the server management nodes in the schema tree.
 */
public final class initPopupManageMenus
{
    /**
     * Process-wide switch that buildSessionMenu reads each time it runs; the Kill item appears
     * only when this is true and the session menu is also built with editMode true. It starts
     * false. Because it is public, static and not final, any code can change it, but a change
     * affects only menus built afterwards; a popup already returned keeps whatever items it was
     * given.
     */
    public static boolean killSessionEnabled = false;

    /**
     * Returns a new menu for a login or user node; label is passed to Messages.getFormatted as the
     * value for the {0} placeholder of each management item's text. With editMode false no
     * management items are added, so the menu starts directly with the three scripting submenus.
     * For example, a read-only SQL Server node gets script-to-window, script-to-new-window and
     * script-to-file, then Script Options, then the common block.
     */
    public static WrappingPopupMenu buildUserMenu(FrameActionListener mAction, String label, boolean editMode, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        // Holds whichever scripting submenu is being filled at the moment. It is reassigned from
        // each Menus factory call below, so every add goes to the most recently obtained submenu,
        // and the order of the blocks decides which submenu receives which entries.
        ActionMenu generateScriptMenu = null;
        if (editMode)
        {
            // Sybase and SQL Server nodes get the Login message keys and login icons, and every
            // other platform gets the User ones. Both branches emit the same
            // MANAGE_SERVERUSER_NEW, _EDIT, _DROP and _VIEW commands, so only the text and icons
            // differ, and the listener receives identical commands whichever branch built the
            // item.
            if (platform == DbaToolsDatabase.SYBASE || platform == DbaToolsDatabase.SQLSERVER)
            {
            popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.CreateLogin", "&Create {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_LOGIN_NEW"), mAction,
                                        "MANAGE_SERVERUSER_NEW"));
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.AlterLogin", "&Alter {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_LOGIN_EDIT"), mAction,
                                        "MANAGE_SERVERUSER_EDIT"));
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.DropLogin", "&Drop {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_LOGIN_DROP"), mAction,
                                        "MANAGE_SERVERUSER_DROP"));
                // Separates the Create, Alter and Drop group from the Properties item.
                popup.addSeparator();
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.PropertiesLogin", "{0} &Properties", label),
                                EditorResources.getIcon("MENU_SCHEMA_LOGIN_PROPERTIES"), mAction,
                                        "MANAGE_SERVERUSER_VIEW"));
                // Closes the management section so that the scripting submenus that follow begin
                // in a section of their own.
                popup.addSeparator();
            }
            else
            {
            // Non-Sybase, non-SQL-Server platforms reach this branch and get the same four
            // commands under the User keys and USER icons.
            popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.CreateUser", "&Create {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), mAction,
                                        "MANAGE_SERVERUSER_NEW"));
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.AlterUser", "&Alter {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), mAction,
                                        "MANAGE_SERVERUSER_EDIT"));
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.DropUser", "&Drop {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), mAction,
                                        "MANAGE_SERVERUSER_DROP"));
                popup.addSeparator();
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.PropertiesUser", "{0} &Properties", label),
                                EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), mAction,
                                        "MANAGE_SERVERUSER_VIEW"));
                popup.addSeparator();
            }
        }
        
        // First of three scripting submenus. Each one gets the same CREATE and DROP entries, and
        // their command names differ only by suffix: none here, _NEWWIN in the second and _FILEAS
        // in the third. Adding a script entry means adding it to all three with the matching
        // suffix; otherwise one destination lacks it.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_SERVERUSER_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERUSER_DROP"));

        // The new-window submenu receives the same two statements with the _NEWWIN suffix, for
        // example SCRIPT_SERVERUSER_DROP_NEWWIN.
        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_SERVERUSER_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERUSER_DROP_NEWWIN"));

        // The file submenu mirrors the other two with the _FILEAS suffix; its entries are
        // unconditional, like those of the first two submenus.
        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_SERVERUSER_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERUSER_DROP_FILEAS"));

        // Script Options sits between two separators and closes the scripting section. Its
        // SCRIPT_OPTIONS command is the same string in every builder that offers it, so the
        // command carries no node type.
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        // Called last so that the shared block always ends the menu. It adds no leading separator
        // of its own, which is why the section above ends with one.
        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a role node, governed by three flags. editMode gates all management
     * items. viewOnly removes Create, Alter, Drop and the scripting section. rolePlatformEditable
     * removes Create, Drop and the scripting section but keeps Alter. Traced for SQL Server with
     * editMode true: viewOnly false and rolePlatformEditable false gives Create, Alter, Drop,
     * Properties and the scripting submenus. Setting rolePlatformEditable true leaves Alter,
     * Properties and the common block.
     */
    public static WrappingPopupMenu buildRoleMenu(FrameActionListener mAction, 
                                                  String label, 
                                                  boolean viewOnly,
                                                  boolean editMode, 
                                                  boolean rolePlatformEditable,
                                                  DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        // Reassigned to each scripting submenu in turn below. It is used only inside the block
        // that requires both viewOnly and rolePlatformEditable to be false.
        ActionMenu generateScriptMenu = null;
        if (editMode)
        {
            // The same platform split as for users: ServerRole message keys and icons for Sybase
            // and SQL Server, Role keys and icons otherwise. Both branches send the same
            // MANAGE_SERVERROLE_* commands.
            if (platform == DbaToolsDatabase.SYBASE || platform == DbaToolsDatabase.SQLSERVER)
            {
                // viewOnly drops the whole Create, Alter and Drop group together with its
                // separator, leaving Properties as the only management item.
                if (!viewOnly)
                {
                    // When rolePlatformEditable is true, Create is skipped here and Drop is
                    // skipped below. Alter stays between them, so the group then holds just Alter
                    // followed by the separator.
                    if (!rolePlatformEditable)
                    {
                    popup.add(new AcceleratedMenuItem(
                            Messages.getFormatted("initPopupManageMenus.CreateServerRole", "&Create {0}", label),
                                    EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_NEW"), mAction,
                                            "MANAGE_SERVERROLE_NEW"));
                    }
                    // Alter is added whenever viewOnly is false, whatever rolePlatformEditable
                    // says.
                    popup.add(new AcceleratedMenuItem(
                            Messages.getFormatted("initPopupManageMenus.AlterServerRole", "&Alter {0}", label),
                                    EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_EDIT"), mAction,
                                            "MANAGE_SERVERROLE_EDIT"));

                    if (!rolePlatformEditable)
                    {
                    popup.add(new AcceleratedMenuItem(
                            Messages.getFormatted("initPopupManageMenus.DropServerRole", "&Drop {0}", label),
                                    EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_DROP"), mAction,
                                            "MANAGE_SERVERROLE_DROP"));
                    }
                    // This separator stays inside the viewOnly test, so a view-only role shows
                    // Properties without an empty group and stray separator above it.
                    popup.addSeparator();
                }

                // Properties appears whenever editMode is true, independent of viewOnly and
                // rolePlatformEditable. It therefore survives every flag combination that hides
                // the other management items.
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.PropertiesServerRole", "{0} &Properties", label),
                                EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_PROPERTIES"), mAction,
                                        "MANAGE_SERVERROLE_VIEW"));

                // Ends the management section before the optional scripting block.
                popup.addSeparator();
            }
            else
            {
                // Non-Sybase, non-SQL-Server branch. It applies the same viewOnly and
                // rolePlatformEditable rules with Role keys and ROLE icons.
                if (!viewOnly)
                {
                    if (!rolePlatformEditable)
                    {
                    popup.add(new AcceleratedMenuItem(
                            Messages.getFormatted("initPopupManageMenus.CreateRole", "&Create {0}", label),
                                    EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), mAction,
                                            "MANAGE_SERVERROLE_NEW"));
                    }
                    popup.add(new AcceleratedMenuItem(
                            Messages.getFormatted("initPopupManageMenus.AlterRole", "&Alter {0}", label),
                                    EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"), mAction,
                                            "MANAGE_SERVERROLE_EDIT"));
                    if (!rolePlatformEditable)
                    {
                    popup.add(new AcceleratedMenuItem(
                            Messages.getFormatted("initPopupManageMenus.DropRole", "&Drop {0}", label),
                                    EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"), mAction,
                                            "MANAGE_SERVERROLE_DROP"));
                    }
                    // Inside the viewOnly test for the same reason as in the Sybase and SQL Server
                    // branch: a view-only role gets no separator before Properties.
                    popup.addSeparator();
                }
                
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.PropertiesRole", "{0} &Properties", label),
                                EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), mAction,
                                        "MANAGE_SERVERROLE_VIEW"));
                popup.addSeparator();
            }
        }            

        // Scripting needs both flags false and, unlike the management items, does not depend on
        // editMode. With editMode false, viewOnly false and rolePlatformEditable false, the menu
        // therefore begins with the three scripting submenus. If either flag is true and editMode
        // is false, nothing at all precedes the common block.
        if (!viewOnly  && !rolePlatformEditable)
        {
        // The CREATE and DROP entries follow the suffix scheme: SCRIPT_SERVERROLE_CREATE here,
        // SCRIPT_SERVERROLE_CREATE_NEWWIN and SCRIPT_SERVERROLE_CREATE_FILEAS below.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_SERVERROLE_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERROLE_DROP"));
        
        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_SERVERROLE_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERROLE_DROP_NEWWIN"));
        
        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_SERVERROLE_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERROLE_DROP_FILEAS"));

        // Script Options and its separators stay inside the guarded block, so a menu without
        // scripting also has no Script Options item.
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();
        }
        
        // Reached in every flag combination, so even a view-only role outside edit mode still gets
        // the common block.
        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a remote server node. The management and scripting items appear only for
     * Sybase or SQL Server with editMode true. Any other platform, or editMode false, yields a
     * popup that contains nothing but the common block.
     */
    public static WrappingPopupMenu buildRemoteServerMenu(FrameActionListener mAction, String label, boolean editMode, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;
        if (editMode)
        {
            // Only Sybase and SQL Server get management items; the if has no else, so other
            // platforms add nothing here.
            if (platform == DbaToolsDatabase.SYBASE || platform == DbaToolsDatabase.SQLSERVER)
            {
            // Create, Alter, Drop and Properties use the RemoteServer message keys, with the label
            // passed as the {0} value, and the MANAGE_REMOTESERVER_* commands.
            popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.CreateRemoteServer", "&Create {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_REMOTE_SERVER_NEW"), mAction,
                                        "MANAGE_REMOTESERVER_NEW"));
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.AlterRemoteServer", "&Alter {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_REMOTE_SERVER_EDIT"), mAction,
                                        "MANAGE_REMOTESERVER_EDIT"));
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.DropRemoteServer", "&Drop {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_REMOTE_SERVER_DROP"), mAction,
                                        "MANAGE_REMOTESERVER_DROP"));
                popup.addSeparator();
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.PropertiesRemoteServer", "{0} &Properties", label),
                                EditorResources.getIcon("MENU_SCHEMA_REMOTE_SERVER_PROPERTIES"), mAction,
                                        "MANAGE_REMOTESERVER_VIEW"));
                popup.addSeparator();
            }
        }

        // Repeats the editMode and platform test from above, so scripting and the properties item
        // below appear in exactly the cases where the management items did. The script commands
        // use the SCRIPT_DATABASE_LINK prefix, the same strings that buildLinkedServerMenu emits,
        // so both node types reach the same script handlers.
        if (editMode && (platform == DbaToolsDatabase.SYBASE || platform == DbaToolsDatabase.SQLSERVER))
        {        
            generateScriptMenu = Menus.createScriptToWindowItem(popup);
            generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                    EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATABASE_LINK_CREATE"));
            generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                    EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DATABASE_LINK_DROP"));
            
            generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
            generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                    EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATABASE_LINK_CREATE_NEWWIN"));
            generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                    EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DATABASE_LINK_DROP_NEWWIN"));
        
            generateScriptMenu = Menus.createScriptToFileItem(popup);
            generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                    EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATABASE_LINK_CREATE_FILEAS"));
            generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                    EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DATABASE_LINK_DROP_FILEAS"));            

            // Script Options is bracketed by separators, as in the other builders.
            popup.addSeparator();
            popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                    EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
            popup.addSeparator();


            // Server Properties with the TREE_SCHEMA_PROPERTIES command, bound to Alt+Enter.
            // ALT_MASK is the older InputEvent modifier constant with value 8, and the false
            // argument makes the stroke fire on key press rather than on release.
            popup.add(new AcceleratedMenuItem(ResourceStrings.menuServerServerProperties, 
                EditorResources.getIcon("MENU_PROPERTIES"), mAction, "TREE_SCHEMA_PROPERTIES", 
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_MASK, false)));
            popup.addSeparator();
        }

        // Runs for every platform and editMode value, so a node whose other sections were all
        // skipped still gets a usable menu.
        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a linked server node. Here the gate is SQL Server alone, so a Sybase
     * linked server gets only the common block, whereas buildRemoteServerMenu also accepts Sybase.
     */
    public static WrappingPopupMenu buildLinkedServerMenu(FrameActionListener mAction, String label, boolean editMode, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;
        if (editMode)
        {
            // Only SQLSERVER passes; there is no else branch, so every other platform adds nothing
            // here.
            if (platform == DbaToolsDatabase.SQLSERVER)
            {
            // Only Create has a linked-server icon and its own MANAGE_LINKEDSERVER_NEW command.
            popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.CreateLinkedServer", "&Create {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_LINKED_SERVER_NEW"), mAction,
                                        "MANAGE_LINKEDSERVER_NEW"));
                // Alter, Drop and Properties use the LinkedServer message keys for their text but
                // reuse the remote-server icons and the MANAGE_REMOTESERVER_EDIT, _DROP and _VIEW
                // commands. The listener therefore handles them on the same paths as the matching
                // remote server items.
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.AlterLinkedServer", "&Alter {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_REMOTE_SERVER_EDIT"), mAction,
                                        "MANAGE_REMOTESERVER_EDIT"));
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.DropLinkedServer", "&Drop {0}", label),
                                EditorResources.getIcon("MENU_SCHEMA_REMOTE_SERVER_DROP"), mAction,
                                        "MANAGE_REMOTESERVER_DROP"));
                popup.addSeparator();
                popup.add(new AcceleratedMenuItem(
                        Messages.getFormatted("initPopupManageMenus.PropertiesLinkedServer", "{0} &Properties", label),
                                EditorResources.getIcon("MENU_SCHEMA_REMOTE_SERVER_PROPERTIES"), mAction,
                                        "MANAGE_REMOTESERVER_VIEW"));
                popup.addSeparator();
            }
        }

        // Same gate as the management block above, so scripting, Script Options and the extra
        // properties item appear only for SQL Server in edit mode.
        if (editMode && platform == DbaToolsDatabase.SQLSERVER)
        {      
            // The script commands are the SCRIPT_DATABASE_LINK_* strings that
            // buildRemoteServerMenu also uses, with the usual plain, _NEWWIN and _FILEAS variants.
            generateScriptMenu = Menus.createScriptToWindowItem(popup);
            generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                    EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATABASE_LINK_CREATE"));
            generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                    EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DATABASE_LINK_DROP"));
            
            generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
            generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                    EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATABASE_LINK_CREATE_NEWWIN"));
            generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                    EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DATABASE_LINK_DROP_NEWWIN"));
        
            generateScriptMenu = Menus.createScriptToFileItem(popup);
            generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                    EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATABASE_LINK_CREATE_FILEAS"));
            generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                    EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DATABASE_LINK_DROP_FILEAS"));            

            popup.addSeparator();
            popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                    EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
            popup.addSeparator();


            // The properties item again sends TREE_SCHEMA_PROPERTIES with Alt+Enter, modifier
            // value 8, fired on press.
            popup.add(new AcceleratedMenuItem(ResourceStrings.menuServerServerProperties, 
                EditorResources.getIcon("MENU_PROPERTIES"), mAction, "TREE_SCHEMA_PROPERTIES", 
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_MASK, false)));
            popup.addSeparator();
        }

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a profile node. It takes no flags or label, so every call yields the same
     * items. The texts come from Messages.get with fixed keys rather than from a label. Besides
     * CREATE and DROP, each scripting submenu here also offers ALTER.
     */
    public static WrappingPopupMenu buildProfileMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        // Management commands use the MANAGE_SERVERPROFILE_ prefix with NEW, EDIT, DROP and VIEW,
        // the same verb set as the other manageable objects.
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateProfile",
                "&Create Profile"), EditorResources.getIcon("MENU_SCHEMA_PROFILE_NEW"),
                mAction, "MANAGE_SERVERPROFILE_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.AlterProfile",
                "&Alter Profile"), EditorResources.getIcon("MENU_SCHEMA_PROFILE_EDIT"),
                mAction, "MANAGE_SERVERPROFILE_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropProfile",
                "&Drop Profile"), EditorResources.getIcon("MENU_SCHEMA_PROFILE_DROP"),
                        mAction, "MANAGE_SERVERPROFILE_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesProfile",
                "Profile &Properties"), EditorResources.getIcon("MENU_SCHEMA_PROFILE_PROPERTIES"),
                        mAction, "MANAGE_SERVERPROFILE_VIEW"));
        popup.addSeparator();

        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_SERVERPROFILE_CREATE"));
        // ALTER sits between CREATE and DROP and uses the MENU_SCRIPT_ALTER icon. The same
        // three-entry order repeats in the new-window and file submenus.
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_SERVERPROFILE_ALTER"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERPROFILE_DROP"));
        
        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_SERVERPROFILE_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_SERVERPROFILE_ALTER_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERPROFILE_DROP_NEWWIN"));
        
        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_SERVERPROFILE_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_SERVERPROFILE_ALTER_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERPROFILE_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a session node. Traced cases: killSessionEnabled true with editMode true
     * gives Kill, a separator, then the scripting section. killSessionEnabled false with editMode
     * true gives only the scripting section. editMode false leaves only the common block, whatever
     * the static flag says.
     */
    public static WrappingPopupMenu buildSessionMenu(FrameActionListener mAction, String label, boolean editMode, DbaToolsDatabase platform)
    {
        int ctrlORcmd = PlatformUtils.getMenuShortcutKeyMask();

        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;
        // Both conditions are required: the static flag alone never shows Kill outside edit mode.
        if (killSessionEnabled && editMode)
        {
        // The Kill item's text comes from the KillSession key with the label as the {0} value. Its
        // command is MANAGE_SERVERSESSION_DROP, so for the listener, killing is the drop operation
        // on a session.
        popup.add(new AcceleratedMenuItem(
                Messages.getFormatted("initPopupManageMenus.KillSession", "K&ill {0}", label),
                        EditorResources.getIcon("MENU_SCHEMA_NEW"), mAction,
                                "MANAGE_SERVERSESSION_DROP"));
        // This separator belongs to the Kill block, so when Kill is hidden the scripting submenus
        // start the menu with no separator above them.
        popup.addSeparator();
        }
        
        // Scripting depends only on editMode, not on killSessionEnabled.
        if (editMode)
        {
            // Sessions offer only a DROP statement in each destination: SCRIPT_SERVERSESSION_DROP,
            // _DROP_NEWWIN and _DROP_FILEAS.
            generateScriptMenu = Menus.createScriptToWindowItem(popup);
            generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                    EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERSESSION_DROP"));
    
            generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
            generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                    EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERSESSION_DROP_NEWWIN"));
            
            generateScriptMenu = Menus.createScriptToFileItem(popup);
            generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                    EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_SERVERSESSION_DROP_FILEAS"));
    
            popup.addSeparator();
            popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                    EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
            popup.addSeparator();
        }
        
        // Reached for every flag combination.
        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a control file node: one Properties item sending MANAGE_CONTROLFILE_VIEW,
     * then the common block. It has no scripting section and no Script Options, and uses the
     * generic MENU_SCHEMA_PROPERTIES icon.
     */
    public static WrappingPopupMenu buildControlfileMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.ControlfileProperties",
                "Controlfile &Properties"), EditorResources.getIcon("MENU_SCHEMA_PROPERTIES"),
                        mAction, "MANAGE_CONTROLFILE_VIEW"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a tablespace node. Create, Alter, Drop and Properties are always added
     * and use the label as the {0} value. editMode controls only whether the scripting submenus
     * include ALTER; for example, editMode false gives each submenu just CREATE and DROP.
     */
    public static WrappingPopupMenu buildTablespaceMenu(FrameActionListener mAction, String label, boolean editMode, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        // Unlike the user, role and server builders, these management items are not gated by
        // editMode.
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.CreateTablespace",
                "&Create {0}", label), EditorResources.getIcon("MENU_SCHEMA_TABLESPACE_NEW"),
                mAction, "MANAGE_TABLESPACE_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.AlterTablespace",
                "&Alter {0}", label), EditorResources.getIcon("MENU_SCHEMA_TABLESPACE_EDIT"),
                mAction, "MANAGE_TABLESPACE_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.DropTablespace",
                "&Drop {0}", label), EditorResources.getIcon("MENU_SCHEMA_TABLESPACE_DROP"),
                mAction, "MANAGE_TABLESPACE_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.PropertiesTablespace",
                "{0} &Properties", label), EditorResources.getIcon("MENU_SCHEMA_TABLESPACE_PROPERTIES"),
                        mAction, "MANAGE_TABLESPACE_VIEW"));
        popup.addSeparator();

        // The scripting section starts here. The editMode test is repeated in each of the three
        // submenus so that window, new window and file always offer the same statements.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_TABLESPACE_CREATE"));
        // Inserts ALTER between CREATE and DROP. Because each submenu tests the flag separately,
        // changing the condition in one place without the other two would leave the destinations
        // out of step.
        if (editMode)
        {
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_TABLESPACE_ALTER"));
        }
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_TABLESPACE_DROP"));

        // The new-window submenu follows the same CREATE, optional ALTER, DROP pattern with
        // _NEWWIN commands.
        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_TABLESPACE_CREATE_NEWWIN"));
        if (editMode)
        {
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_TABLESPACE_ALTER_NEWWIN"));
        }
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_TABLESPACE_DROP_NEWWIN"));

        // The file submenu follows the same pattern with _FILEAS commands.
        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_TABLESPACE_CREATE_FILEAS"));
        if (editMode)
        {
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_TABLESPACE_ALTER_FILEAS"));
        }
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_TABLESPACE_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a bufferpool node. It takes no flags: Create, Alter, Drop and Properties
     * always appear with the label as the {0} value, and the scripting submenus offer CREATE and
     * DROP only.
     */
    public static WrappingPopupMenu buildBufferpoolMenu(FrameActionListener mAction, String label, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.CreateBufferpool",
                "&Create {0}", label), EditorResources.getIcon("MENU_SCHEMA_BUFFERPOOL_NEW"),
                mAction, "MANAGE_BUFFERPOOL_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.AlterBufferpool",
                "&Alter {0}", label), EditorResources.getIcon("MENU_SCHEMA_BUFFERPOOL_EDIT"),
                mAction, "MANAGE_BUFFERPOOL_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.DropBufferpool",
                "&Drop {0}", label), EditorResources.getIcon("MENU_SCHEMA_BUFFERPOOL_DROP"),
                mAction, "MANAGE_BUFFERPOOL_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.PropertiesBufferpool",
                "{0} &Properties", label), EditorResources.getIcon("MENU_SCHEMA_BUFFERPOOL_PROPERTIES"),
                        mAction, "MANAGE_BUFFERPOOL_VIEW"));
        popup.addSeparator();

        // The CREATE and DROP scripting entries follow the suffix scheme, with plain, _NEWWIN and
        // _FILEAS commands in the three submenus.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_BUFFERPOOL_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_BUFFERPOOL_DROP"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_BUFFERPOOL_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_BUFFERPOOL_DROP_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_BUFFERPOOL_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_BUFFERPOOL_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a datafile node. supportsDrop controls the Drop management item, and
     * fileInOnlinePDB controls the RENAME scripting entries. For example, supportsDrop false with
     * fileInOnlinePDB false gives Create, Alter, Properties, and submenus that each hold only ADD
     * DATAFILE.
     */
    public static WrappingPopupMenu buildDatafileMenu(FrameActionListener mAction, String label, boolean fileInOnlinePDB, boolean supportsDrop, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.CreateDatafile",
                "&Create {0}", label), EditorResources.getIcon("MENU_SCHEMA_DATAFILE_NEW"),
                mAction, "MANAGE_DATAFILE_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.AlterDatafile",
                "&Alter {0}", label), EditorResources.getIcon("MENU_SCHEMA_DATAFILE_EDIT"),
                mAction, "MANAGE_DATAFILE_EDIT"));
        // Without supportsDrop the Drop item is simply skipped. The separator below is still
        // added, so the group becomes Create, Alter and then the separator.
        if (supportsDrop)
        {
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.DropDatafile",
                "&Drop {0}", label), EditorResources.getIcon("MENU_SCHEMA_DATAFILE_DROP"),
                mAction, "MANAGE_DATAFILE_DROP"));
        }
        popup.addSeparator();
        // Properties and its trailing separator are unconditional.
        popup.add(new AcceleratedMenuItem(Messages.getFormatted("initPopupManageMenus.PropertiesDatafile",
                "{0} &Properties", label), EditorResources.getIcon("MENU_SCHEMA_DATAFILE_PROPERTIES"),
                        mAction, "MANAGE_DATAFILE_VIEW"));
        popup.addSeparator();

        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        // Instead of CREATE, datafiles get ADD DATAFILE, sending SCRIPT_DATAFILE_ADDFILE and using
        // the create icon.
        generateScriptMenu.add(new AcceleratedMenuItem("&ADD DATAFILE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATAFILE_ADDFILE"));
        // RENAME, with the alter icon, is added only when fileInOnlinePDB is true. The same test
        // repeats in the new-window and file submenus so that all three stay in step.
        if (fileInOnlinePDB)
        {
        generateScriptMenu.add(new AcceleratedMenuItem("&RENAME", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_DATAFILE_RENAME"));
        }

        // The new-window variant follows the same ADDFILE and optional RENAME pattern with _NEWWIN
        // commands.
        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&ADD DATAFILE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATAFILE_ADDFILE_NEWWIN"));
        if (fileInOnlinePDB)
        {
        generateScriptMenu.add(new AcceleratedMenuItem("&RENAME", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_DATAFILE_RENAME_NEWWIN"));
        }

        // The file variant follows the same pattern with _FILEAS commands.
        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&ADD DATAFILE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATAFILE_ADDFILE_FILEAS"));
        if (fileInOnlinePDB)
        {
        generateScriptMenu.add(new AcceleratedMenuItem("&RENAME", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_DATAFILE_RENAME_FILEAS"));
        }

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a database device node. It has no flags or label: fixed Create, Alter,
     * Drop and Properties items, then CREATE and DROP in each scripting submenu.
     */
    public static WrappingPopupMenu buildDatabaseDeviceMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateDatabaseDevice",
                "&Create Database Device"), EditorResources.getIcon("MENU_SCHEMA_DBDEVICE_NEW"),
                        mAction, "MANAGE_DATABASEDEVICE_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.AlterDatabaseDevice",
                "&Alter Database Device"), EditorResources.getIcon("MENU_SCHEMA_DBDEVICE_EDIT"),
                        mAction, "MANAGE_DATABASEDEVICE_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropDatabaseDevice",
                "&Drop Database Device"), EditorResources.getIcon("MENU_SCHEMA_DBDEVICE_DROP"),
                        mAction, "MANAGE_DATABASEDEVICE_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesDatabaseDevice",
                "Database Device &Properties"), EditorResources.getIcon("MENU_SCHEMA_DBDEVICE_PROPERTIES"),
                        mAction, "MANAGE_DATABASEDEVICE_VIEW"));
        popup.addSeparator();

        // The scripting commands use the SCRIPT_DATABASEDEVICE_ prefix with the usual suffix
        // variants.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATABASEDEVICE_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DATABASEDEVICE_DROP"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATABASEDEVICE_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DATABASEDEVICE_DROP_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DATABASEDEVICE_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DATABASEDEVICE_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a dump device node. Unlike the database device builder it has no Alter
     * item, only Create, Drop and Properties, and it reuses the BACKUPDEV icons that
     * buildBackupMenu also uses.
     */
    public static WrappingPopupMenu buildDumpDeviceMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateDumpDevice",
                "&Create Dump Device"), EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_NEW"),
                        mAction, "MANAGE_DUMPDEVICE_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropDumpDevice",
                "&Drop Dump Device"), EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_DROP"),
                        mAction, "MANAGE_DUMPDEVICE_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesDumpDevice",
                "Dump Device &Properties"), EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_PROPERTIES"),
                        mAction, "MANAGE_DUMPDEVICE_VIEW"));
        popup.addSeparator();

        // The scripting submenus each offer CREATE and DROP under the SCRIPT_DUMPDEVICE_ prefix.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DUMPDEVICE_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DUMPDEVICE_DROP"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DUMPDEVICE_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DUMPDEVICE_DROP_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_DUMPDEVICE_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_DUMPDEVICE_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a rollback segment node. It has no flags: fixed Create, Alter, Drop and
     * Properties items, then CREATE and DROP in each scripting submenu.
     */
    public static WrappingPopupMenu buildRollbackSegmentMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateRollbackSegment",
                "&Create Rollback Segment"), EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_NEW"),
                        mAction, "MANAGE_ROLLBACKSEGMENT_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.AlterRollbackSegment",
                "&Alter Rollback Segment"), EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_EDIT"),
                        mAction, "MANAGE_ROLLBACKSEGMENT_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropRollbackSegment",
                "&Drop Rollback Segment"), EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_DROP"),
                        mAction, "MANAGE_ROLLBACKSEGMENT_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesRollbackSegment",
                "Rollback Segment &Properties"), EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_PROPERTIES"),
                        mAction, "MANAGE_ROLLBACKSEGMENT_VIEW"));
        popup.addSeparator();

        // The scripting commands use the SCRIPT_ROLLBACKSEGMENT_ prefix with plain, _NEWWIN and
        // _FILEAS variants.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_ROLLBACKSEGMENT_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_ROLLBACKSEGMENT_DROP"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_ROLLBACKSEGMENT_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_ROLLBACKSEGMENT_DROP_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_ROLLBACKSEGMENT_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_ROLLBACKSEGMENT_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a redo log file node. It has no management items, so the menu opens
     * directly with the three scripting submenus. Each holds CREATE, RENAME and DROP, with RENAME
     * using the alter icon.
     */
    public static WrappingPopupMenu buildRedoLogFileMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        // With nothing added before it, this submenu becomes the first entry of the popup, and no
        // separator precedes it.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_REDOLOG_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&RENAME", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_REDOLOG_RENAME"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_REDOLOG_DROP"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_REDOLOG_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&RENAME", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_REDOLOG_RENAME_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_REDOLOG_DROP_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_REDOLOG_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&RENAME", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_REDOLOG_RENAME_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_REDOLOG_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a redo log group node. The management items send MANAGE_REDOLOG_*
     * commands, but the scripting entries use the distinct SCRIPT_REDOLOGGROUP_ prefix. Group
     * scripts therefore reach different handlers from the SCRIPT_REDOLOG_ ones that
     * buildRedoLogFileMenu emits.
     */
    public static WrappingPopupMenu buildRedoLogGroupMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateRedoLogGroup",
                "Create Redo Log Group"), EditorResources.getIcon("MENU_SCHEMA_REDOLOG_NEW"),
                        mAction, "MANAGE_REDOLOG_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.AlterRedoLogGroup",
                "Alter Redo Log Group"), EditorResources.getIcon("MENU_SCHEMA_REDOLOG_EDIT"),
                        mAction, "MANAGE_REDOLOG_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropRedoLogGroup",
                "Drop Redo Log Group"), EditorResources.getIcon("MENU_SCHEMA_REDOLOG_DROP"),
                mAction, "MANAGE_REDOLOG_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesRedoLogGroup",
                "Redo Log Group Properties"), EditorResources.getIcon("MENU_SCHEMA_REDOLOG_PROPERTIES"),
                mAction, "MANAGE_REDOLOG_VIEW"));
        popup.addSeparator();

        // Each group scripting submenu has CREATE and DROP only, without the RENAME entry that the
        // redo log file menu offers.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_REDOLOGGROUP_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_REDOLOGGROUP_DROP"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_REDOLOGGROUP_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_REDOLOGGROUP_DROP_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_REDOLOGGROUP_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_REDOLOGGROUP_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for an archive log node. It has the same shape as the control file menu: one
     * Properties item sending MANAGE_ARCHIVELOG_VIEW, a separator, then the common block, with no
     * scripting section.
     */
    public static WrappingPopupMenu buildArchiveLogMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesArchiveLog",
                "Archive Log &Properties"), EditorResources.getIcon("MENU_SCHEMA_PROPERTIES"),
                        mAction, "MANAGE_ARCHIVELOG_VIEW"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a backup node: Create, Drop and Properties management items, with no
     * Alter. Each scripting submenu holds two groups: CREATE, RENAME and DROP, then three BACKUP
     * statement kinds.
     */
    public static WrappingPopupMenu buildBackupMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateBackup",
                "&Create Backup"), EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_NEW"),
                        mAction, "MANAGE_BACKUP_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropBackup",
                "&Drop Backup"), EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_DROP"),
                        mAction, "MANAGE_BACKUP_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesBackup",
                "Backup &Properties"), EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_PROPERTIES"),
                        mAction, "MANAGE_BACKUP_VIEW"));
        popup.addSeparator();

        // The first submenu receives six entries and one separator. The new-window and file
        // submenus repeat the same layout with suffixed commands.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_BACKUP_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&RENAME", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_BACKUP_RENAME"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_BACKUP_DROP"));
        // This separator goes into the submenu, not the popup. It splits the object statements
        // from the BACKUP entries, which share the MENU_SCRIPT_BACKUP icon and differ only by
        // command: _BACKUP, _BACKUP_FILEGROUP and _BACKUP_TRANSLOG.
        generateScriptMenu.addSeparator();
        generateScriptMenu.add(new AcceleratedMenuItem("BACKUP [&Complete]", 
                EditorResources.getIcon("MENU_SCRIPT_BACKUP"), mAction, "SCRIPT_BACKUP_BACKUP"));
        generateScriptMenu.add(new AcceleratedMenuItem("BACKUP [&Filegroups]", 
                EditorResources.getIcon("MENU_SCRIPT_BACKUP"), mAction, "SCRIPT_BACKUP_BACKUP_FILEGROUP"));
        generateScriptMenu.add(new AcceleratedMenuItem("BACKUP [&Trans Logs]", 
                EditorResources.getIcon("MENU_SCRIPT_BACKUP"), mAction, "SCRIPT_BACKUP_BACKUP_TRANSLOG"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_BACKUP_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&RENAME", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_BACKUP_RENAME_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_BACKUP_DROP_NEWWIN"));
        // The same split in the new-window submenu. The suffix is appended after the backup kind,
        // for example SCRIPT_BACKUP_BACKUP_FILEGROUP_NEWWIN.
        generateScriptMenu.addSeparator();
        generateScriptMenu.add(new AcceleratedMenuItem("BACKUP [&Complete]", 
                EditorResources.getIcon("MENU_SCRIPT_BACKUP"), mAction, "SCRIPT_BACKUP_BACKUP_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("BACKUP [&Filegroups]", 
                EditorResources.getIcon("MENU_SCRIPT_BACKUP"), mAction, "SCRIPT_BACKUP_BACKUP_FILEGROUP_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("BACKUP [&Trans Logs]", 
                EditorResources.getIcon("MENU_SCRIPT_BACKUP"), mAction, "SCRIPT_BACKUP_BACKUP_TRANSLOG_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_BACKUP_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&RENAME", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_BACKUP_RENAME_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_BACKUP_DROP_FILEAS"));
        // The same split in the file submenu, for example SCRIPT_BACKUP_BACKUP_TRANSLOG_FILEAS.
        generateScriptMenu.addSeparator();
        generateScriptMenu.add(new AcceleratedMenuItem("BACKUP [&Complete]", 
                EditorResources.getIcon("MENU_SCRIPT_BACKUP"), mAction, "SCRIPT_BACKUP_BACKUP_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("BACKUP [&Filegroups]", 
                EditorResources.getIcon("MENU_SCRIPT_BACKUP"), mAction, "SCRIPT_BACKUP_BACKUP_FILEGROUP_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("BACKUP [&Trans Logs]", 
                EditorResources.getIcon("MENU_SCRIPT_BACKUP"), mAction, "SCRIPT_BACKUP_BACKUP_TRANSLOG_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();


        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for an alert node. It has no flags: fixed Create, Alter, Drop and Properties
     * items, then CREATE, ALTER and DROP in each scripting submenu.
     */
    public static WrappingPopupMenu buildAlertMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateAlert",
                "&Create Alert"), EditorResources.getIcon("MENU_SCHEMA_ALERT_NEW"),
                        mAction, "MANAGE_ALERT_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.AlterAlert",
                "&Alter Alert"), EditorResources.getIcon("MENU_SCHEMA_ALERT_EDIT"),
                        mAction, "MANAGE_ALERT_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropAlert",
                "&Drop Alert"), EditorResources.getIcon("MENU_SCHEMA_ALERT_DROP"),
                        mAction, "MANAGE_ALERT_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesAlert",
                "Alert &Properties"), EditorResources.getIcon("MENU_SCHEMA_ALERT_PROPERTIES"),
                        mAction, "MANAGE_ALERT_VIEW"));
        popup.addSeparator();

        // Each alert scripting submenu carries three entries, in the order CREATE, ALTER, DROP.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_ALERT_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_ALERT_ALTER"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_ALERT_DROP"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_ALERT_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_ALERT_ALTER_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_ALERT_DROP_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_ALERT_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_ALERT_ALTER_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_ALERT_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for an operator node, with the same layout as the alert menu: fixed
     * management items, then CREATE, ALTER and DROP in each scripting submenu.
     */
    public static WrappingPopupMenu buildOperatorMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateOperator",
                "&Create Operator"), EditorResources.getIcon("MENU_SCHEMA_OPERATOR_NEW"),
                        mAction, "MANAGE_OPERATOR_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.AlterOperator",
                "&Alter Operator"), EditorResources.getIcon("MENU_SCHEMA_OPERATOR_EDIT"),
                        mAction, "MANAGE_OPERATOR_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropOperator",
                "&Drop Operator"), EditorResources.getIcon("MENU_SCHEMA_OPERATOR_DROP"),
                        mAction, "MANAGE_OPERATOR_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesOperator",
                "Operator &Properties"), EditorResources.getIcon("MENU_SCHEMA_OPERATOR_PROPERTIES"),
                        mAction, "MANAGE_OPERATOR_VIEW"));
        popup.addSeparator();

        // The operator scripting commands follow the SCRIPT_OPERATOR_ prefix with the three suffix
        // variants.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_OPERATOR_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_OPERATOR_ALTER"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_OPERATOR_DROP"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_OPERATOR_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_OPERATOR_ALTER_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_OPERATOR_DROP_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_OPERATOR_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_OPERATOR_ALTER_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_OPERATOR_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a job node. After the usual management group it adds job-control and
     * history items. Its scripting submenus offer START, STOP, ENABLE and DISABLE in place of
     * CREATE and DROP, so no job scripting entry creates or drops a job.
     */
    public static WrappingPopupMenu buildJobMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateJob",
                "&Create Job"), EditorResources.getIcon("MENU_SCHEMA_JOB_NEW"),
                        mAction, "MANAGE_JOB_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.AlterJob",
                "&Alter Job"), EditorResources.getIcon("MENU_SCHEMA_JOB_EDIT"),
                        mAction, "MANAGE_JOB_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropJob",
                "&Drop Job"), EditorResources.getIcon("MENU_SCHEMA_JOB_DROP"),
                        mAction, "MANAGE_JOB_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesJob",
                "Job &Properties"), EditorResources.getIcon("MENU_SCHEMA_JOB_PROPERTIES"),
                        mAction, "MANAGE_JOB_VIEW"));
        popup.addSeparator();
        // The job-control group sends MANAGE_JOB_START, _STOP, _DISABLE and _ENABLE, using
        // TREE_CONN_* icons rather than the MENU_SCHEMA_* ones. Here Disable is listed before
        // Enable, while the scripting submenus below put ENABLE first.
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.StartJob",
                "Star&t Job"), EditorResources.getIcon("TREE_CONN_JOB_START"),
                mAction, "MANAGE_JOB_START"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.StopJob",
                "Sto&p Job"), EditorResources.getIcon("TREE_CONN_JOB_STOP"),
                mAction, "MANAGE_JOB_STOP"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DisableJob",
                "D&isable Job"), EditorResources.getIcon("TREE_CONN_JOB_DISABLE"),
                mAction, "MANAGE_JOB_DISABLE"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.EnableJob",
                "E&nable Job"), EditorResources.getIcon("TREE_CONN_JOB_ENABLE"),
                mAction, "MANAGE_JOB_ENABLE"));
        popup.addSeparator();
        // View Job History has a group of its own between two separators.
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.ViewJobHistory",
                "View Job &History"), EditorResources.getIcon("TREE_CONN_JOB_HISTORY"),
                mAction, "MANAGE_JOB_VIEWHISTORY"));
        popup.addSeparator();

        // Each scripting submenu gets four job statements, each with its own MENU_SCRIPT_* icon
        // and the plain, _NEWWIN or _FILEAS suffix.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&START", 
                EditorResources.getIcon("MENU_SCRIPT_START"), mAction, "SCRIPT_JOB_START"));
        generateScriptMenu.add(new AcceleratedMenuItem("ST&OP", 
                EditorResources.getIcon("MENU_SCRIPT_STOP"), mAction, "SCRIPT_JOB_STOP"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ENABLE", 
                EditorResources.getIcon("MENU_SCRIPT_ENABLE"), mAction, "SCRIPT_JOB_ENABLE"));
        generateScriptMenu.add(new AcceleratedMenuItem("D&ISABLE", 
                EditorResources.getIcon("MENU_SCRIPT_DISABLE"), mAction, "SCRIPT_JOB_DISABLE"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&START", 
                EditorResources.getIcon("MENU_SCRIPT_START"), mAction, "SCRIPT_JOB_START_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("ST&OP", 
                EditorResources.getIcon("MENU_SCRIPT_STOP"), mAction, "SCRIPT_JOB_STOP_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ENABLE", 
                EditorResources.getIcon("MENU_SCRIPT_ENABLE"), mAction, "SCRIPT_JOB_ENABLE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("D&ISABLE", 
                EditorResources.getIcon("MENU_SCRIPT_DISABLE"), mAction, "SCRIPT_JOB_DISABLE_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&START", 
                EditorResources.getIcon("MENU_SCRIPT_START"), mAction, "SCRIPT_JOB_START_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("ST&OP", 
                EditorResources.getIcon("MENU_SCRIPT_STOP"), mAction, "SCRIPT_JOB_STOP_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ENABLE", 
                EditorResources.getIcon("MENU_SCRIPT_ENABLE"), mAction, "SCRIPT_JOB_ENABLE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("D&ISABLE", 
                EditorResources.getIcon("MENU_SCRIPT_DISABLE"), mAction, "SCRIPT_JOB_DISABLE_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();
        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Returns a menu for a cache node. It has no flags: fixed Create, Alter, Drop and Properties
     * items, then CREATE, ALTER and DROP in each scripting submenu.
     */
    public static WrappingPopupMenu buildCacheMenu(FrameActionListener mAction, DbaToolsDatabase platform)
    {
        WrappingPopupMenu popup = new WrappingPopupMenu();

        ActionMenu generateScriptMenu = null;

        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.CreateCache",
                "&Create Cache"), EditorResources.getIcon("MENU_SCHEMA_CACHE_NEW"),
                        mAction, "MANAGE_CACHE_NEW"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.AlterCache",
                "&Alter Cache"), EditorResources.getIcon("MENU_SCHEMA_CACHE_EDIT"),
                        mAction, "MANAGE_CACHE_EDIT"));
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.DropCache",
                "&Drop Cache"), EditorResources.getIcon("MENU_SCHEMA_CACHE_DROP"),
                        mAction, "MANAGE_CACHE_DROP"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(Messages.get("initPopupManageMenus.PropertiesCache",
                "Cache &Properties"), EditorResources.getIcon("MENU_SCHEMA_CACHE_PROPERTIES"),
                        mAction, "MANAGE_CACHE_VIEW"));
        popup.addSeparator();

        // The cache scripting commands follow the SCRIPT_CACHE_ prefix with the three suffix
        // variants.
        generateScriptMenu = Menus.createScriptToWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_CACHE_CREATE"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_CACHE_ALTER"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_CACHE_DROP"));

        generateScriptMenu = Menus.createScriptToNewWindowItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_CACHE_CREATE_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_CACHE_ALTER_NEWWIN"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_CACHE_DROP_NEWWIN"));

        generateScriptMenu = Menus.createScriptToFileItem(popup);
        generateScriptMenu.add(new AcceleratedMenuItem("&CREATE", 
                EditorResources.getIcon("MENU_SCRIPT_CREATE"), mAction, "SCRIPT_CACHE_CREATE_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&ALTER", 
                EditorResources.getIcon("MENU_SCRIPT_ALTER"), mAction, "SCRIPT_CACHE_ALTER_FILEAS"));
        generateScriptMenu.add(new AcceleratedMenuItem("&DROP", 
                EditorResources.getIcon("MENU_SCRIPT_DROP"), mAction, "SCRIPT_CACHE_DROP_FILEAS"));

        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions,
                EditorResources.getIcon("MENU_SCRIPTOPTIONS"), mAction, "SCRIPT_OPTIONS"));
        popup.addSeparator();

        addCommonMenuItems(popup, mAction, platform);

        return popup;
    }

    /**
     * Appends the block that every builder above ends with: Register Server Clone, Register Server
     * and Server Properties, a Tools submenu, platform-specific entries, then the query tools. It
     * adds to the popup it is given and creates no popup itself. Calling it twice on one popup
     * appends the block twice. It starts with no separator, so callers end their own section with
     * one.
     */
    public static void addCommonMenuItems(WrappingPopupMenu pu, FrameActionListener mAction, DbaToolsDatabase platform)
    {
        // Receives the menu item returned by toolsMenu.add for object search, so that its command
        // and listener can be set afterwards.
        JMenuItem item = null;

        // add the common ones
        pu.add(new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServerClone, 
            EditorResources.getIcon("MENU_CLONESERVER"), mAction, "TREE_SCHEMA_NEW_CLONE", 
            KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, KeyEvent.SHIFT_MASK, false)));
        // Shift+Insert for clone (SHIFT_MASK is 1) and plain Insert for register (modifiers 0) are
        // two different strokes, even though both use VK_INSERT.
        pu.addSeparator();
        // Register Server sends TREE_SCHEMA_NEW; the 0 modifier means Insert with no Shift, Ctrl
        // or Alt held.
        pu.add(new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServer, 
            EditorResources.getIcon("MENU_REGSERVER"), mAction, "TREE_SCHEMA_NEW", 
            KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false)));
        // Server Properties sends TREE_SCHEMA_PROPERTIES on Alt+Enter, with ALT_MASK value 8 and
        // firing on press.
        pu.add(new AcceleratedMenuItem(ResourceStrings.menuServerServerProperties, 
            EditorResources.getIcon("MENU_PROPERTIES"), mAction, "TREE_SCHEMA_PROPERTIES", 
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_MASK, false)));

        pu.addSeparator();

        // A new Tools submenu is created on each call, so popups never share it. Its text comes
        // from the Tools key.
        ActionMenu toolsMenu = new ActionMenu(Messages.get("initPopupManageMenus.Tools", "&Tools"));
        pu.add(toolsMenu);

            // Import and Export send the context variants TOOLS_IMPORT_CTX and TOOLS_EXPORT_CTX.
            toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsImportData, 
                EditorResources.getIcon("MENU_IMPORT"), mAction, "TOOLS_IMPORT_CTX"));
            toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsExportData, 
                EditorResources.getIcon("MENU_EXPORT"), mAction, "TOOLS_EXPORT_CTX"));
    
            toolsMenu.addSeparator();
            
            {
                // Unlike the other items, object search is built with only a text and an icon. Its
                // command, TOOLS_OBJECTSEARCH_CTX, and the listener are attached through the item
                // that add returns.
                item = toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsObjectSearch, 
                    EditorResources.getIcon("MENU_OBJECTFINDER")));
                item.setActionCommand("TOOLS_OBJECTSEARCH_CTX");
                item.addActionListener(mAction);
            }
       
            toolsMenu.addSeparator();
            // The generator group holds the script, server script and ER diagram generators; only
            // the server script generator's command lacks the _CTX suffix.
            toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsScriptGenerator, 
                EditorResources.getIcon("MENU_SCRIPTGENERATOR"), mAction, "TOOLS_SCRIPTGENERATOR_CTX"));
            toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsServerScriptGenerator, 
                EditorResources.getIcon("MENU_SERVER_SCRIPTGENERATOR"), mAction, "TOOLS_SERVER_SCRIPTGENERATOR"));
            toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsErDiagramGenerator, 
                EditorResources.getIcon("MENU_ERDIAGRAMGENERATOR"), mAction, "TOOLS_ERDIAGRAMGENERATOR_CTX"));

            // Receives the platform and the popup itself, not the Tools submenu. It runs after
            // Tools is added and before the separator below, so anything it adds lands between
            // them.
            initPopupDbaToolsMenus.addDatabaseMenus(platform, pu, mAction);

        // Separates everything above from the query tools, which close every menu built in this
        // class.
        pu.addSeparator();
        
        // Query Analyzer is bound to Ctrl+Q. CTRL_MASK is 2, and the stroke fires on press.
        pu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzer, 
            EditorResources.getIcon("MENU_ANALYZER"), mAction, "QUERY_ANALYZER", 
            KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK, false)));
        // Query Analyzer As sends QUERY_ANALYZER_AS and has no keystroke.
        pu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerAs, 
            EditorResources.getIcon("MENU_ANALYZER_AS"), mAction, "QUERY_ANALYZER_AS"));
        // CTRL_MASK + SHIFT_MASK is 2 + 1 = 3, meaning Ctrl+Shift+W. The sum equals a bitwise OR
        // only because the two masks are distinct single bits; adding the same mask twice would
        // yield a different modifier.
        pu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerWindow, 
            EditorResources.getIcon("MENU_ANALYZERWINDOW"), mAction, "QUERY_ANALYZERWINDOW", 
            KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK+InputEvent.SHIFT_MASK, false)));
        // The query builder item sends TOOLS_QUERYBUILDER_CTX and is the last item appended to
        // every popup.
        pu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsQueryBuilder, 
            EditorResources.getIcon("MENU_QUERYBUILDER"), mAction, "TOOLS_QUERYBUILDER_CTX"));

    }
}
