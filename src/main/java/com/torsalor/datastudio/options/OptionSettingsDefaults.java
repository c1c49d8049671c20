package com.torsalor.datastudio.options;

import java.awt.Color;
import java.awt.print.PageFormat;

import javax.swing.UIManager;

import app.ui.MediaSizes;
import app.ui.ProductSettings;
import app.ui.Messages;

/**
 * Default Values for Options
 *
 *
 */
public final class OptionSettingsDefaults {

    /**
     * String indicator that gives preference to display values in kilobytes
     *
     */
    public static final String PROPERTY_KB = "KB"; //NOI18N

    /**
     * String indicator that gives preference to display values in megabytes
     *
     */
    public static final String PROPERTY_MB = "MB"; //NOI18N

	/** 
	* Holds value of property general.usage.type. 
	*/ 
	public static final String USAGE_TYPE = ""; //NOI18N
	
	/** 
	* Holds value of property general.usage.commercial.type. 
	*/ 
	public static final String USAGE_COMMERCIAL_TYPE = "";//NOI18N
	
	/** 
	* Holds value of property general.usage.name. 
	*/ 
	public static final String USAGE_NAME = "";//NOI18N
	
    /**
     * Holds value of property general.enable.directory.mount.
     */
    public static final boolean GENERAL_ENABLE_DIRECTORY_MOUNT = true;
    
    /**
     * Holds value of property general.disable.dropInEditor.
     */
    public static final boolean DISABLE_DROP_IN_EDITOR = false;
    
    /**
     * Divider size for sql history splitpane
     */
    public static final int DIVIDER_SIZE = 3;

    /**
     * determines if a message is displayed to the user when they attempt to 
     * log in to a system if they are already logged in
     *
     */
    public static final boolean PROMPT_ON_RECONNECT = true;

    /**
     * determines whether the top level of the object tree will be expanded
     * or displayed in an unexpanded state when the application is started.
     *
     */
    public static final boolean EXPAND_TOP_FOLDER = true;

    /**
     * The splash screen is shown by default. This boolean literal, like every primitive or string
     * literal here, is copied into the classes that read it at compile time, so changing it takes
     * effect only once those classes are recompiled.
     */
    public static final boolean APPEARANCE_DISPLAY_SPLASH = true;

	/** 
     * Holds value of property querywindow.save.prompt. 
     */ 
    public static final boolean QUERYWINDOW_DO_NOT_PROMPT_SAVE_FOR_NEWFILE = false;
	
	/** 
     * Holds value of property querywindow.tab.reuse. 
     */ 
    public static final boolean QUERYWINDOW_REUSE_EDITOR = false;

    /** 
     * Holds value of property querywindow.multitab.querywindow. 
     */ 
    public static final boolean QUERYWINDOW_MULTITAB_QUERYWINDOW = false;

    /** 
     * Holds value of property querywindow.prompt.commit. 
     */ 
    public static final boolean QUERYWINDOW_PROMPT_FOR_COMMIT = false;

    /**
     * Holds value for changeable database connection parameter
     */
    public static final boolean QUERYWINDOW_ORACLE_CHANGEABLE_SCHEMA = true;

    /**
     * DB2 counterpart of the Oracle changeable-schema default above, and also on.
     */
    public static final boolean QUERYWINDOW_DB2_CHANGEABLE_SCHEMA = true;

    /**
     * DB2i has its own flag, separate from plain DB2 above, with the same default, so the two can
     * be set independently.
     */
    public static final boolean QUERYWINDOW_DB2i_CHANGEABLE_SCHEMA = true;

    /**
     * The initial context schema is on by default, like the changeable-schema flags above it.
     */
    public static final boolean QUERYWINDOW_INITIAL_CONTEXT_SCHEMA = true;

    /** 
     * Holds value of property querywindow.hide.resultslist. 
     */ 
    public static final boolean QUERYWINDOW_HIDE_RESULTS_ON_OPEN = false;

    /**
     * Text form of the toolbar default, paired with QUERY_SHOW_TOOLBAR_BOOL below. Both must state
     * the same choice, or code reading the string and code reading the boolean would start with
     * different toolbars.
     */
    public static final String QUERY_SHOW_TOOLBAR = "true";//NOI18N
    /**
     * Boolean twin of QUERY_SHOW_TOOLBAR; keep it equal to that string's value, "true".
     */
    public static final boolean QUERY_SHOW_TOOLBAR_BOOL = true;
    
	
	/** 
     * Holds value of property appearance.font.antialiased.text. 
     */ 
    public static final boolean AA_TEXT = false;

    /**
     * define the highlight color for production systems
     *
     */
    public static final Color HIGHLIGHT_PRODUCTION_TAB = null;
    /**
     * define the highlight color for development systems
     *
     */
    public static final Color HIGHLIGHT_DEVELOPMENT_TAB = null;
    /**
     * define the highlight color for test systems
     *
     */
    public static final Color HIGHLIGHT_TEST_TAB = null;

    /** 
     * Holds value of property tableeditor.transaction.required. 
     */ 
    public static final boolean TABLE_DATA_EDITOR_TRANSACTION_REQUIRED = true;
    /** 
     * Holds value of property tableeditor.transaction.batchsize. 
     */ 
    public static final int TABLE_DATA_EDITOR_TRANSACTION_BATCH_SIZE = 10;
    /** 
     * Holds value of property tableeditor.transaction.threshold. 
     */ 
    public static final long TABLE_DATA_EDITOR_TRANSACTION_THRESHOLD = 5000;
    /**
     * Holds table data editor wait time for a transaction to be committed 
     * (in milliseconds). Default (-1) value will allow the driver to determine wait time.
     */ 
    public static final long TABLE_DATA_EDITOR_TRANSACTION_WAITTIME = -1;
    /**
     * Holds percentage of log used before warning user about commiting a transaction
     */ 
    public static final int TABLE_DATA_EDITOR_TRANSACTION_LOG_USED = -1;
    /**
     * Holds table data editor wait time when a near full log is encountered.
     */ 
    public static final long TABLE_DATA_EDITOR_TRANSACTION_LOG_WAITTIME = 1000;
    
    /** 
     * Holds value of property tableeditor.enable.null.string. 
     */ 
    public static final boolean TABLE_DATA_EDITOR_ENABLE_NULL_STRING = true;
    /** 
     * Holds value of property tableeditor.save.sqlhistory. 
     */ 
    public static final boolean TABLE_DATA_EDITOR_SAVE_SQLHISTORY = false;
    /** 
     * Holds value of property query.sqlhistory.visual.editing. 
     */ 
    public static final boolean SQL_HISTORY_VISUAL_EDITING = false;

    /**
     * Holds value of property for Table Data Editor feature
     */
    public static final boolean TABLE_DATA_EDITOR_PROMPT_AMBIGUOUS_COLUMNS = true;

    /**
     * Modification logging is off by default. The path and count that follow are its companion
     * settings.
     */
    public static final boolean TABLE_DATA_EDITOR_MODIFICATION_LOGS_ENABLED = false;

    /**
     * Not a compile-time constant. The directory comes from ProductSettings when this class is
     * initialized and does not change after that, so a later change to that setting is not seen
     * here. Reading this field, unlike the literal constants, forces class initialization. That
     * also runs the UIManager and editor-default lookups in this class, and a failure in any of
     * them surfaces as ExceptionInInitializerError.
     */
    public static final String TABLE_DATA_EDITOR_MODIFICATION_LOGS_PATH = ProductSettings.getModificationDir();

    /**
     * Modification logs are capped at 100 by default.
     */
    public static final int TABLE_DATA_EDITOR_MODIFICATION_LOGS_MAX = 100;

    /** 
     * Holds value of property querywindow.syntax.coloring.enabled. 
     */ 
    public static final boolean SYNTAX_COLORING_ENABLED = true;
    /** 
     * Holds value of property querywindow.syntax.coloring.enable.bold. 
     */ 
    public static final boolean SYNTAX_COLORING_ENABLE_BOLD = true;
    /** 
     * Holds value of property querywindow.syntax.coloring.keywords. 
     */     
    public static final Color SYNTAX_COLORING_KEYWORDS = Color.blue;
    /** 
     * Holds value of property querywindow.syntax.coloring.keywords.vendor. 
     */ 
    public static final Color SYNTAX_COLORING_KEYWORDS_VENDOR = Color.blue;
    /** 
     * Holds value of property querywindow.syntax.coloring.datatypes. 
     */ 
    public static final Color SYNTAX_COLORING_DATATYPES = new Color(128,0,255);
    /** 
     * Holds value of property querywindow.syntax.coloring.functions. 
     */ 
    public static final Color SYNTAX_COLORING_FUNCTIONS = new Color(0,155,55);
    /** 
     * Holds value of property querywindow.syntax.coloring.systemtables. 
     */ 
    public static final Color SYNTAX_COLORING_SYSTEMTABLES = new Color(0,155,55);
    /** 
     * Holds value of property querywindow.syntax.coloring.quotedstrings. 
     */     
    public static final Color SYNTAX_COLORING_QUOTEDSTRINGS = Color.red;
    /** 
     * Holds value of property querywindow.syntax.coloring.comments. 
     */     
    public static final Color SYNTAX_COLORING_COMMENTS = Color.gray; 
         
    /**
     * The commands color is given as RGB 0,102,204 rather than one of the named Color constants.
     */
    public static final Color SYNTAX_COLORING_COMMANDS = new Color(0,102,204); 
    
    /**
     * Numbers use Color.magenta, a color no other syntax category in this block uses.
     */
    public static final Color SYNTAX_COLORING_NUMERIC = Color.magenta;     
    /** 
     * Holds value of property querywindow.diff.trimleftspaces.enabled. 
     */ 
    public static final boolean DIFF_TRIM_LEFT_SPACES_ENABLED = false; 
	
