/*
 * Defines, as public static final String constants, the dotted names that identify the
 * application's option settings, grouped by area: license, proxy, query window, editors, results,
 * import and export, script generation, printing, explain plans, SQL formatting, per-database DBA
 * tools, per-environment permissions, query builder, SQL history, parsing and driver parameters.
 * Apart from what it inherits from AppProperties, the class declares no changing state and no
 * methods, so nothing here depends on call order. Callers name a setting through a constant
 * instead of repeating its text, which keeps one spelling of each name in one place. Each value is
 * a compile-time constant, so the compiler copies the text into every class that uses it, and a
 * changed value reaches only the classes that are recompiled.
 */
package com.torsalor.datastudio.options;

import app.ui.AppProperties;

/**
 * Name: OptionSettings.java<br>
 * Purpose: This class stores user defined settings.<br>
 */
public class OptionSettings extends AppProperties 
{
	/**
	 * The dotted text on the right is the setting's identity; the Java name on the left is only a
	 * handle for it. Strings compare by exact characters and case, so "license.key" and
	 * "License.key" would be two unrelated names. If values were saved under one text, they will
	 * not match a lookup that uses different text. Because these are constant expressions, they
	 * can also appear as case labels in a switch over a String.
	 */
	public static final String LICENSE_KEY = "license.key";
	/**
	 * Shares the "license." prefix with LICENSE_KEY and the two evaluation names below, so that
	 * prefix picks out the license group, with the one exception noted at LICENSE_EVAL_AMOUNT.
	 */
	public static final String LICENSE_COMPANY = "license.company";

	/**
	 * The two evaluation names are separate strings. "license.evaluation.cycles" begins with
	 * "license.evaluation", but a dotted prefix does not by itself make one setting part of the
	 * other, so each value stands alone.
	 */
	public static final String LICENSE_EVALUATION = "license.evaluation";
	public static final String LICENSE_EVALUATION_CYCLES = "license.evaluation.cycles";
	/**
	 * Unlike its neighbours, this value does not begin with "license."; its text is
	 * "boot.interval1". Code that selects license settings by that prefix will pass over it, so it
	 * has to be reached through this constant by name.
	 */
	public static final String LICENSE_EVAL_AMOUNT = "boot.interval1";

	/**
	 * The seven proxy names all start with "proxy." and differ only in their last segment.
	 * PROXY_USE heads the group, and the host, port, realm, user name, password and agent names
	 * follow it.
	 */
	public static final String PROXY_USE = "proxy.use";
	public static final String PROXY_HOST = "proxy.host";
	public static final String PROXY_PORT = "proxy.port";
	public static final String PROXY_REALM = "proxy.realm";
	public static final String PROXY_USERNAME = "proxy.username";
	/**
	 * PROXY_PASSWORD is only a name string. This class declares no field that holds the password
	 * or any other proxy value.
	 */
	public static final String PROXY_PASSWORD = "proxy.password";
	public static final String PROXY_AGENT = "proxy.agent";

	/**
	 * Each of the three usage names, and WELCOME below, carries the number 47 inside its text. The
	 * number is part of the literal, not built from any value in this class, so text that refers
	 * to these settings must write it exactly as shown.
	 */
	public static final String USAGE_TYPE = "usage47.type";
	public static final String USAGE_COMMERCIAL_TYPE = "usage47.commercialtype";
	public static final String USAGE_NAME = "usage47.name";
	/**
	 * WELCOME's text, "welcome.start47", has its own prefix and shares no segment with the usage
	 * names, even though it carries the same number.
	 */
	public static final String WELCOME = "welcome.start47";
	/**
	 * The "general." names mark settings that have no more specific area. Other names with that
	 * prefix are PROMPT_ON_RECONNECT, EXPAND_TOP_FOLDER and LOCK_GENERAL_ENABLE_DIRECTORY_MOUNT
	 * further down.
	 */
	public static final String DISABLE_DROP_IN_EDITOR = "general.disabledropineditor";
	/**
	 * DIVIDER_SIZE has a one-word prefix of its own, "divider.", and is the only name that uses
	 * it.
	 */
	public static final String DIVIDER_SIZE = "divider.size";
	public static final String PROMPT_ON_RECONNECT = "general.promptonreconnect";
	/**
	 * Lookups match the text "general.expendtop" exactly as written here, not the constant's name.
	 */
	public static final String EXPAND_TOP_FOLDER = "general.expendtop";
	/**
	 * Only this name uses the two-segment prefix "quick.search.".
	 */
	public static final String QUICK_SEARCH_AUTOHIDE = "quick.search.autohide";
	/**
	 * The query window names share "querywindow.". Their final segments are either all lower case
	 * or camelCase ("includeFilename", "hideResultsOnOpen"), and that case must be kept because
	 * matching is case-sensitive.
	 */
	public static final String QUERYWINDOW_DO_NOT_PROMPT_SAVE_FOR_NEWFILE = "querywindow.donotpromptsavefornewfile";

	public static final String QUERYWINDOW_REUSE_EDITOR = "querywindow.reuseeditor";
	public static final String QUERYWINDOW_MULTITAB_QUERYWINDOW = "querywindow.multitabquerywindow";
	public static final String QUERYWINDOW_PROMPT_FOR_COMMIT = "querywindow.promptforcommit";
	/**
	 * The three changeable-schema names differ only in the database part: oracle, db2 and db2i.
	 * The Java names are case-sensitive as well, so QUERYWINDOW_DB2i must be written with a
	 * lower-case i when referenced.
	 */
	public static final String QUERYWINDOW_ORACLE_CHANGEABLE_SCHEMA = "querywindow.oracle_changeable_schema";
	public static final String QUERYWINDOW_DB2_CHANGEABLE_SCHEMA = "querywindow.db2_changeable_schema";
	public static final String QUERYWINDOW_DB2i_CHANGEABLE_SCHEMA = "querywindow.db2i_changeable_schema";
	/**
	 * Lookups use the text "querywindow.inital_context_schema" exactly as written.
	 */
	public static final String QUERYWINDOW_INITIAL_CONTEXT_SCHEMA = "querywindow.inital_context_schema"; 
	/**
	 * Although its Java name lacks the QUERYWINDOW prefix, this value sits under "querywindow.",
	 * so it belongs to the query window group by text.
	 */
	public static final String CUSTOM_PERMISSION_FAILURE_MESSAGE = "querywindow.permissionFailureMessage";
	public static final String QUERYWINDOW_INCLUDE_FILENAME = "querywindow.includeFilename";
	public static final String QUERYWINDOW_HIDE_RESULTS_ON_OPEN = "querywindow.hideResultsOnOpen";
	/**
	 * QUERY_SHOW_TOOLBAR reverses the usual order: its text starts with "show." rather than with
	 * an area name.
	 */
	public static final String QUERY_SHOW_TOOLBAR = "show.querytoolbar";
	public static final String AA_TEXT = "aa.text";

	/**
	 * The three tab-highlight names differ only in the middle segment: production, development or
	 * test. The permission names further down use the short forms prod, dev and test, so one set
	 * cannot be turned into the other by swapping a single word.
	 */
	public static final String HIGHLIGHT_PRODUCTION_TAB = "highlight.production.tab";
	public static final String HIGHLIGHT_DEVELOPMENT_TAB = "highlight.development.tab";
	public static final String HIGHLIGHT_TEST_TAB = "highlight.test.tab";
	
	/**
	 * All table data editor names share "tabledataeditor.". The transaction constants keep
	 * TRANSACTION in their Java names, but only the first two keep it in their text. For example,
	 * TABLE_DATA_EDITOR_TRANSACTION_BATCH_SIZE is "tabledataeditor.batchsize", so a name cannot be
	 * derived from its constant.
	 */
	public static final String TABLE_DATA_EDITOR_TRANSACTION_REQUIRED = "tabledataeditor.transactionrequired";
	public static final String TABLE_DATA_EDITOR_TRANSACTION_TYPE = "tabledataeditor.transactiontype";
	public static final String TABLE_DATA_EDITOR_TRANSACTION_BATCH_SIZE = "tabledataeditor.batchsize";
	public static final String TABLE_DATA_EDITOR_TRANSACTION_THRESHOLD = "tabledataeditor.threshold";
	public static final String TABLE_DATA_EDITOR_TRANSACTION_WAITTIME = "tabledataeditor.waittime";

	/**
	 * The log pair follows the same pattern: "logused" and "logwaittime" drop the word transaction
	 * from their text.
	 */
	public static final String TABLE_DATA_EDITOR_TRANSACTION_LOG_USED = "tabledataeditor.logused";
	public static final String TABLE_DATA_EDITOR_TRANSACTION_LOG_WAITTIME = "tabledataeditor.logwaittime";

	/**
	 * The two null-handling names differ in style: "enablenullstring" is all lower case, while
	 * "emptyToNull" is camelCase, and each must be matched exactly.
	 */
	public static final String TABLE_DATA_EDITOR_ENABLE_NULL_STRING = "tabledataeditor.enablenullstring";
	public static final String TABLE_DATA_EDITOR_EMPTY_TO_NULL = "tabledataeditor.emptyToNull";
	
	/**
	 * From here the names mix lower case ("savesqlhistory", "promptambcolumns") with camelCase
	 * ("modificationLogsEnabled", "modificationLogsPath", "modificationLogsMaxNumber").
	 */
	public static final String TABLE_DATA_EDITOR_SAVE_SQLHISTORY = "tabledataeditor.savesqlhistory";
	public static final String TABLE_DATA_EDITOR_MODIFICATION_LOGS_ENABLED = "tabledataeditor.modificationLogsEnabled";
	public static final String TABLE_DATA_EDITOR_MODIFICATION_LOGS_PATH = "tabledataeditor.modificationLogsPath";
	/**
	 * The Java name ends in MAX while the text ends in "MaxNumber"; only the text counts when a
	 * lookup is matched.
	 */
	public static final String TABLE_DATA_EDITOR_MODIFICATION_LOGS_MAX = "tabledataeditor.modificationLogsMaxNumber";
	public static final String TABLE_DATA_EDITOR_PROMPT_AMBIGUOUS_COLUMNS = "tabledataeditor.promptambcolumns"; 
	public static final String TABLE_DATA_EDITOR_SETTING_TABLE_OVERWRITE = "tabledataeditor.settingtableoverwrite";

	/**
	 * The syntax-coloring switches come first: "enabled" for coloring as a whole and "enablebold"
	 * for bold text. The per-category names follow.
	 */
	public static final String SYNTAX_COLORING_ENABLED = "syntaxcoloring.enabled";
	public static final String SYNTAX_COLORING_ENABLE_BOLD = "syntaxcoloring.enablebold";
	
	/**
	 * Nine category names share "syntaxcoloring.": keywords, vendor keywords, data types,
	 * functions, system tables, quoted strings, comments, commands and numbers.
	 * SYNTAX_COLORING_SYSTEMTABLES uses the shorter text "systables".
	 */
	public static final String SYNTAX_COLORING_KEYWORDS = "syntaxcoloring.keywords";
	public static final String SYNTAX_COLORING_KEYWORDS_VENDOR = "syntaxcoloring.keywordsvendor";
	public static final String SYNTAX_COLORING_DATATYPES = "syntaxcoloring.datatypes";
	public static final String SYNTAX_COLORING_FUNCTIONS = "syntaxcoloring.functions";
	public static final String SYNTAX_COLORING_SYSTEMTABLES = "syntaxcoloring.systables";
	public static final String SYNTAX_COLORING_QUOTEDSTRINGS = "syntaxcoloring.quotedstrings";
	public static final String SYNTAX_COLORING_COMMENTS = "syntaxcoloring.comments";
	public static final String SYNTAX_COLORING_COMMANDS = "syntaxcoloring.commands";
	public static final String SYNTAX_COLORING_NUMERIC = "syntaxcoloring.numeric";
	

	/**
	 * The six diff comparison switches share the "diff." prefix and end in ".enabled". The
	 * blank-lines and directory-contents names add further segments ("ignore.blanklines",
	 * "dirdiff.file.contents") between prefix and suffix.
	 */
	public static final String DIFF_TRIM_LEFT_SPACES_ENABLED = "diff.trimleftspaces.enabled";
	public static final String DIFF_TRIM_RIGHT_SPACES_ENABLED = "diff.trimrightspaces.enabled";
	public static final String DIFF_TRIM_MIDDLE_SPACES_ENABLED = "diff.trimmiddlespaces.enabled";
	public static final String DIFF_IGNORE_CASE_ENABLED = "diff.ignorecase.enabled";
	public static final String DIFF_IGNORE_BLANK_LINES_ENABLED = "diff.ignore.blanklines.enabled";
	public static final String DIFF_DIR_DIFF_FILE_CONTENTS_ENABLED = "diff.dirdiff.file.contents.enabled";
	
	/**
	 * The four remembered-path names form a two-by-two set: source or target, combined with file
	 * or folder. Trailing spaces after the semicolons lie outside the literals, so they are not
	 * part of any name.
	 */
	public static final String DIFF_LAST_SOURCE_FILE = "diff.last.source.file";  
	public static final String DIFF_LAST_TARGET_FILE = "diff.last.target.file";  
	public static final String DIFF_LAST_SOURCE_FOLDER = "diff.last.source.folder";  
	public static final String DIFF_LAST_TARGET_FOLDER = "diff.last.target.folder";

