/*
 * Holds the user-facing text for menus, toolbars, result tabs, context menus, debugger panes and
 * licence messages as string constants, each computed once when the class initializes. Nearly
 * every field asks Messages.get for the text stored under a key, supplying an English default
 * beside it. Two fields use Messages.getFormatted to pair a default containing a {0} slot with a
 * ProductInfo value, and one takes its text from ProductLinks with no lookup at all. There are no
 * methods, so the only order that matters is the top-to-bottom order in which Java runs these
 * static initializers on first access. Callers read the fields directly, and nothing can reassign
 * them after that.
 */
package app.ui;

/**
 * Every member is a static final String, and no constructor is declared, so Java supplies a public
 * no-argument one whose instances carry nothing. Because each initializer is a method call rather
 * than a literal, none of these fields is a compile-time constant: other classes read them at run
 * time instead of copying the text into their own bytecode. The first read of any field runs every
 * lookup below at once. If one lookup throws, initialization fails with
 * ExceptionInInitializerError, and every later read of any field in this class then fails with
 * NoClassDefFoundError.
 */
public class ResourceStrings
{
    // ************************** Menu File *************************
    public static final String menuFile  = Messages.get("DataStudioMsg.MENU_FILE",  "&File");
    /**
     * The first argument is the lookup key and the second is the English default. The key string
     * is the only link between a field and its stored text, so changing a key changes which entry
     * Messages is asked for even when the default stays the same. Field names, keys and defaults
     * are not always worded alike, so trace a label by its key.
     */
    public static final String menuFileNewQuery  = Messages.get("DataStudioMsg.MENU_FILE_NEW_QUERY",  "&New Document");
    /**
     * Each default in this group holds one ampersand before a chosen letter, here the O of Open.
     * The ampersand is ordinary text in the string, so any code that compares a label against
     * plain words has to allow for it.
     */
    public static final String menuFileOpenScript  = Messages.get("DataStudioMsg.MENU_FILE_OPEN_SCRIPT",  "&Open Document");
    public static final String menuFileCloseDocument  = Messages.get("DataStudioMsg.MENU_FILE_CLOSE_DOCUMENT",  "&Close Document");
    /**
     * Save and Save As both begin with S, so their defaults mark different letters: S here, and
     * the a in S&ave As on the next line.
     */
    public static final String menuFileSaveQuery  = Messages.get("DataStudioMsg.MENU_FILE_SAVE_QUERY",  "&Save");
    public static final String menuFileSaveQueryAs  = Messages.get("DataStudioMsg.MENU_FILE_SAVE_QUERY_AS",  "S&ave As");
    public static final String menuFileSaveResults  = Messages.get("DataStudioMsg.MENU_FILE_SAVE_RESULTS",  "Save &Results");
    public static final String menuFileSaveAll  = Messages.get("DataStudioMsg.MENU_FILE_SAVE_ALL",  "Save A&ll");
    /**
     * The key says EDITOR_LAUNCH while the English default reads New Editor Window. Only the key
     * decides which stored entry is used.
     */
    public static final String menuFileEditorLaunch  = Messages.get("DataStudioMsg.MENU_FILE_EDITOR_LAUNCH",  "N&ew Editor Window");
    public static final String menuFilePrint  = Messages.get("DataStudioMsg.MENU_FILE_PRINT",  "&Print");
    public static final String menuFileMountDirectory  = Messages.get("DataStudioMsg.MENU_FILE_MOUNT_DIRECTORY",  "&Mount Directory");
    public static final String menuFileUnmountDirectory  = Messages.get("DataStudioMsg.MENU_FILE_UNMOUNT_DIRECTORY",  "&Unmount Directory");
    /**
     * The field name and key speak of running another instance, while the default text says New
     * Frame Window. Search by the key when matching this field to its stored text.
     */
    public static final String menuFileRunAnotherInstance  = Messages.get("DataStudioMsg.MENU_FILE_RUN_ANOTHER_INSTANCE",  "New &Frame Window");
    public static final String menuFileOptions  = Messages.get("DataStudioMsg.MENU_FILE_OPTIONS",  "Op&tions");
    public static final String menuFileScriptOptions  = Messages.get("DataStudioMsg.MENU_FILE_SCRIPT_OPTIONS",  "S&cripting Options");
    public static final String menuFileExit  = Messages.get("DataStudioMsg.MENU_FILE_EXIT",  "E&xit");
    public static final String menuFileQuit  = Messages.get("DataStudioMsg.MENU_FILE_QUIT",  "&Quit");
    /**
     * This has its own key, separate from menuFileCloseDocument's, so the short Close label and
     * the Close Document label can carry different stored text.
     */
    public static final String menuFileClose  = Messages.get("DataStudioMsg.MENU_FILE_CLOSE",  "&Close");

    // ************************** Menu Edit *************************
    public static final String menuEdit  = Messages.get("DataStudioMsg.MENU_EDIT",  "&Edit");
    /**
     * Cut and Copy both begin with C, so their defaults mark the second letters, u and o, keeping
     * the two marked letters distinct from each other.
     */
    public static final String menuEditCut  = Messages.get("DataStudioMsg.MENU_EDIT_CUT",  "C&ut");
    public static final String menuEditCopy  = Messages.get("DataStudioMsg.MENU_EDIT_COPY",  "C&opy");
    public static final String menuEditPaste  = Messages.get("DataStudioMsg.MENU_EDIT_PASTE",  "&Paste");
    /**
     * This differs from menuEditPaste only by the trailing space and three dots in its default,
     * and its key differs only by the _EXT suffix. Each is looked up separately.
     */
    public static final String menuEditPasteExt  = Messages.get("DataStudioMsg.MENU_EDIT_PASTE_EXT",  "&Paste ...");
    public static final String menuEditUndo  = Messages.get("DataStudioMsg.MENU_EDIT_UNDO",  "&Undo");
    public static final String menuEditRedo  = Messages.get("DataStudioMsg.MENU_EDIT_REDO",  "&Redo");
    /**
     * Keys follow no single spelling rule: SELECTALL here runs the words together, while FIND_NEXT
     * below separates them. Copy a key character for character rather than rebuilding it from the
     * field name.
     */
    public static final String menuEditSelectAll  = Messages.get("DataStudioMsg.MENU_EDIT_SELECTALL",  "&Select All");
    public static final String menuEditFindIncremental  = Messages.get("DataStudioMsg.MENU_EDIT_FIND_INCREMENTAL",  "&Incremental Find");
    public static final String menuEditFind  = Messages.get("DataStudioMsg.MENU_EDIT_FIND",  "&Find");
    public static final String menuEditFindNext  = Messages.get("DataStudioMsg.MENU_EDIT_FIND_NEXT",  "Find &Next");
    public static final String menuEditFindPrevious  = Messages.get("DataStudioMsg.MENU_EDIT_FIND_PREVIOUS",  "Find Pre&vious");
    public static final String menuEditReplace  = Messages.get("DataStudioMsg.MENU_EDIT_REPLACE",  "&Replace");
    public static final String menuEditGoto  = Messages.get("DataStudioMsg.MENU_EDIT_GOTO",  "&Go to Line...");
    /**
     * The case-change labels here mark L and U and have their own keys. The toolbar versions at
     * toolbarToLower and toolbarToUpper use different keys and carry no ampersand, so changing one
     * set leaves the other untouched.
     */
    public static final String menuEditToLower  = Messages.get("DataStudioMsg.MENU_EDIT_TOLOWER",  "To &Lower Case");
    public static final String menuEditToUpper  = Messages.get("DataStudioMsg.MENU_EDIT_TOUPPER",  "To &Upper Case");

    // ************************** Menu Server *************************
    public static final String menuServer  = Messages.get("DataStudioMsg.MENU_SERVER",  "&Server");
    /**
     * Server-menu labels, keyed under DataStudioMsg.MENU_SERVER_. The group label sits in the
     * unnumbered field just above and is initialized first, though no field here reads another, so
     * their order has no effect on any value.
     */
    public static final String menuServerNewServerGroup  = Messages.get("DataStudioMsg.MENU_SERVER_NEW_SERVER_GROUP",  "&New Server Group");
    public static final String menuServerDeleteServerGroup  = Messages.get("DataStudioMsg.MENU_SERVER_DELETE_SERVER_GROUP",  "D&elete Server Group");
    public static final String menuServerRegisterServerClone  = Messages.get("DataStudioMsg.MENU_SERVER_REGISTER_SERVER_CLONE",  "Register Server C&lone");
    public static final String menuServerRegisterServer  = Messages.get("DataStudioMsg.MENU_SERVER_REGISTER_SERVER",  "&Register Server");
    public static final String menuServerUnregisterServer  = Messages.get("DataStudioMsg.MENU_SERVER_UNREGISTER_SERVER",  "&Unregister Server");
    public static final String menuServerServerProperties  = Messages.get("DataStudioMsg.MENU_SERVER_SERVER_PROPERTIES",  "Server &Properties");
    public static final String menuServerConnect  = Messages.get("DataStudioMsg.MENU_SERVER_CONNECT",  "&Connect");
    public static final String menuServerDisconnect  = Messages.get("DataStudioMsg.MENU_SERVER_DISCONNECT",  "&Disconnect");
    public static final String menuServerQueryAnalyzer  = Messages.get("DataStudioMsg.MENU_SERVER_QUERY_ANALYZER",  "&Query Analyzer");
    public static final String menuServerQueryAnalyzerAs  = Messages.get("DataStudioMsg.MENU_SERVER_QUERY_ANALYZER_AS",  "Query Analyzer &as ...");
    /**
     * The key runs QUERY_ANALYZERCLONE together, while the field name separates Analyzer and
     * Clone. The toolbar field toolbarQueryAnalyzerClone joins the words in the same way.
     */
    public static final String menuServerQueryAnalyzerClone  = Messages.get("DataStudioMsg.MENU_SERVER_QUERY_ANALYZERCLONE",  "Query &Analyzer Clone");
    public static final String menuServerQueryAnalyzerWindow  = Messages.get("DataStudioMsg.MENU_SERVER_QUERY_ANALYZERWINDOW",  "Query Analyzer &Window");
    public static final String menuServerTextEditor  = Messages.get("DataStudioMsg.MENU_SERVER_TEXT_EDITOR",  "&Text Editor");
    public static final String menuServerProcEditor  = Messages.get("DataStudioMsg.MENU_SERVER_PROC_EDITOR",  "Procedure &Editor");
    public static final String menuServerRefresh  = Messages.get("DataStudioMsg.MENU_SERVER_REFRESH",  "&Refresh");
    /**
     * The default &Execute matches menuQueryRun's default in the Query menu, but the two keys
     * differ, so each menu's Execute entry can carry its own stored text.
     */
    public static final String menuServerExecute  = Messages.get("DataStudioMsg.MENU_SERVER_EXECUTE",  "&Execute");