	/** 
     * Holds value of property querywindow.diff.trimrightspaces.enabled. 
     */
	public static final boolean DIFF_TRIM_RIGHT_SPACES_ENABLED = false; 
	
	/** 
     * Holds value of property querywindow.diff.trimmiddlespaces.enabled. 
     */ 
	public static final boolean DIFF_TRIM_MIDDLE_SPACES_ENABLED = false; 
	
	/** 
     * Holds value of property querywindow.diff.ignorecase.enabled. 
     */ 
	public static final boolean DIFF_IGNORE_CASE_ENABLED = false; 
	
	/** 
     * Holds value of property querywindow.diff.ignoreblanklines.enabled. 
     */ 
	public static final boolean DIFF_IGNORE_BLANK_LINES_ENABLED = false;
	
	/** 
     * Holds value of property querywindow.diff.dir.diff.file.contents. 
     */ 
	public static final boolean DIFF_DIR_DIFF_FILE_CONTENTS = true;

    /**
     * Holds value for compiling package body when a package specification is compiled
     */
    public static final boolean PROCEDURE_EDITOR_PACKAGE_COMPILE_BOTH = true;

    /**
     * Holds property for highlighting mathcing braces in text
     */
    public static final boolean EDITOR_HIGHLIGHT_BRACE = true;

    /**
     * Holds property for highlighting caret row in editor
     */
    public static final boolean EDITOR_HIGHLIGHT_CARETROW = true;

    /**
     * Holds property for coloring the caret row
     */
    public static final Color EDITOR_HIGHLIGHT_CARETROW_COLOR = org.netbeans.editor.ext.ExtSettingsDefaults.defaultHighlightCaretRowColoring.getBackColor();

    /**
     * Holds property for showing status bar
     */
    public static final boolean EDITOR_STATUS_BAR_VISIBLE = true;

    /**
     * Holds property for drawing limit line in text editor
     */
    public static final boolean EDITOR_TEXT_LIMIT_LINE = true;

    /**
     * Holds property for drawing limit line count
     */
    public static final int EDITOR_TEXT_LIMIT_LINE_COUNT = 80;

    /**
     * Holds editor line numbers property
     */
    public static final boolean EDITOR_LINE_NUMBERS = true;

    /**
     * Holds value for highlight text color
     */
    public static final Color EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionForeColor;

    /**
     * Holds value for highlight text color
     */
    public static final Color EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionBackColor;

    /**
     * Holds value for text insertion point blinking in ms.
     */
    public static final int EDITOR_INSERTION_POINT_BLINK_RATE = 300;

    /**
     * Holds value for text color
     */
    public static final Color EDITOR_FOREGROUND = Color.black;

    /**
     * Holds value for text background color
     */
    public static final Color EDITOR_BACKGROUND = Color.white;

    /**
     * Holds value for caret in 'Insert' mode
     */
    public static final Color EDITOR_CARET_INSERT_COLOR = Color.black;

    /**
     * Color for caret in 'Overwrite' mode
     */
    public static final Color EDITOR_CARET_OVERWRITE_COLOR = Color.black;

    /**
     * Color for matched search text
     */
    public static final Color EDITOR_SEARCH_MATCH_COLOR = Color.orange;

    /** enable tabs expansion */
    public static final boolean EDITOR_EXPAND_TABS = true;

    /** set space count for tab */
    public static final int EDITOR_SPACE_PER_TAB = 4;

    /** set tab size */
    public static final int EDITOR_TABSIZE = 4;

    /**
     * Holds property for highlighting mathcing braces in text
     */
    public static final boolean TEXT_EDITOR_HIGHLIGHT_BRACE = true;

    /**
     * Holds property for highlighting caret row in editor
     */
    public static final boolean TEXT_EDITOR_HIGHLIGHT_CARETROW = true;

    /**
     * Holds property for coloring the caret row
     */
    public static final Color TEXT_EDITOR_HIGHLIGHT_CARETROW_COLOR = org.netbeans.editor.ext.ExtSettingsDefaults.defaultHighlightCaretRowColoring.getBackColor();

    /**
     * Holds property for showing status bar
     */
    public static final boolean TEXT_EDITOR_STATUS_BAR_VISIBLE = true;

    /**
     * Holds property for drawing limit line in text editor
     */
    public static final boolean TEXT_EDITOR_TEXT_LIMIT_LINE = true;

    /**
     * Holds property for drawing limit line count
     */
    public static final int TEXT_EDITOR_TEXT_LIMIT_LINE_COUNT = 80;

    /**
     * Holds editor line numbers property
     */
    public static final boolean TEXT_EDITOR_LINE_NUMBERS = true;

    /**
     * Holds value for highlight text color
     */
    public static final Color TEXT_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionForeColor;

    /**
     * Holds value for highlight text color
     */
    public static final Color TEXT_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionBackColor;

    /**
     * Holds value for text insertion point blinking in ms.
     */
    public static final int TEXT_EDITOR_INSERTION_POINT_BLINK_RATE = 300;

    /**
     * Holds value for text color
     */
    public static final Color TEXT_EDITOR_FOREGROUND = Color.black;

    /**
     * Holds value for text background color
     */
    public static final Color TEXT_EDITOR_BACKGROUND = Color.white;

    /**
     * Holds value for caret in 'Insert' mode
     */
    public static final Color TEXT_EDITOR_CARET_INSERT_COLOR = Color.black;

    /**
     * Color for caret in 'Overwrite' mode
     */
    public static final Color TEXT_EDITOR_CARET_OVERWRITE_COLOR = Color.black;

    /** enable tabs expansion */
    public static final boolean TEXT_EDITOR_EXPAND_TABS = true;

    /** set space count for tab */
    public static final int TEXT_EDITOR_SPACE_PER_TAB = 4;

    /** set tab size */
    public static final int TEXT_EDITOR_TABSIZE = 4;

    /**
     * Holds property for highlighting mathcing braces in text
     */
    public static final boolean JAVA_EDITOR_HIGHLIGHT_BRACE = true;

    /**
     * Holds property for highlighting caret row in editor
     */
    public static final boolean JAVA_EDITOR_HIGHLIGHT_CARETROW = true;

    /**
     * Holds property for coloring the caret row
     */
    public static final Color JAVA_EDITOR_HIGHLIGHT_CARETROW_COLOR = org.netbeans.editor.ext.ExtSettingsDefaults.defaultHighlightCaretRowColoring.getBackColor();

    /**
     * Holds property for showing status bar
     */
    public static final boolean JAVA_EDITOR_STATUS_BAR_VISIBLE = true;

    /**
     * Holds property for drawing limit line in text editor
     */
    public static final boolean JAVA_EDITOR_TEXT_LIMIT_LINE = true;

    /**
     * Holds property for drawing limit line count
     */
    public static final int JAVA_EDITOR_TEXT_LIMIT_LINE_COUNT = 80;

    /**
     * Holds editor line numbers property
     */
    public static final boolean JAVA_EDITOR_LINE_NUMBERS = true;

    /**
     * Holds value for highlight text color
     */
    public static final Color JAVA_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionForeColor;

    /**
     * Holds value for highlight text color
     */
    public static final Color JAVA_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionBackColor;

    /**
     * Holds value for text insertion point blinking in ms.
     */
    public static final int JAVA_EDITOR_INSERTION_POINT_BLINK_RATE = 300;

    /**
     * Holds value for text color
     */
    public static final Color JAVA_EDITOR_FOREGROUND = Color.black;

    /**
     * Holds value for text background color
     */
    public static final Color JAVA_EDITOR_BACKGROUND = Color.white;

    /**
     * Holds value for caret in 'Insert' mode
     */
    public static final Color JAVA_EDITOR_CARET_INSERT_COLOR = Color.black;

    /**
     * Color for caret in 'Overwrite' mode
     */
    public static final Color JAVA_EDITOR_CARET_OVERWRITE_COLOR = Color.black;

    /** enable tabs expansion */
    public static final boolean JAVA_EDITOR_EXPAND_TABS = true;

    /** set space count for tab */
    public static final int JAVA_EDITOR_SPACE_PER_TAB = 4;

    /** set tab size */
    public static final int JAVA_EDITOR_TABSIZE = 4;

    /**
     * Holds property for highlighting mathcing braces in text
     */
    public static final boolean JAVASCRIPT_EDITOR_HIGHLIGHT_BRACE = true;

    /**
     * Holds property for highlighting caret row in editor
     */
    public static final boolean JAVASCRIPT_EDITOR_HIGHLIGHT_CARETROW = true;

    /**
     * Holds property for coloring the caret row
     */
    public static final Color JAVASCRIPT_EDITOR_HIGHLIGHT_CARETROW_COLOR = org.netbeans.editor.ext.ExtSettingsDefaults.defaultHighlightCaretRowColoring.getBackColor();

    /**
     * Holds property for showing status bar
     */
    public static final boolean JAVASCRIPT_EDITOR_STATUS_BAR_VISIBLE = true;

    /**
     * Holds property for drawing limit line in text editor
     */
    public static final boolean JAVASCRIPT_EDITOR_TEXT_LIMIT_LINE = true;

    /**
     * Holds property for drawing limit line count
     */
    public static final int JAVASCRIPT_EDITOR_TEXT_LIMIT_LINE_COUNT = 80;

    /**
     * Holds editor line numbers property
     */
    public static final boolean JAVASCRIPT_EDITOR_LINE_NUMBERS = true;

    /**
     * Holds value for highlight text color
     */
    public static final Color JAVASCRIPT_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionForeColor;

    /**
     * Holds value for highlight text color
     */
    public static final Color JAVASCRIPT_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionBackColor;

    /**
     * Holds value for text insertion point blinking in ms.
     */
    public static final int JAVASCRIPT_EDITOR_INSERTION_POINT_BLINK_RATE = 300;

    /**
     * Holds value for text color
     */
    public static final Color JAVASCRIPT_EDITOR_FOREGROUND = Color.black;