	/**
	 * Its prefix is three segments deep, "procedure.editor.package.", and no other name in this
	 * class uses it.
	 */
	public static final String PROCEDURE_EDITOR_PACKAGE_COMPILE_BOTH = "procedure.editor.package.compileboth";
	
	/**
	 * The general editor block has 22 names under "editor.". The text, Java, JavaScript, HTML and
	 * XML editor blocks below repeat the same 22 suffixes under their own prefix. For example,
	 * EDITOR_CARET_INSERT_COLOR is "editor.caretInsertColor" and JAVA_EDITOR_CARET_INSERT_COLOR is
	 * "javaeditor.caretInsertColor", so each editor kind keeps its own copy of every setting.
	 */
	public static final String EDITOR_HIGHLIGHT_BRACE = "editor.highlightbrace";
	public static final String EDITOR_HIGHLIGHT_CARETROW = "editor.highlightcaretrow";
	public static final String EDITOR_HIGHLIGHT_CARETROW_COLOR = "editor.highlightcaretrowcolor";
	public static final String EDITOR_STATUS_BAR_VISIBLE = "editor.statusbarvisible";
	public static final String EDITOR_TEXT_LIMIT_LINE = "editor.textlimitline";
	public static final String EDITOR_TEXT_LIMIT_LINE_COUNT = "editor.textlimitlinecount";
	public static final String EDITOR_LINE_NUMBERS = "editor.linenumbers";
	public static final String EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = "editor.highlightedtextforeground";
	public static final String EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = "editor.highlightedtextbackground";
	/**
	 * The blink-rate and insertion-point names are separate strings. "insertionpointblinkrate"
	 * starts with "insertionpoint", but that shared start does not tie the two values together.
	 */
	public static final String EDITOR_INSERTION_POINT_BLINK_RATE = "editor.insertionpointblinkrate";
	public static final String EDITOR_INSERTION_POINT = "editor.insertionpoint";
	public static final String EDITOR_OVERWRITE_CARET = "editor.overwritecaret";
	public static final String EDITOR_FOREGROUND = "editor.foreground";
	public static final String EDITOR_BACKGROUND = "editor.background";
	public static final String EDITOR_FORCE_WRITEEOL = "editor.forcewriteeol";  
	/**
	 * The caret colors, search match color and inline diff switch use camelCase text, unlike the
	 * all-lower-case names above them, and the case must be kept exactly.
	 */
	public static final String EDITOR_CARET_INSERT_COLOR = "editor.caretInsertColor";
	public static final String EDITOR_CARET_OVERWRITE_COLOR = "editor.caretOverwriteColor";
	public static final String EDITOR_SEARCH_MATCH_COLOR = "editor.searchMatchColor";
	public static final String EDITOR_INLINE_DIFF = "editor.inlineDiff";
	/**
	 * The three tab names are independent strings, "expandtabs", "spacepertab" and "tabsize". This
	 * class holds no rule that relates their values.
	 */
	public static final String EDITOR_EXPAND_TABS = "editor.expandtabs";
	public static final String EDITOR_SPACE_PER_TAB = "editor.spacepertab";
	public static final String EDITOR_TABSIZE = "editor.tabsize";

	/**
	 * The text editor block uses the prefix "texteditor." with the same 22 suffixes as the general
	 * editor block, except that its search match name comes last rather than before the inline
	 * diff name. Order inside the class has no effect on the names.
	 */
	public static final String TEXT_EDITOR_HIGHLIGHT_BRACE = "texteditor.highlightbrace";
	public static final String TEXT_EDITOR_HIGHLIGHT_CARETROW = "texteditor.highlightcaretrow";
	public static final String TEXT_EDITOR_HIGHLIGHT_CARETROW_COLOR = "texteditor.highlightcaretrowcolor";
	public static final String TEXT_EDITOR_STATUS_BAR_VISIBLE = "texteditor.statusbarvisible";
	public static final String TEXT_EDITOR_TEXT_LIMIT_LINE = "texteditor.textlimitline";
	public static final String TEXT_EDITOR_TEXT_LIMIT_LINE_COUNT = "texteditor.textlimitlinecount";
	public static final String TEXT_EDITOR_LINE_NUMBERS = "texteditor.linenumbers";
	public static final String TEXT_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = "texteditor.highlightedtextforeground";
	public static final String TEXT_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = "texteditor.highlightedtextbackground";
	public static final String TEXT_EDITOR_INSERTION_POINT_BLINK_RATE = "texteditor.insertionpointblinkrate";
	public static final String TEXT_EDITOR_INSERTION_POINT = "texteditor.insertionpoint";
	public static final String TEXT_EDITOR_OVERWRITE_CARET = "texteditor.overwritecaret";
	public static final String TEXT_EDITOR_FOREGROUND = "texteditor.foreground";
	public static final String TEXT_EDITOR_BACKGROUND = "texteditor.background";
	public static final String TEXT_EDITOR_FORCE_WRITEEOL = "texteditor.forcewriteeol";
	public static final String TEXT_EDITOR_CARET_INSERT_COLOR = "texteditor.caretInsertColor";
	public static final String TEXT_EDITOR_CARET_OVERWRITE_COLOR = "texteditor.caretOverwriteColor";
	public static final String TEXT_EDITOR_INLINE_DIFF = "texteditor.inlineDiff";
	public static final String TEXT_EDITOR_EXPAND_TABS = "texteditor.expandtabs";
	public static final String TEXT_EDITOR_SPACE_PER_TAB = "texteditor.spacepertab";
	public static final String TEXT_EDITOR_TABSIZE = "texteditor.tabsize";
	public static final String TEXT_EDITOR_SEARCH_MATCH_COLOR = "texteditor.searchMatchColor";

	/**
	 * The Java source editor block follows the same pattern under "javaeditor.". Adding a setting
	 * to one editor kind needs one more constant per block if every editor kind should have it.
	 */
	public static final String JAVA_EDITOR_HIGHLIGHT_BRACE = "javaeditor.highlightbrace";
	public static final String JAVA_EDITOR_HIGHLIGHT_CARETROW = "javaeditor.highlightcaretrow";
	public static final String JAVA_EDITOR_HIGHLIGHT_CARETROW_COLOR = "javaeditor.highlightcaretrowcolor";
	public static final String JAVA_EDITOR_STATUS_BAR_VISIBLE = "javaeditor.statusbarvisible";
	public static final String JAVA_EDITOR_TEXT_LIMIT_LINE = "javaeditor.textlimitline";
	public static final String JAVA_EDITOR_TEXT_LIMIT_LINE_COUNT = "javaeditor.textlimitlinecount";
	public static final String JAVA_EDITOR_LINE_NUMBERS = "javaeditor.linenumbers";
	public static final String JAVA_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = "javaeditor.highlightedtextforeground";
	public static final String JAVA_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = "javaeditor.highlightedtextbackground";
	public static final String JAVA_EDITOR_INSERTION_POINT_BLINK_RATE = "javaeditor.insertionpointblinkrate";
	public static final String JAVA_EDITOR_INSERTION_POINT = "javaeditor.insertionpoint";
	public static final String JAVA_EDITOR_OVERWRITE_CARET = "javaeditor.overwritecaret";
	public static final String JAVA_EDITOR_FOREGROUND = "javaeditor.foreground";
	public static final String JAVA_EDITOR_BACKGROUND = "javaeditor.background";
	public static final String JAVA_EDITOR_FORCE_WRITEEOL = "javaeditor.forcewriteeol";
	public static final String JAVA_EDITOR_CARET_INSERT_COLOR = "javaeditor.caretInsertColor";
	public static final String JAVA_EDITOR_CARET_OVERWRITE_COLOR = "javaeditor.caretOverwriteColor";
	public static final String JAVA_EDITOR_INLINE_DIFF = "javaeditor.inlineDiff";
	public static final String JAVA_EDITOR_EXPAND_TABS = "javaeditor.expandtabs";
	public static final String JAVA_EDITOR_SPACE_PER_TAB = "javaeditor.spacepertab";
	public static final String JAVA_EDITOR_TABSIZE = "javaeditor.tabsize";
	public static final String JAVA_EDITOR_SEARCH_MATCH_COLOR = "javaeditor.searchMatchColor";

	/**
	 * The JavaScript editor block uses the prefix "javascripteditor." and, like the Java block,
	 * places the search match name last.
	 */
	public static final String JAVASCRIPT_EDITOR_HIGHLIGHT_BRACE = "javascripteditor.highlightbrace";
	public static final String JAVASCRIPT_EDITOR_HIGHLIGHT_CARETROW = "javascripteditor.highlightcaretrow";
	public static final String JAVASCRIPT_EDITOR_HIGHLIGHT_CARETROW_COLOR = "javascripteditor.highlightcaretrowcolor";
	public static final String JAVASCRIPT_EDITOR_STATUS_BAR_VISIBLE = "javascripteditor.statusbarvisible";
	public static final String JAVASCRIPT_EDITOR_TEXT_LIMIT_LINE = "javascripteditor.textlimitline";
	public static final String JAVASCRIPT_EDITOR_TEXT_LIMIT_LINE_COUNT = "javascripteditor.textlimitlinecount";
	public static final String JAVASCRIPT_EDITOR_LINE_NUMBERS = "javascripteditor.linenumbers";
	public static final String JAVASCRIPT_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = "javascripteditor.highlightedtextforeground";
	public static final String JAVASCRIPT_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = "javascripteditor.highlightedtextbackground";
	public static final String JAVASCRIPT_EDITOR_INSERTION_POINT_BLINK_RATE = "javascripteditor.insertionpointblinkrate";
	public static final String JAVASCRIPT_EDITOR_INSERTION_POINT = "javascripteditor.insertionpoint";
	public static final String JAVASCRIPT_EDITOR_OVERWRITE_CARET = "javascripteditor.overwritecaret";
	public static final String JAVASCRIPT_EDITOR_FOREGROUND = "javascripteditor.foreground";
	public static final String JAVASCRIPT_EDITOR_BACKGROUND = "javascripteditor.background";
	public static final String JAVASCRIPT_EDITOR_FORCE_WRITEEOL = "javascripteditor.forcewriteeol";
	public static final String JAVASCRIPT_EDITOR_CARET_INSERT_COLOR = "javascripteditor.caretInsertColor";
	public static final String JAVASCRIPT_EDITOR_CARET_OVERWRITE_COLOR = "javascripteditor.caretOverwriteColor";
	public static final String JAVASCRIPT_EDITOR_INLINE_DIFF = "javascripteditor.inlineDiff";
	public static final String JAVASCRIPT_EDITOR_EXPAND_TABS = "javascripteditor.expandtabs";
	public static final String JAVASCRIPT_EDITOR_SPACE_PER_TAB = "javascripteditor.spacepertab";
	public static final String JAVASCRIPT_EDITOR_TABSIZE = "javascripteditor.tabsize";
	public static final String JAVASCRIPT_EDITOR_SEARCH_MATCH_COLOR = "javascripteditor.searchMatchColor";

	/**
	 * The HTML editor block uses "htmleditor." and orders its search match name before the inline
	 * diff name, as the general editor block does.
	 */
	public static final String HTML_EDITOR_HIGHLIGHT_BRACE = "htmleditor.highlightbrace";
	public static final String HTML_EDITOR_HIGHLIGHT_CARETROW = "htmleditor.highlightcaretrow";
	public static final String HTML_EDITOR_HIGHLIGHT_CARETROW_COLOR = "htmleditor.highlightcaretrowcolor";
	public static final String HTML_EDITOR_STATUS_BAR_VISIBLE = "htmleditor.statusbarvisible";
	public static final String HTML_EDITOR_TEXT_LIMIT_LINE = "htmleditor.textlimitline";
	public static final String HTML_EDITOR_TEXT_LIMIT_LINE_COUNT = "htmleditor.textlimitlinecount";
	public static final String HTML_EDITOR_LINE_NUMBERS = "htmleditor.linenumbers";
	public static final String HTML_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = "htmleditor.highlightedtextforeground";
	public static final String HTML_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = "htmleditor.highlightedtextbackground";
	public static final String HTML_EDITOR_INSERTION_POINT_BLINK_RATE = "htmleditor.insertionpointblinkrate";
	public static final String HTML_EDITOR_INSERTION_POINT = "htmleditor.insertionpoint";
	public static final String HTML_EDITOR_OVERWRITE_CARET = "htmleditor.overwritecaret";
	public static final String HTML_EDITOR_FOREGROUND = "htmleditor.foreground";
	public static final String HTML_EDITOR_BACKGROUND = "htmleditor.background";
	public static final String HTML_EDITOR_FORCE_WRITEEOL = "htmleditor.forcewriteeol";
	public static final String HTML_EDITOR_CARET_INSERT_COLOR = "htmleditor.caretInsertColor";
	public static final String HTML_EDITOR_CARET_OVERWRITE_COLOR = "htmleditor.caretOverwriteColor";
	public static final String HTML_EDITOR_SEARCH_MATCH_COLOR = "htmleditor.searchMatchColor";
	public static final String HTML_EDITOR_INLINE_DIFF = "htmleditor.inlineDiff";
	public static final String HTML_EDITOR_EXPAND_TABS = "htmleditor.expandtabs";
	public static final String HTML_EDITOR_SPACE_PER_TAB = "htmleditor.spacepertab";
	public static final String HTML_EDITOR_TABSIZE = "htmleditor.tabsize";

