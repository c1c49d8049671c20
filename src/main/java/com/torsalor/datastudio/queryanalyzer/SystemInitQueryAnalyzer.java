/*
 * Builds the query analyzer window's menu bar, its show toolbar and its status bar for a frame
 * action listener. Every menu item and toolbar button is wired to that listener with a command
 * string such as "EXECUTE" or "SHOW_GRID", so the listener's command handling must match these
 * exact strings. The toolbar and the status bar are cached when first created and reused unless a
 * fresh one is asked for. The menu bar is rebuilt on every call. Toggle buttons take their initial
 * pressed state from the product settings properties.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.status.StatusBar;

import java.util.Properties;

import javax.swing.JMenu;

import app.ui.AcceleratedMenuItem;
import app.ui.ActionMenu;
import app.ui.ButtonToolBar;
import app.ui.EditorResources;
import app.ui.FrameActionListener;
import app.ui.KeyStrokeToggleButton;
import app.ui.PlatformUtils;
import app.ui.ProductSettings;
import app.ui.ResourceStrings;
import app.ui.ShortcutButton;
import app.ui.ToolMenuBar;
import app.ui.TypeResolver;

public class SystemInitQueryAnalyzer implements TypeResolver
{
	/**
	 * These kind numbers are public and are not read anywhere in this class.
	 */
	public static int KIND_DEFAULT = 0;
	public static int KIND_SECOND = 2;
	public static int KIND_THIRD = 3;
	public static int KIND_FOURTH = 4;
	public static int KIND_FIFTH = 5;
	public static int KIND_SIXTH = 6;
	public static int KIND_SEVENTH = 7;
	public static int KIND_EIGHTH = 8;
	
	/**
	 * Holds the menu bar from the latest findSourceOrCreate call and is overwritten on each call.
	 */
	private ToolMenuBar menuBar = null;
	/**
	 * Cached show toolbar, set by the first findInfoOrCreate call and returned by later non-fresh
	 * calls.
	 */
	private ButtonToolBar showMenu = null;
	/**
	 * Cached status bar, created on the first findStatusOrCreate call.
	 */
	private StatusBar extraState = null;
	/**
	 * When false, the server menu leaves out the analyzer clone item and the separator after it.
	 */
	private boolean analyzerCloneEnabled = true; //by default, analyzer clone is allowed

	public SystemInitQueryAnalyzer()
	{

	}
	
	/**
	 * Lets a caller build the menus without the analyzer clone entry.
	 */
	public SystemInitQueryAnalyzer( boolean analyzerCloneEnabled )
	{
		this.analyzerCloneEnabled = analyzerCloneEnabled;
	}

	/**
	 * Same as findSourceOrCreate with fresh set to false. Because the menu bar is always rebuilt,
	 * the result is a new bar either way.
	 */
	@Override
	public ToolMenuBar findSource(FrameActionListener h)
	{
		return findSourceOrCreate(h, false);
	}

	/**
	 * Builds the full menu bar anew on each call, with the menus File, Edit, Server, Query,
	 * Automate, Window and Help in that order. The fresh flag does not change the result. Each
	 * item carries the listener h and a command string that h receives when the item is chosen.
	 */
	@Override
	public ToolMenuBar findSourceOrCreate(FrameActionListener h, boolean fresh)
	{
		PlatformUtils.getMenuShortcutKeyMask();
		
		menuBar = new ToolMenuBar();
		
		
		// FILE
		JMenu menu = new ActionMenu(ResourceStrings.menuFile);
		// Each AcceleratedMenuItem pairs a localized label and an icon from EditorResources with
		// the command string passed to h.
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuFileNewQuery, EditorResources.getIcon("MENU_NEW"), h, "NEW"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuFileOpenScript, EditorResources.getIcon("MENU_OPEN"), h, "OPEN"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuFileCloseDocument, EditorResources.getIcon("MENU_CLOSE"), h, "CLOSE"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuFileSaveQuery, EditorResources.getIcon("MENU_SAVE"), h, "SAVE_QUERY"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuFileSaveQueryAs, EditorResources.getIcon("MENU_SAVEAS"), h, "SAVE_QUERY_AS"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuFileSaveResults, EditorResources.getIcon("MENU_SAVERESULTS"), h, "SAVE_RESULTS"));
		menu.addSeparator();
		
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuFilePrint, EditorResources.getIcon("MENU_PRINT"), h, "PRINT"));

		menu.addSeparator();
		
		if( PlatformUtils.isMacOs() )
		{
			menu.add(new AcceleratedMenuItem(ResourceStrings.menuFileClose, EditorResources.getIcon("MENU_EMPTY"), h, "EXIT"));
		}
		else
		{
			menu.add(new AcceleratedMenuItem(ResourceStrings.menuFileClose, EditorResources.getIcon("MENU_EMPTY"), h, "EXIT"));
		}
		
		
		menuBar.add(menu);

		
		// EDIT
		menu = new ActionMenu(ResourceStrings.menuEdit);
		
		
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditCut, EditorResources.getIcon("MENU_CUT"), h, "CUT"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditCopy, EditorResources.getIcon("MENU_COPY"), h, "COPY"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditPaste, EditorResources.getIcon("MENU_PASTE"), h, "PASTE"));
		// Paste extended and find previous are built without an icon, using the shorter
		// constructor.
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditPasteExt, h, "PASTE_EXT"));
		menu.addSeparator();
		
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditUndo, EditorResources.getIcon("MENU_UNDO"), h, "UNDO"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditRedo, EditorResources.getIcon("MENU_REDO"), h, "REDO"));
		menu.addSeparator();
		
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditSelectAll, EditorResources.getIcon("MENU_SELECTALL"), h, "SELECTALL"));
		menu.addSeparator();
		
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditFind, EditorResources.getIcon("MENU_FIND"), h, "FIND"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditFindNext, EditorResources.getIcon("MENU_FIND_NEXT"), h, "FIND_NEXT"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditFindPrevious, h, "FIND_PREVIOUS"));
		
		
		// The replace item sends "FIND_REPLACE", not "REPLACE", so a handler must match that exact
		// string.
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditReplace, EditorResources.getIcon("MENU_REPLACE"), h, "FIND_REPLACE"));
		
		menu.addSeparator();
		
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditToLower, EditorResources.getIcon("MENU_TOLOWER"), h, "TOLOWER"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditToUpper, EditorResources.getIcon("MENU_TOUPPER"), h, "TOUPPER"));

		
		menuBar.add(menu);
		
		// SERVER CONNECTION
		menu = new ActionMenu(ResourceStrings.menuServer);
		// With cloning disabled, the server menu holds only the execute item.
		if (analyzerCloneEnabled) {
			menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerQueryAnalyzerClone, EditorResources.getIcon("MENU_ANALYZERCLONE"), h, "QUERY_ANALYZERCLONE"));
			menu.addSeparator();
		}
		// This item shows the execute label and icon but sends the command "TREE_REFRESH" rather
		// than "EXECUTE".
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuServerExecute, EditorResources.getIcon("MENU_EXECUTE"), h, "TREE_REFRESH"));
		menuBar.add(menu);

		
		// QUERY
		menu = new ActionMenu(ResourceStrings.menuQuery);
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryParse, EditorResources.getIcon("MENU_PARSE"), h, "PARSE"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryRun, EditorResources.getIcon("MENU_EXECUTE"), h, "EXECUTE"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryRunCurrent, EditorResources.getIcon("MENU_EXECUTECURRENT"), h, "EXECUTECURRENT"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryExecuteEdit, EditorResources.getIcon("MENU_EXECUTEEDIT"), h, "EXECUTEEDIT"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryExecuteExplain, EditorResources.getIcon("MENU_EXECUTEEXPLAIN"), h, "EXECUTEEXPLAIN"));
		// The stop item's command is "CANCEL", not "STOP".
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryStop, EditorResources.getIcon("MENU_STOP"), h, "CANCEL"));
		
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryDescribe, EditorResources.getIcon("MENU_DESCRIBE"), h, "DESCRIBE"));
		
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryAutoCommit, EditorResources.getIcon("MENU_AUTOCOMMIT"), h, "AUTOCOMMIT"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryCommit, EditorResources.getIcon("MENU_COMMIT"), h, "COMMIT"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryRollback, EditorResources.getIcon("MENU_ROLLBACK"), h, "ROLLBACK"));
		
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryAutoComplete, EditorResources.getIcon("MENU_AUTOCOMPLETE"), h, "AUTOCOMPLETE"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryAutoAllSchema, EditorResources.getIcon("MENU_AUTOALLSCHEMA"), h, "AUTOONALLSCHEMAS"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuQueryRefreshAutoSchema, EditorResources.getIcon("MENU_REFRESHAUTOSCHEMA"), h, "REFRESHAUTOSCHEMA"));
		menuBar.add(menu);
		

		// AUTOMATE
		menu = new ActionMenu(ResourceStrings.menuAutomate);

		// first block
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroInsert, EditorResources.getIcon("MENU_AUTO_INSERTSTMT"), h, "MENU_AUTOMATE_INTROINSERT"));
		// Automate commands share the "MENU_AUTOMATE_" prefix, except the two formatting items at
		// the end, which send "BEAUTIFYSQL" and "BEAUTIFYSQLSCRIPT".
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroUpdate, EditorResources.getIcon("MENU_AUTO_UPDATESTMT"), h, "MENU_AUTOMATE_INTROUPDATE"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroDelete, EditorResources.getIcon("MENU_AUTO_DELETESTMT"), h, "MENU_AUTOMATE_INTRODELETE"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroSelect, EditorResources.getIcon("MENU_AUTO_SELECTSTMT"), h, "MENU_AUTOMATE_INTROSELECT"));
		menu.addSeparator();
		
		// second block
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroColumns, EditorResources.getIcon("MENU_AUTO_INTROCOLUMNS"), h, "MENU_AUTOMATE_INTROCOLUMNS"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroQualifiedColumns, EditorResources.getIcon("MENU_AUTO_INTROQCOLUMNS"), h, "MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateIntroValueStubs, EditorResources.getIcon("MENU_AUTO_INTROVALUES"), h, "MENU_AUTOMATE_INTROVALUESTUBS"));

		menu.addSeparator();

		// third block
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateCommentStmt, EditorResources.getIcon("MENU_AUTO_COMMENTSTMT"), h, "MENU_AUTOMATE_COMMENTSTMT"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateCommentLine, EditorResources.getIcon("MENU_AUTO_COMMENTLINE"), h, "MENU_AUTOMATE_COMMENTLINE"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateUncommentCmt, EditorResources.getIcon("MENU_AUTO_UNCOMMENTSTMT"), h, "MENU_AUTOMATE_UNCOMMENTCMT"));
		
		menu.addSeparator();
		
	    // fourth block
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateMorphToUpper, EditorResources.getIcon("MENU_AUTO_MORPHUPPER"), h, "MENU_AUTOMATE_MORPHTOUPPER"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateMorphToLower, EditorResources.getIcon("MENU_AUTO_MORPHLOWER"), h, "MENU_AUTOMATE_MORPHTOLOWER"));
		// The comma list item has no icon and sends "MENU_AUTOMATE_MORPHTOSEPARATEDLIST".
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateMorphToCommaList, h, "MENU_AUTOMATE_MORPHTOSEPARATEDLIST"));
		
		menu.addSeparator();
		
		// fifth block
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateFormatSql, EditorResources.getIcon("MENU_FORMAT_CURRENT"), h, "BEAUTIFYSQL"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuAutomateFormatSqlScript, EditorResources.getIcon("MENU_FORMAT_SCRIPT"), h, "BEAUTIFYSQLSCRIPT"));
		
		menuBar.add(menu);
		
		
		// WINDOW
		menu = new ActionMenu(ResourceStrings.menuWindow);
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuWindowMultiTabSplitPaneResults, EditorResources.getIcon("MENU_MULTITABSPLITPANE"), h, "WINDOW_MULTITAB_TOGGLE"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuWindowUnhideQueryToolbar, EditorResources.getIcon("MENU_SHOWQUERYTOOLBAR"), h, "WINDOW_SHOW_QUERYTOOLBAR"));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuWindowUnhideQueryResults, EditorResources.getIcon("MENU_SHOWQUERYRESULTS"), h, "WINDOW_SHOW_QUERYRESULTS"));
		menu.addSeparator();
		// Next inner tab and focus top use the MENU_EMPTY icon resource, as does the File menu's
		// exit item.
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuWindowNextInnerTab, EditorResources.getIcon("MENU_EMPTY"), h, "WINDOW_NEXT_INNER_TAB"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuWindowFocusTop, EditorResources.getIcon("MENU_EMPTY"), h, "WINDOW_FOCUS_TOP"));
		menuBar.add(menu);
		
		
		// HELP
		menu = new ActionMenu(ResourceStrings.menuHelp);
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuHelpAbout, EditorResources.getIcon("MENU_ABOUT"), h, "ABOUT"));
		menuBar.add(menu);

		// The returned bar is also stored in menuBar, replacing any earlier one.
		return menuBar;
	}

	/**
	 * Same as findInfoOrCreate with fresh set to false, so the first call builds and caches the
	 * toolbar and later calls return that same instance.
	 */
	@Override
	public ButtonToolBar findInfo(FrameActionListener h)
	{
		return findInfoOrCreate(h, false);
	}
	
	/**
	 * Returns the cached show toolbar, building it on the first call; with fresh set after the
	 * first call, it builds and returns an uncached copy. Example: call 1 with fresh false caches
	 * toolbar A. Call 2 with fresh true returns a new toolbar B while A stays cached. Call 3 with
	 * fresh false returns A again.
	 */
	@Override
	public ButtonToolBar findInfoOrCreate(FrameActionListener h, boolean fresh)
	{
		// A new toolbar is created on every call. When the cache is set and fresh is false, it
		// stays empty and is thrown away.
		ButtonToolBar at = new ButtonToolBar("ADS_SHOW");
		// Settings are read and buttons added only when a toolbar is actually needed, which is on
		// the first call or when fresh is asked for.
		if (showMenu == null || fresh) {
			boolean showGrid = false;
			boolean showPivotTable = false;
			boolean showText = false;
			boolean showTextHistory = false;
			boolean showDbmsOutput = false;
			boolean showExecPlan = false;
			boolean showClientStats = false;
			boolean showScriptDetails = false;
			
			// These defaults apply when a key is missing from the settings; only grid and DBMS
			// output default to "true".
			final String DEFAULT_SHOW_GRID = "true";
			final String DEFAULT_SHOW_PIVOTTABLE = "false";
			final String DEFAULT_SHOW_TEXT = "false";
			final String DEFAULT_SHOW_TEXTHISTORY = "false";
			final String DEFAULT_SHOW_DBMSOUTPUT = "true";
			final String DEFAULT_SHOW_EXECPLAN = "";
			final String DEFAULT_SHOW_CLIENTSTATS = "";
			final String DEFAULT_SHOW_SCRIPTDETAILS = "";
			
			// The properties are read again for each toolbar that is built, so a later fresh
			// toolbar reflects the current settings.
			Properties dsConfig = ProductSettings.getInstance2().readProperties();
			
			String userSetting = dsConfig.getProperty("show.grid", DEFAULT_SHOW_GRID);
			// Matching is exact and case-sensitive: a stored "TRUE" or " true" leaves the button
			// unpressed, as does any value other than "true".
			if (userSetting.equals("true")) {
				showGrid = true;
			}
			userSetting = dsConfig.getProperty("show.pivotTable", DEFAULT_SHOW_PIVOTTABLE);
			if (userSetting.equals("true")) {
				showPivotTable = true;
			}
			userSetting = dsConfig.getProperty("show.text", DEFAULT_SHOW_TEXT);
			if (userSetting.equals("true")) {
				showText = true;
			}
			userSetting = dsConfig.getProperty("show.texthistory", DEFAULT_SHOW_TEXTHISTORY);
			if (userSetting.equals("true")) {
				showTextHistory = true;
			}
			userSetting = dsConfig.getProperty("show.dbms_output", DEFAULT_SHOW_DBMSOUTPUT);
			if (userSetting.equals("true")) {
				showDbmsOutput = true;
			}
			userSetting = dsConfig.getProperty("show.execplan", DEFAULT_SHOW_EXECPLAN);
			if (userSetting.equals("true")) {
				showExecPlan = true;
			}
			userSetting = dsConfig.getProperty("show.clientstats", DEFAULT_SHOW_CLIENTSTATS);
			if (userSetting.equals("true")) {
				showClientStats = true;
			}
			userSetting = dsConfig.getProperty("show.scriptdetails", DEFAULT_SHOW_SCRIPTDETAILS);
			if (userSetting.equals("true")) {
				showScriptDetails = true;
			}

			// History is a plain shortcut button, not a toggle, so it carries no pressed state.
			at.add(new ShortcutButton("", EditorResources.getIcon("MENU_HISTORY"), "HISTORY", h, ResourceStrings.toolbarHistory));
			at.addSeparator();
	
			// Each toggle gets an empty text, its icon, a command string, the listener h, a
			// localized resource string and the initial state read above. The buttons are added in
			// the order text, text history, DBMS output, grid, pivot table, plan, client stats and
			// script details, which differs from the order in which the settings are read.
			at.add(new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SHOWTEXT"), "SHOW_TEXT", h, ResourceStrings.toolbarShowText, showText));
			at.add(new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SHOWTEXTHISTORY"), "SHOW_TEXT_HISTORY", h, ResourceStrings.toolbarShowTextHistory, showTextHistory));
			at.add(new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SHOWDBMSOUTPUT"), "SHOW_DBMS_OUTPUT", h, ResourceStrings.toolbarShowDbmsOutput, showDbmsOutput));
			at.add(new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SHOWGRID"), "SHOW_GRID", h, ResourceStrings.toolbarShowGrid, showGrid));
			at.add(new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SHOWPIVOTGRID"), "SHOW_PIVOT_TABLE", h, ResourceStrings.toolbarShowPivotTable, showPivotTable));
			at.add(new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SHOWEXECPLAN"), "SHOW_EXEC_PLAN", h, ResourceStrings.toolbarShowExecPlan, showExecPlan));
			at.add(new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SHOWCLIENTSTATS"), "SHOW_CLIENT_STATS", h, ResourceStrings.toolbarShowClientStats, showClientStats));
			at.add(new KeyStrokeToggleButton("", EditorResources.getIcon("MENU_SCRIPTRESULTS"), "SHOW_SCRIPT_DETAILS", h, ResourceStrings.toolbarShowScriptDetails, showScriptDetails));
		}

		// The first toolbar ever built is cached, whether or not fresh was set.
		if (showMenu == null) {
			showMenu = at;
			return showMenu;
		} else if (fresh) {
			// A fresh toolbar built after the first is returned without replacing the cached one.
			return at;
		} else {
			return showMenu;
		}
	}

	/**
	 * Same as findStatusOrCreate with fresh set to false, returning the single cached status bar.
	 */
	@Override
	public StatusBar findStatus(FrameActionListener h)
	{
		return findStatusOrCreate(h, false);
	}
	
	/**
	 * On the first call, creates, caches and returns a new empty StatusBar. Later calls return the
	 * cached one, or a new uncached bar when fresh is true.
	 */
	@Override
	public StatusBar findStatusOrCreate(FrameActionListener h, boolean fresh)
	{
		if (extraState == null) {
			extraState = new StatusBar();
			return extraState;
		} else if (fresh) {
			return new StatusBar();
		} else {
			return extraState;
		}
	}
}