    /**
     * Holds value for text background color
     */
    public static final Color JAVASCRIPT_EDITOR_BACKGROUND = Color.white;

    /**
     * Holds value for caret in 'Insert' mode
     */
    public static final Color JAVASCRIPT_EDITOR_CARET_INSERT_COLOR = Color.black;

    /**
     * Color for caret in 'Overwrite' mode
     */
    public static final Color JAVASCRIPT_EDITOR_CARET_OVERWRITE_COLOR = Color.black;

    /** enable tabs expansion */
    public static final boolean JAVASCRIPT_EDITOR_EXPAND_TABS = true;

    /** set space count for tab */
    public static final int JAVASCRIPT_EDITOR_SPACE_PER_TAB = 4;

    /** set tab size */
    public static final int JAVASCRIPT_EDITOR_TABSIZE = 4;

    /**
     * Holds property for highlighting mathcing braces in text
     */
    public static final boolean HTML_EDITOR_HIGHLIGHT_BRACE = true;

    /**
     * Holds property for highlighting caret row in editor
     */
    public static final boolean HTML_EDITOR_HIGHLIGHT_CARETROW = true;

    /**
     * Holds property for coloring the caret row
     */
    public static final Color HTML_EDITOR_HIGHLIGHT_CARETROW_COLOR = org.netbeans.editor.ext.ExtSettingsDefaults.defaultHighlightCaretRowColoring.getBackColor();

    /**
     * Holds property for showing status bar
     */
    public static final boolean HTML_EDITOR_STATUS_BAR_VISIBLE = true;

    /**
     * Holds property for drawing limit line in text editor
     */
    public static final boolean HTML_EDITOR_TEXT_LIMIT_LINE = true;

    /**
     * Holds property for drawing limit line count
     */
    public static final int HTML_EDITOR_TEXT_LIMIT_LINE_COUNT = 80;

    /**
     * Holds editor line numbers property
     */
    public static final boolean HTML_EDITOR_LINE_NUMBERS = true;

    /**
     * Holds value for highlight text color
     */
    public static final Color HTML_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionForeColor;

    /**
     * Holds value for highlight text color
     */
    public static final Color HTML_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionBackColor;

    /**
     * Holds value for text insertion point blinking in ms.
     */
    public static final int HTML_EDITOR_INSERTION_POINT_BLINK_RATE = 300;

    /**
     * Holds value for text color
     */
    public static final Color HTML_EDITOR_FOREGROUND = Color.black;

    /**
     * Holds value for text background color
     */
    public static final Color HTML_EDITOR_BACKGROUND = Color.white;

    /**
     * Holds value for caret in 'Insert' mode
     */
    public static final Color HTML_EDITOR_CARET_INSERT_COLOR = Color.black;

    /**
     * Color for caret in 'Overwrite' mode
     */
    public static final Color HTML_EDITOR_CARET_OVERWRITE_COLOR = Color.black;

    /** enable tabs expansion */
    public static final boolean HTML_EDITOR_EXPAND_TABS = true;

    /** set space count for tab */
    public static final int HTML_EDITOR_SPACE_PER_TAB = 4;

    /** set tab size */
    public static final int HTML_EDITOR_TABSIZE = 4;

    /**
     * Holds property for highlighting mathcing braces in text
     */
    public static final boolean XML_EDITOR_HIGHLIGHT_BRACE = true;

    /**
     * Holds property for highlighting caret row in editor
     */
    public static final boolean XML_EDITOR_HIGHLIGHT_CARETROW = true;

    /**
     * Holds property for coloring the caret row
     */
    public static final Color XML_EDITOR_HIGHLIGHT_CARETROW_COLOR = org.netbeans.editor.ext.ExtSettingsDefaults.defaultHighlightCaretRowColoring.getBackColor();

    /**
     * Holds property for showing status bar
     */
    public static final boolean XML_EDITOR_STATUS_BAR_VISIBLE = true;

    /**
     * Holds property for drawing limit line in text editor
     */
    public static final boolean XML_EDITOR_TEXT_LIMIT_LINE = true;

    /**
     * Holds property for drawing limit line count
     */
    public static final int XML_EDITOR_TEXT_LIMIT_LINE_COUNT = 80;

    /**
     * Holds editor line numbers property
     */
    public static final boolean XML_EDITOR_LINE_NUMBERS = true;

    /**
     * Holds value for highlight text color
     */
    public static final Color XML_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionForeColor;

    /**
     * Holds value for highlight text color
     */
    public static final Color XML_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = org.netbeans.editor.ext.ExtSettingsDefaults.defaultSelectionBackColor;

    /**
     * Holds value for text insertion point blinking in ms.
     */
    public static final int XML_EDITOR_INSERTION_POINT_BLINK_RATE = 300;

    /**
     * Holds value for text color
     */
    public static final Color XML_EDITOR_FOREGROUND = Color.black;

    /**
     * Holds value for text background color
     */
    public static final Color XML_EDITOR_BACKGROUND = Color.white;

    /**
     * Holds value for caret in 'Insert' mode
     */
    public static final Color XML_EDITOR_CARET_INSERT_COLOR = Color.black;

    /**
     * Color for caret in 'Overwrite' mode
     */
    public static final Color XML_EDITOR_CARET_OVERWRITE_COLOR = Color.black;

    /** enable tabs expansion */
    public static final boolean XML_EDITOR_EXPAND_TABS = true;

    /** set space count for tab */
    public static final int XML_EDITOR_SPACE_PER_TAB = 4;

    /** set tab size */
    public static final int XML_EDITOR_TABSIZE = 4;


    /** 
     * Holds value of property results.scriptexec.stoponerror. 
     */ 
    public static final boolean RESULTS_SCRIPTEXEC_STOPONERROR = false;
    /** 
     * Holds value of property results.retrieve.convert.binary2hex. 
     */ 
    public static final boolean RESULTS_RETRIEVE_BINARY_TO_HEX = true;
    /** 
     * Holds value of property results.retrieve.max.blob.blocks. 
     */ 
    public static final int RESULTS_RETRIEVE_MAX_BLOB_BLOCKS = Integer.MAX_VALUE;
	/** 
	 * Holds number of lines to display in clob fetch
     */ 
    public static final int RESULTS_RETRIEVE_MAX_CLOB_LINES = Integer.MAX_VALUE;
	/** 
     * Holds value of property results.retrieve.allow.truncate.right. 
     */ 
    public static final boolean RESULTS_RETRIEVE_ALLOW_TRUNCATE_RIGHT = false;
    /** 
	 * This is the default value used by a determined cell length and adjust the trailing cell to be of the same size.
	 * When set to Integer.MAX_VALUE, there will be no adjustments for the last cell
     * Value controls the initial length that the text scroll will be within the TextResultPanel.  When this length is met
     * an adjustment will occur to the last cell so the result display will be accurately displayed.
     * 
     * This is the details that this parameters is used for:
     * 1. Set to 0, means the text scroll will be set thru fast scrolling.
     * 2. Set to 1, means the text scroll will be set theough individual realtime determination of the largest value of each row and then set thru fast scrolling.
     * 3. Set any number greater than 1, means the text scroll will be set through fast scrolling.  The larger the number, the less likely the text scroll
	 *    will be inaccurate.
     * 
     */
    public static final int TEXT_RESULTS_MAX_CELL_LENGTH = Integer.MAX_VALUE;
	
    /** 
     * Holds value of property results.text.display.sql. 
     */ 
    public static final boolean TEXT_RESULTS_DISPLAY_SQL = false;
    /** 
     * Holds value of property results.text.display.querystats. 
     */ 
    public static final boolean TEXT_RESULTS_DISPLAY_QUERYSTATS = true;
    /** 
     * Holds value of property results.text.display.warningheaders. 
     */ 
    public static final boolean TEXT_RESULTS_DISPLAY_WARNINGHEADERS = true;
    /** 
     * Holds value of property results.text.display.warnings. 
     */ 
    public static final boolean TEXT_RESULTS_DISPLAY_WARNINGS = true;
    /** 
     * Holds value of property results.text.display.columnheaders.
     */ 
    public static final boolean TEXT_RESULTS_DISPLAY_COLUMNHEADERS = true;
    /** 
     * Holds value of property results.text.display.success. 
     */ 
    public static final boolean TEXT_RESULTS_ALWAYS_DISPLAY_SUCCESS = false;
    /** 
     * Holds value of property results.text.columns.margin. 
     */ 
    public static final int TEXT_RESULTS_MARGINCHARLENGTH = 1;
    /** 
     * Holds value of property results.messages.clear.onexecute. 
     */ 
    public static final boolean MESSAGE_RESULTS_CLEAR_ON_EXECUTE = false;
    /** 
     * Holds value of property results.grid.alternate.row.coloring. 
     */ 
    public static final boolean GRID_RESULTS_ALTERNATE_ROW_COLOR = false;
    /** 
     * Holds value of property results.grid.copy.as.default. 
     */ 
    public static final boolean GRID_RESULTS_COPY_AS_DEFAULT = false;
    /** 
     * Holds value of property results.xml.max.length. 
     */ 
    public static final int RESULTS_MAX_LENTH_EXCEL = 1024;
    /** 
     * Holds value of property results.pivot.table.xml.directory. 
     */ 
    public static final String PIVOT_TABLE_RESULTS_XML_DIRECTORY = ".";//NOI18N
	
    /** 
     * Holds value of property querywindow.results.syntax.coloring.enabled.
     */ 
    public static final boolean RESULTS_SYNTAX_COLORING_ENABLED = true;    
    /** 
     * Holds value of property querywindow.results.syntax.coloring.sqlstmt.
     */     
    public static final Color RESULTS_SYNTAX_COLORING_SQLSTMT = Color.BLUE;
    /** 
     * Holds value of property querywindow.results.syntax.coloring.sqlerror.
     */     
    public static final Color RESULTS_SYNTAX_COLORING_SQLERROR = Color.RED;

