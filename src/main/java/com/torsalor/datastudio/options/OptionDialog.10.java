package com.torsalor.datastudio.options;

import com.torsalor.aquaeditor.keybindings.SQLEditorKeyBindings;
import com.torsalor.aquaeditor.options.AbbreviationOptions;
import com.torsalor.aquaeditor.options.BaseEditorOptionSettings;
import com.torsalor.aquaeditor.options.HTMLEditorOptionSettings;
import com.torsalor.aquaeditor.options.JavaEditorOptionSettings;
import com.torsalor.aquaeditor.options.JavascriptEditorOptionSettings;
import com.torsalor.aquaeditor.options.SQLEditorOptionSettings;
import com.torsalor.aquaeditor.options.SQLResultsEditorOptionSettings;
import com.torsalor.aquaeditor.options.TextEditorOptionSettings;
import com.torsalor.aquaeditor.options.XMLEditorOptionSettings;
import com.torsalor.aquaeditor.results.SQLResultsSettingsInitializer;
import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;
import com.torsalor.datastudio.options.beans.DifferenceBean;
import com.torsalor.datastudio.options.beans.ExplainBean;
import com.torsalor.datastudio.options.beans.FormatterBean;
import com.torsalor.datastudio.options.beans.GeneralBean;
import com.torsalor.datastudio.options.beans.HTMLEditorBean;
import com.torsalor.datastudio.options.beans.JavaEditorBean;
import com.torsalor.datastudio.options.beans.JavascriptEditorBean;
import com.torsalor.datastudio.options.beans.KeyMappingBean;
import com.torsalor.datastudio.options.beans.PermissionBean;
import com.torsalor.datastudio.options.beans.ProcedureEditorBean;
import com.torsalor.datastudio.options.beans.QAnalyzerBean;
import com.torsalor.datastudio.options.beans.RegistrationDefaultsBean;
import com.torsalor.datastudio.options.beans.ResultsBean;
import com.torsalor.datastudio.options.beans.SQLEditorBean;
import com.torsalor.datastudio.options.beans.ScriptBean;
import com.torsalor.datastudio.options.beans.TableEditorBean;
import com.torsalor.datastudio.options.beans.TextEditorBean;
import com.torsalor.datastudio.options.beans.XMLEditorBean;
import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import app.ui.AppProperties;
import app.ui.GuiUtils;
import app.ui.ColorLoader;
import app.ui.ColorTheme;
import app.ui.DialogUtils;
import app.ui.ExcelSheetWriter;
import app.ui.InterfaceLanguage;
import app.ui.Messages;
import com.jidesoft.dialog.MultiplePageDialog;
import app.ui.ProductSettings;
import app.ui.SqlHistory;
import app.ui.StrictComboBox;
import app.ui.WindowRegistry;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import javax.swing.JOptionPane;

/**
 * Options dialog whose OK handler copies every page bean into the product settings, applies editor
 * settings to the running editors, and then saves. The beans are created once per dialog and the
 * pages edit them. onOk reads them only after validation passes.
 */
public class OptionDialog extends MultiplePageDialog implements ActionListener {
    private GeneralBean generalBean = new GeneralBean();
    private TableEditorBean tableEditorBean = new TableEditorBean();
    private ProcedureEditorBean procedureEditorBean = new ProcedureEditorBean();
    private SQLEditorBean sqlEditorBean = new SQLEditorBean();
    private TextEditorBean textEditorBean = new TextEditorBean();
    private JavaEditorBean javaEditorBean = new JavaEditorBean();
    private JavascriptEditorBean javascriptEditorBean = new JavascriptEditorBean();
    private HTMLEditorBean htmlEditorBean = new HTMLEditorBean();
    private XMLEditorBean xmlEditorBean = new XMLEditorBean();
    private ResultsBean resultsBean = new ResultsBean();
    private QAnalyzerBean qAnalyzerBean = new QAnalyzerBean();
    private ScriptBean scriptBean = new ScriptBean();
    private ExplainBean explainBean = new ExplainBean();
    private FormatterBean formatterBean = new FormatterBean();
    private PermissionBean permissionBean = new PermissionBean();
    private DifferenceBean differenceBean = new DifferenceBean();
    private RegistrationDefaultsBean registrationDefaultsBean = new RegistrationDefaultsBean();
    /**
     * Extra key/value pairs that onOk copies into the saved properties after all other keys are
     * set, so an entry here replaces any same-named key written from a bean. If it is empty, that
     * copy step adds nothing.
     */
    private final Properties settings = new Properties();
    private KeyMappingBean keyMappingBean = new KeyMappingBean();
    /**
     * Look-and-feel in effect when the dialog opened. onOk flags a restart whenever the chosen
     * ColorTheme is not equal to it.
     */
    private ColorTheme originalLookAndFeel;
    /**
     * onOk compares this with the ctrl-tab document cycling choice, and any difference flags a
     * restart. Nothing in onOk assigns it, so it keeps its initial value unless set elsewhere.
     */
    private boolean applyPending = false;
    /**
     * Language last applied. onOk flags a restart when the chosen language differs and then stores
     * the new one here, so a repeat comparison sees the updated value.
     */
    private InterfaceLanguage interfaceLanguage = InterfaceLanguage.DEFAULT;
    /**
     * Last known force-write-EOL values, one per editor. onOk pairs them as follows:
     * forceWriteEolGeneral with the SQL editor bean, forceWriteEolTable with the text editor bean,
     * forceWriteEolProcedure with the Java editor bean, forceWriteEolSql with the JavaScript
     * editor bean, forceWriteEolText with the HTML editor bean, and forceWriteEolJava with the XML
     * editor bean. Each must be non-null when onOk runs, because onOk calls equals on it.
     */
    private ForceWriteEOLProperty forceWriteEolGeneral;
    private ForceWriteEOLProperty forceWriteEolTable;
    private ForceWriteEOLProperty forceWriteEolProcedure;
    private ForceWriteEOLProperty forceWriteEolSql;
    private ForceWriteEOLProperty forceWriteEolText;
    private ForceWriteEOLProperty forceWriteEolJava;
    /**
     * onOk compares this with the expand-top-folder option. A difference shows the notice that
     * already opened frames keep their old behaviour; it does not flag a restart.
     */
    private boolean alwaysVisible = true;
    /**
     * All fifteen combos share the nullLabels list. Each selection is cast to String and written
     * to exactly one database's "format.null" key in onOk. The mapping is: nullLabelCombo1 to
     * oracle9i, nullLabelCombo2 to oracle8i, db2iNullFormat to db2i, db2V72NullFormat to db2_72,
     * db2V81NullFormat to db2_81, nullLabelCombo6 to sql2000, nullLabelCombo7 to sql7,
     * nullLabelCombo8 to sybase12_5, nullLabelCombo9 to sybaseanywhere8, nullLabelCombo10 to
     * sybaseiq, ids93NullFormat to ids93, nullLabelCombo12 to postgres, mySqlNulls to mysql,
     * apacheDerbyNulls to derby, and genericJdbcNullFormat to genericjdbc.
     */
    private StrictComboBox nullLabelCombo1 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo2 = new StrictComboBox(nullLabels, false);
    private StrictComboBox db2V72NullFormat = new StrictComboBox(nullLabels, false);
    private StrictComboBox db2iNullFormat = new StrictComboBox(nullLabels, false);
    private StrictComboBox db2V81NullFormat = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo6 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo7 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo8 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo9 = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo10 = new StrictComboBox(nullLabels, false);
    private StrictComboBox ids93NullFormat = new StrictComboBox(nullLabels, false);
    private StrictComboBox nullLabelCombo12 = new StrictComboBox(nullLabels, false);
    private StrictComboBox mySqlNulls = new StrictComboBox(nullLabels, false);
    private StrictComboBox apacheDerbyNulls = new StrictComboBox(nullLabels, false);
    private StrictComboBox genericJdbcNullFormat = new StrictComboBox(nullLabels, false);
    /**
     * Abbreviation pages, one per editor type. onOk calls saveProperties on all six without a null
     * check, so every panel must be assigned before OK can be pressed.
     */
    private AbbreviationsPanel sqlAbbreviationsPanel;
    private AbbreviationsPanel textAbbreviationsPanel;
    private AbbreviationsPanel javaAbbreviationsPanel;
    private AbbreviationsPanel javascriptAbbreviationsPanel;
    private AbbreviationsPanel htmlAbbreviationsPanel;
    private AbbreviationsPanel xmlAbbreviationsPanel;