	/**
	 * The XML editor block is the last of the six and uses "xmleditor.", with the same 22
	 * suffixes.
	 */
	public static final String XML_EDITOR_HIGHLIGHT_BRACE = "xmleditor.highlightbrace";
	public static final String XML_EDITOR_HIGHLIGHT_CARETROW = "xmleditor.highlightcaretrow";
	public static final String XML_EDITOR_HIGHLIGHT_CARETROW_COLOR = "xmleditor.highlightcaretrowcolor";
	public static final String XML_EDITOR_STATUS_BAR_VISIBLE = "xmleditor.statusbarvisible";
	public static final String XML_EDITOR_TEXT_LIMIT_LINE = "xmleditor.textlimitline";
	public static final String XML_EDITOR_TEXT_LIMIT_LINE_COUNT = "xmleditor.textlimitlinecount";
	public static final String XML_EDITOR_LINE_NUMBERS = "xmleditor.linenumbers";
	public static final String XML_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND = "xmleditor.highlightedtextforeground";
	public static final String XML_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND = "xmleditor.highlightedtextbackground";
	public static final String XML_EDITOR_INSERTION_POINT_BLINK_RATE = "xmleditor.insertionpointblinkrate";
	public static final String XML_EDITOR_INSERTION_POINT = "xmleditor.insertionpoint";
	public static final String XML_EDITOR_OVERWRITE_CARET = "xmleditor.overwritecaret";
	public static final String XML_EDITOR_FOREGROUND = "xmleditor.foreground";
	public static final String XML_EDITOR_BACKGROUND = "xmleditor.background";
	public static final String XML_EDITOR_FORCE_WRITEEOL = "xmleditor.forcewriteeol";
	public static final String XML_EDITOR_CARET_INSERT_COLOR = "xmleditor.caretInsertColor";
	public static final String XML_EDITOR_CARET_OVERWRITE_COLOR = "xmleditor.caretOverwriteColor";
	public static final String XML_EDITOR_INLINE_DIFF = "xmleditor.inlineDiff";
	public static final String XML_EDITOR_EXPAND_TABS = "xmleditor.expandtabs";
	public static final String XML_EDITOR_SPACE_PER_TAB = "xmleditor.spacepertab";
	public static final String XML_EDITOR_TABSIZE = "xmleditor.tabsize";
	public static final String XML_EDITOR_SEARCH_MATCH_COLOR = "xmleditor.searchMatchColor";

	/**
	 * The result names under "results." cover script execution, chart defaults and retrieval
	 * limits. The retrieval names add a "retrieve." segment, for example
	 * "results.retrieve.maxblobblocks".
	 */
	public static final String RESULTS_SCRIPTEXEC_STOPONERROR = "results.scriptexec.stoponerror";
	/**
	 * This name has camelCase in its middle segment, "chartProperties", and ends in ".default".
	 */
	public static final String RESULTS_DEFAULT_CHART_PROPERTIES = "results.chartProperties.default";
	public static final String RESULTS_RETRIEVE_BINARY_TO_HEX = "results.retrieve.binarytohex";
	public static final String RESULTS_RETRIEVE_MAX_BLOB_BLOCKS = "results.retrieve.maxblobblocks";
	public static final String RESULTS_RETRIEVE_MAX_CLOB_LINES = "results.retrieve.maxcloblines";
	/**
	 * The Java name says ALLOW_TRUNCATE_RIGHT but the text is "results.retrieve.truncateright".
	 * Only the text is matched.
	 */
	public static final String RESULTS_RETRIEVE_ALLOW_TRUNCATE_RIGHT = "results.retrieve.truncateright";
	
	/**
	 * The text-results constants have no "textresults" prefix in their text. They live under
	 * "results.display.", so TEXT_RESULTS_MAX_CELL_LENGTH is "results.display.maxcellvalue".
	 */
	public static final String TEXT_RESULTS_MAX_CELL_LENGTH = "results.display.maxcellvalue";
	public static final String TEXT_RESULTS_DISPLAY_SQL = "results.display.sql";
	public static final String TEXT_RESULTS_DISPLAY_QUERYSTATS = "results.display.querystats";
	public static final String TEXT_RESULTS_DISPLAY_WARNINGHEADERS = "results.display.warningheaders";   
	public static final String TEXT_RESULTS_DISPLAY_WARNINGS = "results.display.warnings";  
	public static final String TEXT_RESULTS_DISPLAY_COLUMNHEADERS = "results.display.columnheaders";
	public static final String TEXT_RESULTS_ALWAYS_DISPLAY_SUCCESS = "results.display.alwaysdisplaysuccess";
	public static final String TEXT_RESULTS_MARGINCHARLENGTH = "results.display.margincharlength";
	/**
	 * The message-results name also sits under "results." and adds its own segment, "messages.",
	 * before "clearonexecute".
	 */
	public static final String MESSAGE_RESULTS_CLEAR_ON_EXECUTE = "results.messages.clearonexecute";
	
	/**
	 * The grid results names share "gridresults.". The two color names drop "row" from their text:
	 * GRID_RESULTS_ALTERNATE_ROW_FOREGROUND is "gridresults.alternateforeground".
	 */
	public static final String GRID_RESULTS_ALTERNATE_ROW_COLOR = "gridresults.alternaterowcolor";
	public static final String GRID_RESULTS_ALTERNATE_ROW_FOREGROUND = "gridresults.alternateforeground";
	public static final String GRID_RESULTS_ALTERNATE_ROW_BACKGROUND = "gridresults.alternatebackground";
	/**
	 * There are two header names, one for the query window and one for the query builder. The
	 * pivot table block below repeats this pair under "pivottableresults.".
	 */
	public static final String GRID_RESULTS_QUERYWINDOW_HEADER = "gridresults.querywindow.header";
	public static final String GRID_RESULTS_QUERYBUILDER_HEADER = "gridresults.querybuilder.header";
	public static final String GRID_RESULTS_COPY_AS_DEFAULT = "gridresults.copyasdefault";

	/**
	 * Three pivot table names: an XML directory and the same query window and query builder header
	 * pair as the grid results.
	 */
	public static final String PIVOT_TABLE_RESULTS_XML_DIRECTORY = "pivottableresults.xmldirectory";
	public static final String PIVOT_TABLE_RESULTS_QUERYWINDOW_HEADER = "pivottableresults.querywindow.header";
	public static final String PIVOT_TABLE_RESULTS_QUERYBUILDER_HEADER = "pivottableresults.querybuilder.header";

	/**
	 * The result-pane syntax coloring names put "results." in front of "syntaxcoloring.". They are
	 * therefore distinct from the editor's SYNTAX_COLORING_ENABLED, whose text is
	 * "syntaxcoloring.enabled".
	 */
	public static final String RESULTS_SYNTAX_COLORING_ENABLED = "results.syntaxcoloring.enabled"; 
	public static final String RESULTS_SYNTAX_COLORING_SQLSTMT = "results.syntaxcoloring.sqlstmt";
	public static final String RESULTS_SYNTAX_COLORING_SQLERROR = "results.syntaxcoloring.sqlerror";
	
	/**
	 * After the on/off switch come four color names in a two-by-two set, error or warning combined
	 * with background or foreground. Their text shortens these to "bgr" and "fgr".
	 */
	public static final String RESULTS_MESSAGE_COLORING_ENABLED = "results.messagecoloring.enabled";
	public static final String RESULTS_MESSAGE_COLORING_ERROR_BACKGROUND = "results.messagecoloring.errorbgr";
	public static final String RESULTS_MESSAGE_COLORING_ERROR_FOREGROUND = "results.messagecoloring.errorfgr";
	public static final String RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND = "results.messagecoloring.warningbgr";
	public static final String RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND = "results.messagecoloring.warningfgr";
	
	/**
	 * This name has four segments of its own, "results.excel.max.length", and no other name shares
	 * the "results.excel." part.
	 */
	public static final String RESULTS_MAX_LENTH_EXCEL = "results.excel.max.length";
	
	/**
	 * The completion names share "completion.". The four pane-size names pair max and min with
	 * width and height; this class does not relate their values, for example whether min stays
	 * below max.
	 */
	public static final String COMPLETION_AUTO_POPUP = "completion.autopopup";
	public static final String COMPLETION_INSTANT_SUBSTITUTION = "completion.instantsubstitution";
	public static final String COMPLETION_AUTO_POPUP_DELAY = "completion.autopopupdelay";	
	public static final String COMPLETION_PANE_MAX_WIDTH = "completion.panemaxwidth";
	public static final String COMPLETION_PANE_MAX_HEIGHT = "completion.panemaxheight";	
	public static final String COMPLETION_PANE_MIN_WIDTH = "completion.paneminwidth";
	public static final String COMPLETION_PANE_MIN_HEIGHT = "completion.paneminheight";	
	/**
	 * The global cache switch is the last completion name and shares no segment with the others
	 * beyond the prefix.
	 */
	public static final String COMPLETION_GLOBAL_CACHE = "completion.globalcache";

	/**
	 * The text "exportResults.resultsLastDirectory" differs from
	 * EXPORT_DIALOG_RESULTSLASTDIRECTORY's "export.dialog.lastDirectory". The two are separate
	 * settings, so a value under one is not seen under the other.
	 */
	public static final String EXPORTRESULTS_RESULTSLASTDIRECTORY = "exportResults.resultsLastDirectory"; 

	/**
	 * The export dialog names share "export.dialog.". This constant and those below use the
	 * modifier order "final static", which means the same as "static final".
	 */
	public final static String EXPORT_DIALOG_DESTINATION = "export.dialog.destination";	
	
	/**
	 * The export and import dialog names mirror each other: most suffixes appear in both groups,
	 * so the two dialogs keep separate values for the same field. Only export has
	 * "datequoted.identifier", "include.create" and "include.columns". Only import has "decimal"
	 * and "first.row.columns".
	 */
	public final static String EXPORT_DIALOG_RESULTSLASTDIRECTORY = "export.dialog.lastDirectory";	//directory
	public final static String EXPORT_DIALOG_ENCODENAME = "export.dialog.encode";	//encode name
	public final static String EXPORT_DIALOG_PLATNAME = "export.dialog.platform";	//platform name
	public final static String EXPORT_DIALOG_STATEMENT_SEP = "export.dialog.statement.sep";	//statement delimiter
	public final static String EXPORT_DIALOG_FORMAT = "export.dialog.format";	//file format
	public final static String EXPORT_DIALOG_DELIMITER = "export.dialog.delimiter";	//delimiter
	public final static String EXPORT_DIALOG_QUOTED_IDENTIFIER = "export.dialog.quoted.identifier";	//quotes - identifier 
	/**
	 * Its text, "datequoted.identifier", differs from the line above it, so the two quoting names
	 * are separate settings.
	 */
	public final static String EXPORT_DIALOG_DATE_QUOTED_IDENTIFIER = "export.dialog.datequoted.identifier";	//quotes - identifier
	/**
	 * The date and time names use an underscore inside one segment, "date_time", rather than a
	 * dot. That character is part of the name.
	 */
	public final static String EXPORT_DIALOG_DATE_TIME = "export.dialog.date_time";	//date_time
	public final static String EXPORT_DIALOG_DATE = "export.dialog.date";	//date
	public final static String EXPORT_DIALOG_TIME = "export.dialog.time";	//time
	public final static String EXPORT_DIALOG_INCLUDE_CREATE = "export.dialog.include.create";	//include create statement
	public final static String EXPORT_DIALOG_INCLUDE_COLUMNS = "export.dialog.include.columns";	//include column name
	public final static String EXPORT_DIALOG_SET_NULL_TEXT = "export.dialog.set.null.text";	//set null text
	/**
	 * Three identity-insert names exist, one each for export, import and the script generator
	 * ("scriptGenerator.identity.insert"). All three are separate settings.
	 */
	public final static String EXPORT_DIALOG_IDENTITY_INSERT = "export.dialog.identity.insert";

	/**
	 * The import dialog names share "import.dialog.". The trailing comments after each line mirror
	 * the export group above.
	 */
	public final static String IMPORT_DIALOG_RESULTSLASTDIRECTORY = "import.dialog.lastDirectory";	//directory
	public final static String IMPORT_DIALOG_ENCODENAME = "import.dialog.encode";	//encode name
	public final static String IMPORT_DIALOG_PLATNAME = "import.dialog.platform";	//platform name
	public final static String IMPORT_DIALOG_STATEMENT_SEP = "import.dialog.statement.sep";	//statement delimiter
	public final static String IMPORT_DIALOG_FORMAT = "import.dialog.format";	//file format
	public final static String IMPORT_DIALOG_DELIMITER = "import.dialog.delimiter";	//delimiter
	public final static String IMPORT_DIALOG_QUOTED_IDENTIFIER = "import.dialog.quoted.identifier";	//quotes - identifier 
	/**
	 * Import's destination name is listed among the other fields rather than at the head of the
	 * group as export's is. Placement makes no difference to the name.
	 */
	public final static String IMPORT_DIALOG_DESTINATION = "import.dialog.destination";
	public final static String IMPORT_DIALOG_DECIMAL = "import.dialog.decimal";	//Decimal separator
	public final static String IMPORT_DIALOG_DATE_TIME = "import.dialog.date_time";	//date_time
	public final static String IMPORT_DIALOG_DATE = "import.dialog.date";	//date
	public final static String IMPORT_DIALOG_TIME = "import.dialog.time";	//time
	public final static String IMPORT_DIALOG_FIRST_ROW_COLUMNS = "import.dialog.first.row.columns";	//first row contain column name
	public final static String IMPORT_DIALOG_SET_NULL_TEXT = "import.dialog.set.null.text";	//set null text
	/**
	 * Last of the import dialog names, matching EXPORT_DIALOG_IDENTITY_INSERT's suffix under the
	 * import prefix.
	 */
	public final static String IMPORT_DIALOG_IDENTITY_INSERT = "import.dialog.identity.insert";

