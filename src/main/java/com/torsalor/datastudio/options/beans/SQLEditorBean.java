/*
 * Holds the SQL editor's option values as a JavaBean, with one private field and one get/set pair
 * per option, and reports through ABean how those options group into four categories. Each of the
 * 39 option fields has an entry in categoryByKey, keyed by its property name (for example
 * "tabSize" for getTabSize and setTabSize) and mapped to one of the four labels listed in
 * categoryNames. Both the labels and the map are static, built once when the class initializes,
 * and shared by every instance. categoriesHash and categories hand out those same objects. Setters
 * store what they are given without checks, so null, zero or negative values pass through
 * unchanged.
 */
package com.torsalor.datastudio.options.beans;

import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.torsalor.datastudio.options.property.InsertionPointProperty;
import com.torsalor.datastudio.options.property.OverwriteCaretProperty;

import java.awt.Color;
import java.awt.Dimension;
import java.util.LinkedHashMap;

import app.ui.Messages;

/**
 * SQL Editor options.
 *
 */
public class SQLEditorBean implements ABean {
  //
  // General options
  //
  private boolean highlightMatchBrace;
  /**
   * Paired with highlightCaretRowColor below; the color is stored separately, so it can be null
   * even while this flag is true.
   */
  private boolean highlightCaretRow;
  private Color highlightCaretRowColor;
  private boolean statusBarVisible;
  /**
   * Paired with textLimitCharacterCount. The two start as false and 0 and are set separately, so
   * nothing keeps the count positive when the line is turned on.
   */
  private boolean displayTextLimitLine;
  private int textLimitCharacterCount;
  private boolean lineNumbers;
  private Color highlightTextForeground;
  private Color highlightTextBackground;
  /**
   * Stored as given; no range is enforced here.
   */
  private int insertionPointBlinkRate;
  /**
   * Like the other object-valued fields without an initializer, these three stay null until their
   * setters are called.
   */
  private InsertionPointProperty insertionPoint;
  private OverwriteCaretProperty overwriteCaret;
  private ForceWriteEOLProperty forceWriteEOL;
  /**
   * These four colors are the only fields given initial values. A fresh bean therefore reports
   * black foreground and caret colors and a white background before any option is loaded, while
   * every other Color starts as null.
   */
  private Color editorForegroundColor = Color.black;
  private Color editorBackgroundColor  = Color.white;
  private Color caretInsertColor = Color.black;
  private Color caretOverwriteColor = Color.black;
  /**
   * Declared last among the general fields, but it sits between highlightTextBackground and
   * insertionPointBlinkRate in categoryByKey, whose order is the one iteration follows.
   */
  private Color searchMatchColor;

  //
  // Syntax Color Options
  //
  private boolean syntaxColorEnabled;
  /**
   * Independent of syntaxColorEnabled; turning coloring off leaves this flag and the colors below
   * unchanged.
   */
  private boolean syntaxColorEnableBold;
  private Color keywordsColor;
  private Color keywordsVendorColor;
  private Color dataTypesColor;
  private Color functionsColor;
  private Color systemTablesColor;
  private Color quotedStringsColor;
  private Color commentsColor;
  private Color commandColor;
  private Color numericColor;

  //
  //Tab Options
  //
  private boolean expandTabs;
  /**
   * numberOfSpacePerTab and tabSize are separate ints with no link kept between them; setting one
   * leaves the other as it was.
   */
  private int numberOfSpacePerTab;
  private int tabSize;

  /**
   * The fields from here on fall under AUTO_COMPLETION in categoryByKey, except inlineDiff, which
   * is mapped to GENERAL even though it is declared here.
   */
  private boolean completionAutoPopup;
  private int completionAutoPopupDelay;
  private boolean completionInstantSubstitution;
  /**
   * Dimension is mutable and the setters keep the caller's object itself. Later changes to that
   * object show through this bean, and the getters hand out the same instance.
   */
  private Dimension completionPaneMaxSize;
  private Dimension completionPaneMinSize;
  private boolean completionGlobalCache;
  private boolean inlineDiff;

  /**
   * Each label is resolved through Messages.get once, when the class initializes. Message changes
   * made afterwards reach neither these constants nor the map values built from them.
   */
  public static final String GENERAL = Messages.get("SQLEditorBean.categoryGeneral", "General");
  public static final String AUTO_COMPLETION = Messages.get("SQLEditorBean.categoryAutoCompletion", "Auto Completion");
  public static final String SYNTAX_COLORING = Messages.get("SQLEditorBean.categorySyntaxColoring", "Syntax Coloring");
  public static final String TABS = Messages.get("SQLEditorBean.categoryTabs", "Tabs");

