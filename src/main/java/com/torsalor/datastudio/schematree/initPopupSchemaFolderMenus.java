/*
 * Builds the right-click popup menus for the folder nodes of the schema tree, with one public
 * builder per folder kind. Each builder makes a new WrappingPopupMenu. It may put a Create item at
 * the top, and for some kinds an in-editor item, each followed by a separator. It then calls
 * addCommonMenuItems, which appends the shared registration, Tools, database, query and refresh
 * entries in a fixed order. Every item is tied to the caller's FrameActionListener and carries an
 * action command string that identifies the entry to the listener. The class holds no fields, so
 * each builder depends only on its arguments and the global settings it reads.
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
import app.ui.ProductSettings;
import app.ui.ResourceStrings;
import app.ui.WrappingPopupMenu;

/**
 * Only static builders live here and nothing is cached, so calling a builder twice yields two
 * independent menus whose items are separate objects.
 */
public final class initPopupSchemaFolderMenus {

  // ============
  // Table Folder
  // ============
  public static WrappingPopupMenu buildTableFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {

    // Every call creates a fresh menu, so a caller that wants to reuse a menu must keep the
    // returned instance itself.
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;
    // The label is fetched from Messages by a per-item key, with the literal text passed alongside
    // it. The listener and the command SCHEMA_TABLE_NEW go straight into the constructor, whereas
    // the object-search entry in addCommonMenuItems has them set by hand.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateTable",
                                                    "&Create Table"),
        EditorResources.getIcon("MENU_SCHEMA_TABLE_NEW"), actListener, "SCHEMA_TABLE_NEW");
    popupSchemaFolder.add(menuItem);
    // Items show in the order they are added, so this separator must come before
    // addCommonMenuItems to divide the folder-specific entry from the shared block.
    popupSchemaFolder.addSeparator();
    // The shared block always follows the folder-specific part, so the common entries keep the
    // same relative order at the bottom of every folder menu.
    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }

  // ============
  // Base Folder
  // ============
  public static WrappingPopupMenu buildBaseFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    // Base folders get no Create entry, so the menu starts directly with the clone-registration
    // item from the shared block.
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }

  // ===========
  // View Folder
  // ===========
  public static WrappingPopupMenu buildViewFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // Same shape as the table menu: one Create entry with its own icon and command, a separator,
    // then the shared block.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateView",
                                                    "&Create View"),
        EditorResources.getIcon("MENU_SCHEMA_VIEW_NEW"), actListener, "SCHEMA_VIEW_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();

    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }

  // ===============
  // Function Folder
  // ===============
  public static WrappingPopupMenu buildFunctionFolderMenu(FrameActionListener actListener,
      boolean runSPallowed, boolean allowDrop, boolean editFuncAllowed,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // SCHEMA_FUNCTION_NEW is always offered; only the editor variant below is conditional.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateFunction",
                                                    "&Create Function"),
        EditorResources.getIcon("MENU_SCHEMA_FUNCTION_NEW"), actListener, "SCHEMA_FUNCTION_NEW");
    popupSchemaFolder.add(menuItem);

    popupSchemaFolder.addSeparator();

    // Both conditions must hold. With valid product settings but editFuncAllowed false, the menu
    // is Create Function, separator, shared block. The second separator sits inside the branch, so
    // skipping the branch never leaves two separators in a row.
    if (ProductSettings.isValid() && editFuncAllowed) {
      // This entry sends PROCEDURE_EDITOR, the same command used by the procedure, package and
      // package body menus, so the command alone does not say which folder kind opened the editor.
      menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateFunctionInEditor",
                                                      "Create Function in &Editor"),
          EditorResources.getIcon("MENU_PROCEDITOR"), actListener, "PROCEDURE_EDITOR");
      popupSchemaFolder.add(menuItem);
      popupSchemaFolder.addSeparator();
    }

    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }

  // ===================
  // Procedures Folder
  // ===================
  public static WrappingPopupMenu buildProcedureFolderMenu(FrameActionListener actListener,
      boolean runSPallowed, boolean allowDrop, boolean editPrcAllowed,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // Mirrors the function folder menu with procedure labels, icon and command.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateProcedure",
                                                    "&Create Procedure"),
        EditorResources.getIcon("MENU_SCHEMA_PROCEDURE_NEW"), actListener, "SCHEMA_PROCEDURE_NEW");
    popupSchemaFolder.add(menuItem);

    popupSchemaFolder.addSeparator();

    // Gated on editPrcAllowed just as the function menu is gated on editFuncAllowed; false leaves
    // out both the entry and its separator.
    if (ProductSettings.isValid() && editPrcAllowed) {
      menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateProcedureInEditor",
                                                      "Create Procedure in &Editor"),
          EditorResources.getIcon("MENU_PROCEDITOR"), actListener, "PROCEDURE_EDITOR");
      popupSchemaFolder.add(menuItem);
      popupSchemaFolder.addSeparator();
    }

    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }

  // =============
  // Plain Folder
  // =============
  public static WrappingPopupMenu buildPlainFolderMenu(FrameActionListener actListener,
      boolean runSPallowed, boolean allowDrop, boolean editPrcAllowed,
      DbaToolsDatabase db) {
    // Produces only the shared block, the same item sequence as the base, default, common, simple
    // and minimal folder builders.
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // =============
  // Triggers Folder
  // =============
  public static WrappingPopupMenu buildTriggerFolderMenu(FrameActionListener actListener,
      boolean allowDrop, boolean alloSP, DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // Trigger folders get a single Create Trigger entry ahead of the shared block.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateTrigger",
                                                    "&Create Trigger"),
        EditorResources.getIcon("MENU_SCHEMA_TRIGGER_NEW"), actListener, "SCHEMA_TRIGGER_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();
    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }

  // =============
  // Default Folder
  // =============
  public static WrappingPopupMenu buildDefaultFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    // Shared block only, identical in content to buildBaseFolderMenu.
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // ================
  // Database Folder
  // ================
  public static WrappingPopupMenu buildDatabaseFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();


    AcceleratedMenuItem menuItem;

    // Create Database sends SCHEMA_DATABASE_NEW to the listener, followed by the usual separator
    // and shared block.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateDatabase",
                                                    "&Create Database"),
        EditorResources.getIcon("MENU_SCHEMA_DATABASE_NEW"), actListener, "SCHEMA_DATABASE_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();

    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }

  // =====================
  // User Datatypes Folder
  // =====================
  public static WrappingPopupMenu buildDataTypeFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // User datatype folders send SCHEMA_UDDT_NEW and use the matching icon key.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateDataType",
                                                    "&Create Datatype"),
        EditorResources.getIcon("MENU_SCHEMA_UDDT_NEW"), actListener, "SCHEMA_UDDT_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();

    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }

  // ======================
  // Default Objects Folder
  // ======================
  public static WrappingPopupMenu buildDefaultObjectFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // Default objects get their own Create entry and command, distinct from the default folder
    // builder above, which adds none.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateDefault",
                                                    "&Create Default"),
        EditorResources.getIcon("MENU_SCHEMA_DEFAULT_NEW"), actListener, "SCHEMA_DEFAULT_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();

    addCommonMenuItems(popupSchemaFolder, actListener, db);


    return popupSchemaFolder;
  }

  // ================
  // Indexes Folder
  // ================
  public static WrappingPopupMenu buildIndexFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // Index folders follow the single-entry pattern with SCHEMA_INDEX_NEW.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateIndex",
                                                    "&Create Index"),
        EditorResources.getIcon("MENU_SCHEMA_INDEX_NEW"), actListener, "SCHEMA_INDEX_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();

    addCommonMenuItems(popupSchemaFolder, actListener, db);


    return popupSchemaFolder;
  }

  // ================
  // Array Type Folder
  // ================
  public static WrappingPopupMenu buildArrayTypeFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // Array type folders follow the single-entry pattern with SCHEMA_ARRAYTYPE_NEW.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateArrayType",
                                                    "&Create Array Type"),
        EditorResources.getIcon("MENU_SCHEMA_ARRAYTYPE_NEW"), actListener, "SCHEMA_ARRAYTYPE_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();

    addCommonMenuItems(popupSchemaFolder, actListener, db);


    return popupSchemaFolder;
  }

  // =============
  // Common Folder
  // =============
  public static WrappingPopupMenu buildCommonFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    // Shared block only, the same output as the other block-only builders.
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // ================
  // Table Type Folder
  // ================
  public static WrappingPopupMenu buildTableTypeFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // Table type folders follow the single-entry pattern with SCHEMA_TABLETYPE_NEW.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateTableType",
                                                    "&Create Table Type"),
        EditorResources.getIcon("MENU_SCHEMA_TABLETYPE_NEW"), actListener, "SCHEMA_TABLETYPE_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();

    addCommonMenuItems(popupSchemaFolder, actListener, db);


    return popupSchemaFolder;
  }

  // ================
  // Cluster Folder
  // ================
  public static WrappingPopupMenu buildClusterFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // Cluster folders follow the single-entry pattern with SCHEMA_CLUSTER_NEW.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateCluster",
                                                    "&Create Cluster"),
        EditorResources.getIcon("MENU_SCHEMA_CLUSTER_NEW"), actListener, "SCHEMA_CLUSTER_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();

    addCommonMenuItems(popupSchemaFolder, actListener, db);


    return popupSchemaFolder;
  }

  // =============
  // Simple Folder
  // =============
  public static WrappingPopupMenu buildSimpleFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    // Shared block only.
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // =============
  // Package Folder
  // =============
  public static WrappingPopupMenu buildPackageFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreatePackage",
                                                    "&Create Package"),
        EditorResources.getIcon("MENU_SCHEMA_PACKAGE_NEW"), actListener, "SCHEMA_PACKAGE_NEW");
    popupSchemaFolder.add(menuItem);

    popupSchemaFolder.addSeparator();

    // Unlike the function and procedure menus, the package editor entry depends only on
    // ProductSettings.isValid(). There is no caller flag, so every caller with valid settings sees
    // it.
    if (ProductSettings.isValid()) {
      menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreatePackageInEditor",
                                                      "Create Package in &Editor"),
          EditorResources.getIcon("MENU_PROCEDITOR"), actListener, "PROCEDURE_EDITOR");
      popupSchemaFolder.add(menuItem);
      popupSchemaFolder.addSeparator();
    }

    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }


  // =============
  // Package Body Folder
  // =============
  public static WrappingPopupMenu buildPackageBodyFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreatePackageBody",
                                                    "&Create Package Body"),
        EditorResources.getIcon("MENU_SCHEMA_PACKAGEBODY_NEW"), actListener,
        "SCHEMA_PACKAGEBODY_NEW");
    popupSchemaFolder.add(menuItem);

    popupSchemaFolder.addSeparator();

    // Gated like the package menu, on ProductSettings.isValid() alone.
    if (ProductSettings.isValid()) {
      menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreatePackageBodyInEditor",
                                                      "Create Package Body in &Editor"),
          EditorResources.getIcon("MENU_PROCEDITOR"), actListener, "PROCEDURE_EDITOR");
      popupSchemaFolder.add(menuItem);
      popupSchemaFolder.addSeparator();
    }

    addCommonMenuItems(popupSchemaFolder, actListener, db);

    return popupSchemaFolder;
  }

  // =============
  // Role Folder
  // =============
  public static WrappingPopupMenu buildRoleFolderMenu(FrameActionListener actListener,
      String roleLabel, DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    AcceleratedMenuItem menuItem;
    // getFormatted fills the {0} slot of the pattern with roleLabel, so the caller decides the
    // wording for the object kind while the key, icon and command stay fixed.
    menuItem = new AcceleratedMenuItem(Messages.getFormatted("initPopupSchemaFolderMenus.CreateRole",
                                                             "&Create {0}", roleLabel),
        EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), actListener, "SCHEMA_ROLE_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // =============
  // Rule Folder
  // =============
  public static WrappingPopupMenu buildRuleFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    AcceleratedMenuItem menuItem;
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateRule",
                                                    "&Create Rule"),
        EditorResources.getIcon("MENU_SCHEMA_RULE_NEW"), actListener, "SCHEMA_RULE_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // ================
  // Schema Folder
  // ================
  public static WrappingPopupMenu buildSchemaFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    AcceleratedMenuItem menuItem;
    // The Create Schema entry and its separator depend on the static flag
    // initPopupSchemaMenus.showSchemaSection, which is read at build time. A menu already built
    // does not change if the flag changes later, and with the flag off the menu is the shared
    // block alone.
    if (initPopupSchemaMenus.showSchemaSection) {
      menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateSchema",
                                                      "&Create Schema"),
          EditorResources.getIcon("MENU_SCHEMA_SCHEMA_NEW"), actListener, "SCHEMA_SCHEMA_NEW");
      popupSchemaFolder.add(menuItem);
      popupSchemaFolder.addSeparator();
    }
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // =============
  // Sequence Folder
  // =============
  public static WrappingPopupMenu buildSequenceFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    AcceleratedMenuItem menuItem;
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateSequence",
                                                    "&Create Sequence"),
        EditorResources.getIcon("MENU_SCHEMA_SEQUENCE_NEW"), actListener, "SCHEMA_SEQUENCE_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // =============
  // Synonyms Folder
  // =============
  public static WrappingPopupMenu buildSynonymFolderMenu(FrameActionListener actListener,
      String synonymsLabel, DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    AcceleratedMenuItem menuItem;
    // Worded through synonymsLabel in the same {0} pattern as the role menu.
    menuItem = new AcceleratedMenuItem(Messages.getFormatted("initPopupSchemaFolderMenus.CreateSynonym",
                                                             "&Create {0}", synonymsLabel),
        EditorResources.getIcon("MENU_SCHEMA_SYNONYM_NEW"), actListener, "SCHEMA_SYNONYM_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // ============
  // Minimal Folder
  // ================
  public static WrappingPopupMenu buildMinimalFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    // Shared block only.
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();
    addCommonMenuItems(popupSchemaFolder, actListener, db);
    return popupSchemaFolder;
  }

  // ================
  // User Folder
  // ================
  public static WrappingPopupMenu buildUserFolderMenu(FrameActionListener actListener,
      DbaToolsDatabase db) {
    WrappingPopupMenu popupSchemaFolder = new WrappingPopupMenu();

    AcceleratedMenuItem menuItem;

    // Create User sends SCHEMA_USER_NEW; otherwise this menu has the same shape as the other
    // single-entry folders.
    menuItem = new AcceleratedMenuItem(Messages.get("initPopupSchemaFolderMenus.CreateUser",
                                                    "&Create User"),
        EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), actListener, "SCHEMA_USER_NEW");
    popupSchemaFolder.add(menuItem);
    popupSchemaFolder.addSeparator();

    addCommonMenuItems(popupSchemaFolder, actListener, db);


    return popupSchemaFolder;
  }

  // ================
  // Common Method
  // ================
  public static void addCommonMenuItems(WrappingPopupMenu popupSchemaFolder,
      FrameActionListener actListener, DbaToolsDatabase db) {
    // Appends, in order: clone registration, separator, register and properties, separator, Tools
    // submenu, database-specific entries, separator, four query entries, separator, refresh. Items
    // go to the end of the caller's popupSchemaFolder, so any type-specific entries must already
    // be in place.
    AcceleratedMenuItem menuItem;

    final Object NL = null;


    // Shift+Insert; the third argument false makes the key stroke fire on press, not release. The
    // schema tree menu uses the same binding for the same command.
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServerClone,
        EditorResources.getIcon("MENU_CLONESERVER"), actListener, "TREE_SCHEMA_NEW_CLONE",
        KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK, false));

    popupSchemaFolder.add(menuItem);

    popupSchemaFolder.addSeparator();


    // Plain Insert (modifier 0) registers a server; it differs from the clone binding above only
    // by the absence of Shift.
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServer,
        EditorResources.getIcon("MENU_REGSERVER"), actListener, "TREE_SCHEMA_NEW",
        KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false));
    popupSchemaFolder.add(menuItem);
    // Alt+Enter sends TREE_SCHEMA_PROPERTIES.
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerServerProperties,
        EditorResources.getIcon("MENU_PROPERTIES"), actListener, "TREE_SCHEMA_PROPERTIES",
        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.ALT_MASK, false));
    popupSchemaFolder.add(menuItem);

    popupSchemaFolder.addSeparator();



    ActionMenu internalMenu;
    // The submenu is attached to the popup before its items are added; the items still show
    // because they are added to the submenu object itself.
    internalMenu = new ActionMenu(Messages.get("initPopupSchemaFolderMenus.Tools", "&Tools"));
    popupSchemaFolder.add(internalMenu);
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsImportData,
        EditorResources.getIcon("MENU_IMPORT"), actListener, "TOOLS_IMPORT_CTX");
    internalMenu.add(menuItem);
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsExportData,
        EditorResources.getIcon("MENU_EXPORT"), actListener, "TOOLS_EXPORT_CTX");
    internalMenu.add(menuItem);
    internalMenu.addSeparator();
    // This item is built with the constructor that takes no listener or command, so both are set
    // on the item the submenu returns. Dropping either of the next two lines leaves the entry
    // unconnected to actListener.
    JMenuItem tmpMenuItem = internalMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsObjectSearch,
        EditorResources.getIcon("MENU_OBJECTFINDER")));
    tmpMenuItem.setActionCommand("TOOLS_OBJECTSEARCH_CTX");
    tmpMenuItem.addActionListener(actListener);
    internalMenu.addSeparator();
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsScriptGenerator,
        EditorResources.getIcon("MENU_SCRIPTGENERATOR"), actListener, "TOOLS_SCRIPTGENERATOR_CTX");
    internalMenu.add(menuItem);

    // The only Tools command here without the _CTX suffix that the neighbouring Tools commands
    // carry.
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsServerScriptGenerator,
        EditorResources.getIcon("MENU_SERVER_SCRIPTGENERATOR"), actListener,
        "TOOLS_SERVER_SCRIPTGENERATOR");
    internalMenu.add(menuItem);
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsErDiagramGenerator,
        EditorResources.getIcon("MENU_ERDIAGRAMGENERATOR"), actListener,
        "TOOLS_ERDIAGRAMGENERATOR_CTX");
    internalMenu.add(menuItem);

    // The database-specific entries depend on db and go into the top-level popup, not the Tools
    // submenu. They sit between the Tools submenu and the query block.
    initPopupDbaToolsMenus.addDatabaseMenus(db, popupSchemaFolder, actListener);

    popupSchemaFolder.addSeparator();


    // Ctrl+Q, firing on key press.
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzer,
        EditorResources.getIcon("MENU_ANALYZER"), actListener, "QUERY_ANALYZER",
        KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK, false));
    popupSchemaFolder.add(menuItem);

    menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerAs,
        EditorResources.getIcon("MENU_ANALYZER_AS"), actListener, "QUERY_ANALYZER_AS");
    popupSchemaFolder.add(menuItem);

    // Ctrl+Shift+W: the two masks are combined with bitwise OR into one modifier value.
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerWindow,
        EditorResources.getIcon("MENU_ANALYZERWINDOW"), actListener, "QUERY_ANALYZERWINDOW",
        KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, false));
    popupSchemaFolder.add(menuItem);

    // The query builder entry has no shortcut.
    menuItem = new AcceleratedMenuItem(ResourceStrings.menuToolsQueryBuilder,
        EditorResources.getIcon("MENU_QUERYBUILDER"), actListener, "TOOLS_QUERYBUILDER_CTX");
    popupSchemaFolder.add(menuItem);

    popupSchemaFolder.addSeparator();


    // F5 refresh is the last item of every menu that uses this block.
    menuItem =
        new AcceleratedMenuItem(ResourceStrings.menuServerRefresh, EditorResources.getIcon("MENU_REFRESH"), actListener, "TREE_REFRESH", KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
    popupSchemaFolder.add(menuItem);
  }
}