	/**
	 * The script generator names share "scriptGenerator." with a capital G, and most of their last
	 * segments are camelCase. One is written "NoOfFiles" with a leading capital, and all of them
	 * must be matched case for case.
	 */
	public static final String SCRIPTGEN_SELECTED_FILE = "scriptGenerator.selectedFile";
	public static final String SCRIPTGEN_ENCODENAME = "scriptGenerator.encodeName";
	public static final String SCRIPTGEN_PLATNAME = "scriptGenerator.platName";
	public static final String SCRIPTGEN_NOOFFILES = "scriptGenerator.NoOfFiles";
	public static final String SCRIPTGEN_QUOTEIDENTIFIER = "scriptGenerator.quoteidentifier";
	public static final String SCRIPTGEN_GENERATECREATE = "scriptGenerator.generateCreate";
	public static final String SCRIPTGEN_GENERATEDROP = "scriptGenerator.generateDrop";
	public static final String SCRIPTGEN_INCLUDEHEADER = "scriptGenerator.includeHeader";
	public static final String SCRIPTGEN_OVERWRITE = "scriptGenerator.overwrite";
	public static final String SCRIPTGEN_SCRIPTFULLTABLE = "scriptGenerator.scriptFullTable";
	public static final String SCRIPTGEN_INCLUDEINSERTS = "scriptGenerator.includeInserts";
	public static final String SCRIPTGEN_QUALIFYOBJECTS = "scriptGenerator.qualifyobjects";
	public static final String SCRIPTGEN_SORT_DEPENDENCIES = "scriptGenerator.sortDependencies";
	public static final String SCRIPTGEN_INCLUDE_BLANK = "scriptGenerator.includeBlank";
	/**
	 * This name does not use the "scriptGenerator." prefix. Its text is
	 * "scripts.statementseparator", the prefix the SCRIPTING names further down use, so a search
	 * by prefix finds it in that group.
	 */
	public static final String SCRIPTGEN_STATEMENT_SEP = "scripts.statementseparator";
	public static final String SCRIPTGEN_IDENTITY_INSERT = "scriptGenerator.identity.insert";
	public static final String SCRIPTGEN_INCLUDE_PERMISSIONS = "scriptGenerator.includePermissions";
	public static final String SCRIPTGEN_INCLUDE_STORAGE = "scriptGenerator.includeStorage";
	public static final String SCRIPTGEN_USE_SPECIFIC_PROC_NAMES = "scriptGenerator.usespecificprocnames";
	/**
	 * Its text is "scriptGenerator.useconditionaldrop". SCRIPTING_USE_CONDITIONAL_DROP further
	 * down is "scripts.useconditionaldrop", so the two are distinct settings despite the similar
	 * Java names.
	 */
	public static final String SCRIPTGEN_USE_CONDITIONAL_DROP = "scriptGenerator.useconditionaldrop";
	
	/**
	 * The save-results names share "saveResults.". The first two use camelCase ("encodeName",
	 * "platName") and the rest are all lower case.
	 */
	public static final String SAVERESULTS_ENCODENAME = "saveResults.encodeName";
	public static final String SAVERESULTS_PLATNAME = "saveResults.platName";
	public static final String SAVERESULTS_INCLUDE_SQLSTMT = "saveResults.includesqlstmt";
	public static final String SAVERESULTS_INCLUDE_CHART = "saveResults.includechart";
	public static final String SAVERESULTS_INCLUDE_CREATESTMT = "saveResults.includecreatestmt";
	public static final String SAVERESULTS_RESULTSTYPE = "saveResults.resultstype";
	public static final String SAVERESULTS_DATAFORMAT = "saveResults.dataformat";
	public static final String SAVERESULTS_DELIMITER = "saveResults.delimiter";
	public static final String SAVERESULTS_QUOTEIDENTIFIER = "saveResults.quoteidentifier";
	public static final String SAVERESULTS_INCLUDE_COLUMNS = "saveResults.includecolumns";
	public static final String SAVERESULTS_INCLUDE_ROWCOUNT = "saveResults.includerowcount";
	/**
	 * The last save-results name, "setnulltonull", is all lower case like most of the group.
	 */
	public static final String SAVERESULTS_SETNULLTONULL = "saveResults.setnulltonull";

	/**
	 * The print dialog names share "printDialog.". The four margin names use camelCase
	 * ("marginLeft" and so on); the later names are lower case.
	 */
	public static final String PRINT_PAPER_SIZE = "printDialog.paperSize";
	public static final String PRINT_MARGIN_LEFT = "printDialog.marginLeft";
	public static final String PRINT_MARGIN_RIGHT = "printDialog.marginRight";
	public static final String PRINT_MARGIN_TOP = "printDialog.marginTop";
	public static final String PRINT_MARGIN_BOTTOM = "printDialog.marginBottom";
	public static final String PRINT_ORIENTATION = "printDialog.orientation";
	/**
	 * The page, date and time include switches each get their own name under "printDialog.".
	 */
	public static final String PRINT_FIT_PAPER_WIDTH = "printDialog.fitpaperwidth";
	public static final String PRINT_INCLUDE_PAGE = "printDialog.includepage";
	public static final String PRINT_INCLUDE_DATE = "printDialog.includedate";
	public static final String PRINT_INCLUDE_TIME = "printDialog.includetime";
	/**
	 * The font is split into three separate names, name, size and style, rather than stored as one
	 * value.
	 */
	public static final String PRINT_FONT_NAME = "printDialog.fontname";
	public static final String PRINT_FONT_SIZE = "printDialog.fontsize";
	public static final String PRINT_FONT_STYLE = "printDialog.fontstyle";
	
	/**
	 * The Oracle explain names share "explain.oracle.": the schema and table name of the explain
	 * table, a dynamic-name switch, create and drop switches, and a commit warning.
	 */
	public static final String EXPLAIN_ORACLE_TABLESCHEMA = "explain.oracle.tableschema";
	public static final String EXPLAIN_ORACLE_TABLENAME = "explain.oracle.tablename";
	public static final String EXPLAIN_ORACLE_TABLENAMEDYNAMIC = "explain.oracle.tablenamedynamic";
	public static final String EXPLAIN_ORACLE_CREATEEXPLAINTABLE = "explain.oracle.createexplaintable";
	public static final String EXPLAIN_ORACLE_DROPEXPLAINTABLE = "explain.oracle.dropexplaintable";
	public static final String EXPLAIN_ORACLE_COMMIT_WARNING = "explain.oracle.commitwarning";

	/**
	 * DB2 has only the create and drop pair under "explain.db2.".
	 */
	public final static String EXPLAIN_DB2_CREATEEXPLAINTABLE = "explain.db2.createexplaintable";
	public final static String EXPLAIN_DB2_DROPEXPLAINTABLE = "explain.db2.dropexplaintable";

	/**
	 * The critical-item names join item kind and database as "explain.<kind>.<database>". Oracle
	 * has node and operation names only; DB2 and "mssql" each have path, node and operation.
	 */
	public final static String EXPLAIN_CRITICAL_NODE_ORACLE = "explain.criticalnode.oracle";
	public final static String EXPLAIN_CRITICAL_OPER_ORACLE = "explain.criticaloper.oracle";
	public final static String EXPLAIN_CRITICAL_PATH_DB2 = "explain.criticalpath.db2";
	public final static String EXPLAIN_CRITICAL_NODE_DB2 = "explain.criticalnode.db2";
	public final static String EXPLAIN_CRITICAL_OPER_DB2 = "explain.criticaloper.db2";
	public final static String EXPLAIN_CRITICAL_PATH_MSSQL = "explain.criticalpath.mssql";
	public final static String EXPLAIN_CRITICAL_NODE_MSSQL = "explain.criticalnode.mssql";
	public final static String EXPLAIN_CRITICAL_OPER_MSSQL = "explain.criticaloper.mssql";
	
	/**
	 * The column-order names cover four databases under "explain.columnorder.", including
	 * "sybase", which has no critical-item names above.
	 */
	public final static String EXPLAIN_COLUMNORDER_ORACLE = "explain.columnorder.oracle";
	public final static String EXPLAIN_COLUMNORDER_DB2 = "explain.columnorder.db2";
	public final static String EXPLAIN_COLUMNORDER_MSSQL = "explain.columnorder.mssql";
	public final static String EXPLAIN_COLUMNORDER_SYBASE = "explain.columnorder.sybase";

	/**
	 * The critical-path color pair uses the short segments "bgcolor" and "fgcolor" and has no
	 * database part.
	 */
	public final static String EXPLAIN_CRITICAL_PATH_BGCOLOR = "explain.criticalpath.bgcolor";
	public final static String EXPLAIN_CRITICAL_PATH_FGCOLOR = "explain.criticalpath.fgcolor";
	
	/**
	 * The critical-node colors come in three ranks, "1st", "2nd" and "3rd", each with a background
	 * and foreground name, for six names in all.
	 */
	public final static String EXPLAIN_CRITICAL_NODE_1ST_BGCOLOR = "explain.criticalnode.1st.bgcolor";
	public final static String EXPLAIN_CRITICAL_NODE_1ST_FGCOLOR = "explain.criticalnode.1st.fgcolor";
	public final static String EXPLAIN_CRITICAL_NODE_2ND_BGCOLOR = "explain.criticalnode.2nd.bgcolor";
	public final static String EXPLAIN_CRITICAL_NODE_2ND_FGCOLOR = "explain.criticalnode.2nd.fgcolor";
	public final static String EXPLAIN_CRITICAL_NODE_3RD_BGCOLOR = "explain.criticalnode.3rd.bgcolor";
	public final static String EXPLAIN_CRITICAL_NODE_3RD_FGCOLOR = "explain.criticalnode.3rd.fgcolor";

	/**
	 * The critical-operation colors repeat the same six-name pattern under
	 * "explain.criticaloper.".
	 */
	public final static String EXPLAIN_CRITICAL_OPER_1ST_BGCOLOR = "explain.criticaloper.1st.bgcolor";
	public final static String EXPLAIN_CRITICAL_OPER_1ST_FGCOLOR = "explain.criticaloper.1st.fgcolor";
	public final static String EXPLAIN_CRITICAL_OPER_2ND_BGCOLOR = "explain.criticaloper.2nd.bgcolor";
	public final static String EXPLAIN_CRITICAL_OPER_2ND_FGCOLOR = "explain.criticaloper.2nd.fgcolor";
	public final static String EXPLAIN_CRITICAL_OPER_3RD_BGCOLOR = "explain.criticaloper.3rd.bgcolor";
	public final static String EXPLAIN_CRITICAL_OPER_3RD_FGCOLOR = "explain.criticaloper.3rd.fgcolor";
	
	/**
	 * The formatting names share "beautify." and then a sub-area such as "lineBreak.",
	 * "uppercase.", "indent." or "alignment.". The line-break names use camelCase last segments
	 * such as "afterComma".
	 */
	public static final String BEAUTIFY_LINE_BREAK_AFTER_COMMA = "beautify.lineBreak.afterComma";
	public static final String BEAUTIFY_LINE_BREAK_BEFORE_COMMA = "beautify.lineBreak.beforeComma";
	public static final String BEAUTIFY_LINE_BREAK_AFTER_LOGICAL = "beautify.lineBreak.afterLogical";
	public static final String BEAUTIFY_LINE_BREAK_BEFORE_LOGICAL = "beautify.lineBreak.beforeLogical";
	public static final String BEAUTIFY_LINE_BREAK_AFTER_KEYWORD = "beautify.lineBreak.afterKeyword";
	public static final String BEAUTIFY_LINE_BREAK_FOR_CASE = "beautify.lineBreak.forCase";
	public static final String BEAUTIFY_LINE_BREAK_FOR_BRACKET = "beautify.lineBreak.forBracket";
	/**
	 * The wrap switch and the line length also sit under "beautify.lineBreak.", although their
	 * Java names drop the LINE_BREAK part.
	 */
	public static final String BEAUTIFY_WRAP_LINE = "beautify.lineBreak.wrapLine";
	public static final String BEAUTIFY_LINE_LENGTH = "beautify.lineBreak.lineLength";
	
	/**
	 * The two uppercase names are separate switches, "keyword" and "fullSQL". "fullSQL" keeps
	 * upper-case letters in its text.
	 */
	public static final String BEAUTIFY_UPPERCASE_KEYWORD = "beautify.uppercase.keyword";
	public static final String BEAUTIFY_UPPERCASE_FULL_SQL = "beautify.uppercase.fullSQL";
	
	/**
	 * The indent names hold a space count and a tab switch as separate settings.
	 */
	public static final String BEAUTIFY_INDENT_SPACES = "beautify.indent.spaces";
	public static final String BEAUTIFY_INDENT_USE_TAB = "beautify.indent.useTab";
	
	/**
	 * The alignment constants say ALIGNMENT_ON in Java, but their text drops "on":
	 * BEAUTIFY_ALIGNMENT_ON_JOIN is "beautify.alignment.join".
	 */
	public static final String BEAUTIFY_ALIGNMENT_ON_OPERATOR = "beautify.alignment.operator";
	public static final String BEAUTIFY_ALIGNMENT_ON_JOIN = "beautify.alignment.join";
	public static final String BEAUTIFY_ALIGNMENT_ON_CASE = "beautify.alignment.case";

