/*
 * Holds the user-editable general settings as a mutable bean: one private field per option, each
 * with a getter and setter, plus static tables that group the option names into display
 * categories. categories() returns the ordered category titles. categoriesHash() maps each option
 * name to its category title, in insertion order. Most setters store their argument as given. The
 * exceptions are setSqlHistoryMaxEntries, which caps its value, and the two history directory
 * setters, which replace a null or empty path with a ProductSettings location. The category titles
 * are resolved through Messages.get once, when the class initializes.
 */
package com.torsalor.datastudio.options.beans;

import com.torsalor.datastudio.options.property.FileNameProperty;
import com.torsalor.datastudio.options.property.PersistModeProperty;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.LinkedHashMap;

import app.ui.ProductSettings;
import app.ui.ColorTheme;
import app.ui.InterfaceLanguage;
import app.ui.Messages;

public class GeneralBean implements ABean {

    /**
     * Used as the categoryMap key for the interface language option. It is spelled after the
     * getInterfaceLanguage/setInterfaceLanguage pair, not the field interfaceLanguageSetting, so
     * map keys follow the accessor names.
     */
    public static final String INTERFACE_LANGUAGE = "interfaceLanguage";
    /**
     * Holds the same text as the categoryMap key for showFileName. The static block below writes
     * that key as a literal rather than through this constant.
     */
    public static final String SHOW_FILENAME = "showFileName";

    /**
     * Starts as an empty string rather than null. setScriptFilters stores whatever it is given,
     * including null.
     */
    private String scriptFilters = "";

    private boolean displayServerType = false;
    private boolean expandTopFolder = true;
    private boolean promptOnReconnect = true;
    private boolean semiColonSeparator = false;
    private boolean slashSeparator = false;
    private boolean savePasswords = true;
    /**
     * This and messageLines start at 3000. Their setters store any int unchanged, so zero or
     * negative values are kept as given.
     */
    private int textHistoryLines = 3000;
    private int messageLines = 3000;
    /**
     * Starts at -1, like sqlArchiveTrimPeriod, sqlArchiveMaxSize, queryWarningTime and
     * queryKillTime. The setter applies no range check.
     */
    private int appScopeMaxResults = -1;
    private boolean enableDirectoryMount = true;
    private boolean disableSavePassword = false;

    /**
     * The 1000 upper bound is applied only by setSqlHistoryMaxEntries; this default of 20 and
     * values below 1000 pass through.
     */
    private int sqlHistoryMaxEntries = 20;
    /**
     * Unlike sqlHistoryMaxEntries, this limit has no cap in its setter.
     */
    private int sqlHistoryMaxStatementsPerEntry = 100;

    private boolean enableSQLHistoryArchive = true;
    /**
     * Has no initializer, so the field stays null until setSQLHistoryDirectory runs. Only
     * getSQLHistoryDirectory substitutes the default; code reading the field directly would see
     * null.
     */
    private File SQLHistoryDirectory;
    /**
     * Unlike SQLHistoryDirectory, this default is resolved when the bean is constructed, from
     * ProductSettings.getArchiveDir() as it reads at that moment.
     */
    private File SQLHistoryArchiveDirectory = new File(ProductSettings.getArchiveDir());

    /**
     * Both archive limits start at -1, and their setters store any int unchanged.
     */
    private int sqlArchiveTrimPeriod = -1;
    private int sqlArchiveMaxSize = -1;

    private boolean queryBuilderShowAddDialogAtStartup = true;
    /**
     * Has no initializer, so getQueryBuilderShortcutPersistMode returns null until a value is set.
     */
    private PersistModeProperty queryBuilderShortcutPersistMode;

    private boolean SQLServerSetQuotedIdentifier = true;
    private boolean sybaseSetQuotedIdentifier = true;

    private boolean disableDropInEditor = false;

    private int dividerSize = 3;

    private boolean chartEnabled = true;

    private int scriptingIndentation = 4;
    /**
     * The default separator is the text "GO". setScriptingStatementSeparator accepts any string,
     * null included.
     */
    private String scriptingStatementSeparator = "GO";
    private boolean scriptingDropnCreate = false;
    private boolean scriptingCreateIncludesPerms = false;
    private boolean scriptingScriptAutoFormat = false;
    private boolean scriptingUseConditionalDROP = false;