    // ************************** Menu Query *************************
    public static final String menuQuery  = Messages.get("DataStudioMsg.MENU_QUERY",  "&Query");
    /**
     * Query-menu labels. Parse, Execute, Stop and the Show entries below each have a counterpart
     * in the toolbar section with a separate key and an unmarked default, so editing one set
     * changes nothing in the other.
     */
    public static final String menuQueryParse  = Messages.get("DataStudioMsg.MENU_QUERY_PARSE",  "&Parse");
    public static final String menuQueryRun  = Messages.get("DataStudioMsg.MENU_QUERY_RUN",  "&Execute");
    public static final String menuQueryRunCurrent  = Messages.get("DataStudioMsg.MENU_QUERY_RUNCURRENT",  "E&xecute Current");
    public static final String menuQueryExecuteEdit  = Messages.get("DataStudioMsg.MENU_QUERY_EXECUTEEDIT",  "Execute Ed&it");
    public static final String menuQueryExecuteExplain  = Messages.get("DataStudioMsg.MENU_QUERY_EXECUTEEXPLAIN",  "Exec&ute Explain");
    public static final String menuQueryStop  = Messages.get("DataStudioMsg.MENU_QUERY_STOP",  "St&op");
    public static final String menuQueryHistory  = Messages.get("DataStudioMsg.MENU_QUERY_HISTORY",  "S&QL History");
    public static final String menuQueryArchive =Messages.get("DataStudioMsg.MENU_QUERY_ARCHIVE",  "SQL Arc&hive");
    public static final String menuQueryShowText  = Messages.get("DataStudioMsg.MENU_QUERY_SHOW_TEXT",  "Show &Text");
    public static final String menuQueryShowTextHistory  = Messages.get("DataStudioMsg.MENU_QUERY_SHOW_TEXT_HISTORY",  "Show Text &History");
    /**
     * The marked letter falls inside a token that contains an underscore. The underscore is kept
     * as plain text in the default.
     */
    public static final String menuQueryShowDbmsOutput  = Messages.get("DataStudioMsg.MENU_QUERY_SHOW_DBMS_OUTPUT",  "Show D&BMS_OUTPUT");
    public static final String menuQueryShowGrid  = Messages.get("DataStudioMsg.MENU_QUERY_SHOW_GRID",  "Show &Grid");
    public static final String menuQueryShowPivotTable  = Messages.get("DataStudioMsg.MENU_QUERY_SHOW_PIVOT_TABLE",  "Show P&ivot Grid");
    public static final String menuQueryShowExecPlan  = Messages.get("DataStudioMsg.MENU_QUERY_SHOW_EXECPLAN",  "Show Execution P&lan");
    public static final String menuQueryShowClientStats  = Messages.get("DataStudioMsg.MENU_QUERY_SHOW_CLIENT_STATS",  "Show &Client Statistics");
    public static final String menuQueryShowScriptDetails  = Messages.get("DataStudioMsg.MENU_QUERY_SHOW_SCRIPT_DETAILS",  "Show Script &Details");
    /**
     * Auto Commit, Auto Complete and Auto On All Schemas all begin with A, so their defaults mark
     * A, u and O respectively.
     */
    public static final String menuQueryAutoCommit  = Messages.get("DataStudioMsg.MENU_QUERY_AUTOCOMMIT",  "&Auto Commit");
    public static final String menuQueryAutoComplete  = Messages.get("DataStudioMsg.MENU_QUERY_AUTOCOMPLETE",  "A&uto Complete");
    public static final String menuQueryAutoAllSchema  = Messages.get("DataStudioMsg.MENU_QUERY_AUTOALLSCHEMA",  "Auto &On All Schemas");
    public static final String menuQueryCommit  = Messages.get("DataStudioMsg.MENU_QUERY_COMMIT",  "&Commit");
    /**
     * The key REFRESHAUTOSCHEMA runs its words together. The toolbar key TOOLBAR_REFRESHAUTOSCHEMA
     * uses the same spelling after its own prefix.
     */
    public static final String menuQueryRefreshAutoSchema  = Messages.get("DataStudioMsg.MENU_QUERY_REFRESHAUTOSCHEMA",  "R&efresh Auto Schema");
    public static final String menuQueryReconnect  = Messages.get("DataStudioMsg.MENU_QUERY_RECONNECT",  "Reco&nnect");
    public static final String menuQueryRollback  = Messages.get("DataStudioMsg.MENU_QUERY_ROLLBACK",  "&Rollback");
    public static final String menuQueryDescribe  = Messages.get("DataStudioMsg.MENU_QUERY_DESCRIBE",  "&Describe");
    public static final String menuQuerySqlPrediction  = Messages.get("DataStudioMsg.MENU_QUERY_SQLPREDICTION",  "&SQL Prediction");

    // ************************** Menu Automate *************************
    public static final String menuAutomate  = Messages.get("DataStudioMsg.MENU_AUTOMATE",  "&Automate");
    /**
     * The Introduce entries mark the first letter of each SQL keyword: I, U, D and S. The keywords
     * stay in capitals in the English default.
     */
    public static final String menuAutomateIntroInsert  = Messages.get("DataStudioMsg.MENU_AUTOMATE_INTROINSERT",  "Introduce &INSERT Statement");
    public static final String menuAutomateIntroUpdate  = Messages.get("DataStudioMsg.MENU_AUTOMATE_INTROUPDATE",  "Introduce &UPDATE Statement");
    public static final String menuAutomateIntroDelete  = Messages.get("DataStudioMsg.MENU_AUTOMATE_INTRODELETE",  "Introduce &DELETE Statement");
    public static final String menuAutomateIntroSelect  = Messages.get("DataStudioMsg.MENU_AUTOMATE_INTROSELECT",  "Introduce &SELECT Statement");
    public static final String menuAutomateCommentStmt  = Messages.get("DataStudioMsg.MENU_AUTOMATE_COMMENTSTMT",  "C&omment Statement");
    public static final String menuAutomateCommentLine  = Messages.get("DataStudioMsg.MENU_AUTOMATE_COMMENTLINE",  "Comment Lin&e");
    /**
     * Uncomment begins with U like the UPDATE entry above, so this default marks the n instead.
     */
    public static final String menuAutomateUncommentCmt  = Messages.get("DataStudioMsg.MENU_AUTOMATE_UNCOMMENTCMT",  "U&ncomment Comment");
    public static final String menuAutomateIntroColumns  = Messages.get("DataStudioMsg.MENU_AUTOMATE_INTROCOLUMNS",  "Introduce &Columns");
    public static final String menuAutomateIntroQualifiedColumns  = Messages.get("DataStudioMsg.MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS",  "Introduce &Qualified Columns");
    public static final String menuAutomateIntroValueStubs  = Messages.get("DataStudioMsg.MENU_AUTOMATE_INTROVALUESTUBS",  "Introduce &Value Stubs");
    /**
     * The four Morph entries mark m, s, p and L. Each keeps its own key, so the multi-line and
     * single-line labels can be worded independently.
     */
    public static final String menuAutomateMorphMultiline  = Messages.get("DataStudioMsg.MENU_AUTOMATE_MORPHMULTILINE",  "&Morph to multi-line");
    public static final String menuAutomateMorphSingleline  = Messages.get("DataStudioMsg.MENU_AUTOMATE_MORPHSINGLELINE",  "Morph to &single-line");
    public static final String menuAutomateMorphToUpper  = Messages.get("DataStudioMsg.MENU_AUTOMATE_MORPHTOUPPER",  "Morph To U&pper Case");
    public static final String menuAutomateMorphToLower  = Messages.get("DataStudioMsg.MENU_AUTOMATE_MORPHTOLOWER",  "Morph To &Lower Case");
    /**
     * The field name and key say comma list, but the English default reads Delimited List. Only
     * the key decides which stored text is returned.
     */
    public static final String menuAutomateMorphToCommaList  = Messages.get("DataStudioMsg.MENU_AUTOMATE_MORPHTOCOMMALIST", "Mo&rph To Delimited List");
    public static final String menuAutomateMorphToCommaQuoteList  = Messages.get("DataStudioMsg.MENU_AUTOMATE_MORPHTOCOMMAQUOTELIST",  "Morph To Comma Separated &Quoted List");
    /**
     * FORMATSQL and FORMATSQLSCRIPT differ in wording, covering the current statement versus the
     * whole script, and their keys differ only by the SCRIPT suffix.
     */
    public static final String menuAutomateFormatSql  = Messages.get("DataStudioMsg.MENU_AUTOMATE_FORMATSQL",  "&Format Current Statement");
    public static final String menuAutomateFormatSqlScript  = Messages.get("DataStudioMsg.MENU_AUTOMATE_FORMATSQLSCRIPT",  "Format Scr&ipt");


