/*
 * Builds the right-click popup menus of a database schema tree, with one static builder per kind
 * of object plus two for nodes of the tree itself. An object builder makes a new
 * WrappingPopupMenu, may add top-level create, alter, drop and properties items, then fills three
 * script submenus from Menus in the order window, new window, file. Entries in those three
 * submenus share a command string and differ only by no suffix, _NEWWIN or _FILEAS. Boolean
 * parameters pick which entries appear, and each object builder ends with a separator and
 * addCommonMenuItems.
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
import app.ui.OpenSelectedAction;
import app.ui.PlatformUtils;
import app.ui.ProductSettings;
import app.ui.ResourceStrings;
import app.ui.SearchFilesDialog;
import app.ui.VersionControlUpdateAction;
import app.ui.VersionControlMenu;
import app.ui.WrappingPopupMenu;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

/**
 * Holds only static members. Each builder returns a newly built menu, so no menu is cached or
 * shared between two popups. Any change to the static flags or product settings therefore shows up
 * in the next menu built.
 */
public final class initPopupSchemaMenus {
   /**
    * These switches are public and non-final, so any code may reassign them at run time. They
    * start out true, and because they are static one assignment applies to the whole program.
    */
   public static boolean showCreateOptions = true;
   public static boolean showAlterOptions = true;
   public static boolean showDropOptions = true;
   public static boolean showPropertiesOptions = true;
   public static boolean showScriptOptions = true;
   public static boolean showToolOptions = true;
   /**
    * Starts false, which makes buildSchemaMenu skip its create, drop and properties block and open
    * straight on the script submenus. It is read on each build, so setting it true affects only
    * menus built after that.
    */
   public static boolean showSchemaSection = false;

