package com.torsalor.datastudio.options;

import com.torsalor.datastudio.options.beans.HTMLEditorBean;
import com.torsalor.datastudio.options.beans.HTMLEditorBeanRB;
import com.torsalor.datastudio.options.beans.QAnalyzerBean;
import com.torsalor.datastudio.options.beans.ResultsBean;
import com.torsalor.datastudio.options.beans.ResultsBeanRB;
import com.torsalor.datastudio.options.beans.XMLEditorBean;
import com.torsalor.datastudio.options.beans.XMLEditorBeanRB;
import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import app.ui.CompactPropertyPane;
import com.jidesoft.dialog.MultiplePageDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import javax.swing.JPanel;

/**
 * Options dialog that keeps one bean per options page: HTML editor, XML editor, results and query
 * analyzer. The load methods fill the beans from stored settings, with a fallback per key. The
 * create methods wrap a bean in a property table inside a compact pane, placed in the CENTER of a
 * panel.
 */
public class OptionDialog extends MultiplePageDialog implements ActionListener {

    /**
     * Resource bundles that give the property tables their labels, one per bean that gets a table.
     */
    private HTMLEditorBeanRB htmlEditorBeanRb = new HTMLEditorBeanRB();
    private XMLEditorBeanRB xmlEditorBeanRb = new XMLEditorBeanRB();
    private ResultsBeanRB resultsBeanRb = new ResultsBeanRB();

    /**
     * The load and create methods both work on these same instances, so values loaded here are the
     * ones the tables show.
     */
    private HTMLEditorBean htmlEditorBean = new HTMLEditorBean();
    private XMLEditorBean xmlEditorBean = new XMLEditorBean();
    private ResultsBean resultsBean = new ResultsBean();
    private QAnalyzerBean qAnalyzerBean = new QAnalyzerBean();

    private PropertyPane htmlPropertyPane;
    private PropertyPane htmlEditorPropertyPane;
    private PropertyPane optionPane11;

    private ForceWriteEOLProperty forceWriteEolText;
    private ForceWriteEOLProperty forceWriteEolJava;

    /**
     * BorderLayout lets the pane added at CENTER fill the whole panel.
     */
    private JPanel htmlEditorPanel2 = new JPanel(new BorderLayout());

    private JPanel queryAnalyzerPanel = new JPanel(new BorderLayout());

    private JPanel resultsPanel = new JPanel(new BorderLayout());

    /**
     * Fills the HTML editor bean. In each OptionSettings call, the second argument is the value
     * used when the key has no stored value.
     */
    private void loadHtmlEditorOptions() {

        htmlEditorBean.setHighlightMatchBrace(OptionSettings
                .getPropertyBool("htmleditor.highlightbrace", true));

        htmlEditorBean.setHighlightCaretRow(OptionSettings
                .getPropertyBool("htmleditor.highlightcaretrow", true));

        htmlEditorBean.setHighlightCaretRowColor(OptionSettings
                .getPropertyColor(
                        "htmleditor.highlightcaretrowcolor",
                        OptionSettingsDefaults.HTML_EDITOR_HIGHLIGHT_CARETROW_COLOR));

        htmlEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool(
                "htmleditor.statusbarvisible", true));

        htmlEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool(
                "htmleditor.textlimitline", true));

        // Text limit line at 80 characters by default.
        htmlEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt(
                "htmleditor.textlimitlinecount", 80));

        htmlEditorBean
                .setLineNumbers(OptionSettings.getPropertyBool("htmleditor.linenumbers",
                        true));

        htmlEditorBean.setHighlightTextForeground(OptionSettings
                .getPropertyColor(
                        "htmleditor.highlightedtextforeground",
                        OptionSettingsDefaults.HTML_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));

        htmlEditorBean.setHighlightTextBackground(OptionSettings
                .getPropertyColor(
                        "htmleditor.highlightedtextbackground",
                        OptionSettingsDefaults.HTML_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));

        htmlEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt(
                "htmleditor.insertionpointblinkrate", 300));

        // Insertion point, overwrite caret, end-of-line and inline diff come from EditorOptions,
        // not from keys read here.
        htmlEditorBean.setInsertionPoint(EditorOptions.getHtmlInsertionPoint());

        htmlEditorBean.setOverwriteCaret(EditorOptions
                .getHtmlOverwriteCaret());

        htmlEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor(
                "htmleditor.foreground",
                OptionSettingsDefaults.HTML_EDITOR_FOREGROUND));

        htmlEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor(
                "htmleditor.background",
                OptionSettingsDefaults.HTML_EDITOR_BACKGROUND));

        htmlEditorBean.setForceWriteEOL(EditorOptions.getHtmlEndOfLine());

        htmlEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor(
                "htmleditor.caretInsertColor",
                OptionSettingsDefaults.HTML_EDITOR_CARET_INSERT_COLOR));

        htmlEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor(
                "htmleditor.caretOverwriteColor",
                OptionSettingsDefaults.HTML_EDITOR_CARET_OVERWRITE_COLOR));

        // The key is per editor, but the fallback is the shared EDITOR_SEARCH_MATCH_COLOR used by
        // both editors.
        htmlEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor(
                "htmleditor.searchMatchColor",
                OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));

        htmlEditorBean.setInlineDiff(EditorOptions
                .getHtmlInlineDiff());

        htmlEditorBean.setExpandTabs(OptionSettings.getPropertyBool(
                "htmleditor.expandtabs", true));

        // Spaces per tab and tab size are separate settings, both defaulting to 4.
        htmlEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt(
                "htmleditor.spacepertab", 4));

        htmlEditorBean.setTabSize(OptionSettings.getPropertyInt(
                "htmleditor.tabsize", 4));

        // The HTML end-of-line value is read from EditorOptions a second time and stored in
        // forceWriteEolText. It is kept apart from the value already given to the bean.
        forceWriteEolText = EditorOptions.getHtmlEndOfLine();

    }

    /**
     * Builds the HTML options table. Three enum properties get converter contexts so they show and
     * edit as named choices.
     */
    private void createHtmlPropertyPane() {

        // Each pane gets its own new converter instances, so the HTML and XML tables share no
        // converter objects.
        EnumConverter ec = createOverwriteCaretConverter();
        EnumConverter ec2 = createInsertionPointConverter();
        EnumConverter ec3 = createForceWriteEolConverter();

        // The categories and the category hash come from the same bean as the table, so groups
        // line up with its properties.
        PropertyTable pt = createPropertyTable(HTMLEditorBean.class,
                htmlEditorBean, htmlEditorBeanRb, htmlEditorBean.categories(),
                htmlEditorBean.categoriesHash());

        // The cast expects createPropertyTable to give a table whose model is a
        // PropertyTableModel. Any other model type throws ClassCastException here.
        PropertyTableModel ptm = (PropertyTableModel) pt.getModel();
        // These property names must match the bean's property names exactly. Both contexts come
        // from the same converter, so the cell's text and its editor's choices use the same enum
        // mapping.
        setPropertyContexts(ptm.getProperties(), "insertionPoint",
                ec2.getContext(), new EditorContext(ec2.getName()));

        setPropertyContexts(ptm.getProperties(), "overwriteCaret",
                ec.getContext(), new EditorContext(ec.getName()));

        setPropertyContexts(ptm.getProperties(), "forceWriteEOL",
                ec3.getContext(), new EditorContext(ec3.getName()));

        // A second call would add another pane at CENTER, and BorderLayout would then lay out only
        // the newest one.
        CompactPropertyPane compactPropertyPane = new CompactPropertyPane(pt);
        htmlPropertyPane = compactPropertyPane;
        htmlEditorPanel2.add(htmlPropertyPane, BorderLayout.CENTER);
    }

    /**
     * Fills the XML editor bean the same way as the HTML one, using "xmleditor." keys and XML
     * defaults.
     */
    private void loadXmlEditorOptions() {
        xmlEditorBean.setHighlightMatchBrace(OptionSettings
                .getPropertyBool("xmleditor.highlightbrace", true));

        xmlEditorBean.setHighlightCaretRow(OptionSettings
                .getPropertyBool("xmleditor.highlightcaretrow", true));

        xmlEditorBean.setHighlightCaretRowColor(OptionSettings
                .getPropertyColor(
                        "xmleditor.highlightcaretrowcolor",
                        OptionSettingsDefaults.XML_EDITOR_HIGHLIGHT_CARETROW_COLOR));

        xmlEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool(
                "xmleditor.statusbarvisible", true));

        xmlEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool(
                "xmleditor.textlimitline", true));

        xmlEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt(
                "xmleditor.textlimitlinecount", 80));

        xmlEditorBean
                .setLineNumbers(OptionSettings.getPropertyBool("xmleditor.linenumbers",
                        true));

        xmlEditorBean.setHighlightTextForeground(OptionSettings
                .getPropertyColor(
                        "xmleditor.highlightedtextforeground",
                        OptionSettingsDefaults.XML_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));

        xmlEditorBean.setHighlightTextBackground(OptionSettings
                .getPropertyColor(
                        "xmleditor.highlightedtextbackground",
                        OptionSettingsDefaults.XML_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));

        xmlEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt(
                "xmleditor.insertionpointblinkrate", 300));

        xmlEditorBean.setInsertionPoint(EditorOptions.getXmlInsertionPoint());

        xmlEditorBean.setOverwriteCaret(EditorOptions
                .getXmlOverwriteCaret());

        xmlEditorBean.setEditorForegroundColor(OptionSettings
                .getPropertyColor("xmleditor.foreground",
                        OptionSettingsDefaults.XML_EDITOR_FOREGROUND));

        xmlEditorBean.setEditorBackgroundColor(OptionSettings
                .getPropertyColor("xmleditor.background",
                        OptionSettingsDefaults.XML_EDITOR_BACKGROUND));

        xmlEditorBean.setForceWriteEOL(EditorOptions.getXmlEndOfLine());


        xmlEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor(
                "xmleditor.caretInsertColor",
                OptionSettingsDefaults.XML_EDITOR_CARET_INSERT_COLOR));

        xmlEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor(
                "xmleditor.caretOverwriteColor",
                OptionSettingsDefaults.XML_EDITOR_CARET_OVERWRITE_COLOR));

        xmlEditorBean.setInlineDiff(EditorOptions.getXmlInlineDiff());

        xmlEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor(
                "xmleditor.searchMatchColor",
                 OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));


        xmlEditorBean.setExpandTabs(OptionSettings.getPropertyBool(
                "xmleditor.expandtabs", true));

        xmlEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt(
                "xmleditor.spacepertab", 4));

        xmlEditorBean.setTabSize(OptionSettings.getPropertyInt(
                "xmleditor.tabsize", 4));

        // The XML end-of-line value is read from EditorOptions a second time and stored in
        // forceWriteEolJava. It is kept apart from the value already given to the bean.
        forceWriteEolJava = EditorOptions.getXmlEndOfLine();

    }

    private void createXmlPropertyPane() {

        // Same three enum converters as the HTML pane, built fresh for the XML table.
        EnumConverter ec = createOverwriteCaretConverter();
        EnumConverter ec2 = createInsertionPointConverter();
        EnumConverter ec3 = createForceWriteEolConverter();

        PropertyTable pt = createPropertyTable(XMLEditorBean.class,
                xmlEditorBean, xmlEditorBeanRb, xmlEditorBean.categories(),
                xmlEditorBean.categoriesHash());

        PropertyTableModel ptm = (PropertyTableModel) pt.getModel();
        setPropertyContexts(ptm.getProperties(), "insertionPoint",
                ec2.getContext(), new EditorContext(ec2.getName()));

        setPropertyContexts(ptm.getProperties(), "overwriteCaret",
                ec.getContext(), new EditorContext(ec.getName()));

        // The property names here must match the XMLEditorBean property names. Each context pair
        // comes from one converter.
        setPropertyContexts(ptm.getProperties(), "forceWriteEOL", ec3
                .getContext(), new EditorContext(ec3.getName()));

        CompactPropertyPane compactPropertyPane = new CompactPropertyPane(pt);

        // The XML options table is kept in htmlEditorPropertyPane and shown in queryAnalyzerPanel,
        // while the HTML table uses htmlPropertyPane and htmlEditorPanel2. Keep the two pairs
        // distinct, or one create method would replace the other's pane.
        htmlEditorPropertyPane = compactPropertyPane;
        queryAnalyzerPanel.add(htmlEditorPropertyPane, BorderLayout.CENTER);
    }

    /**
     * Fills the results bean. Most keys are grouped by prefix: scriptexec, retrieve, display,
     * excel, messages, syntaxcoloring and messagecoloring.
     */
    private void loadResultsOptions() {

        // Stopping a script on error is off unless stored otherwise.
        resultsBean.setStopOnError(OptionSettings.getPropertyBool("results.scriptexec.stoponerror",
                false));

        resultsBean.setBinaryToHex(OptionSettings.getPropertyBool(
                "results.retrieve.binarytohex", true));

        // An Integer.MAX_VALUE default means no practical cap on BLOB blocks until the user sets
        // one.
        resultsBean.setMaxBLOBBlocks(OptionSettings.getPropertyInt(
                "results.retrieve.maxblobblocks", java.lang.Integer.MAX_VALUE));

        // Same unbounded default for CLOB lines.
        resultsBean.setMaxCLOBLines(OptionSettings.getPropertyInt(
                "results.retrieve.maxcloblines", java.lang.Integer.MAX_VALUE));

        resultsBean.setResultsTruncateRight(OptionSettings.getPropertyBool(
                "results.retrieve.truncateright", false));

        // Same unbounded default for the maximum cell value length.
        resultsBean.setMaxColumnLength(OptionSettings.getPropertyInt(
                "results.display.maxcellvalue", java.lang.Integer.MAX_VALUE));

        resultsBean.setDisplaySQL(OptionSettings.getPropertyBool(
                "results.display.sql", false));

        resultsBean.setDisplayQueryStats(OptionSettings.getPropertyBool(
                "results.display.querystats", true));

        resultsBean.setDisplayWarningHeaders(OptionSettings.getPropertyBool(
                "results.display.warningheaders", true));

        resultsBean.setDisplayWarnings(OptionSettings.getPropertyBool(
                "results.display.warnings", true));

        resultsBean.setAlwaysDisplayCommandSuccess(OptionSettings
                .getPropertyBool("results.display.alwaysdisplaysuccess", false));

        resultsBean.setDisplayColumnHeaders(OptionSettings.getPropertyBool(
                "results.display.columnheaders", true));

        // Assigned straight to the field, not through a setter. The default margin is 1 character.
        resultsBean.marginCharLength = OptionSettings.getPropertyInt(
                "results.display.margincharlength", 1);

        // The default Excel text length is 1024 when the key is unset.
        resultsBean.excelMaxTextLength = OptionSettings.getPropertyInt(
                "results.excel.max.length", 1024);


        resultsBean.setClearMsgOnExecute(OptionSettings.getPropertyBool(
                "results.messages.clearonexecute", false));

        // The grid row colors come from ResultsOptions rather than from OptionSettings keys read
        // here.
        resultsBean
                .setGridAlternateRowColors(ResultsOptions.isAlternateRowColor());

        resultsBean.setAlternateRowForeground(ResultsOptions.getAlternateRowForeground());
        resultsBean.setAlternateRowBackground(ResultsOptions.getAlternateRowBackground());

        // This key uses the "gridresults." prefix, not "results.", so it must stay as written to
        // find saved values.
        resultsBean.setGridCopyAsDefault(OptionSettings.getPropertyBool(
                "gridresults.copyasdefault", false));

        resultsBean.setResultsSyntaxColorEnabled(OptionSettings
                .getPropertyBool("results.syntaxcoloring.enabled", true));

        resultsBean
                .setResultsSQLStmtColor(OptionSettings.getPropertyColor(
                        "results.syntaxcoloring.sqlstmt",
                        OptionSettingsDefaults.RESULTS_SYNTAX_COLORING_SQLSTMT));

        resultsBean.setResultsErrorColor(OptionSettings.getPropertyColor("results.syntaxcoloring.sqlerror",
                OptionSettingsDefaults.RESULTS_SYNTAX_COLORING_SQLERROR));

        // Message coloring defaults to off, while the colors below are still loaded with their own
        // defaults.
        resultsBean.setResultsMessageColorEnabled(OptionSettings
                .getPropertyBool("results.messagecoloring.enabled", false));

        resultsBean
                .setResultsMessageErrorBackground(OptionSettings.getPropertyColor(
                        "results.messagecoloring.errorbgr",
                        OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_BACKGROUND));

        resultsBean
                .setResultsMessageErrorForeground(OptionSettings.getPropertyColor(
                        "results.messagecoloring.errorfgr",
                        OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_FOREGROUND));

        resultsBean
                .setResultsMessageWarningBackground(OptionSettings.getPropertyColor(
                        "results.messagecoloring.warningbgr",
                                                OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND));

        resultsBean
                .setResultsMessageWarningForeground(OptionSettings.getPropertyColor(
                        "results.messagecoloring.warningfgr",
                         OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND));

    }

    /**
     * The results table sets no enum converter contexts, unlike the editor tables.
     */
    private void createResultsPropertyPane() {
        PropertyTable pt11 = createPropertyTable(ResultsBean.class, resultsBean,
                resultsBeanRb, resultsBean.categories(), resultsBean
                        .categoriesHash());

        CompactPropertyPane compactPropertyPane11 = new CompactPropertyPane(
                pt11);
        optionPane11 = compactPropertyPane11;

        // Placed at CENTER of resultsPanel. As with the other panes, a repeated call adds another
        // pane.
        resultsPanel.add(optionPane11, BorderLayout.CENTER);
    }

    /**
     * Fills the query analyzer bean with five settings per dialect. The key prefixes ("oracle9i",
     * "db2_72", "db2_81", "ids93", "sybase12_5" and the others) are stored keys and do not follow
     * the setter names. Renaming a key loses the saved value, and the default is used instead.
     */
    private void loadQAnalyzerOptions() {

        qAnalyzerBean
                .setOracle9i10g_AutoCompletion(OptionSettings.getPropertyBool("oracle9i.autocomplete", true));
        qAnalyzerBean
                .setOracle9i10g_AutoCommit(OptionSettings.getPropertyBool("oracle9i.autocommit", true));
        // Max results is read as a raw string and passed to the bean unparsed. No numeric check or
        // range check happens here.
        qAnalyzerBean
                .setOracle9i10g_MaxResults(OptionSettings.getProperty("oracle9i.maxresults", ""));
        // The per-dialect defaults differ. autoonallschemas2 defaults to true for sql2000, sql7,
        // sybase12_5, ids93, postgres and mysql, and to false for the rest. Copy a block only with
        // its own default.
        qAnalyzerBean.setOracle9i10g_AutoOnAllSchemas(OptionSettings.getPropertyBool("oracle9i.autoonallschemas2",
                false));
        qAnalyzerBean.setOracle9i10g_ParamQuery(OptionSettings.getPropertyBool("oracle9i.paramquery",
                false));

        qAnalyzerBean
                .setOracle8i_AutoCompletion(OptionSettings.getPropertyBool("oracle8i.autocomplete", true));
        qAnalyzerBean
                .setOracle8i_AutoCommit(OptionSettings.getPropertyBool("oracle8i.autocommit", true));
        qAnalyzerBean
                .setOracle8i_MaxResults(OptionSettings.getProperty("oracle8i.maxresults", ""));
        qAnalyzerBean.setOracle8i_AutoOnAllSchemas(OptionSettings.getPropertyBool("oracle8i.autoonallschemas2",
                false));
        qAnalyzerBean.setOracle8i_ParamQuery(OptionSettings.getPropertyBool("oracle8i.paramquery",
                false));

        qAnalyzerBean
                .setDB2i_AutoCompletion(OptionSettings.getPropertyBool("db2i.autocomplete", true));
        qAnalyzerBean
                .setDB2i_AutoCommit(OptionSettings.getPropertyBool("db2i.autocommit", true));
        qAnalyzerBean
                .setDB2i_MaxResults(OptionSettings.getProperty("db2i.maxresults", ""));
        qAnalyzerBean.setDB2i_AutoOnAllSchemas(OptionSettings.getPropertyBool("db2i.autoonallschemas2",
                false));
        qAnalyzerBean.setDB2i_ParamQuery(OptionSettings.getPropertyBool("db2i.paramquery",
                false));

        qAnalyzerBean
                .setDB2_7_AutoCompletion(OptionSettings.getPropertyBool("db2_72.autocomplete", true));
        qAnalyzerBean
                .setDB2_7_AutoCommit(OptionSettings.getPropertyBool("db2_72.autocommit", true));
        qAnalyzerBean
                .setDB2_7_MaxResults(OptionSettings.getProperty("db2_72.maxresults", ""));
        qAnalyzerBean.setDB2_7_AutoOnAllSchemas(OptionSettings.getPropertyBool("db2_72.autoonallschemas2",
                false));
        qAnalyzerBean.setDB2_7_ParamQuery(OptionSettings.getPropertyBool("db2_72.paramquery",
                false));

        qAnalyzerBean
                .setDB2_8_AutoCompletion(OptionSettings.getPropertyBool("db2_81.autocomplete", true));
        qAnalyzerBean
                .setDB2_8_AutoCommit(OptionSettings.getPropertyBool("db2_81.autocommit", true));
        qAnalyzerBean
                .setDB2_8_MaxResults(OptionSettings.getProperty("db2_81.maxresults", ""));
        qAnalyzerBean.setDB2_8_AutoOnAllSchemas(OptionSettings.getPropertyBool("db2_81.autoonallschemas2",
                false));
        qAnalyzerBean.setDB2_8_ParamQuery(OptionSettings.getPropertyBool("db2_81.paramquery",
                false));

        qAnalyzerBean
                .setSQL2k_AutoCompletion(OptionSettings.getPropertyBool("sql2000.autocomplete", true));
        qAnalyzerBean
                .setSQL2k_AutoCommit(OptionSettings.getPropertyBool("sql2000.autocommit", true));
        qAnalyzerBean
                .setSQL2k_MaxResults(OptionSettings.getProperty("sql2000.maxresults", ""));
        qAnalyzerBean.setSQL2k_AutoOnAllSchemas(OptionSettings.getPropertyBool("sql2000.autoonallschemas2",
                true));
        qAnalyzerBean.setSQL2k_ParamQuery(OptionSettings.getPropertyBool("sql2000.paramquery",
                false));

        qAnalyzerBean
                .setSQL7_AutoCompletion(OptionSettings.getPropertyBool("sql7.autocomplete", true));
        qAnalyzerBean
                .setSQL7_AutoCommit(OptionSettings.getPropertyBool("sql7.autocommit", true));
        qAnalyzerBean
                .setSQL7_MaxResults(OptionSettings.getProperty("sql7.maxresults", ""));
        qAnalyzerBean.setSQL7_AutoOnAllSchemas(OptionSettings.getPropertyBool("sql7.autoonallschemas2",
                true));
        qAnalyzerBean.setSQL7_ParamQuery(OptionSettings.getPropertyBool("sql7.paramquery",
                false));

        qAnalyzerBean
                .setSybaseASE_AutoCompletion(OptionSettings.getPropertyBool(
                        "sybase12_5.autocomplete", true));
        qAnalyzerBean
                .setSybaseASE_AutoCommit(OptionSettings.getPropertyBool("sybase12_5.autocommit", true));
        qAnalyzerBean
                .setSybaseASE_MaxResults(OptionSettings.getProperty("sybase12_5.maxresults", ""));
        qAnalyzerBean.setSybaseASE_AutoOnAllSchemas(OptionSettings.getPropertyBool("sybase12_5.autoonallschemas2",
                true));
        qAnalyzerBean.setSybaseASE_ParamQuery(OptionSettings.getPropertyBool("sybase12_5.paramquery",
                false));

        qAnalyzerBean
                .setSybaseAny_AutoCompletion(OptionSettings.getPropertyBool(
                        "sybaseanywhere8.autocomplete", true));
        qAnalyzerBean
                .setSybaseAny_AutoCommit(OptionSettings.getPropertyBool("sybaseanywhere8.autocommit", true));
        qAnalyzerBean
                .setSybaseAny_MaxResults(OptionSettings.getProperty("sybaseanywhere8.maxresults", ""));
        qAnalyzerBean.setSybaseAny_AutoOnAllSchemas(OptionSettings.getPropertyBool("sybaseanywhere8.autoonallschemas2",
                false));
        qAnalyzerBean.setSybaseAny_ParamQuery(OptionSettings.getPropertyBool("sybaseanywhere8.paramquery",
                false));

        qAnalyzerBean
                .setSybaseIQ_AutoCompletion(OptionSettings.getPropertyBool("sybaseiq.autocomplete", true));
        qAnalyzerBean
                .setSybaseIQ_AutoCommit(OptionSettings.getPropertyBool("sybaseiq.autocommit", true));
        qAnalyzerBean
                .setSybaseIQ_MaxResults(OptionSettings.getProperty("sybaseiq.maxresults", ""));
        qAnalyzerBean.setSybaseIQ_AutoOnAllSchemas(OptionSettings.getPropertyBool("sybaseiq.autoonallschemas2",
                false));
        qAnalyzerBean.setSybaseIQ_ParamQuery(OptionSettings.getPropertyBool("sybaseiq.paramquery",
                false));

        // Informix settings are stored under "ids93" keys.
        qAnalyzerBean.setIFX_AutoCompletion(OptionSettings.getPropertyBool("ids93.autocomplete", true));
        qAnalyzerBean.setIFX_AutoCommit(OptionSettings.getPropertyBool("ids93.autocommit", true));
        qAnalyzerBean.setIFX_MaxResults(OptionSettings.getProperty("ids93.maxresults", ""));
        qAnalyzerBean.setIFX_AutoOnAllSchemas(OptionSettings.getPropertyBool("ids93.autoonallschemas2",
                true));
        qAnalyzerBean.setIFX_ParamQuery(OptionSettings.getPropertyBool("ids93.paramquery",
                false));

        qAnalyzerBean.setPG_AutoCompletion(OptionSettings.getPropertyBool("postgres.autocomplete", true));
        qAnalyzerBean.setPG_AutoCommit(OptionSettings.getPropertyBool("postgres.autocommit", true));
        qAnalyzerBean.setPG_MaxResults(OptionSettings.getProperty("postgres.maxresults", ""));
        qAnalyzerBean.setPG_AutoOnAllSchemas(OptionSettings.getPropertyBool("postgres.autoonallschemas2",
                true));
        qAnalyzerBean.setPG_ParamQuery(OptionSettings.getPropertyBool("postgres.paramquery",
                false));

        qAnalyzerBean
                .setMySQL_AutoCompletion(OptionSettings.getPropertyBool(
                        "mysql.autocomplete", true));
        qAnalyzerBean
                .setMySQL_AutoCommit(OptionSettings.getPropertyBool("mysql.autocommit", true));
        qAnalyzerBean
                .setMySQL_MaxResults(OptionSettings.getProperty("mysql.maxresults", ""));
        qAnalyzerBean.setMySQL_AutoOnAllSchemas(OptionSettings.getPropertyBool("mysql.autoonallschemas2",
                true));
        qAnalyzerBean.setMySQL_ParamQuery(OptionSettings.getPropertyBool("mysql.paramquery",
                false));

        qAnalyzerBean
                .setDerby_AutoCompletion(OptionSettings.getPropertyBool(
                        "derby.autocomplete", true));
        qAnalyzerBean
                .setDerby_AutoCommit(OptionSettings.getPropertyBool("derby.autocommit", true));
        qAnalyzerBean
                .setDerby_MaxResults(OptionSettings.getProperty("derby.maxresults", ""));
        qAnalyzerBean.setDerby_AutoOnAllSchemas(OptionSettings.getPropertyBool("derby.autoonallschemas2",
                false));
        qAnalyzerBean.setDerby_ParamQuery(OptionSettings.getPropertyBool("derby.paramquery",
                false));

        // Generic JDBC settings are the only ones here whose calls split the key and default over
        // two lines. The defaults match the other dialects except autoonallschemas2, which is
        // false.
        qAnalyzerBean.setGeneric_AutoCompletion(OptionSettings.getPropertyBool(
                "genericjdbc.autocomplete", true));
        qAnalyzerBean.setGeneric_AutoCommit(OptionSettings.getPropertyBool(
                "genericjdbc.autocommit", true));
        qAnalyzerBean.setGeneric_MaxResults(OptionSettings.getProperty(
                "genericjdbc.maxresults", ""));
        qAnalyzerBean.setGeneric_AutoOnAllSchemas(OptionSettings.getPropertyBool(
                "genericjdbc.autoonallschemas2", false));
        qAnalyzerBean.setGeneric_ParamQuery(OptionSettings.getPropertyBool(
                "genericjdbc.paramquery", false));
    }

}
