/*
 * Keeps the Java editor's option values as JavaBean properties, using the same set of property
 * names as the HTML editor options. It also files each property under a category label. The
 * category map and the label array are static and built once at class load. They belong to this
 * class alone, so changing them leaves the HTML editor bean untouched. The label texts are looked
 * up under JavaEditorBean message keys rather than HTMLEditorBean ones. The constructor sets only
 * the editor and caret colors, and the rest stay at false, 0 or null until set.
 */
package com.torsalor.datastudio.options.beans;

import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.torsalor.datastudio.options.property.InsertionPointProperty;
import com.torsalor.datastudio.options.property.OverwriteCaretProperty;

import java.awt.Color;
import java.util.LinkedHashMap;

import app.ui.Messages;

/**
 * categoriesHash and categories expose the static category data. Every other public method is a
 * plain get/set pair whose implied property name, such as tabSize from getTabSize, must appear as
 * a key in categoryByProperty.
 */
public class JavaEditorBean implements ABean {
	private boolean highlightMatchBrace;
	private boolean highlightCaretRow;
	/**
	 * Stays null until set, like the highlight text colors and searchMatchColor, because the
	 * constructor gives these no value.
	 */
	private Color highlightCaretRowColor;
	private boolean statusBarVisible;
	private boolean displayTextLimitLine;
	/**
	 * Starts at 0 and is stored exactly as given. The blink rate and both tab counts behave the
	 * same way.
	 */
	private int textLimitCharacterCount;
	private boolean lineNumbers;	
	private Color highlightTextForeground;
	private Color highlightTextBackground;
	private int insertionPointBlinkRate;
	/**
	 * insertionPoint, overwriteCaret and forceWriteEOL begin as null, and their setters store null
	 * as given.
	 */
	private InsertionPointProperty insertionPoint;
	private OverwriteCaretProperty overwriteCaret;
	private ForceWriteEOLProperty forceWriteEOL;
	private Color editorForegroundColor;
	private Color editorBackgroundColor;
	private Color caretInsertColor;
	private Color caretOverwriteColor;
	private Color searchMatchColor;
	private boolean expandTabs;
	private int numberOfSpacePerTab;
	private int tabSize;
    
	/**
	 * This field is listed under GENERAL in the static block, despite being declared after the tab
	 * fields.
	 */
	private boolean inlineDiff;    
    
    
    
	/**
	 * Both labels must be declared before categoryNames, because static fields initialize top to
	 * bottom and the array would otherwise capture null.
	 */
	public static final String GENERAL = Messages.get("JavaEditorBean.categoryGeneral", "General");
	public static final String TABS = Messages.get("JavaEditorBean.categoryTabs", "Tabs");
    
	
	/**
	 * The same array object is returned by every call to categories(), so writing into it affects
	 * all instances.
	 */
	private static String[] categoryNames = { GENERAL, TABS };
	/**
	 * Insertion order is preserved, so the map iterates GENERAL properties first and TABS
	 * properties last, in the order of the put calls.
	 */
	private static LinkedHashMap<String, String> categoryByProperty = new LinkedHashMap<String, String>();
	
	static {		
		// A property that is never put here has no category in this map. Repeating a key would
		// replace its category while keeping its original position.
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
       
        
		// The tab-related properties are the only entries under TABS.
		categoryByProperty.put("expandTabs", TABS);
		categoryByProperty.put("numberOfSpacePerTab", TABS);
		categoryByProperty.put("tabSize", TABS);
	}
	
	/**
	 * The default text is black on white, and both caret colors are black. No other field gets a
	 * default here.
	 */
	public JavaEditorBean() {
		editorForegroundColor = Color.black;
		editorBackgroundColor = Color.white;
		caretInsertColor = Color.black;
		caretOverwriteColor = Color.black;
	}
	
	/**
	 * Hands out the static map itself, so a caller that edits it changes the categories seen by
	 * every JavaEditorBean.
	 */
	public LinkedHashMap<String, String> categoriesHash() {
		return categoryByProperty;
	}

	/**
	 * The returned array lists GENERAL before TABS, matching the order used in the map.
	 */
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

	/**
	 * @return Returns the insertionPointBlinkRate.
	 */
	public int getInsertionPointBlinkRate() {
		return insertionPointBlinkRate;
	}
	
	/**
	 * @param insertionPointBlinkRate The insertionPointBlinkRate to set.
	 */
	public void setInsertionPointBlinkRate(int insertionPointBlinkRate) {
		this.insertionPointBlinkRate = insertionPointBlinkRate;
	}

	public InsertionPointProperty getInsertionPoint() {
		return insertionPoint;
	}

	/**
	 * The value is stored without a null check, and the property name comes from the method name,
	 * not from the parameter ip.
	 */
	public void setInsertionPoint(InsertionPointProperty ip) {
		this.insertionPoint = ip;
	}

	public OverwriteCaretProperty getOverwriteCaret() {
		return overwriteCaret;
	}

	public void setOverwriteCaret(OverwriteCaretProperty ip) {
		this.overwriteCaret = ip;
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
		return inlineDiff;
	}	
	
	/**
	 * Because the property name is taken from the method name, renaming the parameter has no
	 * effect. The property stays inlineDiff, matching its map key.
	 */
	public void setInlineDiff(boolean inlineDiffCheckBox) {
		this.inlineDiff = inlineDiffCheckBox;		
	}

	public Color getSearchMatchColor() {
		return searchMatchColor;
	}

	/**
	 * Unlike the HTML editor version, this setter's parameter shares the field's name, so this. is
	 * needed to reach the field.
	 */
	public void setSearchMatchColor(Color searchMatchColor) {
		this.searchMatchColor = searchMatchColor;
	}
	
}