	/**
	 * The show-options switch has its own "beautify.show." segment, apart from the formatting
	 * rules above.
	 */
	public static final String BEAUTIFY_SHOW_OPTIONS_DIALOG = "beautify.show.options.dialog";
	
	/**
	 * Two names under "search.": the engine and the site.
	 */
	public static final String SEARCH_ENGINE = "search.engine";
	public static final String SEARCH_SITE = "search.site";
	
	/**
	 * The DBA tool names follow "dbatools.<database>.<area>.<item>". Table names add "table."
	 * before the item, for example "dbatools.oracle.storage.table.tree". Each of the five database
	 * groups has its own copy, so the same item is a different setting per database.
	 */
	public static final String DBATOOLS_ORACLE_STORAGE_SIZEBYTES = "dbatools.oracle.storage.sizebytes";
	/**
	 * The Oracle rollback names pair an auto-refresh switch with a "refreshsec" interval, a size
	 * name and three table names.
	 */
	public static final String DBATOOLS_ORACLE_ROLLBACK_AUTO_REFRESH = "dbatools.oracle.rollback.autorefresh";
	public static final String DBATOOLS_ORACLE_ROLLBACK_REFRESH_SECONDS = "dbatools.oracle.rollback.refreshsec";
	public static final String DBATOOLS_ORACLE_ROLLBACK_SIZEBYTES = "dbatools.oracle.rollback.sizebytes";
	public static final String DBATOOLS_ORACLE_ROLLBACK_TABLE_ROLLBACK = "dbatools.oracle.rollback.table.rollback";
	public static final String DBATOOLS_ORACLE_ROLLBACK_TABLE_USER = "dbatools.oracle.rollback.table.user";
	public static final String DBATOOLS_ORACLE_ROLLBACK_TABLE_CURSOR = "dbatools.oracle.rollback.table.cursor";
	/**
	 * The log area has a size name and two table names, "redo" and "archive".
	 */
	public static final String DBATOOLS_ORACLE_LOG_SIZEBYTES = "dbatools.oracle.log.sizebytes";
	public static final String DBATOOLS_ORACLE_LOG_TABLE_REDO = "dbatools.oracle.log.table.redo";
	public static final String DBATOOLS_ORACLE_LOG_TABLE_ARCHIVE = "dbatools.oracle.log.table.archive";
	/**
	 * The session auto-refresh, refresh-seconds and group-by names come in the same trio in all
	 * five database groups.
	 */
	public static final String DBATOOLS_ORACLE_SESSION_AUTO_REFRESH = "dbatools.oracle.session.autorefresh";
	public static final String DBATOOLS_ORACLE_SESSION_REFRESH_SECONDS = "dbatools.oracle.session.refreshsec";
	public static final String DBATOOLS_ORACLE_SESSION_GROUPBY = "dbatools.oracle.session.groupby";
	/**
	 * Although its Java name lacks SESSION, the color status text sits under "session.", as it
	 * does in every database group.
	 */
	public static final String DBATOOLS_ORACLE_COLOR_STATUS = "dbatools.oracle.session.colorstatus";
	/**
	 * The SGA area has three filter names (statement, user, exec), the refresh pair, a size name
	 * and four table names.
	 */
	public static final String DBATOOLS_ORACLE_SGA_STMT_FILTER = "dbatools.oracle.sga.stmtfilter";
	public static final String DBATOOLS_ORACLE_SGA_USER_FILTER = "dbatools.oracle.sga.userfilter";
	public static final String DBATOOLS_ORACLE_SGA_EXEC_FILTER = "dbatools.oracle.sga.execfilter";
	public static final String DBATOOLS_ORACLE_SGA_AUTO_REFRESH = "dbatools.oracle.sga.autorefresh";
	public static final String DBATOOLS_ORACLE_SGA_REFRESH_SECONDS = "dbatools.oracle.sga.refreshsec";
	public static final String DBATOOLS_ORACLE_SGA_SIZEBYTES = "dbatools.oracle.sga.sizebytes";
	public static final String DBATOOLS_ORACLE_SGA_TABLE_SQL_AREA = "dbatools.oracle.sga.table.sqlarea";
	public static final String DBATOOLS_ORACLE_SGA_TABLE_LIB_CACHE = "dbatools.oracle.sga.table.libcache";
	public static final String DBATOOLS_ORACLE_SGA_TABLE_LIB_CACHE_STATS = "dbatools.oracle.sga.table.libcachestats";
	public static final String DBATOOLS_ORACLE_SGA_TABLE_SGA_STATS = "dbatools.oracle.sga.table.sgastats";
	/**
	 * The statistics area adds a filter value name next to the refresh pair and three table names:
	 * instance, wait and latch.
	 */
	public static final String DBATOOLS_ORACLE_STATISTICS_AUTO_REFRESH = "dbatools.oracle.statistics.autorefresh";
	public static final String DBATOOLS_ORACLE_STATISTICS_REFRESH_SECONDS = "dbatools.oracle.statistics.refreshsec";
	public static final String DBATOOLS_ORACLE_STATISTICS_STAT_FILTER_VALUE = "dbatools.oracle.statistics.statfiltervalue";
	public static final String DBATOOLS_ORACLE_STATISTICS_TABLE_INSTANCE = "dbatools.oracle.statistics.table.instance";
	public static final String DBATOOLS_ORACLE_STATISTICS_TABLE_WAIT = "dbatools.oracle.statistics.table.wait";
	public static final String DBATOOLS_ORACLE_STATISTICS_TABLE_LATCH = "dbatools.oracle.statistics.table.latch";
	/**
	 * The instance area holds table names only, seven for Oracle, ending with "job".
	 */
	public static final String DBATOOLS_ORACLE_INSTANCE_TABLE_GENERAL = "dbatools.oracle.instance.table.general";
	public static final String DBATOOLS_ORACLE_INSTANCE_TABLE_CONTROL_FILES = "dbatools.oracle.instance.table.controlfiles";
	public static final String DBATOOLS_ORACLE_INSTANCE_TABLE_CONTROL_FILE_STATS = "dbatools.oracle.instance.table.controlfilestats";
	public static final String DBATOOLS_ORACLE_INSTANCE_TABLE_INIT_PARAMETERS = "dbatools.oracle.instance.table.initparameters";
	public static final String DBATOOLS_ORACLE_INSTANCE_TABLE_HIDDEN_PARAMETERS = "dbatools.oracle.instance.table.hiddenparameters";
	public static final String DBATOOLS_ORACLE_INSTANCE_TABLE_NLS_PARAMETERS = "dbatools.oracle.instance.table.nlsparameters";
	public static final String DBATOOLS_ORACLE_INSTANCE_TABLE_JOB = "dbatools.oracle.instance.table.job";
	/**
	 * The security area's table names are tree, user, role and profile.
	 */
	public static final String DBATOOLS_ORACLE_SECURITY_TABLE_TREE = "dbatools.oracle.security.table.tree";
	public static final String DBATOOLS_ORACLE_SECURITY_TABLE_USER = "dbatools.oracle.security.table.user";
	public static final String DBATOOLS_ORACLE_SECURITY_TABLE_ROLE = "dbatools.oracle.security.table.role";
	public static final String DBATOOLS_ORACLE_SECURITY_TABLE_PROFILE = "dbatools.oracle.security.table.profile";
	/**
	 * The storage area's table names start with "tree" and end with the two stats tables.
	 */
	public static final String DBATOOLS_ORACLE_STORAGE_TABLE_TREE = "dbatools.oracle.storage.table.tree";
	public static final String DBATOOLS_ORACLE_STORAGE_TABLE_TABLESPACE = "dbatools.oracle.storage.table.tablespace";
	public static final String DBATOOLS_ORACLE_STORAGE_TABLE_DATAFILE = "dbatools.oracle.storage.table.datafile";
	public static final String DBATOOLS_ORACLE_STORAGE_TABLE_OBJECT_INDEX = "dbatools.oracle.storage.table.objectindex";
	public static final String DBATOOLS_ORACLE_STORAGE_TABLE_OBJECT_TABLE = "dbatools.oracle.storage.table.objecttable";
	public static final String DBATOOLS_ORACLE_STORAGE_TABLE_FRAGMENTATION = "dbatools.oracle.storage.table.fragmentation";
	public static final String DBATOOLS_ORACLE_STORAGE_TABLE_FILE_STATS = "dbatools.oracle.storage.table.filestats";
	public static final String DBATOOLS_ORACLE_STORAGE_TABLE_OBJECT_STATS = "dbatools.oracle.storage.table.objectstats";
	/**
	 * Nine session table names: session tree, detail, stats, parameters, session long ops, lock,
	 * lock system, long ops and cursor. The Sybase, DB2 and MySQL groups below repeat the same
	 * nine suffixes under their own database segment. "sessionlongops" and "longops" are two
	 * different names.
	 */
	public static final String DBATOOLS_ORACLE_SESSION_TABLE_SESSION_TREE = "dbatools.oracle.session.table.sessiontree";
	public static final String DBATOOLS_ORACLE_SESSION_TABLE_SESSION_DETAIL = "dbatools.oracle.session.table.sessiondetail";
	public static final String DBATOOLS_ORACLE_SESSION_TABLE_SESSION_STATS = "dbatools.oracle.session.table.sessionstats";
	public static final String DBATOOLS_ORACLE_SESSION_TABLE_SESSION_PARAMETERS = "dbatools.oracle.session.table.sessionparameters";
	public static final String DBATOOLS_ORACLE_SESSION_TABLE_SESSION_LONG_OPS = "dbatools.oracle.session.table.sessionlongops";
	public static final String DBATOOLS_ORACLE_SESSION_TABLE_LOCK = "dbatools.oracle.session.table.lock";
	public static final String DBATOOLS_ORACLE_SESSION_TABLE_LOCK_SYSTEM = "dbatools.oracle.session.table.locksystem";
	public static final String DBATOOLS_ORACLE_SESSION_TABLE_LONG_OPS = "dbatools.oracle.session.table.longops";
	public static final String DBATOOLS_ORACLE_SESSION_TABLE_CURSOR = "dbatools.oracle.session.table.cursor";

	/**
	 * The SQL Server group uses the segment "sqlserver". It starts with the storage size name and
	 * the session trio, as the Oracle group does.
	 */
	public static final String DBATOOLS_SQLSERVER_STORAGE_SIZEBYTES = "dbatools.sqlserver.storage.sizebytes";
	public static final String DBATOOLS_SQLSERVER_SESSION_AUTO_REFRESH = "dbatools.sqlserver.session.autorefresh";
	public static final String DBATOOLS_SQLSERVER_SESSION_REFRESH_SECONDS = "dbatools.sqlserver.session.refreshsec";
	public static final String DBATOOLS_SQLSERVER_SESSION_GROUPBY = "dbatools.sqlserver.session.groupby";
	public static final String DBATOOLS_SQLSERVER_COLOR_STATUS = "dbatools.sqlserver.session.colorstatus";
	/**
	 * The SQL Server instance area has three table names: summary, parameter and error log.
	 */
	public static final String DBATOOLS_SQLSERVER_INSTANCE_TABLE_SUMMARY = "dbatools.sqlserver.instance.table.summary";
	public static final String DBATOOLS_SQLSERVER_INSTANCE_TABLE_PARAMETER = "dbatools.sqlserver.instance.table.parameter";
	public static final String DBATOOLS_SQLSERVER_INSTANCE_TABLE_ERROR_LOG = "dbatools.sqlserver.instance.table.errorlog";
	/**
	 * The "errorlog.2k" name adds one more segment to "errorlog", so it is a separate setting, not
	 * a variant of the same value.
	 */
	public static final String DBATOOLS_SQLSERVER_INSTANCE_TABLE_ERROR_LOG_2K = "dbatools.sqlserver.instance.table.errorlog.2k";
	/**
	 * The security area splits server-level and database-level items: "serveruser", "serverrole",
	 * then database, user and role.
	 */
	public static final String DBATOOLS_SQLSERVER_SECURITY_TABLE_TREE = "dbatools.sqlserver.security.table.tree";
	public static final String DBATOOLS_SQLSERVER_SECURITY_TABLE_SERVER_USER = "dbatools.sqlserver.security.table.serveruser";
	public static final String DBATOOLS_SQLSERVER_SECURITY_TABLE_SERVER_ROLE = "dbatools.sqlserver.security.table.serverrole";
	public static final String DBATOOLS_SQLSERVER_SECURITY_TABLE_DATABASE = "dbatools.sqlserver.security.table.database";
	public static final String DBATOOLS_SQLSERVER_SECURITY_TABLE_USER = "dbatools.sqlserver.security.table.user";
	public static final String DBATOOLS_SQLSERVER_SECURITY_TABLE_ROLE = "dbatools.sqlserver.security.table.role";
	/**
	 * The SQL Server storage tables include two backup names, "backup" and "backupdetail", which
	 * no other database group has.
	 */
	public static final String DBATOOLS_SQLSERVER_STORAGE_TABLE_TREE = "dbatools.sqlserver.storage.table.tree";
	public static final String DBATOOLS_SQLSERVER_STORAGE_TABLE_DATABASE = "dbatools.sqlserver.storage.table.database";
	public static final String DBATOOLS_SQLSERVER_STORAGE_TABLE_DATABASE_FILE = "dbatools.sqlserver.storage.table.databasefile";
	public static final String DBATOOLS_SQLSERVER_STORAGE_TABLE_OBJECT_INDEX = "dbatools.sqlserver.storage.table.objectindex";
	public static final String DBATOOLS_SQLSERVER_STORAGE_TABLE_OBJECT_TABLE = "dbatools.sqlserver.storage.table.objecttable";
	public static final String DBATOOLS_SQLSERVER_STORAGE_TABLE_BACKUP = "dbatools.sqlserver.storage.table.backup";
	public static final String DBATOOLS_SQLSERVER_STORAGE_TABLE_BACKUP_DETAIL = "dbatools.sqlserver.storage.table.backupdetail";
	/**
	 * The nine session table names follow, with the same suffixes as the Oracle group.
	 */
	public static final String DBATOOLS_SQLSERVER_SESSION_TABLE_SESSION_TREE = "dbatools.sqlserver.session.table.sessiontree";
	public static final String DBATOOLS_SQLSERVER_SESSION_TABLE_SESSION_DETAIL = "dbatools.sqlserver.session.table.sessiondetail";
	public static final String DBATOOLS_SQLSERVER_SESSION_TABLE_SESSION_STATS = "dbatools.sqlserver.session.table.sessionstats";
	public static final String DBATOOLS_SQLSERVER_SESSION_TABLE_SESSION_PARAMETERS = "dbatools.sqlserver.session.table.sessionparameters";
	public static final String DBATOOLS_SQLSERVER_SESSION_TABLE_SESSION_LONG_OPS = "dbatools.sqlserver.session.table.sessionlongops";
	public static final String DBATOOLS_SQLSERVER_SESSION_TABLE_LOCK = "dbatools.sqlserver.session.table.lock";
	public static final String DBATOOLS_SQLSERVER_SESSION_TABLE_LOCK_SYSTEM = "dbatools.sqlserver.session.table.locksystem";
	public static final String DBATOOLS_SQLSERVER_SESSION_TABLE_LONG_OPS = "dbatools.sqlserver.session.table.longops";
	public static final String DBATOOLS_SQLSERVER_SESSION_TABLE_CURSOR = "dbatools.sqlserver.session.table.cursor";
	