  /**
   * This order is the category order callers receive from categories(). The array itself is
   * returned, so writing into it changes it for every instance.
   */
  private static String[] categoryNames = new String[] {
    GENERAL, AUTO_COMPLETION, SYNTAX_COLORING, TABS
    };

  /**
   * LinkedHashMap keeps insertion order, so iteration yields keys in the order of the put calls
   * below: grouped by category, not in field declaration order.
   */
  private static LinkedHashMap<String, String> categoryByKey = new LinkedHashMap<String, String>();
  static {
    // Keys must match the bean property names exactly, as derived from the accessors
    // (getHighlightMatchBrace gives highlightMatchBrace). A key spelled differently matches no
    // property.
    categoryByKey.put("highlightMatchBrace", GENERAL);
    categoryByKey.put("highlightCaretRow", GENERAL);
    categoryByKey.put("highlightCaretRowColor", GENERAL);
    categoryByKey.put("statusBarVisible", GENERAL);
    categoryByKey.put("displayTextLimitLine", GENERAL);
    categoryByKey.put("textLimitCharacterCount", GENERAL);
    categoryByKey.put("lineNumbers", GENERAL);
    categoryByKey.put("editorForegroundColor", GENERAL);
    categoryByKey.put("editorBackgroundColor", GENERAL);
    categoryByKey.put("highlightTextForeground", GENERAL);
    categoryByKey.put("highlightTextBackground", GENERAL);
    categoryByKey.put("searchMatchColor", GENERAL);
    categoryByKey.put("insertionPointBlinkRate", GENERAL);
    categoryByKey.put("insertionPoint", GENERAL);
    categoryByKey.put("overwriteCaret", GENERAL);
    categoryByKey.put("caretInsertColor", GENERAL);
    categoryByKey.put("caretOverwriteColor", GENERAL);
    categoryByKey.put("forceWriteEOL", GENERAL);
    categoryByKey.put("inlineDiff", GENERAL);
    categoryByKey.put("completionAutoPopup", AUTO_COMPLETION);
    categoryByKey.put("completionAutoPopupDelay", AUTO_COMPLETION);
    categoryByKey.put("completionInstantSubstitution", AUTO_COMPLETION);
    categoryByKey.put("completionPaneMaxSize", AUTO_COMPLETION);
    categoryByKey.put("completionPaneMinSize", AUTO_COMPLETION);
    categoryByKey.put("completionGlobalCache", AUTO_COMPLETION);
    categoryByKey.put("syntaxColorEnabled", SYNTAX_COLORING);
    categoryByKey.put("syntaxColorEnableBold", SYNTAX_COLORING);
    categoryByKey.put("keywordsColor", SYNTAX_COLORING);
    categoryByKey.put("keywordsVendorColor", SYNTAX_COLORING);
    // numericColor is put here, right after keywordsVendorColor and ahead of dataTypesColor,
    // although it is declared last among the syntax colors.
    categoryByKey.put("numericColor", SYNTAX_COLORING);
    categoryByKey.put("dataTypesColor", SYNTAX_COLORING);
    categoryByKey.put("functionsColor", SYNTAX_COLORING);
    categoryByKey.put("systemTablesColor", SYNTAX_COLORING);
    categoryByKey.put("quotedStringsColor", SYNTAX_COLORING);
    categoryByKey.put("commentsColor", SYNTAX_COLORING);
    categoryByKey.put("commandColor", SYNTAX_COLORING);
    categoryByKey.put("expandTabs", TABS);
    categoryByKey.put("numberOfSpacePerTab", TABS);
    categoryByKey.put("tabSize", TABS);
  }

  /**
   * Returns the static map itself rather than a copy, so a caller that adds or removes entries
   * changes the grouping for all SQLEditorBean instances.
   */
  @Override
  public LinkedHashMap<String, String> categoriesHash() {
    return SQLEditorBean.categoryByKey;
  }

  /**
   * Shares in the same way as categoriesHash: the returned array is the static one.
   */
  @Override
  public String[] categories() {
    return SQLEditorBean.categoryNames;
  }

  /**
   * Leaves every field at its declared or Java default: false, 0, null, or the black and white
   * colors set above.
   */
  public SQLEditorBean() {
  }

