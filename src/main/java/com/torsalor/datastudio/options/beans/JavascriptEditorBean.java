/*
 * Holds editor display, caret and tab settings as JavaBean properties and tells an options view
 * how to group them. Each private field has a plain getter and setter with no checks. The static
 * map ties each property name to one of two localized category labels, which are resolved once
 * when the class loads. categories() gives the label order and categoriesHash() gives the
 * per-property grouping, and both return the same shared static objects to every instance.
 */
package com.torsalor.datastudio.options.beans;

import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.torsalor.datastudio.options.property.InsertionPointProperty;
import com.torsalor.datastudio.options.property.OverwriteCaretProperty;

import java.awt.Color;
import java.util.LinkedHashMap;

import app.ui.Messages;

/**
 * Fields without initializers start at Java defaults: booleans false, ints 0, and colors and
 * property objects null. A fresh instance therefore has, for example, tabSize 0 and
 * searchMatchColor null until a setter is called.
 */
public class JavascriptEditorBean implements ABean {	
	private boolean highlightMatchBrace;
	private boolean highlightCaretRow;
	/**
	 * May be null; only the four colors initialized further down have non-null defaults.
	 */
	private Color highlightCaretRowColor;
	private boolean statusBarVisible;
	private boolean displayTextLimitLine;
	/**
	 * The setter stores any int, so 0 or negative counts pass through unchanged; the same holds
	 * for insertionPointBlinkRate, numberOfSpacePerTab and tabSize.
	 */
	private int textLimitCharacterCount;
	private boolean lineNumbers;
	private Color highlightTextForeground;
	private Color highlightTextBackground;
	private int insertionPointBlinkRate;
	/**
	 * The three property-typed settings hold objects of the imported property classes and start
	 * null until set.
	 */
	private InsertionPointProperty insertionPoint;
	private OverwriteCaretProperty overwriteCaret;
	private ForceWriteEOLProperty forceWriteEOL;
	/**
	 * Non-null defaults are black text on white, with both caret colors black; a setter can still
	 * replace any of them with null.
	 */
	private Color editorForegroundColor = Color.black;
	private Color editorBackgroundColor = Color.white;
	private Color caretInsertColor = Color.black;
	private Color caretOverwriteColor = Color.black;
	private Color searchMatchColor;
	
	private boolean expandTabs;
	private int numberOfSpacePerTab;
	private int tabSize;
	
	private boolean inlineDiff;
	
	// Categories and property to category mapping
	public final static String GENERAL = Messages.get("JavascriptEditorBean.categoryGeneral", "General");
	/**
	 * Static initializers run in textual order, so GENERAL and TABS are already set when
	 * categoryList and the static block below read them.
	 */
	public final static String TABS = Messages.get("JavascriptEditorBean.categoryTabs", "Tabs");
	
	/**
	 * This is the category order callers of categories() see: GENERAL first, then TABS.
	 */
	private static String[] categoryList = {
		GENERAL, TABS,
	};
	
	/**
	 * A LinkedHashMap keeps keys in put order, so iteration yields properties in the order listed
	 * below, not in field order. Putting an existing key again changes its category but keeps its
	 * first position. Each key matches an accessor pair by JavaBeans naming, such as "tabSize" for
	 * getTabSize/setTabSize, so a renamed accessor needs its key renamed too.
	 */
	private static LinkedHashMap<String, String> propertyCategories = new LinkedHashMap<String, String>();
	static {
		propertyCategories.put("highlightMatchBrace", GENERAL);
		propertyCategories.put("highlightCaretRow", GENERAL);
		propertyCategories.put("highlightCaretRowColor", GENERAL);
		propertyCategories.put("statusBarVisible", GENERAL);
		propertyCategories.put("displayTextLimitLine", GENERAL);
		propertyCategories.put("textLimitCharacterCount", GENERAL);
		propertyCategories.put("lineNumbers", GENERAL);
		propertyCategories.put("editorForegroundColor", GENERAL);
		propertyCategories.put("editorBackgroundColor", GENERAL);
		propertyCategories.put("highlightTextForeground", GENERAL);
		propertyCategories.put("highlightTextBackground", GENERAL);
		propertyCategories.put("searchMatchColor", GENERAL);
		propertyCategories.put("insertionPointBlinkRate", GENERAL);
		propertyCategories.put("insertionPoint", GENERAL);
		propertyCategories.put("overwriteCaret", GENERAL);
		propertyCategories.put("caretInsertColor", GENERAL);
		propertyCategories.put("caretOverwriteColor", GENERAL);
		propertyCategories.put("forceWriteEOL", GENERAL);
		propertyCategories.put("inlineDiff", GENERAL);
		
		// Each of the 22 fields has exactly one entry: 19 under GENERAL and these 3 under TABS.
		propertyCategories.put("expandTabs", TABS);
		propertyCategories.put("numberOfSpacePerTab", TABS);
		propertyCategories.put("tabSize", TABS);
	}
	
	@Override
	public LinkedHashMap<String, String> categoriesHash() {
		// Returns the shared static map itself, not a copy, so a caller that changes it changes
		// the grouping for every instance.
		return propertyCategories;
	}
	
	@Override
	public String[] categories() {
		// Also the shared static array, so writing into it alters the order seen by every caller.
		return categoryList;
	}
	
	/**
	 * Boolean accessors use the get prefix rather than is, which JavaBeans introspection accepts
	 * for boolean properties.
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
	public void setEditorForegroundColor(Color editorForegroundColor) {
		this.editorForegroundColor = editorForegroundColor;
	}
	public Color getEditorBackgroundColor() {
		return editorBackgroundColor;
	}
	public void setEditorBackgroundColor(Color editorBackgroundColor) {
		this.editorBackgroundColor = editorBackgroundColor;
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
		return this.inlineDiff;
	}
	public void setInlineDiff(boolean val) {
		this.inlineDiff = val;
	}
	public Color getSearchMatchColor() {
		return this.searchMatchColor;
	}
	public void setSearchMatchColor(Color searchMatchColor) {
		this.searchMatchColor = searchMatchColor;
	}
}