    // ************************** Menu Help *************************
    public static final String menuHelp  = Messages.get("DataStudioMsg.MENU_HELP",  "&Help");
    /**
     * Help-menu labels. Most use Messages.get; only the About entry at the end of this group goes
     * through getFormatted.
     */
    public static final String menuHelpKeyAssist  = Messages.get("DataStudioMsg.MENU_HELP_KEY_ASSIST",  "&Key Assist");
    public static final String menuHelpTechSupport = Messages.get("DataStudioMsg.MENU_HELP_TECH_SUPPORT",  "&Technical Support");
    public static final String menuHelpLicense = Messages.get("DataStudioMsg.MENU_HELP_LICENSE",  "&License");
    public static final String menuHelpOnlineDocs = Messages.get("DataStudioMsg.MENU_HELP_ONLINE_DOCS",  "Online &Documentation");
    public static final String menuHelpMailingList = Messages.get("DataStudioMsg.MENU_HELP_MAILING_LIST",  "&Mailing List");
    public static final String menuHelpSearch = Messages.get("DataStudioMsg.MENU_HELP_SEARCH",  "&Search Engine Help");
    public static final String menuHelpMemory = Messages.get("DataStudioMsg.MENU_HELP_MEMORY",  "Memory M&onitor");
    /**
     * Unlike its neighbours, this passes a third argument, ProductInfo.APP_NAME, alongside a
     * default that contains a {0} slot. Reading ProductInfo.APP_NAME here may initialize
     * ProductInfo first. The resulting text is fixed into this final field when this class
     * initializes, so anything APP_NAME holds later is not reflected in the label.
     */
    public static final String menuHelpAbout = Messages.getFormatted("DataStudioMsg.MENU_HELP_ABOUT",  "&About {0}", ProductInfo.APP_NAME);

    // ************************** Menu Tools ************************
    public static final String menuTools  = Messages.get("DataStudioMsg.MENU_TOOLS",  "&Tools");
    /**
     * Tools-menu labels, keyed under DataStudioMsg.MENU_TOOLS_. The key DIFFERENCE_TOOLS below has
     * the English default Compare Tools.
     */
    public static final String menuToolsImportData  = Messages.get("DataStudioMsg.MENU_TOOLS_IMPORT_DATA",  "&Import Data");
    public static final String menuToolsExportData  = Messages.get("DataStudioMsg.MENU_TOOLS_EXPORT_DATA",  "E&xport Data");
    public static final String menuToolsScriptGenerator  = Messages.get("DataStudioMsg.MENU_TOOLS_SCRIPT_GENERATOR",  "Schema Script &Generator");
    public static final String menuToolsServerScriptGenerator  = Messages.get("DataStudioMsg.MENU_TOOLS_SERVER_SCRIPT_GENERATOR",  "Server Script Ge&nerator");
    public static final String menuToolsDifferenceTools  = Messages.get("DataStudioMsg.MENU_TOOLS_DIFFERENCE_TOOLS",  "&Compare Tools");
    /**
     * The six compare entries mark S, T, F, C, y and u, as in Director&y and Res&ults, so no two
     * of them share a marked letter.
     */
    public static final String menuToolsSchemaDiff  = Messages.get("DataStudioMsg.MENU_TOOLS_SCHEMA_DIFF",  "&Schema Compare");
    public static final String menuToolsTabDiff  = Messages.get("DataStudioMsg.MENU_TOOLS_TAB_DIFF",  "&Tab Compare");
    public static final String menuToolsFileDiff  = Messages.get("DataStudioMsg.MENU_TOOLS_FILE_DIFF",  "&File Compare");
    public static final String menuToolsCopyDiff  = Messages.get("DataStudioMsg.MENU_TOOLS_COPY_DIFF",  "&Copy Compare");
    public static final String menuToolsDirDiff  = Messages.get("DataStudioMsg.MENU_TOOLS_DIR_DIFF",  "Director&y Compare");
    public static final String menuToolsResultsDiff  = Messages.get("DataStudioMsg.MENU_TOOLS_RESULTS_DIFF",  "Res&ults Compare");
    public static final String menuToolsObjectSearch  = Messages.get("DataStudioMsg.MENU_TOOLS_OBJECT_SEARCH",  "&Object Search");
    public static final String menuToolsQueryProfiler  = Messages.get("DataStudioMsg.MENU_TOOLS_QUERY_PROFILER",  "Query &Profiler");
    public static final String menuToolsQueryBuilder  = Messages.get("DataStudioMsg.MENU_TOOLS_QUERY_BUILDER",  "Query &Builder");
    public static final String menuToolsErDiagramGenerator  = Messages.get("DataStudioMsg.MENU_TOOLS_ERDIAGRAM_GENERATOR",  "ER D&iagram Generator");
    public static final String menuToolsExplainWhiteBoard  = Messages.get("DataStudioMsg.MENU_TOOLS_EXPLAIN_WHITEBOARD",  "&Explain WhiteBoard");
    public static final String menuToolsExecMonitor  = Messages.get("DataStudioMsg.MENU_TOOLS_EXEC_MONITOR",  "Execution &Monitor");
    /**
     * This Save Image As label is keyed under ERDIAGRAM_SAVE_IMAGE_AS, which ties it to the
     * diagram generator key above rather than to the File-menu Save As.
     */
    public static final String menuToolsErDiagramSaveImageAs  = Messages.get("DataStudioMsg.MENU_TOOLS_ERDIAGRAM_SAVE_IMAGE_AS",  "Save Image &As");
    public static final String menuToolsImageViewer  = Messages.get("DataStudioMsg.MENU_TOOLS_IMAGE_VIEWER",  "Image &Viewer");

    // ************************** Menu DBA ************************
    public static final String menuDbaTools  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS",  "D&BA Tools");
    /**
     * The DBA entries down to SQL Server Agent carry an ampersand. Expand All, Collapse All and
     * all the create, alter, drop and properties entries that follow carry none.
     */
    public static final String menuDbaToolsStorageManager  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_STORAGEMANAGER",  "&Storage Manager");
    public static final String menuDbaToolsRollbackSegmentManager  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_ROLLBACKSEGMENTMANAGER",  "&Rollback Segment Manager");
    /**
     * The key says REDOLOGMANAGER while the default reads &Log Manager. Match by key, not by the
     * visible words.
     */
    public static final String menuDbaToolsRedoLogManager  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_REDOLOGMANAGER",  "&Log Manager");
    public static final String menuDbaToolsSecurityManager  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_SECURITYMANAGER",  "S&ecurity Manager");
    public static final String menuDbaToolsSessionManager  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_SESSIONMANAGER",  "Sess&ion Manager");
    /**
     * The key says SGATRACE while the default reads S&GA Manager, marking the G.
     */
    public static final String menuDbaToolsSgaTrace  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_SGATRACE",  "S&GA Manager");
    public static final String menuDbaToolsStatistics  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_STATISTICS",  "Server S&tatistics");
    public static final String menuDbaToolsInstanceManager  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_INSTANCEMANAGER",  "&Instance Manager");
    public static final String menuDbaToolsSqlServerAgent  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_SQLSERVERAGENT",  "SQL Server &Agent");
    public static final String menuDbaToolsExpandAll  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_EXPAND_ALL",  "Expand All");
    public static final String menuDbaToolsCollapseAll  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_COLLAPSE_ALL",  "Collapse All");
    // Datafile menu items  
    public static final String menuDbaToolsCreateDatafile  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_CREATE_DATAFILE",  "Create Datafile");
    /**
     * The key suffixes follow CREATE, ALTER and VIEW for datafiles. Each VIEW key pairs with a
     * default ending in Properties rather than the word View.
     */
    public static final String menuDbaToolsAlterDatafile  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_ALTER_DATAFILE",  "Alter Datafile");    
    public static final String menuDbaToolsViewDatafile  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_VIEW_DATAFILE",  "Datafile Properties");    
    // User menu items
    public static final String menuDbaToolsCreateUser  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_CREATE_USER",  "Create User");
    /**
     * Users, roles, logins and server roles each have four fields in the same CREATE, ALTER, DROP,
     * VIEW key pattern, differing only in the object word inside the key.
     */
    public static final String menuDbaToolsAlterUser  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_ALTER_USER",  "Alter User");
    public static final String menuDbaToolsDropUser  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_DROP_USER",  "Drop User");    
    public static final String menuDbaToolsViewUser  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_VIEW_USER",  "User Properties");
    // Role menu items
    public static final String menuDbaToolsCreateRole  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_CREATE_ROLE",  "Create Role");
    /**
     * Role entries. Their keys share the _ROLE ending with the server-role keys, but SERVER_ROLE
     * keys add SERVER_, so the two groups never collide.
     */
    public static final String menuDbaToolsAlterRole  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_ALTER_ROLE",  "Alter Role");
    public static final String menuDbaToolsDropRole  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_DROP_ROLE",  "Drop Role");    
    public static final String menuDbaToolsViewRole  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_VIEW_ROLE",  "Role Properties");
    // Login menu items
    public static final String menuDbaToolsCreateLogin  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_CREATE_LOGIN",  "Create Login");
    /**
     * Login entries follow the same four-key pattern, with LOGIN as the object word.
     */
    public static final String menuDbaToolsAlterLogin  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_ALTER_LOGIN",  "Alter Login");
    public static final String menuDbaToolsDropLogin  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_DROP_LOGIN",  "Drop Login");
    public static final String menuDbaToolsViewLogin  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_VIEW_LOGIN",  "Login Properties");    
    // Server Role menu items
    public static final String menuDbaToolsCreateServerRole  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_CREATE_SERVER_ROLE",  "Create Server Role");
    /**
     * SERVER_ROLE keys are distinct from the ROLE keys above, so database roles and server roles
     * can be worded differently.
     */
    public static final String menuDbaToolsAlterServerRole  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_ALTER_SERVER_ROLE",  "Alter Server Role");
    public static final String menuDbaToolsDropServerRole  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_DROP_SERVER_ROLE",  "Drop Server Role");    
    public static final String menuDbaToolsViewServerRole  = Messages.get("DataStudioMsg.MENU_DBA_TOOLS_VIEW_SERVER_ROLE",  "Server Role Properties");