  /**
   * Boolean options use a get prefix rather than is; java.beans introspection accepts either for
   * booleans, so the property name is still highlightMatchBrace.
   */
  public boolean getHighlightMatchBrace() {
    return highlightMatchBrace;
  }

  public void setHighlightMatchBrace(boolean highlightMatchBrace) {
    this.highlightMatchBrace = highlightMatchBrace;
  }

  public boolean getHighlightCaretRow() {
    return highlightCaretRow;
  }

  public void setHighlightCaretRow(boolean highlightCaretRow) {
    this.highlightCaretRow = highlightCaretRow;
  }

  public Color getHighlightCaretRowColor() {
    return highlightCaretRowColor;
  }

  public void setHighlightCaretRowColor(Color highlightCaretRowColor) {
    this.highlightCaretRowColor = highlightCaretRowColor;
  }

  public boolean getStatusBarVisible() {
    return statusBarVisible;
  }

  public void setStatusBarVisible(boolean statusBarVisible) {
    this.statusBarVisible = statusBarVisible;
  }

  public boolean getDisplayTextLimitLine() {
    return displayTextLimitLine;
  }

  public void setDisplayTextLimitLine(boolean displayTextLimitLine) {
    this.displayTextLimitLine = displayTextLimitLine;
  }

  public int getTextLimitCharacterCount() {
    return textLimitCharacterCount;
  }

  /**
   * Any int is accepted, including zero or a negative count.
   */
  public void setTextLimitCharacterCount(int textLimitCharacterCount) {
    this.textLimitCharacterCount = textLimitCharacterCount;
  }

  public boolean getLineNumbers() {
    return lineNumbers;
  }

  public void setLineNumbers(boolean lineNumbers) {
    this.lineNumbers = lineNumbers;
  }

  public Color getHighlightTextForeground() {
    return highlightTextForeground;
  }

  public void setHighlightTextForeground(Color highlightTextForeground) {
    this.highlightTextForeground = highlightTextForeground;
  }

  public Color getHighlightTextBackground() {
    return highlightTextBackground;
  }

  public void setHighlightTextBackground(Color highlightTextBackground) {
    this.highlightTextBackground = highlightTextBackground;
  }

  public int getInsertionPointBlinkRate() {
    return insertionPointBlinkRate;
  }

  public void setInsertionPointBlinkRate(int insertionPointBlinkRate) {
    this.insertionPointBlinkRate = insertionPointBlinkRate;
  }

  /**
   * Returns null until setInsertionPoint is called, since the field has no initializer.
   */
  public InsertionPointProperty getInsertionPoint() {
    return insertionPoint;
  }

  public void setInsertionPoint(InsertionPointProperty insertionPoint) {
    this.insertionPoint = insertionPoint;
  }

  public OverwriteCaretProperty getOverwriteCaret() {
    return overwriteCaret;
  }

  public void setOverwriteCaret(OverwriteCaretProperty overwriteCaret) {
    this.overwriteCaret = overwriteCaret;
  }

  public ForceWriteEOLProperty getForceWriteEOL() {
    return forceWriteEOL;
  }

  public void setForceWriteEOL(ForceWriteEOLProperty forceWriteEOL) {
    this.forceWriteEOL = forceWriteEOL;
  }

  public Color getEditorForegroundColor() {
    return editorForegroundColor;
  }

  /**
   * Passing null replaces the black default with null; nothing here restores it.
   */
  public void setEditorForegroundColor(Color editorForegroundColor) {
    this.editorForegroundColor = editorForegroundColor;
  }

  public Color getEditorBackgroundColor() {
    return editorBackgroundColor;
  }

  public void setEditorBackgroundColor(Color editorBackgroundColor) {
    this.editorBackgroundColor = editorBackgroundColor;
  }

  public boolean getSyntaxColorEnabled() {
    return syntaxColorEnabled;
  }

  public void setSyntaxColorEnabled(boolean syntaxColorEnabled) {
    this.syntaxColorEnabled = syntaxColorEnabled;
  }

  public Color getKeywordsColor() {
    return keywordsColor;
  }

  public void setKeywordsColor(Color keywordsColor) {
    this.keywordsColor = keywordsColor;
  }

  public Color getKeywordsVendorColor() {
    return keywordsVendorColor;
  }

  public void setKeywordsVendorColor(Color keywordsVendorColor) {
    this.keywordsVendorColor = keywordsVendorColor;
  }

  public Color getDataTypesColor() {
    return dataTypesColor;
  }

