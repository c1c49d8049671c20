package com.torsalor.datastudio.options;

import com.torsalor.datastudio.options.beans.JavaEditorBean;
import com.torsalor.datastudio.options.beans.JavaEditorBeanRB;
import com.torsalor.datastudio.options.beans.JavascriptEditorBean;
import com.torsalor.datastudio.options.beans.JavascriptEditorBeanRB;
import com.torsalor.datastudio.options.beans.ProcedureEditorBean;
import com.torsalor.datastudio.options.beans.ProcedureEditorBeanRB;
import com.torsalor.datastudio.options.beans.SQLEditorBean;
import com.torsalor.datastudio.options.beans.SQLEditorBeanRB;
import com.torsalor.datastudio.options.beans.ScriptorBean;
import com.torsalor.datastudio.options.beans.ScriptorBeanRB;
import com.torsalor.datastudio.options.beans.TextEditorBean;
import com.torsalor.datastudio.options.beans.TextEditorBeanRB;
import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import javax.swing.JPanel;
import app.ui.CompactPropertyPane;
import com.jidesoft.dialog.MultiplePageDialog;

/**
 * Options dialog with one property page per editor kind. Each page pairs a bean holding the
 * current values with a matching RB object passed alongside it to createPropertyTable, and shows
 * the resulting table in a CompactPropertyPane inside its own BorderLayout panel.
 */
public class OptionDialog extends MultiplePageDialog implements ActionListener {
  private ProcedureEditorBeanRB procedureEditorBeanRb = new ProcedureEditorBeanRB();
  private SQLEditorBeanRB sqlEditorBean2 = new SQLEditorBeanRB();
  private TextEditorBeanRB textEditorBean2 = new TextEditorBeanRB();
  private JavaEditorBeanRB javaEditorBeanRb = new JavaEditorBeanRB();
  private JavascriptEditorBeanRB javascriptEditorBeanRb = new JavascriptEditorBeanRB();
  private ScriptorBeanRB scriptorBeanRb = new ScriptorBeanRB();

  private ProcedureEditorBean procedureEditorBean = new ProcedureEditorBean();
  private SQLEditorBean sqlEditorBean = new SQLEditorBean();
  private TextEditorBean textEditorBean = new TextEditorBean();
  private JavaEditorBean javaEditorBean = new JavaEditorBean();
  private JavascriptEditorBean javascriptEditorBean = new JavascriptEditorBean();
  private ScriptorBean scriptorBean = new ScriptorBean();

  private PropertyPane optionPane3;
  private PropertyPane optionPane4;
  private PropertyPane optionPane5;
  private PropertyPane javaPropertyPane;
  private PropertyPane javaEditorPropertyPane;
  private PropertyPane javascriptEditorPropertyPane;

  private ForceWriteEOLProperty forceWriteEolGeneral;
  private ForceWriteEOLProperty forceWriteEolTable;
  private ForceWriteEOLProperty forceWriteEolProcedure;
  private ForceWriteEOLProperty forceWriteEolSql;

  private JPanel procEditorPanel = new JPanel(new BorderLayout());
  private JPanel javaEditorPanel = new JPanel(new BorderLayout());
  private JPanel javascriptEditorPanel = new JPanel(new BorderLayout());
  private JPanel javaEditorPanel2 = new JPanel(new BorderLayout());
  private JPanel htmlEditorPanel = new JPanel(new BorderLayout());
  private JPanel scriptorPanel = new JPanel(new BorderLayout());

