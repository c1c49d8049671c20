package com.torsalor.datastudio.options;
import com.torsalor.datastudio.options.beans.DifferenceBean;
import com.torsalor.datastudio.options.beans.DifferenceBeanRB;
import com.torsalor.datastudio.options.beans.GeneralBean;
import com.torsalor.datastudio.options.beans.GeneralBeanRB;
import com.torsalor.datastudio.options.beans.ProcedureEditorBean;
import com.torsalor.datastudio.options.beans.TableEditorBean;
import com.torsalor.datastudio.options.beans.TableEditorBeanRB;
import com.torsalor.datastudio.options.property.FileNameProperty;
import com.torsalor.datastudio.options.property.PersistModeProperty;
import com.torsalor.datastudio.options.property.TransactionTypeProperty;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EnumCellEditor;
import com.jidesoft.grid.EnumCellRenderer;
import com.jidesoft.grid.FolderCellEditor;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.beans.IntrospectionException;
import java.io.File;
import javax.swing.CellEditor;
import javax.swing.JPanel;

import ui.BeanIntrospector;
import app.ui.ColorTheme;
import app.ui.CompactPropertyPane;
import app.ui.InterfaceLanguage;
import com.jidesoft.dialog.MultiplePageDialog;
import app.ui.PlatformUtils;
import app.ui.ServiceLogger;

/**
 * DataStudio application-level options
 */
public class OptionDialog extends MultiplePageDialog implements ActionListener {
    // RB
    private GeneralBeanRB generalBean2 = new GeneralBeanRB();
    /**
     * Resource bundles that label each bean's properties. Each is passed to createPropertyTable
     * together with its matching bean.
     */
    private DifferenceBeanRB differenceBeanBundle = new DifferenceBeanRB();
    private TableEditorBeanRB tableEditorBeanBundle = new TableEditorBeanRB();
    // beans
    private GeneralBean generalBean = new GeneralBean();
    private TableEditorBean tableEditorBean = new TableEditorBean();
    private ProcedureEditorBean procedureEditorBean = new ProcedureEditorBean();
    private DifferenceBean differenceBean = new DifferenceBean();
    // panes
    private PropertyPane generalPane;
    private PropertyPane tableEditorPane;
    private PropertyPane differencePane;
    private ColorTheme lookAndFeel;
    /**
     * Starts false and is overwritten with the Ctrl+Tab cycling flag when the general settings
     * load.
     */
    private boolean applyPending = false;
    private InterfaceLanguage interfaceLanguage = InterfaceLanguage.DEFAULT;
    /**
     * Starts true, matching the default of general.expendtop, until the general settings load.
     */
    private boolean alwaysVisible = true;
    private JPanel generalPanel = new JPanel(new BorderLayout());
    private JPanel differencePanel = new JPanel(new BorderLayout());
    private JPanel tableEditorPanel = new JPanel(new BorderLayout());

    private static ServiceLogger logger;

    /**
     * Registers the converter, an EnumCellRenderer and an EnumCellEditor factory under the
     * converter's type. The registrations are global, so they affect every property table that
     * shows this type, not just this dialog. The factory builds a new editor on each create()
     * call. The converter is returned unchanged so callers can keep using it.
     */
    private EnumConverter registerEnumConverter(final EnumConverter converter) {
        ObjectConverterManager.registerConverter(converter.getType(), converter, converter.getContext());
        final EnumCellRenderer renderer = new EnumCellRenderer(converter);
        CellRendererManager.registerRenderer(converter.getType(), renderer, renderer.getContext());
        CellEditorManager.registerEditor(converter.getType(), new CellEditorFactory() {
                    public CellEditor create() {
                        return new EnumCellEditor(converter);
                    }
                },
                new EditorContext(converter.getName()));
        return converter;
    }