  public void setDataTypesColor(Color dataTypesColor) {
    this.dataTypesColor = dataTypesColor;
  }

  public Color getFunctionsColor() {
    return functionsColor;
  }

  public void setFunctionsColor(Color functionsColor) {
    this.functionsColor = functionsColor;
  }

  public Color getSystemTablesColor() {
    return systemTablesColor;
  }

  public void setSystemTablesColor(Color systemTablesColor) {
    this.systemTablesColor = systemTablesColor;
  }

  public Color getQuotedStringsColor() {
    return quotedStringsColor;
  }

  public void setQuotedStringsColor(Color quotedStringsColor) {
    this.quotedStringsColor = quotedStringsColor;
  }

  public Color getCommentsColor() {
    return commentsColor;
  }

  public void setCommentsColor(Color commentsColor) {
    this.commentsColor = commentsColor;
  }

  public Color getCommandColor() {
    return commandColor;
  }

  public void setCommandColor(Color commandColor) {
    this.commandColor = commandColor;
  }

  public Color getNumericColor() {
    return numericColor;
  }

  public void setNumericColor(Color numericColor) {
    this.numericColor = numericColor;
  }

  public boolean getExpandTabs() {
    return expandTabs;
  }

  public void setExpandTabs(boolean expandTabs) {
    this.expandTabs = expandTabs;
  }

  public int getNumberOfSpacePerTab() {
    return numberOfSpacePerTab;
  }

  public void setNumberOfSpacePerTab(int numberOfSpacePerTab) {
    this.numberOfSpacePerTab = numberOfSpacePerTab;
  }

  public int getTabSize() {
    return tabSize;
  }

  public void setTabSize(int tabSize) {
    this.tabSize = tabSize;
  }

  public boolean getCompletionAutoPopup() {
    return completionAutoPopup;
  }

  public void setCompletionAutoPopup(boolean completionAutoPopup) {
    this.completionAutoPopup = completionAutoPopup;
  }

  public int getCompletionAutoPopupDelay() {
    return completionAutoPopupDelay;
  }

  public void setCompletionAutoPopupDelay(int completionAutoPopupDelay) {
    this.completionAutoPopupDelay = completionAutoPopupDelay;
  }

  public boolean getCompletionInstantSubstitution() {
    return completionInstantSubstitution;
  }

  public void setCompletionInstantSubstitution(boolean completionInstantSubstitution) {
    this.completionInstantSubstitution = completionInstantSubstitution;
  }

  public Dimension getCompletionPaneMaxSize() {
    return completionPaneMaxSize;
  }

  public void setCompletionPaneMaxSize(Dimension completionPaneMaxSize) {
    this.completionPaneMaxSize = completionPaneMaxSize;
  }

  public Dimension getCompletionPaneMinSize() {
    return completionPaneMinSize;
  }

  /**
   * Nothing compares this minimum with completionPaneMaxSize, so a minimum larger than the maximum
   * is stored as is.
   */
  public void setCompletionPaneMinSize(Dimension completionPaneMinSize) {
    this.completionPaneMinSize = completionPaneMinSize;
  }

  public boolean getSyntaxColorEnableBold() {
    return syntaxColorEnableBold;
  }

  public void setSyntaxColorEnableBold(boolean syntaxColorEnableBold) {
    this.syntaxColorEnableBold = syntaxColorEnableBold;
  }

  public boolean getCompletionGlobalCache() {
    return completionGlobalCache;
  }

  public void setCompletionGlobalCache(boolean completionGlobalCache) {
    this.completionGlobalCache = completionGlobalCache;
  }

  public Color getCaretInsertColor() {
    return caretInsertColor;
  }

  public void setCaretInsertColor(Color caretInsertColor) {
    this.caretInsertColor = caretInsertColor;
  }

  public Color getCaretOverwriteColor() {
    return caretOverwriteColor;
  }

  public void setCaretOverwriteColor(Color caretOverwriteColor) {
    this.caretOverwriteColor = caretOverwriteColor;
  }

  public boolean getInlineDiff() {
    return inlineDiff;
  }

  public void setInlineDiff(boolean inlineDiff) {
    this.inlineDiff = inlineDiff;
  }

  public Color getSearchMatchColor() {
    return searchMatchColor;
  }

  /**
   * The field starts as null, so reading it before this setter runs yields null rather than a
   * color.
   */
  public void setSearchMatchColor(Color searchMatchColor) {
    this.searchMatchColor = searchMatchColor;
  }

}