    // ************************** Menu Window ***********************
    public static final String menuWindow  = Messages.get("DataStudioMsg.MENU_WINDOW",  "&Window");
    /**
     * Window-menu labels. Several defaults read Show/Hide, and the slash is plain text in the
     * string.
     */
    public static final String menuWindowMultiTabSplitPaneResults  = Messages.get("DataStudioMsg.MENU_WINDOW_MULTITAB_SPLITPANE_RESULTS",  "&MultiTab/SplitPane Results");
    public static final String menuWindowUnhideAppToolbar  = Messages.get("DataStudioMsg.MENU_WINDOW_UNHIDE_APPTOOLBAR",  "Show/Hide &Application Toolbar");
    public static final String menuWindowUnhideServerBrowser  = Messages.get("DataStudioMsg.MENU_WINDOW_UNHIDE_SERVER_BROWSER",  "Show/Hide &Server Browser");
    /**
     * This key starts with SystemInit. instead of DataStudioMsg. like its neighbours, so it is
     * looked up under that other prefix. Keep the prefix exactly as written if the key is moved or
     * renamed.
     */
    public static final String menuWindowUnhidePanelToolbar  = Messages.get("SystemInit.MENU_WINDOW_UNHIDE_PANEL_TOOLBAR",  "Show/Hide &Panel Toolbar");
    public static final String menuWindowUnhideQueryToolbar  = Messages.get("DataStudioMsg.MENU_WINDOW_UNHIDE_QUERY_TOOLBAR",  "Show/Hide &Query Toolbar");
    public static final String menuWindowUnhideEditorWindow  = Messages.get("DataStudioMsg.MENU_WINDOW_UNHIDE_EDITOR_WINDOW",  "Show/Hide &Editor Window");
    public static final String menuWindowUnhideQueryResults  = Messages.get("DataStudioMsg.MENU_WINDOW_UNHIDE_QUERY_RESULTS",  "Show/Hide Query &Results");
    /**
     * Next Tab and Previous Tab mark N and P. Next Inner Tab begins with N too, so its default
     * marks the I.
     */
    public static final String menuWindowNextTab  = Messages.get("DataStudioMsg.MENU_WINDOW_NEXT_TAB",  "&Next Tab");
    public static final String menuWindowPreviousTab  = Messages.get("DataStudioMsg.MENU_WINDOW_PREVIOUS_TAB",  "&Previous Tab");
    public static final String menuWindowNextInnerTab  = Messages.get("DataStudioMsg.MENU_WINDOW_NEXT_INNER_TAB",  "Next &Inner Tab");
    public static final String menuWindowRenameTab  = Messages.get("DataStudioMsg.MENU_WINDOW_RENAME_TAB",  "R&ename Current Tab");
    public static final String menuWindowFocusMax  = Messages.get("DataStudioMsg.MENU_WINDOW_FOCUS_MAX",  "&Focus Max Results");
    /**
     * The English default begins with a space before Show/Hide. It is part of the string and is
     * returned as is whenever the default is used.
     */
    public static final String menuWindowPrevPanel  = Messages.get("DataStudioMsg.MENU_WINDOW_PREV_PANEL",  " Show/Hide Pre&view Panel");
    public static final String menuWindowCloseTab  = Messages.get("DataStudioMsg.MENU_WINDOW_CLOSE_TAB",  "&Close Current Tab");
    public static final String menuWindowCloseAllButTab  = Messages.get("DataStudioMsg.MENU_WINDOW_CLOSE_ALL_BUT_TAB",  "Close All &But Current Tab");
    public static final String menuWindowCloseAllTab  = Messages.get("DataStudioMsg.MENU_WINDOW_CLOSE_ALL_TAB",  "Close &All Tabs");
    public static final String menuWindowFocusTreeDocument  = Messages.get("DataStudioMsg.MENU_WINDOW_FOCUS_TREE_DOCUMENT",  "Focus &Tree/Document");
    /**
     * The default for the FOCUS_TOP key names both directions, Top/Bottom, and marks the p. The
     * FOCUS_BOTTOM default below names only Bottom and marks the B.
     */
    public static final String menuWindowFocusTop  = Messages.get("DataStudioMsg.MENU_WINDOW_FOCUS_TOP",  "Tab Focus To&p/Bottom");
    public static final String menuWindowFocusBottom  = Messages.get("DataStudioMsg.MENU_WINDOW_FOCUS_BOTTOM",  "Tab Focus &Bottom");

    /* *************************** Text Editor Navigator Menubar ************************** */
    public static final String teMenuFileRefresh =Messages.get("DataStudioMsg.TE_MENU_FILE_REFRESH",  "&Refresh");
    /**
     * Text-editor labels use TE_MENU_ keys. Several mirror toolbar labels under separate keys:
     * &Save and Refresh here matches the toolbar's Save & Refresh, which writes the word as an
     * ampersand.
     */
    public static final String teMenuFileSaveRefresh =Messages.get("DataStudioMsg.TE_MENU_FILE_SAVE_REFRESH",  "&Save and Refresh");
    public static final String teMenuFileSaveChanges =Messages.get("DataStudioMsg.TE_MENU_FILE_SAVE_CHANGES",  "Save and &Close");
    public static final String teMenuFileSaveScript =Messages.get("DataStudioMsg.TE_MENU_FILE_SAVE_SCRIPT",  "S&ave Script");
    public static final String teMenuFileClose =Messages.get("DataStudioMsg.TE_MENU_FILE_CLOSE",  "&Close");

    /**
     * Row-operation labels. Insert Row Before and Insert Row After begin alike, so their defaults
     * mark B and I.
     */
    public static final String teMenuEditDeleteRow =Messages.get("DataStudioMsg.TE_MENU_EDIT_DELETE_ROW",  "&Delete Selected Row(s)");
    public static final String teMenuEditInsertRowBefore =Messages.get("DataStudioMsg.TE_MENU_EDIT_INSERT_ROW_BEFORE",  "Insert Row &Before");
    public static final String teMenuEditInsertRow =Messages.get("DataStudioMsg.TE_MENU_EDIT_INSERT_ROW",  "&Insert Row After");
    public static final String teMenuEditCloneRow =Messages.get("DataStudioMsg.TE_MENU_EDIT_CLONE_ROW",  "Clo&ne Selected Row(s)");
    /**
     * Format carries no ampersand, unlike the neighbouring edit labels. teMenuEdit, the group
     * label, is declared after its items, which changes nothing because no field reads another.
     */
    public static final String teMenuEditFormat =Messages.get("DataStudioMsg.TE_MENU_EDIT_FORMAT",  "Format");
    public static final String teMenuEditFormatAutofit =Messages.get("DataStudioMsg.TE_MENU_EDIT_FORMAT_AUTOFIT",  "&AutoFit Column Width");
    public static final String teMenuEdit =Messages.get("DataStudioMsg.TE_MENU_EDIT",  "&Edit");
    /**
     * The Fill entries below mark the first letters D, U, R and L, one per direction, so none of
     * them repeats another's marked letter.
     */
    public static final String teMenuEditFill =Messages.get("DataStudioMsg.TE_MENU_EDIT_FILL",  "&Fill");
    public static final String teMenuEditFillDown =Messages.get("DataStudioMsg.TE_MENU_EDIT_FILL_DOWN",  "&Down");
    public static final String teMenuEditFillUp =Messages.get("DataStudioMsg.TE_MENU_EDIT_FILL_UP",  "&Up");
    public static final String teMenuEditFillRight =Messages.get("DataStudioMsg.TE_MENU_EDIT_FILL_RIGHT",  "&Right");
    public static final String teMenuEditFillLeft =Messages.get("DataStudioMsg.TE_MENU_EDIT_FILL_LEFT",  "&Left");
    /**
     * The menu default reads &Clear Changes, while the toolbar's TOOLBAR_CLEARCHANGES default
     * reads Clear All Changes. The two keys are independent.
     */
    public static final String teMenuEditClearChanges =Messages.get("DataStudioMsg.TE_MENU_EDIT_CLEAR_CHANGES",  "&Clear Changes");
    public static final String teMenuEditClearDelete =Messages.get("DataStudioMsg.TE_MENU_EDIT_CLEAR_DELETE",  "Clear Selected &Deleted Row(s)");
    public static final String teMenuEditClearCell =Messages.get("DataStudioMsg.TE_MENU_EDIT_CLEAR_CELL",  "Clear Ce&ll Changes");
    public static final String teMenuEditSetNull =Messages.get("DataStudioMsg.TE_MENU_EDIT_SET_NULL",  "Set Cell(s) to &NULL");
    /**
     * Both insert labels begin Insert Current Date, so their defaults mark T in Date/Time and O in
     * Only.
     */
    public static final String teMenuEditInsertDatetime =Messages.get("DataStudioMsg.TE_MENU_EDIT_INSERT_DATETIME",  "Insert Current Date/&Time");
    public static final String teMenuEditInsertDateOnly =Messages.get("DataStudioMsg.TE_MENU_EDIT_INSERT_DATEONLY",  "Insert Current Date &Only");
    public static final String teMenuEditEditInWindow =Messages.get("DataStudioMsg.TE_MENU_EDIT_EDIT_IN_WINDOW",  "Edit in &Window");