    /** 
     * Holds value of property querywindow.results.coloring.enabled.
     */ 
    public static final boolean RESULTS_MESSAGE_COLORING_ENABLED = false;     
    /** 
     * Holds value of property querywindow.results.coloring.error.background.
     */     
    public static final Color RESULTS_MESSAGE_COLORING_ERROR_BACKGROUND =
	(Color)UIManager.getDefaults().get("Panel.background");
    /** 
     * Holds value of property querywindow.results.coloring.error.foreground.
     */     
    public static final Color RESULTS_MESSAGE_COLORING_ERROR_FOREGROUND =
	(Color)UIManager.getDefaults().get("Panel.foreground");
    /** 
     * Holds value of property querywindow.results.coloring.warning.background.
     */     
    public static final Color RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND =
	(Color)UIManager.getDefaults().get("Panel.background");
    /** 
     * Holds value of property querywindow.results.coloring.warning.foreground.
     */     
    public static final Color RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND = 
	(Color)UIManager.getDefaults().get("Panel.foreground");
	
	/** 
     * Holds value of property general.completion.auto.popup. 
     */ 
    public static final boolean COMPLETION_AUTO_POPUP = true;
	/** 
     * Holds value of property general.completion.instant.substitution. 
     */ 
    public static final boolean COMPLETION_INSTANT_SUBSTITUTION = false;
	/** 
     * Holds value of property general.completion.auto.popup.delay.
     */ 
    public static final int COMPLETION_AUTO_POPUP_DELAY = 500;
	/** 
     * Holds value of property general.editor.popup.max.width. 
     */ 
    public static final int COMPLETION_PANE_MAX_WIDTH = 400;
	/** 
     * Holds value of property general.editor.popup.max.height. 
     */ 
    public static final int COMPLETION_PANE_MAX_HEIGHT = 300;
	/** 
     * Holds value of property general.editor.popup.min.width. 
     */ 
    public static final int COMPLETION_PANE_MIN_WIDTH = 60;
	/** 
     * Holds value of property general.editor.popup.min.height. 
     */ 
    public static final int COMPLETION_PANE_MIN_HEIGHT = 34;
	/** 
     * Holds value of property general.global.completion.cache. 
     */ 
    public static final boolean COMPLETION_GLOBAL_CACHE = false;
    
    /** 
     * Holds value of property exportresults.resultslastdirectory. 
     */ 
    public static final String EXPORTRESULTS_RESULTSLASTDIRECTORY = ""; //NOI18N
    /** 
     * Holds value of property export.dialog.statement.sep. 
     */ 
    public static final String EXPORT_DIALOG_STATEMENT_SEP = "GO"; //NOI18N
    /** 
     * Holds value of property export.dialog.delimiter. 
     */ 
    public static final String EXPORT_DIALOG_DELIMITER = ","; //NOI18N
    /** 
     * Holds value of property export.dialog.quoted.identifier. 
     */ 
    public static final String EXPORT_DIALOG_QUOTED_IDENTIFIER = "\""; //NOI18N
    /** 
     * Holds value of property export.dialog.date.quoted.identifier. 
     */ 
    public static final String EXPORT_DIALOG_DATE_QUOTED_IDENTIFIER = "[]"; //NOI18N
    /** 
     * Holds value of property export.dialog.date.time. 
     */ 
    public static final String EXPORT_DIALOG_DATE_TIME = "yyyy/MM/dd:hh:mm:ss a"; //NOI18N
    /** 
     * Holds value of property export.dialog.date. 
     */ 
    public static final String EXPORT_DIALOG_DATE = "yyyy/MM/dd"; //NOI18N
    /** 
     * Holds value of property export.dialog.time. 
     */ 
    public static final String EXPORT_DIALOG_TIME = "hh:mm:ss a"; //NOI18N
    /** 
     * Holds value of property export.dialog.include.create. 
     */ 
    public static final boolean EXPORT_DIALOG_INCLUDE_CREATE = true;
    /** 
     * Holds value of property export.dialog.include.columns. 
     */ 
    public static final boolean EXPORT_DIALOG_INCLUDE_COLUMNS = true;
	/**
	 * Null text is set on export by default. The import dialog below has the same default.
	 */
	public static final boolean EXPORT_DIALOG_SET_NULL_TEXT = true;
	/**
	 * Identity insert is on for export, matching the import default and SCRIPTGEN_IDENTITY_INSERT.
	 */
	public static final boolean EXPORT_DIALOG_IDENTITY_INSERT = true;

    /** 
     * Holds value of property import.dialog.statement.sep. 
     */ 
    public static final String IMPORT_DIALOG_STATEMENT_SEP = "GO"; //NOI18N
	/** 
     * Holds value of property import.dialog.delimiter. 
     */ 
    public static final String IMPORT_DIALOG_DELIMITER = ","; //NOI18N
    /** 
     * Holds value of property import.dialog.quoted.identifier. 
     */ 
    public static final String IMPORT_DIALOG_QUOTED_IDENTIFIER = "\""; //NOI18N
	/** 
     * Holds value of property import.dialog.decimal. 
     */ 
    public static final String IMPORT_DIALOG_DECIMAL = "."; //NOI18N
	/** 
     * Holds value of property import.dialog.date.time. 
     */ 
    public static final String IMPORT_DIALOG_DATE_TIME = "yyyy/MM/dd:hh:mm:ss a"; //NOI18N
    /** 
     * Holds value of property import.dialog.date. 
     */ 
    public static final String IMPORT_DIALOG_DATE = "yyyy/MM/dd"; //NOI18N
    /** 
     * Holds value of property import.dialog.time. 
     */ 
    public static final String IMPORT_DIALOG_TIME = "hh:mm:ss a"; //NOI18N
	/** 
     * Holds value of property import.dialog.first.row.columns. 
     */ 
    public static final boolean IMPORT_DIALOG_FIRST_ROW_COLUMNS = false;
    /**
     * Same null-text default as the export dialog.
     */
    public static final boolean IMPORT_DIALOG_SET_NULL_TEXT = true;
	/**
	 * Same identity-insert default as the export dialog.
	 */
	public static final boolean IMPORT_DIALOG_IDENTITY_INSERT = true;

    /** 
     * Holds value of property scriptgen.encodename. 
     */ 
    public static final String SCRIPTGEN_ENCODENAME = ""; //NOI18N
	/** 
	 * Holds value of property scriptgen.dropstmt.platname. 
	 */
	public static final String SCRIPTGEN_PLATNAME = ""; //NOI18N
    /** 
     * Holds value of property scriptgen.noofscriptfiles. 
     */ 
    public static final String SCRIPTGEN_NOOFFILES = ""; //NOI18N
	/** 
     * Holds value of property scriptgen.quote.identifier. 
     */ 
    public static final String SCRIPTGEN_QUOTEIDENTIFIER = "\""; //NOI18N
	/** 
     * Holds value of property scriptgen.statement.sep. 
     */ 
    public static final String SCRIPTGEN_STATEMENT_SEP = "GO"; //NOI18N
    /** 
     * Holds value of property scriptgen.generatecreate. 
     */ 
    public static final boolean SCRIPTGEN_GENERATECREATE = true;
    /** 
     * Holds value of property scriptgen.generatedrop. 
     */ 
    public static final boolean SCRIPTGEN_GENERATEDROP = true;
    /** 
     * Holds value of property scriptgen.includeheader. 
     */ 
    public static final boolean SCRIPTGEN_INCLUDEHEADER = true;
    /** 
     * Holds value of property scriptgen.overwrite. 
     */ 
    public static final boolean SCRIPTGEN_OVERWRITE = false;
    /** 
     * Holds value of property scriptgen.scriptfull.table. 
     */ 
    public static final boolean SCRIPTGEN_SCRIPTFULLTABLE = true;
    /** 
     * Holds value of property scriptgen.includeinserts. 
     */ 
    public static final boolean SCRIPTGEN_INCLUDEINSERTS = false;
    /** 
     * Holds value of property scriptgen.qualify.objects. 
     */ 
    public static final boolean SCRIPTGEN_QUALIFYOBJECTS = true;
    /** 
     * Holds value of property scriptgen.sort.dependencies. 
     */ 
    public static final boolean SCRIPTGEN_SORT_DEPENDENCIES = false;
    /** 
     * Holds value of property scriptgen.include.blank. 
     */ 
    public static final boolean SCRIPTGEN_INCLUDE_BLANK = false;
    /** 
     * Holds value of property scriptgen.identity.insert.
     */ 
    public static final boolean SCRIPTGEN_IDENTITY_INSERT = true;
    /** 
     * Holds value of property scriptgen.use.procedure.name.
     */ 
    public static final boolean SCRIPTGEN_USE_SPECIFIC_PROC_NAMES = true;
    /** 
     * Holds value of property scriptgen.include.permissions.
     */ 
    public static final boolean SCRIPTGEN_INCLUDE_PERMISSIONS = false;
    /** 
     * Holds value of property scriptgen.include.storage.
     */ 
    public static final boolean SCRIPTGEN_INCLUDE_STORAGE = false;
	
	/** 
     * Holds value of property scriptgen.use.conditional.drop.
     */ 
    public static final boolean SCRIPTGEN_USE_CONDITIONAL_DROP = false;
	
    /** 
     * Holds value of property save.dialog.include.sql. 
     */ 
    public static final boolean SAVERESULTS_INCLUDE_SQLSTMT = false;
	
	/** 
     * Holds value of property save.dialog.include.chart. 
     */ 
    public static final boolean SAVERESULTS_INCLUDE_CHART = false;
	
