/*
 * Builds the query builder's menu bar: File, Edit, Query and Window menus, added in that order.
 * Each plain item is an AcceleratedMenuItem that is given the frame and one of the command strings
 * declared here, so every selection reaches the frame as an action command. The two check-box
 * items in the Window menu are wired by hand. Their initial state is read from the frame, which
 * must therefore be able to answer isNoviceMode and hasUserSchemaLimit before the bar is built.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.JMenuItem;

import app.ui.ActionCheckBoxMenuItem;
import app.ui.AcceleratedMenuItem;
import app.ui.ActionMenu;
import app.ui.EditorResources;
import app.ui.ResourceStrings;
import app.ui.ToolMenuBar;

public class QueryBuilderMenuBar extends ToolMenuBar
{
  /**
   * Action command strings shared by the menu items and the frame that handles them; the frame can
   * only tell items apart by these values, so each must stay distinct from the others.
   */
  public static final String  FILE_NEW                    = "QB_FILE_NEW";
  public static final String  FILE_OPEN                   = "QB_FILE_OPEN";
  public static final String  FILE_SAVE                   = "QB_FILE_SAVE";
  public static final String  FILE_SAVE_AS                = "QB_FILE_SAVE_AS";
  public static final String  FILE_SAVE_SQL_AS            = "QB_FILE_SAVE_SQL_AS";
  public static final String  FILE_SAVE_RESULTS           = "QB_FILE_SAVE_RESULTS";
  public static final String  FILE_CLOSE                  = "QB_FILE_CLOSE";
  public static final String  EDIT_COPY_SQL               = "QB_EDIT_COPY_SQL";
  public static final String  QUERY_EXECUTE_EDIT          = "QB_QUERY_EXECUTE_EDIT";
  public static final String  QUERY_EXECUTE               = "QB_QUERY_EXECUTE";
  public static final String  QUERY_CANCEL                = "QB_QUERY_CANCEL";
  public static final String  QUERY_GROUPBY               = "QB_QUERY_GROUPBY";
  public static final String  QUERY_ADD_TABLE             = "QB_QUERY_ADD_TABLE";
  public static final String  QUERY_DB_RECONNECT          = "QB_QUERY_DB_RECONNECT";
  public static final String  WINDOW_DIAGRAM              = "QB_WINDOW_DIAGRAM";
  public static final String  WINDOW_COLUMNS              = "QB_WINDOW_COLUMNS";
  public static final String  WINDOW_SQL                  = "QB_WINDOW_SQL";
  public static final String  WINDOW_RESULTS              = "QB_WINDOW_RESULTS";
  public static final String  WINDOW_SHOW_DATATYPE        = "QB_WINDOW_SHOW_DATATYPE";
  public static final String  WINDOW_SHOW_INDEX           = "QB_WINDOW_SHOW_INDEX";
  public static final String  WINDOW_SHOW_TABLE_SHORTCUT  = "QB_WINDOW_SHOW_TABLE_SHORTCUT";
  public static final String  WINDOW_NOVICE_MODE          = "QB_WINDOW_NOVICE_MODE";
  public static final String  WINDOW_LIMIT_USER_SCHEMA    = "QB_WINDOW_LIMIT_USER_SCHEMA";
  public static final String  WINDOW_NEXT_PANE            = "QB_WINDOW_NEXT_PANE";
  public static final String  WINDOW_PREV_PANE            = "QB_WINDOW_PREV_PANE";
  public static final String  WINDOW_NEXT_INDEX           = "QB_WINDOW_NEXT_INDEX";
  public static final String  WINDOW_PREV_INDEX           = "QB_WINDOW_PREV_INDEX";
  public static final String  WINDOW_CLEAR_COLUMN_CRITERIA = "QB_WINDOW_CLEAR_COLUMN_CRITERIA";
  public static final String  FOCUS_DATABASE              = "QB_FOCUS_DATABASE";
  public static final String  FOCUS_MAX_RESULTS           = "QB_FOCUS_MAX_RESULTS";
  public static final String  SQL_GENERATION_PARAMS       = "QB_SQL_GENERATION_PARAMS";
  public static final String  SQL_GENERATION_QUOTE        = "QB_SQL_GENERATION_QUOTE";
  public static final String  SQL_GENERATION_QUALIFY      = "QB_SQL_GENERATION_QUALIFY";
  public static final String  SQL_GENERATION_DB_QUALIFY   = "QB_SQL_GENERATION_DB_QUALIFY";
  public static final String  SQL_AUTOJOIN                = "QB_SQL_AUTOJOIN";

  /**
   * Item order inside each menu follows the add calls, not the order of the constants above; for
   * example, Execute is added before Execute-Edit although its constant is declared second.
   */
  public QueryBuilderMenuBar(QueryBuilderFrame frame)
  {
    // One local variable is reused for every menu, so each menu must be passed to addMenu before
    // the variable is reassigned, or that menu is lost.
    ActionMenu menu = new ActionMenu(ResourceStrings.menuFile);
    // Each item receives its label, an icon looked up by key, the frame as its target, and the
    // command that identifies it to the frame.
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuFileNew, EditorResources.getIcon("MENU_NEW"), frame, QueryBuilderMenuBar.FILE_NEW));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuFileOpen, EditorResources.getIcon("MENU_OPEN"), frame, QueryBuilderMenuBar.FILE_OPEN));
    menu.addSeparator();
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuFileSave, EditorResources.getIcon("MENU_SAVE"), frame, QueryBuilderMenuBar.FILE_SAVE));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuFileSaveAs, EditorResources.getIcon("MENU_SAVEAS"), frame, QueryBuilderMenuBar.FILE_SAVE_AS));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuFileSaveSqlAs, EditorResources.getIcon("MENU_SAVESQLAS"), frame, QueryBuilderMenuBar.FILE_SAVE_SQL_AS));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuFileSaveResults, EditorResources.getIcon("MENU_SAVERESULTS"), frame, QueryBuilderMenuBar.FILE_SAVE_RESULTS));
    menu.addSeparator();
    // Items with no icon of their own still receive an icon, the MENU_EMPTY key, as do the pane
    // and index navigation items below.
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuFileClose, EditorResources.getIcon("MENU_EMPTY"), frame, QueryBuilderMenuBar.FILE_CLOSE));
    addMenu(menu);
    menu = new ActionMenu(ResourceStrings.menuEdit);
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuEditCopySql, EditorResources.getIcon("MENU_COPY"), frame, QueryBuilderMenuBar.EDIT_COPY_SQL));
    addMenu(menu);
    menu = new ActionMenu(ResourceStrings.menuQuery);
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuQueryExecute, EditorResources.getIcon("MENU_EXECUTE"), frame, QueryBuilderMenuBar.QUERY_EXECUTE));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuQueryExecuteEdit, EditorResources.getIcon("MENU_EXECUTEEDIT"), frame, QueryBuilderMenuBar.QUERY_EXECUTE_EDIT));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuQueryCancel, EditorResources.getIcon("MENU_STOP"), frame, QueryBuilderMenuBar.QUERY_CANCEL));
    menu.addSeparator();
    // Group By takes its icon from a TOOLBAR_ key, unlike the other items, which use MENU_ keys.
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuQueryGroupBy, EditorResources.getIcon("TOOLBAR_GROUPBY"), frame, QueryBuilderMenuBar.QUERY_GROUPBY));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuQueryAddTable, EditorResources.getIcon("MENU_SCHEMA_TABLE_NEW"), frame, QueryBuilderMenuBar.QUERY_ADD_TABLE));
    addMenu(menu);
    menu = new ActionMenu(ResourceStrings.menuWindow);
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowDiagram, EditorResources.getIcon("MENU_DIAGRAM_PANE"), frame, QueryBuilderMenuBar.WINDOW_DIAGRAM));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowColumns, EditorResources.getIcon("MENU_COLUMNS_PANE"), frame, QueryBuilderMenuBar.WINDOW_COLUMNS));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowSql, EditorResources.getIcon("MENU_SQL_PANE"), frame, QueryBuilderMenuBar.WINDOW_SQL));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowResults, EditorResources.getIcon("MENU_RESULTS_PANE"), frame, QueryBuilderMenuBar.WINDOW_RESULTS));
    menu.addSeparator();
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowNextPane, EditorResources.getIcon("MENU_EMPTY"), frame, QueryBuilderMenuBar.WINDOW_NEXT_PANE));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowPrevPane, EditorResources.getIcon("MENU_EMPTY"), frame, QueryBuilderMenuBar.WINDOW_PREV_PANE));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowNextIndex, EditorResources.getIcon("MENU_EMPTY"), frame, QueryBuilderMenuBar.WINDOW_NEXT_INDEX));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowPrevIndex, EditorResources.getIcon("MENU_EMPTY"), frame, QueryBuilderMenuBar.WINDOW_PREV_INDEX));
    menu.addSeparator();
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowShowDatatype, EditorResources.getIcon("MENU_SHOW_DATATYPE"), frame, QueryBuilderMenuBar.WINDOW_SHOW_DATATYPE));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowShowIndex, EditorResources.getIcon("MENU_SHOW_INDEX"), frame, QueryBuilderMenuBar.WINDOW_SHOW_INDEX));
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowShowTableShortcut, EditorResources.getIcon("MENU_SHOW_TABLE_SHORTCUT"), frame, QueryBuilderMenuBar.WINDOW_SHOW_TABLE_SHORTCUT));
    menu.addSeparator();
    menu.add(new AcceleratedMenuItem(ResourceStrings.qbMenuWindowClearColumnCriteria, EditorResources.getIcon("MENU_EMPTY"), frame, QueryBuilderMenuBar.WINDOW_CLEAR_COLUMN_CRITERIA));
    menu.addSeparator();
    // The checked state comes from frame.isNoviceMode() once, at construction; this class never
    // updates it afterwards.
    JMenuItem checkItem = new ActionCheckBoxMenuItem(ResourceStrings.qbMenuWindowNoviceMode, frame.isNoviceMode());
    // Unlike AcceleratedMenuItem, this check box is not given the frame or command in its
    // constructor, so both are set here; without addActionListener the frame would never see the
    // toggle.
    checkItem.setActionCommand(QueryBuilderMenuBar.WINDOW_NOVICE_MODE);
    checkItem.addActionListener(frame);
    menu.add(checkItem);
    // Same wiring as the novice-mode item; the initial state comes from
    // frame.hasUserSchemaLimit().
    checkItem = new ActionCheckBoxMenuItem(ResourceStrings.qbMenuWindowLimitUserSchema, frame.hasUserSchemaLimit());
    checkItem.setActionCommand(QueryBuilderMenuBar.WINDOW_LIMIT_USER_SCHEMA);
    checkItem.addActionListener(frame);
    menu.add(checkItem);
    addMenu(menu);
  }
}
