/*
 * Holds the XML-editor option values with the same 22 properties, starting values and two-category
 * grouping as TextEditorBean, but in separate static and instance state, so changes to one class
 * never reach the other. Each private field is read and written through a get/set pair that
 * returns or stores it directly. A static map built at class initialization assigns each property
 * name to GENERAL or TABS in insertion order. categories() lists the two labels, which are fetched
 * under message keys prefixed XMLEditorBean.
 */
package com.torsalor.datastudio.options.beans;

import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.torsalor.datastudio.options.property.InsertionPointProperty;
import com.torsalor.datastudio.options.property.OverwriteCaretProperty;

import java.awt.Color;
import java.util.LinkedHashMap;

import app.ui.Messages;

/**
 * This bean class is for the settings in the XML Editor section in the Options
 * settings.
 */
public class XMLEditorBean implements ABean {

	/**
	 * Booleans and ints here start false and zero; among object fields only the four colours with
	 * initializers start non-null.
	 */
	private boolean highlightMatchBrace;

	private boolean highlightCaretRow;

	private Color highlightCaretRowColor;

	private boolean statusBarVisible;

	private boolean displayTextLimitLine;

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
	
	/**
	 * Null until set, like the caret-row and highlighted-text colours, so getSearchMatchColor on a
	 * fresh bean returns null.
	 */
	private Color searchMatchColor;

	private boolean expandTabs;

	private int numberOfSpacePerTab;

	private int tabSize;
	
	private boolean inlineDiff;
	

	// Category constants
	public final static String GENERAL = Messages.get("XMLEditorBean.categoryGeneral", "General");
	/**
	 * Set by a method call, so neither label is a compile-time constant. Both must stay declared
	 * before categoryNames and the static block, since class initialization runs in text order and
	 * would otherwise store null.
	 */
	public final static String TABS = Messages.get("XMLEditorBean.categoryTabs", "Tabs");

	// Add categories to this array
	private static String[] categoryNames = { GENERAL, TABS };

	// This is for quick lookup of the category to use for the property name
	private static LinkedHashMap<String, String> categoryByProperty = new LinkedHashMap<String, String>();

	// Add property names to the appropriate category
	static {
		// these are listed in the order in which they show up in the table, so
		// keep the order the same as in the RB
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
		// Only these three map to TABS; the remaining 19 of the 22 properties are GENERAL.
		categoryByProperty.put("expandTabs", TABS);
		categoryByProperty.put("numberOfSpacePerTab", TABS);
		categoryByProperty.put("tabSize", TABS);

	}

	/**
	 * Hands out the static map itself, so every XMLEditorBean and every caller shares it, and a
	 * put or remove through the returned reference changes the grouping for all of them.
	 */
	@Override
	public LinkedHashMap<String, String> categoriesHash() {
		return categoryByProperty;
	}

	/**
	 * Returns the shared array too; its order is GENERAL then TABS.
	 */
	@Override
	public String[] categories() {
		return categoryNames;
	}

	/**
	 * Boolean properties are read through get, which JavaBeans naming accepts for booleans as well
	 * as is. So getHighlightMatchBrace and setHighlightMatchBrace form the property
	 * highlightMatchBrace that the map names.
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
	 * Stored with no range check, so zero or a negative count is kept as given.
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

	public InsertionPointProperty getInsertionPoint() {
		return insertionPoint;
	}

	/**
	 * Null is accepted and leaves the property as it is on a fresh bean.
	 */
	public void setInsertionPoint(InsertionPointProperty insertionPoint) {
		this.insertionPoint = insertionPoint;
	}

	public OverwriteCaretProperty getOverwriteCaret() {
		return overwriteCaret;
	}
	
	public ForceWriteEOLProperty getForceWriteEOL() {
		return forceWriteEOL;
	}

	public void setForceWriteEOL(ForceWriteEOLProperty forceWriteEOL) {
		this.forceWriteEOL = forceWriteEOL;
	}
	
	/**
	 * Declared after the forceWriteEOL pair rather than next to its getter; member order does not
	 * affect how the pair forms a property.
	 */
	public void setOverwriteCaret(OverwriteCaretProperty overwriteCaret) {
		this.overwriteCaret = overwriteCaret;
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

	/**
	 * Independent of numberOfSpacePerTab and tabSize; none of these three setters touches the
	 * others.
	 */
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
	 * Null replaces the black default, and getCaretInsertColor then returns null with no fallback.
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
	 * Stores the given reference as is; Color objects are immutable, so the value held cannot
	 * change behind the bean.
	 */
	public void setSearchMatchColor(Color searchMatchColor) {
		this.searchMatchColor = searchMatchColor;
	}


}