    /** 
     * Holds value of property save.dialog.include.create. 
     */ 
    public static final boolean SAVERESULTS_INCLUDE_CREATESTMT = true;
    /** 
     * Holds value of property save.dialog.resultstype. 
     */ 
    public static final String SAVERESULTS_RESULTSTYPE = ""; //NOI18N
    /** 
     * Holds value of property save.dialog.dataformat. 
     */ 
    public static final String SAVERESULTS_DATAFORMAT = ""; //NOI18N
    /** 
     * Holds value of property save.dialog.delimiter. 
     */ 
    public static final String SAVERESULTS_DELIMITER = ","; //NOI18N
    /** 
     * Holds value of property save.dialog.quoted.identifier. 
     */ 
    public static final String SAVERESULTS_QUOTEIDENTIFIER = "\""; //NOI18N
    /** 
     * Holds value of property save.dialog.include.columns. 
     */ 
    public static final boolean SAVERESULTS_INCLUDE_COLUMNS = false;
    /** 
     * Holds value of property save.dialog.include.rowcount. 
     */ 
    public static final boolean SAVERESULTS_INCLUDE_ROWCOUNT = false;
	/** 
     * Holds value of property save.dialog.set.null.text. 
     */ 
    public static final boolean SAVERESULTS_SETNULLTONULL = true;

    /**
     * Holds value of property print.paper.size.
     */
    public static final String PRINT_PAPER_SIZE = MediaSizes.names[0];

    /**
     * Holds value of property print.paper.margin.left.
     */
    public static final String PRINT_MARGIN_LEFT = "1.0";

    /**
     * The right margin equals the left at "1.0"; among the four margins only the top differs.
     * Margins are kept as decimal text, not numbers.
     */
    public static final String PRINT_MARGIN_RIGHT = "1.0";

    /**
     * The top margin is "0.5", half of each other margin.
     */
    public static final String PRINT_MARGIN_TOP = "0.5";

    /**
     * The bottom margin is "1.0", the same as left and right.
     */
    public static final String PRINT_MARGIN_BOTTOM = "1.0";

    /**
     * Stored as the text of PageFormat.PORTRAIT, which is the int 1, so the default string is "1";
     * PageFormat.LANDSCAPE would give "0". Integer.toString is a method call, so this field is set
     * at class initialization and not inlined into callers.
     */
    public static final String PRINT_ORIENTATION = Integer.toString(PageFormat.PORTRAIT);

    /**
     * Fitting output to the paper width is on by default.
     */
    public static final boolean PRINT_FIT_PAPER_WIDTH = true;
    
    /**
     * Holds value of property print.header.include.page.
     */
    public static final boolean PRINT_INCLUDE_PAGE = true;
    
    /**
     * Holds value of property print.header.include.date.
     */
    public static final boolean PRINT_INCLUDE_DATE = true;
    
    /**
     * Holds value of property print.header.include.time.
     */
    public static final boolean PRINT_INCLUDE_TIME = true;
    
	/** 
     * Holds value of property explain.oracle.plan.tableschemaname. 
     */ 
    public static final String EXPLAIN_ORACLE_TABLESCHEMA = ""; //NOI18N
	/** 
     * Holds value of property explain.oracle.plan.tablename. 
     */ 
    public static final String EXPLAIN_ORACLE_TABLENAME = "plan_table"; //NOI18N

	/**
	 * Property controlling the dynamic setting of the table name based on the current user
	 */
	public static final boolean EXPLAIN_ORACLE_TABLENAMEDYNAMIC = true;

	/**
	 * Property controlling the automatic creation of the explain plan table
	 */
	public static final boolean EXPLAIN_ORACLE_CREATEEXPLAINTABLE = true;

	/**
	 * Property controlling the automatic drop of the explain plan table after the explain plan has executed
	 */
	public static final boolean EXPLAIN_ORACLE_DROPEXPLAINTABLE = true;

	/**
	 * The Oracle explain commit warning is on by default, like the create and drop flags above it.
	 */
	public static final boolean EXPLAIN_ORACLE_COMMIT_WARNING = true;
	
	/** 
     * Holds value of property explain.db2.create.explaintable. 
     */ 
	public static final boolean EXPLAIN_DB2_CREATEEXPLAINTABLE = true;
	
	/** 
     * Holds value of property explain.db2.drop.explaintable. 
     */ 
	public static final boolean EXPLAIN_DB2_DROPEXPLAINTABLE = false;
	
	/** 
     * Holds value of property explain.critical.node.oracle. 
     */ 
	public static final boolean EXPLAIN_CRITICAL_NODE_ORACLE = true;
	/** 
     * Holds value of property explain.critical.oper.oracle. 
     */ 
	public static final boolean EXPLAIN_CRITICAL_OPER_ORACLE = false;
	/** 
     * Holds value of property explain.critical.path.db2. 
     */ 
	public static final boolean EXPLAIN_CRITICAL_PATH_DB2 = false;
	/** 
     * Holds value of property explain.critical.node.db2. 
     */ 
	public static final boolean EXPLAIN_CRITICAL_NODE_DB2 = true;
	/** 
     * Holds value of property explain.critical.oper.db2. 
     */ 
	public static final boolean EXPLAIN_CRITICAL_OPER_DB2 = false;	
	/** 
     * Holds value of property explain.critical.path.mssql. 
     */ 
	public static final boolean EXPLAIN_CRITICAL_PATH_MSSQL = false;
	/** 
     * Holds value of property explain.critical.node.mssql. 
     */ 
	public static final boolean EXPLAIN_CRITICAL_NODE_MSSQL = true;
	/** 
     * Holds value of property explain.critical.oper.mssql. 
     */ 
	public static final boolean EXPLAIN_CRITICAL_OPER_MSSQL = false;
	/** 
     * Background color of the critical path. 
     */ 
	public static final Color EXPLAIN_CRITICAL_PATH_BGCOLOR = Color.LIGHT_GRAY;	
	/** 
     * Foreground color of the critical path. 
     */ 
	public static final Color EXPLAIN_CRITICAL_PATH_FGCOLOR = Color.BLACK;
	
	/**
	 * Background and foreground pairs for the first, second and third critical nodes, given as RGB
	 * 255,89,56, then 0,174,255, then Color.GREEN. Every foreground is black.
	 */
	public static final Color EXPLAIN_CRITICAL_NODE_1ST_BGCOLOR = new Color(255,89,56);	
	/**
	 * Black text over the first node's background.
	 */
	public static final Color EXPLAIN_CRITICAL_NODE_1ST_FGCOLOR = Color.BLACK;
	/**
	 * The second node's background is RGB 0,174,255.
	 */
	public static final Color EXPLAIN_CRITICAL_NODE_2ND_BGCOLOR = new Color(0,174,255);
	/**
	 * Black text over the second node's background.
	 */
	public static final Color EXPLAIN_CRITICAL_NODE_2ND_FGCOLOR = Color.BLACK;
	/**
	 * The third node's background is Color.GREEN.
	 */
	public static final Color EXPLAIN_CRITICAL_NODE_3RD_BGCOLOR = Color.GREEN;
	/**
	 * Black text over the third node's background.
	 */
	public static final Color EXPLAIN_CRITICAL_NODE_3RD_FGCOLOR = Color.BLACK;
	
	/**
	 * Critical operation colors are kept apart from the node colors, starting with RGB 255,156,27
	 * for the first operation. Foregrounds stay black.
	 */
	public static final Color EXPLAIN_CRITICAL_OPER_1ST_BGCOLOR = new Color(255,156,27);
	/**
	 * Black text over the first operation's background.
	 */
	public static final Color EXPLAIN_CRITICAL_OPER_1ST_FGCOLOR = Color.BLACK;
	/**
	 * The second operation's background is RGB 0,210,255.
	 */
	public static final Color EXPLAIN_CRITICAL_OPER_2ND_BGCOLOR = new Color(0,210,255);
	/**
	 * Black text over the second operation's background.
	 */
	public static final Color EXPLAIN_CRITICAL_OPER_2ND_FGCOLOR = Color.BLACK;
	/**
	 * The third operation's background is RGB 166,240,146.
	 */
	public static final Color EXPLAIN_CRITICAL_OPER_3RD_BGCOLOR = new Color(166,240,146);
	/**
	 * Black text over the third operation's background.
	 */
	public static final Color EXPLAIN_CRITICAL_OPER_3RD_FGCOLOR = Color.BLACK;

	/**
	 * Line breaks go after commas by default. The before-comma flag below defaults to off.
	 */
	public static final boolean BEAUTIFY_LINE_BREAK_AFTER_COMMA = true;
	/**
	 * Breaking before commas is off. The after-comma flag above is the one that is on.
	 */
	public static final boolean BEAUTIFY_LINE_BREAK_BEFORE_COMMA = false;
	/**
	 * Breaking after logical operators is on by default. The before-logical flag below is off.
	 */
	public static final boolean BEAUTIFY_LINE_BREAK_AFTER_LOGICAL = true;
	/**
	 * Breaking before logical operators is off by default.
	 */
	public static final boolean BEAUTIFY_LINE_BREAK_BEFORE_LOGICAL = false;
	/**
	 * Breaking after keywords is on by default.
	 */
	public static final boolean BEAUTIFY_LINE_BREAK_AFTER_KEYWORD = true;
	/**
	 * CASE expressions get line breaks by default.
	 */
	public static final boolean BEAUTIFY_LINE_BREAK_FOR_CASE = true;
	/**
	 * Brackets get line breaks by default.
	 */
	public static final boolean BEAUTIFY_LINE_BREAK_FOR_BRACKET = true;
	