	/**
	 * The server agent names insert "server.agent." between the database and "table.", so they are
	 * four segments deep before the item.
	 */
	public static final String DBATOOLS_SQLSERVER_SERVER_AGENT_TABLE_ALERT = "dbatools.sqlserver.server.agent.table.alert";
	public static final String DBATOOLS_SQLSERVER_SERVER_AGENT_TABLE_OPERATOR = "dbatools.sqlserver.server.agent.table.operator";
	public static final String DBATOOLS_SQLSERVER_SERVER_AGENT_TABLE_JOB = "dbatools.sqlserver.server.agent.table.job";

	/**
	 * The Sybase group uses "sybase" and opens with the same five shared names (storage size,
	 * session trio, color status) as the other groups.
	 */
	public static final String DBATOOLS_SYBASE_STORAGE_SIZEBYTES = "dbatools.sybase.storage.sizebytes";
	public static final String DBATOOLS_SYBASE_SESSION_AUTO_REFRESH = "dbatools.sybase.session.autorefresh";
	public static final String DBATOOLS_SYBASE_SESSION_REFRESH_SECONDS = "dbatools.sybase.session.refreshsec";
	public static final String DBATOOLS_SYBASE_SESSION_GROUPBY = "dbatools.sybase.session.groupby";
	public static final String DBATOOLS_SYBASE_COLOR_STATUS = "dbatools.sybase.session.colorstatus";
	public static final String DBATOOLS_SYBASE_INSTANCE_TABLE_SUMMARY = "dbatools.sybase.instance.table.summary";
	public static final String DBATOOLS_SYBASE_INSTANCE_TABLE_PARAMETER = "dbatools.sybase.instance.table.parameter";
	public static final String DBATOOLS_SYBASE_SECURITY_TABLE_TREE = "dbatools.sybase.security.table.tree";
	public static final String DBATOOLS_SYBASE_SECURITY_TABLE_SERVER_USER = "dbatools.sybase.security.table.serveruser";
	public static final String DBATOOLS_SYBASE_SECURITY_TABLE_SERVER_ROLE = "dbatools.sybase.security.table.serverrole";
	public static final String DBATOOLS_SYBASE_SECURITY_TABLE_DATABASE = "dbatools.sybase.security.table.database";
	public static final String DBATOOLS_SYBASE_SECURITY_TABLE_USER = "dbatools.sybase.security.table.user";
	public static final String DBATOOLS_SYBASE_SECURITY_TABLE_ROLE = "dbatools.sybase.security.table.role";
	/**
	 * Sybase security has a "group" table name that no other database group defines.
	 */
	public static final String DBATOOLS_SYBASE_SECURITY_TABLE_GROUP = "dbatools.sybase.security.table.group";
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_TREE = "dbatools.sybase.storage.table.tree";
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_DATABASE = "dbatools.sybase.storage.table.database";
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_DATABASE_FILE = "dbatools.sybase.storage.table.databasefile";
	/**
	 * Sybase storage adds device, segment usage, object space usage, dump device and cache table
	 * names.
	 */
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_DATABASE_DEVICE = "dbatools.sybase.storage.table.databasedevice";
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_SEGMENT_USAGE = "dbatools.sybase.storage.table.segmentusage";
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_OBJECT_SPACE_USAGE = "dbatools.sybase.storage.table.objectspaceusage";
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_OBJECT_INDEX = "dbatools.sybase.storage.table.objectindex";
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_OBJECT_TABLE = "dbatools.sybase.storage.table.objecttable";
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_DUMP_DEVICE = "dbatools.sybase.storage.table.dumpdevice";
	public static final String DBATOOLS_SYBASE_STORAGE_TABLE_CACHE = "dbatools.sybase.storage.table.cache";
	/**
	 * The nine shared session table names follow under "dbatools.sybase.session.table.".
	 */
	public static final String DBATOOLS_SYBASE_SESSION_TABLE_SESSION_TREE = "dbatools.sybase.session.table.sessiontree";
	public static final String DBATOOLS_SYBASE_SESSION_TABLE_SESSION_DETAIL = "dbatools.sybase.session.table.sessiondetail";
	public static final String DBATOOLS_SYBASE_SESSION_TABLE_SESSION_STATS = "dbatools.sybase.session.table.sessionstats";
	public static final String DBATOOLS_SYBASE_SESSION_TABLE_SESSION_PARAMETERS = "dbatools.sybase.session.table.sessionparameters";
	public static final String DBATOOLS_SYBASE_SESSION_TABLE_SESSION_LONG_OPS = "dbatools.sybase.session.table.sessionlongops";
	public static final String DBATOOLS_SYBASE_SESSION_TABLE_LOCK = "dbatools.sybase.session.table.lock";
	public static final String DBATOOLS_SYBASE_SESSION_TABLE_LOCK_SYSTEM = "dbatools.sybase.session.table.locksystem";
	public static final String DBATOOLS_SYBASE_SESSION_TABLE_LONG_OPS = "dbatools.sybase.session.table.longops";
	public static final String DBATOOLS_SYBASE_SESSION_TABLE_CURSOR = "dbatools.sybase.session.table.cursor";

	/**
	 * The DB2 group lists the session trio before the storage size name. The set of names matches
	 * the other groups; only the order differs, and order has no effect.
	 */
	public static final String DBATOOLS_DB2_SESSION_AUTO_REFRESH = "dbatools.db2.session.autorefresh";
	public static final String DBATOOLS_DB2_SESSION_REFRESH_SECONDS = "dbatools.db2.session.refreshsec";
	public static final String DBATOOLS_DB2_SESSION_GROUPBY = "dbatools.db2.session.groupby";
	public static final String DBATOOLS_DB2_STORAGE_SIZEBYTES = "dbatools.db2.storage.sizebytes";
	public static final String DBATOOLS_DB2_COLOR_STATUS = "dbatools.db2.session.colorstatus";
	public static final String DBATOOLS_DB2_INSTANCE_TABLE_SUMMARY = "dbatools.db2.instance.table.summary";
	/**
	 * DB2's instance area has three separate parameter tables: registry, database and database
	 * manager.
	 */
	public static final String DBATOOLS_DB2_INSTANCE_TABLE_REGISTRY_PARAMETER = "dbatools.db2.instance.table.registryparameter";
	public static final String DBATOOLS_DB2_INSTANCE_TABLE_DATABASE_PARAMETER = "dbatools.db2.instance.table.databaseparameter";
	public static final String DBATOOLS_DB2_INSTANCE_TABLE_DATABASE_MANAGER_PARAMETER = "dbatools.db2.instance.table.databasemanagerparameter";
	public static final String DBATOOLS_DB2_SECURITY_TABLE_TREE = "dbatools.db2.security.table.tree";
	public static final String DBATOOLS_DB2_SECURITY_TABLE_USER = "dbatools.db2.security.table.user";
	/**
	 * The schema and tablespace tables nest one level deeper, for example
	 * "dbatools.db2.security.table.user.schema". They are distinct from the plain user and role
	 * table names.
	 */
	public static final String DBATOOLS_DB2_SECURITY_TABLE_USER_SCHEMA = "dbatools.db2.security.table.user.schema";
	public static final String DBATOOLS_DB2_SECURITY_TABLE_USER_TABLESPACE = "dbatools.db2.security.table.user.tablespace";
	public static final String DBATOOLS_DB2_SECURITY_TABLE_ROLE = "dbatools.db2.security.table.role";
	public static final String DBATOOLS_DB2_SECURITY_TABLE_ROLE_SCHEMA = "dbatools.db2.security.table.role.schema";
	public static final String DBATOOLS_DB2_SECURITY_TABLE_ROLE_TABLESPACE = "dbatools.db2.security.table.role.tablespace";
	public static final String DBATOOLS_DB2_STORAGE_TABLE_TREE = "dbatools.db2.storage.table.tree";
	public static final String DBATOOLS_DB2_STORAGE_TABLE_TABLESPACE = "dbatools.db2.storage.table.tablespace";
	/**
	 * DB2 storage has a "bufferpool" table name that no other database group defines.
	 */
	public static final String DBATOOLS_DB2_STORAGE_TABLE_BUFFER_POOL = "dbatools.db2.storage.table.bufferpool";
	public static final String DBATOOLS_DB2_STORAGE_TABLE_OBJECT_INDEX = "dbatools.db2.storage.table.objectindex";
	public static final String DBATOOLS_DB2_STORAGE_TABLE_OBJECT_TABLE = "dbatools.db2.storage.table.objecttable";
	public static final String DBATOOLS_DB2_STORAGE_TABLE_DATAFILE = "dbatools.db2.storage.table.datafile";
	/**
	 * The nine shared session table names close the DB2 group.
	 */
	public static final String DBATOOLS_DB2_SESSION_TABLE_SESSION_TREE = "dbatools.db2.session.table.sessiontree";
	public static final String DBATOOLS_DB2_SESSION_TABLE_SESSION_DETAIL = "dbatools.db2.session.table.sessiondetail";
	public static final String DBATOOLS_DB2_SESSION_TABLE_SESSION_STATS = "dbatools.db2.session.table.sessionstats";
	public static final String DBATOOLS_DB2_SESSION_TABLE_SESSION_PARAMETERS = "dbatools.db2.session.table.sessionparameters";
	public static final String DBATOOLS_DB2_SESSION_TABLE_SESSION_LONG_OPS = "dbatools.db2.session.table.sessionlongops";
	public static final String DBATOOLS_DB2_SESSION_TABLE_LOCK = "dbatools.db2.session.table.lock";
	public static final String DBATOOLS_DB2_SESSION_TABLE_LOCK_SYSTEM = "dbatools.db2.session.table.locksystem";
	public static final String DBATOOLS_DB2_SESSION_TABLE_LONG_OPS = "dbatools.db2.session.table.longops";
	public static final String DBATOOLS_DB2_SESSION_TABLE_CURSOR = "dbatools.db2.session.table.cursor";