    /**
     * OK handler. The order is: commit pending edits, validate, write every setting, show change
     * notices, apply settings to the live editor option singletons, save, then close and refresh
     * windows. properties is a java.util.Properties, so setProperty throws NullPointerException
     * for a null value. A null from any getter or from an empty combo selection aborts the method
     * partway. Some live settings and notices may already have taken effect at that point, and
     * nothing is saved.
     */
    final void onOk() {
        // Must run before validation and before any bean is read, so a value still being typed
        // into a table cell or field reaches its bean.
        stopAllEditing();
        // On failed validation nothing is written or applied, and the dialog stays open.
        if (!validateInputs())
            return;
        boolean requireRestart = false;
        // Two write targets. Most keys go into properties. The keys written into properties1, the
        // default properties, are handed to saveLockProperties at the end.
        Properties properties = ProductSettings.getInstance2().readProperties();
        Properties properties1 = ProductSettings.getInstance2().getDefaultProperties();
        // General page. Booleans go through BooleanString, numbers through String.valueOf, and
        // enum-like choices through their getProperty() text.
        properties.setProperty("querywindow.donotpromptsavefornewfile", BooleanString(generalBean.getDoNotPromptSaveForNewFile()));
        properties.setProperty("querywindow.reuseeditor", BooleanString(generalBean.getReuseEditor()));
        properties.setProperty("querywindow.multitabquerywindow", BooleanString(generalBean.getMultiTabQueryWindow()));
        properties.setProperty("querywindow.promptforcommit", BooleanString(generalBean.getPromptForCommit()));
        properties.setProperty("querywindow.oracle_changeable_schema", BooleanString(generalBean.getOracleChangeableSchema()));
        properties.setProperty("querywindow.db2_changeable_schema", BooleanString(generalBean.getDB2ChangeableSchema()));
        properties.setProperty("querywindow.db2i_changeable_schema", BooleanString(generalBean.getDB2iChangeableSchema()));
        properties.setProperty("querywindow.inital_context_schema", BooleanString(generalBean.getInitialContextSchema()));
        properties.setProperty("querywindow.permissionFailureMessage", generalBean.getCustomPermissionFailureMessage());
        properties.setProperty("querywindow.includeFilename", generalBean.getShowFileName().getProperty());
        properties.setProperty("querywindow.hideResultsOnOpen", BooleanString(generalBean.getHideResultsOnOpen()));
        // antiAliasedText is read as a field rather than through a getter. The same field is
        // applied live by GeneralOptions.setAntiAliasedText near the end.
        properties.setProperty("aa.text", BooleanString(generalBean.antiAliasedText));
        properties.setProperty("appearance2.displaysplash", BooleanString(generalBean.getDisplaySplashScreen()));
        properties.setProperty("appearance2.ctrltabdocumentcycling", BooleanString(generalBean.getCtrlTabDocumentCycling()));
        properties.setProperty("appearance.interface.language", generalBean.getInterfaceLanguage().getProperty());
        // Colors are stored as text produced by OptionSettings.encodeColor. The diff, syntax,
        // editor and explain colors below use the same encoding.
        properties.setProperty("highlight.production.tab", OptionSettings.encodeColor(generalBean.getHighlightProductionTab()));
        properties.setProperty("highlight.development.tab", OptionSettings.encodeColor(generalBean.getHighlightDevelopmentTab()));
        properties.setProperty("highlight.test.tab", OptionSettings.encodeColor(generalBean.getHighlightTestTab()));
        properties.setProperty("register.savepassword", BooleanString(generalBean.getSavePasswords()));
        properties.setProperty("schemabrowser.displayservertype", BooleanString(generalBean.getDisplayServerType()));
        properties.setProperty("parser.semicolonseparator", BooleanString(generalBean.getSemiColonSeparator()));
        properties.setProperty("parser.slashseparator", BooleanString(generalBean.getSlashSeparator()));
        properties.setProperty("register.sqlserver.quotedidentifier", BooleanString(generalBean.getSQLServerSetQuotedIdentifier()));
        properties.setProperty("register.sybase.quotedidentifier", BooleanString(generalBean.getSybaseSetQuotedIdentifier()));
        properties.setProperty("general.disabledropineditor", BooleanString(generalBean.getDisableDropInEditor()));
        properties.setProperty("divider.size", String.valueOf(generalBean.getDividerSize()));
        properties.setProperty("general.promptonreconnect", String.valueOf(generalBean.getPromptOnReconnect()));
        properties.setProperty("general.expendtop", String.valueOf(generalBean.getExpandTopFolder()));
        properties.setProperty("chart.enabled", BooleanString(generalBean.getChartEnabled()));
        properties.setProperty("quick.search.autohide", BooleanString(generalBean.getQuickSearchAutoHide()));
        properties.setProperty("scripts.filter2", generalBean.getScriptFilters());
        properties.setProperty("scripts.spaceindent", String.valueOf(generalBean.getScriptingIndentation()));
        properties.setProperty("scripts.statementseparator", generalBean.getScriptingStatementSeparator());
        properties.setProperty("scripts.dropncreate", String.valueOf(generalBean.getScriptingDropnCreate()));
        properties.setProperty("scripts.createincludesperms", String.valueOf(generalBean.getScriptingCreateIncludesPerms()));
        properties.setProperty("scripts.autoformat", String.valueOf(generalBean.getScriptingScriptAutoFormat()));
        properties.setProperty("scripts.useconditionaldrop", String.valueOf(generalBean.getScriptingUseConditionalDROP()));
        properties.setProperty("history.textlines", String.valueOf(generalBean.getTextHistoryLines()));
        properties.setProperty("history.messagelines", String.valueOf(generalBean.getMessageLines()));
        // Written to the default properties, not to properties. It is persisted only through
        // saveLockProperties at the end.
        properties1.setProperty("results.appscopemaxresults", String.valueOf(generalBean.getAppScopeMaxResults()));
        // Only an upper limit is applied here. For example, 5000 is stored as 1000 and 250 is
        // stored as 250. Lower values pass through unchanged.
        int maxHistoryCount = generalBean.getSqlHistoryMaxEntries();
        if (maxHistoryCount > 1000) {
            maxHistoryCount = 1000;
        }
        properties.setProperty("sqlhistory.maxEntries", Integer.toString(maxHistoryCount));
        properties.setProperty("sqlhistory.maxStatementsPerEntry", Integer.toString(generalBean.getSqlHistoryMaxStatementsPerEntry()));
        properties.setProperty("sqlhistory.archiveenable", BooleanString(generalBean.getEnableSQLHistoryArchive()));
        properties.setProperty("sqlhistory.archive.max.size", Integer.toString(generalBean.getSqlArchiveMaxSize()));
        properties.setProperty("sqlhistory.archive.trim.period", Integer.toString(generalBean.getSqlArchiveTrimPeriod()));
        // The old directory must be read before it is overwritten on the next line, otherwise the
        // comparison would always see the new value and never flag a restart. A missing key reads
        // as null.
        String path = properties.getProperty("sqlhistory.directory", null);
        // The path is stored in absolute form, and the same absolute form is used for the
        // comparison, so a relative and an absolute spelling of the old directory compare the same
        // way.
        properties.setProperty("sqlhistory.directory", absolutePath(generalBean.getSQLHistoryDirectory()));
        if (!GuiUtils.equals(path, absolutePath(generalBean.getSQLHistoryDirectory()))) {
            requireRestart = true;
        }
        // A missing archive key compares against the default directory rather than null, so
        // keeping the default does not count as a change.
        String _archivePath = properties.getProperty("sqlhistory.archivedirectory", OptionSettingsDefaults.SQL_HISTORY_ARCHIVE_DIRECTORY);
        properties.setProperty("sqlhistory.archivedirectory", absolutePath(generalBean.getSQLHistoryArchiveDirectory()));
        if (!GuiUtils.equals(_archivePath, absolutePath(generalBean.getSQLHistoryArchiveDirectory()))) {
            // A changed archive directory clears cached history search results right away. Unlike
            // the history directory, it does not flag a restart.
            SqlHistory.clearSearchResults();
        }
        properties.setProperty("querybuilder.showadddialogatstartup", BooleanString(generalBean.getQueryBuilderShowAddDialogAtStartup()));
        // ProductSettings.putProperty takes the value object directly rather than a string in
        // properties. The other putProperty calls below follow the same pattern.
        ProductSettings.putProperty("querybuilder.shortcutpersistmode", generalBean.getQueryBuilderShortcutPersistMode());
        properties.setProperty("describe.indexes", BooleanString(generalBean.getDescribeIncludesIndexes()));
        properties.setProperty("describe.permissions", BooleanString(generalBean.getDescribeIncludesPermissions()));
        properties.setProperty("execmonitor.warningtime", String.valueOf(generalBean.getQueryWarningTime()));
        properties.setProperty("execmonitor.killtime", String.valueOf(generalBean.getQueryKillTime()));
        properties.setProperty("execmonitor.snoozetime", String.valueOf(generalBean.getQuerySnoozeTime()));
        properties.setProperty("execmonitor.enablefortableeditor", BooleanString(generalBean.getEnableExecMonitorForTableEditor()));
        // These three keys also go to the default properties and are saved only through
        // saveLockProperties.
        properties1.setProperty("execmonitor.maxsnoozetime", String.valueOf(generalBean.getQueryMaxSnoozeTime()));
        properties1.setProperty("general.enablemountdir", BooleanString(generalBean.getEnableDirectoryMount()));
        properties1.setProperty("disable.save.password", BooleanString(generalBean.getDisableSavePassword()));
        properties.setProperty("param.macro.tag.datetime", generalBean.getParamMacroDateTimeTag());
        properties.setProperty("param.macro.tag.date", generalBean.getParamMacroDateTag());
        properties.setProperty("param.macro.tag.time", generalBean.getParamMacroTimeTag());
        properties.setProperty("param.macro.tag.datetimeAtMidnight", generalBean.getParamMacroDateTimeAtMidnightTag());
        properties.setProperty("param.prompt.allDefaultSet", String.valueOf(generalBean.getParamPromptWhenAllDefaultSet()));
        properties.setProperty("diff.trimleftspaces.enabled", BooleanString(differenceBean.getEnableDiffTrimLeftSpaces()));
        properties.setProperty("diff.trimrightspaces.enabled", BooleanString(differenceBean.getEnableDiffTrimRightSpaces()));
        properties.setProperty("diff.trimmiddlespaces.enabled", BooleanString(differenceBean.getEnableDiffTrimMiddleSpaces()));
        properties.setProperty("diff.ignorecase.enabled", BooleanString(differenceBean.getEnableDiffIgnoreCase()));
        properties.setProperty("diff.ignore.blanklines.enabled", BooleanString(differenceBean.getEnableDiffIgnoreBlankLines()));
        properties.setProperty("diff.dirdiff.file.contents.enabled", BooleanString(differenceBean.getEnableDiffDirDiffFileContents()));
        properties.setProperty("diff.color.added", OptionSettings.encodeColor(differenceBean.getAddedColor()));
        properties.setProperty("diff.color.deleted", OptionSettings.encodeColor(differenceBean.getDeletedColor()));
        properties.setProperty("diff.color.changed", OptionSettings.encodeColor(differenceBean.getChangedColor()));
        properties.setProperty("tabledataeditor.savesqlhistory", BooleanString(generalBean.getTableDataEditorHistory()));
        properties.setProperty("sqlhistory.visualEditing", BooleanString(generalBean.getVisualEditingHistory()));
        // Names and sizes are taken once here. They are reused later to build the PLAIN fonts that
        // are applied to the live editors.
        String sqlEditorFontName = generalBean.getSQLEditorFont().getName();
        String textResultsFontName = generalBean.getTextResultsFont().getName();
        String gridResultsFontName = generalBean.getGridResultsFont().getName();
        int sqlEditorFontSize = generalBean.getSQLEditorFont().getSize();
        int textResultsFontSize = generalBean.getTextResultsFont().getSize();
        int gridResultsFontSize = generalBean.getGridResultsFont().getSize();
        // colorTheme must be non-null, because equals is called on it below.
        ColorTheme colorTheme = generalBean.getLookAndFeel();
        // The theme is stored immediately, even though it only takes effect after the restart
        // flagged below.
        ProductSettings.putProperty("appearance2.LAF", colorTheme);
        properties.setProperty("appearance.editorfont", sqlEditorFontName);
        properties.setProperty("appearance.textresultsfont", textResultsFontName);
        properties.setProperty("appearance.gridresultsfont", gridResultsFontName);
        properties.setProperty("appearance.editorfontsize", String.valueOf(sqlEditorFontSize));
        properties.setProperty("appearance.textresultsfontsize", String.valueOf(textResultsFontSize));
        properties.setProperty("appearance.gridresultsfontsize", String.valueOf(gridResultsFontSize));
        if (!colorTheme.equals(originalLookAndFeel)) {
            requireRestart = true;
        }
        // Key mappings are written only when changed. Any change also flags a restart.
        if (keyMappingBean.isKeyMappingChanged()) {
            keyMappingBean.updateProperties(properties);
            requireRestart = true;
        }
        if (generalBean.getCtrlTabDocumentCycling() != applyPending) {
            requireRestart = true;
        }
        // The stored language is updated here so a later comparison in the same dialog does not
        // flag the same change again.
        if (!interfaceLanguage.equals(generalBean.getInterfaceLanguage())) {
            requireRestart = true;
            interfaceLanguage = generalBean.getInterfaceLanguage();
        }
        // A single notice covers every restart cause above: history directory, look-and-feel, key
        // mapping, ctrl-tab cycling and language. It is shown before the remaining pages are
        // written and applied.
        if (requireRestart) {
            DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionsDialog.requireRestartDialog", "Configuration changes require an application restart to take effect"), Messages.get("OptionsDialog.requireRestartDialogTitle", "Options Changed"), JOptionPane.INFORMATION_MESSAGE);
        }
        // This notice is independent of requireRestart. It reflects only the expand-top-folder
        // comparison with alwaysVisible.
        boolean visozGunu = false;
        if (alwaysVisible != generalBean.getExpandTopFolder())
            visozGunu = true;
        if (visozGunu)
            DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionsDialog.requireNewFrameDialog", "Configuration changes will not take effect on already opened frames"), Messages.get("OptionsDialog.requireNewFrameDialogTitle", "Frame Options Changed"), JOptionPane.INFORMATION_MESSAGE);
        properties.setProperty("tabledataeditor.transactionrequired", BooleanString(tableEditorBean.getTransactionRequiredForTableDataEditor()));
        properties.setProperty("tabledataeditor.enablenullstring", BooleanString(tableEditorBean.getEnableNullString()));
        properties.setProperty("tabledataeditor.emptyToNull", BooleanString(tableEditorBean.getTransformEmptyStringToNull()));
        properties.setProperty("tabledataeditor.promptambcolumns", BooleanString(tableEditorBean.getPromptAmbiguousColumns()));
        // The transaction type is stored as an object through ProductSettings rather than in
        // properties.
        ProductSettings.putProperty("tabledataeditor.transactiontype", tableEditorBean.getTransactionType());
        properties.setProperty("tabledataeditor.batchsize", String.valueOf(tableEditorBean.getTransactionBatchSize()));
        properties.setProperty("tabledataeditor.threshold", String.valueOf(tableEditorBean.getTransactionThreshold()));
        properties.setProperty("tabledataeditor.waittime", String.valueOf(tableEditorBean.getTransactionWaitTime()));
        properties.setProperty("tabledataeditor.logused", String.valueOf(tableEditorBean.getTransactionLogUsedThreshold()));
        properties.setProperty("tabledataeditor.logwaittime", String.valueOf(tableEditorBean.getTransactionLogWaitTime()));
        properties.setProperty("tabledataeditor.modificationLogsEnabled", BooleanString(tableEditorBean.getModificationLogsEnabled()));
        // The log path is stored as an absolute path, like the history directories.
        properties.setProperty("tabledataeditor.modificationLogsPath", absolutePath(tableEditorBean.getModificationLogsPath()));
        properties.setProperty("tabledataeditor.modificationLogsMaxNumber", Integer.toString(tableEditorBean.getModificationLogsMaxNumber()));
        properties.setProperty("procedure.editor.package.compileboth", BooleanString(procedureEditorBean.getPackageCompileBoth()));
        properties.setProperty("completion.autopopup", BooleanString(sqlEditorBean.getCompletionAutoPopup()));
        properties.setProperty("completion.autopopupdelay", String.valueOf(sqlEditorBean.getCompletionAutoPopupDelay()));
        properties.setProperty("completion.instantsubstitution", BooleanString(sqlEditorBean.getCompletionInstantSubstitution()));
        // One Dimension is split into width and height keys. The max and min sizes give four keys
        // in total.
        properties.setProperty("completion.panemaxwidth", String.valueOf(sqlEditorBean.getCompletionPaneMaxSize().width));
        properties.setProperty("completion.panemaxheight", String.valueOf(sqlEditorBean.getCompletionPaneMaxSize().height));
        properties.setProperty("completion.paneminwidth", String.valueOf(sqlEditorBean.getCompletionPaneMinSize().width));
        properties.setProperty("completion.paneminheight", String.valueOf(sqlEditorBean.getCompletionPaneMinSize().height));
        properties.setProperty("completion.globalcache", BooleanString(sqlEditorBean.getCompletionGlobalCache()));
        properties.setProperty("syntaxcoloring.enabled", BooleanString(sqlEditorBean.getSyntaxColorEnabled()));
        properties.setProperty("syntaxcoloring.enablebold", BooleanString(sqlEditorBean.getSyntaxColorEnableBold()));
        properties.setProperty("syntaxcoloring.keywords", OptionSettings.encodeColor(sqlEditorBean.getKeywordsColor()));
        properties.setProperty("syntaxcoloring.keywordsvendor", OptionSettings.encodeColor(sqlEditorBean.getKeywordsVendorColor()));
        properties.setProperty("syntaxcoloring.datatypes", OptionSettings.encodeColor(sqlEditorBean.getDataTypesColor()));
        properties.setProperty("syntaxcoloring.functions", OptionSettings.encodeColor(sqlEditorBean.getFunctionsColor()));
        properties.setProperty("syntaxcoloring.systables", OptionSettings.encodeColor(sqlEditorBean.getSystemTablesColor()));
        properties.setProperty("syntaxcoloring.quotedstrings", OptionSettings.encodeColor(sqlEditorBean.getQuotedStringsColor()));
        properties.setProperty("syntaxcoloring.comments", OptionSettings.encodeColor(sqlEditorBean.getCommentsColor()));
        properties.setProperty("syntaxcoloring.commands", OptionSettings.encodeColor(sqlEditorBean.getCommandColor()));
        properties.setProperty("syntaxcoloring.numeric", OptionSettings.encodeColor(sqlEditorBean.getNumericColor()));
        // Syntax coloring is applied immediately to the SQL editors as well as being persisted.
        SQLStdSettingsInitializer.setSyntaxColor(sqlEditorBean.getSyntaxColorEnabled());
        SQLStdSettingsInitializer.setSyntaxColorBold(sqlEditorBean.getSyntaxColorEnableBold());
        SQLStdSettingsInitializer.setKeywordColoring(sqlEditorBean.getKeywordsColor());
        SQLStdSettingsInitializer.setKeywordVendorColoring(sqlEditorBean.getKeywordsVendorColor());
        SQLStdSettingsInitializer.setDataTypeColoring(sqlEditorBean.getDataTypesColor());
        SQLStdSettingsInitializer.setFunctionColoring(sqlEditorBean.getFunctionsColor());
        SQLStdSettingsInitializer.setSysTableColoring(sqlEditorBean.getSystemTablesColor());
        SQLStdSettingsInitializer.setQuotedStringColoring(sqlEditorBean.getQuotedStringsColor());
        SQLStdSettingsInitializer.setCommentColoring(sqlEditorBean.getCommentsColor());
        SQLStdSettingsInitializer.setCommandColoring(sqlEditorBean.getCommandColor());
        SQLStdSettingsInitializer.setNumericColoring(sqlEditorBean.getNumericColor());
        properties.setProperty("editor.highlightbrace", BooleanString(sqlEditorBean.getHighlightMatchBrace()));
        properties.setProperty("editor.highlightcaretrow", BooleanString(sqlEditorBean.getHighlightCaretRow()));
        properties.setProperty("editor.highlightcaretrowcolor", OptionSettings.encodeColor(sqlEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("editor.statusbarvisible", BooleanString(sqlEditorBean.getStatusBarVisible()));
        properties.setProperty("editor.textlimitline", BooleanString(sqlEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("editor.textlimitlinecount", String.valueOf(sqlEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("editor.linenumbers", String.valueOf(sqlEditorBean.getLineNumbers()));
        properties.setProperty("editor.highlightedtextforeground", OptionSettings.encodeColor(sqlEditorBean.getHighlightTextForeground()));
        properties.setProperty("editor.highlightedtextbackground", OptionSettings.encodeColor(sqlEditorBean.getHighlightTextBackground()));
        properties.setProperty("editor.insertionpointblinkrate", String.valueOf(sqlEditorBean.getInsertionPointBlinkRate()));
        // The insertion point and overwrite caret are stored as objects through ProductSettings.
        // Each editor block below does the same.
        ProductSettings.putProperty("editor.insertionpoint", sqlEditorBean.getInsertionPoint());
        ProductSettings.putProperty("editor.overwritecaret", sqlEditorBean.getOverwriteCaret());
        properties.setProperty("editor.foreground", OptionSettings.encodeColor(sqlEditorBean.getEditorForegroundColor()));
        properties.setProperty("editor.background", OptionSettings.encodeColor(sqlEditorBean.getEditorBackgroundColor()));
        properties.setProperty("editor.caretInsertColor", OptionSettings.encodeColor(sqlEditorBean.getCaretInsertColor()));
        properties.setProperty("editor.caretOverwriteColor", OptionSettings.encodeColor(sqlEditorBean.getCaretOverwriteColor()));
        properties.setProperty("editor.inlineDiff", BooleanString(sqlEditorBean.getInlineDiff()));
        properties.setProperty("editor.searchMatchColor", OptionSettings.encodeColor(sqlEditorBean.getSearchMatchColor()));
        // The SQL editor value is stored even if it is null. Unlike the editors below, it is
        // compared without a null check, so forceWriteEolGeneral must be non-null here.
        ForceWriteEOLProperty forceWriteEolFromPage = sqlEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("editor.forcewriteeol", forceWriteEolFromPage);
        // The notice appears only when the value differs from the last one remembered. Remembering
        // the new value next means a later OK with no change stays silent.
        if (!forceWriteEolGeneral.equals(forceWriteEolFromPage)) {
            DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-SQLEditorChangesRequireRestart", "Changes to the SQL Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-SQLEditorEOL", "SQL Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
        }
        forceWriteEolGeneral = forceWriteEolFromPage;
        properties.setProperty("editor.expandtabs", BooleanString(sqlEditorBean.getExpandTabs()));
        properties.setProperty("editor.spacepertab", String.valueOf(sqlEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("editor.tabsize", String.valueOf(sqlEditorBean.getTabSize()));
        properties.setProperty("texteditor.highlightbrace", BooleanString(textEditorBean.getHighlightMatchBrace()));
        properties.setProperty("texteditor.highlightcaretrow", BooleanString(textEditorBean.getHighlightCaretRow()));
        properties.setProperty("texteditor.highlightcaretrowcolor", OptionSettings.encodeColor(textEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("texteditor.statusbarvisible", BooleanString(textEditorBean.getStatusBarVisible()));
        properties.setProperty("texteditor.textlimitline", BooleanString(textEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("texteditor.textlimitlinecount", String.valueOf(textEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("texteditor.linenumbers", String.valueOf(textEditorBean.getLineNumbers()));
        properties.setProperty("texteditor.highlightedtextforeground", OptionSettings.encodeColor(textEditorBean.getHighlightTextForeground()));
        properties.setProperty("texteditor.highlightedtextbackground", OptionSettings.encodeColor(textEditorBean.getHighlightTextBackground()));
        properties.setProperty("texteditor.insertionpointblinkrate", String.valueOf(textEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("texteditor.insertionpoint", textEditorBean.getInsertionPoint());
        ProductSettings.putProperty("texteditor.overwritecaret", textEditorBean.getOverwriteCaret());
        properties.setProperty("texteditor.foreground", OptionSettings.encodeColor(textEditorBean.getEditorForegroundColor()));
        properties.setProperty("texteditor.background", OptionSettings.encodeColor(textEditorBean.getEditorBackgroundColor()));
        properties.setProperty("texteditor.caretInsertColor", OptionSettings.encodeColor(textEditorBean.getCaretInsertColor()));
        properties.setProperty("texteditor.caretOverwriteColor", OptionSettings.encodeColor(textEditorBean.getCaretOverwriteColor()));
        properties.setProperty("texteditor.searchMatchColor", OptionSettings.encodeColor(textEditorBean.getSearchMatchColor()));
        properties.setProperty("texteditor.inlineDiff", BooleanString(textEditorBean.getInlineDiff()));
        properties.setProperty("texteditor.expandtabs", BooleanString(textEditorBean.getExpandTabs()));
        properties.setProperty("texteditor.spacepertab", String.valueOf(textEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("texteditor.tabsize", String.valueOf(textEditorBean.getTabSize()));
        // A null value from the text editor page is still stored, but it is neither compared nor
        // remembered. forceWriteEolTable keeps its previous value in that case.
        ForceWriteEOLProperty tableForceWriteEOL = textEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("texteditor.forcewriteeol", tableForceWriteEOL);
        if (tableForceWriteEOL != null) {
            if (!forceWriteEolTable.equals(tableForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-TextEditorChangesRequireRestart", "Changes to the Text Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-TextEditorEOL", "Text Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolTable = tableForceWriteEOL;
        }
        properties.setProperty("javaeditor.highlightbrace", BooleanString(javaEditorBean.getHighlightMatchBrace()));
        properties.setProperty("javaeditor.highlightcaretrow", BooleanString(javaEditorBean.getHighlightCaretRow()));
        properties.setProperty("javaeditor.highlightcaretrowcolor", OptionSettings.encodeColor(javaEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("javaeditor.statusbarvisible", BooleanString(javaEditorBean.getStatusBarVisible()));
        properties.setProperty("javaeditor.textlimitline", BooleanString(javaEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("javaeditor.textlimitlinecount", String.valueOf(javaEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("javaeditor.linenumbers", String.valueOf(javaEditorBean.getLineNumbers()));
        properties.setProperty("javaeditor.highlightedtextforeground", OptionSettings.encodeColor(javaEditorBean.getHighlightTextForeground()));
        properties.setProperty("javaeditor.highlightedtextbackground", OptionSettings.encodeColor(javaEditorBean.getHighlightTextBackground()));
        properties.setProperty("javaeditor.insertionpointblinkrate", String.valueOf(javaEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("javaeditor.insertionpoint", javaEditorBean.getInsertionPoint());
        ProductSettings.putProperty("javaeditor.overwritecaret", javaEditorBean.getOverwriteCaret());
        properties.setProperty("javaeditor.foreground", OptionSettings.encodeColor(javaEditorBean.getEditorForegroundColor()));
        properties.setProperty("javaeditor.background", OptionSettings.encodeColor(javaEditorBean.getEditorBackgroundColor()));
        properties.setProperty("javaeditor.caretInsertColor", OptionSettings.encodeColor(javaEditorBean.getCaretInsertColor()));
        properties.setProperty("javaeditor.caretOverwriteColor", OptionSettings.encodeColor(javaEditorBean.getCaretOverwriteColor()));
        properties.setProperty("javaeditor.searchMatchColor", OptionSettings.encodeColor(javaEditorBean.getSearchMatchColor()));
        properties.setProperty("javaeditor.inlineDiff", BooleanString(javaEditorBean.getInlineDiff()));
        properties.setProperty("javaeditor.expandtabs", BooleanString(javaEditorBean.getExpandTabs()));
        properties.setProperty("javaeditor.spacepertab", String.valueOf(javaEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("javaeditor.tabsize", String.valueOf(javaEditorBean.getTabSize()));
        // The same rule applies to the Java editor: null is stored but skips the comparison.
        // forceWriteEolProcedure is updated only for non-null values.
        ForceWriteEOLProperty procedureForceWriteEOL = javaEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("javaeditor.forcewriteeol", procedureForceWriteEOL);
        if (procedureForceWriteEOL != null) {
            if (!forceWriteEolProcedure.equals(procedureForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-JavaEditorChangesRequireRestart", "Changes to the Java Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-JavaEditorEOL", "Java Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolProcedure = procedureForceWriteEOL;
        }
        properties.setProperty("javascripteditor.highlightbrace", BooleanString(javascriptEditorBean.getHighlightMatchBrace()));
        properties.setProperty("javascripteditor.highlightcaretrow", BooleanString(javascriptEditorBean.getHighlightCaretRow()));
        properties.setProperty("javascripteditor.highlightcaretrowcolor", OptionSettings.encodeColor(javascriptEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("javascripteditor.statusbarvisible", BooleanString(javascriptEditorBean.getStatusBarVisible()));
        properties.setProperty("javascripteditor.textlimitline", BooleanString(javascriptEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("javascripteditor.textlimitlinecount", String.valueOf(javascriptEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("javascripteditor.linenumbers", String.valueOf(javascriptEditorBean.getLineNumbers()));
        properties.setProperty("javascripteditor.highlightedtextforeground", OptionSettings.encodeColor(javascriptEditorBean.getHighlightTextForeground()));
        properties.setProperty("javascripteditor.highlightedtextbackground", OptionSettings.encodeColor(javascriptEditorBean.getHighlightTextBackground()));
        properties.setProperty("javascripteditor.insertionpointblinkrate", String.valueOf(javascriptEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("javascripteditor.insertionpoint", javascriptEditorBean.getInsertionPoint());
        ProductSettings.putProperty("javascripteditor.overwritecaret", javascriptEditorBean.getOverwriteCaret());
        properties.setProperty("javascripteditor.foreground", OptionSettings.encodeColor(javascriptEditorBean.getEditorForegroundColor()));
        properties.setProperty("javascripteditor.background", OptionSettings.encodeColor(javascriptEditorBean.getEditorBackgroundColor()));
        properties.setProperty("javascripteditor.caretInsertColor", OptionSettings.encodeColor(javascriptEditorBean.getCaretInsertColor()));
        properties.setProperty("javascripteditor.caretOverwriteColor", OptionSettings.encodeColor(javascriptEditorBean.getCaretOverwriteColor()));
        properties.setProperty("javascripteditor.searchMatchColor", OptionSettings.encodeColor(javascriptEditorBean.getSearchMatchColor()));
        properties.setProperty("javascripteditor.inlineDiff", BooleanString(javascriptEditorBean.getInlineDiff()));
        properties.setProperty("javascripteditor.expandtabs", BooleanString(javascriptEditorBean.getExpandTabs()));
        properties.setProperty("javascripteditor.spacepertab", String.valueOf(javascriptEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("javascripteditor.tabsize", String.valueOf(javascriptEditorBean.getTabSize()));
        // The same rule applies to the JavaScript editor. forceWriteEolSql tracks this bean's
        // value and is updated only when it is non-null.
        ForceWriteEOLProperty sqlForceWriteEOL = javascriptEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("javascripteditor.forcewriteeol", sqlForceWriteEOL);
        if (sqlForceWriteEOL != null) {
            if (!forceWriteEolSql.equals(sqlForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-JavascriptEditorChangesRequireRestart", "Changes to the JavaScript Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-JavascriptEditorEOL", "JavaScript Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolSql = sqlForceWriteEOL;
        }
        properties.setProperty("htmleditor.highlightbrace", BooleanString(htmlEditorBean.getHighlightMatchBrace()));
        properties.setProperty("htmleditor.highlightcaretrow", BooleanString(htmlEditorBean.getHighlightCaretRow()));
        properties.setProperty("htmleditor.highlightcaretrowcolor", OptionSettings.encodeColor(htmlEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("htmleditor.statusbarvisible", BooleanString(htmlEditorBean.getStatusBarVisible()));
        properties.setProperty("htmleditor.textlimitline", BooleanString(htmlEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("htmleditor.textlimitlinecount", String.valueOf(htmlEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("htmleditor.linenumbers", String.valueOf(htmlEditorBean.getLineNumbers()));
        properties.setProperty("htmleditor.highlightedtextforeground", OptionSettings.encodeColor(htmlEditorBean.getHighlightTextForeground()));
        properties.setProperty("htmleditor.highlightedtextbackground", OptionSettings.encodeColor(htmlEditorBean.getHighlightTextBackground()));
        properties.setProperty("htmleditor.insertionpointblinkrate", String.valueOf(htmlEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("htmleditor.insertionpoint", htmlEditorBean.getInsertionPoint());
        ProductSettings.putProperty("htmleditor.overwritecaret", htmlEditorBean.getOverwriteCaret());
        properties.setProperty("htmleditor.foreground", OptionSettings.encodeColor(htmlEditorBean.getEditorForegroundColor()));
        properties.setProperty("htmleditor.background", OptionSettings.encodeColor(htmlEditorBean.getEditorBackgroundColor()));
        properties.setProperty("htmleditor.caretInsertColor", OptionSettings.encodeColor(htmlEditorBean.getCaretInsertColor()));
        properties.setProperty("htmleditor.caretOverwriteColor", OptionSettings.encodeColor(htmlEditorBean.getCaretOverwriteColor()));
        properties.setProperty("htmleditor.searchMatchColor", OptionSettings.encodeColor(htmlEditorBean.getSearchMatchColor()));
        properties.setProperty("htmleditor.inlineDiff", BooleanString(htmlEditorBean.getInlineDiff()));
        // In the HTML block the EOL handling sits between the search and tab keys.
        // forceWriteEolText tracks this bean and is updated only for non-null values.
        ForceWriteEOLProperty javaForceWriteEOL = htmlEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("htmleditor.forcewriteeol", javaForceWriteEOL);
        if (javaForceWriteEOL != null) {
            if (!forceWriteEolText.equals(javaForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-HTMLEditorChangesRequireRestart", "Changes to the HTML Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-HTMLEditorEOL", "HTML Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolText = javaForceWriteEOL;
        }
        properties.setProperty("htmleditor.expandtabs", BooleanString(htmlEditorBean.getExpandTabs()));
        properties.setProperty("htmleditor.spacepertab", String.valueOf(htmlEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("htmleditor.tabsize", String.valueOf(htmlEditorBean.getTabSize()));
        properties.setProperty("xmleditor.highlightbrace", BooleanString(xmlEditorBean.getHighlightMatchBrace()));
        properties.setProperty("xmleditor.highlightcaretrow", BooleanString(xmlEditorBean.getHighlightCaretRow()));
        properties.setProperty("xmleditor.highlightcaretrowcolor", OptionSettings.encodeColor(xmlEditorBean.getHighlightCaretRowColor()));
        properties.setProperty("xmleditor.statusbarvisible", BooleanString(xmlEditorBean.getStatusBarVisible()));
        properties.setProperty("xmleditor.textlimitline", BooleanString(xmlEditorBean.getDisplayTextLimitLine()));
        properties.setProperty("xmleditor.textlimitlinecount", String.valueOf(xmlEditorBean.getTextLimitCharacterCount()));
        properties.setProperty("xmleditor.linenumbers", String.valueOf(xmlEditorBean.getLineNumbers()));
        properties.setProperty("xmleditor.highlightedtextforeground", OptionSettings.encodeColor(xmlEditorBean.getHighlightTextForeground()));
        properties.setProperty("xmleditor.highlightedtextbackground", OptionSettings.encodeColor(xmlEditorBean.getHighlightTextBackground()));
        properties.setProperty("xmleditor.insertionpointblinkrate", String.valueOf(xmlEditorBean.getInsertionPointBlinkRate()));
        ProductSettings.putProperty("xmleditor.insertionpoint", xmlEditorBean.getInsertionPoint());
        ProductSettings.putProperty("xmleditor.overwritecaret", xmlEditorBean.getOverwriteCaret());
        properties.setProperty("xmleditor.foreground", OptionSettings.encodeColor(xmlEditorBean.getEditorForegroundColor()));
        properties.setProperty("xmleditor.background", OptionSettings.encodeColor(xmlEditorBean.getEditorBackgroundColor()));
        properties.setProperty("xmleditor.caretInsertColor", OptionSettings.encodeColor(xmlEditorBean.getCaretInsertColor()));
        properties.setProperty("xmleditor.caretOverwriteColor", OptionSettings.encodeColor(xmlEditorBean.getCaretOverwriteColor()));
        properties.setProperty("xmleditor.inlineDiff", BooleanString(xmlEditorBean.getInlineDiff()));
        properties.setProperty("xmleditor.searchMatchColor", OptionSettings.encodeColor(xmlEditorBean.getSearchMatchColor()));
        // The same rule applies to the XML editor. forceWriteEolJava tracks this bean and is
        // updated only for non-null values.
        ForceWriteEOLProperty codeForceWriteEOL = xmlEditorBean.getForceWriteEOL();
        ProductSettings.putProperty("xmleditor.forcewriteeol", codeForceWriteEOL);
        if (codeForceWriteEOL != null) {
            if (!forceWriteEolJava.equals(codeForceWriteEOL)) {
                DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("OptionDialog.Msg-XMLEditorEOLRequireRestart", "Changes to the XML Editor EOL option will not take effect on already opened documents"), Messages.get("OptionDialog.OptionPaneTitle-XMLEditor", "XML Editor EOL changed"), JOptionPane.INFORMATION_MESSAGE);
            }
            forceWriteEolJava = codeForceWriteEOL;
        }
        properties.setProperty("xmleditor.expandtabs", BooleanString(xmlEditorBean.getExpandTabs()));
        properties.setProperty("xmleditor.spacepertab", String.valueOf(xmlEditorBean.getNumberOfSpacePerTab()));
        properties.setProperty("xmleditor.tabsize", String.valueOf(xmlEditorBean.getTabSize()));
        properties.setProperty("results.syntaxcoloring.enabled", BooleanString(resultsBean.getResultsSyntaxColorEnabled()));
        properties.setProperty("results.syntaxcoloring.sqlstmt", OptionSettings.encodeColor(resultsBean.getResultsSQLStmtColor()));
        properties.setProperty("results.syntaxcoloring.sqlerror", OptionSettings.encodeColor(resultsBean.getResultsErrorColor()));
        // Results syntax colors are applied live, in addition to being written above.
        SQLResultsSettingsInitializer.setSyntaxColor(resultsBean.getResultsSyntaxColorEnabled());
        SQLResultsSettingsInitializer.setSQLStmtColoring(resultsBean.getResultsSQLStmtColor());
        SQLResultsSettingsInitializer.setSQLErrorColoring(resultsBean.getResultsErrorColor());
        properties.setProperty("results.messagecoloring.enabled", BooleanString(resultsBean.getResultsMessageColorEnabled()));
        properties.setProperty("results.messagecoloring.errorbgr", OptionSettings.encodeColor(resultsBean.getResultsMessageErrorBackground()));
        properties.setProperty("results.messagecoloring.errorfgr", OptionSettings.encodeColor(resultsBean.getResultsMessageErrorForeground()));
        properties.setProperty("results.messagecoloring.warningbgr", OptionSettings.encodeColor(resultsBean.getResultsMessageWarningBackground()));
        properties.setProperty("results.messagecoloring.warningfgr", OptionSettings.encodeColor(resultsBean.getResultsMessageWarningForeground()));
        // The results options are read into locals first and then written below. Each local feeds
        // exactly one key.
        boolean stopOnError = resultsBean.getStopOnError();
        boolean binaryToHex = resultsBean.getBinaryToHex();
        int maxBLOBBlocks = resultsBean.getMaxBLOBBlocks();
        int maxCLOBLines = resultsBean.getMaxCLOBLines();
        boolean truncateRight = resultsBean.getResultsTruncateRight();
        int maxColumnLength = resultsBean.getMaxColumnLength();
        boolean displaySQL = resultsBean.getDisplaySQL();
        boolean displayQueryStatistics = resultsBean.getDisplayQueryStats();
        boolean displayWarningHeaders = resultsBean.getDisplayWarningHeaders();
        boolean displayWarnings = resultsBean.getDisplayWarnings();
        boolean displayCommandSuccess = resultsBean.getAlwaysDisplayCommandSuccess();
        boolean displayColumnNameInText = resultsBean.getDisplayColumnHeaders();
        boolean clearMsgOnExecute = resultsBean.getClearMsgOnExecute();
        properties.setProperty("results.scriptexec.stoponerror", BooleanString(stopOnError));
        properties.setProperty("results.retrieve.binarytohex", BooleanString(binaryToHex));
        properties.setProperty("results.retrieve.maxblobblocks", String.valueOf(maxBLOBBlocks));
        properties.setProperty("results.retrieve.truncateright", BooleanString(truncateRight));
        properties.setProperty("results.retrieve.maxcloblines", String.valueOf(maxCLOBLines));
        properties.setProperty("results.display.maxcellvalue", String.valueOf(maxColumnLength));
        properties.setProperty("results.display.sql", BooleanString(displaySQL));
        properties.setProperty("results.display.querystats", BooleanString(displayQueryStatistics));
        properties.setProperty("results.display.warningheaders", BooleanString(displayWarningHeaders));
        properties.setProperty("results.display.warnings", BooleanString(displayWarnings));
        properties.setProperty("results.display.alwaysdisplaysuccess", BooleanString(displayCommandSuccess));
        properties.setProperty("results.display.columnheaders", BooleanString(displayColumnNameInText));
        // marginCharLength and excelMaxTextLength are read as fields, not through getters.
        properties.setProperty("results.display.margincharlength", String.valueOf(resultsBean.marginCharLength));
        properties.setProperty("results.excel.max.length", String.valueOf(resultsBean.excelMaxTextLength));
        // The Excel text limit is applied to the writer immediately, not only stored.
        ExcelSheetWriter.setMaxTextLength(resultsBean.excelMaxTextLength);
        properties.setProperty("results.messages.clearonexecute", BooleanString(clearMsgOnExecute));
        properties.setProperty("gridresults.alternaterowcolor", BooleanString(resultsBean.getGridAlternateRowColors()));
        // Alternate row colors are written through AppProperties.set rather than
        // OptionSettings.encodeColor, so their stored form follows that helper.
        AppProperties.set(properties, "gridresults.alternateforeground", resultsBean.getAlternateRowForeground());
        AppProperties.set(properties, "gridresults.alternatebackground", resultsBean.getAlternateRowBackground());
        properties.setProperty("gridresults.copyasdefault", BooleanString(resultsBean.getGridCopyAsDefault()));
        // Runs after all result and grid color keys above have been written into properties.
        ColorLoader.loadColors();
        properties.setProperty("explain.oracle.tableschema", explainBean.getOraExplainSchema());
        properties.setProperty("explain.oracle.tablename", explainBean.getOraExplainTable());
        properties.setProperty("explain.oracle.tablenamedynamic", BooleanString(explainBean.getOraDynamicExplainTable()));
        properties.setProperty("explain.oracle.createexplaintable", BooleanString(explainBean.getOraCreateExplainTable()));
        properties.setProperty("explain.oracle.dropexplaintable", BooleanString(explainBean.getOraDropExplainTable()));
        properties.setProperty("explain.oracle.commitwarning", BooleanString(explainBean.getOraExplainCommitWarning()));
        properties.setProperty("explain.db2.createexplaintable", BooleanString(explainBean.getDB2CreateExplain()));
        properties.setProperty("explain.db2.dropexplaintable", BooleanString(explainBean.getDB2DropExplain()));
        properties.setProperty("explain.criticalnode.oracle", BooleanString(explainBean.getCriticalNodeOracle()));
        properties.setProperty("explain.criticaloper.oracle", BooleanString(explainBean.getCriticalOperOracle()));
        properties.setProperty("explain.criticalpath.db2", BooleanString(explainBean.getCriticalPathDB2()));
        properties.setProperty("explain.criticalnode.db2", BooleanString(explainBean.getCriticalNodeDB2()));
        properties.setProperty("explain.criticaloper.db2", BooleanString(explainBean.getCriticalOperDB2()));
        properties.setProperty("explain.criticalpath.mssql", BooleanString(explainBean.getCriticalPathMSSQL()));
        properties.setProperty("explain.criticalnode.mssql", BooleanString(explainBean.getCriticalNodeMSSQL()));
        properties.setProperty("explain.criticaloper.mssql", BooleanString(explainBean.getCriticalOperMSSQL()));
        properties.setProperty("explain.criticalpath.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalPathBGColor()));
        properties.setProperty("explain.criticalpath.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalPathFGColor()));
        properties.setProperty("explain.criticalnode.1st.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode1stBGColor()));
        properties.setProperty("explain.criticalnode.1st.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode1stFGColor()));
        properties.setProperty("explain.criticalnode.2nd.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode2ndBGColor()));
        properties.setProperty("explain.criticalnode.2nd.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode2ndFGColor()));
        properties.setProperty("explain.criticalnode.3rd.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode3rdBGColor()));
        properties.setProperty("explain.criticalnode.3rd.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalNode3rdFGColor()));
        properties.setProperty("explain.criticaloper.1st.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper1stBGColor()));
        properties.setProperty("explain.criticaloper.1st.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper1stFGColor()));
        properties.setProperty("explain.criticaloper.2nd.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper2ndBGColor()));
        properties.setProperty("explain.criticaloper.2nd.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper2ndFGColor()));
        properties.setProperty("explain.criticaloper.3rd.bgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper3rdBGColor()));
        properties.setProperty("explain.criticaloper.3rd.fgcolor", OptionSettings.encodeColor(explainBean.getCriticalOper3rdFGColor()));
        // Formatter options. The line length and indent spaces are the only numeric values.
        // Everything else is a flag.
        properties.setProperty("beautify.show.options.dialog", BooleanString(formatterBean.isShowOptionsDialog()));
        properties.setProperty("beautify.lineBreak.beforeComma", BooleanString(formatterBean.isBreakBeforeComma()));
        properties.setProperty("beautify.lineBreak.afterComma", BooleanString(formatterBean.isBreakAfterComma()));
        properties.setProperty("beautify.lineBreak.beforeLogical", BooleanString(formatterBean.isBreakBeforeLogical()));
        properties.setProperty("beautify.lineBreak.afterLogical", BooleanString(formatterBean.isBreakAfterLogical()));
        properties.setProperty("beautify.lineBreak.afterKeyword", BooleanString(formatterBean.isBreakAfterKeywords()));
        properties.setProperty("beautify.lineBreak.forCase", BooleanString(formatterBean.isBreakForCaseKeywords()));
        properties.setProperty("beautify.lineBreak.forBracket", BooleanString(formatterBean.isBreakForBrackets()));
        properties.setProperty("beautify.lineBreak.wrapLine", BooleanString(formatterBean.isWrapLine()));
        properties.setProperty("beautify.lineBreak.lineLength", String.valueOf(formatterBean.getLineLength()));
        properties.setProperty("beautify.uppercase.keyword", BooleanString(formatterBean.isUpperCaseKeywords()));
        properties.setProperty("beautify.uppercase.fullSQL", BooleanString(formatterBean.isUpperCaseAll()));
        properties.setProperty("beautify.indent.useTab", BooleanString(formatterBean.isUseTabIdent()));
        properties.setProperty("beautify.indent.spaces", String.valueOf(formatterBean.getIndentSpaces()));
        properties.setProperty("beautify.alignment.operator", BooleanString(formatterBean.isAlignmentOnOperator()));
        properties.setProperty("beautify.alignment.join", BooleanString(formatterBean.isAlignmentOnJoin()));
        // Permission flags come in three blocks, prod, dev and test, with the same sixteen keys
        // each. Adding a permission means adding a key to all three blocks.
        properties.setProperty("permission.prod.queryanalyzerselect", BooleanString(permissionBean.getProdQueryAnalyzerAllowSELECT()));
        properties.setProperty("permission.prod.queryanalyzerinsert", BooleanString(permissionBean.getProdQueryAnalyzerAllowINSERT()));
        properties.setProperty("permission.prod.queryanalyzerupdate", BooleanString(permissionBean.getProdQueryAnalyzerAllowUPDATE()));
        properties.setProperty("permission.prod.queryanalyzerdelete", BooleanString(permissionBean.getProdQueryAnalyzerAllowDELETE()));
        properties.setProperty("permission.prod.queryanalyzertruncate", BooleanString(permissionBean.getProdQueryAnalyzerAllowTRUNCATE()));
        properties.setProperty("permission.prod.queryanalyzerddl", BooleanString(permissionBean.getProdQueryAnalyzerAllowDDL()));
        properties.setProperty("permission.prod.queryanalyzerallothersql", BooleanString(permissionBean.getProdQueryAnalyzerAllowAllOtherSQL()));
        properties.setProperty("permission.prod.visualeditingcreate", BooleanString(permissionBean.getProdVisualEditingAllowCREATE()));
        properties.setProperty("permission.prod.visualeditingalter", BooleanString(permissionBean.getProdVisualEditingAllowALTER()));
        properties.setProperty("permission.prod.visualeditingdrop", BooleanString(permissionBean.getProdVisualEditingAllowDROP()));
        properties.setProperty("permission.prod.visualeditingprops", BooleanString(permissionBean.getProdVisualEditingAllowPROPS()));
        properties.setProperty("permission.prod.tabledataeditorwindow", BooleanString(permissionBean.getProdTableDataEditorAllowOPENWINDOW()));
        properties.setProperty("permission.prod.tabledataeditorinsert", BooleanString(permissionBean.getProdTableDataEditorAllowINSERT()));
        properties.setProperty("permission.prod.tabledataeditorupdate", BooleanString(permissionBean.getProdTableDataEditorAllowUPDATE()));
        properties.setProperty("permission.prod.tabledataeditordelete", BooleanString(permissionBean.getProdTableDataEditorAllowDELETE()));
        properties.setProperty("permission.prod.allowpkmod", BooleanString(permissionBean.getProdAllowPKDefinitionChangesOnTableDataEditor()));
        properties.setProperty("permission.dev.queryanalyzerselect", BooleanString(permissionBean.getDevQueryAnalyzerAllowSELECT()));
        properties.setProperty("permission.dev.queryanalyzerinsert", BooleanString(permissionBean.getDevQueryAnalyzerAllowINSERT()));
        properties.setProperty("permission.dev.queryanalyzerupdate", BooleanString(permissionBean.getDevQueryAnalyzerAllowUPDATE()));
        properties.setProperty("permission.dev.queryanalyzerdelete", BooleanString(permissionBean.getDevQueryAnalyzerAllowDELETE()));
        properties.setProperty("permission.dev.queryanalyzertruncate", BooleanString(permissionBean.getDevQueryAnalyzerAllowTRUNCATE()));
        properties.setProperty("permission.dev.queryanalyzerddl", BooleanString(permissionBean.getDevQueryAnalyzerAllowDDL()));
        properties.setProperty("permission.dev.queryanalyzerallothersql", BooleanString(permissionBean.getDevQueryAnalyzerAllowAllOtherSQL()));
        properties.setProperty("permission.dev.visualeditingcreate", BooleanString(permissionBean.getDevVisualEditingAllowCREATE()));
        properties.setProperty("permission.dev.visualeditingalter", BooleanString(permissionBean.getDevVisualEditingAllowALTER()));
        properties.setProperty("permission.dev.visualeditingdrop", BooleanString(permissionBean.getDevVisualEditingAllowDROP()));
        properties.setProperty("permission.dev.visualeditingprops", BooleanString(permissionBean.getDevVisualEditingAllowPROPS()));
        properties.setProperty("permission.dev.tabledataeditorwindow", BooleanString(permissionBean.getDevTableDataEditorAllowOPENWINDOW()));
        properties.setProperty("permission.dev.tabledataeditorinsert", BooleanString(permissionBean.getDevTableDataEditorAllowINSERT()));
        properties.setProperty("permission.dev.tabledataeditorupdate", BooleanString(permissionBean.getDevTableDataEditorAllowUPDATE()));
        properties.setProperty("permission.dev.tabledataeditordelete", BooleanString(permissionBean.getDevTableDataEditorAllowDELETE()));
        properties.setProperty("permission.dev.allowpkmod", BooleanString(permissionBean.getDevAllowPKDefinitionChangesOnTableDataEditor()));
        properties.setProperty("permission.test.queryanalyzerselect", BooleanString(permissionBean.getTestQueryAnalyzerAllowSELECT()));
        properties.setProperty("permission.test.queryanalyzerinsert", BooleanString(permissionBean.getTestQueryAnalyzerAllowINSERT()));
        properties.setProperty("permission.test.queryanalyzerupdate", BooleanString(permissionBean.getTestQueryAnalyzerAllowUPDATE()));
        properties.setProperty("permission.test.queryanalyzerdelete", BooleanString(permissionBean.getTestQueryAnalyzerAllowDELETE()));
        properties.setProperty("permission.test.queryanalyzertruncate", BooleanString(permissionBean.getTestQueryAnalyzerAllowTRUNCATE()));
        properties.setProperty("permission.test.queryanalyzerddl", BooleanString(permissionBean.getTestQueryAnalyzerAllowDDL()));
        properties.setProperty("permission.test.queryanalyzerallothersql", BooleanString(permissionBean.getTestQueryAnalyzerAllowAllOtherSQL()));
        properties.setProperty("permission.test.visualeditingcreate", BooleanString(permissionBean.getTestVisualEditingAllowCREATE()));
        properties.setProperty("permission.test.visualeditingalter", BooleanString(permissionBean.getTestVisualEditingAllowALTER()));
        properties.setProperty("permission.test.visualeditingdrop", BooleanString(permissionBean.getTestVisualEditingAllowDROP()));
        properties.setProperty("permission.test.visualeditingprops", BooleanString(permissionBean.getTestVisualEditingAllowPROPS()));
        properties.setProperty("permission.test.tabledataeditorwindow", BooleanString(permissionBean.getTestTableDataEditorAllowOPENWINDOW()));
        properties.setProperty("permission.test.tabledataeditorinsert", BooleanString(permissionBean.getTestTableDataEditorAllowINSERT()));
        properties.setProperty("permission.test.tabledataeditorupdate", BooleanString(permissionBean.getTestTableDataEditorAllowUPDATE()));
        properties.setProperty("permission.test.tabledataeditordelete", BooleanString(permissionBean.getTestTableDataEditorAllowDELETE()));
        properties.setProperty("permission.test.allowpkmod", BooleanString(permissionBean.getTestAllowPKDefinitionChangesOnTableDataEditor()));
        // Driver parameter strings are stored as returned. Since properties is a Properties, each
        // must be non-null.
        properties.setProperty("oracle9i.driverParameter", registrationDefaultsBean.getOracle9i10g_DriverParameter());
        properties.setProperty("oracle8i.driverParameter", registrationDefaultsBean.getOracle8i_DriverParameter());
        properties.setProperty("db2_iseries.driverParameter", registrationDefaultsBean.getDB2i_DriverParameter());
        properties.setProperty("db2_72.driverParameter", registrationDefaultsBean.getDB2_7_DriverParameter());
        properties.setProperty("db2_81.driverParameter", registrationDefaultsBean.getDB2_8_DriverParameter());
        properties.setProperty("sql2000.driverParameter", registrationDefaultsBean.getSQL2k_DriverParameter());
        properties.setProperty("sql7.driverParameter", registrationDefaultsBean.getSQL7_DriverParameter());
        properties.setProperty("sybase12_5.driverParameter", registrationDefaultsBean.getSybaseASE_DriverParameter());
        properties.setProperty("sybaseanywhere8.driverParameter", registrationDefaultsBean.getSybaseAny_DriverParameter());
        properties.setProperty("sybaseiq.driverParameter", registrationDefaultsBean.getSybaseIQ_DriverParameter());
        properties.setProperty("ids93.driverParameter", registrationDefaultsBean.getIFX_DriverParameter());
        properties.setProperty("postgres.driverParameter", registrationDefaultsBean.getPG_DriverParameter());
        properties.setProperty("mysql.driverParameter", registrationDefaultsBean.getMySQL_DriverParameter());
        properties.setProperty("derby.driverParameter", registrationDefaultsBean.getDerby_DriverParameter());
        properties.setProperty("genericjdbc.driverParameter", registrationDefaultsBean.getGeneric_DriverParameter());
        // Fixed results-pane settings that ignore the beans. The line-number setting is written
        // again from the SQL editor bean later, and then forced back to TRUE after the XML block,
        // so the last call decides the result.
        SQLResultsEditorOptionSettings.getI().setHighlightCaretRow(Boolean.FALSE);
        SQLResultsEditorOptionSettings.getI().setLineNumberVisible(Boolean.TRUE);
        SQLResultsEditorOptionSettings.getI().setAnnotationBarVisible(true);
        // The annotation bar is always turned on for every editor type. No page controls it.
        SQLEditorOptionSettings.getI().setAnnotationBarVisible(true);
        TextEditorOptionSettings.getI().setAnnotationBarVisible(true);
        JavaEditorOptionSettings.getI().setAnnotationBarVisible(true);
        JavascriptEditorOptionSettings.getI().setAnnotationBarVisible(true);
        HTMLEditorOptionSettings.getI().setAnnotationBarVisible(true);
        XMLEditorOptionSettings.getI().setAnnotationBarVisible(true);
        // SQL completion settings are pushed to the live SQL editor settings, in addition to being
        // persisted above.
        SQLEditorOptionSettings.getI().setCompletionAutoPopup(sqlEditorBean.getCompletionAutoPopup());
        SQLEditorOptionSettings.getI().setCompletionAutoPopupDelay(sqlEditorBean.getCompletionAutoPopupDelay());
        SQLEditorOptionSettings.getI().setCompletionPaneMaxSize(sqlEditorBean.getCompletionPaneMaxSize());
        SQLEditorOptionSettings.getI().setCompletionPaneMinSize(sqlEditorBean.getCompletionPaneMinSize());
        SQLEditorOptionSettings.getI().setCompletionInstantSubstitution(sqlEditorBean.getCompletionInstantSubstitution());
        // Both fonts are PLAIN, built from the name and size stored above. The grid results font
        // is only persisted and is not applied here.
        Font textResultsFont = new Font(textResultsFontName, Font.PLAIN, textResultsFontSize);
        Font sqlEditorFont = new Font(sqlEditorFontName, Font.PLAIN, sqlEditorFontSize);
        // Text results always use black on white, whatever the editor color options say. Only the
        // font comes from the options.
        SQLResultsEditorOptionSettings.getI().setDefaultFontColorSettings(textResultsFont, Color.black, Color.white);
        // The results selection colors follow the SQL editor's highlight colors, not a results
        // option.
        SQLResultsEditorOptionSettings.getI().setSelectionFontColorSettings(sqlEditorBean.getHighlightTextForeground(), sqlEditorBean.getHighlightTextBackground());
        SQLResultsEditorOptionSettings.getI().setTextLimitLine(sqlEditorBean.getDisplayTextLimitLine());
        SQLResultsEditorOptionSettings.getI().setTextLimitLineCount(sqlEditorBean.getTextLimitCharacterCount());
        SQLResultsEditorOptionSettings.getI().setLineNumberVisible(sqlEditorBean.getLineNumbers());
        SQLEditorOptionSettings.getI().setHighlightMatchBrace(sqlEditorBean.getHighlightMatchBrace());
        SQLEditorOptionSettings.getI().setHighlightCaretRow(sqlEditorBean.getHighlightCaretRow());
        // The first two arguments are always passed as null. Only the third, the row color from
        // the bean, varies. Each editor block below does the same.
        SQLEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, sqlEditorBean.getHighlightCaretRowColor());
        SQLEditorOptionSettings.getI().setStatusBarVisible(sqlEditorBean.getStatusBarVisible());
        SQLEditorOptionSettings.getI().setTextLimitLine(sqlEditorBean.getDisplayTextLimitLine());
        SQLEditorOptionSettings.getI().setTextLimitLineCount(sqlEditorBean.getTextLimitCharacterCount());
        SQLEditorOptionSettings.getI().setLineNumberVisible(sqlEditorBean.getLineNumbers());
        SQLEditorOptionSettings.getI().setInsertionPointBlinkRate(sqlEditorBean.getInsertionPointBlinkRate());
        SQLEditorOptionSettings.getI().setInsertionPoint(sqlEditorBean.getInsertionPoint());
        SQLEditorOptionSettings.getI().setOverwriteCaret(sqlEditorBean.getOverwriteCaret());
        SQLEditorOptionSettings.getI().setSelectionFontColorSettings(sqlEditorBean.getHighlightTextForeground(), sqlEditorBean.getHighlightTextBackground());
        SQLEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, sqlEditorBean.getEditorForegroundColor(), sqlEditorBean.getEditorBackgroundColor());
        SQLEditorOptionSettings.getI().setCaretColorSettings(sqlEditorBean.getCaretInsertColor(), sqlEditorBean.getCaretOverwriteColor());
        SQLEditorOptionSettings.getI().setExpandTabs(sqlEditorBean.getExpandTabs());
        SQLEditorOptionSettings.getI().setSpacesPerTab(sqlEditorBean.getNumberOfSpacePerTab());
        SQLEditorOptionSettings.getI().setTabSize(sqlEditorBean.getTabSize());
        // The search match foreground is fixed to black. Only the match color comes from the bean.
        // The same applies in every editor below.
        SQLEditorOptionSettings.getI().setHighlightSearchColor(sqlEditorBean.getSearchMatchColor(), Color.black);
        TextEditorOptionSettings.getI().setHighlightMatchBrace(textEditorBean.getHighlightMatchBrace());
        TextEditorOptionSettings.getI().setHighlightCaretRow(textEditorBean.getHighlightCaretRow());
        TextEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, textEditorBean.getHighlightCaretRowColor());
        TextEditorOptionSettings.getI().setStatusBarVisible(textEditorBean.getStatusBarVisible());
        TextEditorOptionSettings.getI().setTextLimitLine(textEditorBean.getDisplayTextLimitLine());
        TextEditorOptionSettings.getI().setTextLimitLineCount(textEditorBean.getTextLimitCharacterCount());
        TextEditorOptionSettings.getI().setLineNumberVisible(textEditorBean.getLineNumbers());
        TextEditorOptionSettings.getI().setInsertionPointBlinkRate(textEditorBean.getInsertionPointBlinkRate());
        TextEditorOptionSettings.getI().setInsertionPoint(textEditorBean.getInsertionPoint());
        TextEditorOptionSettings.getI().setOverwriteCaret(textEditorBean.getOverwriteCaret());
        TextEditorOptionSettings.getI().setSelectionFontColorSettings(textEditorBean.getHighlightTextForeground(), textEditorBean.getHighlightTextBackground());
        // The text, Java, JavaScript, HTML and XML editors all use the SQL editor font. Only their
        // foreground and background colors are their own.
        TextEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, textEditorBean.getEditorForegroundColor(), textEditorBean.getEditorBackgroundColor());
        TextEditorOptionSettings.getI().setCaretColorSettings(textEditorBean.getCaretInsertColor(), textEditorBean.getCaretOverwriteColor());
        TextEditorOptionSettings.getI().setExpandTabs(textEditorBean.getExpandTabs());
        TextEditorOptionSettings.getI().setSpacesPerTab(textEditorBean.getNumberOfSpacePerTab());
        TextEditorOptionSettings.getI().setTabSize(textEditorBean.getTabSize());
        TextEditorOptionSettings.getI().setHighlightSearchColor(textEditorBean.getSearchMatchColor(), Color.black);
        JavaEditorOptionSettings.getI().setHighlightMatchBrace(javaEditorBean.getHighlightMatchBrace());
        JavaEditorOptionSettings.getI().setHighlightCaretRow(javaEditorBean.getHighlightCaretRow());
        JavaEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, javaEditorBean.getHighlightCaretRowColor());
        JavaEditorOptionSettings.getI().setStatusBarVisible(javaEditorBean.getStatusBarVisible());
        JavaEditorOptionSettings.getI().setTextLimitLine(javaEditorBean.getDisplayTextLimitLine());
        JavaEditorOptionSettings.getI().setTextLimitLineCount(javaEditorBean.getTextLimitCharacterCount());
        JavaEditorOptionSettings.getI().setLineNumberVisible(javaEditorBean.getLineNumbers());
        JavaEditorOptionSettings.getI().setInsertionPointBlinkRate(javaEditorBean.getInsertionPointBlinkRate());
        JavaEditorOptionSettings.getI().setInsertionPoint(javaEditorBean.getInsertionPoint());
        JavaEditorOptionSettings.getI().setOverwriteCaret(javaEditorBean.getOverwriteCaret());
        JavaEditorOptionSettings.getI().setSelectionFontColorSettings(javaEditorBean.getHighlightTextForeground(), javaEditorBean.getHighlightTextBackground());
        JavaEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, javaEditorBean.getEditorForegroundColor(), javaEditorBean.getEditorBackgroundColor());
        JavaEditorOptionSettings.getI().setCaretColorSettings(javaEditorBean.getCaretInsertColor(), javaEditorBean.getCaretOverwriteColor());
        JavaEditorOptionSettings.getI().setExpandTabs(javaEditorBean.getExpandTabs());
        JavaEditorOptionSettings.getI().setSpacesPerTab(javaEditorBean.getNumberOfSpacePerTab());
        JavaEditorOptionSettings.getI().setTabSize(javaEditorBean.getTabSize());
        JavaEditorOptionSettings.getI().setHighlightSearchColor(javaEditorBean.getSearchMatchColor(), Color.black);
        JavascriptEditorOptionSettings.getI().setHighlightMatchBrace(javascriptEditorBean.getHighlightMatchBrace());
        JavascriptEditorOptionSettings.getI().setHighlightCaretRow(javascriptEditorBean.getHighlightCaretRow());
        JavascriptEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, javascriptEditorBean.getHighlightCaretRowColor());
        JavascriptEditorOptionSettings.getI().setStatusBarVisible(javascriptEditorBean.getStatusBarVisible());
        JavascriptEditorOptionSettings.getI().setTextLimitLine(javascriptEditorBean.getDisplayTextLimitLine());
        JavascriptEditorOptionSettings.getI().setTextLimitLineCount(javascriptEditorBean.getTextLimitCharacterCount());
        JavascriptEditorOptionSettings.getI().setLineNumberVisible(javascriptEditorBean.getLineNumbers());
        JavascriptEditorOptionSettings.getI().setInsertionPointBlinkRate(javascriptEditorBean.getInsertionPointBlinkRate());
        JavascriptEditorOptionSettings.getI().setInsertionPoint(javascriptEditorBean.getInsertionPoint());
        JavascriptEditorOptionSettings.getI().setOverwriteCaret(javascriptEditorBean.getOverwriteCaret());
        JavascriptEditorOptionSettings.getI().setSelectionFontColorSettings(javascriptEditorBean.getHighlightTextForeground(), javascriptEditorBean.getHighlightTextBackground());
        JavascriptEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, javascriptEditorBean.getEditorForegroundColor(), javascriptEditorBean.getEditorBackgroundColor());
        JavascriptEditorOptionSettings.getI().setCaretColorSettings(javascriptEditorBean.getCaretInsertColor(), javascriptEditorBean.getCaretOverwriteColor());
        JavascriptEditorOptionSettings.getI().setExpandTabs(javascriptEditorBean.getExpandTabs());
        JavascriptEditorOptionSettings.getI().setSpacesPerTab(javascriptEditorBean.getNumberOfSpacePerTab());
        JavascriptEditorOptionSettings.getI().setTabSize(javascriptEditorBean.getTabSize());
        JavascriptEditorOptionSettings.getI().setHighlightSearchColor(javascriptEditorBean.getSearchMatchColor(), Color.black);
        HTMLEditorOptionSettings.getI().setHighlightMatchBrace(htmlEditorBean.getHighlightMatchBrace());
        HTMLEditorOptionSettings.getI().setHighlightCaretRow(htmlEditorBean.getHighlightCaretRow());
        HTMLEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, htmlEditorBean.getHighlightCaretRowColor());
        HTMLEditorOptionSettings.getI().setStatusBarVisible(htmlEditorBean.getStatusBarVisible());
        HTMLEditorOptionSettings.getI().setTextLimitLine(htmlEditorBean.getDisplayTextLimitLine());
        HTMLEditorOptionSettings.getI().setTextLimitLineCount(htmlEditorBean.getTextLimitCharacterCount());
        HTMLEditorOptionSettings.getI().setLineNumberVisible(htmlEditorBean.getLineNumbers());
        HTMLEditorOptionSettings.getI().setInsertionPointBlinkRate(htmlEditorBean.getInsertionPointBlinkRate());
        HTMLEditorOptionSettings.getI().setInsertionPoint(htmlEditorBean.getInsertionPoint());
        HTMLEditorOptionSettings.getI().setOverwriteCaret(htmlEditorBean.getOverwriteCaret());
        HTMLEditorOptionSettings.getI().setSelectionFontColorSettings(htmlEditorBean.getHighlightTextForeground(), htmlEditorBean.getHighlightTextBackground());
        HTMLEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, htmlEditorBean.getEditorForegroundColor(), htmlEditorBean.getEditorBackgroundColor());
        HTMLEditorOptionSettings.getI().setCaretColorSettings(htmlEditorBean.getCaretInsertColor(), htmlEditorBean.getCaretOverwriteColor());
        HTMLEditorOptionSettings.getI().setExpandTabs(htmlEditorBean.getExpandTabs());
        HTMLEditorOptionSettings.getI().setSpacesPerTab(htmlEditorBean.getNumberOfSpacePerTab());
        HTMLEditorOptionSettings.getI().setTabSize(htmlEditorBean.getTabSize());
        HTMLEditorOptionSettings.getI().setHighlightSearchColor(htmlEditorBean.getSearchMatchColor(), Color.black);
        XMLEditorOptionSettings.getI().setHighlightMatchBrace(xmlEditorBean.getHighlightMatchBrace());
        XMLEditorOptionSettings.getI().setHighlightCaretRow(xmlEditorBean.getHighlightCaretRow());
        XMLEditorOptionSettings.getI().setHighlightCaretRowColor(null, null, xmlEditorBean.getHighlightCaretRowColor());
        XMLEditorOptionSettings.getI().setStatusBarVisible(xmlEditorBean.getStatusBarVisible());
        XMLEditorOptionSettings.getI().setTextLimitLine(xmlEditorBean.getDisplayTextLimitLine());
        XMLEditorOptionSettings.getI().setTextLimitLineCount(xmlEditorBean.getTextLimitCharacterCount());
        XMLEditorOptionSettings.getI().setLineNumberVisible(xmlEditorBean.getLineNumbers());
        XMLEditorOptionSettings.getI().setInsertionPointBlinkRate(xmlEditorBean.getInsertionPointBlinkRate());
        XMLEditorOptionSettings.getI().setInsertionPoint(xmlEditorBean.getInsertionPoint());
        XMLEditorOptionSettings.getI().setOverwriteCaret(xmlEditorBean.getOverwriteCaret());
        XMLEditorOptionSettings.getI().setSelectionFontColorSettings(xmlEditorBean.getHighlightTextForeground(), xmlEditorBean.getHighlightTextBackground());
        XMLEditorOptionSettings.getI().setDefaultFontColorSettings(sqlEditorFont, xmlEditorBean.getEditorForegroundColor(), xmlEditorBean.getEditorBackgroundColor());
        XMLEditorOptionSettings.getI().setCaretColorSettings(xmlEditorBean.getCaretInsertColor(), xmlEditorBean.getCaretOverwriteColor());
        XMLEditorOptionSettings.getI().setExpandTabs(xmlEditorBean.getExpandTabs());
        XMLEditorOptionSettings.getI().setSpacesPerTab(xmlEditorBean.getNumberOfSpacePerTab());
        XMLEditorOptionSettings.getI().setTabSize(xmlEditorBean.getTabSize());
        XMLEditorOptionSettings.getI().setHighlightSearchColor(xmlEditorBean.getSearchMatchColor(), Color.black);
        // This final call forces results line numbers on, after the earlier call that copied the
        // SQL editor's choice.
        SQLResultsEditorOptionSettings.getI().setLineNumberVisible(Boolean.TRUE);
        SQLResultsEditorOptionSettings.getI().setHighlightMatchBrace(Boolean.FALSE);
        // Tab settings for the results pane are copied from the SQL editor bean.
        SQLResultsEditorOptionSettings.getI().setExpandTabs(sqlEditorBean.getExpandTabs());
        SQLResultsEditorOptionSettings.getI().setTabSize(sqlEditorBean.getTabSize());
        SQLResultsEditorOptionSettings.getI().setSpacesPerTab(sqlEditorBean.getNumberOfSpacePerTab());
        // The same key stroke list instance is given to all seven editor settings objects.
        ArrayList keyMap = SQLEditorKeyBindings.getEditorKeyStrokes();
        TextEditorOptionSettings.getI().setKeyBindings(keyMap);
        JavaEditorOptionSettings.getI().setKeyBindings(keyMap);
        JavascriptEditorOptionSettings.getI().setKeyBindings(keyMap);
        HTMLEditorOptionSettings.getI().setKeyBindings(keyMap);
        XMLEditorOptionSettings.getI().setKeyBindings(keyMap);
        SQLEditorOptionSettings.getI().setKeyBindings(keyMap);
        SQLResultsEditorOptionSettings.getI().setKeyBindings(keyMap);
        // The live EOL values come from EditorOptions, not from the page beans read above. The
        // results pane uses the SQL editor's EOL.
        SQLResultsEditorOptionSettings.getI().setEndOfLine(EditorOptions.getSqlEndOfLine());
        SQLEditorOptionSettings.getI().setEndOfLine(EditorOptions.getSqlEndOfLine());
        TextEditorOptionSettings.getI().setEndOfLine(EditorOptions.getTextEndOfLine());
        JavaEditorOptionSettings.getI().setEndOfLine(EditorOptions.getJavaEndOfLine());
        JavascriptEditorOptionSettings.getI().setEndOfLine(EditorOptions.getJavascriptEndOfLine());
        HTMLEditorOptionSettings.getI().setEndOfLine(EditorOptions.getHtmlEndOfLine());
        XMLEditorOptionSettings.getI().setEndOfLine(EditorOptions.getXmlEndOfLine());
        // Per-database query analyzer settings, five keys plus a null-format key each. The flags
        // here use Boolean.toString, so they are stored as "true" or "false".
        properties.setProperty("oracle9i.autocommit", Boolean.toString(qAnalyzerBean.getOracle9i10g_AutoCommit()));
        properties.setProperty("oracle9i.autocomplete", Boolean.toString(qAnalyzerBean.getOracle9i10g_AutoCompletion()));
        properties.setProperty("oracle9i.autoonallschemas2", Boolean.toString(qAnalyzerBean.getOracle9i10g_AutoOnAllSchemas()));
        // The max-results values are already strings and are stored as given. A null would throw.
        properties.setProperty("oracle9i.maxresults", qAnalyzerBean.getOracle9i10g_MaxResults());
        properties.setProperty("oracle9i.paramquery", Boolean.toString(qAnalyzerBean.getOracle9i10g_ParamQuery()));
        // The selected item is cast to String. If nothing is selected, the null value throws from
        // setProperty.
        properties.setProperty("oracle9i.format.null", (String) nullLabelCombo1.getSelectedItem());
        properties.setProperty("oracle8i.autocommit", Boolean.toString(qAnalyzerBean.getOracle8i_AutoCommit()));
        properties.setProperty("oracle8i.autocomplete", Boolean.toString(qAnalyzerBean.getOracle8i_AutoCompletion()));
        properties.setProperty("oracle8i.autoonallschemas2", Boolean.toString(qAnalyzerBean.getOracle8i_AutoOnAllSchemas()));
        properties.setProperty("oracle8i.maxresults", qAnalyzerBean.getOracle8i_MaxResults());
        properties.setProperty("oracle8i.paramquery", Boolean.toString(qAnalyzerBean.getOracle8i_ParamQuery()));
        properties.setProperty("oracle8i.format.null", (String) nullLabelCombo2.getSelectedItem());
        properties.setProperty("db2i.autocommit", Boolean.toString(qAnalyzerBean.getDB2i_AutoCommit()));
        properties.setProperty("db2i.autocomplete", Boolean.toString(qAnalyzerBean.getDB2i_AutoCompletion()));
        properties.setProperty("db2i.autoonallschemas2", Boolean.toString(qAnalyzerBean.getDB2i_AutoOnAllSchemas()));
        properties.setProperty("db2i.maxresults", qAnalyzerBean.getDB2i_MaxResults());
        properties.setProperty("db2i.paramquery", Boolean.toString(qAnalyzerBean.getDB2i_ParamQuery()));
        properties.setProperty("db2i.format.null", (String) db2iNullFormat.getSelectedItem());
        properties.setProperty("db2_72.autocommit", Boolean.toString(qAnalyzerBean.getDB2_7_AutoCommit()));
        properties.setProperty("db2_72.autocomplete", Boolean.toString(qAnalyzerBean.getDB2_7_AutoCompletion()));
        properties.setProperty("db2_72.autoonallschemas2", Boolean.toString(qAnalyzerBean.getDB2_7_AutoOnAllSchemas()));
        properties.setProperty("db2_72.maxresults", qAnalyzerBean.getDB2_7_MaxResults());
        properties.setProperty("db2_72.paramquery", Boolean.toString(qAnalyzerBean.getDB2_7_ParamQuery()));
        properties.setProperty("db2_72.format.null", (String) db2V72NullFormat.getSelectedItem());
        properties.setProperty("db2_81.autocommit", Boolean.toString(qAnalyzerBean.getDB2_8_AutoCommit()));
        properties.setProperty("db2_81.autocomplete", Boolean.toString(qAnalyzerBean.getDB2_8_AutoCompletion()));
        properties.setProperty("db2_81.autoonallschemas2", Boolean.toString(qAnalyzerBean.getDB2_8_AutoOnAllSchemas()));
        properties.setProperty("db2_81.maxresults", qAnalyzerBean.getDB2_8_MaxResults());
        properties.setProperty("db2_81.paramquery", Boolean.toString(qAnalyzerBean.getDB2_8_ParamQuery()));
        properties.setProperty("db2_81.format.null", (String) db2V81NullFormat.getSelectedItem());
        properties.setProperty("sql2000.autocommit", Boolean.toString(qAnalyzerBean.getSQL2k_AutoCommit()));
        properties.setProperty("sql2000.autocomplete", Boolean.toString(qAnalyzerBean.getSQL2k_AutoCompletion()));
        properties.setProperty("sql2000.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSQL2k_AutoOnAllSchemas()));
        properties.setProperty("sql2000.maxresults", qAnalyzerBean.getSQL2k_MaxResults());
        properties.setProperty("sql2000.paramquery", Boolean.toString(qAnalyzerBean.getSQL2k_ParamQuery()));
        properties.setProperty("sql2000.format.null", (String) nullLabelCombo6.getSelectedItem());
        properties.setProperty("sql7.autocommit", Boolean.toString(qAnalyzerBean.getSQL7_AutoCommit()));
        properties.setProperty("sql7.autocomplete", Boolean.toString(qAnalyzerBean.getSQL7_AutoCompletion()));
        properties.setProperty("sql7.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSQL7_AutoOnAllSchemas()));
        properties.setProperty("sql7.maxresults", qAnalyzerBean.getSQL7_MaxResults());
        properties.setProperty("sql7.paramquery", Boolean.toString(qAnalyzerBean.getSQL7_ParamQuery()));
        properties.setProperty("sql7.format.null", (String) nullLabelCombo7.getSelectedItem());
        properties.setProperty("sybase12_5.autocommit", Boolean.toString(qAnalyzerBean.getSybaseASE_AutoCommit()));
        properties.setProperty("sybase12_5.autocomplete", Boolean.toString(qAnalyzerBean.getSybaseASE_AutoCompletion()));
        properties.setProperty("sybase12_5.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSybaseASE_AutoOnAllSchemas()));
        properties.setProperty("sybase12_5.maxresults", qAnalyzerBean.getSybaseASE_MaxResults());
        properties.setProperty("sybase12_5.paramquery", Boolean.toString(qAnalyzerBean.getSybaseASE_ParamQuery()));
        properties.setProperty("sybase12_5.format.null", (String) nullLabelCombo8.getSelectedItem());
        properties.setProperty("sybaseanywhere8.autocommit", Boolean.toString(qAnalyzerBean.getSybaseAny_AutoCommit()));
        properties.setProperty("sybaseanywhere8.autocomplete", Boolean.toString(qAnalyzerBean.getSybaseAny_AutoCompletion()));
        properties.setProperty("sybaseanywhere8.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSybaseAny_AutoOnAllSchemas()));
        properties.setProperty("sybaseanywhere8.maxresults", qAnalyzerBean.getSybaseAny_MaxResults());
        properties.setProperty("sybaseanywhere8.paramquery", Boolean.toString(qAnalyzerBean.getSybaseAny_ParamQuery()));
        properties.setProperty("sybaseanywhere8.format.null", (String) nullLabelCombo9.getSelectedItem());
        properties.setProperty("sybaseiq.autocommit", Boolean.toString(qAnalyzerBean.getSybaseIQ_AutoCommit()));
        properties.setProperty("sybaseiq.autocomplete", Boolean.toString(qAnalyzerBean.getSybaseIQ_AutoCompletion()));
        properties.setProperty("sybaseiq.autoonallschemas2", Boolean.toString(qAnalyzerBean.getSybaseIQ_AutoOnAllSchemas()));
        properties.setProperty("sybaseiq.maxresults", qAnalyzerBean.getSybaseIQ_MaxResults());
        properties.setProperty("sybaseiq.paramquery", Boolean.toString(qAnalyzerBean.getSybaseIQ_ParamQuery()));
        properties.setProperty("sybaseiq.format.null", (String) nullLabelCombo10.getSelectedItem());
        properties.setProperty("ids93.autocommit", Boolean.toString(qAnalyzerBean.getIFX_AutoCommit()));
        properties.setProperty("ids93.autocomplete", Boolean.toString(qAnalyzerBean.getIFX_AutoCompletion()));
        properties.setProperty("ids93.autoonallschemas2", Boolean.toString(qAnalyzerBean.getIFX_AutoOnAllSchemas()));
        properties.setProperty("ids93.maxresults", qAnalyzerBean.getIFX_MaxResults());
        properties.setProperty("ids93.paramquery", Boolean.toString(qAnalyzerBean.getIFX_ParamQuery()));
        properties.setProperty("ids93.format.null", (String) ids93NullFormat.getSelectedItem());
        properties.setProperty("postgres.autocommit", Boolean.toString(qAnalyzerBean.getPG_AutoCommit()));
        properties.setProperty("postgres.autocomplete", Boolean.toString(qAnalyzerBean.getPG_AutoCompletion()));
        properties.setProperty("postgres.autoonallschemas2", Boolean.toString(qAnalyzerBean.getPG_AutoOnAllSchemas()));
        properties.setProperty("postgres.maxresults", qAnalyzerBean.getPG_MaxResults());
        properties.setProperty("postgres.paramquery", Boolean.toString(qAnalyzerBean.getPG_ParamQuery()));
        properties.setProperty("postgres.format.null", (String) nullLabelCombo12.getSelectedItem());
        properties.setProperty("mysql.autocommit", Boolean.toString(qAnalyzerBean.getMySQL_AutoCommit()));
        properties.setProperty("mysql.autocomplete", Boolean.toString(qAnalyzerBean.getMySQL_AutoCompletion()));
        properties.setProperty("mysql.autoonallschemas2", Boolean.toString(qAnalyzerBean.getMySQL_AutoOnAllSchemas()));
        properties.setProperty("mysql.maxresults", qAnalyzerBean.getMySQL_MaxResults());
        properties.setProperty("mysql.paramquery", Boolean.toString(qAnalyzerBean.getMySQL_ParamQuery()));
        properties.setProperty("mysql.format.null", (String) mySqlNulls.getSelectedItem());
        properties.setProperty("derby.autocommit", Boolean.toString(qAnalyzerBean.getDerby_AutoCommit()));
        properties.setProperty("derby.autocomplete", Boolean.toString(qAnalyzerBean.getDerby_AutoCompletion()));
        properties.setProperty("derby.autoonallschemas2", Boolean.toString(qAnalyzerBean.getDerby_AutoOnAllSchemas()));
        properties.setProperty("derby.maxresults", qAnalyzerBean.getDerby_MaxResults());
        properties.setProperty("derby.paramquery", Boolean.toString(qAnalyzerBean.getDerby_ParamQuery()));
        properties.setProperty("derby.format.null", (String) apacheDerbyNulls.getSelectedItem());
        properties.setProperty("genericjdbc.autocommit", Boolean.toString(qAnalyzerBean.getGeneric_AutoCommit()));
        properties.setProperty("genericjdbc.autocomplete", Boolean.toString(qAnalyzerBean.getGeneric_AutoCompletion()));
        properties.setProperty("genericjdbc.autoonallschemas2", Boolean.toString(qAnalyzerBean.getGeneric_AutoOnAllSchemas()));
        properties.setProperty("genericjdbc.maxresults", qAnalyzerBean.getGeneric_MaxResults());
        properties.setProperty("genericjdbc.paramquery", Boolean.toString(qAnalyzerBean.getGeneric_ParamQuery()));
        properties.setProperty("genericjdbc.format.null", (String) genericJdbcNullFormat.getSelectedItem());
        // Per-database script options. The block, slash, dash, qualify and visual-edit quote flags
        // go into properties. The quote-identifier choices go through ProductSettings.putProperty.
        // The statement separator and semicolon flag go through ProductSettings.setProperty.
        properties.setProperty("oracle9i.bbssc", BooleanString(scriptBean.getOracle9i10g_SSC_Block()));
        properties.setProperty("oracle9i.ssssc", BooleanString(scriptBean.getOracle9i10g_SSC_Slash()));
        properties.setProperty("oracle9i.ddssc", BooleanString(scriptBean.getOracle9i10g_SSC_Dash()));
        properties.setProperty("oracle9i.qualifyobject", BooleanString(scriptBean.getOracle9i10g_QualifyObject()));
        ProductSettings.putProperty("oracle9i.quoteidentifier", scriptBean.getOracle9i10g_QuoteIdentifier());
        properties.setProperty("oracle9i.visualeditquoteident", BooleanString(scriptBean.getOracle9i10g_VSQuoteIdentifier()));
        ProductSettings.putProperty("oracle9i.tablecompletionquoteidentifier", scriptBean.getOracle9i10g_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("oracle9i.columncompletionquoteidentifier", scriptBean.getOracle9i10g_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("oracle9i.statementSeparator", scriptBean.getOracle9i10g_statementSeparator());
        // The semicolon flag goes through onlyTrue before it is stored. The key suffix differs per
        // database and is used exactly as written in each block.
        ProductSettings.setProperty("parser.semicolonseparator.oracle9", onlyTrue(scriptBean.getOracle9i10g_semiColonSep()));
        properties.setProperty("oracle8i.bbssc", BooleanString(scriptBean.getOracle8i_SSC_Block()));
        properties.setProperty("oracle8i.ssssc", BooleanString(scriptBean.getOracle8i_SSC_Slash()));
        properties.setProperty("oracle8i.ddssc", BooleanString(scriptBean.getOracle8i_SSC_Dash()));
        properties.setProperty("oracle8i.qualifyobject", BooleanString(scriptBean.getOracle8i_QualifyObject()));
        ProductSettings.putProperty("oracle8i.quoteidentifier", scriptBean.getOracle8i_QuoteIdentifier());
        properties.setProperty("oracle8i.visualeditquoteident", BooleanString(scriptBean.getOracle8i_VSQuoteIdentifier()));
        ProductSettings.putProperty("oracle8i.tablecompletionquoteidentifier", scriptBean.getOracle8i_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("oracle8i.columncompletionquoteidentifier", scriptBean.getOracle8i_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("oracle8i.statementSeparator", scriptBean.getOracle8i_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.oracle8", onlyTrue(scriptBean.getOracle8i_semiColonSep()));
        properties.setProperty("db2i.bbssc", BooleanString(scriptBean.getDB2i_SSC_Block()));
        properties.setProperty("db2i.ssssc", BooleanString(scriptBean.getDB2i_SSC_Slash()));
        properties.setProperty("db2i.ddssc", BooleanString(scriptBean.getDB2i_SSC_Dash()));
        properties.setProperty("db2i.qualifyobject", BooleanString(scriptBean.getDB2i_QualifyObject()));
        ProductSettings.putProperty("db2i.quoteidentifier", scriptBean.getDB2i_QuoteIdentifier());
        properties.setProperty("db2i.visualeditquoteident", BooleanString(scriptBean.getDB2i_VSQuoteIdentifier()));
        ProductSettings.putProperty("db2i.tablecompletionquoteidentifier", scriptBean.getDB2i_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("db2i.columncompletionquoteidentifier", scriptBean.getDB2i_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("db2i.statementSeparator", scriptBean.getDB2i_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.db2i", onlyTrue(scriptBean.getDB2i_semiColonSep()));
        properties.setProperty("db2_72.bbssc", BooleanString(scriptBean.getDB2_7_SSC_Block()));
        properties.setProperty("db2_72.ssssc", BooleanString(scriptBean.getDB2_7_SSC_Slash()));
        properties.setProperty("db2_72.ddssc", BooleanString(scriptBean.getDB2_7_SSC_Dash()));
        properties.setProperty("db2_72.qualifyobject", BooleanString(scriptBean.getDB2_7_QualifyObject()));
        ProductSettings.putProperty("db2_72.quoteidentifier", scriptBean.getDB2_7_QuoteIdentifier());
        properties.setProperty("db2_72.visualeditquoteident", BooleanString(scriptBean.getDB2_7_VSQuoteIdentifier()));
        ProductSettings.putProperty("db2_72.tablecompletionquoteidentifier", scriptBean.getDB2_7_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("db2_72.columncompletionquoteidentifier", scriptBean.getDB2_7_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("db2_72.statementSeparator", scriptBean.getDB2_7_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.db2_7", onlyTrue(scriptBean.getDB2_7_semiColonSep()));
        properties.setProperty("db2_81.bbssc", BooleanString(scriptBean.getDB2_8_SSC_Block()));
        properties.setProperty("db2_81.ssssc", BooleanString(scriptBean.getDB2_8_SSC_Slash()));
        properties.setProperty("db2_81.ddssc", BooleanString(scriptBean.getDB2_8_SSC_Dash()));
        properties.setProperty("db2_81.qualifyobject", BooleanString(scriptBean.getDB2_8_QualifyObject()));
        ProductSettings.putProperty("db2_81.quoteidentifier", scriptBean.getDB2_8_QuoteIdentifier());
        properties.setProperty("db2_81.visualeditquoteident", BooleanString(scriptBean.getDB2_8_VSQuoteIdentifier()));
        ProductSettings.putProperty("db2_81.tablecompletionquoteidentifier", scriptBean.getDB2_8_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("db2_81.columncompletionquoteidentifier", scriptBean.getDB2_8_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("db2_81.statementSeparator", scriptBean.getDB2_8_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.db2_8", onlyTrue(scriptBean.getDB2_8_semiColonSep()));
        properties.setProperty("sql2000.bbssc", BooleanString(scriptBean.getSQL2k_SSC_Block()));
        properties.setProperty("sql2000.ssssc", BooleanString(scriptBean.getSQL2k_SSC_Slash()));
        properties.setProperty("sql2000.ddssc", BooleanString(scriptBean.getSQL2k_SSC_Dash()));
        properties.setProperty("sql2000.qualifyobject", BooleanString(scriptBean.getSQL2k_QualifyObject()));
        ProductSettings.putProperty("sql2000.quoteidentifier", scriptBean.getSQL2k_QuoteIdentifier());
        properties.setProperty("sql2000.visualeditquoteident", BooleanString(scriptBean.getSQL2k_VSQuoteIdentifier()));
        ProductSettings.putProperty("sql2000.tablecompletionquoteidentifier", scriptBean.getSQL2k_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sql2000.columncompletionquoteidentifier", scriptBean.getSQL2k_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sql2000.statementSeparator", scriptBean.getSQL2k_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.sql2000", onlyTrue(scriptBean.getSQL2k_semiColonSep()));
        properties.setProperty("sql7.bbssc", BooleanString(scriptBean.getSQL7_SSC_Block()));
        properties.setProperty("sql7.ssssc", BooleanString(scriptBean.getSQL7_SSC_Slash()));
        properties.setProperty("sql7.ddssc", BooleanString(scriptBean.getSQL7_SSC_Dash()));
        properties.setProperty("sql7.qualifyobject", BooleanString(scriptBean.getSQL7_QualifyObject()));
        ProductSettings.putProperty("sql7.quoteidentifier", scriptBean.getSQL7_QuoteIdentifier());
        properties.setProperty("sql7.visualeditquoteident", BooleanString(scriptBean.getSQL7_VSQuoteIdentifier()));
        ProductSettings.putProperty("sql7.tablecompletionquoteidentifier", scriptBean.getSQL7_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sql7.columncompletionquoteidentifier", scriptBean.getSQL7_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sql7.statementSeparator", scriptBean.getSQL7_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.sql7", onlyTrue(scriptBean.getSQL7_semiColonSep()));
        properties.setProperty("sybase12_5.bbssc", BooleanString(scriptBean.getSybaseASE_SSC_Block()));
        properties.setProperty("sybase12_5.ssssc", BooleanString(scriptBean.getSybaseASE_SSC_Slash()));
        properties.setProperty("sybase12_5.ddssc", BooleanString(scriptBean.getSybaseASE_SSC_Dash()));
        properties.setProperty("sybase12_5.qualifyobject", BooleanString(scriptBean.getSybaseASE_QualifyObject()));
        ProductSettings.putProperty("sybase12_5.quoteidentifier", scriptBean.getSybaseASE_QuoteIdentifier());
        properties.setProperty("sybase12_5.visualeditquoteident", BooleanString(scriptBean.getSybaseASE_VSQuoteIdentifier()));
        ProductSettings.putProperty("sybase12_5.tablecompletionquoteidentifier", scriptBean.getSybaseASE_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sybase12_5.columncompletionquoteidentifier", scriptBean.getSybaseASE_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sybase12_5.statementSeparator", scriptBean.getSybaseASE_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.syase", onlyTrue(scriptBean.getSybaseASE_semiColonSep()));
        properties.setProperty("sybaseanywhere8.bbssc", BooleanString(scriptBean.getSybaseAny_SSC_Block()));
        properties.setProperty("sybaseanywhere8.ssssc", BooleanString(scriptBean.getSybaseAny_SSC_Slash()));
        properties.setProperty("sybaseanywhere8.ddssc", BooleanString(scriptBean.getSybaseAny_SSC_Dash()));
        properties.setProperty("sybaseanywhere8.qualifyobject", BooleanString(scriptBean.getSybaseAny_QualifyObject()));
        ProductSettings.putProperty("sybaseanywhere8.quoteidentifier", scriptBean.getSybaseAny_QuoteIdentifier());
        properties.setProperty("sybaseanywhere8.visualeditquoteident", BooleanString(scriptBean.getSybaseAny_VSQuoteIdentifier()));
        ProductSettings.putProperty("sybaseanywhere8.tablecompletionquoteidentifier", scriptBean.getSybaseAny_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sybaseanywhere8.columncompletionquoteidentifier", scriptBean.getSybaseAny_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sybaseanywhere8.statementSeparator", scriptBean.getSybaseAny_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.syany", onlyTrue(scriptBean.getSybaseAny_semiColonSep()));
        properties.setProperty("sybaseiq.bbssc", BooleanString(scriptBean.getSybaseIQ_SSC_Block()));
        properties.setProperty("sybaseiq.ssssc", BooleanString(scriptBean.getSybaseIQ_SSC_Slash()));
        properties.setProperty("sybaseiq.ddssc", BooleanString(scriptBean.getSybaseIQ_SSC_Dash()));
        properties.setProperty("sybaseiq.qualifyobject", BooleanString(scriptBean.getSybaseIQ_QualifyObject()));
        ProductSettings.putProperty("sybaseiq.quoteidentifier", scriptBean.getSybaseIQ_QuoteIdentifier());
        properties.setProperty("sybaseiq.visualeditquoteident", BooleanString(scriptBean.getSybaseIQ_VSQuoteIdentifier()));
        ProductSettings.putProperty("sybaseiq.tablecompletionquoteidentifier", scriptBean.getSybaseIQ_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("sybaseiq.columncompletionquoteidentifier", scriptBean.getSybaseIQ_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("sybaseiq.statementSeparator", scriptBean.getSybaseIQ_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.syiq", onlyTrue(scriptBean.getSybaseIQ_semiColonSep()));
        properties.setProperty("ids93.bbssc", BooleanString(scriptBean.getIFX_SSC_Block()));
        properties.setProperty("ids93.ssssc", BooleanString(scriptBean.getIFX_SSC_Slash()));
        properties.setProperty("ids93.ddssc", BooleanString(scriptBean.getIFX_SSC_Dash()));
        properties.setProperty("ids93.qualifyobject", BooleanString(scriptBean.getIFX_QualifyObject()));
        ProductSettings.putProperty("ids93.quoteidentifier", scriptBean.getIFX_QuoteIdentifier());
        properties.setProperty("ids93.visualeditquoteident", BooleanString(scriptBean.getIFX_VSQuoteIdentifier()));
        ProductSettings.putProperty("ids93.tablecompletionquoteidentifier", scriptBean.getIFX_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("ids93.columncompletionquoteidentifier", scriptBean.getIFX_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("ids93.statementSeparator", scriptBean.getIFX_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.informix", onlyTrue(scriptBean.getIFX_semiColonSep()));
        properties.setProperty("postgres.bbssc", BooleanString(scriptBean.getPG_SSC_Block()));
        properties.setProperty("postgres.ssssc", BooleanString(scriptBean.getPG_SSC_Slash()));
        properties.setProperty("postgres.ddssc", BooleanString(scriptBean.getPG_SSC_Dash()));
        properties.setProperty("postgres.qualifyobject", BooleanString(scriptBean.getPG_QualifyObject()));
        ProductSettings.putProperty("postgres.quoteidentifier", scriptBean.getPG_QuoteIdentifier());
        properties.setProperty("postgres.visualeditquoteident", BooleanString(scriptBean.getPG_VSQuoteIdentifier()));
        ProductSettings.putProperty("postgres.tablecompletionquoteidentifier", scriptBean.getPG_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("postgres.columncompletionquoteidentifier", scriptBean.getPG_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("postgres.statementSeparator", scriptBean.getPG_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.postgres", onlyTrue(scriptBean.getPG_semiColonSep()));
        properties.setProperty("mysql.bbssc", BooleanString(scriptBean.getMySQL_SSC_Block()));
        properties.setProperty("mysql.ssssc", BooleanString(scriptBean.getMySQL_SSC_Slash()));
        properties.setProperty("mysql.ddssc", BooleanString(scriptBean.getMySQL_SSC_Dash()));
        properties.setProperty("mysql.qualifyobject", BooleanString(scriptBean.getMySQL_QualifyObject()));
        ProductSettings.putProperty("mysql.quoteidentifier", scriptBean.getMySQL_QuoteIdentifier());
        properties.setProperty("mysql.visualeditquoteident", BooleanString(scriptBean.getMySQL_VSQuoteIdentifier()));
        ProductSettings.putProperty("mysql.tablecompletionquoteidentifier", scriptBean.getMySQL_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("mysql.columncompletionquoteidentifier", scriptBean.getMySQL_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("mysql.statementSeparator", scriptBean.getMySQL_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.mysql", onlyTrue(scriptBean.getMySQL_semiColonSep()));
        properties.setProperty("derby.bbssc", BooleanString(scriptBean.getDerby_SSC_Block()));
        properties.setProperty("derby.ssssc", BooleanString(scriptBean.getDerby_SSC_Slash()));
        properties.setProperty("derby.ddssc", BooleanString(scriptBean.getDerby_SSC_Dash()));
        properties.setProperty("derby.qualifyobject", BooleanString(scriptBean.getDerby_QualifyObject()));
        ProductSettings.putProperty("derby.quoteidentifier", scriptBean.getDerby_QuoteIdentifier());
        properties.setProperty("derby.visualeditquoteident", BooleanString(scriptBean.getDerby_VSQuoteIdentifier()));
        ProductSettings.putProperty("derby.tablecompletionquoteidentifier", scriptBean.getDerby_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("derby.columncompletionquoteidentifier", scriptBean.getDerby_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("derby.statementSeparator", scriptBean.getDerby_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.derby", onlyTrue(scriptBean.getDerby_semiColonSep()));
        properties.setProperty("genericjdbc.bbssc", BooleanString(scriptBean.getGeneric_SSC_Block()));
        properties.setProperty("genericjdbc.ssssc", BooleanString(scriptBean.getGeneric_SSC_Slash()));
        properties.setProperty("genericjdbc.ddssc", BooleanString(scriptBean.getGeneric_SSC_Dash()));
        properties.setProperty("genericjdbc.qualifyobject", BooleanString(scriptBean.getGeneric_QualifyObject()));
        ProductSettings.putProperty("genericjdbc.quoteidentifier", scriptBean.getGeneric_QuoteIdentifier());
        properties.setProperty("genericjdbc.visualeditquoteident", BooleanString(scriptBean.getGeneric_VSQuoteIdentifier()));
        ProductSettings.putProperty("genericjdbc.tablecompletionquoteidentifier", scriptBean.getGeneric_TableCompletionQuoteIdentifier());
        ProductSettings.putProperty("genericjdbc.columncompletionquoteidentifier", scriptBean.getGeneric_ColumnCompletionQuoteIdentifier());
        ProductSettings.setProperty("genericjdbc.statementSeparator", scriptBean.getGeneric_statementSeparator());
        ProductSettings.setProperty("parser.semicolonseparator.generic", onlyTrue(scriptBean.getGeneric_semiColonSep()));
        // Runs after every bean key, so an entry in settings overrides a bean value with the same
        // key. Keys are cast to String, so settings must hold only String keys.
        Enumeration e = settings.keys();
        while (e.hasMoreElements()) {
            String s = (String) e.nextElement();
            properties.setProperty(s, settings.getProperty(s));
        }
        // Anti-aliasing is applied live from the same field that was written to "aa.text".
        GeneralOptions.setAntiAliasedText(generalBean.antiAliasedText);
        // Each panel saves its own abbreviations. AbbreviationOptions.reset runs only after all
        // six have saved and the settings are written.
        sqlAbbreviationsPanel.saveProperties();
        textAbbreviationsPanel.saveProperties();
        javaAbbreviationsPanel.saveProperties();
        javascriptAbbreviationsPanel.saveProperties();
        htmlAbbreviationsPanel.saveProperties();
        xmlAbbreviationsPanel.saveProperties();
        // Called after "quick.search.autohide" was written above.
        BaseEditorOptionSettings.setQuickSearchAutoHide();

        ProductSettings.getInstance2();
        // Comes after every setProperty and putProperty above. A write moved below this point
        // would not be part of this save.
        ProductSettings.saveSettings();
        try {
            // The default-properties changes are saved separately. Any exception here is
            // discarded, so OK still closes the dialog and refreshes windows.
            ProductSettings.getInstance2().saveLockProperties(properties1);
        } catch (Exception ee) {
        }
        AbbreviationOptions.reset();
        // The result is set before dispose, so whoever opened the dialog reads OK_OPTION.
        setDialogResult(JOptionPane.OK_OPTION);
        this.dispose();
        // Runs after dispose so open windows refresh with the newly applied settings.
        WindowRegistry.getInstance().refreshWindows();
    }
}