    /* *************************** QUERY BUILDER MENUBAR ************************** */
    public static final String qbMenuFileNew =Messages.get("DataStudioMsg.QB_MENU_FILE_NEW",  "&New");
    /**
     * Query-builder labels use QB_MENU_ keys, separate from the main File-menu keys even where the
     * English text matches, as with &Save.
     */
    public static final String qbMenuFileOpen =Messages.get("DataStudioMsg.QB_MENU_FILE_OPEN",  "&Open");
    public static final String qbMenuFileSave =Messages.get("DataStudioMsg.QB_MENU_FILE_SAVE",  "&Save");
    public static final String qbMenuFileSaveAs =Messages.get("DataStudioMsg.QB_MENU_FILE_SAVE_AS",  "Save &As");
    public static final String qbMenuFileSaveSqlAs =Messages.get("DataStudioMsg.QB_MENU_FILE_SAVE_SQL_AS",  "Save S&QL As");
    public static final String qbMenuFileSaveResults =Messages.get("DataStudioMsg.QB_MENU_FILE_SAVE_RESULTS",  "Save &Results");
    public static final String qbMenuFileClose =Messages.get("DataStudioMsg.QB_MENU_FILE_CLOSE",  "&Close");
    /**
     * The key ends in EDIT_COPY, while the field name and default add SQL. Look this one up by its
     * key, not by the field name.
     */
    public static final String qbMenuEditCopySql =Messages.get("DataStudioMsg.QB_MENU_EDIT_COPY", "&Copy SQL");
    public static final String qbMenuEditRename =Messages.get("DataStudioMsg.QB_MENU_EDIT_RENAME", "&Rename");
    public static final String qbMenuEditSelectAllColumns =Messages.get("DataStudioMsg.QB_MENU_EDIT_SELECT_ALL_COLUMNS", "&Select All Columns");
    public static final String qbMenuEditUnselectAllColumns =Messages.get("DataStudioMsg.QB_MENU_EDIT_UNSELECT_ALL_COLUMNS", "&Unselect All Columns");
    public static final String qbMenuEditSelectIndexedColumns =Messages.get("DataStudioMsg.QB_MENU_EDIT_SELECT_INDEXED_COLUMNS", "Select &Indexed Columns");
    public static final String qbMenuEditSelectLeadingIndexedColumns =Messages.get("DataStudioMsg.QB_MENU_EDIT_SELECT_LEADING_INDEXED_COLUMNS", "Select &Leading Indexed Columns");
    public static final String qbMenuEditAddShortcutToToolbar =Messages.get("DataStudioMsg.QB_MENU_EDIT_ADD_SHORTCUT_TO_TOOLBAR", "&Add Shortcut to Toolbar");
    public static final String qbMenuEditAddToggleShortcutToToolbar =Messages.get("DataStudioMsg.QB_MENU_EDIT_ADD_TOGGLE_SHORTCUT_TO_TOOLBAR", "Add &Toggle Shortcut to Toolbar");
    /**
     * Execute and Execute Edit share a first letter, so the second default marks the d.
     */
    public static final String qbMenuQueryExecute =Messages.get("DataStudioMsg.QB_MENU_QUERY_EXECUTE", "&Execute");
    public static final String qbMenuQueryExecuteEdit =Messages.get("DataStudioMsg.QB_MENU_QUERY_EXECUTE_EDIT", "Execute E&dit");
    public static final String qbMenuQueryCancel =Messages.get("DataStudioMsg.QB_MENU_QUERY_CANCEL", "&Cancel");
    public static final String qbMenuQueryGroupBy =Messages.get("DataStudioMsg.QB_MENU_QUERY_GROUPBY", "&Group By");
    public static final String qbMenuQueryAddTable =Messages.get("DataStudioMsg.QB_MENU_QUERY_ADDTABLE", "&Add Table");
    /**
     * The four pane entries mark D, C, S and R. The next-pane and previous-pane entries that
     * follow mark N and P.
     */
    public static final String qbMenuWindowDiagram =Messages.get("DataStudioMsg.QB_MENU_WINDOW_DIAGRAM", "&Diagram Pane");
    public static final String qbMenuWindowColumns =Messages.get("DataStudioMsg.QB_MENU_WINDOW_COLUMNS", "&Columns Pane");
    public static final String qbMenuWindowSql =Messages.get("DataStudioMsg.QB_MENU_WINDOW_SQL", "&SQL Pane");
    public static final String qbMenuWindowResults =Messages.get("DataStudioMsg.QB_MENU_WINDOW_RESULTS", "&Results Pane");
    public static final String qbMenuWindowNextPane =Messages.get("DataStudioMsg.QB_MENU_WINDOW_NEXT_PANE", "&Next Pane");
    public static final String qbMenuWindowPrevPane =Messages.get("DataStudioMsg.QB_MENU_WINDOW_PREV_PANE", "&Previous Pane");
    public static final String qbMenuWindowNextIndex =Messages.get("DataStudioMsg.QB_MENU_WINDOW_NEXT_INDEX", "N&ext Index");
    public static final String qbMenuWindowPrevIndex =Messages.get("DataStudioMsg.QB_MENU_WINDOW_PREV_INDEX", "Pre&vious Index");
    public static final String qbMenuWindowFilters =Messages.get("DataStudioMsg.QB_MENU_WINDOW_FILTERS", "&Filters");
    /**
     * Show Datatype marks the t, because the Show labels around it already mark D on other entries
     * in this group.
     */
    public static final String qbMenuWindowShowDatatype =Messages.get("DataStudioMsg.QB_MENU_WINDOW_SHOW_DATATYPE", "Show Data&type");
    public static final String qbMenuWindowShowIndex =Messages.get("DataStudioMsg.QB_MENU_WINDOW_SHOW_INDEX", "Show &Indexes");
    public static final String qbMenuWindowShowTableShortcut =Messages.get("DataStudioMsg.QB_MENU_WINDOW_SHOW_TABLE_SHORTCUT", "Show Table Shortcuts Tool&bar");
    public static final String qbMenuWindowClearColumnCriteria =Messages.get("DataStudioMsg.QB_MENU_WINDOW_CLEAR_COLUMN_CRITERIA", "Clear Column Criteri&a");
    /**
     * The key says NOVICE_MODE while the English default reads &Quick Criteria Mode. Only the key
     * decides the lookup.
     */
    public static final String qbMenuWindowNoviceMode =Messages.get("DataStudioMsg.QB_MENU_WINDOW_NOVICE_MODE", "&Quick Criteria Mode");
    public static final String qbMenuWindowLimitUserSchema =Messages.get("DataStudioMsg.QB_MENU_WINDOW_LIMIT_USER_SCHEMA", "&Limit Add Table to User Schema");