   /**
    * The column menu has no top-level items and opens directly on the three script submenus. Each
    * submenu always holds CREATE, then ALTER when canAlter is true and DROP when canDrop is true,
    * in that order. With both flags false, each submenu holds just CREATE. The database argument
    * reaches only addCommonMenuItems.
    */
   public static WrappingPopupMenu buildColumnMenu(FrameActionListener listener, boolean canAlter, boolean canDrop, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      // Menus.createScriptToWindowItem is handed the parent menu and returns the ActionMenu that
      // the next lines fill. The plain command strings used here, such as
      // SCRIPT_TABLE_COLUMN_CREATE, are repeated with a suffix in the two later submenus, so a new
      // script action needs adding in all three places to keep them alike.
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLE_COLUMN_CREATE"));
      if (canAlter) {
         scriptMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TABLE_COLUMN_ALTER"));
      }

      // The canAlter and canDrop tests are written out again for each submenu rather than decided
      // once. Changing the condition in one place without the other two would make the three
      // submenus list different statements.
      if (canDrop) {
         scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TABLE_COLUMN_DROP"));
      }

      // Holds the same entries as the window submenu, with commands ending in _NEWWIN. For
      // example, SCRIPT_TABLE_COLUMN_ALTER becomes SCRIPT_TABLE_COLUMN_ALTER_NEWWIN, and that
      // exact string is the one passed alongside the listener.
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLE_COLUMN_CREATE_NEWWIN"));
      if (canAlter) {
         newWindowMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TABLE_COLUMN_ALTER_NEWWIN"));
      }

      if (canDrop) {
         newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TABLE_COLUMN_DROP_NEWWIN"));
      }

      // File variant: the same entries with commands ending in _FILEAS, for example
      // SCRIPT_TABLE_COLUMN_DROP_FILEAS when canDrop is true.
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLE_COLUMN_CREATE_FILEAS"));
      if (canAlter) {
         fileMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TABLE_COLUMN_ALTER_FILEAS"));
      }

      if (canDrop) {
         fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TABLE_COLUMN_DROP_FILEAS"));
      }

      // The separator divides the column-specific items from the shared block. addCommonMenuItems
      // appends to the end of menu, so it has to be the last call here or later items would land
      // below the common section.
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * Create, Alter and Drop Table are always added, then Edit Table Data, Table Properties and the
    * script submenus. canCreateFull adds a CREATE (Full) script entry after CREATE, and canGrant
    * adds a separated GRANT and REVOKE pair at the end of each submenu. With both flags true, each
    * script submenu holds 11 entries and 2 separators; with both false, it holds 8 entries and 1
    * separator.
    */
   public static WrappingPopupMenu buildTableMenu(FrameActionListener listener, boolean canCreateFull, DbaToolsDatabase database, boolean canGrant) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      // Top-level labels go through Messages.get with a key under initPopupSchemaMenus and a
      // literal label. The script submenu entries differ: their SQL keyword labels are passed
      // straight to the item.
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateTable", "&Create Table"), EditorResources.getIcon("MENU_SCHEMA_TABLE_NEW"), listener, "SCHEMA_TABLE_NEW"));
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterTable", "&Alter Table"), EditorResources.getIcon("MENU_SCHEMA_TABLE_EDIT"), listener, "SCHEMA_TABLE_EDIT"));
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropTable", "&Drop Table"), EditorResources.getIcon("MENU_SCHEMA_TABLE_DROP"), listener, "SCHEMA_TABLE_DROP"));
      menu.addSeparator();
      // Edit Table Data sits alone between two separators. Its command, EDIT_TABLE_DATA, carries
      // neither the SCHEMA_ nor the SCRIPT_ prefix used by the items around it.
      menu.add(
         new AcceleratedMenuItem(
            Messages.get("initPopupSchemaMenus.EditTableData", "&Edit Table Data (Top 1000)"), EditorResources.getIcon("MENU_EDIT_TABLEDATA"), listener, "EDIT_TABLE_DATA"
         )
      );
      menu.addSeparator();
      // The properties entry sends SCHEMA_TABLE_VIEW and uses the shared MENU_PROPERTIES icon.
      // Every properties entry in this class uses that icon except those for databases, roles and
      // users, which have their own.
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesTable", "Table &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_TABLE_VIEW"));
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      // S&ELECT (*) and &SELECT both script a select. The & sits on E in the first label and on S
      // in the second, so the two mark different letters. SELECT (*) sends
      // SCRIPT_TABLE_SELECT_STAR, while plain SELECT sends SCRIPT_TABLE_SELECT.
      scriptMenu.add(new AcceleratedMenuItem("S&ELECT (*)", EditorResources.getIcon("MENU_AUTO_SELECTSTARSTMT"), listener, "SCRIPT_TABLE_SELECT_STAR"));
      scriptMenu.add(new AcceleratedMenuItem("&SELECT", EditorResources.getIcon("MENU_AUTO_SELECTSTMT"), listener, "SCRIPT_TABLE_SELECT"));
      // The INSERT, UPDATE and DELETE commands leave out the TABLE part: SCRIPT_INSERT rather than
      // SCRIPT_TABLE_INSERT. Code that matches these strings must use them exactly as written
      // here.
      scriptMenu.add(new AcceleratedMenuItem("&INSERT", EditorResources.getIcon("MENU_AUTO_INSERTSTMT"), listener, "SCRIPT_INSERT"));
      scriptMenu.add(new AcceleratedMenuItem("&UPDATE", EditorResources.getIcon("MENU_AUTO_UPDATESTMT"), listener, "SCRIPT_UPDATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DELETE", EditorResources.getIcon("MENU_AUTO_DELETESTMT"), listener, "SCRIPT_DELETE"));
      // This separator splits the data statements above from the definition statements below. It
      // is unconditional because CREATE, ALTER and DROP always follow it in the table menu.
      scriptMenu.addSeparator();
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLE_CREATE"));
      // C&REATE (Full) reuses the CREATE icon. Its & on R keeps it from marking the same C as the
      // plain CREATE entry just above.
      if (canCreateFull) {
         scriptMenu.add(new AcceleratedMenuItem("C&REATE (Full)", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLE_CREATEFULL"));
      }

      scriptMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TABLE_ALTER"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TABLE_DROP"));
      // The separator sits inside the canGrant test. When grants are off, DROP therefore ends the
      // submenu with no trailing separator.
      if (canGrant) {
         scriptMenu.addSeparator();
         scriptMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_TABLE_PERMISSIONS_GRANT"));
         scriptMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_TABLE_PERMISSIONS_REVOKE"));
      }

      // This is the new-window copy of the table script list. Each command gains _NEWWIN, for
      // example SCRIPT_TABLE_SELECT_STAR_NEWWIN, and the same canCreateFull and canGrant tests
      // decide the optional rows.
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("S&ELECT (*)", EditorResources.getIcon("MENU_AUTO_SELECTSTARSTMT"), listener, "SCRIPT_TABLE_SELECT_STAR_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&SELECT", EditorResources.getIcon("MENU_AUTO_SELECTSTMT"), listener, "SCRIPT_TABLE_SELECT_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&INSERT", EditorResources.getIcon("MENU_AUTO_INSERTSTMT"), listener, "SCRIPT_INSERT_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&UPDATE", EditorResources.getIcon("MENU_AUTO_UPDATESTMT"), listener, "SCRIPT_UPDATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DELETE", EditorResources.getIcon("MENU_AUTO_DELETESTMT"), listener, "SCRIPT_DELETE_NEWWIN"));
      newWindowMenu.addSeparator();
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLE_CREATE_NEWWIN"));
      if (canCreateFull) {
         newWindowMenu.add(new AcceleratedMenuItem("C&REATE (Full)", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLE_CREATEFULL_NEWWIN"));
      }

      newWindowMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TABLE_ALTER_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TABLE_DROP_NEWWIN"));
      if (canGrant) {
         newWindowMenu.addSeparator();
         newWindowMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_TABLE_PERMISSIONS_GRANT_NEWWIN"));
         newWindowMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_TABLE_PERMISSIONS_REVOKE_NEWWIN"));
      }

      // In the file copy, each command gains _FILEAS, for example SCRIPT_TABLE_CREATEFULL_FILEAS
      // when canCreateFull is true. Its order of rows and separators matches the two submenus
      // above, line for line.
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("S&ELECT (*)", EditorResources.getIcon("MENU_AUTO_SELECTSTARSTMT"), listener, "SCRIPT_TABLE_SELECT_STAR_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&SELECT", EditorResources.getIcon("MENU_AUTO_SELECTSTMT"), listener, "SCRIPT_TABLE_SELECT_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&INSERT", EditorResources.getIcon("MENU_AUTO_INSERTSTMT"), listener, "SCRIPT_INSERT_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&UPDATE", EditorResources.getIcon("MENU_AUTO_UPDATESTMT"), listener, "SCRIPT_UPDATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DELETE", EditorResources.getIcon("MENU_AUTO_DELETESTMT"), listener, "SCRIPT_DELETE_FILEAS"));
      fileMenu.addSeparator();
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLE_CREATE_FILEAS"));
      if (canCreateFull) {
         fileMenu.add(new AcceleratedMenuItem("C&REATE (Full)", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLE_CREATEFULL_FILEAS"));
      }

      fileMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TABLE_ALTER_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TABLE_DROP_FILEAS"));
      if (canGrant) {
         fileMenu.addSeparator();
         fileMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_TABLE_PERMISSIONS_GRANT_FILEAS"));
         fileMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_TABLE_PERMISSIONS_REVOKE_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * canEdit gates only the top-level Alter View item. canAlter and canReplace gate the ALTER and
    * CREATE OR REPLACE script entries, so a caller can allow one without the others. Create View,
    * Drop View and View Properties are always present. With canAlter and canReplace both true, the
    * script order is SELECT, separator, CREATE, ALTER, CREATE OR REPLACE, DROP.
    */
   public static WrappingPopupMenu buildViewMenu(FrameActionListener listener, boolean canEdit, boolean canAlter, boolean canReplace, DbaToolsDatabase database, boolean canGrant) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateView", "&Create View"), EditorResources.getIcon("MENU_SCHEMA_VIEW_NEW"), listener, "SCHEMA_VIEW_NEW"));
      if (canEdit) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterView", "&Alter View"), EditorResources.getIcon("MENU_SCHEMA_VIEW_EDIT"), listener, "SCHEMA_VIEW_EDIT"));
      }

      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropView", "&Drop View"), EditorResources.getIcon("MENU_SCHEMA_VIEW_DROP"), listener, "SCHEMA_VIEW_DROP"));
      // View Properties sits between two separators. This gives three groups above the script
      // submenus: object actions, properties and scripts.
      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesView", "&View Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_VIEW_VIEW"));
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      // Views get only a SELECT script, without the INSERT, UPDATE and DELETE entries that tables
      // have. A separator then comes before the definition statements.
      scriptMenu.add(new AcceleratedMenuItem("&SELECT", EditorResources.getIcon("MENU_AUTO_SELECTSTMT"), listener, "SCRIPT_VIEW_SELECT"));
      scriptMenu.addSeparator();
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_VIEW_CREATE"));
      if (canAlter) {
         scriptMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_VIEW_ALTER"));
      }

      // CREATE OR &REPLACE borrows the ALTER icon. For views it comes after ALTER, while the
      // function, procedure and trigger menus put it before ALTER.
      if (canReplace) {
         scriptMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_VIEW_REPLACE"));
      }

      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_VIEW_DROP"));
      // canGrant appends SCRIPT_VIEW_PERMISSIONS_GRANT and SCRIPT_VIEW_PERMISSIONS_REVOKE after
      // their own separator. When it is false, the submenu ends at DROP.
      if (canGrant) {
         scriptMenu.addSeparator();
         scriptMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_VIEW_PERMISSIONS_GRANT"));
         scriptMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_VIEW_PERMISSIONS_REVOKE"));
      }

      // New-window copy for views: the four optional rows follow the same flags, and each command
      // gains _NEWWIN.
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&SELECT", EditorResources.getIcon("MENU_AUTO_SELECTSTMT"), listener, "SCRIPT_VIEW_SELECT_NEWWIN"));
      newWindowMenu.addSeparator();
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_VIEW_CREATE_NEWWIN"));
      if (canAlter) {
         newWindowMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_VIEW_ALTER_NEWWIN"));
      }

      if (canReplace) {
         newWindowMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_VIEW_REPLACE_NEWWIN"));
      }

      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_VIEW_DROP_NEWWIN"));
      if (canGrant) {
         newWindowMenu.addSeparator();
         newWindowMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_VIEW_PERMISSIONS_GRANT_NEWWIN"));
         newWindowMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_VIEW_PERMISSIONS_REVOKE_NEWWIN"));
      }

      // File copy for views, with _FILEAS commands. For example, canReplace true adds
      // SCRIPT_VIEW_REPLACE_FILEAS between the ALTER row, when present, and the DROP row.
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&SELECT", EditorResources.getIcon("MENU_AUTO_SELECTSTMT"), listener, "SCRIPT_VIEW_SELECT_FILEAS"));
      fileMenu.addSeparator();
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_VIEW_CREATE_FILEAS"));
      if (canAlter) {
         fileMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_VIEW_ALTER_FILEAS"));
      }

      if (canReplace) {
         fileMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_VIEW_REPLACE_FILEAS"));
      }

      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_VIEW_DROP_FILEAS"));
      if (canGrant) {
         fileMenu.addSeparator();
         fileMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_VIEW_PERMISSIONS_GRANT_FILEAS"));
         fileMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_VIEW_PERMISSIONS_REVOKE_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * canEdit gates Alter Function, and canEditInEditor together with ProductSettings.isValid()
    * gates the editor entry. canDebug gates the debugger entry, while canReplace, canAlter,
    * canExecute, canExecuteBind and canGrant gate the optional script rows. Create Function, Drop
    * Function and Function Properties are added whatever the flags say.
    */
   public static WrappingPopupMenu buildFunctionMenu(
      FrameActionListener listener, boolean canEdit, boolean canAlter, boolean canReplace, boolean canExecute, boolean canExecuteBind, boolean canEditInEditor, boolean canDebug, DbaToolsDatabase database, boolean canGrant
   ) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      // Only Alter depends on a flag among these three, so a function can be offered for dropping
      // while its Alter item is absent.
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateFunction", "&Create Function"), EditorResources.getIcon("MENU_SCHEMA_FUNCTION_NEW"), listener, "SCHEMA_FUNCTION_NEW"));
      if (canEdit) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterFunction", "&Alter Function"), EditorResources.getIcon("MENU_SCHEMA_FUNCTION_EDIT"), listener, "SCHEMA_FUNCTION_EDIT"));
      }

      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropFunction", "&Drop Function"), EditorResources.getIcon("MENU_SCHEMA_FUNCTION_DROP"), listener, "SCHEMA_FUNCTION_DROP"));
      // Both conditions must hold. Because && short-circuits, ProductSettings.isValid() is not
      // even called when canEditInEditor is false. The item sends PROCEDURE_EDITOR, the same
      // string the procedure and package menus use, so the command alone does not tell which kind
      // of object it came from.
      if (canEditInEditor && ProductSettings.isValid()) {
         menu.addSeparator();
         menu.add(
            new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.EditInFunctionEditor", "&Edit in Function Editor"), EditorResources.getIcon("MENU_PROCEDITOR"), listener, "PROCEDURE_EDITOR")
         );
      }

      // canDebug brings its own leading separator. With both the editor and debugger entries
      // present, two separated single-item groups follow Drop Function. PROCEDURE_DEBUGGER is also
      // shared with the procedure and package menus.
      if (canDebug) {
         menu.addSeparator();
         menu.add(
            new AcceleratedMenuItem(
               Messages.get("initPopupSchemaMenus.DebugInFunctionDebugger", "Debu&g in Function Debugger"), EditorResources.getIcon("MENU_PROCDEBUGGER"), listener, "PROCEDURE_DEBUGGER"
            )
         );
      }

      // This separator is unconditional. It closes off whatever the editor and debugger blocks
      // added, before Function Properties.
      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.FunctionProperties", "Function &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_FUNCTION_VIEW"));
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_FUNCTION_CREATE"));
      // For functions, CREATE OR REPLACE comes before ALTER. With canReplace and canAlter both
      // true, the rows read CREATE, CREATE OR REPLACE, ALTER, DROP.
      if (canReplace) {
         scriptMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_FUNCTION_REPLACE"));
      }

      if (canAlter) {
         scriptMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_FUNCTION_ALTER"));
      }

      // DROP is unconditional for functions. In the trigger and column menus, by contrast, it
      // depends on canDrop.
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_FUNCTION_DROP"));
      // One separator is added if either execute entry follows. With canExecute false and
      // canExecuteBind true, the submenu shows a separator and then EXECUTE BIND alone. With both
      // false, no separator is left hanging after DROP.
      if (canExecute || canExecuteBind) {
         scriptMenu.addSeparator();
      }

      if (canExecute) {
         scriptMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_FUNCTION_EXECUTE"));
      }

      if (canExecuteBind) {
         // EXECUTE &BIND uses its own MENU_SCRIPT_EXECUTE_BIND icon rather than the EXECUTE icon.
         // It sends SCRIPT_FUNCTION_EXECUTE_BIND.
         scriptMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_FUNCTION_EXECUTE_BIND"));
      }

      // Grants come last, after any execute rows, in their own separated group.
      if (canGrant) {
         scriptMenu.addSeparator();
         scriptMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_FUNCTION_PERMISSIONS_GRANT"));
         scriptMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_FUNCTION_PERMISSIONS_REVOKE"));
      }

      // New-window copy with _NEWWIN commands and the same separator rule for the execute rows.
      // With every flag true it holds eight entries and two separators.
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_FUNCTION_CREATE_NEWWIN"));
      if (canReplace) {
         newWindowMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_FUNCTION_REPLACE_NEWWIN"));
      }

      if (canAlter) {
         newWindowMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_FUNCTION_ALTER_NEWWIN"));
      }

      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_FUNCTION_DROP_NEWWIN"));
      if (canExecute || canExecuteBind) {
         newWindowMenu.addSeparator();
      }

      if (canExecute) {
         newWindowMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_FUNCTION_EXECUTE_NEWWIN"));
      }

      if (canExecuteBind) {
         newWindowMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_FUNCTION_EXECUTE_BIND_NEWWIN"));
      }

      if (canGrant) {
         newWindowMenu.addSeparator();
         newWindowMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_FUNCTION_PERMISSIONS_GRANT_NEWWIN"));
         newWindowMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_FUNCTION_PERMISSIONS_REVOKE_NEWWIN"));
      }

      // File copy with _FILEAS commands, for example SCRIPT_FUNCTION_EXECUTE_BIND_FILEAS when
      // canExecuteBind is true.
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_FUNCTION_CREATE_FILEAS"));
      if (canReplace) {
         fileMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_FUNCTION_REPLACE_FILEAS"));
      }

      if (canAlter) {
         fileMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_FUNCTION_ALTER_FILEAS"));
      }

      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_FUNCTION_DROP_FILEAS"));
      if (canExecute || canExecuteBind) {
         fileMenu.addSeparator();
      }

      if (canExecute) {
         fileMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_FUNCTION_EXECUTE_FILEAS"));
      }

      if (canExecuteBind) {
         fileMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_FUNCTION_EXECUTE_BIND_FILEAS"));
      }

      if (canGrant) {
         fileMenu.addSeparator();
         fileMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_FUNCTION_PERMISSIONS_GRANT_FILEAS"));
         fileMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_FUNCTION_PERMISSIONS_REVOKE_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The materialized view menu has no top-level items. Each script submenu holds exactly CREATE
    * and DROP, followed by the separator and the common block.
    */
   public static WrappingPopupMenu buildMaterializedViewMenu(
      FrameActionListener listener, boolean canEdit, boolean canAlter, boolean canReplace, boolean canExecute, boolean canExecuteBind, boolean canEditInEditor, boolean canDebug, DbaToolsDatabase database, boolean canGrant
   ) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      // Commands for materialized views use the MATVIEW stem, for example
      // SCRIPT_MATVIEW_CREATE_NEWWIN in the next submenu.
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_MATVIEW_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_MATVIEW_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_MATVIEW_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_MATVIEW_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_MATVIEW_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_MATVIEW_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * This execute-only function menu has no top-level items. Each script submenu holds EXECUTE
    * when canExecute is true and EXECUTE BIND when canExecuteBind is true, using the same
    * SCRIPT_FUNCTION_EXECUTE commands as the full function menu. The three submenus are created
    * even when both flags are false, in which case they have no entries, and the common items are
    * appended either way.
    */
   public static WrappingPopupMenu buildFunctionExecuteMenu(
      FrameActionListener listener, boolean canEdit, boolean canAlter, boolean canReplace, boolean canExecute, boolean canExecuteBind, DbaToolsDatabase database
   ) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      // No separator comes before these entries, since nothing else is placed in this submenu.
      if (canExecute) {
         scriptMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_FUNCTION_EXECUTE"));
      }

      if (canExecuteBind) {
         scriptMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_FUNCTION_EXECUTE_BIND"));
      }

      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      if (canExecute) {
         newWindowMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_FUNCTION_EXECUTE_NEWWIN"));
      }

      if (canExecuteBind) {
         newWindowMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_FUNCTION_EXECUTE_BIND_NEWWIN"));
      }

      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      if (canExecute) {
         fileMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_FUNCTION_EXECUTE_FILEAS"));
      }

      if (canExecuteBind) {
         fileMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_FUNCTION_EXECUTE_BIND_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The procedure menu has the same layout and flags as buildFunctionMenu, using
    * SCHEMA_PROCEDURE_ and SCRIPT_PROCEDURE_ commands. The editor and debugger entries send the
    * same PROCEDURE_EDITOR and PROCEDURE_DEBUGGER strings as for functions. With every flag false,
    * it still offers Create, Drop and Properties at the top, and CREATE and DROP in each script
    * submenu.
    */
   public static WrappingPopupMenu buildProcedureMenu(
      FrameActionListener listener, boolean canEdit, boolean canAlter, boolean canReplace, boolean canExecute, boolean canExecuteBind, boolean canEditInEditor, boolean canDebug, DbaToolsDatabase database, boolean canGrant
   ) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateProcedure", "&Create Procedure"), EditorResources.getIcon("MENU_SCHEMA_PROCEDURE_NEW"), listener, "SCHEMA_PROCEDURE_NEW")
      );
      if (canEdit) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterProcedure", "&Alter Procedure"), EditorResources.getIcon("MENU_SCHEMA_PROCEDURE_EDIT"), listener, "SCHEMA_PROCEDURE_EDIT"));
      }

      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropProcedure", "&Drop Procedure"), EditorResources.getIcon("MENU_SCHEMA_PROCEDURE_DROP"), listener, "SCHEMA_PROCEDURE_DROP")
      );
      // The editor entry needs canEditInEditor and ProductSettings.isValid() both true at the
      // moment the menu is built. A later change in product settings shows up only in menus built
      // afterward.
      if (canEditInEditor && ProductSettings.isValid()) {
         menu.addSeparator();
         menu.add(
            new AcceleratedMenuItem(
               Messages.get("initPopupSchemaMenus.EditInProcedureEditor", "&Edit in Procedure Editor"), EditorResources.getIcon("MENU_PROCEDITOR"), listener, "PROCEDURE_EDITOR"
            )
         );
      }

      // The debugger entry depends on canDebug alone and is not tied to ProductSettings.
      if (canDebug) {
         menu.addSeparator();
         menu.add(
            new AcceleratedMenuItem(
               Messages.get("initPopupSchemaMenus.DebugInProcedureDebugger", "Debu&g in Procedure Debugger"), EditorResources.getIcon("MENU_PROCDEBUGGER"), listener, "PROCEDURE_DEBUGGER"
            )
         );
      }

      menu.addSeparator();
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesProcedure", "Procedure &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_PROCEDURE_VIEW")
      );
      menu.addSeparator();
      // Script rows for procedures: CREATE, then CREATE OR REPLACE if canReplace, ALTER if
      // canAlter, and DROP, followed by the execute and grant groups.
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_PROCEDURE_CREATE"));
      if (canReplace) {
         scriptMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PROCEDURE_REPLACE"));
      }

      if (canAlter) {
         scriptMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PROCEDURE_ALTER"));
      }

      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_PROCEDURE_DROP"));
      // Either execute flag adds the separator. For example, canExecute true with canExecuteBind
      // false gives a separator followed by EXECUTE.
      if (canExecute || canExecuteBind) {
         scriptMenu.addSeparator();
      }

      if (canExecute) {
         scriptMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_PROCEDURE_EXECUTE"));
      }

      if (canExecuteBind) {
         scriptMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_PROCEDURE_EXECUTE_BIND"));
      }

      if (canGrant) {
         scriptMenu.addSeparator();
         scriptMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_PROCEDURE_PERMISSIONS_GRANT"));
         scriptMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_PROCEDURE_PERMISSIONS_REVOKE"));
      }

      // New-window copy for procedures, with _NEWWIN commands such as
      // SCRIPT_PROCEDURE_EXECUTE_NEWWIN.
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_PROCEDURE_CREATE_NEWWIN"));
      if (canReplace) {
         newWindowMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PROCEDURE_REPLACE_NEWWIN"));
      }

      if (canAlter) {
         newWindowMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PROCEDURE_ALTER_NEWWIN"));
      }

      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_PROCEDURE_DROP_NEWWIN"));
      if (canExecute || canExecuteBind) {
         newWindowMenu.addSeparator();
      }

      if (canExecute) {
         newWindowMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_PROCEDURE_EXECUTE_NEWWIN"));
      }

      if (canExecuteBind) {
         newWindowMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_PROCEDURE_EXECUTE_BIND_NEWWIN"));
      }

      if (canGrant) {
         newWindowMenu.addSeparator();
         newWindowMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_PROCEDURE_PERMISSIONS_GRANT_NEWWIN"));
         newWindowMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_PROCEDURE_PERMISSIONS_REVOKE_NEWWIN"));
      }

      // File copy for procedures. With every flag true, its last entry is
      // SCRIPT_PROCEDURE_PERMISSIONS_REVOKE_FILEAS.
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_PROCEDURE_CREATE_FILEAS"));
      if (canReplace) {
         fileMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PROCEDURE_REPLACE_FILEAS"));
      }

      if (canAlter) {
         fileMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PROCEDURE_ALTER_FILEAS"));
      }

      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_PROCEDURE_DROP_FILEAS"));
      if (canExecute || canExecuteBind) {
         fileMenu.addSeparator();
      }

      if (canExecute) {
         fileMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_PROCEDURE_EXECUTE_FILEAS"));
      }

      if (canExecuteBind) {
         fileMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_PROCEDURE_EXECUTE_BIND_FILEAS"));
      }

      if (canGrant) {
         fileMenu.addSeparator();
         fileMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_PROCEDURE_PERMISSIONS_GRANT_FILEAS"));
         fileMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_PROCEDURE_PERMISSIONS_REVOKE_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * This is the procedure counterpart of buildFunctionExecuteMenu. Each of the three submenus
    * holds only the execute entries, gated by canExecute and canExecuteBind, and the common block
    * follows.
    */
   public static WrappingPopupMenu buildProcedureExecuteMenu(
      FrameActionListener listener, boolean canEdit, boolean canAlter, boolean canReplace, boolean canExecute, boolean canExecuteBind, DbaToolsDatabase database
   ) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      if (canExecute) {
         scriptMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_PROCEDURE_EXECUTE"));
      }

      if (canExecuteBind) {
         scriptMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_PROCEDURE_EXECUTE_BIND"));
      }

      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      if (canExecute) {
         newWindowMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_PROCEDURE_EXECUTE_NEWWIN"));
      }

      if (canExecuteBind) {
         newWindowMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_PROCEDURE_EXECUTE_BIND_NEWWIN"));
      }

      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      if (canExecute) {
         fileMenu.add(new AcceleratedMenuItem("&EXECUTE", EditorResources.getIcon("MENU_SCRIPT_EXECUTE"), listener, "SCRIPT_PROCEDURE_EXECUTE_FILEAS"));
      }

      if (canExecuteBind) {
         fileMenu.add(new AcceleratedMenuItem("EXECUTE &BIND", EditorResources.getIcon("MENU_SCRIPT_EXECUTE_BIND"), listener, "SCRIPT_PROCEDURE_EXECUTE_BIND_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * Unlike most builders here, dropping is optional: canDrop gates both the top-level Drop
    * Trigger and every DROP script row. canEnable adds a separated Enable and Disable pair,
    * canEdit adds the Alter item, and canReplace and canAlter add the optional script rows. With
    * every flag false, each script submenu holds only CREATE.
    */
   public static WrappingPopupMenu buildTriggerMenu(FrameActionListener listener, boolean canEdit, boolean canAlter, boolean canReplace, boolean canEnable, boolean canDrop, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      // Create Trigger is the only unconditional top-level action; Alter and Drop follow their
      // flags.
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateTrigger", "&Create Trigger"), EditorResources.getIcon("MENU_SCHEMA_TRIGGER_NEW"), listener, "SCHEMA_TRIGGER_NEW"));
      if (canEdit) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterTrigger", "&Alter Trigger"), EditorResources.getIcon("MENU_SCHEMA_TRIGGER_EDIT"), listener, "SCHEMA_TRIGGER_EDIT"));
      }

      if (canDrop) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropTrigger", "&Drop Trigger"), EditorResources.getIcon("MENU_SCHEMA_TRIGGER_DROP"), listener, "SCHEMA_TRIGGER_DROP"));
      }

      // Enable and Disable are added together under one flag, so the menu never shows one without
      // the other. Their icons come from the TREE_CONN_TRIGGER_ENABLE and
      // TREE_CONN_TRIGGER_DISABLE keys rather than a MENU_ key.
      if (canEnable) {
         menu.addSeparator();
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.EnableTrigger", "&Enable Trigger"), EditorResources.getIcon("TREE_CONN_TRIGGER_ENABLE"), listener, "SCHEMA_TRIGGER_ENABLE"));
         menu.add(
            new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DiableTrigger", "Disa&ble Trigger"), EditorResources.getIcon("TREE_CONN_TRIGGER_DISABLE"), listener, "SCHEMA_TRIGGER_DISABLE")
         );
      }

      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesTrigger", "Trigger &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_TRIGGER_VIEW"));
      menu.addSeparator();
      // Trigger script rows are CREATE, then CREATE OR REPLACE, ALTER and DROP as their flags
      // allow. Triggers have no grant group.
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TRIGGER_CREATE"));
      if (canReplace) {
         scriptMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TRIGGER_REPLACE"));
      }

      if (canAlter) {
         scriptMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TRIGGER_ALTER"));
      }

      if (canDrop) {
         // canDrop gates this row as well as the top-level Drop, so the two appear together or not
         // at all.
         scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TRIGGER_DROP"));
      }

      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TRIGGER_CREATE_NEWWIN"));
      if (canReplace) {
         newWindowMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TRIGGER_REPLACE_NEWWIN"));
      }

      if (canAlter) {
         newWindowMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TRIGGER_ALTER_NEWWIN"));
      }

      if (canDrop) {
         newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TRIGGER_DROP_NEWWIN"));
      }

      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TRIGGER_CREATE_FILEAS"));
      if (canReplace) {
         fileMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TRIGGER_REPLACE_FILEAS"));
      }

      if (canAlter) {
         fileMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TRIGGER_ALTER_FILEAS"));
      }

      if (canDrop) {
         fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TRIGGER_DROP_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The constraint menu has no top-level items and no flags. Each script submenu offers only
    * CREATE and DROP, using SCRIPT_CONSTRAINT_ commands with the usual suffixes.
    */
   public static WrappingPopupMenu buildConstraintMenu(FrameActionListener listener, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_CONSTRAINT_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_CONSTRAINT_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_CONSTRAINT_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_CONSTRAINT_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_CONSTRAINT_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_CONSTRAINT_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * Create and Drop Database are always present, and Alter Database appears only when canEdit is
    * true. Properties and the CREATE and DROP scripts follow. The database argument is used only
    * by addCommonMenuItems.
    */
   public static WrappingPopupMenu buildDatabaseMenu(FrameActionListener listener, boolean canEdit, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateDatabase", "&Create Database"), EditorResources.getIcon("MENU_SCHEMA_DATABASE_NEW"), listener, "SCHEMA_DATABASE_NEW")
      );
      if (canEdit) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterDatabase", "&Alter Database"), EditorResources.getIcon("MENU_SCHEMA_DATABASE_EDIT"), listener, "SCHEMA_DATABASE_EDIT"));
      }

      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropDatabase", "&Drop Database"), EditorResources.getIcon("MENU_SCHEMA_DATABASE_DROP"), listener, "SCHEMA_DATABASE_DROP")
      );
      menu.addSeparator();
      // Database properties uses the MENU_SCHEMA_DATABASE_PROPERTIES icon rather than the shared
      // MENU_PROPERTIES one.
      menu.add(
         new AcceleratedMenuItem(
            Messages.get("initPopupSchemaMenus.PropertiesDatabase", "Database &Properties"), EditorResources.getIcon("MENU_SCHEMA_DATABASE_PROPERTIES"), listener, "SCHEMA_DATABASE_VIEW"
         )
      );
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DATABASE_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DATABASE_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DATABASE_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DATABASE_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DATABASE_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DATABASE_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * Top-level commands use the UDDT stem, such as SCHEMA_UDDT_NEW, while the script commands use
    * DATATYPE, such as SCRIPT_DATATYPE_CREATE. Both stems must be kept when matching this menu's
    * commands. canEdit gates only Alter Datatype.
    */
   public static WrappingPopupMenu buildDataTypeMenu(FrameActionListener listener, boolean canEdit, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateDataType", "&Create Datatype"), EditorResources.getIcon("MENU_SCHEMA_UDDT_NEW"), listener, "SCHEMA_UDDT_NEW")
      );
      if (canEdit) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterDataType", "&Alter Datatype"), EditorResources.getIcon("MENU_SCHEMA_UDDT_EDIT"), listener, "SCHEMA_UDDT_EDIT"));
      }

      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropDataType", "&Drop Datatype"), EditorResources.getIcon("MENU_SCHEMA_UDDT_DROP"), listener, "SCHEMA_UDDT_DROP"));
      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesDataType", "Datatype &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_UDDT_VIEW"));
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DATATYPE_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DATATYPE_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DATATYPE_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DATATYPE_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DATATYPE_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DATATYPE_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The default menu has the same shape as the datatype one: Create, Alter only under canEdit,
    * Drop, Properties, then CREATE and DROP scripts under SCRIPT_DEFAULT_.
    */
   public static WrappingPopupMenu buildDefaultMenu(FrameActionListener listener, boolean canEdit, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateDefault", "&Create Default"), EditorResources.getIcon("MENU_SCHEMA_DEFAULT_NEW"), listener, "SCHEMA_DEFAULT_NEW"));
      if (canEdit) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterDefault", "&Alter Default"), EditorResources.getIcon("MENU_SCHEMA_DEFAULT_EDIT"), listener, "SCHEMA_DEFAULT_EDIT"));
      }

      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropDefault", "&Drop Default"), EditorResources.getIcon("MENU_SCHEMA_DEFAULT_DROP"), listener, "SCHEMA_DEFAULT_DROP"));
      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesDefault", "Default &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_DEFAULT_VIEW"));
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DEFAULT_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DEFAULT_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DEFAULT_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DEFAULT_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DEFAULT_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DEFAULT_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The event menu has only script submenus, each holding CREATE and DROP, and it takes no
    * parameters besides listener and database.
    */
   public static WrappingPopupMenu buildEventMenu(FrameActionListener listener, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_EVENT_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_EVENT_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_EVENT_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_EVENT_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_EVENT_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_EVENT_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * canEdit gates Alter Index, and canCreateWithStorage adds a CREATE w/ Storage row after CREATE
    * in each submenu. canGrant appends the separated GRANT and REVOKE pair. With all three true,
    * each submenu reads CREATE, CREATE w/ Storage, DROP, separator, GRANT, REVOKE.
    */
   public static WrappingPopupMenu buildIndexMenu(FrameActionListener listener, boolean canEdit, boolean canCreateWithStorage, DbaToolsDatabase database, boolean canGrant) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateIndex", "&Create Index"), EditorResources.getIcon("MENU_SCHEMA_INDEX_NEW"), listener, "SCHEMA_INDEX_NEW"));
      if (canEdit) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterIndex", "&Alter Index"), EditorResources.getIcon("MENU_SCHEMA_INDEX_EDIT"), listener, "SCHEMA_INDEX_EDIT"));
      }

      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropIndex", "&Drop Index"), EditorResources.getIcon("MENU_SCHEMA_INDEX_DROP"), listener, "SCHEMA_INDEX_DROP"));
      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesIndex", "Index &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_INDEX_VIEW"));
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_INDEX_CREATE"));
      if (canCreateWithStorage) {
         // CREATE w/ Storage is the only script label in this class without an & marker, and it
         // reuses the CREATE icon. Its command adds _W_STORAGE before any window or file suffix,
         // for example SCRIPT_INDEX_CREATE_W_STORAGE_NEWWIN.
         scriptMenu.add(new AcceleratedMenuItem("CREATE w/ Storage", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_INDEX_CREATE_W_STORAGE"));
      }

      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_INDEX_DROP"));
      if (canGrant) {
         scriptMenu.addSeparator();
         scriptMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_INDEX_PERMISSIONS_GRANT"));
         scriptMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_INDEX_PERMISSIONS_REVOKE"));
      }

      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_INDEX_CREATE_NEWWIN"));
      if (canCreateWithStorage) {
         newWindowMenu.add(new AcceleratedMenuItem("CREATE w/ Storage", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_INDEX_CREATE_W_STORAGE_NEWWIN"));
      }

      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_INDEX_DROP_NEWWIN"));
      if (canGrant) {
         newWindowMenu.addSeparator();
         newWindowMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_INDEX_PERMISSIONS_GRANT_NEWWIN"));
         newWindowMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_INDEX_PERMISSIONS_REVOKE_NEWWIN"));
      }

      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_INDEX_CREATE_FILEAS"));
      if (canCreateWithStorage) {
         fileMenu.add(new AcceleratedMenuItem("CREATE w/ Storage", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_INDEX_CREATE_W_STORAGE_FILEAS"));
      }

      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_INDEX_DROP_FILEAS"));
      if (canGrant) {
         fileMenu.addSeparator();
         fileMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_INDEX_PERMISSIONS_GRANT_FILEAS"));
         fileMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_INDEX_PERMISSIONS_REVOKE_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * Every entry in the array type menu is unconditional. Create, Alter and Drop Array Type,
    * Properties, and the CREATE, CREATE OR REPLACE and DROP scripts always appear.
    */
   public static WrappingPopupMenu buildArrayTypeMenu(FrameActionListener listener, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(
         new AcceleratedMenuItem(
            Messages.get("initPopupSchemaMenus.CreateArrayType", "&Create Array Type"), EditorResources.getIcon("MENU_SCHEMA_ARRAYTYPE_NEW"), listener, "SCHEMA_ARRAYTYPE_NEW"
         )
      );
      menu.add(
         new AcceleratedMenuItem(
            Messages.get("initPopupSchemaMenus.AlterArrayType", "&Alter Array Type"), EditorResources.getIcon("MENU_SCHEMA_ARRAYTYPE_EDIT"), listener, "SCHEMA_ARRAYTYPE_EDIT"
         )
      );
      menu.add(
         new AcceleratedMenuItem(
            Messages.get("initPopupSchemaMenus.DropArrayType", "&Drop Array Type"), EditorResources.getIcon("MENU_SCHEMA_ARRAYTYPE_DROP"), listener, "SCHEMA_ARRAYTYPE_DROP"
         )
      );
      menu.addSeparator();
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesArrayType", "Array Type &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_ARRAYTYPE_VIEW")
      );
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_ARRAYTYPE_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_ARRAYTYPE_REPLACE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_ARRAYTYPE_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_ARRAYTYPE_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_ARRAYTYPE_REPLACE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_ARRAYTYPE_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_ARRAYTYPE_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_ARRAYTYPE_REPLACE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_ARRAYTYPE_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The object type menu has no top-level items. Each script submenu always holds CREATE, CREATE
    * OR REPLACE and DROP under SCRIPT_OBJECTTYPE_.
    */
   public static WrappingPopupMenu buildObjectTypeMenu(FrameActionListener listener, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_OBJECTTYPE_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_OBJECTTYPE_REPLACE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_OBJECTTYPE_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_OBJECTTYPE_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_OBJECTTYPE_REPLACE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_OBJECTTYPE_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_OBJECTTYPE_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_OBJECTTYPE_REPLACE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_OBJECTTYPE_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The table type menu has the same shape as the array type menu, with all entries unconditional
    * and SCHEMA_TABLETYPE_ and SCRIPT_TABLETYPE_ commands.
    */
   public static WrappingPopupMenu buildTableTypeMenu(FrameActionListener listener, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateTableType", "&Create Table Type"), EditorResources.getIcon("MENU_SCHEMA_TABLETYPE_NEW"), listener, "SCHEMA_TABLETYPE_NEW")
      );
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterTableType", "&Alter Table Type"), EditorResources.getIcon("MENU_SCHEMA_TABLETYPE_EDIT"), listener, "SCHEMA_TABLETYPE_EDIT")
      );
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropTableType", "&Drop Table Type"), EditorResources.getIcon("MENU_SCHEMA_TABLETYPE_DROP"), listener, "SCHEMA_TABLETYPE_DROP")
      );
      menu.addSeparator();
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesTableType", "Table Type &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_TABLETYPE_VIEW")
      );
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLETYPE_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TABLETYPE_REPLACE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TABLETYPE_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLETYPE_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TABLETYPE_REPLACE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TABLETYPE_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_TABLETYPE_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_TABLETYPE_REPLACE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_TABLETYPE_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * Everything in the cluster menu is unconditional. Unlike the type menus, its script submenus
    * carry ALTER rather than CREATE OR REPLACE, placed between CREATE and DROP.
    */
   public static WrappingPopupMenu buildClusterMenu(FrameActionListener listener, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateCluster", "&Create Cluster"), EditorResources.getIcon("MENU_SCHEMA_CLUSTER_NEW"), listener, "SCHEMA_CLUSTER_NEW")
      );
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterCluster", "&Alter Cluster"), EditorResources.getIcon("MENU_SCHEMA_CLUSTER_EDIT"), listener, "SCHEMA_CLUSTER_EDIT")
      );
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropCluster", "&Drop Cluster"), EditorResources.getIcon("MENU_SCHEMA_CLUSTER_DROP"), listener, "SCHEMA_CLUSTER_DROP")
      );
      menu.addSeparator();
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesCluster", "Cluster &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_CLUSTER_VIEW")
      );
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_CLUSTER_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_CLUSTER_ALTER"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_CLUSTER_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_CLUSTER_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_CLUSTER_ALTER_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_CLUSTER_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_CLUSTER_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&ALTER", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_CLUSTER_ALTER_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_CLUSTER_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The database link menu has only CREATE and DROP scripts, with SCRIPT_DATABASE_LINK_ commands.
    * The LINK part keeps them distinct from the database menu's SCRIPT_DATABASE_CREATE and
    * SCRIPT_DATABASE_DROP.
    */
   public static WrappingPopupMenu buildDatabaseLinkMenu(FrameActionListener listener, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DATABASE_LINK_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DATABASE_LINK_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DATABASE_LINK_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DATABASE_LINK_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_DATABASE_LINK_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_DATABASE_LINK_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * Create, Alter and Drop Package are always present. The package editor entry depends only on
    * ProductSettings.isValid(), with no caller flag, and the debugger entry depends on canDebug.
    * Both reuse the PROCEDURE_EDITOR and PROCEDURE_DEBUGGER commands. Each script submenu always
    * offers CREATE, CREATE OR REPLACE and DROP, then GRANT and REVOKE after a separator.
    */
   public static WrappingPopupMenu buildPackageMenu(FrameActionListener listener, boolean canDebug, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreatePackage", "&Create Package"), EditorResources.getIcon("MENU_SCHEMA_PACKAGE_NEW"), listener, "SCHEMA_PACKAGE_NEW"));
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterPackage", "&Alter Package"), EditorResources.getIcon("MENU_SCHEMA_PACKAGE_EDIT"), listener, "SCHEMA_PACKAGE_EDIT"));
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropPackage", "&Drop Package"), EditorResources.getIcon("MENU_SCHEMA_PACKAGE_DROP"), listener, "SCHEMA_PACKAGE_DROP"));
      if (ProductSettings.isValid()) {
         menu.addSeparator();
         menu.add(
            new AcceleratedMenuItem(
               Messages.get("initPopupSchemaMenus.EditInPackageEditor", "&Edit in Package Editor"), EditorResources.getIcon("MENU_PROCEDITOR"), listener, "PROCEDURE_EDITOR"
            )
         );
      }

      if (canDebug) {
         menu.addSeparator();
         menu.add(
            new AcceleratedMenuItem(
               Messages.get("initPopupSchemaMenus.DebugInPackageEditor", "Debu&g in Package Debugger"), EditorResources.getIcon("MENU_PROCDEBUGGER"), listener, "PROCEDURE_DEBUGGER"
            )
         );
      }

      menu.addSeparator();
      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesPackage", "Package &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_PACKAGE_VIEW")
      );
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_PACKAGE_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PACKAGE_REPLACE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_PACKAGE_DROP"));
      // showPermissions is a local set to true, not a parameter, so all three grant blocks below
      // run on every build. There is no canGrant argument for packages.
      boolean showPermissions = true;
      if (showPermissions) {
         scriptMenu.addSeparator();
         scriptMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_PACKAGE_PERMISSIONS_GRANT"));
         scriptMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_PACKAGE_PERMISSIONS_REVOKE"));
      }

      // Since the grant block is always added, the new-window copy holds five entries and one
      // separator.
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_PACKAGE_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PACKAGE_REPLACE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_PACKAGE_DROP_NEWWIN"));
      if (showPermissions) {
         newWindowMenu.addSeparator();
         newWindowMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_PACKAGE_PERMISSIONS_GRANT_NEWWIN"));
         newWindowMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_PACKAGE_PERMISSIONS_REVOKE_NEWWIN"));
      }

      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_PACKAGE_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PACKAGE_REPLACE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_PACKAGE_DROP_FILEAS"));
      if (showPermissions) {
         fileMenu.addSeparator();
         fileMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_PACKAGE_PERMISSIONS_GRANT_FILEAS"));
         fileMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_PACKAGE_PERMISSIONS_REVOKE_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The package body menu mirrors the package menu, using PACKAGEBODY commands and Package Body
    * labels. Its editor and debugger entries still send PROCEDURE_EDITOR and PROCEDURE_DEBUGGER.
    */
   public static WrappingPopupMenu buildPackageBodyMenu(FrameActionListener listener, boolean canDebug, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(
         new AcceleratedMenuItem(
            Messages.get("initPopupSchemaMenus.CreatePackageBody", "&Create Package Body"), EditorResources.getIcon("MENU_SCHEMA_PACKAGEBODY_NEW"), listener, "SCHEMA_PACKAGEBODY_NEW"
         )
      );
      menu.add(
         new AcceleratedMenuItem(
            Messages.get("initPopupSchemaMenus.AlterPackageBody", "&Alter Package Body"), EditorResources.getIcon("MENU_SCHEMA_PACKAGEBODY_EDIT"), listener, "SCHEMA_PACKAGEBODY_EDIT"
         )
      );
      menu.add(
         new AcceleratedMenuItem(
            Messages.get("initPopupSchemaMenus.DropPackageBody", "&Drop Package Body"), EditorResources.getIcon("MENU_SCHEMA_PACKAGEBODY_DROP"), listener, "SCHEMA_PACKAGEBODY_DROP"
         )
      );
      // As in the package menu, the editor entry has no caller flag and depends only on
      // ProductSettings.isValid() at build time.
      if (ProductSettings.isValid()) {
         menu.addSeparator();
         menu.add(
            new AcceleratedMenuItem(
               Messages.get("initPopupSchemaMenus.EditInPackageBodyEditor", "&Edit in Package Body Editor"), EditorResources.getIcon("MENU_PROCEDITOR"), listener, "PROCEDURE_EDITOR"
            )
         );
      }

      if (canDebug) {
         menu.addSeparator();
         menu.add(
            new AcceleratedMenuItem(
               Messages.get("initPopupSchemaMenus.DebugInPackageDebugger", "Debu&g in Package Debugger"), EditorResources.getIcon("MENU_PROCDEBUGGER"), listener, "PROCEDURE_DEBUGGER"
            )
         );
      }

      menu.addSeparator();
      menu.add(
         new AcceleratedMenuItem(
            Messages.get("initPopupSchemaMenus.PropertiesPackageBody", "Package Body &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_PACKAGEBODY_VIEW"
         )
      );
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_PACKAGEBODY_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PACKAGEBODY_REPLACE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_PACKAGEBODY_DROP"));
      // This is again a local fixed to true, so grant and revoke rows appear in all three package
      // body submenus.
      boolean showPermissions = true;
      if (showPermissions) {
         scriptMenu.addSeparator();
         scriptMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT"));
         scriptMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE"));
      }

      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_PACKAGEBODY_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PACKAGEBODY_REPLACE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_PACKAGEBODY_DROP_NEWWIN"));
      if (showPermissions) {
         newWindowMenu.addSeparator();
         newWindowMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT_NEWWIN"));
         newWindowMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE_NEWWIN"));
      }

      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_PACKAGEBODY_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("CREATE OR &REPLACE", EditorResources.getIcon("MENU_SCRIPT_ALTER"), listener, "SCRIPT_PACKAGEBODY_REPLACE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_PACKAGEBODY_DROP_FILEAS"));
      if (showPermissions) {
         fileMenu.addSeparator();
         fileMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT_FILEAS"));
         fileMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The role menu builds its labels from roleLabel, so the caller's word names the object
    * throughout. Every entry is unconditional: four top-level items, plus CREATE and DROP scripts.
    */
   public static WrappingPopupMenu buildRoleMenu(FrameActionListener listener, String roleLabel, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      // Messages.getFormatted takes a pattern with a {0} slot and an argument array. With this
      // pattern and roleLabel set to Group, the label reads &Create Group.
      menu.add(
         new AcceleratedMenuItem(Messages.getFormatted("initPopupSchemaMenus.CreateRole", "&Create {0}", new Object[]{roleLabel}), EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), listener, "SCHEMA_ROLE_NEW")
      );
      menu.add(
         new AcceleratedMenuItem(Messages.getFormatted("initPopupSchemaMenus.AlterRole", "&Alter {0}", new Object[]{roleLabel}), EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"), listener, "SCHEMA_ROLE_EDIT")
      );
      menu.add(
         new AcceleratedMenuItem(Messages.getFormatted("initPopupSchemaMenus.DropRole", "&Drop {0}", new Object[]{roleLabel}), EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"), listener, "SCHEMA_ROLE_DROP")
      );
      menu.addSeparator();
      // Here {0} leads the label, so a roleLabel of Group gives Group &Properties. The icon is
      // MENU_SCHEMA_ROLE_PROPERTIES.
      menu.add(
         new AcceleratedMenuItem(
            Messages.getFormatted("initPopupSchemaMenus.PropertiesRole", "{0} &Properties", new Object[]{roleLabel}), EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), listener, "SCHEMA_ROLE_VIEW"
         )
      );
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_ROLE_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_ROLE_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_ROLE_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_ROLE_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_ROLE_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_ROLE_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * canEdit gates Alter Rule; everything else, including the CREATE and DROP scripts under
    * SCRIPT_RULE_, is unconditional.
    */
   public static WrappingPopupMenu buildRuleMenu(FrameActionListener listener, boolean canEdit, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateRule", "&Create Rule"), EditorResources.getIcon("MENU_SCHEMA_RULE_NEW"), listener, "SCHEMA_RULE_NEW"));
      if (canEdit) {
         menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterRule", "&Alter Rule"), EditorResources.getIcon("MENU_SCHEMA_RULE_EDIT"), listener, "SCHEMA_RULE_EDIT"));
      }

      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropRule", "&Drop Rule"), EditorResources.getIcon("MENU_SCHEMA_RULE_DROP"), listener, "SCHEMA_RULE_DROP"));
      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesRule", "Rule &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_RULE_VIEW"));
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_RULE_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_RULE_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_RULE_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_RULE_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_RULE_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_RULE_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The top-level block depends on the static showSchemaSection flag rather than on a parameter.
    * With its default of false, the menu starts directly with the three script submenus. The
    * CREATE and DROP scripts and the common block are always added.
    */
   public static WrappingPopupMenu buildSchemaMenu(FrameActionListener listener, DbaToolsDatabase database) {
      int shortcutMask = PlatformUtils.getMenuShortcutKeyMask();
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      // Both separators sit inside this block. Turning the flag off removes them together with the
      // items, so no separator opens the menu.
      if (showSchemaSection) {
         menu.add(
            new AcceleratedMenuItem(
               Messages.get("initPopupSchemaMenus.CreateSchema", "&Create Schema"), EditorResources.getIcon("MENU_SCHEMA_SCHEMA_NEW"), listener, "SCHEMA_SCHEMA_NEW"
            )
         );
         menu.add(
            new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropSchema", "&Drop Schema"), EditorResources.getIcon("MENU_SCHEMA_SCHEMA_DROP"), listener, "SCHEMA_SCHEMA_DROP")
         );
         menu.addSeparator();
         menu.add(
            new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesSchema", "Schema &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_SCHEMA_VIEW")
         );
         menu.addSeparator();
      }

      // The schema scripts are added whatever showSchemaSection says, using SCRIPT_SCHEMA_
      // commands.
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_SCHEMA_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_SCHEMA_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_SCHEMA_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_SCHEMA_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_SCHEMA_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_SCHEMA_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * canEdit gates Alter Sequence, showProperties gates Sequence Properties, and canGrant gates
    * the separated GRANT and REVOKE rows. Create and Drop Sequence and the CREATE and DROP scripts
    * are always present.
    */
   public static WrappingPopupMenu buildSequenceMenu(FrameActionListener listener, boolean canEdit, boolean showProperties, DbaToolsDatabase database, boolean canGrant) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateSequence", "&Create Sequence"), EditorResources.getIcon("MENU_SCHEMA_SEQUENCE_NEW"), listener, "SCHEMA_SEQUENCE_NEW"));
      if (canEdit) {
         menu.add(
            new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterSequence", "&Alter Sequence"), EditorResources.getIcon("MENU_SCHEMA_SEQUENCE_EDIT"), listener, "SCHEMA_SEQUENCE_EDIT")
         );
      }

      menu.add(
         new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropSequence", "&Drop Sequence"), EditorResources.getIcon("MENU_SCHEMA_SEQUENCE_DROP"), listener, "SCHEMA_SEQUENCE_DROP")
      );
      // The separator after Drop is unconditional, while the one after Properties is added only
      // with that item. With showProperties false, exactly one separator lies between Drop and the
      // script submenus rather than two in a row.
      menu.addSeparator();
      if (showProperties) {
         menu.add(
            new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesSequence", "Sequence &Properties"), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_SEQUENCE_VIEW")
         );
         menu.addSeparator();
      }

      // Script rows for sequences are CREATE and DROP, then the grant group under canGrant.
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_SEQUENCE_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_SEQUENCE_DROP"));
      if (canGrant) {
         scriptMenu.addSeparator();
         scriptMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_SEQUENCE_PERMISSIONS_GRANT"));
         scriptMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_SEQUENCE_PERMISSIONS_REVOKE"));
      }

      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_SEQUENCE_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_SEQUENCE_DROP_NEWWIN"));
      if (canGrant) {
         newWindowMenu.addSeparator();
         newWindowMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_SEQUENCE_PERMISSIONS_GRANT_NEWWIN"));
         newWindowMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_NEWWIN"));
      }

      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_SEQUENCE_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_SEQUENCE_DROP_FILEAS"));
      if (canGrant) {
         fileMenu.addSeparator();
         fileMenu.add(new AcceleratedMenuItem("&GRANT", EditorResources.getIcon("MENU_SCRIPT_GRANT"), listener, "SCRIPT_SEQUENCE_PERMISSIONS_GRANT_FILEAS"));
         fileMenu.add(new AcceleratedMenuItem("&REVOKE", EditorResources.getIcon("MENU_SCRIPT_REVOKE"), listener, "SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_FILEAS"));
      }

      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * Labels are filled from synonymLabel through {0} patterns, as in the role menu. canEdit gates
    * the Alter entry, and the rest is unconditional.
    */
   public static WrappingPopupMenu buildSynonymMenu(FrameActionListener listener, String synonymLabel, boolean canEdit, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(
         new AcceleratedMenuItem(
            Messages.getFormatted("initPopupSchemaMenus.CreateSynonym", "&Create {0}", new Object[]{synonymLabel}), EditorResources.getIcon("MENU_SCHEMA_SYNONYM_NEW"), listener, "SCHEMA_SYNONYM_NEW"
         )
      );
      if (canEdit) {
         menu.add(
            new AcceleratedMenuItem(
               Messages.getFormatted("initPopupSchemaMenus.AlterSynonym", "&Alter {0}", new Object[]{synonymLabel}), EditorResources.getIcon("MENU_SCHEMA_SYNONYM_EDIT"), listener, "SCHEMA_SYNONYM_EDIT"
            )
         );
      }

      menu.add(
         new AcceleratedMenuItem(
            Messages.getFormatted("initPopupSchemaMenus.DropSynonym", "&Drop {0}", new Object[]{synonymLabel}), EditorResources.getIcon("MENU_SCHEMA_SYNONYM_DROP"), listener, "SCHEMA_SYNONYM_DROP"
         )
      );
      menu.addSeparator();
      menu.add(
         new AcceleratedMenuItem(
            Messages.getFormatted("initPopupSchemaMenus.PropertiesSynonym", "{0} &Properties", new Object[]{synonymLabel}), EditorResources.getIcon("MENU_PROPERTIES"), listener, "SCHEMA_SYNONYM_VIEW"
         )
      );
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_SYNONYM_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_SYNONYM_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_SYNONYM_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_SYNONYM_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_SYNONYM_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_SYNONYM_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * The only top-level item is Drop Nickname, which reuses the synonym drop icon. Creation is
    * offered only as a script, through SCRIPT_NICKNAME_CREATE and its suffixed copies.
    */
   public static WrappingPopupMenu buildNicknameMenu(FrameActionListener listener, DbaToolsDatabase database) {
      int shortcutMask = PlatformUtils.getMenuShortcutKeyMask();
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropNickname", "&Drop Nickname"), EditorResources.getIcon("MENU_SCHEMA_SYNONYM_DROP"), listener, "SCHEMA_NICKNAME_DROP"));
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_NICKNAME_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_NICKNAME_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_NICKNAME_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_NICKNAME_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_NICKNAME_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_NICKNAME_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * All entries in the user menu are unconditional. The properties icon is
    * MENU_SCHEMA_USER_PROPERTIES, and the CREATE and DROP scripts use SCRIPT_USER_.
    */
   public static WrappingPopupMenu buildUserMenu(FrameActionListener listener, DbaToolsDatabase database) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      Object unused = null;
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.CreateUser", "&Create User"), EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), listener, "SCHEMA_USER_NEW"));
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.AlterUser", "&Alter User"), EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), listener, "SCHEMA_USER_EDIT"));
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.DropUser", "&Drop User"), EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), listener, "SCHEMA_USER_DROP"));
      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(Messages.get("initPopupSchemaMenus.PropertiesUser", "User &Properties"), EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), listener, "SCHEMA_USER_VIEW"));
      menu.addSeparator();
      ActionMenu scriptMenu = Menus.createScriptToWindowItem(menu);
      scriptMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_USER_CREATE"));
      scriptMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_USER_DROP"));
      ActionMenu newWindowMenu = Menus.createScriptToNewWindowItem(menu);
      newWindowMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_USER_CREATE_NEWWIN"));
      newWindowMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_USER_DROP_NEWWIN"));
      ActionMenu fileMenu = Menus.createScriptToFileItem(menu);
      fileMenu.add(new AcceleratedMenuItem("&CREATE", EditorResources.getIcon("MENU_SCRIPT_CREATE"), listener, "SCRIPT_USER_CREATE_FILEAS"));
      fileMenu.add(new AcceleratedMenuItem("&DROP", EditorResources.getIcon("MENU_SCRIPT_DROP"), listener, "SCRIPT_USER_DROP_FILEAS"));
      menu.addSeparator();
      addCommonMenuItems(menu, listener, database);
      return menu;
   }

   /**
    * This menu serves nodes of the tree itself: it has no database parameter and does not call
    * addCommonMenuItems. It offers New, New Folder, a search action, either mount properties or
    * Delete and Rename, version control entries, and Refresh. isMountPoint is the only choice it
    * makes.
    */
   public static WrappingPopupMenu buildSchemaTreeMenu(FrameActionListener listener, boolean isMountPoint) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      // false means the stroke fires on key press, not on release.
      menu.add(new AcceleratedMenuItem(Menus.NEW, EditorResources.getIcon("MENU_NEW"), listener, "TREE_SCRIPT_NEW", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false)));
      // New Folder has no keystroke; in this menu only New, Delete and Refresh are given one.
      menu.add(new AcceleratedMenuItem(Menus.NEW_FOLDER, EditorResources.getIcon("MENU_CREATEDIR"), listener, "TREE_SCRIPT_CREATE_DIRECTORY"));
      menu.addSeparator();
      // The search entry wraps an action built by SearchFilesDialog.createSearchAction. It is
      // defined by that action, not by a label and command string given here.
      menu.add(new AcceleratedMenuItem(SearchFilesDialog.createSearchAction(listener)));
      menu.addSeparator();
      // mount points offer only their properties instead of delete and rename
      if (isMountPoint) {
         menu.add(new AcceleratedMenuItem(Menus.PROPERTIES, EditorResources.getIcon("MENU_PROPERTIES"), listener, "MOUNT_PROPERTIES"));
      } else {
         menu.add(new AcceleratedMenuItem(Menus.DELETE, EditorResources.getIcon("MENU_DELETE"), listener, "TREE_SCRIPT_DELETE", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false)));
         menu.add(new AcceleratedMenuItem(Menus.RENAME, EditorResources.getIcon("MENU_EMPTY"), listener, "TREE_SCRIPT_RENAME"));
      }

      menu.addSeparator();
      // VersionControlMenu is added as a whole submenu. The update and open-selected entries wrap
      // action objects built from the same listener.
      menu.add(new VersionControlMenu(listener));
      menu.add(new AcceleratedMenuItem(new VersionControlUpdateAction(listener)));
      menu.add(new AcceleratedMenuItem(new OpenSelectedAction(listener)));
      menu.addSeparator();
      // Refresh uses F5 with no modifiers and sends TREE_REFRESH. Only this tree menu offers it;
      // buildSchemaTreeNodeMenu does not.
      menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerRefresh, EditorResources.getIcon("MENU_REFRESH"), listener, "TREE_REFRESH", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false)));
      return menu;
   }

   /**
    * Offers Open and Open in Current Window, Delete and Rename, then the same version control
    * entries as the tree menu. It has no isMountPoint choice, no search, no New items and no
    * Refresh. Like buildSchemaTreeMenu, it adds no common items.
    */
   public static WrappingPopupMenu buildSchemaTreeNodeMenu(FrameActionListener listener) {
      WrappingPopupMenu menu = new WrappingPopupMenu();
      menu.add(new AcceleratedMenuItem(Menus.OPEN, EditorResources.getIcon("MENU_CLICKOPEN"), listener, "TREE_SCHEMA_OPEN"));
      menu.add(new AcceleratedMenuItem(Menus.OPEN_IN_CURRENT_WINDOW, EditorResources.getIcon("MENU_OPENINCURRENT"), listener, "TREE_SCHEMA_OPEN_IN_CURRENT"));
      menu.addSeparator();
      // Delete repeats the tree menu's TREE_SCRIPT_DELETE command and Delete key, so both menus
      // produce the same command for it.
      menu.add(new AcceleratedMenuItem(Menus.DELETE, EditorResources.getIcon("MENU_DELETE"), listener, "TREE_SCRIPT_DELETE", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false)));
      menu.add(new AcceleratedMenuItem(Menus.RENAME, EditorResources.getIcon("MENU_EMPTY"), listener, "TREE_SCRIPT_RENAME"));
      menu.addSeparator();
      menu.add(new VersionControlMenu(listener));
      menu.add(new AcceleratedMenuItem(new VersionControlUpdateAction(listener)));
      menu.add(new AcceleratedMenuItem(new OpenSelectedAction(listener)));
      return menu;
   }

   /**
    * Appends the block shared by every object menu: Script Options, a separator, Server Properties
    * on Alt+Enter, a separator, and a Tools submenu. Then comes the initPopupDbaToolsMenus call, a
    * separator and four query entries. It only appends, so callers must already have placed their
    * own items and a separator. Being public and static, it can also be called for menus built
    * elsewhere.
    */
   public static void addCommonMenuItems(WrappingPopupMenu menu, FrameActionListener listener, DbaToolsDatabase database) {
      Object unused = null;
      menu.add(
         new AcceleratedMenuItem(ResourceStrings.menuFileScriptOptions, EditorResources.getIcon("MENU_SCRIPTOPTIONS"), listener, "SCRIPT_OPTIONS")
      );
      menu.addSeparator();
      // InputEvent.ALT_MASK is 8, so this stroke is Alt+Enter on key press. Its command,
      // TREE_SCHEMA_PROPERTIES, differs from the object-specific properties commands such as
      // SCHEMA_TABLE_VIEW.
      menu.add(
         new AcceleratedMenuItem(
            ResourceStrings.menuServerServerProperties, EditorResources.getIcon("MENU_PROPERTIES"), listener, "TREE_SCHEMA_PROPERTIES", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK, false)
         )
      );
      menu.addSeparator();
      // The Tools submenu holds import and export, object search, and three generators, split into
      // groups by two separators.
      ActionMenu toolsMenu = new ActionMenu(Messages.get("initPopupSchemaMenus.Tools", "&Tools"));
      menu.add(toolsMenu);
      toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsImportData, EditorResources.getIcon("MENU_IMPORT"), listener, "TOOLS_IMPORT_CTX"));
      toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsExportData, EditorResources.getIcon("MENU_EXPORT"), listener, "TOOLS_EXPORT_CTX"));
      toolsMenu.addSeparator();
      // This entry is built without a listener or command and wired by hand. add returns the item,
      // and setActionCommand plus addActionListener give it TOOLS_OBJECTSEARCH_CTX and the shared
      // listener.
      JMenuItem objectSearchItem = toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsObjectSearch, EditorResources.getIcon("MENU_OBJECTFINDER")));
      objectSearchItem.setActionCommand("TOOLS_OBJECTSEARCH_CTX");
      objectSearchItem.addActionListener(listener);
      toolsMenu.addSeparator();
      // Every Tools command ends in _CTX except TOOLS_SERVER_SCRIPTGENERATOR, so that one must be
      // matched by its exact string.
      toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsScriptGenerator, EditorResources.getIcon("MENU_SCRIPTGENERATOR"), listener, "TOOLS_SCRIPTGENERATOR_CTX"));
      toolsMenu.add(
         new AcceleratedMenuItem(ResourceStrings.menuToolsServerScriptGenerator, EditorResources.getIcon("MENU_SERVER_SCRIPTGENERATOR"), listener, "TOOLS_SERVER_SCRIPTGENERATOR")
      );
      toolsMenu.add(
         new AcceleratedMenuItem(ResourceStrings.menuToolsErDiagramGenerator, EditorResources.getIcon("MENU_ERDIAGRAMGENERATOR"), listener, "TOOLS_ERDIAGRAMGENERATOR_CTX")
      );
      // This is the only place in this method that uses the database argument. The call comes
      // after the Tools submenu and before the separator that opens the query analyzer group.
      initPopupDbaToolsMenus.addDatabaseMenus(database, menu, listener);
      menu.addSeparator();
      // Query Analyzer is bound to Ctrl+Q, since InputEvent.CTRL_MASK is 2 and no other modifier
      // is set.
      menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzer, EditorResources.getIcon("MENU_ANALYZER"), listener, "QUERY_ANALYZER", KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK, false)));
      menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerAs, EditorResources.getIcon("MENU_ANALYZER_AS"), listener, "QUERY_ANALYZER_AS"));
      // SHIFT_MASK | CTRL_MASK is 1 | 2 = 3, so this stroke is Ctrl+Shift+W. Query Analyzer As and
      // Query Builder carry no keystroke.
      menu.add(
         new AcceleratedMenuItem(
            ResourceStrings.menuServerQueryAnalyzerWindow, EditorResources.getIcon("MENU_ANALYZERWINDOW"), listener, "QUERY_ANALYZERWINDOW", KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK, false)
         )
      );
      // Query Builder sends TOOLS_QUERYBUILDER_CTX. Because it is the last item added here, and
      // every object builder calls this method last, it ends every object menu.
      menu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsQueryBuilder, EditorResources.getIcon("MENU_QUERYBUILDER"), listener, "TOOLS_QUERYBUILDER_CTX"));
   }
}