  /**
   * Fills the SQL editor bean from stored settings. Plain keys use the "editor.", "completion."
   * and "syntaxcoloring." prefixes. Each getProperty call supplies the value used when the key is
   * absent, so a fresh install shows 80 for the text limit, 300 for the blink rate and 4 for tab
   * width and spaces per tab.
   */
  private void applySqlEditorOptions() {
    sqlEditorBean.setHighlightMatchBrace(OptionSettings.getPropertyBool("editor.highlightbrace", true));
    sqlEditorBean.setHighlightCaretRow(OptionSettings.getPropertyBool("editor.highlightcaretrow", true));
    sqlEditorBean.setHighlightCaretRowColor(OptionSettings.getPropertyColor("editor.highlightcaretrowcolor", OptionSettingsDefaults.EDITOR_HIGHLIGHT_CARETROW_COLOR));
    sqlEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool("editor.statusbarvisible", true));
    sqlEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool("editor.textlimitline", true));
    sqlEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt("editor.textlimitlinecount", 80));
    sqlEditorBean.setLineNumbers(OptionSettings.getPropertyBool("editor.linenumbers", true));
    sqlEditorBean.setHighlightTextForeground(OptionSettings.getPropertyColor("editor.highlightedtextforeground", OptionSettingsDefaults.EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));
    sqlEditorBean.setHighlightTextBackground(OptionSettings.getPropertyColor("editor.highlightedtextbackground", OptionSettingsDefaults.EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));
    sqlEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt("editor.insertionpointblinkrate", 300));
    // Insertion point, overwrite caret, end-of-line mode and inline diff come from EditorOptions
    // typed getters rather than raw keys. These are the enum-like values that the build methods
    // bind to EnumConverters.
    sqlEditorBean.setInsertionPoint(EditorOptions.getSqlInsertionPoint());
    sqlEditorBean.setOverwriteCaret(EditorOptions.getSqlOverwriteCaret());
    sqlEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor("editor.foreground", OptionSettingsDefaults.EDITOR_FOREGROUND));
    sqlEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor("editor.background", OptionSettingsDefaults.EDITOR_BACKGROUND));
    sqlEditorBean.setForceWriteEOL(EditorOptions.getSqlEndOfLine());
    sqlEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor("editor.caretInsertColor", OptionSettingsDefaults.EDITOR_CARET_INSERT_COLOR));
    sqlEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor("editor.caretOverwriteColor", OptionSettingsDefaults.EDITOR_CARET_OVERWRITE_COLOR));
    sqlEditorBean.setInlineDiff(EditorOptions.getSqlInlineDiff());
    sqlEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor("editor.searchMatchColor", OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));
    sqlEditorBean.setExpandTabs(OptionSettings.getPropertyBool("editor.expandtabs", true));
    sqlEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("editor.spacepertab", 4));
    sqlEditorBean.setTabSize(OptionSettings.getPropertyInt("editor.tabsize", 4));
    sqlEditorBean.setCompletionAutoPopup(OptionSettings.getPropertyBool("completion.autopopup", true));
    sqlEditorBean.setCompletionAutoPopupDelay(OptionSettings.getPropertyInt("completion.autopopupdelay", 500));
    sqlEditorBean.setCompletionInstantSubstitution(OptionSettings.getPropertyBool("completion.instantsubstitution", false));
    // The completion popup limits are stored as separate width and height ints and combined here.
    // The defaults give a maximum of 400 x 300 and a minimum of 60 x 34, so the minimum stays
    // below the maximum unless the stored values are changed.
    sqlEditorBean.setCompletionPaneMaxSize(new Dimension(OptionSettings.getPropertyInt("completion.panemaxwidth", 400), OptionSettings.getPropertyInt("completion.panemaxheight", 300)));
    sqlEditorBean.setCompletionPaneMinSize(new Dimension(OptionSettings.getPropertyInt("completion.paneminwidth", 60), OptionSettings.getPropertyInt("completion.paneminheight", 34)));
    sqlEditorBean.setCompletionGlobalCache(OptionSettings.getPropertyBool("completion.globalcache", false));
    sqlEditorBean.setSyntaxColorEnabled(OptionSettings.getPropertyBool("syntaxcoloring.enabled", true));
    sqlEditorBean.setSyntaxColorEnableBold(OptionSettings.getPropertyBool("syntaxcoloring.enablebold", true));
    sqlEditorBean.setKeywordsColor(OptionSettings.getPropertyColor("syntaxcoloring.keywords", OptionSettingsDefaults.SYNTAX_COLORING_KEYWORDS));
    sqlEditorBean.setKeywordsVendorColor(OptionSettings.getPropertyColor("syntaxcoloring.keywordsvendor", OptionSettingsDefaults.SYNTAX_COLORING_KEYWORDS_VENDOR));
    sqlEditorBean.setDataTypesColor(OptionSettings.getPropertyColor("syntaxcoloring.datatypes", OptionSettingsDefaults.SYNTAX_COLORING_DATATYPES));
    sqlEditorBean.setFunctionsColor(OptionSettings.getPropertyColor("syntaxcoloring.functions", OptionSettingsDefaults.SYNTAX_COLORING_FUNCTIONS));
    sqlEditorBean.setSystemTablesColor(OptionSettings.getPropertyColor("syntaxcoloring.systables", OptionSettingsDefaults.SYNTAX_COLORING_SYSTEMTABLES));
    sqlEditorBean.setQuotedStringsColor(OptionSettings.getPropertyColor("syntaxcoloring.quotedstrings", OptionSettingsDefaults.SYNTAX_COLORING_QUOTEDSTRINGS));
    sqlEditorBean.setCommentsColor(OptionSettings.getPropertyColor("syntaxcoloring.comments", OptionSettingsDefaults.SYNTAX_COLORING_COMMENTS));
    sqlEditorBean.setCommandColor(OptionSettings.getPropertyColor("syntaxcoloring.commands", OptionSettingsDefaults.SYNTAX_COLORING_COMMANDS));
    sqlEditorBean.setNumericColor(OptionSettings.getPropertyColor("syntaxcoloring.numeric", OptionSettingsDefaults.SYNTAX_COLORING_NUMERIC));
    sqlEditorBean.setExpandTabs(OptionSettings.getPropertyBool("editor.expandtabs", true));
    sqlEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("editor.spacepertab", 4));
    sqlEditorBean.setTabSize(OptionSettings.getPropertyInt("editor.tabsize", 4));
    // Keeps the end-of-line value as read when the bean was filled. It is fetched again rather
    // than read back from the bean, so later edits made through the table do not change this
    // field.
    this.forceWriteEolGeneral = EditorOptions.getSqlEndOfLine();
  }

  /**
   * Builds the procedure editor page. Unlike the other pages, no EnumConverter contexts are
   * attached here, so its properties use the table's default editors.
   */
  private void buildProcedureEditorPage() {
    PropertyTable table = createPropertyTable(ProcedureEditorBean.class, procedureEditorBean, procedureEditorBeanRb, procedureEditorBean.categories(), procedureEditorBean.categoriesHash());
    optionPane3 = new CompactPropertyPane(table);
    procEditorPanel.add(optionPane3, BorderLayout.CENTER);
  }

  /**
   * Builds the SQL editor page around sqlEditorBean. The table edits that bean instance, so it
   * should already hold the stored settings before the page is shown.
   */
  private void buildSqlEditorPage() {
    // Fresh converter instances are created for every page, so no converter or context object is
    // shared between the property tables.
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(SQLEditorBean.class, this.sqlEditorBean, this.sqlEditorBean2, this.sqlEditorBean.categories(), this.sqlEditorBean.categoriesHash());
    // The cast assumes createPropertyTable returns a table backed by a PropertyTableModel. Any
    // other model type fails here with a ClassCastException.
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    // Properties are matched by bean property name. The strings "insertionPoint", "overwriteCaret"
    // and "forceWriteEOL" must stay in step with the bean getter and setter names.
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    // The EditorContext is built from the converter's own name, so the cell editor and the
    // converter that formats the value refer to the same registration.
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));

    this.optionPane4 = new CompactPropertyPane(table);
    this.javaEditorPanel.add(this.optionPane4, BorderLayout.CENTER);
  }

  /**
   * Fills the text editor bean from keys under the "texteditor." prefix, with TEXT_EDITOR_*
   * fallbacks. The search match colour falls back to the shared EDITOR_SEARCH_MATCH_COLOR rather
   * than a text-specific constant.
   */
  private void applyTextEditorOptions() {
    this.textEditorBean.setHighlightMatchBrace(OptionSettings.getPropertyBool("texteditor.highlightbrace", true));
    this.textEditorBean.setHighlightCaretRow(OptionSettings.getPropertyBool("texteditor.highlightcaretrow", true));
    this.textEditorBean.setHighlightCaretRowColor(OptionSettings.getPropertyColor("texteditor.highlightcaretrowcolor", OptionSettingsDefaults.TEXT_EDITOR_HIGHLIGHT_CARETROW_COLOR));
    this.textEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool("texteditor.statusbarvisible", true));
    this.textEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool("texteditor.textlimitline", true));
    this.textEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt("texteditor.textlimitlinecount", 80));
    this.textEditorBean.setLineNumbers(OptionSettings.getPropertyBool("texteditor.linenumbers", true));
    this.textEditorBean.setHighlightTextForeground(OptionSettings.getPropertyColor("texteditor.highlightedtextforeground", OptionSettingsDefaults.TEXT_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));
    this.textEditorBean.setHighlightTextBackground(OptionSettings.getPropertyColor("texteditor.highlightedtextbackground", OptionSettingsDefaults.TEXT_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));
    this.textEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt("texteditor.insertionpointblinkrate", 300));
    // Enum-like values come from the text-editor getters of EditorOptions, kept separate from the
    // SQL editor's.
    this.textEditorBean.setInsertionPoint(EditorOptions.getTextInsertionPoint());
    this.textEditorBean.setOverwriteCaret(EditorOptions.getTextOverwriteCaret());
    this.textEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor("texteditor.foreground", OptionSettingsDefaults.TEXT_EDITOR_FOREGROUND));
    this.textEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor("texteditor.background", OptionSettingsDefaults.TEXT_EDITOR_BACKGROUND));
    this.textEditorBean.setForceWriteEOL(EditorOptions.getTextEndOfLine());
    this.textEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor("texteditor.caretInsertColor", OptionSettingsDefaults.TEXT_EDITOR_CARET_INSERT_COLOR));
    this.textEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor("texteditor.caretOverwriteColor", OptionSettingsDefaults.TEXT_EDITOR_CARET_OVERWRITE_COLOR));
    this.textEditorBean.setInlineDiff(EditorOptions.getTextInlineDiff());
    this.textEditorBean.setExpandTabs(OptionSettings.getPropertyBool("texteditor.expandtabs", true));
    this.textEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("texteditor.spacepertab", 4));
    this.textEditorBean.setTabSize(OptionSettings.getPropertyInt("texteditor.tabsize", 4));
    this.textEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor("texteditor.searchMatchColor", OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));
    // Holds the text editor end-of-line value read when the bean was filled, through a second call
    // to the same getter used just above.
    this.forceWriteEolTable = EditorOptions.getTextEndOfLine();
  }

  /**
   * Builds the text editor page with the same three converter bindings as the SQL page. A property
   * missing from the bean is simply not found by name.
   */
  private void buildTextEditorPage() {
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(TextEditorBean.class, this.textEditorBean, this.textEditorBean2, this.textEditorBean.categories(), this.textEditorBean.categoriesHash());
    // The cast assumes a PropertyTableModel, as on the SQL page.
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));
    this.optionPane5 = new CompactPropertyPane(table);
    this.javascriptEditorPanel.add(this.optionPane5, BorderLayout.CENTER);
  }

  /**
   * Fills the Java editor bean from keys under the "javaeditor." prefix with JAVA_EDITOR_*
   * fallbacks. The search match colour again uses the shared default.
   */
  private void applyJavaEditorOptions() {
    this.javaEditorBean.setHighlightMatchBrace(OptionSettings.getPropertyBool("javaeditor.highlightbrace", true));
    this.javaEditorBean.setHighlightCaretRow(OptionSettings.getPropertyBool("javaeditor.highlightcaretrow", true));
    this.javaEditorBean.setHighlightCaretRowColor(OptionSettings.getPropertyColor("javaeditor.highlightcaretrowcolor", OptionSettingsDefaults.JAVA_EDITOR_HIGHLIGHT_CARETROW_COLOR));
    this.javaEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool("javaeditor.statusbarvisible", true));
    this.javaEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool("javaeditor.textlimitline", true));
    this.javaEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt("javaeditor.textlimitlinecount", 80));
    this.javaEditorBean.setLineNumbers(OptionSettings.getPropertyBool("javaeditor.linenumbers", true));
    this.javaEditorBean.setHighlightTextForeground(OptionSettings.getPropertyColor("javaeditor.highlightedtextforeground", OptionSettingsDefaults.JAVA_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));
    this.javaEditorBean.setHighlightTextBackground(OptionSettings.getPropertyColor("javaeditor.highlightedtextbackground", OptionSettingsDefaults.JAVA_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));
    this.javaEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt("javaeditor.insertionpointblinkrate", 300));
    // Java-specific EditorOptions getters supply the insertion point, overwrite caret, end-of-line
    // and inline diff values.
    this.javaEditorBean.setInsertionPoint(EditorOptions.getJavaInsertionPoint());
    this.javaEditorBean.setOverwriteCaret(EditorOptions.getJavaOverwriteCaret());
    this.javaEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor("javaeditor.foreground", OptionSettingsDefaults.JAVA_EDITOR_FOREGROUND));
    this.javaEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor("javaeditor.background", OptionSettingsDefaults.JAVA_EDITOR_BACKGROUND));
    this.javaEditorBean.setForceWriteEOL(EditorOptions.getJavaEndOfLine());
    this.javaEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor("javaeditor.caretInsertColor", OptionSettingsDefaults.JAVA_EDITOR_CARET_INSERT_COLOR));
    this.javaEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor("javaeditor.caretOverwriteColor", OptionSettingsDefaults.JAVA_EDITOR_CARET_OVERWRITE_COLOR));
    this.javaEditorBean.setInlineDiff(EditorOptions.getJavaInlineDiff());
    this.javaEditorBean.setExpandTabs(OptionSettings.getPropertyBool("javaeditor.expandtabs", true));
    this.javaEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("javaeditor.spacepertab", 4));
    this.javaEditorBean.setTabSize(OptionSettings.getPropertyInt("javaeditor.tabsize", 4));
    this.javaEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor("javaeditor.searchMatchColor", OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));
    // Holds the Java editor end-of-line value as read here. This field is set by no other method.
    this.forceWriteEolProcedure = EditorOptions.getJavaEndOfLine();
  }

  /**
   * Builds the Java editor page. The converter bindings match the other editor pages, so the same
   * property names must exist on JavaEditorBean.
   */
  private void buildJavaEditorPage() {
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(JavaEditorBean.class, this.javaEditorBean, this.javaEditorBeanRb, this.javaEditorBean.categories(), this.javaEditorBean.categoriesHash());
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));
    this.javaPropertyPane = new CompactPropertyPane(table);
    this.javaEditorPanel2.add(this.javaPropertyPane, BorderLayout.CENTER);
  }

  /**
   * Fills the JavaScript editor bean from keys under the "javascripteditor." prefix with
   * JAVASCRIPT_EDITOR_* fallbacks.
   */
  private void applyJavascriptEditorOptions() {
    this.javascriptEditorBean.setHighlightMatchBrace(OptionSettings.getPropertyBool("javascripteditor.highlightbrace", true));
    this.javascriptEditorBean.setHighlightCaretRow(OptionSettings.getPropertyBool("javascripteditor.highlightcaretrow", true));
    this.javascriptEditorBean.setHighlightCaretRowColor(OptionSettings.getPropertyColor("javascripteditor.highlightcaretrowcolor", OptionSettingsDefaults.JAVASCRIPT_EDITOR_HIGHLIGHT_CARETROW_COLOR));
    this.javascriptEditorBean.setStatusBarVisible(OptionSettings.getPropertyBool("javascripteditor.statusbarvisible", true));
    this.javascriptEditorBean.setDisplayTextLimitLine(OptionSettings.getPropertyBool("javascripteditor.textlimitline", true));
    this.javascriptEditorBean.setTextLimitCharacterCount(OptionSettings.getPropertyInt("javascripteditor.textlimitlinecount", 80));
    this.javascriptEditorBean.setLineNumbers(OptionSettings.getPropertyBool("javascripteditor.linenumbers", true));
    this.javascriptEditorBean.setHighlightTextForeground(OptionSettings.getPropertyColor("javascripteditor.highlightedtextforeground", OptionSettingsDefaults.JAVASCRIPT_EDITOR_HIGHLIGHTED_TEXT_FOREGROUND));
    this.javascriptEditorBean.setHighlightTextBackground(OptionSettings.getPropertyColor("javascripteditor.highlightedtextbackground", OptionSettingsDefaults.JAVASCRIPT_EDITOR_HIGHLIGHTED_TEXT_BACKGROUND));
    this.javascriptEditorBean.setInsertionPointBlinkRate(OptionSettings.getPropertyInt("javascripteditor.insertionpointblinkrate", 300));
    // JavaScript-specific EditorOptions getters supply the four enum-like values.
    this.javascriptEditorBean.setInsertionPoint(EditorOptions.getJavascriptInsertionPoint());
    this.javascriptEditorBean.setOverwriteCaret(EditorOptions.getJavascriptOverwriteCaret());
    this.javascriptEditorBean.setEditorForegroundColor(OptionSettings.getPropertyColor("javascripteditor.foreground", OptionSettingsDefaults.JAVASCRIPT_EDITOR_FOREGROUND));
    this.javascriptEditorBean.setEditorBackgroundColor(OptionSettings.getPropertyColor("javascripteditor.background", OptionSettingsDefaults.JAVASCRIPT_EDITOR_BACKGROUND));
    this.javascriptEditorBean.setForceWriteEOL(EditorOptions.getJavascriptEndOfLine());
    this.javascriptEditorBean.setCaretInsertColor(OptionSettings.getPropertyColor("javascripteditor.caretInsertColor", OptionSettingsDefaults.JAVASCRIPT_EDITOR_CARET_INSERT_COLOR));
    this.javascriptEditorBean.setCaretOverwriteColor(OptionSettings.getPropertyColor("javascripteditor.caretOverwriteColor", OptionSettingsDefaults.JAVASCRIPT_EDITOR_CARET_OVERWRITE_COLOR));
    this.javascriptEditorBean.setInlineDiff(EditorOptions.getJavascriptInlineDiff());
    this.javascriptEditorBean.setExpandTabs(OptionSettings.getPropertyBool("javascripteditor.expandtabs", true));
    this.javascriptEditorBean.setNumberOfSpacePerTab(OptionSettings.getPropertyInt("javascripteditor.spacepertab", 4));
    this.javascriptEditorBean.setTabSize(OptionSettings.getPropertyInt("javascripteditor.tabsize", 4));
    this.javascriptEditorBean.setSearchMatchColor(OptionSettings.getPropertyColor("javascripteditor.searchMatchColor", OptionSettingsDefaults.EDITOR_SEARCH_MATCH_COLOR));
    // Holds the JavaScript editor end-of-line value as read here. This field is set by no other
    // method.
    this.forceWriteEolSql = EditorOptions.getJavascriptEndOfLine();
  }

  /**
   * Builds the JavaScript editor page with the same three converter bindings as the other editor
   * pages.
   */
  private void buildJavascriptEditorPage() {
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(JavascriptEditorBean.class, this.javascriptEditorBean, this.javascriptEditorBeanRb, this.javascriptEditorBean.categories(), this.javascriptEditorBean.categoriesHash());
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));

    this.javaEditorPropertyPane = new CompactPropertyPane(table);
    this.htmlEditorPanel.add(this.javaEditorPropertyPane, BorderLayout.CENTER);
  }

  private void applyScriptorOptions() {
  }

  /**
   * Builds the scriptor page. It binds the same three enum properties by name, so ScriptorBean
   * must expose them under those names for the converters to take effect.
   */
  private void buildScriptorPage() {
    EnumConverter converter = createOverwriteCaretConverter();
    EnumConverter converter1 = createInsertionPointConverter();
    EnumConverter converter2 = createForceWriteEolConverter();
    PropertyTable table = createPropertyTable(ScriptorBean.class, this.scriptorBean, this.scriptorBeanRb, this.scriptorBean.categories(), this.scriptorBean.categoriesHash());
    // The cast assumes a PropertyTableModel, as on the other pages.
    PropertyTableModel model = (PropertyTableModel) table.getModel();
    this.setPropertyContexts(model.getProperties(), "insertionPoint", converter1.getContext(), new EditorContext(converter1.getName()));
    this.setPropertyContexts(model.getProperties(), "overwriteCaret", converter.getContext(), new EditorContext(converter.getName()));
    this.setPropertyContexts(model.getProperties(), "forceWriteEOL", converter2.getContext(), new EditorContext(converter2.getName()));

    this.javascriptEditorPropertyPane = new CompactPropertyPane(table);
    this.scriptorPanel.add(this.javascriptEditorPropertyPane, BorderLayout.CENTER);
  }
}
