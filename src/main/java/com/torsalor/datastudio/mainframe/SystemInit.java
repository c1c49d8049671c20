/*
 * Builds the three chrome components of the main window: the menu bar, the primary toolbar and the
 * status bar. Each has a plain finder that delegates to its ...OrCreate variant with forceRecreate
 * false. The first component built is cached in a static field and shared by every SystemInit
 * instance. A forced rebuild after that returns a fresh, uncached component and leaves the cache
 * unchanged. Menu items and toolbar buttons mostly carry a command string together with the
 * caller's FrameActionListener, which ties them to the window's command handling.
 */
package com.torsalor.datastudio.mainframe;

import com.jidesoft.status.StatusBar;

import com.torsalor.datastudio.schematree.initPopupDbaToolsMenus;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.border.MatteBorder;

import app.ui.AcceleratedMenuItem;
import app.ui.ActionCheckBoxMenuItem;
import app.ui.ActionMenu;
import app.ui.AppLauncher;
import app.ui.BookmarkToggleAction;
import app.ui.ButtonToolBar;
import app.ui.DerbyServiceManagerFrame;
import app.ui.ResultsTextView;
import app.ui.EditorResources;
import app.ui.FeatureFlags;
import app.ui.FrameActionListener;
import app.ui.IconLoader;
import app.ui.KeyStrokes;
import app.ui.LogViewFrame;
import app.ui.Messages;
import app.ui.MenuSplitButton;
import app.ui.OpenErDiagramAction;
import app.ui.PlatformUtils;
import app.ui.ProductSettings;
import app.ui.ResourceStrings;
import app.ui.SchedulerManagerFrame;
import app.ui.SchedulerService;
import app.ui.SchedulerStatusAction;
import app.ui.ServerServiceManager;
import app.ui.ServerStatusAction;
import app.ui.ShortcutButton;
import app.ui.ScriptorPanel;
import app.ui.ToolMenuBar;
import app.ui.TypeResolver;

/**
 * Builds the menu bar, primary toolbar and status bar of the main window frame.
 */

public class SystemInit implements TypeResolver {
	/**
	 * Cache for the first menu bar ever built. Later forced rebuilds never replace it, so every
	 * unforced caller receives this same instance.
	 */
	private static ToolMenuBar menuBar;
	/**
	 * Cache for the first primary toolbar built. It follows the same rule as menuBar: set once and
	 * never overwritten by a forced rebuild.
	 */
	private static ButtonToolBar primaryToolBar;
	/**
	 * Cache for the first status bar created. It is static, so it is shared by every instance of
	 * this resolver.
	 */
	private static StatusBar footerPanel;
	/**
	 * Set on every toolbar build, forced or not. After a forced rebuild it therefore points at the
	 * split button of the uncached toolbar rather than the one inside primaryToolBar.
	 */
	private static MenuSplitButton editorButtons;

	/**
	 * Returns the cached menu bar, building and caching it on the first call.
	 */
	@Override
	public ToolMenuBar findSource(FrameActionListener alistener) {
		return findSourceOrCreate(alistener, false);
	}