    /**
     * Has no initializer, so getLookAndFeel returns null until setLookAndFeel is called.
     */
    private ColorTheme lookAndFeel;
    /**
     * Each bean builds its own three Font objects, all plain 12-point "Courier". The setters
     * replace the reference.
     */
    private Font SQLEditorFont = new Font("Courier", Font.PLAIN, 12);
    private Font textResultsFont = new Font("Courier", Font.PLAIN, 12);
    private Font gridResultsFont = new Font("Courier", Font.PLAIN, 12);
    /**
     * Unlike every other option this field is public, so it can be changed directly as well as
     * through setAntiAliasedText.
     */
    public boolean antiAliasedText = false;
    private boolean displaySplashScreen = true;
    private boolean ctrlTabDocumentCycling = false;

    private boolean reuseEditor = false;
    private boolean doNotPromptSaveForNewFile = false;
    /**
     * Has no initializer, so it starts false by Java default. The same holds for
     * paramPromptWhenAllDefaultSet and the last three boolean options.
     */
    private boolean multiTabQueryWindow;
    private boolean promptForCommit = false;
    private boolean oracleChangeableSchema = true;
    private boolean DB2ChangeableSchema = true;
    private boolean DB2iChangeableSchema = true;
    private boolean initialContextSchema = true;
    /**
     * Resolved by Messages.get each time a bean is constructed, from a key plus an English text.
     * An existing bean keeps the string it got then until setCustomPermissionFailureMessage
     * replaces it.
     */
    private String customPermissionFailureMessage = Messages.get("GeneralBean.msgChangeServerRegistration", "Change in Server Registration->Permissions");
    /**
     * Starts at FileNameProperty.ALWAYS. The setter accepts null.
     */
    private FileNameProperty showFileName = FileNameProperty.ALWAYS;
    private boolean hideResultsOnOpen = false;
    private boolean describeIncludesIndexes = true;
    private boolean describeIncludesPermissions = true;
    /**
     * Warning and kill times start at -1 and snooze times at 180 and 300. The setters do not
     * relate them: setQuerySnoozeTime(500) leaves the snooze time above a max snooze time of 300.
     */
    private long queryWarningTime = -1L;
    private long queryKillTime = -1L;
    private long querySnoozeTime = 180L;
    private long queryMaxSnoozeTime = 300L;
    private boolean enableExecMonitorForTableEditor = false;
    /**
     * The four macro tag strings are null until their setters run.
     */
    private String paramMacroDateTimeTag;
    private String paramMacroDateTag;
    private String paramMacroTimeTag;
    private String paramMacroDateTimeAtMidnightTag;
    private boolean paramPromptWhenAllDefaultSet;
    /**
     * The three tab highlight colours are null until set, so callers of their getters must handle
     * null.
     */
    private Color highlightProductionTab;
    private Color highlightDevelopmentTab;
    private Color highlightTestTab;
    private boolean quickSearchAutoHide;
    private boolean tableDataEditorHistory;
    private boolean visualEditingHistory;
    //interface language - default
    private InterfaceLanguage interfaceLanguageSetting = InterfaceLanguage.DEFAULT;

    /**
     * Returns the shared static map itself, not a copy. A put or remove by a caller changes the
     * categories for every GeneralBean. Iteration follows the static block's insertion order,
     * starting with the APPEARANCE entries.
     */
    @Override
    public LinkedHashMap<String, String> categoriesHash() {
        return categoryMap;
    }

    @Override
    public String[] categories() {
        // Returns the shared static array. Its order places CHART before SCRIPTING, which differs
        // from the order in which the category constants are declared.
        return categoryNames;
    }

    public String getScriptFilters() {
        return scriptFilters;
    }

    public void setScriptFilters(String scriptFilters) {
        this.scriptFilters = scriptFilters;
    }

    public boolean getDisplayServerType() {
        return displayServerType;
    }

    public void setDisplayServerType(boolean displayServerType) {
        this.displayServerType = displayServerType;
    }

    public boolean getExpandTopFolder() {
        return expandTopFolder;
    }

