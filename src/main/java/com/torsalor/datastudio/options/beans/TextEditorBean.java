/*
 * Holds text-editor option values as plain JavaBean properties and groups them into categories.
 * Each of the 22 private fields is read and written only through its get/set pair, which returns
 * or stores the value with no checks or side effects. A static map, filled once at class
 * initialization, ties every property name to one of two category labels in put order, and
 * categories() lists those labels. The map and the label array are shared by all instances, while
 * field values belong to each instance.
 */
package com.torsalor.datastudio.options.beans;

import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.torsalor.datastudio.options.property.InsertionPointProperty;
import com.torsalor.datastudio.options.property.OverwriteCaretProperty;

import java.awt.Color;
import java.util.LinkedHashMap;

import app.ui.Messages;

/**
 * This bean class is for the settings in the Text Editor section in the Options
 * settings.
 */
public class TextEditorBean implements ABean {

	/**
	 * Starts false, as every boolean here does; int fields start at zero, and among object fields
	 * only the four colours with initializers below start non-null.
	 */
	private boolean highlightMatchBrace;

	private boolean highlightCaretRow;

	/**
	 * Null until set, like highlightTextForeground, highlightTextBackground and searchMatchColor,
	 * so reading any of them from a fresh bean gives null.
	 */
	private Color highlightCaretRowColor;

	private boolean statusBarVisible;

	private boolean displayTextLimitLine;

	/**
	 * Stored as given with no range check, so zero or a negative count passes through unchanged.
	 */
	private int textLimitCharacterCount;

	private boolean lineNumbers;

	private Color highlightTextForeground;

	private Color highlightTextBackground;

	private int insertionPointBlinkRate;

	private InsertionPointProperty insertionPoint;

	private OverwriteCaretProperty overwriteCaret;
	
	private ForceWriteEOLProperty forceWriteEOL;

	private Color editorForegroundColor = Color.black;

	private Color editorBackgroundColor = Color.white;

	private Color caretInsertColor = Color.black;

	private Color caretOverwriteColor = Color.black;
	
	private Color searchMatchColor;

	private boolean expandTabs;

	private int numberOfSpacePerTab;

	private int tabSize;
	
	private boolean inlineDiff;
	

	/**
	 * These finals are set by a method call, so they are not compile-time constants, and class
	 * initialization assigns them in text order. They must stay above categoryNames and the static
	 * block, or null would go into both. Each label is fetched once, so later changes in what
	 * Messages.get returns never reach it.
	 */
	public final static String GENERAL = Messages.get("TextEditorBean.categoryGeneral", "General");
	public final static String TABS = Messages.get("TextEditorBean.categoryTabs", "Tabs");
	private static String[] categoryNames = { GENERAL, TABS };
	/**
	 * LinkedHashMap keeps insertion order, so iterating it yields properties in the sequence of
	 * the put calls below, which a plain HashMap would not.
	 */
	private static LinkedHashMap<String, String> categoryByProperty = new LinkedHashMap<String, String>();
	static {
		// Each key is the name the JavaBeans rule derives from a get/set pair here, e.g.
		// getHighlightMatchBrace and setHighlightMatchBrace give highlightMatchBrace. The same key
		// also looks up its label in TextEditorBeanRB. Putting a key a second time changes its
		// category but keeps its first position.
		categoryByProperty.put("highlightMatchBrace", GENERAL);
		categoryByProperty.put("highlightCaretRow", GENERAL);
		categoryByProperty.put("highlightCaretRowColor", GENERAL);
		categoryByProperty.put("statusBarVisible", GENERAL);
		categoryByProperty.put("displayTextLimitLine", GENERAL);
		categoryByProperty.put("textLimitCharacterCount", GENERAL);
		categoryByProperty.put("lineNumbers", GENERAL);
		categoryByProperty.put("editorForegroundColor", GENERAL);
		categoryByProperty.put("editorBackgroundColor", GENERAL);
		categoryByProperty.put("highlightTextForeground", GENERAL);
		categoryByProperty.put("highlightTextBackground", GENERAL);
		categoryByProperty.put("searchMatchColor", GENERAL);
		categoryByProperty.put("insertionPointBlinkRate", GENERAL);
		categoryByProperty.put("insertionPoint", GENERAL);
		categoryByProperty.put("overwriteCaret", GENERAL);
		categoryByProperty.put("caretInsertColor", GENERAL);
		categoryByProperty.put("caretOverwriteColor", GENERAL);
		categoryByProperty.put("forceWriteEOL", GENERAL);
		categoryByProperty.put("inlineDiff", GENERAL);
		// The last three go under TABS, leaving 19 of the 22 properties in GENERAL.
		categoryByProperty.put("expandTabs", TABS);
		categoryByProperty.put("numberOfSpacePerTab", TABS);
		categoryByProperty.put("tabSize", TABS);

	}

	/**
	 * Returns the static map itself, not a copy, so every instance and caller shares one object
	 * and a change made through it is seen by all; categories() likewise returns the shared array.
	 */
	@Override
	public LinkedHashMap<String, String> categoriesHash() {
		return categoryByProperty;
	}

	@Override
	public String[] categories() {
		return categoryNames;
	}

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

	/**
	 * Null is accepted and puts the property back to how a fresh bean has it, as also holds for
	 * setOverwriteCaret and setForceWriteEOL.
	 */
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

	/**
	 * expandTabs, numberOfSpacePerTab and tabSize are independent fields: setting one never
	 * adjusts the others, so any link between them lies with the code that reads them.
	 */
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

	/**
	 * Null replaces the black default, and getCaretInsertColor then returns null rather than
	 * black.
	 */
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
	 * Like every setter here, it keeps the reference it is given; java.awt.Color instances cannot
	 * change after creation, so the stored colour cannot shift later.
	 */
	public void setSearchMatchColor(Color searchMatchColor) {
		this.searchMatchColor = searchMatchColor;
	}

}