	/**
	 * If true the beautifier will format statements in a manner that fits in the line length, if false, the breakat statements
	 * will be used to construct the statements
	 */	
	public static final boolean BEAUTIFY_WRAP_LINE = true;
	/**
	 * Line length 80 is the same value as every editor's limit-line count above.
	 */
	public static final int BEAUTIFY_LINE_LENGTH = 80;
	/**
	 * Keywords are upper-cased by default, but the full statement is not (see the next flag).
	 */
	public static final boolean BEAUTIFY_UPPERCASE_KEYWORD = true;
	/**
	 * Upper-casing the whole SQL text is off by default.
	 */
	public static final boolean BEAUTIFY_UPPERCASE_FULL_SQL = false;	
	/**
	 * Four spaces per indent, the same as EDITOR_SPACE_PER_TAB and EDITOR_TABSIZE.
	 */
	public static final int BEAUTIFY_INDENT_SPACES = 4;
	/**
	 * Tab indenting is on by default, even though a space count is also set above.
	 */
	public static final boolean BEAUTIFY_INDENT_USE_TAB = true;
	/**
	 * Alignment on operators is the only alignment option on by default.
	 */
	public static final boolean BEAUTIFY_ALIGNMENT_ON_OPERATOR = true;
	/**
	 * Alignment on joins is off by default.
	 */
	public static final boolean BEAUTIFY_ALIGNMENT_ON_JOIN = false;
	/**
	 * Alignment on CASE is off by default.
	 */
	public static final boolean BEAUTIFY_ALIGNMENT_ON_CASE = false;	
	/**
	 * The beautifier options dialog is shown by default.
	 */
	public static final boolean BEAUTIFY_SHOW_OPTIONS_DIALOG = true;	
	
	/**
	 * Holds value of property general.search.engine. If using a browser the "Browser" keyword
	 * will also have to be added to the command line.
	 */
	public static final String SEARCH_ENGINE = "google"; //NOI18N
	
	/**
	 * Holds value of property general.search.site
	 */
	public static final String SEARCH_SITE = "";
	
	/**
	 * Holds value of property dbatools.oracle.storage.sizebytes. 
	 */ 
    public static final String DBATOOLS_ORACLE_STORAGE_SIZEBYTES = PROPERTY_MB; //NOI18N
	/** 
     * Holds value of property dbatools.oracle.rollback.autorefresh. 
     */ 
    public static final boolean DBATOOLS_ORACLE_ROLLBACK_AUTO_REFRESH = false;
    /** 
     * Holds value of property dbatools.oracle.rollback.refresh.seconds. 
     */ 
    public static final int DBATOOLS_ORACLE_ROLLBACK_REFRESH_SECONDS = 10;
    /** 
     * Holds value of property dbatools.oracle.rollback.sizebytes.
     */ 
    public static final String DBATOOLS_ORACLE_ROLLBACK_SIZEBYTES = PROPERTY_KB; //NOI18N
    /** 
     * Holds value of property dbatools.oracle.log.sizebytes.
     */ 
    public static final String DBATOOLS_ORACLE_LOG_SIZEBYTES = PROPERTY_MB; //NOI18N
    /** 
     * Holds value of property dbatools.oracle.filter. 
     */ 
    public static final String DBATOOLS_ORACLE_SGA_EXEC_FILTER = "";
    /** 
     * Holds value of property dbatools.oracle.sga.autorefresh. 
     */ 
    public static final boolean DBATOOLS_ORACLE_SGA_AUTO_REFRESH = false;
    /** 
     * Holds value of property dbatools.oracle.sga.refresh.seconds. 
     */     
    public static final int DBATOOLS_ORACLE_SGA_REFRESH_SECONDS = 10;
    /** 
     * Holds value of property dbatools.oracle.sga.sizebytes.
     */ 
    public static final String DBATOOLS_ORACLE_SGA_SIZEBYTES = PROPERTY_KB; //NOI18N
	/** 
     * Holds value of property dbatools.oracle.statistics.autorefresh. 
     */ 
    public static final boolean DBATOOLS_ORACLE_STATISTICS_AUTO_REFRESH = false;
    /** 
     * Holds value of property dbatools.oracle.statistics.refresh.seconds. 
     */ 
    public static final int DBATOOLS_ORACLE_STATISTICS_REFRESH_SECONDS = 10;
    /** 
     * Holds value of property dbatools.oracle.statistics.statfilter. 
     */ 
    public static final String DBATOOLS_ORACLE_STATISTICS_STAT_FILTER_VALUE = ""; //NOI18N
    /**
     * Holds value of property dbatools.oracle.session.autorefresh.
     */
    public static final boolean DBATOOLS_ORACLE_SESSION_AUTO_REFRESH = false;
    /**
     * Holds value of property dbatools.oracle.session.refresh.seconds.
     */
    public static final int DBATOOLS_ORACLE_SESSION_REFRESH_SECONDS = 10;
    /**
     * Holds value of property dbatools.oracle.session.groupby.
     */
    public static final String DBATOOLS_ORACLE_SESSION_GROUPBY = "GROUP_PROGRAM"; //NOI18N
	/** 
     * Holds value of property dbatools.sqlserver.storage.sizebytes. 
     */ 
    public static final String DBATOOLS_SQLSERVER_STORAGE_SIZEBYTES = PROPERTY_MB; //NOI18N
    /** 
     * Holds value of property dbatools.sqlserver.session.autorefresh. 
     */ 
    public static final boolean DBATOOLS_SQLSERVER_SESSION_AUTO_REFRESH = false;
    /** 
     * Holds value of property dbatools.sqlserver.session.refresh.seconds. 
     */ 
    public static final int DBATOOLS_SQLSERVER_SESSION_REFRESH_SECONDS = 10;
    /** 
     * Holds value of property dbatools.sqlserver.session.groupby. 
     */ 
    public static final String DBATOOLS_SQLSERVER_SESSION_GROUPBY = "GROUP_USER"; //NOI18N
    /** 
     * Holds value of property dbatools.sybase.storage.sizebytes. 
     */ 
    public static final String DBATOOLS_SYBASE_STORAGE_SIZEBYTES = PROPERTY_MB; //NOI18N
    /** 
     * Holds value of property dbatools.sybase.session.autorefresh. 
     */ 
    public static final boolean DBATOOLS_SYBASE_SESSION_AUTO_REFRESH = false;
    /** 
     * Holds value of property dbatools.sybase.session.refresh.seconds. 
     */ 
    public static final int DBATOOLS_SYBASE_SESSION_REFRESH_SECONDS = 10;
    /** 
     * Holds value of property dbatools.sybase.session.groupby. 
     */ 
    public static final String DBATOOLS_SYBASE_SESSION_GROUPBY = "GROUP_USER"; //NOI18N
    /**
     * Holds value of property dbatools.db2.session.autorefresh.
     */
    public static final boolean DBATOOLS_DB2_SESSION_AUTO_REFRESH = false;
    /**
     * Holds value of property dbatools.db2.session.refresh.seconds.
     */
    public static final int DBATOOLS_DB2_SESSION_REFRESH_SECONDS = 10;
    /**
     * Holds value of property dbatools.db2.session.groupby.
     */
    public static final String DBATOOLS_DB2_SESSION_GROUPBY = "GROUP_AUTH_ID"; //NOI18N
    /** 
     * Holds value of property dbatools.db2.storage.sizebytes. 
     */ 
    public static final String DBATOOLS_DB2_STORAGE_SIZEBYTES = PROPERTY_MB; //NOI18N
    /**
     * Holds value of property dbatools.mysql.session.autorefresh.
     */
    public static final boolean DBATOOLS_MYSQL_SESSION_AUTO_REFRESH = false;
    /**
     * Holds value of property dbatools.mysql.session.refresh.seconds.
     */
    public static final int DBATOOLS_MYSQL_SESSION_REFRESH_SECONDS = 10;
    /**
     * Holds value of property dbatools.mysql.session.groupby.
     */
    public static final String DBATOOLS_MYSQL_SESSION_GROUPBY = "GROUP_HOST"; //NOI18N
    /** 
     * Holds value of property dbatools.mysql.storage.sizebytes. 
     */ 
    public static final String DBATOOLS_MYSQL_STORAGE_SIZEBYTES = PROPERTY_MB; //NOI18N

	
	/** 
     * Holds value of property permission.prod.queryanalyzer.select. 
     */ 
    public static final boolean PERMISSION_PROD_QUERYANALYZER_SELECT = true;
    /** 
     * Holds value of property permission.prod.queryanalyzer.insert. 
     */ 
    public static final boolean PERMISSION_PROD_QUERYANALYZER_INSERT = true;
    /** 
     * Holds value of property permission.prod.queryanalyzer.update. 
     */ 
    public static final boolean PERMISSION_PROD_QUERYANALYZER_UPDATE = true;
    /** 
     * Holds value of property permission.prod.queryanalyzer.delete. 
     */ 
    public static final boolean PERMISSION_PROD_QUERYANALYZER_DELETE = true;
    /** 
     * Holds value of property permission.prod.queryanalyzer.truncate. 
     */ 
    public static final boolean PERMISSION_PROD_QUERYANALYZER_TRUNCATE = true;
    /** 
     * Holds value of property permission.prod.queryanalyzer.ddl.
     */ 
    public static final boolean PERMISSION_PROD_QUERYANALYZER_DDL = true;
    /** 
     * Holds value of property permission.prod.queryanalyzer.allothersql.
     */ 
    public static final boolean PERMISSION_PROD_QUERYANALYZER_ALLOTHERSQL = true;
    /** 
     * Holds value of property permission.prod.visualediting.create. 
     */ 
    public static final boolean PERMISSION_PROD_VISUALEDITING_CREATE = true;
    /** 
     * Holds value of property permission.prod.visualediting.alter. 
     */ 
    public static final boolean PERMISSION_PROD_VISUALEDITING_ALTER = true;
    /** 
     * Holds value of property permission.prod.visualediting.drop. 
     */ 
    public static final boolean PERMISSION_PROD_VISUALEDITING_DROP = true;
     /** 
     * Holds value of property permission.prod.visualediting.props. 
     */ 
    public static final boolean PERMISSION_PROD_VISUALEDITING_PROPS = true;
    /** 
     * Holds value of property permission.prod.tabledataeditor.openwindow. 
     */ 
    public static final boolean PERMISSION_PROD_TABLEDATAEDITOR_OPENWINDOW = true;
    /** 
     * Holds value of property permission.prod.tabledataeditor.insert. 
     */ 
    public static final boolean PERMISSION_PROD_TABLEDATAEDITOR_INSERT = true;
    /** 
     * Holds value of property permission.prod.tabledataeditor.update. 
     */ 
    public static final boolean PERMISSION_PROD_TABLEDATAEDITOR_UPDATE = true;
    /** 
     * Holds value of property permission.prod.tabledataeditor.delete. 
     */ 
    public static final boolean PERMISSION_PROD_TABLEDATAEDITOR_DELETE = true;
    /**
     * Holds value of property permission.prod.primarykeymod.
     */
    public static final boolean PERMISSION_PROD_ALLOW_PK_MOD = true;
    /** 
     * Holds value of property permission.dev.queryanalyzer.select. 
     */ 
    public static final boolean PERMISSION_DEV_QUERYANALYZER_SELECT = true;
    /** 
     * Holds value of property permission.dev.queryanalyzer.insert. 
     */ 
    public static final boolean PERMISSION_DEV_QUERYANALYZER_INSERT = true;
    /** 
     * Holds value of property permission.dev.queryanalyzer.update. 
     */ 
    public static final boolean PERMISSION_DEV_QUERYANALYZER_UPDATE = true;
    /** 
     * Holds value of property permission.dev.queryanalyzer.delete. 
     */ 
    public static final boolean PERMISSION_DEV_QUERYANALYZER_DELETE = true;
    /** 
     * Holds value of property permission.dev.queryanalyzer.truncate. 
     */ 
    public static final boolean PERMISSION_DEV_QUERYANALYZER_TRUNCATE = true;
     /** 
     * Holds value of property permission.dev.queryanalyzer.ddl. 
     */ 
    public static final boolean PERMISSION_DEV_QUERYANALYZER_DDL = true;
    /** 
     * Holds value of property permission.dev.queryanalyzer.allothersql. 
     */ 
    public static final boolean PERMISSION_DEV_QUERYANALYZER_ALLOTHERSQL = true;
    /** 
     * Holds value of property permission.dev.visualediting.create. 
     */ 
    public static final boolean PERMISSION_DEV_VISUALEDITING_CREATE = true;
    /** 
     * Holds value of property permission.dev.visualediting.alter. 
     */ 
    public static final boolean PERMISSION_DEV_VISUALEDITING_ALTER = true;
    /** 
     * Holds value of property permission.dev.visualediting.drop. 
     */ 
    public static final boolean PERMISSION_DEV_VISUALEDITING_DROP = true;
     /** 
     * Holds value of property permission.dev.visualediting.props. 
     */ 
    public static final boolean PERMISSION_DEV_VISUALEDITING_PROPS = true;
    /** 
     * Holds value of property permission.dev.tabledataeditor.openwindow. 
     */ 
    public static final boolean PERMISSION_DEV_TABLEDATAEDITOR_OPENWINDOW = true;
    /** 
     * Holds value of property permission.dev.tabledataeditor.insert. 
     */ 
    public static final boolean PERMISSION_DEV_TABLEDATAEDITOR_INSERT = true;
    /** 
     * Holds value of property permission.dev.tabledataeditor.update. 
     */ 
    public static final boolean PERMISSION_DEV_TABLEDATAEDITOR_UPDATE = true;
    /** 
     * Holds value of property permission.dev.tabledataeditor.delete. 
     */ 
    public static final boolean PERMISSION_DEV_TABLEDATAEDITOR_DELETE = true;
    /**
     * Holds value of property permission.dev.primarykeymod.
     */
    public static final boolean PERMISSION_DEV_ALLOW_PK_MOD = true;
    /** 
     * Holds value of property permission.test.queryanalyzer.select. 
     */ 
    public static final boolean PERMISSION_TEST_QUERYANALYZER_SELECT = true;
    /** 
     * Holds value of property permission.test.queryanalyzer.insert. 
     */ 
    public static final boolean PERMISSION_TEST_QUERYANALYZER_INSERT = true;
    /** 
     * Holds value of property permission.test.queryanalyzer.update. 
     */ 
    public static final boolean PERMISSION_TEST_QUERYANALYZER_UPDATE = true;
    /** 
     * Holds value of property permission.test.queryanalyzer.delete. 
     */ 
    public static final boolean PERMISSION_TEST_QUERYANALYZER_DELETE = true;
    /** 
     * Holds value of property permission.test.queryanalyzer.truncate. 
     */ 
    public static final boolean PERMISSION_TEST_QUERYANALYZER_TRUNCATE = true;
     /** 
     * Holds value of property permission.test.queryanalyzer.ddl. 
     */ 
    public static final boolean PERMISSION_TEST_QUERYANALYZER_DDL = true;
    /** 
     * Holds value of property permission.test.queryanalyzer.allothersql. 
     */ 
    public static final boolean PERMISSION_TEST_QUERYANALYZER_ALLOTHERSQL = true;
    /** 
     * Holds value of property permission.test.visualediting.create. 
     */ 
    public static final boolean PERMISSION_TEST_VISUALEDITING_CREATE = true;
    /** 
     * Holds value of property permission.test.visualediting.alter. 
     */ 
    public static final boolean PERMISSION_TEST_VISUALEDITING_ALTER = true;
    /** 
     * Holds value of property permission.test.visualediting.drop. 
     */ 
    public static final boolean PERMISSION_TEST_VISUALEDITING_DROP = true;
     /** 
     * Holds value of property permission.test.visualediting.props. 
     */ 
    public static final boolean PERMISSION_TEST_VISUALEDITING_PROPS = true;
    /** 
     * Holds value of property permission.test.tabledataeditor.openwindow. 
     */ 
    public static final boolean PERMISSION_TEST_TABLEDATAEDITOR_OPENWINDOW = true;
    /** 
     * Holds value of property permission.test.tabledataeditor.insert. 
     */ 
    public static final boolean PERMISSION_TEST_TABLEDATAEDITOR_INSERT = true;
    /** 
     * Holds value of property permission.test.tabledataeditor.update. 
     */ 
    public static final boolean PERMISSION_TEST_TABLEDATAEDITOR_UPDATE = true;
    /** 
     * Holds value of property permission.test.tabledataeditor.delete. 
     */ 
    public static final boolean PERMISSION_TEST_TABLEDATAEDITOR_DELETE = true;
    /**
     * Holds value of property permission.test.primarykeymod.
     */
    public static final boolean PERMISSION_TEST_ALLOW_PK_MOD = true;