    public void setExpandTopFolder(boolean expandTopFolder) {
        this.expandTopFolder = expandTopFolder;
    }

    public boolean getPromptOnReconnect() {
        return promptOnReconnect;
    }

    public void setPromptOnReconnect(boolean promptOnReconnect) {
        this.promptOnReconnect = promptOnReconnect;
    }

    public boolean getSemiColonSeparator() {
        return semiColonSeparator;
    }

    public void setSemiColonSeparator(boolean semiColonSeparator) {
        this.semiColonSeparator = semiColonSeparator;
    }

    public boolean getSlashSeparator() {
        return slashSeparator;
    }

    public void setSlashSeparator(boolean slashSeparator) {
        this.slashSeparator = slashSeparator;
    }

    public boolean getSavePasswords() {
        return savePasswords;
    }

    public void setSavePasswords(boolean savePasswords) {
        this.savePasswords = savePasswords;
    }

    public int getTextHistoryLines() {
        return textHistoryLines;
    }

    public void setTextHistoryLines(int textHistoryLines) {
        this.textHistoryLines = textHistoryLines;
    }

    public int getMessageLines() {
        return messageLines;
    }

    public void setMessageLines(int messageLines) {
        this.messageLines = messageLines;
    }

    public int getAppScopeMaxResults() {
        return appScopeMaxResults;
    }

    public void setAppScopeMaxResults(int appScopeMaxResults) {
        this.appScopeMaxResults = appScopeMaxResults;
    }