    /**
     * Logs an IntrospectionException and returns null instead of rethrowing, so callers must
     * handle a null result.
     */
    private BeanIntrospector createBeanIntrospector(final Class beanClass) {
        try {
            return new BeanIntrospector(beanClass);
        } catch (final IntrospectionException e) {
            logger.logError(e);
            return null;
        }
    }

    /**
     * Copies stored settings into generalBean. Any key not yet stored falls back to the literal
     * default given beside it.
     */
    private void loadGeneralSettings() {
        generalBean.setDoNotPromptSaveForNewFile(OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false));
        generalBean.setReuseEditor(OptionSettings.getPropertyBool("querywindow.reuseeditor", false));
        generalBean.setMultiTabQueryWindow(OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false));
        generalBean.setPromptForCommit(OptionSettings.getPropertyBool("querywindow.promptforcommit", false));
        generalBean.setOracleChangeableSchema(OptionSettings.getPropertyBool("querywindow.oracle_changeable_schema", true));
        generalBean.setDB2ChangeableSchema(OptionSettings.getPropertyBool("querywindow.db2_changeable_schema", true));
        generalBean.setDB2iChangeableSchema(OptionSettings.getPropertyBool("querywindow.db2i_changeable_schema", true));
        // The key is matched exactly as spelled. Renaming it would orphan values already stored
        // under it.
        generalBean.setInitialContextSchema(OptionSettings.getPropertyBool("querywindow.inital_context_schema", true));
        // The default is a comma-separated list of file extensions, each with a leading dot.
        generalBean.setScriptFilters(OptionSettings.getProperty("scripts.filter2", ".SQL,.PROC,.TQL,.PLSQL,.PKS,.PKB,.XQB,.TXT,.XML,.HTML"));
        generalBean.setChartEnabled(OptionSettings.getPropertyBool("chart.enabled", true));
        generalBean.setScriptingIndentation(OptionSettings.getPropertyInt("scripts.spaceindent", 4));
        generalBean.setScriptingStatementSeparator(OptionSettings.getProperty("scripts.statementseparator", "GO"));
        generalBean.setScriptingDropnCreate(OptionSettings.getPropertyBool("scripts.dropncreate", false));
        generalBean.setScriptingCreateIncludesPerms(OptionSettings.getPropertyBool("scripts.createincludesperms", false));
        generalBean.setScriptingScriptAutoFormat(OptionSettings.getPropertyBool("scripts.autoformat", false));
        generalBean.setScriptingUseConditionalDROP(OptionSettings.getPropertyBool("scripts.useconditionaldrop", false));
        generalBean.setTextHistoryLines(OptionSettings.getPropertyInt("history.textlines", 3000));
        generalBean.setMessageLines(OptionSettings.getPropertyInt("history.messagelines", 3000));
        generalBean.setAppScopeMaxResults(OptionSettings.getLockPropertyInt("results.appscopemaxresults", -1));
        generalBean.setEnableDirectoryMount(OptionSettings.getLockPropertyBool("general.enablemountdir", true));
        generalBean.setDisableSavePassword(OptionSettings.getLockPropertyBool("disable.save.password", false));
        generalBean.setSavePasswords(OptionSettings.getPropertyBool("register.savepassword", true));
        generalBean.setDisplayServerType(OptionSettings.getPropertyBool("schemabrowser.displayservertype", false));
        generalBean.setSemiColonSeparator(OptionSettings.getPropertyBool("parser.semicolonseparator", false));
        generalBean.setSlashSeparator(OptionSettings.getPropertyBool("parser.slashseparator", false));
        generalBean.setSQLServerSetQuotedIdentifier(OptionSettings.getPropertyBool("register.sqlserver.quotedidentifier", true));
        generalBean.setSybaseSetQuotedIdentifier(OptionSettings.getPropertyBool("register.sybase.quotedidentifier", true));
        generalBean.setDisableDropInEditor(OptionSettings.getPropertyBool("general.disabledropineditor", false));
        generalBean.setDividerSize(OptionSettings.getPropertyInt("divider.size", 3));
        generalBean.setPromptOnReconnect(OptionSettings.getPropertyBool("general.promptonreconnect", true));
        // The key is matched exactly as spelled. The loaded value is kept in alwaysVisible as well
        // as passed to the bean, so both start from the stored flag, defaulting to true.
        alwaysVisible = OptionSettings.getPropertyBool("general.expendtop", true);
        generalBean.setExpandTopFolder(alwaysVisible);
        generalBean.setSqlArchiveMaxSize(OptionSettings.getPropertyInt("sqlhistory.archive.max.size", -1));
        generalBean.setSqlArchiveTrimPeriod(OptionSettings.getPropertyInt("sqlhistory.archive.trim.period", -1));
        generalBean.setSqlHistoryMaxEntries(OptionSettings.getPropertyInt("sqlhistory.maxEntries", 20));
        // With nothing stored, history keeps 20 entries of up to 100 statements each.
        generalBean.setSqlHistoryMaxStatementsPerEntry(OptionSettings.getPropertyInt("sqlhistory.maxStatementsPerEntry",
                100));
        generalBean.setEnableSQLHistoryArchive(OptionSettings.getPropertyBool("sqlhistory.archiveenable", false));
        // The SQL history directory has no default, so it stays null until a value is stored. The
        // archive directory below falls back to a shared default.
        generalBean.setSQLHistoryDirectory(OptionSettings.getPropertyFile("sqlhistory.directory",
                (File) null));
        generalBean.setSQLHistoryArchiveDirectory(OptionSettings.getPropertyFile("sqlhistory.archivedirectory",
                OptionSettingsDefaults.SQL_HISTORY_ARCHIVE_DIRECTORY));
        generalBean.setQueryBuilderShowAddDialogAtStartup(OptionSettings.getPropertyBool(
                "querybuilder.showadddialogatstartup", true));
        // The persist mode comes from its property helper rather than a settings key here.
        generalBean.setQueryBuilderShortcutPersistMode(PersistModeProperty.get());
        generalBean.setDescribeIncludesIndexes(OptionSettings.getPropertyBool("describe.indexes", true));
        generalBean.setDescribeIncludesPermissions(OptionSettings.getPropertyBool("describe.permissions", true));
        generalBean.setQueryWarningTime(OptionSettings.getPropertyLong("execmonitor.warningtime", -1));
        generalBean.setQueryKillTime(OptionSettings.getPropertyLong("execmonitor.killtime", -1));
        generalBean.setQuerySnoozeTime(OptionSettings.getPropertyLong("execmonitor.snoozetime", 180));
        // The maximum snooze is read through the lock variant, like the other getLock* keys, while
        // the plain snooze time is not.
        generalBean.setQueryMaxSnoozeTime(OptionSettings.getLockPropertyLong("execmonitor.maxsnoozetime", 300));
        generalBean.setEnableExecMonitorForTableEditor(OptionSettings.getPropertyBool(
                "execmonitor.enablefortableeditor", false));
        generalBean.setCustomPermissionFailureMessage(OptionSettings.getProperty(
                "querywindow.permissionFailureMessage", OptionSettingsDefaults.CUSTOM_PERMISSION_FAILURE_MESSAGE));
        // The file name display mode comes from its property helper, like the persist mode above.
        generalBean.setShowFileName(FileNameProperty.get());
        generalBean.setHideResultsOnOpen(OptionSettings.getPropertyBool("querywindow.hideResultsOnOpen", false));
        // = Appearance =
        generalBean.antiAliasedText = OptionSettings.getPropertyBool("aa.text", false);
        generalBean.setDisplaySplashScreen(OptionSettings.getPropertyBool("appearance2.displaysplash", true));
        // The assignment inside the argument is deliberate: applyPending receives the same
        // Ctrl+Tab cycling flag that goes into the bean, so both start out equal.
        generalBean.setCtrlTabDocumentCycling(this.applyPending = GeneralOptions.isCtrlTabDocumentCyclingEnabled());
        // The saved language is read twice: once for this field and once for the bean. Both hold
        // the value current at load time.
        this.interfaceLanguage = InterfaceLanguage.getSaved();
        generalBean.setInterfaceLanguage(InterfaceLanguage.getSaved());
        // == Tab highlighting colors
        generalBean.setHighlightProductionTab(OptionSettings.getPropertyColor(
                "highlight.production.tab", OptionSettingsDefaults.HIGHLIGHT_PRODUCTION_TAB));
        generalBean.setHighlightDevelopmentTab(OptionSettings.getPropertyColor(
                "highlight.development.tab", OptionSettingsDefaults.HIGHLIGHT_DEVELOPMENT_TAB));
        generalBean.setHighlightTestTab(OptionSettings.getPropertyColor("highlight.test.tab",
                OptionSettingsDefaults.HIGHLIGHT_TEST_TAB));
        // == Parameters Macros
        generalBean.setParamMacroDateTimeTag(OptionSettings.getProperty("param.macro.tag.datetime", "dt"));
        generalBean.setParamMacroDateTag(OptionSettings.getProperty("param.macro.tag.date", "d"));
        generalBean.setParamMacroTimeTag(OptionSettings.getProperty("param.macro.tag.time", "t"));
        generalBean.setParamMacroDateTimeAtMidnightTag(OptionSettings.getProperty(
                "param.macro.tag.datetimeAtMidnight", "dm"));
        generalBean.setParamPromptWhenAllDefaultSet(OptionSettings.getPropertyBool("param.prompt.allDefaultSet", true));
        // == quick search
        generalBean.setQuickSearchAutoHide(OptionSettings.getPropertyBool("quick.search.autohide", true));
        // == table data editor history
        generalBean.setTableDataEditorHistory(OptionSettings.getPropertyBool("tabledataeditor.savesqlhistory", false));
        generalBean.setVisualEditingHistory(OptionSettings.getPropertyBool("sqlhistory.visualEditing", false));
        // ==== Look and feel and fonts ====
        final ColorTheme theme = ColorTheme.getCurrent();
        String editorFont = OptionSettings.getProperty("appearance.editorfont", "Monospaced");
        String textResultsFont = OptionSettings.getProperty("appearance.textresultsfont", "Monospaced");
        String gridResultsFont = OptionSettings.getProperty("appearance.gridresultsfont", "Courier New");
        int editorFontSize = OptionSettings.getPropertyInt("appearance.editorfontsize", 12);
        int textResultsFontSize = OptionSettings.getPropertyInt("appearance.textresultsfontsize", 12);
        int gridResultsFontSize = OptionSettings.getPropertyInt("appearance.gridresultsfontsize", 12);
        // On macOS the same keys are read again with Mac-specific defaults. A stored value wins on
        // either platform, so only the fallback changes. For example, an unset editor font size
        // gives 12 elsewhere and 10 on macOS. Grid results size falls back to 12 on both.
        if (PlatformUtils.isMacOs()) {
            editorFont = OptionSettings.getProperty("appearance.editorfont", "Monaco");
            textResultsFont = OptionSettings.getProperty("appearance.textresultsfont", "Monaco");
            gridResultsFont = OptionSettings.getProperty("appearance.gridresultsfont", "Helvetica");
            editorFontSize = OptionSettings.getPropertyInt("appearance.editorfontsize", 10);
            textResultsFontSize = OptionSettings.getPropertyInt("appearance.textresultsfontsize", 10);
            gridResultsFontSize = OptionSettings.getPropertyInt("appearance.gridresultsfontsize", 12);
        }
        generalBean.setLookAndFeel(theme);
        generalBean.setSQLEditorFont(new Font(editorFont, Font.PLAIN, editorFontSize));
        generalBean.setTextResultsFont(new Font(textResultsFont, Font.PLAIN, textResultsFontSize));
        generalBean.setGridResultsFont(new Font(gridResultsFont, Font.PLAIN, gridResultsFontSize));
        this.lookAndFeel = theme;
    }


    private void buildGeneralPane() {
        // build converters
        final EnumConverter lookAndFeelConverter = createLookAndFeelConverter();
        final EnumConverter persistModeConverter = createPersistModeConverter();
        final EnumConverter languageConverter = createLanguageConverter();
        // File Name
        final EnumConverter fileNameConverter = createFileNameConverter();
        // Folder
        final ConverterContext fileConverterContext = new ConverterContext("FileConverter");
        // The table is built from the bean class, the live bean instance, its resource bundle and
        // its category layout.
        final PropertyTable t = createPropertyTable(GeneralBean.class, generalBean,
                generalBean2, generalBean.categories(), generalBean.categoriesHash());
        final PropertyTableModel ptm = (PropertyTableModel) t.getModel();
        // Contexts are attached by bean property name. Each string must match a GeneralBean
        // property exactly, or that property keeps the default editor.
        setPropertyContexts(ptm.getProperties(), "lookAndFeel", lookAndFeelConverter.getContext(), new EditorContext(
                lookAndFeelConverter.getName()));
        setPropertyContexts(ptm.getProperties(), "interfaceLanguage", languageConverter.getContext(),
                new EditorContext(languageConverter.getName()));
        setPropertyContexts(ptm.getProperties(), "queryBuilderShortcutPersistMode", persistModeConverter.getContext(),
                new EditorContext(persistModeConverter.getName()));
        // Folder
        setPropertyContexts(ptm.getProperties(), "SQLHistoryDirectory", fileConverterContext, FolderCellEditor.CONTEXT);
        setPropertyContexts(ptm.getProperties(), "SQLHistoryArchiveDirectory", fileConverterContext,
                FolderCellEditor.CONTEXT);
        // Show File Name
        setPropertyContexts(ptm.getProperties(), "showFileName", fileNameConverter.getContext(), new EditorContext(
                fileNameConverter.getName()));

        // The property table is wrapped in a compact pane and placed in the center of its panel.
        generalPane = new CompactPropertyPane(t);


        generalPanel.add(generalPane, BorderLayout.CENTER);
    }


    // ==== Difference

    private void loadDifferenceSettings() {
        differenceBean.setEnableDiffTrimLeftSpaces(OptionSettings.getPropertyBool("diff.trimleftspaces.enabled", false));
        differenceBean.setEnableDiffTrimRightSpaces(OptionSettings.getPropertyBool("diff.trimrightspaces.enabled", false));
        differenceBean.setEnableDiffTrimMiddleSpaces(OptionSettings.getPropertyBool("diff.trimmiddlespaces.enabled",
                false));
        differenceBean.setEnableDiffIgnoreCase(OptionSettings.getPropertyBool("diff.ignorecase.enabled", false));
        differenceBean.setEnableDiffIgnoreBlankLines(OptionSettings.getPropertyBool("diff.ignore.blanklines.enabled",
                false));
        differenceBean.setEnableDiffDirDiffFileContents(OptionSettings.getPropertyBool(
                "diff.dirdiff.file.contents.enabled", true));
        // The diff colors come from CompareOptions rather than keys read in this method.
        differenceBean.setAddedColor(CompareOptions.getAddedColor());
        differenceBean.setDeletedColor(CompareOptions.getDeletedColor());
        differenceBean.setChangedColor(CompareOptions.getChangedColor());
    }

    /**
     * The file editor is registered with the "FileConverter" context before the table is built.
     */
    private void buildDifferencePane() {
        createLookAndFeelConverter();
        createPersistModeConverter();
        ConverterContext fileConverterContext =
                new ConverterContext("FileConverter");

        registerFileEditor(fileConverterContext);

        PropertyTable t = createPropertyTable(DifferenceBean.class, differenceBean, differenceBeanBundle, differenceBean.categories(), differenceBean.categoriesHash());

        differencePane = new CompactPropertyPane(t);
        differencePanel.add(differencePane, BorderLayout.CENTER);
    }

    // ==
    private void loadTableEditorSettings() {
        tableEditorBean.setTransactionRequiredForTableDataEditor(OptionSettings.getPropertyBool(
                "tabledataeditor.transactionrequired", true));
        tableEditorBean.setEnableNullString(OptionSettings.getPropertyBool("tabledataeditor.enablenullstring", true));
        tableEditorBean.setTransformEmptyStringToNull(OptionSettings.getPropertyBool("tabledataeditor.emptyToNull", false));
        tableEditorBean.setPromptAmbiguousColumns(OptionSettings.getPropertyBool(
                "tabledataeditor.promptambcolumns", true));
        // The transaction type comes from its property helper rather than a settings key here.
        tableEditorBean.setTransactionType(TransactionTypeProperty.get());
        tableEditorBean.setTransactionBatchSize(OptionSettings.getPropertyInt("tabledataeditor.batchsize", 10));
        tableEditorBean.setTransactionThreshold(OptionSettings.getPropertyLong("tabledataeditor.threshold", 5000));
        tableEditorBean.setTransactionWaitTime(OptionSettings.getPropertyLong("tabledataeditor.waittime", -1));
        tableEditorBean.setTransactionLogUsedThreshold(OptionSettings.getPropertyInt("tabledataeditor.logused", -1));
        tableEditorBean.setTransactionLogWaitTime(OptionSettings.getPropertyLong("tabledataeditor.logwaittime", 1000));

        tableEditorBean.setModificationLogsEnabled(OptionSettings.getPropertyBool(
                "tabledataeditor.modificationLogsEnabled", false));

        // The modification log path falls back to a shared default rather than null.
        tableEditorBean.setModificationLogsPath(OptionSettings.getPropertyFile(
                "tabledataeditor.modificationLogsPath", OptionSettingsDefaults.TABLE_DATA_EDITOR_MODIFICATION_LOGS_PATH));

        tableEditorBean.setModificationLogsMaxNumber(OptionSettings.getPropertyInt(
                "tabledataeditor.modificationLogsMaxNumber", 100));
    }

    private void buildTableEditorPane() {
        // The converter is created before the table so its context and name are available when the
        // transactionType property is wired.
        final EnumConverter transactionTypeConverter = createTransactionTypeConverter();
        final PropertyTable t = createPropertyTable(TableEditorBean.class, tableEditorBean,
                tableEditorBeanBundle, tableEditorBean.categories(), tableEditorBean.categoriesHash());
        final ConverterContext log_path = new ConverterContext("FileConverter");
        registerFileEditor(log_path);
        final PropertyTableModel ptm = (PropertyTableModel) t.getModel();
        setPropertyContexts(ptm.getProperties(), "transactionType", transactionTypeConverter.getContext(),
                new EditorContext(transactionTypeConverter.getName()));
        // registerFileEditor has already run with this same context before it is attached here.
        // The log path is edited as a folder.
        setPropertyContexts(ptm.getProperties(), "modificationLogsPath", log_path,
                FolderCellEditor.CONTEXT);
        tableEditorPane = new CompactPropertyPane(t);
        tableEditorPanel.add(tableEditorPane, BorderLayout.CENTER);
    }

    // ==== Procedure Editor

    private void loadProcedureEditorSettings() {
        // Compiling both package parts is on unless a stored value turns it off.
        procedureEditorBean.setPackageCompileBoth(OptionSettings.getPropertyBool("procedure.editor.package.compileboth", true));
    }
}