	/**
	 * The MySQL group uses "mysql" and opens with the same five shared names as the other groups.
	 */
	public static final String DBATOOLS_MYSQL_SESSION_AUTO_REFRESH = "dbatools.mysql.session.autorefresh";
	public static final String DBATOOLS_MYSQL_SESSION_REFRESH_SECONDS = "dbatools.mysql.session.refreshsec";
	public static final String DBATOOLS_MYSQL_SESSION_GROUPBY = "dbatools.mysql.session.groupby";
	public static final String DBATOOLS_MYSQL_STORAGE_SIZEBYTES = "dbatools.mysql.storage.sizebytes";
	public static final String DBATOOLS_MYSQL_COLOR_STATUS = "dbatools.mysql.session.colorstatus";
	/**
	 * The variable type name has no "table." segment, so it is a plain setting inside the instance
	 * area rather than a table name.
	 */
	public static final String DBATOOLS_MYSQL_VARIABLE_TYPE = "dbatools.mysql.instance.variabletype";
	public static final String DBATOOLS_MYSQL_INSTANCE_TABLE_VARIABLE = "dbatools.mysql.instance.table.variable";
	public static final String DBATOOLS_MYSQL_INSTANCE_TABLE_STATUS = "dbatools.mysql.instance.table.status";
	public static final String DBATOOLS_MYSQL_INSTANCE_TABLE_CHARSET = "dbatools.mysql.instance.table.charset";
	public static final String DBATOOLS_MYSQL_INSTANCE_TABLE_COLLATION = "dbatools.mysql.instance.table.collation";
	public static final String DBATOOLS_MYSQL_INSTANCE_TABLE_PLUGIN = "dbatools.mysql.instance.table.plugin";
	public static final String DBATOOLS_MYSQL_SECURITY_TABLE_TREE = "dbatools.mysql.security.table.tree";
	public static final String DBATOOLS_MYSQL_STORAGE_TABLE_TREE = "dbatools.mysql.storage.table.tree";
	public static final String DBATOOLS_MYSQL_STORAGE_TABLE_DATABASE = "dbatools.mysql.storage.table.database";
	/**
	 * Three storage tables have twins whose text ends in ".v4" (database, engine, table status).
	 * Each twin is its own setting.
	 */
	public static final String DBATOOLS_MYSQL_STORAGE_TABLE_DATABASE_VERSION_4 = "dbatools.mysql.storage.table.database.v4";
	public static final String DBATOOLS_MYSQL_STORAGE_TABLE_ENGINE = "dbatools.mysql.storage.table.engine";
	public static final String DBATOOLS_MYSQL_STORAGE_TABLE_ENGINE_VERSION_4 = "dbatools.mysql.storage.table.engine.v4";
	public static final String DBATOOLS_MYSQL_STORAGE_TABLE_MUTEX = "dbatools.mysql.storage.table.mutex";
	public static final String DBATOOLS_MYSQL_STORAGE_TABLE_OPEN_TABLE = "dbatools.mysql.storage.table.opentable";
	public static final String DBATOOLS_MYSQL_STORAGE_TABLE_TABLE_STATUS = "dbatools.mysql.storage.table.tablestatus";
	public static final String DBATOOLS_MYSQL_STORAGE_TABLE_TABLE_STATUS_VERSION_4 = "dbatools.mysql.storage.table.tablestatus.v4";
	/**
	 * The nine shared session table names close the MySQL group.
	 */
	public static final String DBATOOLS_MYSQL_SESSION_TABLE_SESSION_TREE = "dbatools.mysql.session.table.sessiontree";
	public static final String DBATOOLS_MYSQL_SESSION_TABLE_SESSION_DETAIL = "dbatools.mysql.session.table.sessiondetail";
	public static final String DBATOOLS_MYSQL_SESSION_TABLE_SESSION_STATS = "dbatools.mysql.session.table.sessionstats";
	public static final String DBATOOLS_MYSQL_SESSION_TABLE_SESSION_PARAMETERS = "dbatools.mysql.session.table.sessionparameters";
	public static final String DBATOOLS_MYSQL_SESSION_TABLE_SESSION_LONG_OPS = "dbatools.mysql.session.table.sessionlongops";
	public static final String DBATOOLS_MYSQL_SESSION_TABLE_LOCK = "dbatools.mysql.session.table.lock";
	public static final String DBATOOLS_MYSQL_SESSION_TABLE_LOCK_SYSTEM = "dbatools.mysql.session.table.locksystem";
	public static final String DBATOOLS_MYSQL_SESSION_TABLE_LONG_OPS = "dbatools.mysql.session.table.longops";
	public static final String DBATOOLS_MYSQL_SESSION_TABLE_CURSOR = "dbatools.mysql.session.table.cursor";

	/**
	 * The permission names follow "permission.<environment>.<item>", with environment prod, dev or
	 * test. Each environment has the same 16 items, so granting an item in one environment does
	 * not touch the same item in the others.
	 */
	public static final String PERMISSION_PROD_QUERYANALYZER_SELECT = "permission.prod.queryanalyzerselect";
	public static final String PERMISSION_PROD_QUERYANALYZER_INSERT = "permission.prod.queryanalyzerinsert";
	public static final String PERMISSION_PROD_QUERYANALYZER_UPDATE = "permission.prod.queryanalyzerupdate";
	public static final String PERMISSION_PROD_QUERYANALYZER_DELETE = "permission.prod.queryanalyzerdelete";
	public static final String PERMISSION_PROD_QUERYANALYZER_TRUNCATE = "permission.prod.queryanalyzertruncate";
	public static final String PERMISSION_PROD_QUERYANALYZER_DDL = "permission.prod.queryanalyzerddl";
	public static final String PERMISSION_PROD_QUERYANALYZER_ALLOTHERSQL = "permission.prod.queryanalyzerallothersql";
	public static final String PERMISSION_PROD_VISUALEDITING_CREATE = "permission.prod.visualeditingcreate";
	public static final String PERMISSION_PROD_VISUALEDITING_ALTER = "permission.prod.visualeditingalter";
	public static final String PERMISSION_PROD_VISUALEDITING_DROP = "permission.prod.visualeditingdrop";
	public static final String PERMISSION_PROD_VISUALEDITING_PROPS = "permission.prod.visualeditingprops";
	/**
	 * The Java name says OPENWINDOW but the text ends in "tabledataeditorwindow", without "open".
	 * This holds in all three environments.
	 */
	public static final String PERMISSION_PROD_TABLEDATAEDITOR_OPENWINDOW = "permission.prod.tabledataeditorwindow";
	public static final String PERMISSION_PROD_TABLEDATAEDITOR_INSERT = "permission.prod.tabledataeditorinsert";
	public static final String PERMISSION_PROD_TABLEDATAEDITOR_UPDATE = "permission.prod.tabledataeditorupdate";
	public static final String PERMISSION_PROD_TABLEDATAEDITOR_DELETE = "permission.prod.tabledataeditordelete";
	/**
	 * The last item of each environment block is the primary-key change switch, "allowpkmod".
	 */
	public static final String PERMISSION_PROD_ALLOW_PK_MOD = "permission.prod.allowpkmod";
	/**
	 * The dev block repeats the prod items in the same order under "permission.dev.".
	 */
	public static final String PERMISSION_DEV_QUERYANALYZER_SELECT = "permission.dev.queryanalyzerselect";
	public static final String PERMISSION_DEV_QUERYANALYZER_INSERT = "permission.dev.queryanalyzerinsert";
	public static final String PERMISSION_DEV_QUERYANALYZER_UPDATE = "permission.dev.queryanalyzerupdate";
	public static final String PERMISSION_DEV_QUERYANALYZER_DELETE = "permission.dev.queryanalyzerdelete";
	public static final String PERMISSION_DEV_QUERYANALYZER_TRUNCATE = "permission.dev.queryanalyzertruncate";
	public static final String PERMISSION_DEV_QUERYANALYZER_DDL = "permission.dev.queryanalyzerddl";
	public static final String PERMISSION_DEV_QUERYANALYZER_ALLOTHERSQL = "permission.dev.queryanalyzerallothersql";
	public static final String PERMISSION_DEV_VISUALEDITING_CREATE = "permission.dev.visualeditingcreate";
	public static final String PERMISSION_DEV_VISUALEDITING_ALTER = "permission.dev.visualeditingalter";
	public static final String PERMISSION_DEV_VISUALEDITING_DROP = "permission.dev.visualeditingdrop";
	public static final String PERMISSION_DEV_VISUALEDITING_PROPS = "permission.dev.visualeditingprops";
	public static final String PERMISSION_DEV_TABLEDATAEDITOR_OPENWINDOW = "permission.dev.tabledataeditorwindow";
	public static final String PERMISSION_DEV_TABLEDATAEDITOR_INSERT = "permission.dev.tabledataeditorinsert";
	public static final String PERMISSION_DEV_TABLEDATAEDITOR_UPDATE = "permission.dev.tabledataeditorupdate";
	public static final String PERMISSION_DEV_TABLEDATAEDITOR_DELETE = "permission.dev.tabledataeditordelete";
	public static final String PERMISSION_DEV_ALLOW_PK_MOD = "permission.dev.allowpkmod";
	/**
	 * The test block repeats the same 16 items under "permission.test.".
	 */
	public static final String PERMISSION_TEST_QUERYANALYZER_SELECT = "permission.test.queryanalyzerselect";
	public static final String PERMISSION_TEST_QUERYANALYZER_INSERT = "permission.test.queryanalyzerinsert";
	public static final String PERMISSION_TEST_QUERYANALYZER_UPDATE = "permission.test.queryanalyzerupdate";
	public static final String PERMISSION_TEST_QUERYANALYZER_DELETE = "permission.test.queryanalyzerdelete";
	public static final String PERMISSION_TEST_QUERYANALYZER_TRUNCATE = "permission.test.queryanalyzertruncate";
	public static final String PERMISSION_TEST_QUERYANALYZER_DDL = "permission.test.queryanalyzerddl";
	public static final String PERMISSION_TEST_QUERYANALYZER_ALLOTHERSQL = "permission.test.queryanalyzerallothersql";
	public static final String PERMISSION_TEST_VISUALEDITING_CREATE = "permission.test.visualeditingcreate";
	public static final String PERMISSION_TEST_VISUALEDITING_ALTER = "permission.test.visualeditingalter";
	public static final String PERMISSION_TEST_VISUALEDITING_DROP = "permission.test.visualeditingdrop";
	public static final String PERMISSION_TEST_VISUALEDITING_PROPS = "permission.test.visualeditingprops";
	public static final String PERMISSION_TEST_TABLEDATAEDITOR_OPENWINDOW = "permission.test.tabledataeditorwindow";
	public static final String PERMISSION_TEST_TABLEDATAEDITOR_INSERT = "permission.test.tabledataeditorinsert";
	public static final String PERMISSION_TEST_TABLEDATAEDITOR_UPDATE = "permission.test.tabledataeditorupdate";
	public static final String PERMISSION_TEST_TABLEDATAEDITOR_DELETE = "permission.test.tabledataeditordelete";
	public static final String PERMISSION_TEST_ALLOW_PK_MOD = "permission.test.allowpkmod";

	/**
	 * Five pane names under "querybuilder.pane.": diagram, column, SQL, result and index preview.
	 * The last one has an extra "index." segment.
	 */
	public static final String QUERYBUILDER_PANE_DIAGRAM = "querybuilder.pane.diagram";
	public static final String QUERYBUILDER_PANE_COLUMN = "querybuilder.pane.column";
	public static final String QUERYBUILDER_PANE_SQL = "querybuilder.pane.sql";
	public static final String QUERYBUILDER_PANE_RESULT = "querybuilder.pane.result";
	public static final String QUERYBUILDER_PANE_INDEX_PREVIEW = "querybuilder.pane.index.preview";

	/**
	 * The query builder display and behavior names share "querybuilder.". The three "show." names
	 * nest one level deeper than the rest.
	 */
	public static final String QUERYBUILDER_SHOW_DATATYPE = "querybuilder.show.datatype";
	public static final String QUERYBUILDER_SHOW_INDEX = "querybuilder.show.index";
	public static final String QUERYBUILDER_SHOW_TABLE_SHORTCUT = "querybuilder.show.table.shortcut";
	public static final String QUERYBUILDER_NOVICE_MODE = "querybuilder.novice.mode";
	public static final String QUERYBUILDER_LIMIT_USER_SCHEMA = "querybuilder.limituserschema";
	public static final String QUERYBUILDER_COLUMN_SELECTION = "querybuilder.columnselection";
	public static final String QUERYBUILDER_QUOTE_IDENTIFIERS = "querybuilder.quoteidentifiers";
	public static final String QUERYBUILDER_QUALIFY_TABLES = "querybuilder.qualifytables";
	/**
	 * "dbqualifytables" and "qualifytables" are separate switches; one name is not an extension of
	 * the other.
	 */
	public static final String QUERYBUILDER_DB_QUALIFY_TABLES = "querybuilder.dbqualifytables";
	public static final String QUERYBUILDER_AUTOJOIN = "querybuilder.autojoin";

	/**
	 * The history names all start with "sqlhistory.", including the archive names whose Java names
	 * begin SQL_ARCHIVE. For example, SQL_ARCHIVE_MAX_ENTRIES is "sqlhistory.maxArchiveEntries".
	 */
	public static final String SQL_HISTORY_MAX_ENTRIES = "sqlhistory.maxEntries";
	public static final String SQL_ARCHIVE_MAX_ENTRIES = "sqlhistory.maxArchiveEntries";
	public static final String SQL_HISTORY_MAX_STATEMENTS_PER_ENTRY = "sqlhistory.maxStatementsPerEntry";
	public static final String SQL_HISTORY_ARCHIVE_ENABLE = "sqlhistory.archiveenable";
	public static final String SQL_HISTORY_DIRECTORY = "sqlhistory.directory";
	public static final String SQL_HISTORY_ARCHIVE_DIRECTORY = "sqlhistory.archivedirectory";
	/**
	 * The two frame names end in "historyframe" and "archiveframe", though their Java names say
	 * PROPERTIES.
	 */
	public static final String SQL_HISTORY_PROPERTIES = "sqlhistory.historyframe";
	public static final String SQL_ARCHIVE_PROPERTIES = "sqlhistory.archiveframe";
	public static final String SQL_HISTORY_VISUAL_EDITING = "sqlhistory.visualEditing";
	/**
	 * The archive size and trim-period names add two more segments, "archive.max." and
	 * "archive.trim.". This class gives no unit for either value.
	 */
	public static final String SQL_ARCHIVE_MAX_SIZE = "sqlhistory.archive.max.size";
	public static final String SQL_ARCHIVE_TRIM_PERIOD = "sqlhistory.archive.trim.period";
	