	/**
	 * The diagram pane is shown by default. All four query builder panes start visible.
	 */
	public static final boolean QUERYBUILDER_PANE_DIAGRAM = true;
	/**
	 * The column pane is shown by default.
	 */
	public static final boolean QUERYBUILDER_PANE_COLUMN = true;
	/**
	 * The SQL pane is shown by default.
	 */
	public static final boolean QUERYBUILDER_PANE_SQL = true;
	/**
	 * The result pane is shown by default.
	 */
	public static final boolean QUERYBUILDER_PANE_RESULT = true;
	/**
	 * Data types are hidden by default.
	 */
	public static final boolean QUERYBUILDER_SHOW_DATATYPE = false;
	/**
	 * Indexes are hidden by default.
	 */
	public static final boolean QUERYBUILDER_SHOW_INDEX = false;
	/**
	 * Table shortcuts are hidden by default.
	 */
	public static final boolean QUERYBUILDER_SHOW_TABLE_SHORTCUT = false;
	/**
	 * Novice mode is off by default.
	 */
	public static final boolean QUERYBUILDER_NOVICE_MODE = false;
	/**
	 * Schemas are not limited to the user's own by default.
	 */
	public static final boolean QUERYBUILDER_LIMIT_USER_SCHEMA = false;
	/**
	 * Column selection is the only int among the query builder defaults and starts at 0.
	 */
	public static final int QUERYBUILDER_COLUMN_SELECTION = 0;
	/**
	 * Identifiers are quoted by default.
	 */
	public static final boolean QUERYBUILDER_QUOTE_IDENTIFIERS = true;
	/**
	 * Tables are qualified by default.
	 */
	public static final boolean QUERYBUILDER_QUALIFY_TABLES = true;
    /**
     * Database qualification of tables is off, while plain table qualification above is on.
     */
    public static final boolean QUERYBUILDER_DB_QUALIFY_TABLES = false;
	/**
	 * Automatic joins are off by default.
	 */
	public static final boolean QUERYBUILDER_AUTOJOIN = false;

	/** 
     * Holds value of property query.sqlhistory.entries.max. 
     */ 
    public static final int SQL_HISTORY_MAX_ENTRIES = 20;
    /** 
     * Holds value of property query.sqlhistory.statements.max. 
     */ 
    public static final int SQL_HISTORY_MAX_STATEMENTS_PER_ENTRY = 100;	
    /** 
     * Holds value of property query.sqlhistory.archive.enable. 
     */ 
    public static final boolean SQL_HISTORY_ARCHIVE_ENABLE = false;
    /**
     * Like the modification-log path, this is read from ProductSettings once, at class
     * initialization, rather than inlined into callers. Reading it therefore triggers
     * initialization of this whole class.
     */
    public static final String SQL_HISTORY_ARCHIVE_DIRECTORY = ProductSettings.getArchiveDir();

	/**
	 * The add dialog is shown when the query builder starts.
	 */
	public static final boolean QUERYBUILDER_SHOW_ADD_DIALOG_AT_STARTUP = true;
	
	/**
	 * Scripting defaults all start off.
	 */
	public static final boolean SCRIPTING_DROP_CREATE = false;
	/**
	 * Permissions are left out of create scripts by default, as with
	 * SCRIPTGEN_INCLUDE_PERMISSIONS.
	 */
	public static final boolean SCRIPTING_CREATE_INCLUDE_PERMMISIONS = false;
	/**
	 * Select statements are not auto-formatted by default.
	 */
	public static final boolean SCRIPTING_AUTO_FORMAT_SELECT = false;
	/**
	 * Conditional drop is off here, the same as SCRIPTGEN_USE_CONDITIONAL_DROP.
	 */
	public static final boolean SCRIPTING_USE_CONDITIONAL_DROP = false;