	/**
	 * Chooses between the cache and a fresh build. With no cache, it builds, stores and returns
	 * the new bar, even if forceRecreate is true. With a cache and forceRecreate false, it skips
	 * the build and returns the cache. With a cache and forceRecreate true, it returns a new bar
	 * and keeps the old cache.
	 */
	@Override
	public ToolMenuBar findSourceOrCreate(FrameActionListener alistener, boolean forceRecreate) {
		ActionMenu m;
		ActionMenu sub;
		// Always constructed, but menus are added only inside the build branch below. When the
		// cached bar is returned, this instance is left empty and discarded.
		ToolMenuBar createdMenuBar = new ToolMenuBar();

		if (null == menuBar || forceRecreate) {
			Properties properties = ProductSettings.getInstance().getProperties();
			// Each flag is true only when its property is exactly the text "true", because equals
			// is case-sensitive. For example, "TRUE" or "yes" gives false. Keys defaulting to ""
			// or "false" stay off unless explicitly set, while show.grid and show.dbms_output
			// default to on. The values are read once per build, so a later property change shows
			// up only after a rebuild.
			boolean showgrid = properties.getProperty("show.grid", "true").equals("true"),
					showPivotTable = properties.getProperty("show.pivotTable", "false").equals("true"),
					showtext = properties.getProperty("show.text", "false").equals("true"),
					showtexthistory = properties.getProperty("show.texthistory", "").equals("true"),
					showdbmsoutput = properties.getProperty("show.dbms_output", "true").equals("true"),
					showSqlExecutionPlan = properties.getProperty("show.execplan", "").equals("true"),
					showclientstats = properties.getProperty("show.clientstats", "").equals("true"),
					showscriptdetails = properties.getProperty("show.scriptdetails", "").equals("true");

			/* FILE */
			m = new ActionMenu(ResourceStrings.menuFile);
			// The last argument is the command string that identifies this item to alistener.
			// Every plain item in this method follows the same label, icon, listener, command
			// pattern.
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileNewQuery, EditorResources.getIcon("MENU_NEW"),
					alistener, "NEW"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileOpenScript, EditorResources.getIcon("MENU_OPEN"),
					alistener, "OPEN"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileCloseDocument, EditorResources.getIcon("MENU_CLOSE"),
					alistener, "CLOSE"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileSaveQuery, EditorResources.getIcon("MENU_SAVE"),
					alistener, "SAVE_QUERY"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileSaveQueryAs, EditorResources.getIcon("MENU_SAVEAS"),
					alistener, "SAVE_QUERY_AS"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileSaveAll, EditorResources.getIcon("MENU_SAVEALL"),
					alistener, "SAVE_ALL"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileSaveResults,
					EditorResources.getIcon("MENU_SAVERESULTS"), alistener, "SAVE_RESULTS"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileEditorLaunch, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "EDITOR_LAUNCH"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFilePrint, EditorResources.getIcon("MENU_PRINT"),
					alistener, "PRINT"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileMountDirectory,
					EditorResources.getIcon("MENU_ADDDIR"), alistener, "TREE_SCRIPT_MOUNT_DIRECTORY"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileUnmountDirectory,
					EditorResources.getIcon("MENU_REMOVEDIR"), alistener, "TREE_SCRIPT_UNMOUNT_DIRECTORY"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileRunAnotherInstance,
					EditorResources.getIcon("MENU_EMPTY"), alistener, "ANOTHER_INSTANCE"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuFileOptions, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "OPTIONS"));
			m.addSeparator();
			// Only the label differs by platform. Both branches send the same EXIT command, so the
			// exit handling does not depend on the platform.
			if (PlatformUtils.isMacOs()) {
				m.add(new AcceleratedMenuItem(ResourceStrings.menuFileQuit, EditorResources.getIcon("MENU_EMPTY"),
						alistener, "EXIT"));
			} else {
				m.add(new AcceleratedMenuItem(ResourceStrings.menuFileExit, EditorResources.getIcon("MENU_EMPTY"),
						alistener, "EXIT"));
			}

			// Menus appear on the bar in the order addMenu is called, so moving a block changes
			// the visible menu order.
			createdMenuBar.addMenu(m);