    /* Toolbar Strings */
    public static final String toolbarNew = Messages.get("DataStudioMsg.TOOLBAR_NEW", "New");
    /**
     * From here to toolbarInsertBinary the defaults carry no shortcut ampersand. The only
     * ampersands in this run are in the two Save & labels, where the ampersand stands between
     * words.
     */
    public static final String toolbarNewQuery = Messages.get("DataStudioMsg.TOOLBAR_NEW_QUERY", "New Query");
    public static final String toolbarOpen = Messages.get("DataStudioMsg.TOOLBAR_OPEN", "Open");
    public static final String toolbarOpenScript = Messages.get("DataStudioMsg.TOOLBAR_OPEN_SCRIPT", "Open Script");
    /**
     * The key shortens DATABASE to DB, while the default spells out Open From Database.
     */
    public static final String toolbarOpenFromDatabase = Messages.get("DataStudioMsg.TOOLBAR_OPEN_FROM_DB", "Open From Database");
    public static final String toolbarSave = Messages.get("DataStudioMsg.TOOLBAR_SAVE", "Save");
    public static final String toolbarSaveQuery = Messages.get("DataStudioMsg.TOOLBAR_SAVE_QUERY", "Save Query");
    public static final String toolbarSaveAs = Messages.get("DataStudioMsg.TOOLBAR_SAVE_AS", "Save As");
    public static final String toolbarSaveQueryAs = Messages.get("DataStudioMsg.TOOLBAR_SAVE_QUERY_AS", "Save Query As");
    public static final String toolbarSaveResults = Messages.get("DataStudioMsg.TOOLBAR_SAVE_RESULTS", "Save Results");
    public static final String toolbarSaveHtml = Messages.get("DataStudioMsg.TOOLBAR_SAVE_HTML", "Save As HTML");
    public static final String toolbarPrint = Messages.get("DataStudioMsg.TOOLBAR_PRINT", "Print");
    public static final String toolbarCut = Messages.get("DataStudioMsg.TOOLBAR_CUT", "Cut");
    public static final String toolbarCopy = Messages.get("DataStudioMsg.TOOLBAR_COPY", "Copy");
    public static final String toolbarPaste = Messages.get("DataStudioMsg.TOOLBAR_PASTE", "Paste");
    public static final String toolbarUndo = Messages.get("DataStudioMsg.TOOLBAR_UNDO", "Undo");
    public static final String toolbarRedo = Messages.get("DataStudioMsg.TOOLBAR_REDO", "Redo");
    public static final String toolbarFind = Messages.get("DataStudioMsg.TOOLBAR_FIND", "Find");
    public static final String toolbarFindNext = Messages.get("DataStudioMsg.TOOLBAR_FIND_NEXT", "Find Next");
    public static final String toolbarFindPrevious = Messages.get("DataStudioMsg.TOOLBAR_FIND_PREVIOUS", "Find Previous");
    public static final String toolbarReplace = Messages.get("DataStudioMsg.TOOLBAR_REPLACE", "Replace");
    public static final String toolbarToLower = Messages.get("DataStudioMsg.TOOLBAR_TOLOWER", "To Lower Case");
    public static final String toolbarToUpper = Messages.get("DataStudioMsg.TOOLBAR_TOUPPER", "To Upper Case");
    /**
     * The key PREVIEWINBROWSER runs four words together. Copy it exactly rather than inserting
     * underscores.
     */
    public static final String toolbarPreviewInBrowser = Messages.get("DataStudioMsg.TOOLBAR_PREVIEWINBROWSER", "Preview In Browser");
    public static final String toolbarCompareData = Messages.get("DataStudioMsg.TOOLBAR_COMPARE_DATA", "Compare Data");

    /**
     * Server-toolbar labels. They match the Server-menu defaults with the ampersands dropped, each
     * under its own TOOLBAR_ key.
     */
    public static final String toolbarRegisterServer = Messages.get("DataStudioMsg.TOOLBAR_REGISTER_SERVER", "Register Server");
    public static final String toolbarUnregisterServer = Messages.get("DataStudioMsg.TOOLBAR_UNREGISTER_SERVER", "Unregister Server");
    public static final String toolbarServerProperties = Messages.get("DataStudioMsg.TOOLBAR_SERVER_PROPERTIES", "Server Properties");
    public static final String toolbarConnect = Messages.get("DataStudioMsg.TOOLBAR_CONNECT", "Connect");
    public static final String toolbarDisconnect = Messages.get("DataStudioMsg.TOOLBAR_DISCONNECT", "Disconnect");
    public static final String toolbarQueryAnalyzer = Messages.get("DataStudioMsg.TOOLBAR_QUERY_ANALYZER", "Query Analyzer");
    public static final String toolbarQueryAnalyzerClone = Messages.get("DataStudioMsg.TOOLBAR_QUERY_ANALYZERCLONE", "Query Analyzer Clone");
    public static final String toolbarQueryAnalyzerWindow = Messages.get("DataStudioMsg.TOOLBAR_QUERY_ANALYZERWINDOW", "Query Analyzer Window");
    public static final String toolbarTextEditor = Messages.get("DataStudioMsg.TOOLBAR_TEXT_EDITOR", "Text Editor");
    /**
     * The key is QUERY_PROCEDITOR, while the matching menu key is MENU_SERVER_PROC_EDITOR. Both
     * default to Procedure Editor, with and without a marked letter.
     */
    public static final String toolbarQueryProcEditor = Messages.get("DataStudioMsg.TOOLBAR_QUERY_PROCEDITOR", "Procedure Editor");
    public static final String toolbarParse = Messages.get("DataStudioMsg.TOOLBAR_PARSE", "Parse");
    public static final String toolbarCompile = Messages.get("DataStudioMsg.TOOLBAR_COMPILE", "Compile");
    /**
     * The field name says Run, but the default reads Execute, matching menuQueryRun, whose default
     * is &Execute.
     */
    public static final String toolbarRun = Messages.get("DataStudioMsg.TOOLBAR_RUN", "Execute");
    public static final String toolbarRunCurrent = Messages.get("DataStudioMsg.TOOLBAR_RUNCURRENT", "Execute Current");
    public static final String toolbarExecuteProc = Messages.get("DataStudioMsg.TOOLBAR_EXECUTEPROC", "Execute Procedure");
    public static final String toolbarExecuteEdit = Messages.get("DataStudioMsg.TOOLBAR_EXECUTEEDIT", "Execute Edit");
    public static final String toolbarExecuteExplain = Messages.get("DataStudioMsg.TOOLBAR_EXECUTEEXPLAIN", "Execute Explain");
    public static final String toolbarStop = Messages.get("DataStudioMsg.TOOLBAR_STOP", "Stop");
    public static final String toolbarHistory = Messages.get("DataStudioMsg.TOOLBAR_HISTORY", "SQL History");
    public static final String toolbarShowText = Messages.get("DataStudioMsg.TOOLBAR_SHOW_TEXT", "Show Text");
    public static final String toolbarShowTextHistory = Messages.get("DataStudioMsg.TOOLBAR_SHOW_TEXT_HISTORY", "Show Text History");
    public static final String toolbarShowDbmsOutput = Messages.get("DataStudioMsg.TOOLBAR_SHOW_DBMS_OUTPUT", "Show DBMS_OUTPUT");
    public static final String toolbarShowGrid = Messages.get("DataStudioMsg.TOOLBAR_SHOW_GRID", "Show Grid");
    public static final String toolbarShowPivotTable = Messages.get("DataStudioMsg.TOOLBAR_SHOW_PIVOT_TABLE", "Show Pivot Grid");
    public static final String toolbarShowExecPlan = Messages.get("DataStudioMsg.TOOLBAR_SHOW_EXECPLAN", "Show Execution Plan");
    public static final String toolbarShowClientStats = Messages.get("DataStudioMsg.TOOLBAR_SHOW_CLIENT_STATS", "Show Client Statistics");
    public static final String toolbarShowScriptDetails = Messages.get("DataStudioMsg.TOOLBAR_SHOW_SCRIPT_DETAILS", "Show Script Details");
    public static final String toolbarReconnect = Messages.get("DataStudioMsg.TOOLBAR_RECONNECT", "Reconnect");
    public static final String toolbarAutoCommit = Messages.get("DataStudioMsg.TOOLBAR_AUTOCOMMIT", "Auto Commit");
    public static final String toolbarAutoComplete = Messages.get("DataStudioMsg.TOOLBAR_AUTOCOMPLETE", "Auto Complete");
    /**
     * The field name says AllSchemas, but the key ends AUTOALLSCHEMA. The field name does not
     * predict the key.
     */
    public static final String toolbarAutoAllSchemas = Messages.get("DataStudioMsg.TOOLBAR_AUTOALLSCHEMA", "Auto On All Schemas");
    public static final String toolbarCommit = Messages.get("DataStudioMsg.TOOLBAR_COMMIT", "Commit");
    public static final String toolbarRefreshAutoSchema = Messages.get("DataStudioMsg.TOOLBAR_REFRESHAUTOSCHEMA", "Refresh Auto Schema");
    public static final String toolbarRollback = Messages.get("DataStudioMsg.TOOLBAR_ROLLBACK", "Rollback");
    public static final String toolbarParameterizedScript = Messages.get("DataStudioMsg.TOOLBAR_PARAMETERIZEDSCRIPT", "Parameterized Script");
    public static final String toolbarRefresh = Messages.get("DataStudioMsg.TOOLBAR_REFRESH", "Refresh");
    /**
     * The ampersand here stands for the word and between Save and Refresh, with spaces on both
     * sides. The menu labels teMenuFileSaveRefresh and teMenuFileSaveChanges spell the word out
     * instead.
     */
    public static final String toolbarSaveChangesRefresh = Messages.get("DataStudioMsg.TOOLBAR_SAVECHANGESREFRESH", "Save & Refresh");
    public static final String toolbarSaveChanges = Messages.get("DataStudioMsg.TOOLBAR_SAVECHANGES", "Save & Close");
    public static final String toolbarSaveScript = Messages.get("DataStudioMsg.TOOLBAR_SAVESCRIPT", "Save Script");
    public static final String toolbarInsertRowBefore = Messages.get("DataStudioMsg.TOOLBAR_INSERTROW_BEFORE", "Insert Row Before");
    public static final String toolbarInsertRow = Messages.get("DataStudioMsg.TOOLBAR_INSERTROW", "Insert Row After");
    public static final String toolbarDeleteRow = Messages.get("DataStudioMsg.TOOLBAR_DELETEROW", "Delete Selected Row(s)");
    public static final String toolbarCloneRows = Messages.get("DataStudioMsg.TOOLBAR_CLONE_ROWS", "Clone Selected Row(s)");
    /**
     * The three Clear labels cover all changes, deleted rows and cell changes, each under its own
     * CLEAR key.
     */
    public static final String toolbarClearChanges = Messages.get("DataStudioMsg.TOOLBAR_CLEARCHANGES", "Clear All Changes");
    public static final String toolbarClearDelete = Messages.get("DataStudioMsg.TOOLBAR_CLEARDELETE", "Clear Selected Deleted Row(s)");
    public static final String toolbarClearCell = Messages.get("DataStudioMsg.TOOLBAR_CLEARCELL", "Clear Changes in Selected Cell(s)");
    public static final String toolbarSetNull = Messages.get("DataStudioMsg.TOOLBAR_SETNULL", "Set Cell(s) to NULL");
    public static final String toolbarInsertDatetime = Messages.get("DataStudioMsg.TOOLBAR_INSERTDATETIME", "Insert Current Date/Time");
    public static final String toolbarInsertDateOnly = Messages.get("DataStudioMsg.TOOLBAR_INSERTDATEONLY", "Insert Current Date Only");
    public static final String toolbarInsertBinary = Messages.get("DataStudioMsg.TOOLBAR_INSERTBINARY", "Insert Binary");

