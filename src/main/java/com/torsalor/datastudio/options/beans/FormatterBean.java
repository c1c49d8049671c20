package com.torsalor.datastudio.options.beans;

import java.util.LinkedHashMap;

import app.ui.Messages;

/**
 * Being used as a property bean to store\retrieve
 * the settings for the SQL formatter.
 */
public class FormatterBean implements ABean {
	//property names must match the constants
	private boolean showOptionsDialog;
	
	private boolean breakBeforeComma;
	private boolean breakAfterComma;
	private boolean breakBeforeLogical;
	private boolean breakAfterLogical;
	private boolean breakAfterKeywords;
	private boolean breakForCaseKeywords;
	private boolean breakForBrackets;
	
	private boolean upperCaseKeywords;
	private boolean upperCaseAll;
	
	private boolean useTabIdent;
	/**
	 * Only indentSpaces starts non-zero. lineLength starts at 0 and every flag at false.
	 */
	private int indentSpaces = 4;
	private boolean alignmentOnOperator;
	private boolean alignmentOnJoin;
	
	private int lineLength;
	private boolean wrapLine;
	
	/**
	 * These are computed at class load by Messages.get rather than being compile-time constants.
	 * They must stay declared above categoryNames and the static block, because Java initializes
	 * statics in text order and anything declared below them would be captured as null.
	 */
	public static final String GENERAL = Messages.get("FormatterBean.categoryGeneral", "General");
	public static final String LINE_BREAK = Messages.get("FormatterBean.categoryLineBreak", "Line Break");
	public static final String UPPERCASE = Messages.get("FormatterBean.categoryUppercase", "Uppercase");
	public static final String INDENTATION = Messages.get("FormatterBean.categoryIdentation", "Indentation");
	   
	private static String[] categoryNames = new String[]{GENERAL, 
			LINE_BREAK,
			UPPERCASE,
			INDENTATION};
	    
	/**
	 * Keys spell the bean property names of the accessors below, so renaming an accessor means
	 * renaming its key here and in FormatterBeanRB. Values must be one of the four category
	 * strings, since categories() lists only those. LinkedHashMap iterates in the insertion order
	 * of the static block.
	 */
	private static LinkedHashMap<String, String> propertyCategories = new LinkedHashMap<String, String>();
	    
	static {
		propertyCategories.put("showOptionsDialog", GENERAL);
		
		propertyCategories.put("breakBeforeComma", LINE_BREAK);
		propertyCategories.put("breakAfterComma", LINE_BREAK);
		propertyCategories.put("breakBeforeLogical", LINE_BREAK);
		propertyCategories.put("breakAfterLogical", LINE_BREAK);
		propertyCategories.put("breakAfterKeywords", LINE_BREAK);
		propertyCategories.put("breakForCaseKeywords", LINE_BREAK);
		propertyCategories.put("breakForBrackets", LINE_BREAK);
		
		propertyCategories.put("wrapLine", LINE_BREAK);
		propertyCategories.put("lineLength", LINE_BREAK);
		
		propertyCategories.put("upperCaseKeywords", UPPERCASE);
		propertyCategories.put("upperCaseAll", UPPERCASE);
		
		propertyCategories.put("indentSpaces", INDENTATION); 
		propertyCategories.put("useTabIdent", INDENTATION);
		propertyCategories.put("alignmentOnOperator", INDENTATION);
		propertyCategories.put("alignmentOnJoin", INDENTATION);
    }
	    
    @Override
    public String[] categories(){
    	// Returns the shared static array itself, not a copy. Anything a caller writes into it is
    	// seen by every instance.
    	return categoryNames;
    }
    
    @Override
    public LinkedHashMap<String, String> categoriesHash(){
    	// Returns the one static map shared by all instances. A caller that adds or removes
    	// entries changes it for everyone.
    	return propertyCategories;
    }


	/**
	 * Whether the Options Dialog will be shown before formatting
	 */
	public boolean isShowOptionsDialog() {
		return showOptionsDialog;
	}
	public void setShowOptionsDialog(boolean value) {
		showOptionsDialog = value;
	}
	
