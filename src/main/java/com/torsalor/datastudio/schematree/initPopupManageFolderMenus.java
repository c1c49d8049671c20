/*
 * Builds the right-click popup menus for folder nodes in a schema tree. Each public builder makes
 * a new WrappingPopupMenu and may put one "create" item at the top, followed by a separator. It
 * then calls addCommonItems, which appends the shared entries, so a create item always sits above
 * them. Every item is tied to the given FrameActionListener by an action command string, and that
 * string is all the handler receives to tell the entries apart. The DbaToolsDatabase value picks
 * the label and icon in some builders and is passed on to initPopupDbaToolsMenus.addDatabaseMenus.
 * No state is kept between calls.
 */
package com.torsalor.datastudio.schematree;

import java.awt.event.InputEvent;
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

/**
 * Holds only static builders and declares no fields, so two menus built back to back share no item
 * objects and can be shown independently.
 */
public final class initPopupManageFolderMenus
{
  /**
   * Adds a create entry only when include_new is true; otherwise the menu starts directly with the
   * common items. nodeName fills the {0} placeholder of the label, so a node named "Logins" gives
   * a label built from "&Create {0}" with "Logins" substituted.
   */
  public static WrappingPopupMenu buildUserMenu(FrameActionListener frame, String nodeName, boolean include_new,
      DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    // Starts as null but is assigned in both branches below before it is added, so no null item
    // reaches the menu.
    AcceleratedMenuItem acceleratedmenuitem = null;
    if (include_new)
    {
      // Sybase and SQL Server get the login wording and login icon; every other database gets the
      // user wording. Both branches send the same command, MANAGE_SERVERUSER_NEW, so the handler
      // cannot tell which label was clicked.
      if(db == DbaToolsDatabase.SYBASE || db == DbaToolsDatabase.SQLSERVER)
      {
        acceleratedmenuitem = new AcceleratedMenuItem(
            Messages.getFormatted("initPopupManageFolderMenus.CreateLogin", "&Create {0}", nodeName), EditorResources.getIcon("MENU_SCHEMA_LOGIN_NEW"),
            frame, "MANAGE_SERVERUSER_NEW");
      }
      else
      {
        acceleratedmenuitem = new AcceleratedMenuItem(
          Messages.getFormatted("initPopupManageFolderMenus.CreateUser", "&Create {0}", nodeName), EditorResources.getIcon("MENU_SCHEMA_USER_NEW"),
          frame, "MANAGE_SERVERUSER_NEW");
      }
      menu.add(acceleratedmenuitem);
      menu.addSeparator();
    }
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * The create entry is added only when isServerRoles is true and canModify is false. With any
   * other combination of the two flags the menu holds just the common items.
   */
  public static WrappingPopupMenu buildRoleMenu(FrameActionListener frame, 
                                                String nodeName, 
                                                boolean canModify, 
                                                boolean isServerRoles, 
                                                DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = null;
    if (isServerRoles && !canModify)
    {   
      // As in buildUserMenu, only the label and icon depend on the database. Both branches emit
      // MANAGE_SERVERROLE_NEW.
      if(db == DbaToolsDatabase.SYBASE || db == DbaToolsDatabase.SQLSERVER)
      {
		    acceleratedmenuitem = new AcceleratedMenuItem(
		        Messages.getFormatted("initPopupManageFolderMenus.CreateServerRole", "&Create {0}", nodeName), EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_NEW"),
		        frame, "MANAGE_SERVERROLE_NEW");
      }
      else
      {
        acceleratedmenuitem = new AcceleratedMenuItem(
          Messages.getFormatted("initPopupManageFolderMenus.CreateRole", "&Create {0}", nodeName), EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"),
          frame, "MANAGE_SERVERROLE_NEW");
      }
      menu.add(acceleratedmenuitem);
      menu.addSeparator();
    }
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * Needs both canModify and a Sybase or SQL Server database before it adds the create entry. For
   * any other database, even when modification is allowed, neither the item nor its separator is
   * added, so the menu opens with the common items.
   */
  public static WrappingPopupMenu buildRemoteServerMenu(FrameActionListener frame, String nodeName, boolean canModify, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = null;
    if (canModify)
    {   
      if(db == DbaToolsDatabase.SYBASE || db == DbaToolsDatabase.SQLSERVER)
      {
        acceleratedmenuitem = new AcceleratedMenuItem(
          Messages.getFormatted("initPopupManageFolderMenus.CreateRemoteServer", "&Create {0}", nodeName), EditorResources.getIcon("MENU_SCHEMA_REMOTE_SERVER_NEW"),
          frame, "MANAGE_REMOTESERVER_NEW");
        menu.add(acceleratedmenuitem);
        // Sits inside the database check so that a menu with no create entry does not start with a
        // separator.
        menu.addSeparator();
      }
    }
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * Same gating as buildRemoteServerMenu, and the item sends MANAGE_LINKEDSERVER_NEW. Its default
   * label places the placeholder after "Linked", so nodeName "Servers" reads as a linked-servers
   * label rather than a plain create label.
   */
  public static WrappingPopupMenu buildLinkedServerMenu(FrameActionListener frame, String nodeName, boolean canModify, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = null;
    if (canModify)
    {   
      if(db == DbaToolsDatabase.SYBASE || db == DbaToolsDatabase.SQLSERVER)
      {
        acceleratedmenuitem = new AcceleratedMenuItem(
          Messages.getFormatted("initPopupManageFolderMenus.CreateLinkedServer", "Create &Linked {0}", nodeName), EditorResources.getIcon("MENU_SCHEMA_LINKED_SERVER_NEW"),
          frame, "MANAGE_LINKEDSERVER_NEW");
        menu.add(acceleratedmenuitem);
        menu.addSeparator();
      }
    }
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * Always adds the create entry with a fixed label and no placeholder; db is used only for the
   * common items.
   */
  public static WrappingPopupMenu buildProfileMenu(FrameActionListener frame, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateProfile", "&Create Profile"),
      EditorResources.getIcon("MENU_SCHEMA_PROFILE_NEW"), frame, "MANAGE_SERVERPROFILE_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * Always offers the create entry, unlike the user and role builders, and formats nodeName into
   * its label.
   */
  public static WrappingPopupMenu buildTablespaceMenu(FrameActionListener frame,
      String nodeName, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.getFormatted("initPopupManageFolderMenus.CreateTablespace", "&Create {0}", nodeName),
      EditorResources.getIcon("MENU_SCHEMA_TABLESPACE_NEW"), frame, "MANAGE_TABLESPACE_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }
  
  /**
   * Same shape as buildTablespaceMenu: an unconditional create item named from nodeName, then the
   * common items.
   */
  public static WrappingPopupMenu buildBufferPoolMenu(FrameActionListener frame, String nodeName, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.getFormatted("initPopupManageFolderMenus.CreateBufferPool", "&Create {0}", nodeName), 
      EditorResources.getIcon("MENU_SCHEMA_BUFFERPOOL_NEW"), frame, "MANAGE_BUFFERPOOL_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * Same shape again, sending MANAGE_DATAFILE_NEW.
   */
  public static WrappingPopupMenu buildDatafileMenu(FrameActionListener frame, String nodeName, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.getFormatted("initPopupManageFolderMenus.CreateDatafile", "&Create {0}", nodeName), EditorResources.getIcon("MENU_SCHEMA_DATAFILE_NEW"), 
      frame, "MANAGE_DATAFILE_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * Fixed label with no nodeName parameter, so the text does not follow the folder's display name.
   */
  public static WrappingPopupMenu buildDatabaseDeviceMenu(FrameActionListener frame, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateDatabaseDevice", "&Create Database Device"), 
      EditorResources.getIcon("MENU_SCHEMA_DBDEVICE_NEW"), frame, "MANAGE_DATABASEDEVICE_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * Uses the same icon key as buildBackupMenu, MENU_SCHEMA_BACKUPDEV_NEW, but a different command,
   * MANAGE_DUMPDEVICE_NEW. The two entries look alike and reach different handlers.
   */
  public static WrappingPopupMenu buildDumpDeviceMenu(FrameActionListener frame, 
                                               DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateDumpDevice", "&Create Dump Device"), 
      EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_NEW"), frame, "MANAGE_DUMPDEVICE_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * Fixed label, and the item sends MANAGE_ROLLBACKSEGMENT_NEW.
   */
  public static WrappingPopupMenu buildRollbackSegmentMenu(FrameActionListener frame, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateRollbackSegment", "&Create Rollback Segment"), 
      EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_NEW"), frame, "MANAGE_ROLLBACKSEGMENT_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }
  
  /**
   * Fixed label, and the item sends MANAGE_REDOLOG_NEW.
   */
  public static WrappingPopupMenu buildRedoLogMenu(FrameActionListener frame, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateRedoLog", "&Create Redo Log"), 
      EditorResources.getIcon("MENU_SCHEMA_REDOLOG_NEW"), frame, "MANAGE_REDOLOG_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * For folders with nothing to create. There is no leading separator, so the first entry is the
   * clone-register item.
   */
  public static WrappingPopupMenu buildCommonMenu(FrameActionListener frame, 
                                                  DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    addCommonItems(menu, frame, db);
    return menu;
  }

  /**
   * Shares its icon with the dump-device menu. Only the command string, MANAGE_BACKUP_NEW,
   * separates the two actions.
   */
  public static WrappingPopupMenu buildBackupMenu(FrameActionListener frame, 
                                           DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateBackup", "&Create Backup"), 
      EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_NEW"), frame, "MANAGE_BACKUP_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }
  
  /**
   * Fixed label, and the item sends MANAGE_ALERT_NEW.
   */
  public static WrappingPopupMenu buildAlertMenu(FrameActionListener frame, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateAlert", "&Create Alert"), 
      EditorResources.getIcon("MENU_SCHEMA_ALERT_NEW"), frame, "MANAGE_ALERT_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }
  
  /**
   * Fixed label, and the item sends MANAGE_OPERATOR_NEW.
   */
  public static WrappingPopupMenu buildOperatorMenu(FrameActionListener frame, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateOperator", "&Create Operator"), 
      EditorResources.getIcon("MENU_SCHEMA_OPERATOR_NEW"), frame, "MANAGE_OPERATOR_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }
  
  /**
   * Fixed label, and the item sends MANAGE_JOB_NEW.
   */
  public static WrappingPopupMenu buildJobMenu(FrameActionListener frame, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateJob", "&Create Job"), 
      EditorResources.getIcon("MENU_SCHEMA_JOB_NEW"), frame, "MANAGE_JOB_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }
  
  /**
   * Fixed label, and the item sends MANAGE_CACHE_NEW.
   */
  public static WrappingPopupMenu buildCacheMenu(FrameActionListener frame, DbaToolsDatabase db)
  {
    WrappingPopupMenu menu = new WrappingPopupMenu();
    AcceleratedMenuItem acceleratedmenuitem = 
      new AcceleratedMenuItem(Messages.get("initPopupManageFolderMenus.CreateCache", "&Create Cache"), 
      EditorResources.getIcon("MENU_SCHEMA_CACHE_NEW"), frame, "MANAGE_CACHE_NEW");
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    addCommonItems(menu, frame, db);
    return menu;
  }

  // Items shared by every folder popup menu
  public static void addCommonItems(WrappingPopupMenu menu,
      FrameActionListener frame, DbaToolsDatabase db)
  {
    // Appends in a fixed order: register and properties, the Tools submenu, the database-specific
    // entries, the query entries and finally Refresh. Both locals are reused for each new item,
    // and only the latest value matters.
    AcceleratedMenuItem acceleratedmenuitem = null;
    JMenuItem jmenuitem = null;
    
    // Shift+Insert is shown as this item's accelerator. The false argument makes the keystroke
    // fire on key press rather than on release.
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServerClone, EditorResources.getIcon("MENU_CLONESERVER"), 
                                  frame, "TREE_SCHEMA_NEW_CLONE", 
                                  KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK, false));
    menu.add(acceleratedmenuitem);
    menu.addSeparator();

    // Plain Insert, with modifiers 0, so it is a separate keystroke from the Shift+Insert clone
    // entry above.
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServer, EditorResources.getIcon("MENU_REGSERVER"), 
                                  frame, "TREE_SCHEMA_NEW", 
                                  KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false));
    menu.add(acceleratedmenuitem);
    
    // Alt+Enter opens properties. The separator after it closes the register and properties group.
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuServerServerProperties, EditorResources.getIcon("MENU_PROPERTIES"), 
                                  frame, "TREE_SCHEMA_PROPERTIES", 
                                  KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK, false));
    menu.add(acceleratedmenuitem);
    menu.addSeparator();
    
    // The Tools submenu is attached to the popup first and filled afterwards. Its entries go into
    // actionmenu, not into menu, so they appear only inside the submenu.
    ActionMenu actionmenu  = new ActionMenu(Messages.get("initPopupManageFolderMenus.Tools","&Tools"));
    menu.add(actionmenu);
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuToolsImportData, EditorResources.getIcon("MENU_IMPORT"), 
                                  frame, "TOOLS_IMPORT_CTX");
    actionmenu.add(acceleratedmenuitem);
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuToolsExportData, EditorResources.getIcon("MENU_EXPORT"), 
                                  frame, "TOOLS_EXPORT_CTX");
    actionmenu.add(acceleratedmenuitem);
    
    actionmenu.addSeparator();
    // Built with the two-argument constructor, which takes no listener or command. The command and
    // the listener are set afterwards on the item that add returns, and without those two calls
    // the item would send nothing to the frame.
    jmenuitem = actionmenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsObjectSearch, EditorResources.getIcon("MENU_OBJECTFINDER")));
    jmenuitem.setActionCommand("TOOLS_OBJECTSEARCH_CTX");
    jmenuitem.addActionListener(frame);

    actionmenu.addSeparator();
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuToolsScriptGenerator, EditorResources.getIcon("MENU_SCRIPTGENERATOR"), 
                                  frame, "TOOLS_SCRIPTGENERATOR_CTX");
    actionmenu.add(acceleratedmenuitem);
    // Its command has no _CTX suffix, unlike the other Tools entries. The handler must match this
    // exact string.
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuToolsServerScriptGenerator, EditorResources.getIcon("MENU_SERVER_SCRIPTGENERATOR"), 
                                  frame, "TOOLS_SERVER_SCRIPTGENERATOR");
    actionmenu.add(acceleratedmenuitem);
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuToolsErDiagramGenerator, EditorResources.getIcon("MENU_ERDIAGRAMGENERATOR"), 
                                  frame, "TOOLS_ERDIAGRAMGENERATOR_CTX");
    actionmenu.add(acceleratedmenuitem);
    
    // Inserts database-specific entries for db at this point, after the Tools submenu and before
    // the query group. Moving this call changes where they appear in every folder menu.
    initPopupDbaToolsMenus.addDatabaseMenus(db, menu, frame);

    // Separates whatever addDatabaseMenus appended from the query group.
    menu.addSeparator();
    // Ctrl+Q is the accelerator for the query analyzer.
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzer, EditorResources.getIcon("MENU_ANALYZER"), 
                                  frame, "QUERY_ANALYZER", 
                                  KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK, false));
    menu.add(acceleratedmenuitem);
    
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerAs, EditorResources.getIcon("MENU_ANALYZER_AS"), 
                                  frame, "QUERY_ANALYZER_AS");
    menu.add(acceleratedmenuitem);
    
    // The modifiers are combined with bitwise OR, giving Ctrl+Shift+W.
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerWindow, EditorResources.getIcon("MENU_ANALYZERWINDOW"), 
                                  frame, "QUERY_ANALYZERWINDOW", 
                                  KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, false));
    menu.add(acceleratedmenuitem);
    
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuToolsQueryBuilder, EditorResources.getIcon("MENU_QUERYBUILDER"), 
                                  frame, "TOOLS_QUERYBUILDER_CTX");
    menu.add(acceleratedmenuitem);
    // Closes the query group, so Refresh stands alone as the last entry.
    menu.addSeparator();

    // F5 with no modifiers. This is the final item and no separator follows it, so the menu never
    // ends with a separator.
    acceleratedmenuitem  = new AcceleratedMenuItem(ResourceStrings.menuServerRefresh, EditorResources.getIcon("MENU_REFRESH"), 
                                  frame, "TREE_REFRESH", 
                                  KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
    menu.add(acceleratedmenuitem);
  }

}