    /**
     * Edit in Window matches the menu label teMenuEditEditInWindow apart from its marked letter,
     * and is keyed separately.
     */
    public static final String toolbarEditInWindow = Messages.get("DataStudioMsg.TOOLBAR_EDIT_IN_WINDOW", "Edit in Window");
    public static final String toolbarCloseWindow = Messages.get("DataStudioMsg.TOOLBAR_CLOSEWINDOW", "Close Window");

    /**
     * These toolbar labels carry ampersands, unlike most toolbar entries above. The three Color
     * Critical defaults below match the grid-menu defaults gridMenuColorPath, gridMenuColorNode
     * and gridMenuColorOper, but each set has its own keys.
     */
    public static final String toolbarSelect = Messages.get("DataStudioMsg.TOOLBAR_SELECT", "&Select");
    public static final String toolbarZoom = Messages.get("DataStudioMsg.TOOLBAR_ZOOM", "&Zoom");
    public static final String toolbarZoomIn = Messages.get("DataStudioMsg.TOOLBAR_ZOOMIN", "Zoom &In");
    public static final String toolbarZoomOut = Messages.get("DataStudioMsg.TOOLBAR_ZOOMOUT", "Zoom &Out");
    public static final String toolbarEnableColorPath = Messages.get("DataStudioMsg.TOOLBAR_ENABLECOLORPATH", "Color Critical &Path");
    public static final String toolbarEnableColorNode = Messages.get("DataStudioMsg.TOOLBAR_ENABLECOLORNODE", "Color Critical &Node");
    public static final String toolbarEnableColorOper = Messages.get("DataStudioMsg.TOOLBAR_ENABLECOLOROPER","Color Critical &Operation");
    
    /**
     * Chart-view labels. None carries an ampersand, and each key ends with the view name it
     * labels.
     */
    public static final String toolbarChartViewIsometric = Messages.get("DataStudioMsg.TOOLBAR_CHART_VIEW_ISOMETRIC", "Isometric View");
    public static final String toolbarChartViewRow = Messages.get("DataStudioMsg.TOOLBAR_CHART_VIEW_ROW", "Row View");
    public static final String toolbarChartViewColumn = Messages.get("DataStudioMsg.TOOLBAR_CHART_VIEW_COLUMN","Column View");
    public static final String toolbarChartViewSeries = Messages.get("DataStudioMsg.TOOLBAR_CHART_VIEW_SERIES", "Series View");
    public static final String toolbarChartViewCategory = Messages.get("DataStudioMsg.TOOLBAR_CHART_VIEW_CATEGORY", "Category View");

    /**
     * Service toolbar labels use the LOOKUP_TB_ prefix rather than TOOLBAR_. The VIEW key pairs
     * with a default ending in Properties.
     */
    public static final String lookupTbCreateService = Messages.get("DataStudioMsg.LOOKUP_TB_CREATE_SERVICE", "Create New Service");
    public static final String lookupTbEditService = Messages.get("DataStudioMsg.LOOKUP_TB_EDIT_SERVICE", "Edit Selected Service");
    public static final String lookupTbDeleteService = Messages.get("DataStudioMsg.LOOKUP_TB_DELETE_SERVICE", "Delete Selected Service");
    public static final String lookupTbViewService = Messages.get("DataStudioMsg.LOOKUP_TB_VIEW_SERVICE", "Selected Service Properties");

    /**
     * Labels for the two tree tabs, Servers and Scripts.
     */
    public static final String treeTabServers = Messages.get("DataStudioMsg.TREE_TAB_SERVERS", "Servers");
    public static final String treeTabScripts = Messages.get("DataStudioMsg.TREE_TAB_SCRIPTS", "Scripts");

    // Query Analyzer
    public static final String qAnalyzerEditor = Messages.get("DataStudioMsg.QANALYZER_EDITOR", "Editor");

    // Result Tab Labels
    public static final String qAnalyzerTabDescribe = Messages.get("DataStudioMsg.QANALYZER_TAB_DESCRIBE", "Describe");
    /**
     * A result view has three independently keyed labels: the Query-menu entry Show P&ivot Grid,
     * the toolbar entry Show Pivot Grid, and this tab's Pivot Grid. Changing one of them leaves
     * the other two as they were.
     */
    public static final String qAnalyzerTabText = Messages.get("DataStudioMsg.QANALYZER_TAB_TEXT", "Text");
    public static final String qAnalyzerTabTextHistory = Messages.get("DataStudioMsg.QANALYZER_TAB_TEXT_HISTORY", "Text History");
    public static final String qAnalyzerTabGrid = Messages.get("DataStudioMsg.QANALYZER_TAB_GRID", "Grid");
    public static final String qAnalyzerTabPivotTable = Messages.get("DataStudioMsg.QANALYZER_TAB_PIVOT_TABLE", "Pivot Grid");
    public static final String qAnalyzerTabExecutionPlan = Messages.get("DataStudioMsg.QANALYZER_TAB_EXECUTIONPLAN", "Execution Plan");
    public static final String qAnalyzerTabClientStats = Messages.get("DataStudioMsg.QANALYZER_TAB_CLIENT_STATS", "Client Statistics");
    /**
     * The key ends TAB_SCRIPTS, while the default reads Script Details, matching the Show Script
     * Details menu and toolbar labels.
     */
    public static final String qAnalyzerTabScripts = Messages.get("DataStudioMsg.QANALYZER_TAB_SCRIPTS", "Script Details");
    public static final String qAnalyzerTabParserResults = Messages.get("DataStudioMsg.QANALYZER_TAB_PARSER_RESULTS", "Parser Results");
    public static final String qAnalyzerTabMessages = Messages.get("DataStudioMsg.QANALYZER_TAB_MESSAGES", "Messages");
    public static final String qAnalyzerTabTableEditor = Messages.get("DataStudioMsg.QANALYZER_TAB_TABLEEDITOR", "Table Editor");
    public static final String qAnalyzerTabCompileMessages = Messages.get("DataStudioMsg.QANALYZER_TAB_COMPILE_MESSAGES", "Compilation Messages");
    public static final String qAnalyzerSelectedText = Messages.get("DataStudioMsg.QANALYZER_SELECTED_TEXT", "Selected Text");

    // Table Editor Tab Labels
    public static final String tabTableData = Messages.get("DataStudioMsg.TAB_TABLEDATA", "Table Data");
    /**
     * Preview SQL and Primary Key tab labels, keyed TAB_ with no TABLE prefix, unlike the field
     * tabTableData above.
     */
    public static final String tabPreviewSql = Messages.get("DataStudioMsg.TAB_PREVIEWSQL", "Preview SQL");
    public static final String tabPrimaryKey = Messages.get("DataStudioMsg.TAB_PRIMARYKEY", "Primary Key");