			/* EDIT */
			m = new ActionMenu(ResourceStrings.menuEdit);
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditCut, EditorResources.getIcon("MENU_CUT"), alistener,
					"CUT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditCopy, EditorResources.getIcon("MENU_COPY"), alistener,
					"COPY"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditPaste, EditorResources.getIcon("MENU_PASTE"),
					alistener, "PASTE"));
			// This item uses the constructor without an icon argument. The same form is used for
			// Find Incremental, Find Previous and Goto.
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditPasteExt, alistener, "PASTE_EXT"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditUndo, EditorResources.getIcon("MENU_UNDO"), alistener,
					"UNDO"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditRedo, EditorResources.getIcon("MENU_REDO"), alistener,
					"REDO"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditSelectAll,
					EditorResources.getIcon("MENU_SELECTALL"), alistener, "SELECTALL"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditFindIncremental, alistener, "FIND_INCREMENTAL"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditFind, EditorResources.getIcon("MENU_FIND"), alistener,
					"FIND"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditFindNext, EditorResources.getIcon("MENU_FIND_NEXT"),
					alistener, "FIND_NEXT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditFindPrevious, alistener, "FIND_PREVIOUS"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditReplace, EditorResources.getIcon("MENU_REPLACE"),
					alistener, "FIND_REPLACE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditGoto, alistener, "GOTO"));
			m.addSeparator();

			// The bookmark items take an explicit keystroke from KeyStrokes. It is looked up with
			// the same key string as the command, so renaming the command also means renaming the
			// keystroke entry. The labels come from Messages with a key and default text rather
			// than from ResourceStrings.
			m.add(new AcceleratedMenuItem(
					Messages.get("SystemInit.menu.toggle bookmark", "Toggle Bookmark"), BookmarkToggleAction.ICON,
					alistener, "BOOKMARK_TOGGLE", KeyStrokes.getKeyStroke("BOOKMARK_TOGGLE")));
			m.add(new AcceleratedMenuItem(
					Messages.get("SystemInit.menu.jump to previous bookmark", "Previous Bookmark"),
					IconLoader.EMPTY_ICON, alistener, "BOOKMARK_PREV", KeyStrokes.getKeyStroke("BOOKMARK_PREV")));
			m.add(new AcceleratedMenuItem(Messages.get("SystemInit.menu.jump to next bookmark", "Next Bookmark"),
					IconLoader.EMPTY_ICON, alistener, "BOOKMARK_NEXT", KeyStrokes.getKeyStroke("BOOKMARK_NEXT")));
			m.addSeparator();

			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditToLower, EditorResources.getIcon("MENU_TOLOWER"),
					alistener, "TOLOWER"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuEditToUpper, EditorResources.getIcon("MENU_TOUPPER"),
					alistener, "TOUPPER"));

			createdMenuBar.addMenu(m);

			/* Server / Schema */
			m = new ActionMenu(ResourceStrings.menuServer);
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerNewServerGroup,
					EditorResources.getIcon("MENU_CREATEDIR"), alistener, "TREE_SCRIPT_CREATE_DIRECTORY"));
			// Delete Server Group sends TREE_SCHEMA_DELETE, the same command as Unregister Server
			// below. Both items therefore reach the same handling in alistener.
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerDeleteServerGroup,
				EditorResources.getIcon("MENU_DELETE"), alistener, "TREE_SCHEMA_DELETE"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServerClone,
					EditorResources.getIcon("MENU_CLONESERVER"), alistener, "TREE_SCHEMA_NEW_CLONE"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerRegisterServer,
					EditorResources.getIcon("MENU_REGSERVER"), alistener, "TREE_SCHEMA_NEW"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerUnregisterServer,
					EditorResources.getIcon("MENU_UNREGSERVER"), alistener, "TREE_SCHEMA_DELETE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerServerProperties,
					EditorResources.getIcon("MENU_PROPERTIES"), alistener, "TREE_SCHEMA_PROPERTIES"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerConnect, EditorResources.getIcon("MENU_CONNECT"),
					alistener, "TREE_SCHEMA_CONNECT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerDisconnect,
					EditorResources.getIcon("MENU_DISCONNECT"), alistener, "TREE_SCHEMA_DISCONNECT"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzer,
					EditorResources.getIcon("MENU_ANALYZER"), alistener, "QUERY_ANALYZER"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerClone,
					EditorResources.getIcon("MENU_ANALYZERCLONE"), alistener, "QUERY_ANALYZERCLONE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerWindow,
					EditorResources.getIcon("MENU_ANALYZERWINDOW"), alistener, "QUERY_ANALYZERWINDOW"));
			// This item appears in the Server menu, but its label comes from the Tools strings and
			// it sends the TOOLS_QUERYBUILDER_CTX command.
			m.add(new AcceleratedMenuItem(ResourceStrings.menuToolsQueryBuilder,
					EditorResources.getIcon("MENU_QUERYBUILDER"), alistener, "TOOLS_QUERYBUILDER_CTX"));
			m.addSeparator();
			// This item is labelled with menuServerExecute and the MENU_EXECUTE icon, but it sends
			// TREE_REFRESH rather than EXECUTE.
			m.add(new AcceleratedMenuItem(ResourceStrings.menuServerExecute, EditorResources.getIcon("MENU_EXECUTE"),
					alistener, "TREE_REFRESH"));

			createdMenuBar.addMenu(m);

			/* QUERY */
			m = new ActionMenu(ResourceStrings.menuQuery);
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryParse, EditorResources.getIcon("MENU_PARSE"),
					alistener, "PARSE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryRun, EditorResources.getIcon("MENU_EXECUTE"),
					alistener, "EXECUTE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryRunCurrent,
					EditorResources.getIcon("MENU_EXECUTECURRENT"), alistener, "EXECUTECURRENT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryExecuteEdit,
					EditorResources.getIcon("MENU_EXECUTEEDIT"), alistener, "EXECUTEEDIT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryExecuteExplain,
					EditorResources.getIcon("MENU_EXECUTEEXPLAIN"), alistener, "EXECUTEEXPLAIN"));
			// The Stop item sends the CANCEL command.
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryStop, EditorResources.getIcon("MENU_STOP"),
					alistener, "CANCEL"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryDescribe, EditorResources.getIcon("MENU_DESCRIBE"),
					alistener, "DESCRIBE"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryAutoCommit,
					EditorResources.getIcon("MENU_AUTOCOMMIT"), alistener, "AUTOCOMMIT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryCommit, EditorResources.getIcon("MENU_COMMIT"),
					alistener, "COMMIT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryRollback, EditorResources.getIcon("MENU_ROLLBACK"),
					alistener, "ROLLBACK"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryReconnect, EditorResources.getIcon("MENU_RECONNECT"),
					alistener, "RECONNECT"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryAutoComplete,
					EditorResources.getIcon("MENU_AUTOCOMPLETE"), alistener, "AUTOCOMPLETE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryAutoAllSchema,
					EditorResources.getIcon("MENU_AUTOALLSCHEMA"), alistener, "AUTOONALLSCHEMAS"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryRefreshAutoSchema,
					EditorResources.getIcon("MENU_REFRESHAUTOSCHEMA"), alistener, "REFRESHAUTOSCHEMA"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuQueryHistory, EditorResources.getIcon("MENU_HISTORY"),
					alistener, "HISTORY"));
			m.addSeparator();
			// These check-box items start checked or unchecked from the flags read at the top of
			// the build. For example, with no show.text property, Show Text starts unchecked.
			m.add(new ActionCheckBoxMenuItem(ResourceStrings.menuQueryShowText,
					EditorResources.getIcon("MENU_SHOWTEXT"), alistener, "SHOW_TEXT", showtext));
			m.add(new ActionCheckBoxMenuItem(ResourceStrings.menuQueryShowTextHistory,
					EditorResources.getIcon("MENU_SHOWTEXTHISTORY"), alistener, "SHOW_TEXT_HISTORY", showtexthistory));
			m.add(new ActionCheckBoxMenuItem(ResourceStrings.menuQueryShowDbmsOutput,
					EditorResources.getIcon("MENU_SHOWDBMSOUTPUT"), alistener, "SHOW_DBMS_OUTPUT", showdbmsoutput));
			m.add(new ActionCheckBoxMenuItem(ResourceStrings.menuQueryShowGrid,
					EditorResources.getIcon("MENU_SHOWGRID"), alistener, "SHOW_GRID", showgrid));
			m.add(new ActionCheckBoxMenuItem(ResourceStrings.menuQueryShowPivotTable,
					EditorResources.getIcon("MENU_SHOWPIVOTGRID"), alistener, "SHOW_PIVOT_TABLE", showPivotTable));
			m.add(new ActionCheckBoxMenuItem(ResourceStrings.menuQueryShowExecPlan,
					EditorResources.getIcon("MENU_SHOWEXECPLAN"), alistener, "SHOW_EXEC_PLAN", showSqlExecutionPlan));
			m.add(new ActionCheckBoxMenuItem(ResourceStrings.menuQueryShowClientStats,
					EditorResources.getIcon("MENU_SHOWCLIENTSTATS"), alistener, "SHOW_CLIENT_STATS", showclientstats));
			m.add(new ActionCheckBoxMenuItem(ResourceStrings.menuQueryShowScriptDetails,
					EditorResources.getIcon("MENU_SCRIPTRESULTS"), alistener, "SHOW_SCRIPT_DETAILS",
					showscriptdetails));

			createdMenuBar.addMenu(m);

			/* Automate */
			m = new ActionMenu(ResourceStrings.menuAutomate);
			// Every Automate item uses a command string prefixed with MENU_AUTOMATE_, except the
			// two formatting items at the end, which send BEAUTIFYSQL and BEAUTIFYSQLSCRIPT.
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroInsert,
					EditorResources.getIcon("MENU_AUTO_INSERTSTMT"), alistener,
					"MENU_AUTOMATE_INTROINSERT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroUpdate,
					EditorResources.getIcon("MENU_AUTO_UPDATESTMT"), alistener,
					"MENU_AUTOMATE_INTROUPDATE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroDelete,
					EditorResources.getIcon("MENU_AUTO_DELETESTMT"), alistener,
					"MENU_AUTOMATE_INTRODELETE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroSelect,
					EditorResources.getIcon("MENU_AUTO_SELECTSTMT"), alistener,
					"MENU_AUTOMATE_INTROSELECT"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroColumns,
					EditorResources.getIcon("MENU_AUTO_INTROCOLUMNS"), alistener,
					"MENU_AUTOMATE_INTROCOLUMNS"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroQualifiedColumns,
				EditorResources.getIcon("MENU_AUTO_INTROQCOLUMNS"), alistener,
				"MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroValueStubs,
					EditorResources.getIcon("MENU_AUTO_INTROVALUES"), alistener,
					"MENU_AUTOMATE_INTROVALUESTUBS"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateCommentStmt,
					EditorResources.getIcon("MENU_AUTO_COMMENTSTMT"), alistener,
					"MENU_AUTOMATE_COMMENTSTMT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateCommentLine,
					EditorResources.getIcon("MENU_AUTO_COMMENTLINE"), alistener,
					"MENU_AUTOMATE_COMMENTLINE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateUncommentCmt,
					EditorResources.getIcon("MENU_AUTO_UNCOMMENTSTMT"), alistener,
					"MENU_AUTOMATE_UNCOMMENTCMT"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateMorphToUpper,
					EditorResources.getIcon("MENU_AUTO_MORPHUPPER"), alistener,
					"MENU_AUTOMATE_MORPHTOUPPER"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateMorphToLower,
					EditorResources.getIcon("MENU_AUTO_MORPHLOWER"), alistener,
					"MENU_AUTOMATE_MORPHTOLOWER"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateMorphToCommaList,
					EditorResources.getIcon("MENU_AUTO_MORPHCOMMALIST"), alistener,
					"MENU_AUTOMATE_MORPHTOSEPARATEDLIST"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateFormatSql,
					EditorResources.getIcon("MENU_FORMAT_CURRENT"), alistener, "BEAUTIFYSQL"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateFormatSqlScript,
					EditorResources.getIcon("MENU_FORMAT_SCRIPT"), alistener, "BEAUTIFYSQLSCRIPT"));

			createdMenuBar.addMenu(m);

			/* TOOLS */
			m = new ActionMenu(ResourceStrings.menuTools);
			m.add(new AcceleratedMenuItem(ResourceStrings.menuToolsImportData, EditorResources.getIcon("MENU_IMPORT"),
					alistener, "TOOLS_IMPORT"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuToolsExportData, EditorResources.getIcon("MENU_EXPORT"),
					alistener, "TOOLS_EXPORT"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuToolsScriptGenerator,
					EditorResources.getIcon("MENU_SCRIPTGENERATOR"), alistener, "TOOLS_SCRIPTGENERATOR"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuToolsServerScriptGenerator,
					EditorResources.getIcon("MENU_SERVER_SCRIPTGENERATOR"), alistener,
					"TOOLS_SERVER_SCRIPTGENERATOR"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuToolsObjectSearch, EditorResources.getIcon("MENU_OBJECTFINDER"),
					alistener, "TOOLS_OBJECTSEARCH"));
			m.addSeparator();

			// The difference tools are grouped in a nested submenu. sub is reused, and the
			// reference is overwritten when the DBA section builds its own submenus.
			sub = new ActionMenu(ResourceStrings.menuToolsDifferenceTools);
			sub.add(new AcceleratedMenuItem(ResourceStrings.menuToolsSchemaDiff,
					EditorResources.getIcon("MENU_SCHEMA_DIFF"), alistener, "TOOLS_SCHEMADIFF"));
			sub.add(new AcceleratedMenuItem(ResourceStrings.menuToolsTabDiff, EditorResources.getIcon("MENU_TAB_DIFF"),
					alistener, "TOOLS_TAB_DIFF"));
			sub.add(new AcceleratedMenuItem(ResourceStrings.menuToolsDirDiff, EditorResources.getIcon("MENU_DIR_DIFF"),
					alistener, "TOOLS_DIR_DIFF"));
			sub.add(new AcceleratedMenuItem(ResourceStrings.menuToolsFileDiff, EditorResources.getIcon("MENU_FILE_DIFF"),
					alistener, "TOOLS_FILE_DIFF"));
			sub.add(new AcceleratedMenuItem(ResourceStrings.menuToolsCopyDiff, EditorResources.getIcon("MENU_COPY_DIFF"),
					alistener, "TOOLS_COPY_DIFF"));
			sub.add(new AcceleratedMenuItem(ResourceStrings.menuToolsResultsDiff,
					EditorResources.getIcon("MENU_RESULTS_DIFF"), alistener, "TOOLS_RESULTS_DIFF"));
			m.add(sub);
			m.addSeparator();

			m.add(new AcceleratedMenuItem(ResourceStrings.menuToolsExplainWhiteBoard, alistener,
					"TOOLS_EXPLAIN_WHITEBOARD"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuToolsExecMonitor, alistener, "TOOLS_EXEC_MONITOR"));

			createdMenuBar.addMenu(m);

			/* DBA */
			m = new ActionMenu(ResourceStrings.menuDbaTools);

			// The DBA menu is added to the bar only if at least one of the flags below adds a
			// submenu. For example, with all five flags false, the bar has no DBA menu at all.
			boolean aSubMenuWasAdded = false;

			// Each static flag on initPopupSchemaMenus gates one submenu. Each submenu is filled
			// by the initPopupDbaToolsMenus method called inside its branch, and the branches are
			// independent, so any subset can appear.
			if (initPopupSchemaMenus.showCreateOptions) {
				sub = new ActionMenu("Oracle");
				initPopupDbaToolsMenus.addOracleDbaMenu(sub, alistener);
				m.add(sub);

				aSubMenuWasAdded = true;
			}

			if (initPopupSchemaMenus.showAlterOptions) {
				sub = new ActionMenu("DB2 - LUW");
				initPopupDbaToolsMenus.addDbaMenuDb2(sub, alistener);
				m.add(sub);

				aSubMenuWasAdded = true;
			}

			if (initPopupSchemaMenus.showDropOptions) {
				sub = new ActionMenu("SQL Server");
				initPopupDbaToolsMenus.addSqlServerDbaMenu(sub, alistener);
				m.add(sub);

				aSubMenuWasAdded = true;
			}

			if (initPopupSchemaMenus.showPropertiesOptions) {
				sub = new ActionMenu("Sybase ASE");
				initPopupDbaToolsMenus.addDbaMenu(sub, alistener);
				m.add(sub);

				aSubMenuWasAdded = true;
			}
			if (initPopupSchemaMenus.showScriptOptions) {
				sub = new ActionMenu("MySQL ");
				initPopupDbaToolsMenus.addDbaMenuSybase(sub, alistener);
				m.add(sub);

				aSubMenuWasAdded = true;
			}
			if (aSubMenuWasAdded) {
				createdMenuBar.addMenu(m);
			}

			/* ER Modeler */
			m = new ActionMenu(Messages.get("SystemInit.menu.ER", "ER Modeler"));
			// The ER Modeler items are built from action objects rather than command strings. Each
			// action receives this resolver, a label, an icon and alistener.
			m.add(new AcceleratedMenuItem(new DockFrameAction(
					SystemInit.this,
					Messages.get("SystemInit.menu.ER.new", "New"),
					EditorResources.getIcon("MENU_ERDIAGRAM_NEW"),
					alistener
				)
			));
			m.add(new AcceleratedMenuItem(new OpenErDiagramAction(
					SystemInit.this,
					Messages.get("SystemInit.menu.open.ER", "Open"),
					EditorResources.getIcon("MENU_OPEN"),
					alistener
				)
			));

			m.addSeparator();
			// Generate goes back to the command-string form and sends TOOLS_ERDIAGRAMGENERATOR.
			m.add(new AcceleratedMenuItem(Messages.get("SystemInit.menu.ER.generate", "Generate"), EditorResources.getIcon("MENU_ERDIAGRAMGENERATOR"),
					alistener, "TOOLS_ERDIAGRAMGENERATOR"));

			createdMenuBar.addMenu(m);

			// Both services are fetched from AppLauncher at build time. The Services menu is added
			// only when both are non-null, so if either is missing, the menu is left out entirely.
			final ServerServiceManager mgr = AppLauncher.getBackgroundServices();
			final SchedulerService service = AppLauncher.getSecondaryService();

			if (mgr != null && service != null) {
				m = new ActionMenu(Messages.get("SystemInit.MENU_SERVICES", "Ser&vices"));

				if (mgr != null) {
					// The status actions receive the frame obtained from alistener, together with
					// the service they manage, rather than a command string.
					m.add(new AcceleratedMenuItem(Messages.get("SystemInit.MENU_SERVICES_DERBY_SERVICE_MANAGER", "&Derby Service Manager"),
							DerbyServiceManagerFrame.MANAGER_ICON, new ServerStatusAction(alistener.getFrame(), mgr)));
				}
				if (service != null) {
					m.add(new AcceleratedMenuItem(Messages.get("SystemInit.MENU_SERVICES_SCHEDULER_SERVICE_MANAGER", "&Scheduler Service Manager"),
							SchedulerManagerFrame.schedulerManagerIcon, new SchedulerStatusAction(alistener.getFrame(), service)));
				}
				createdMenuBar.addMenu(m);
			}

			/* Window */
			m = new ActionMenu(ResourceStrings.menuWindow);
			// The Window menu items toggle or reveal panels and toolbars, move between tabs,
			// rename or close tabs, and move focus. Each is dispatched by its command string
			// through alistener.
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowMultiTabSplitPaneResults,
					EditorResources.getIcon("MENU_MULTITABSPLITPANE"), alistener, "WINDOW_MULTITAB_TOGGLE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowUnhideAppToolbar,
					EditorResources.getIcon("MENU_SHOWAPPTOOLBAR"), alistener, "WINDOW_SHOW_APPTOOLBAR"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowUnhideQueryToolbar,
					EditorResources.getIcon("MENU_SHOWQUERYTOOLBAR"), alistener, "WINDOW_SHOW_QUERYTOOLBAR"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowUnhideEditorWindow,
					EditorResources.getIcon("MENU_SHOWEDITORWINDOW"), alistener, "WINDOW_SHOW_EDITORWINDOW"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowUnhideQueryResults,
					EditorResources.getIcon("MENU_SHOWQUERYRESULTS"), alistener, "WINDOW_SHOW_QUERYRESULTS"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowUnhideServerBrowser,
					EditorResources.getIcon("MENU_SHOWSERVERBROWSER"), alistener, "WINDOW_SHOW_SERVERBROWSER"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowUnhidePanelToolbar,
					EditorResources.getIcon("MENU_SHOWPANELTOOLBAR"), alistener, "WINDOW_SHOW_PANELTOOLBAR"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowNextTab, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "WINDOW_NEXT_TAB"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowPreviousTab,
					EditorResources.getIcon("MENU_EMPTY"), alistener, "WINDOW_PREVIOUS_TAB"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowNextInnerTab,
					EditorResources.getIcon("MENU_EMPTY"), alistener, "WINDOW_NEXT_INNER_TAB"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowRenameTab, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "WINDOW_RENAME_TAB"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowCloseTab, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "WINDOW_CLOSE_TAB"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowCloseAllButTab,
					EditorResources.getIcon("MENU_EMPTY"), alistener, "WINDOW_CLOSE_ALL_BUT_TAB"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowCloseAllTab, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "WINDOW_CLOSE_ALL_TAB"));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowFocusTop, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "WINDOW_FOCUS_TOP"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuWindowFocusTreeDocument,
					EditorResources.getIcon("MENU_EMPTY"), alistener, "WINDOW_FOCUS_TREE_DOCUMENT"));
			createdMenuBar.addMenu(m);

			/* HELP */
			m = new ActionMenu(ResourceStrings.menuHelp);
			m.add(new AcceleratedMenuItem(ResourceStrings.menuHelpKeyAssist, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "KEY_ASSIST"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuHelpOnlineDocs, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "ONLINE_DOCUMENTATION"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuHelpMailingList, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "MAILING_LIST"));
			m.addSeparator();
			// The log viewer item takes its action directly from LogViewFrame, so its label and
			// behaviour come from that action.
			m.add(new AcceleratedMenuItem(LogViewFrame.getAction()));
			m.addSeparator();
			m.add(new AcceleratedMenuItem(ResourceStrings.menuHelpLicense, EditorResources.getIcon("MENU_EMPTY"),
					alistener, "LICENSE"));
			m.add(new AcceleratedMenuItem(ResourceStrings.menuHelpAbout, EditorResources.getIcon("MENU_ABOUT"),
					alistener, "ABOUT"));

			createdMenuBar.addMenu(m);
		}

		// This branch is reached with a freshly built bar whenever the cache is empty, regardless
		// of forceRecreate. So the first call always populates the cache.
		if (null == menuBar) {
			menuBar = createdMenuBar;
			return menuBar;
		}
		// A forced rebuild with an existing cache hands back the new bar without storing it.
		// Callers that later call findSource still get the original.
		if (forceRecreate) {
			return createdMenuBar;
		}
		// This is reached only when the cache exists and no rebuild was requested.
		return menuBar;
	}

	/**
	 * Returns the cached primary toolbar, building and caching it on the first call.
	 */
	@Override
	public ButtonToolBar findInfo(FrameActionListener alistener) {
		return findInfoOrCreate(alistener, false);
	}

	/**
	 * Uses the same cache-or-build logic as findSourceOrCreate. toolbar is still null only when
	 * the cache exists and no rebuild was requested, and that case returns the cache, so no path
	 * returns null.
	 */
	@Override
	public ButtonToolBar findInfoOrCreate(FrameActionListener alistener, boolean forceRecreate) {
		ButtonToolBar toolbar = null;

		if (null == primaryToolBar || forceRecreate) {
			// Every build creates a new toolbar named ADS_PRIMARY, so a forced rebuild shares no
			// buttons with the cached one.
			toolbar = new ButtonToolBar("ADS_PRIMARY");

			/* Server / Schema */
			toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_REGSERVER"), "TREE_SCHEMA_NEW",
					alistener, Messages.get("SystemInit.tooltip-RegisterServer", "Register Server")));
			toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_UNREGSERVER"), "TREE_SCHEMA_DELETE",
					alistener, Messages.get("SystemInit.tooltip-UnregisterServer", "Unregister Server")));
			toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_PROPERTIES"),
					"TREE_SCHEMA_PROPERTIES", alistener, Messages.get("SystemInit.tooltip-ServerProperties", "Server Properties")));
			toolbar.addSeparator();
			toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_CONNECT"), "TREE_SCHEMA_CONNECT",
					alistener, Messages.get("SystemInit.tooltip-Connect", "Connect")));
			toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_DISCONNECT"),
					"TREE_SCHEMA_DISCONNECT", alistener, Messages.get("SystemInit.tooltip-Disconnect", "Disconnect")));
			toolbar.addSeparator();
			toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_ANALYZER"), "QUERY_ANALYZER",
					alistener, Messages.get("SystemInit.tooltip-QueryAnalyzer", "Query Analyzer")));
			toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_ANALYZERCLONE"),
					"QUERY_ANALYZERCLONE", alistener, Messages.get("SystemInit.tooltip-QueryAnalyzerClone", "Query Analyzer Clone")));
			toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_ANALYZERWINDOW"),
					"QUERY_ANALYZERWINDOW", alistener, Messages.get("SystemInit.tooltip-QueryAnalyzerWindow", "Query Analyzer Window")));
			toolbar.add(new ShortcutButton("", EditorResources.getIcon("MENU_QUERYBUILDER"),
					"TOOLS_QUERYBUILDER_CTX", alistener, Messages.get("SystemInit.tooltip-QueryBuilder", "Query Builder")));

			// The scriptor button is added only if FeatureFlags.aquaScriptEnabled is true at build
			// time. Toggling the flag later has no effect on a cached toolbar.
			if (FeatureFlags.aquaScriptEnabled)
				toolbar.add(new ShortcutButton("",
						ScriptorPanel.SCRIPT_ICON,
						"TOOLS_SCRIPTOR_CTX",
						alistener,
						Messages.get("SystemInit.tooltip.scriptor", "AquaScript")));

			toolbar.addSeparator();

			// These editor items are not added to the toolbar directly. They are collected for a
			// single split button, and each item passes a trailing true to the AcceleratedMenuItem
			// constructor.
			ArrayList<JMenuItem> menuItems = new ArrayList<JMenuItem>();

			menuItems.add(new AcceleratedMenuItem(Messages.get("SystemInit.Btn-TextEditor", "Text Editor"),
					EditorResources.getIcon("MENU_TEXTEDITOR"), alistener, "EDITOR_TEXT", true));
			menuItems.add(new AcceleratedMenuItem(Messages.get("SystemInit.Btn-HTMLEditor", "HTML Editor"),
					EditorResources.getIcon("MENU_HTMLEDITOR"), alistener, "EDITOR_HTML", true));
			menuItems.add(new AcceleratedMenuItem(Messages.get("SystemInit.Btn-XMLEditor", "XML Editor"),
					EditorResources.getIcon("MENU_XMLEDITOR"), alistener, "EDITOR_XML", true));

			menuItems.add(new AcceleratedMenuItem(Messages.get("SystemInit.Btn-JavaScriptEditor", "JavaScript Editor"),
					ResultsTextView.javascriptEditorIcon, alistener, "EDITOR_JAVASCRIPT", true));
			menuItems.add(new AcceleratedMenuItem(Messages.get("SystemInit.Btn-JavaEditor", "Java Editor"),
					ResultsTextView.javaEditorIcon, alistener, "EDITOR_JAVA", true));

			menuItems.add(new AcceleratedMenuItem(Messages.get("SystemInit.Btn-ImageViewer", "Image Viewer"),
					EditorResources.getIcon("MENU_IMAGEEDITOR"), alistener, "TOOLS_IMAGE_VIEWER", true));

			// The static field is overwritten on every build, including forced ones, so
			// getEditorButtons reflects the most recently built toolbar.
			editorButtons = new MenuSplitButton(menuItems);

			toolbar.add(editorButtons);

			toolbar.addSeparator();
		}

		// As with the menu bar, the first build always becomes the cache, even when it was
		// requested with forceRecreate true.
		if (null == primaryToolBar) {
			primaryToolBar = toolbar;
			return primaryToolBar;
		}
		// A forced rebuild with an existing cache returns the new toolbar and keeps the old one
		// cached.
		if (forceRecreate) {
			return toolbar;
		}
		return primaryToolBar;
	}

	/**
	 * Returns the cached status bar, creating it on the first call.
	 */
	@Override
	public StatusBar findStatus(FrameActionListener alistener) {
		return findStatusOrCreate(alistener, false);
	}

	/**
	 * Chooses the result in one chain. With no cache, it creates, stores and returns a status bar
	 * whatever forceRecreate is. With a cache and forceRecreate true, it returns a new, uncached
	 * bar. Otherwise it returns the cache.
	 */
	@Override
	public StatusBar findStatusOrCreate(FrameActionListener alistener, boolean forceRecreate) {
		if (null == footerPanel) {
			footerPanel = new StatusBar();
			// MatteBorder arguments are top, left, bottom and right, so this draws only a
			// one-pixel grey line along the top edge. Each RGB component is 184.
			footerPanel.setBorder(new MatteBorder(1, 0, 0, 0, new Color(184, 184, 184)));
			return footerPanel;
		} else if (forceRecreate) {
			StatusBar newPanel = new StatusBar();
			// The fresh bar gets the same top border as the cached one. A style change must be
			// made in both places to keep them alike.
			newPanel.setBorder(new MatteBorder(1, 0, 0, 0, new Color(184, 184, 184)));
			return newPanel;
		} else {
			return footerPanel;
		}
	}

	/**
	 * Returns null until a toolbar has been built by findInfo or findInfoOrCreate. After a forced
	 * rebuild, it returns the split button of that newer toolbar.
	 */
	public MenuSplitButton getEditorButtons() {
		return editorButtons;
	}
}