	/**
	 * These two query builder names carry the same "querybuilder." prefix as the group above, even
	 * though they are listed separately.
	 */
	public static final String QUERYBUILDER_SHOW_ADD_DIALOG_AT_STARTUP = "querybuilder.showadddialogatstartup";
	public static final String QUERYBUILDER_SHORTCUT_PERSIST_MODE = "querybuilder.shortcutpersistmode";
	
	/**
	 * The scripting names share "scripts." with SCRIPTGEN_STATEMENT_SEP and the folder filters
	 * further down. The Java name SCRIPTING_DROP_CREATE maps to "scripts.dropncreate".
	 */
	public static final String SCRIPTING_DROP_CREATE = "scripts.dropncreate";
	public static final String SCRIPTING_CREATE_INCLUDE_PERMMISIONS = "scripts.createincludesperms";

	/**
	 * The Java name says AUTO_FORMAT_SELECT but the text is only "scripts.autoformat".
	 */
	public static final String SCRIPTING_AUTO_FORMAT_SELECT = "scripts.autoformat";
	public static final String SCRIPTING_USE_CONDITIONAL_DROP = "scripts.useconditionaldrop";
	
	/**
	 * The execution monitor names share "execmonitor.": warning, kill and snooze times. This class
	 * gives no unit for these times.
	 */
	public static final String EXECMON_WARNING_TIME = "execmonitor.warningtime";
	public static final String EXECMON_KILL_TIME = "execmonitor.killtime";
	public static final String EXECMON_SNOOZE_TIME = "execmonitor.snoozetime";
	/**
	 * The table-editor switch also sits under "execmonitor.", even though its Java name starts
	 * with ENABLE.
	 */
	public static final String ENABLE_EXECMON_FOR_TABLEEDITOR = "execmonitor.enablefortableeditor";

	/**
	 * The four macro tag names share "param.macro.tag.". The midnight name ends in the camelCase
	 * "datetimeAtMidnight", which is separate from the plain "datetime" name.
	 */
	public static final String PARAM_MACRO_DATETIME_TAG = "param.macro.tag.datetime";
	public static final String PARAM_MACRO_DATE_TAG = "param.macro.tag.date";
	public static final String PARAM_MACRO_TIME_TAG = "param.macro.tag.time";
	public static final String PARAM_MACRO_DATETIME_MIDNIGHT_TAG = "param.macro.tag.datetimeAtMidnight";

	//if all parameters of a script have default value set, then options specifies
	//whether to prompt user for parameters
	public static final String PARAM_PROMPT_WHEN_ALL_DEFAULT_SET = "param.prompt.allDefaultSet";

	/**
	 * The driver parameter names follow "<database>.driverParameter", one per listed database. The
	 * database part mixes letters, digits and underscores, such as "db2_iseries" or "sybase12_5",
	 * and must be written exactly.
	 */
	public static final String ORACLE9i_DRIVER_PARAMETER = "oracle9i.driverParameter";
	public static final String ORACLE8i_DRIVER_PARAMETER = "oracle8i.driverParameter";
	public static final String DB2_72_DRIVER_PARAMETER = "db2_72.driverParameter";
	public static final String DB2_81_DRIVER_PARAMETER = "db2_81.driverParameter";
	public static final String DB2_ISERIES_DRIVER_PARAMETER = "db2_iseries.driverParameter";
	public static final String SQL2000_DRIVER_PARAMETER = "sql2000.driverParameter";
	public static final String SQL7_DRIVER_PARAMETER = "sql7.driverParameter";
	public static final String SYBASE12_5_DRIVER_PARAMETER = "sybase12_5.driverParameter";
	public static final String SYBASEANYWHERE8_DRIVER_PARAMETER = "sybaseanywhere8.driverParameter";
	public static final String SYBASEIQ_DRIVER_PARAMETER = "sybaseiq.driverParameter";
	
	/**
	 * The same pattern continues for four more databases: ids93, postgres, mysql and derby.
	 */
	public static final String IDS93_DRIVER_PARAMETER = "ids93.driverParameter";
	public static final String POSTGRES_DRIVER_PARAMETER = "postgres.driverParameter";
	public static final String MYSQL_DRIVER_PARAMETER = "mysql.driverParameter";
	public static final String DERBY_DRIVER_PARAMETER = "derby.driverParameter";

	/**
	 * The generic JDBC name is the catch-all entry of the same pattern.
	 */
	public static final String GENERICJDBC_DRIVER_PARAMETER = "genericjdbc.driverParameter";

	/**
	 * The schema diff names share "schemadiff." and use camelCase last segments, including
	 * "sortTableColumns" for the constant SCHEMADIFF_SORT_COLUMNS.
	 */
	public static final String SCHEMADIFF_INCLUDE_PERMISSIONS = "schemadiff.includePermissions";
	public static final String SCHEMADIFF_SCRIPT_STORAGE = "schemadiff.scriptStorage";
	public static final String SCHEMADIFF_IGNORE_SCHEMA = "schemadiff.ignoreSchema";
	public static final String SCHEMADIFF_SORT_COLUMNS = "schemadiff.sortTableColumns";
	
	/**
	 * The results diff name uses the short prefix "resdiff." and has a single "properties"
	 * segment.
	 */
	public static final String RESULTSDIFF_PROPERTIES = "resdiff.properties";
	
	/**
	 * The chart names share "chart." with camelCase last segments. "showTop" and "topCount" are
	 * separate names: one is a switch, the other a count.
	 */
	public static final String CHART_SHOW_TITLE = "chart.showTitle";
	public static final String CHART_TITLE = "chart.title";
	public static final String CHART_SHOW_LEGEND = "chart.showLegend";
	public static final String CHART_SHOW_TOP = "chart.showTop";
	public static final String CHART_TOP_COUNT = "chart.topCount";
	public static final String CHART_SHOW_FIELDS = "chart.showFields";
	public static final String CHART_SHOW_TOTAL = "chart.showTotal";
	public static final String CHART_SHOW_SUBTOTAL = "chart.showSubtotal";
	
	/**
	 * Seven aggregate function names share "aggregate.function.". COUNT_NUM maps to "countnum" and
	 * STANDARD_DEVIATION to "stddev".
	 */
	public static final String AGGREGATE_FUNCTION_SUM = "aggregate.function.sum";
	public static final String AGGREGATE_FUNCTION_COUNT = "aggregate.function.count";
	public static final String AGGREGATE_FUNCTION_COUNT_NUM = "aggregate.function.countnum";
	public static final String AGGREGATE_FUNCTION_MIN = "aggregate.function.min";
	public static final String AGGREGATE_FUNCTION_MAX = "aggregate.function.max";
	public static final String AGGREGATE_FUNCTION_AVERAGE = "aggregate.function.average";
	public static final String AGGREGATE_FUNCTION_STANDARD_DEVIATION = "aggregate.function.stddev";
	
	/**
	 * The two folder filter names are separate settings: "scripts.filter2" and
	 * "scripts.tree.filter".
	 */
	public static final String SCRIPT_FOLDER_FILTER = "scripts.filter2";
	public static final String SCRIPT_TREE_FOLDER_FILTER = "scripts.tree.filter";
	
	/**
	 * CHART_ENABLED has the "chart." prefix of the chart group above, although it is declared
	 * apart from it.
	 */
	public static final String CHART_ENABLED = "chart.enabled";
	
	/**
	 * The object search names share "objectsearch." with camelCase last segments. The five "by"
	 * names select what to search, for example "byColumnName".
	 */
	public static final String OBJECT_SEARCH_BY_OBJECT_NAME = "objectsearch.byObjectName";
	public static final String OBJECT_SEARCH_BY_COLUMN_NAME = "objectsearch.byColumnName";
	public static final String OBJECT_SEARCH_BY_INDEX_COLUMN = "objectsearch.byIndexColumn";
	public static final String OBJECT_SEARCH_BY_CONSTRAINT_COLUMN = "objectsearch.byConstraintColumn";
	public static final String OBJECT_SEARCH_BY_TRIGGER_COLUMN = "objectsearch.byTriggerColumn";
	
	/**
	 * The system-object switch is a sixth "by" name, listed on its own.
	 */
	public static final String OBJECT_SEARCH_BY_SYSTEM_OBJECT = "objectsearch.bySystemObject";
	
	/**
	 * The source switches cover procedure, view and trigger. The case-sensitivity and match-type
	 * names follow under the same prefix.
	 */
	public static final String OBJECT_SEARCH_PROCEDURE_SOURCE = "objectsearch.procedureSource";
	public static final String OBJECT_SEARCH_VIEW_SOURCE = "objectsearch.viewSource";
	public static final String OBJECT_SEARCH_TRIGGER_SOURCE = "objectsearch.triggerSource";
	public static final String OBJECT_SEARCH_CASE_SENSITIVE = "objectsearch.caseSensitive";
	public static final String OBJECT_SEARCH_MATCH_TYPE = "objectsearch.matchType"; 
	
	/**
	 * The two general separator names have no database part, unlike the per-database names below.
	 */
	public static final String PARSER_SLASH_SEPARATOR = "parser.slashseparator";  
	public static final String PARSER_SEMICOLON_SEPARATOR = "parser.semicolonseparator";
	
	/**
	 * Fifteen per-database semicolon-separator names extend "parser.semicolonseparator." with a
	 * database segment, such as "db2_7", "oracle9", "syase" or "generic". Each is separate from
	 * the general name above it.
	 */
	public static final String PARSER_SEMICOLON_SEPARATOR_DB2_7_PROPERTY = "parser.semicolonseparator.db2_7";
	public static final String PARSER_SEMICOLON_SEPARATOR_DB2_8_PROPERTY = "parser.semicolonseparator.db2_8";
	public static final String PARSER_SEMICOLON_SEPARATOR_DB2i_PROPERTY = "parser.semicolonseparator.db2i";
	public static final String PARSER_SEMICOLON_SEPARATOR_ORACLE8_PROPERTY = "parser.semicolonseparator.oracle8";
	public static final String PARSER_SEMICOLON_SEPARATOR_ORACLE9_PROPERTY = "parser.semicolonseparator.oracle9";
	public static final String PARSER_SEMICOLON_SEPARATOR_SQL7_PROPERTY = "parser.semicolonseparator.sql7";
	public static final String PARSER_SEMICOLON_SEPARATOR_SQL2000_PROPERTY = "parser.semicolonseparator.sql2000";
	public static final String PARSER_SEMICOLON_SEPARATOR_INFORMIX_PROPERTY = "parser.semicolonseparator.informix";
	public static final String PARSER_SEMICOLON_SEPARATOR_POSTGRES_PROPERTY = "parser.semicolonseparator.postgres";
	public static final String PARSER_SEMICOLON_SEPARATOR_MYSQL_PROPERTY = "parser.semicolonseparator.mysql";
	public static final String PARSER_SEMICOLON_SEPARATOR_SYBASE_ANY_PROPERTY = "parser.semicolonseparator.syany";
	public static final String PARSER_SEMICOLON_SEPARATOR_SYBASE_ASE_PROPERTY = "parser.semicolonseparator.syase";
	public static final String PARSER_SEMICOLON_SEPARATOR_SYBASE_IQ_PROPERTY = "parser.semicolonseparator.syiq";
	public static final String PARSER_SEMICOLON_SEPARATOR_DERBY_PROPERTY = "parser.semicolonseparator.derby";
	public static final String PARSER_SEMICOLON_SEPARATOR_GENERIC_PROPERTY = "parser.semicolonseparator.generic";
	
	/**
	 * The three diff color names share "diff.color." and are separate from the diff switches near
	 * the top of the class.
	 */
	public static final String DIFF_ADDED_COLOR = "diff.color.added";
	public static final String DIFF_DELETED_COLOR = "diff.color.deleted";
	public static final String DIFF_CHANGED_COLOR = "diff.color.changed";

	/**
	 * These two names start with a capital, "DriverManager.", and end in camelCase
	 * ("loginTimeOut", "queryTimeOut"). Case must be kept for a match. This class gives no unit
	 * for either timeout.
	 */
	public static final String DRIVER_MANAGER_LOGIN_TIMEOUT = "DriverManager.loginTimeOut";
	public static final String DRIVER_MANAGER_QUERY_TIMEOUT = "DriverManager.queryTimeOut";

	/**
	 * The text is "register.savepassword". LOCK_DISABLE_SAVE_PASSWORD further down is the
	 * different name "disable.save.password", so the two are separate settings.
	 */
	public static final String SAVE_PASSWORD = "register.savepassword";

	//***************************************************
	//Lock settings
	public static final String LOCK_GENERAL_ENABLE_DIRECTORY_MOUNT = "general.enablemountdir";

	/**
	 * The lock names carry no "lock" prefix in their text. They share prefixes with ordinary names
	 * ("execmonitor.", "results."), so they can only be told apart by their exact text, not by
	 * prefix.
	 */
	public static final String LOCK_EXECMON_MAX_SNOOZE_TIME = "execmonitor.maxsnoozetime";
	/**
	 * Its text is "results.appscopemaxresults", under the same "results." prefix as the result
	 * settings above.
	 */
	public static final String LOCK_APP_SCOPE_MAX_RESULTS = "results.appscopemaxresults";
	/**
	 * This is the third lock name, and its text has a prefix of its own, "disable.".
	 */
	public static final String LOCK_DISABLE_SAVE_PASSWORD = "disable.save.password";
	//***************************************************

	public static final String FAILED_CONNECTION_ADDITIONAL_MESSAGE = "failedconnection.premessage";

}