	/**
	 * Adds a line break after logical operators (e.g. AND, OR)
	 */
	public boolean isBreakAfterLogical() {
		return breakAfterLogical;
	}
	public void setBreakAfterLogical(boolean value) {
		breakAfterLogical = value;
	}
	
	/**
	 * Adds a line break after SQL keywords (e.g. SELECT, FROM, WHERE)
	 */
	public boolean isBreakAfterKeywords() {
		return breakAfterKeywords;
	}
	public void setBreakAfterKeywords(boolean value) {
		breakAfterKeywords = value;
	}
	
	/**
	 * Adds a line break before the comma
	 */
	public boolean isBreakBeforeComma() {
		return breakBeforeComma;
	}
	public void setBreakBeforeComma(boolean value) {
		breakBeforeComma = value;
	}
	
	/**
	 * Adds a line break after the comma
	 */
	public boolean isBreakAfterComma() {
		return breakAfterComma;
	}
	public void setBreakAfterComma(boolean value) {
		breakAfterComma = value;
	}
	
	/**
	 * Adds a line break before logical operators (e.g. AND, OR)
	 */
	public boolean isBreakBeforeLogical() {
		return breakBeforeLogical;
	}
	public void setBreakBeforeLogical(boolean value) {
		breakBeforeLogical = value;
	}
	
	/**
	 * Adds line breaks for brackets in AND, OR and WHEN
	 */
	public boolean isBreakForBrackets() {
		return breakForBrackets;
	}
	public void setBreakForBrackets(boolean value) {
		breakForBrackets = value;
	}
	
	/**
	 * Adds line breaks for CASE keywords (i.e. CASE, WHEN, THEN, ELSE, END)
	 */
	public boolean isBreakForCaseKeywords() {
		return breakForCaseKeywords;
	}
	public void setBreakForCaseKeywords(boolean value) {
		breakForCaseKeywords = value;
	}
	
	/**
	 * Turns the full SQL statement uppercase
	 */
	public boolean isUpperCaseAll() {
		return upperCaseAll;
	}
	public void setUpperCaseAll(boolean value) {
		upperCaseAll = value;
	}
	
	/**
	 * Turns SQL keywords uppercase
	 */
	public boolean isUpperCaseKeywords() {
		return upperCaseKeywords;
	}
	public void setUpperCaseKeywords(boolean value) {
		upperCaseKeywords = value;
	}
	
	/**
	 * Number of spaces to expand in a TAB if Tabs are used for indentation
	 */
	public int getIndentSpaces() {
		return indentSpaces;
	}
	public void setIndentSpaces(int value) {
		// There is no range check, so zero or negative counts are stored as given.
		indentSpaces = value;
	}
	
	/**
	 * Determines whether a real TAB is used or whether a TAB is 
	 * expanded to spaces
	 */
	public boolean isUseTabIdent() {
		return useTabIdent;
	}
	public void setUseTabIdent(boolean value) {
		useTabIdent = value;
	}
	
	/**
	 * Alignment on =, <, > and AS
	 */
	public boolean isAlignmentOnOperator() {
		return alignmentOnOperator;
	}
	public void setAlignmentOnOperator(boolean value) {
		alignmentOnOperator = value;
	}
	
	/**
	 * Alignment on table joins
	 */
	public boolean isAlignmentOnJoin() {
		return alignmentOnJoin;
	}
	public void setAlignmentOnJoin(boolean value) {
		alignmentOnJoin = value;
	}

	/**
	 * Wraps line automatically
	 */
	public boolean isWrapLine() {
		return wrapLine;
	}
	public void setWrapLine(boolean value) {
		wrapLine = value;
	}

	/**
	 * The maximum column before line wraps
	 */
	public int getLineLength() {
		return lineLength;
	}
	public void setLineLength(int value) {
		// There is no range check, and the value is kept whether or not wrapLine is set.
		lineLength = value;
	}
	
}