	/** 
     * Holds value of property execmon.warning.time. 
     */ 
    public static final long EXECMON_WARNING_TIME = -1;
    /** 
     * Holds value of property execmon.kill.time. 
     */ 
    public static final long EXECMON_KILL_TIME = -1;
    /** 
     * Holds value of property execmon.snooze.time. 
     */ 
    public static final long EXECMON_SNOOZE_TIME = 180;
    /** 
     * Holds value of property execmon.max.snooze.time. 
     */
    public static final long EXECMON_MAX_SNOOZE_TIME = 300;
	/** 
     * Holds value of property execmon.enabled.tableeditor. 
     */
	public static final boolean ENABLE_EXECMON_FOR_TABLEEDITOR = false;
	
	/**
     * Holds value of property param.macro.datetime.tag
     */
    public static final String PARAM_MACRO_DATETIME_TAG = "dt"; //NOI18N

    /**
     * Holds value of property param.macro.date.tag
     */
    public static final String PARAM_MACRO_DATE_TAG = "d"; //NOI18N

    /**
     * Holds value of property param.macro.time.tag
     */
    public static final String PARAM_MACRO_TIME_TAG = "t"; //NOI18N

    /**
     * Holds value of property param.macro.datetime.midnight.tag
     */
    public static final String PARAM_MACRO_DATETIME_MIDNIGHT_TAG = "dm"; //NOI18N

	/**
	 * Holds value of param.prompt.when.all.default.set
	 */
	public static final boolean PARAM_PROMPT_WHEN_ALL_DEFAULT_SET = true;
	
    /**
	 * Holds value of permission.custom.failure.message.
	 */
	public static final String CUSTOM_PERMISSION_FAILURE_MESSAGE = Messages.get("OptionSettingsDefaults.PermissionFailure", "Change in Server Registration->Permissions");	
	
   /**
	 * Holds value of driver manager database.oracle9i.parameter
	 */
	public static final String ORACLE9i_DRIVER_PARAMETER = ""; //NOI18N
    /**
	 * Holds value of driver manager database.oracle8i.parameter
	 */
	public static final String ORACLE8i_DRIVER_PARAMETER = "";//NOI18N
	/**
	 * Holds value of driver manager database.db2.parameter
	 */
	public static final String DB2_72_DRIVER_PARAMETER = "";//NOI18N
	/**
	 * The DB2 8.1 driver parameter is empty, like every other driver parameter here. DB2 7.2 has
	 * its own entry above.
	 */
	public static final String DB2_81_DRIVER_PARAMETER = "";//NOI18N

   /**
	 * Holds value of driver manager database.db2.iseries.parameter
	 */
	public static final String DB2_ISERIES_DRIVER_PARAMETER = "";//NOI18N

	/**
	 * Holds value of driver manager database.sql2000.parameter
	 */
	public static final String SQL2000_DRIVER_PARAMETER = "";//NOI18N
    /**
	 * Holds value of driver manager database.sql7.parameter
	 */
	public static final String SQL7_DRIVER_PARAMETER = "";//NOI18N	
	/**
	 * Holds value of driver manager database.sybase12.5.parameter
	 */
	public static final String SYBASE12_5_DRIVER_PARAMETER = "";//NOI18N
          /**
	 * Holds value of driver manager database.sybaseanywhere8.parameter
	 */
	public static final String SYBASEANYWHERE8_DRIVER_PARAMETER = ""; //NOI18N  	
	/**
	 * Holds value of driver manager database.sybaseiq.parameter
	 */
	public static final String SYBASEIQ_DRIVER_PARAMETER = "";//NOI18N
          /**
	 * Holds value of driver manager database.informixIDS9.3.parameter
	 */
	public static final String IDS93_DRIVER_PARAMETER = "";//NOI18N
    /**
	 * Holds value of driver manager database.postgres.parameter
	 */
	public static final String POSTGRES_DRIVER_PARAMETER = "";//NOI18N
    /**
	 * Holds value of driver manager database.mysql.parameter
	 */
	public static final String MYSQL_DRIVER_PARAMETER = "";//NOI18N
	    /**
	 * Holds value of driver manager database.derby.parameter
	 */
	public static final String DERBY_DRIVER_PARAMETER = "";//NOI18N
	/**
	 * Holds value of driver manager database.genericjdbc.parameter
	 */
	public static final String GENERICJDBC_DRIVER_PARAMETER = "";//NOI18N


    /**
	 * Holds value of property schema.diff.include.permissions. 
	 */ 
	public static final boolean SCHEMADIFF_INCLUDE_PERMISSIONS = false;

	/**
	 * Storage is not scripted in schema diffs by default, matching SCRIPTGEN_INCLUDE_STORAGE.
	 */
	public static final boolean SCHEMADIFF_SCRIPT_STORAGE = false;

	/**
	 * Holds value of property schema.diff.ignore.schema.
	 */
	public static final boolean SCHEMADIFF_IGNORE_SCHEMA = false;

	/** 
     * Holds value of property chart.show.title. 
     */ 
	public static final boolean CHART_SHOW_TITLE = false;
	
	/** 
     * Holds value of property chart.title. 
     */ 
	public static final String CHART_TITLE = "";
	
	/** 
     * Holds value of property chart.show.legend. 
     */ 
	public static final boolean CHART_SHOW_LEGEND = true;
	
	/** 
     * Holds value of property chart.show.top. 
     */ 
	public static final boolean CHART_SHOW_TOP = false;
	
	/** 
     * Holds value of property chart.show.top.count. 
     */ 
	public static final Integer CHART_TOP_COUNT = 10;
	
	/** 
     * Holds value of property chart.show.fields. 
     */ 
	public static final boolean CHART_SHOW_FIELDS = true;
	
	/** 
     * Holds value of property chart.show.total. 
     */ 
	public static final boolean CHART_SHOW_TOTAL = true;
	
	/** 
     * Holds value of property chart.show.subtotal. 
     */ 
	public static final boolean CHART_SHOW_SUBTOTAL = true;
	
	/** 
     * Holds value of property chart.aggregate.function.sum. 
     */ 
	public static final boolean AGGREGATE_FUNCTION_SUM = true;
	
	/** 
     * Holds value of property chart.aggregate.function.count. 
     */ 
	public static final boolean AGGREGATE_FUNCTION_COUNT = false;
	
	/** 
     * Holds value of property chart.aggregate.function.countnum. 
     */ 
	public static final boolean AGGREGATE_FUNCTION_COUNT_NUM = false;
	
	/** 
     * Holds value of property chart.aggregate.function.min. 
     */ 
	public static final boolean AGGREGATE_FUNCTION_MIN = false;
	
	/** 
     * Holds value of property chart.aggregate.function.max. 
     */ 
	public static final boolean AGGREGATE_FUNCTION_MAX = false;
	
	/** 
     * Holds value of property chart.aggregate.function.average. 
     */ 
	public static final boolean AGGREGATE_FUNCTION_AVERAGE = false;
	
	/** 
     * Holds value of property chart.aggregate.function.standarddeviation. 
     */ 
	public static final boolean AGGREGATE_FUNCTION_STANDARD_DEVIATION = false;
	
 	/**
 	 * Comma-separated list of upper-case extensions, each with its leading dot, for example ".SQL"
 	 * then ".PROC". New entries follow the same form.
 	 */
 	public static final String SCRIPT_FOLDER_FILTER = ".SQL,.PROC,.TQL,.PLSQL,.PKS,.PKB,.XQB,.TXT,.XML,.HTML";
	/**
	 * Two comma-separated patterns, "*" and ".*".
	 */
	public static final String SCRIPT_TREE_FOLDER_FILTER = "*,.*";
 	/**
 	 * Charts are enabled by default.
 	 */
 	public static final boolean CHART_ENABLED = true;

    /**
	 * Database Object Search Defaults for filters
	 */
    public static final boolean OBJECT_SEARCH_BY_OBJECT_NAME = true;
    /**
     * Column-name search and every filter below it start off, leaving object-name search above as
     * the only one on.
     */
    public static final boolean OBJECT_SEARCH_BY_COLUMN_NAME = false;
    /**
     * Index-column search is off by default.
     */
    public static final boolean OBJECT_SEARCH_BY_INDEX_COLUMN = false;
    /**
     * Constraint-column search is off by default.
     */
    public static final boolean OBJECT_SEARCH_BY_CONSTRAINT_COLUMN = false;
    /**
     * Trigger-column search is off by default.
     */
    public static final boolean OBJECT_SEARCH_BY_TRIGGER_COLUMN = false;
    /**
     * System objects are left out of searches by default.
     */
    public static final boolean OBJECT_SEARCH_BY_SYSTEM_OBJECT = false;
    /**
     * Procedure source is not searched by default.
     */
    public static final boolean OBJECT_SEARCH_PROCEDURE_SOURCE = false;
    /**
     * View source is not searched by default.
     */
    public static final boolean OBJECT_SEARCH_VIEW_SOURCE = false;
    /**
     * Trigger source is not searched by default.
     */
    public static final boolean OBJECT_SEARCH_TRIGGER_SOURCE = false;
    /**
     * Object searches ignore case by default.
     */
    public static final boolean OBJECT_SEARCH_CASE_SENSITIVE = false;

    /**
     * Holds property for the timeout for a driver connection
     * Default value is 60 seconds
     */
    public static final int DRIVER_MANAGER_LOGIN_TIMEOUT = 60;
    
    /**
     * Holds property for the timeout for a query using a driver connection
     * Default value is -1 (off)
     */
    public static final int DRIVER_MANAGER_QUERY_TIMEOUT = -1;	
	

}