    // Grid Menu Items
    public static final String gridMenuAddToExplainWb = Messages.get("DataStudioMsg.GRID_MENU_ADD_TO_EXPLAIN_WB", "&Add to WhiteBoard");
    /**
     * Grid context-menu labels use GRID_MENU_ keys. The Save Results default here repeats the
     * File-menu text under a separate key.
     */
    public static final String gridMenuSaveColumnOrder = Messages.get("DataStudioMsg.GRID_MENU_SAVE_COLUMN_ORDER", "&Save Column Positions");
    public static final String gridMenuExplainDiagram = Messages.get("DataStudioMsg.GRID_MENU_EXPLAINDIAGRAM", "&Explain Diagram");
    public static final String gridMenuColorPath = Messages.get("DataStudioMsg.GRID_MENU_COLOR_PATH", "Color Critical &Path");
    public static final String gridMenuColorNode = Messages.get("DataStudioMsg.GRID_MENU_COLOR_NODE", "Color Critical &Node");
    public static final String gridMenuColorOper = Messages.get("DataStudioMsg.GRID_MENU_COLOR_OPER", "Color Critical &Operation");
    public static final String gridMenuSaveResults = Messages.get("DataStudioMsg.GRID_MENU_SAVERESULTS", "Save &Results");
    /**
     * The key says SAVERESULT_TO_FILE, while the default speaks of a cell value, marking the u.
     */
    public static final String gridMenuSaveResultToFile = Messages.get("DataStudioMsg.GRID_MENU_SAVERESULT_TO_FILE", "Save Cell Val&ue to File");
    public static final String gridMenuSelectAll = Messages.get("DataStudioMsg.GRID_MENU_SELECTALL", "Select &All");
    public static final String gridMenuCopy = Messages.get("DataStudioMsg.GRID_MENU_COPY", "&Copy");
    public static final String gridMenuCopyHeader = Messages.get("DataStudioMsg.GRID_MENU_COPY_HEADER", "Copy w/&Headers");
    public static final String gridMenuCopyRowCount = Messages.get("DataStudioMsg.GRID_MENU_COPY_ROWCOUNT", "Copy w/R&ow Count");
    public static final String gridMenuCopyHeaderRowCount = Messages.get("DataStudioMsg.GRID_MENU_COPY_HEADER_ROWCOUNT", "Co&py w/Headers and Row Count");
    public static final String gridMenuCopyHeaderOnly = Messages.get("DataStudioMsg.GRID_MENU_COPY_HEADER_ONLY", "Copy &Headers Only");
    public static final String gridMenuViewAsText = Messages.get("DataStudioMsg.GRID_MENU_VIEW_AS_TEXT", "&View As Text");
    /**
     * View In labels the submenu. The five viewer entries below mark T, H, X, E and I, one per
     * viewer.
     */
    public static final String gridMenuViewIn = Messages.get("DataStudioMsg.GRID_MENU_VIEW_IN", "View &In ...");
    public static final String gridMenuViewInText = Messages.get("DataStudioMsg.GRID_MENU_VIEW_IN_TEXT", "&Text Viewer");
    public static final String gridMenuViewInHtml = Messages.get("DataStudioMsg.GRID_MENU_VIEW_IN_HTML", "&HTML Viewer");
    public static final String gridMenuViewInXml = Messages.get("DataStudioMsg.GRID_MENU_VIEW_IN_XML", "&XML Viewer");
    public static final String gridMenuViewInExcel = Messages.get("DataStudioMsg.GRID_MENU_VIEW_IN_EXCEL", "&Excel Viewer");
    public static final String gridMenuViewInImage = Messages.get("DataStudioMsg.GRID_MENU_VIEW_IN_IMAGE", "&Image Viewer");
    /**
     * The key says SHOW_HIDE_HEADER, while the English default reads Show/Hide &Toolbar.
     */
    public static final String gridMenuShowHideHeader = Messages.get("DataStudioMsg.GRID_MENU_SHOW_HIDE_HEADER", "Show/Hide &Toolbar"); 
    public static final String gridMenuScriptToWindow = Messages.get("DataStudioMsg.GRID_MENU_SCRIPT_TO_WINDOW", "Script To &Window");
    public static final String gridMenuScriptFullToNewWindow = Messages.get("DataStudioMsg.GRID_MENU_SCRIPT_FULL_TO_NEW_WINDOW", "Script &Full To New Window");

    /**
     * Copy As labels a submenu. Its two entries below mark H and V for the horizontal and vertical
     * sequences.
     */
    public static final String gridMenuCopyAs = Messages.get("DataStudioMsg.GRID_MENU_COPY_AS", "Copy &As ...");
    public static final String gridMenuCopyAsCommaH = Messages.get("DataStudioMsg.GRID_MENU_COPY_AS_COMMAH", "Comma Separated &Horizontal Sequence");
    public static final String gridMenuCopyAsCommaV = Messages.get("DataStudioMsg.GRID_MENU_COPY_AS_COMMAV", "Comma Separated &Vertical Sequence");

    // Pivot Grid Menu Items
    public static final String pivotGridMenuSaveXml = Messages.get("DataStudioMsg.PIVOT_GRID_MENU_SAVEXML", "&Save Layout as XML");
    /**
     * Pivot-grid labels. Save and load mark S and L, and the two Script entries below carry no
     * ampersand, unlike the grid-menu Script entries above.
     */
    public static final String pivotGridMenuLoadXml = Messages.get("DataStudioMsg.PIVOT_GRID_MENU_LOADXML", "&Load Layout from XML");
    public static final String pivotGridMenuShowHideFieldChooser = Messages.get("DataStudioMsg.PIVOT_GRID_MENU_SHOW_HIDE_FIELDCHOOSER", "Show/Hide &Field List");
    public static final String pivotGridMenuScriptToWindow = Messages.get("DataStudioMsg.PIVOT_GRID_MENU_SCRIPT_TO_WINDOW", "Script To Window");
    public static final String pivotGridMenuScriptFullToNewWindow = Messages.get("DataStudioMsg.PIVOT_GRID_MENU_SCRIPT_FULL_TO_NEW_WINDOW","Script Full To New Window");

    // Save Results Dialog
    public static final String saveResultsSqlStatement = Messages.get("DataStudioMsg.SAVE_RESULTS_SQL_STATEMENT", "SQL Statement");
    /**
     * Save Results dialog labels: SQL Statement and Row Count, each under a SAVE_RESULTS_ key.
     */
    public static final String saveResultsRowCount = Messages.get("DataStudioMsg.SAVE_RESULTS_ROW_COUNT", "Row Count");

    // Debugger
    public static final String toolbarDebugStart = Messages.get("DataStudioMsg.TOOLBAR_DEBUG_START", "Start");
    /**
     * Debugger toolbar labels use TOOLBAR_DEBUG_ keys. Stop shares its default with toolbarStop,
     * but the keys differ, so the two can be worded apart.
     */
    public static final String toolbarDebugStop = Messages.get("DataStudioMsg.TOOLBAR_DEBUG_STOP", "Stop");
    public static final String toolbarDebugContinue = Messages.get("DataStudioMsg.TOOLBAR_DEBUG_CONTINUE", "Continue");
    public static final String toolbarDebugStepInto = Messages.get("DataStudioMsg.TOOLBAR_DEBUG_STEP_INTO", "Step Into");
    public static final String toolbarDebugStepOver = Messages.get("DataStudioMsg.TOOLBAR_DEBUG_STEP_OVER", "Step Over");
    public static final String toolbarDebugStepReturn = Messages.get("DataStudioMsg.TOOLBAR_DEBUG_STEP_RETURN", "Step Return");
    public static final String toolbarDebugToggleBreakpoint = Messages.get("DataStudioMsg.TOOLBAR_DEBUG_TOGGLE_BREAKPOINT", "Toggle Breakpoint");
    /**
     * Turning profiling on and off uses two fields and two keys rather than one label.
     */
    public static final String toolbarDebugTurnOnProfiling = Messages.get("DataStudioMsg.TOOLBAR_DEBUG_TURN_ON_PROFILING", "Turn On Profiling");
    public static final String toolbarDebugTurnOffProfiling = Messages.get("DataStudioMsg.TOOLBAR_DEBUG_TURN_OFF_PROFILING", "Turn Off Profiling");
    /**
     * The debugger window key is DEBUGGER_QUERYWINDOW and the target key is TARGET_QUERYWINDOW,
     * neither using the TOOLBAR_DEBUG_ prefix.
     */
    public static final String toolbarDebuggerQueryWindow = Messages.get("DataStudioMsg.TOOLBAR_DEBUGGER_QUERYWINDOW", "Debugger Query Window");
    public static final String toolbarTargetQueryWindow = Messages.get("DataStudioMsg.TOOLBAR_TARGET_QUERYWINDOW", "Target Query Window");

    // Debugger Tab Names
    public static final String debugTabConsole = Messages.get("DataStudioMsg.DEBUG_TAB_CONSOLE", "Console");
    /**
     * Debugger tab labels use DEBUG_TAB_ keys. Several defaults are plural, such as Breakpoints
     * and Variables, while the keys are singular.
     */
    public static final String debugTabBreakpoint = Messages.get("DataStudioMsg.DEBUG_TAB_BREAKPOINT", "Breakpoints");
    public static final String debugTabVariable = Messages.get("DataStudioMsg.DEBUG_TAB_VARIABLE", "Variables");
    public static final String debugTabWatch = Messages.get("DataStudioMsg.DEBUG_TAB_WATCH", "Watches");
    public static final String debugTabStack = Messages.get("DataStudioMsg.DEBUG_TAB_STACK", "Stack Frames");
    public static final String debugTabProfile = Messages.get("DataStudioMsg.DEBUG_TAB_PROFILE", "Profile");

    /**
     * This field skips Messages entirely: its text is the toString result of
     * ProductLinks.activationNoticeUrl, taken once during this class's initialization, so no key
     * can change it. If activationNoticeUrl is null at that moment, toString throws a
     * NullPointerException and initialization of the whole class fails.
     */
    public static final String productVersion  = ProductLinks.activationNoticeUrl.toString();

    // Window Titles 
    public static final String evalTitle = Messages.get("DataStudio.evalTitle", " - [Evaluation]");

    /**
     * Like evalTitle just above, this key leaves the DataStudioMsg. prefix and uses LicenseUtil.
     * instead. ProductInfo.LICENSE_CONTACT is paired with the {0} slot. The default's \n followed
     * by a space splits the English text into two lines, the second starting with a space.
     */
    public static final String subscriptionExpiredMessage = Messages.getFormatted("LicenseUtil.subscription.expired",
                                  "Your subscription does not include upgrade to this version of the product.\n Please contact {0} to renew your subscription.", 
                                  ProductInfo.LICENSE_CONTACT);
    /**
     * The title key reuses the message key above and adds .title. These dotted lowercase keys do
     * not follow the uppercase underscore style used everywhere else in this class.
     */
    public static final String subscriptionExpiredTitle =  Messages.get("LicenseUtil.subscription.expired.title", "Expired Subscription");

}