    public boolean getSQLServerSetQuotedIdentifier() {
        return SQLServerSetQuotedIdentifier;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setSQLServerSetQuotedIdentifier(boolean val) {
        SQLServerSetQuotedIdentifier = val;
    }

    public boolean getSybaseSetQuotedIdentifier() {
        return sybaseSetQuotedIdentifier;
    }

    public void setSybaseSetQuotedIdentifier(boolean val) {
        sybaseSetQuotedIdentifier = val;
    }

    public boolean getDisableDropInEditor() {
        return disableDropInEditor;
    }

    public void setDisableDropInEditor(boolean disableDropInEditor) {
        this.disableDropInEditor = disableDropInEditor;
    }

    public int getDividerSize() {
        return dividerSize;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public boolean getChartEnabled() {
        return chartEnabled;
    }

    public void setChartEnabled(boolean chartEnabled) {
        this.chartEnabled = chartEnabled;
    }

    public int getScriptingIndentation() {
        return scriptingIndentation;
    }

    public void setScriptingIndentation(int ind) {
        scriptingIndentation = ind;
    }

    public String getScriptingStatementSeparator() {
        return scriptingStatementSeparator;
    }

    public void setScriptingStatementSeparator(String str) {
        scriptingStatementSeparator = str;
    }

    public boolean getScriptingDropnCreate() {
        return scriptingDropnCreate;
    }

    public void setScriptingDropnCreate(boolean val) {
        scriptingDropnCreate = val;
    }

    public boolean getScriptingCreateIncludesPerms() {
        return scriptingCreateIncludesPerms;
    }

    public void setScriptingCreateIncludesPerms(boolean val) {
        scriptingCreateIncludesPerms = val;
    }

    public boolean getScriptingScriptAutoFormat() {
        return scriptingScriptAutoFormat;
    }

    public void setScriptingScriptAutoFormat(boolean val) {
        scriptingScriptAutoFormat = val;
    }

    public boolean getScriptingUseConditionalDROP() {
        return scriptingUseConditionalDROP;
    }

    public void setScriptingUseConditionalDROP(boolean val) {
        scriptingUseConditionalDROP = val;
    }

    public ColorTheme getLookAndFeel() {
        return lookAndFeel;
    }

    public void setLookAndFeel(ColorTheme s) {
        lookAndFeel = s;
    }

    public Font getSQLEditorFont() {
        return SQLEditorFont;
    }

    public void setSQLEditorFont(Font s) {
        SQLEditorFont = s;
    }

    public Font getTextResultsFont() {
        return textResultsFont;
    }

    public void setTextResultsFont(Font s) {
        textResultsFont = s;
    }

    public Font getGridResultsFont() {
        return gridResultsFont;
    }

    public void setGridResultsFont(Font s) {
        gridResultsFont = s;
    }

    public boolean getDisplaySplashScreen() {
        return displaySplashScreen;
    }

    public void setDisplaySplashScreen(boolean val) {
        displaySplashScreen = val;
    }

    public boolean getAntiAliasedText() {
        return antiAliasedText;
    }

    public void setAntiAliasedText(boolean val) {
        antiAliasedText = val;
    }

    public boolean getCtrlTabDocumentCycling() {
        return ctrlTabDocumentCycling;
    }

    public void setCtrlTabDocumentCycling(boolean ctrlTabDocumentCycling) {
        this.ctrlTabDocumentCycling = ctrlTabDocumentCycling;
    }

    /**
     * Reads interfaceLanguageSetting, which starts as InterfaceLanguage.DEFAULT. Callers therefore
     * get that value until setInterfaceLanguage stores another one, null included.
     */
    public InterfaceLanguage getInterfaceLanguage() {
        return interfaceLanguageSetting;
    }

    public void setInterfaceLanguage(InterfaceLanguage interfaceLanguage) {
        this.interfaceLanguageSetting = interfaceLanguage;
    }

    public boolean getDoNotPromptSaveForNewFile() {
        return doNotPromptSaveForNewFile;
    }

    public void setDoNotPromptSaveForNewFile(boolean doNotPromptSaveForNewFile) {
        this.doNotPromptSaveForNewFile = doNotPromptSaveForNewFile;
    }

    public void setReuseEditor(boolean reuseEditor) {
        this.reuseEditor = reuseEditor;
    }

    public boolean getReuseEditor() {
        return reuseEditor;
    }

    public boolean getMultiTabQueryWindow() {
        return multiTabQueryWindow;
    }

    public void setMultiTabQueryWindow(boolean multiTabQueryWindow) {
        this.multiTabQueryWindow = multiTabQueryWindow;
    }

    public boolean getPromptForCommit() {
        return promptForCommit;
    }

    public void setPromptForCommit(boolean promptForCommit) {
        this.promptForCommit = promptForCommit;
    }

    public boolean getOracleChangeableSchema() {
        return oracleChangeableSchema;
    }

    public void setOracleChangeableSchema(boolean oracleChangeableSchema) {
        this.oracleChangeableSchema = oracleChangeableSchema;
    }

    public boolean getDB2ChangeableSchema() {
        return DB2ChangeableSchema;
    }

    public void setDB2ChangeableSchema(boolean DB2ChangeableSchema) {
        this.DB2ChangeableSchema = DB2ChangeableSchema;
    }

    public boolean getDB2iChangeableSchema() {
        return DB2iChangeableSchema;
    }

    public void setDB2iChangeableSchema(boolean DB2iChangeableSchema) {
        this.DB2iChangeableSchema = DB2iChangeableSchema;
    }

    public boolean getInitialContextSchema() {
        return initialContextSchema;
    }

    public void setInitialContextSchema(boolean initialContextSchema) {
        this.initialContextSchema = initialContextSchema;
    }

    public int getSqlHistoryMaxStatementsPerEntry() {
        return sqlHistoryMaxStatementsPerEntry;
    }

    public void setSqlHistoryMaxStatementsPerEntry(int sqlHistoryMaxStatementsPerEntry) {
        this.sqlHistoryMaxStatementsPerEntry = sqlHistoryMaxStatementsPerEntry;
    }

    public int getSqlHistoryMaxEntries() {
        return sqlHistoryMaxEntries;
    }

    public void setSqlHistoryMaxEntries(int sqlHistoryMaxEntries) {
        //Values above 1000 are capped at 1000.
        if (sqlHistoryMaxEntries > 1000) {
            sqlHistoryMaxEntries = 1000;
        }

        // The parameter was reassigned above, so this stores the capped value. For example, 2500
        // stores 1000, while 1000, 0 and -5 are stored unchanged.
        this.sqlHistoryMaxEntries = sqlHistoryMaxEntries;
    }

    public boolean getQueryBuilderShowAddDialogAtStartup() {
        return queryBuilderShowAddDialogAtStartup;
    }

    public void setQueryBuilderShowAddDialogAtStartup(boolean queryBuilderShowAddDialogAtStartup) {
        this.queryBuilderShowAddDialogAtStartup = queryBuilderShowAddDialogAtStartup;
    }

    public PersistModeProperty getQueryBuilderShortcutPersistMode() {
        return queryBuilderShortcutPersistMode;
    }

    public void setQueryBuilderShortcutPersistMode(PersistModeProperty queryBuilderShortcutPersistMode) {
        this.queryBuilderShortcutPersistMode = queryBuilderShortcutPersistMode;
    }

    public boolean getDescribeIncludesIndexes() {
        return describeIncludesIndexes;
    }

    public void setDescribeIncludesIndexes(boolean describeIncludesIndexes) {
        this.describeIncludesIndexes = describeIncludesIndexes;
    }

    public boolean getDescribeIncludesPermissions() {
        return describeIncludesPermissions;
    }

    public void setDescribeIncludesPermissions(boolean describeIncludesPermissions) {
        this.describeIncludesPermissions = describeIncludesPermissions;
    }

    public long getQueryWarningTime() {
        return queryWarningTime;
    }

    public void setQueryWarningTime(long queryWarningTime) {
        this.queryWarningTime = queryWarningTime;
    }

    public long getQueryKillTime() {
        return queryKillTime;
    }

    public void setQueryKillTime(long queryKillTime) {
        this.queryKillTime = queryKillTime;
    }

    public long getQuerySnoozeTime() {
        return querySnoozeTime;
    }

    public void setQuerySnoozeTime(long querySnoozeTime) {
        this.querySnoozeTime = querySnoozeTime;
    }

    public long getQueryMaxSnoozeTime() {
        return queryMaxSnoozeTime;
    }

    public void setQueryMaxSnoozeTime(long queryMaxSnoozeTime) {
        this.queryMaxSnoozeTime = queryMaxSnoozeTime;
    }

    public void setCustomPermissionFailureMessage(String s) {
        customPermissionFailureMessage = s;
    }

    public String getCustomPermissionFailureMessage() {
        return customPermissionFailureMessage;
    }

    public void setEnableExecMonitorForTableEditor(boolean val) {
        enableExecMonitorForTableEditor = val;
    }

    public boolean getEnableExecMonitorForTableEditor() {
        return enableExecMonitorForTableEditor;
    }

    public void setParamMacroDateTimeTag(String s) {
        paramMacroDateTimeTag = s;
    }

    public String getParamMacroDateTimeTag() {
        return paramMacroDateTimeTag;
    }

    public void setParamMacroDateTag(String s) {
        paramMacroDateTag = s;
    }

    public String getParamMacroDateTag() {
        return paramMacroDateTag;
    }

    public void setParamMacroTimeTag(String s) {
        paramMacroTimeTag = s;
    }

    public String getParamMacroTimeTag() {
        return paramMacroTimeTag;
    }

    public void setParamMacroDateTimeAtMidnightTag(String s) {
        paramMacroDateTimeAtMidnightTag = s;
    }

    public String getParamMacroDateTimeAtMidnightTag() {
        return paramMacroDateTimeAtMidnightTag;
    }

    public void setParamPromptWhenAllDefaultSet(boolean b) {
        paramPromptWhenAllDefaultSet = b;
    }

    public boolean getParamPromptWhenAllDefaultSet() {
        return paramPromptWhenAllDefaultSet;
    }

    public boolean getEnableDirectoryMount() {
        return enableDirectoryMount;
    }

    public void setEnableDirectoryMount(boolean val) {
        enableDirectoryMount = val;
    }

    public boolean getDisableSavePassword() {
        return disableSavePassword;
    }

    public void setDisableSavePassword(boolean val) {
        disableSavePassword = val;
    }

    public boolean getEnableSQLHistoryArchive() {
        return enableSQLHistoryArchive;
    }

    public void setEnableSQLHistoryArchive(boolean value) {
        enableSQLHistoryArchive = value;
    }

    public FileNameProperty getShowFileName() {
        return showFileName;
    }

    public void setShowFileName(FileNameProperty showFileName) {
        this.showFileName = showFileName;
    }

    /**
     * The field has no initializer, so until setSQLHistoryDirectory runs this returns
     * ProductSettings.HISTORY_DIR.
     */
    public File getSQLHistoryDirectory() {
        return SQLHistoryDirectory == null ? ProductSettings.HISTORY_DIR : SQLHistoryDirectory;
    }

    /**
     * A null File, or one with an empty path such as new File(""), is not stored. The directory is
     * reset to ProductSettings.HISTORY_DIR instead.
     */
    public void setSQLHistoryDirectory(File SQLHistoryDirectory) {
        // Only a zero-length path triggers the fallback. new File("") resets to HISTORY_DIR, while
        // new File(" ") has a path length of 1 and is stored as given.
        if (SQLHistoryDirectory != null && SQLHistoryDirectory.getPath().length() > 0) {
            this.SQLHistoryDirectory = SQLHistoryDirectory;
        } else {
            // Stores the HISTORY_DIR reference in the field. After a reset the getter returns it
            // through the field rather than through its null fallback.
            this.SQLHistoryDirectory = ProductSettings.HISTORY_DIR;
        }

    }

    /**
     * The null fallback builds a new File from ProductSettings.getArchiveDir() on every call. It
     * therefore tracks that directory's current value, not the value at construction.
     */
    public File getSQLHistoryArchiveDirectory() {
        return SQLHistoryArchiveDirectory == null ? (new File(ProductSettings.getArchiveDir())) : SQLHistoryArchiveDirectory;
    }

    /**
     * Same rule as setSQLHistoryDirectory: null or an empty path stores a new File for
     * ProductSettings.getArchiveDir() instead of the argument.
     */
    public void setSQLHistoryArchiveDirectory(File SQLArchiveDir) {
        // Same length test as setSQLHistoryDirectory. A path made only of spaces has non-zero
        // length and is stored unchanged.
        if (SQLArchiveDir != null && SQLArchiveDir.getPath().length() > 0) {
            this.SQLHistoryArchiveDirectory = SQLArchiveDir;
        } else {
            // Reads ProductSettings.getArchiveDir() at the time of this call. The stored File then
            // stays fixed even if that directory setting changes later.
            this.SQLHistoryArchiveDirectory = (new File(ProductSettings.getArchiveDir()));
        }
    }

    public boolean getHideResultsOnOpen() {
        return hideResultsOnOpen;
    }

    public void setHideResultsOnOpen(boolean hideResultsOnOpen) {
        this.hideResultsOnOpen = hideResultsOnOpen;
    }

    public Color getHighlightProductionTab() {
        return highlightProductionTab;
    }

    public void setHighlightProductionTab(Color highlightProductionTab) {
        this.highlightProductionTab = highlightProductionTab;
    }

    public Color getHighlightDevelopmentTab() {
        return highlightDevelopmentTab;
    }

    public void setHighlightDevelopmentTab(Color highlightDevelopmentTab) {
        this.highlightDevelopmentTab = highlightDevelopmentTab;
    }

    public Color getHighlightTestTab() {
        return highlightTestTab;
    }

    public void setHighlightTestTab(Color highlightTestTab) {
        this.highlightTestTab = highlightTestTab;
    }

    public boolean getQuickSearchAutoHide() {
        return quickSearchAutoHide;
    }

    public void setQuickSearchAutoHide(boolean quickSearchAutoHide) {
        this.quickSearchAutoHide = quickSearchAutoHide;
    }

    public boolean getTableDataEditorHistory() {
        return tableDataEditorHistory;
    }

    public void setTableDataEditorHistory(boolean tableDataEditorHistory) {
        this.tableDataEditorHistory = tableDataEditorHistory;
    }

    public boolean getVisualEditingHistory() {
        return visualEditingHistory;
    }

    public void setVisualEditingHistory(boolean visualEditingHistory) {
        this.visualEditingHistory = visualEditingHistory;
    }

    /**
     * Trim period and maximum size are plain ints starting at -1. Their setters store any value
     * unchanged.
     */
    public void setSqlArchiveTrimPeriod(int val) {
        sqlArchiveTrimPeriod = val;
    }

    public int getSqlArchiveTrimPeriod() {
        return sqlArchiveTrimPeriod;
    }

    public void setSqlArchiveMaxSize(int val) {
        sqlArchiveMaxSize = val;
    }

    public int getSqlArchiveMaxSize() {
        return sqlArchiveMaxSize;
    }

    //category names
    public final static String APPEARANCE = Messages.get("GeneralBean.categoryAppearance", "Appearance");
    /**
     * Each title is computed once, during class initialization, through Messages.get. The same
     * String objects serve both as entries of categoryNames and as values in categoryMap, so a map
     * value can be matched against an entry returned by categories().
     */
    public final static String GENERAL = Messages.get("GeneralBean.categoryGeneral", "General");
    public final static String QUERY_WINDOWS = Messages.get("GeneralBean.categoryQueryWindows", "Query Windows");
    public final static String SCRIPTING = Messages.get("GeneralBean.categoryScripting", "Scripting");
    public final static String CHART = Messages.get("GeneralBean.categoryChart", "Chart");
    public final static String HISTORY = Messages.get("GeneralBean.categoryHistory", "History");
    public final static String QUERY_BUILDER = Messages.get("GeneralBean.categoryQueryBuilder", "Query Builder");
    public final static String DESCRIBE = Messages.get("GeneralBean.categoryDescribe", "Describe");
    public final static String EXECUTION_MONITOR = Messages.get("GeneralBean.categoryExecutionMonitor", "Execution Monitor");
    public final static String PARAMETERIZED_SCRIPTS = Messages.get("GeneralBean.categoryParameterizedScripts", "Parameterized Scripts");

    //categories and the category of each property
    private static String[] categoryNames = {
            APPEARANCE, GENERAL, QUERY_WINDOWS, CHART, SCRIPTING, HISTORY, QUERY_BUILDER, DESCRIBE, EXECUTION_MONITOR,
            PARAMETERIZED_SCRIPTS
    };

    /**
     * Keys are case-sensitive option names spelled as in the accessors. An option missing from
     * this map gets no category. Putting an existing key again replaces its category but keeps its
     * original position in iteration order.
     */
    private static LinkedHashMap<String, String> categoryMap = new LinkedHashMap<String, String>();

    static {
        // Static initializers run in textual order, so the category constants above are already
        // set when this block fills the map.
        categoryMap.put("lookAndFeel", APPEARANCE);
        categoryMap.put("SQLEditorFont", APPEARANCE);
        categoryMap.put("textResultsFont", APPEARANCE);
        categoryMap.put("gridResultsFont", APPEARANCE);
        categoryMap.put("antiAliasedText", APPEARANCE);
        categoryMap.put("displaySplashScreen", APPEARANCE);
        categoryMap.put("ctrlTabDocumentCycling", APPEARANCE);
        // The only key written through a constant. Changing INTERFACE_LANGUAGE changes the key the
        // interface language option is filed under.
        categoryMap.put(INTERFACE_LANGUAGE, APPEARANCE);

        categoryMap.put("scriptFilters", GENERAL);
        categoryMap.put("displayServerType", GENERAL);
        categoryMap.put("expandTopFolder", GENERAL);
        categoryMap.put("promptOnReconnect", GENERAL);
        categoryMap.put("semiColonSeparator", GENERAL);
        categoryMap.put("slashSeparator", GENERAL);
        categoryMap.put("savePasswords", GENERAL);
        categoryMap.put("disableSavePassword", GENERAL);
        categoryMap.put("textHistoryLines", GENERAL);
        categoryMap.put("messageLines", GENERAL);
        categoryMap.put("appScopeMaxResults", GENERAL);
        categoryMap.put("enableDirectoryMount", GENERAL);
        // The key keeps the capital "SQL" prefix of getSQLServerSetQuotedIdentifier. A lowercase
        // spelling would be a different key.
        categoryMap.put("SQLServerSetQuotedIdentifier", GENERAL);
        categoryMap.put("sybaseSetQuotedIdentifier", GENERAL);
        categoryMap.put("disableDropInEditor", GENERAL);
        categoryMap.put("dividerSize", GENERAL);

        // Filed under GENERAL, although its field is declared among the query window and history
        // options.
        categoryMap.put("quickSearchAutoHide", GENERAL);

        categoryMap.put("doNotPromptSaveForNewFile", QUERY_WINDOWS);
        categoryMap.put("reuseEditor", QUERY_WINDOWS);
        categoryMap.put("multiTabQueryWindow", QUERY_WINDOWS);
        categoryMap.put("promptForCommit", QUERY_WINDOWS);
        categoryMap.put("oracleChangeableSchema", QUERY_WINDOWS);
        categoryMap.put("DB2ChangeableSchema", QUERY_WINDOWS);
        categoryMap.put("DB2iChangeableSchema", QUERY_WINDOWS);
        categoryMap.put("initialContextSchema", QUERY_WINDOWS);
        categoryMap.put("customPermissionFailureMessage", QUERY_WINDOWS);

        categoryMap.put("showFileName", QUERY_WINDOWS);
        categoryMap.put("hideResultsOnOpen", QUERY_WINDOWS);
        categoryMap.put("highlightProductionTab", QUERY_WINDOWS);
        categoryMap.put("highlightDevelopmentTab", QUERY_WINDOWS);
        categoryMap.put("highlightTestTab", QUERY_WINDOWS);

        // CHART holds a single option, chartEnabled.
        categoryMap.put("chartEnabled", CHART);

        categoryMap.put("scriptingIndentation", SCRIPTING);
        categoryMap.put("scriptingStatementSeparator", SCRIPTING);
        categoryMap.put("scriptingDropnCreate", SCRIPTING);
        categoryMap.put("scriptingCreateIncludesPerms", SCRIPTING);
        categoryMap.put("scriptingScriptAutoFormat", SCRIPTING);
        categoryMap.put("scriptingUseConditionalDROP", SCRIPTING);

        // Key spelling follows each accessor: "sqlHistoryMaxEntries" is lowercase, while
        // "SQLHistoryDirectory" and "SQLHistoryArchiveDirectory" keep the capital prefix.
        categoryMap.put("sqlHistoryMaxEntries", HISTORY);
        categoryMap.put("sqlHistoryMaxStatementsPerEntry", HISTORY);
        categoryMap.put("enableSQLHistoryArchive", HISTORY);
        categoryMap.put("sqlArchiveMaxSize", HISTORY);
        categoryMap.put("sqlArchiveTrimPeriod", HISTORY);
        categoryMap.put("tableDataEditorHistory", HISTORY);
        categoryMap.put("visualEditingHistory", HISTORY);
        categoryMap.put("SQLHistoryDirectory", HISTORY);
        categoryMap.put("SQLHistoryArchiveDirectory", HISTORY);

        categoryMap.put("queryBuilderShowAddDialogAtStartup", QUERY_BUILDER);
        categoryMap.put("queryBuilderShortcutPersistMode", QUERY_BUILDER);

        categoryMap.put("describeIncludesIndexes", DESCRIBE);
        categoryMap.put("describeIncludesPermissions", DESCRIBE);

        // The four query times and the table editor switch make up the EXECUTION_MONITOR group.
        // The map only files these option names under that title.
        categoryMap.put("queryWarningTime", EXECUTION_MONITOR);
        categoryMap.put("queryKillTime", EXECUTION_MONITOR);
        categoryMap.put("querySnoozeTime", EXECUTION_MONITOR);
        categoryMap.put("queryMaxSnoozeTime", EXECUTION_MONITOR);
        categoryMap.put("enableExecMonitorForTableEditor", EXECUTION_MONITOR);

        // The last group. Its entries come last when categoriesHash() is iterated, because
        // insertion order is kept.
        categoryMap.put("paramMacroDateTimeTag", PARAMETERIZED_SCRIPTS);
        categoryMap.put("paramMacroDateTag", PARAMETERIZED_SCRIPTS);
        categoryMap.put("paramMacroTimeTag", PARAMETERIZED_SCRIPTS);
        categoryMap.put("paramMacroDateTimeAtMidnightTag", PARAMETERIZED_SCRIPTS);
        categoryMap.put("paramPromptWhenAllDefaultSet", PARAMETERIZED_SCRIPTS);
    }

}
