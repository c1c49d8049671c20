/*
 * Holds twenty-seven result-related settings as plain get/set properties: booleans, int limits and
 * java.awt.Color values covering script execution, data retrieval, text, message and grid output,
 * colors and saving. When the class is initialised, eight category names are read through
 * Messages.get. They are then used twice: in categoryNames, which fixes their order, and as the
 * values of categoryByKey, which assigns each property to one category. categories() and
 * categoriesHash() return those shared static objects. Instance fields start at Java defaults,
 * except excelMaxTextLength, which starts at 1024.
 */
package com.torsalor.datastudio.options.beans;

import java.awt.Color;
import java.util.LinkedHashMap;

import app.ui.Messages;

public class ResultsBean implements ABean {

    /**
     * Constructor
     */
    public ResultsBean() {
        super();
    }

    @Override
    public LinkedHashMap <String, String> categoriesHash() {
        // Returns the shared static map itself, not a copy. Its keys come out in the order they
        // were put, which groups the properties by category.
        return ResultsBean.categoryByKey;
    }

    @Override
    public String[] categories() {
        // Returns the shared static array, whose order is the category order. Each entry is the
        // value of at least one key in categoryByKey; Save Results, for instance, is used only by
        // excelMaxTextLength.
        return ResultsBean.categoryNames;
    }

    /* category names */
    public static final String SCRIPT_EXECUTION = Messages.get("ResultsBean.categoryScriptExec", "Script Execution");
    /**
     * These are public static final, but they are set by a method call, so they are not
     * compile-time constants. Their text is whatever Messages.get returns when ResultsBean is
     * first initialised, and other classes read them at run time instead of copying them in at
     * compile time.
     */
    public static final String DATA_RETRIEVAL = Messages.get("ResultsBean.categoryDataREtrieval", "Data Retrieval");
    public static final String TEXT_RESULTS = Messages.get("ResultsBean.categoryTextResults", "Text Results");
    public static final String MESSAGE_RESULTS = Messages.get("ResultsBean.categoryMsgResults", "Message Results");
    public static final String GRID_RESULTS = Messages.get("ResultsBean.categoryGridResults", "Grid Results");
    public static final String SYNTAX_COLOR = Messages.get("ResultsBean.categorySyntaxColor", "Syntax Color");
    public static final String STATUS_PANEL_COLOR = Messages.get(
        "ResultsBean.categoryStatusPanelColor", "Status Panel Color");
    public static final String SAVE_RESULTS = Messages.get("ResultsBean.category.Save Results", "Save Results");

    /**
     * Static initialisers run in textual order, so by the time this array and the map below are
     * filled, the eight category strings above already hold their values.
     */
    private static String[] categoryNames = {
        SCRIPT_EXECUTION,
        DATA_RETRIEVAL,
        TEXT_RESULTS,
        MESSAGE_RESULTS,
        GRID_RESULTS,
        SYNTAX_COLOR,
        STATUS_PANEL_COLOR,
        SAVE_RESULTS
    };

    /* Maps each property name to its category */
    private static LinkedHashMap <String, String> categoryByKey = new LinkedHashMap <String, String>();
    static {
        // Each key is the property name that JavaBeans naming derives from an accessor pair below;
        // for example, getMaxBLOBBlocks gives maxBLOBBlocks. Each value is one of the category
        // strings itself, so a property is tied to its category by equal text. The counts per
        // category are Script Execution 1, Data Retrieval 4, Text Results 8, Message Results 1,
        // Grid Results 4, Syntax Color 3, Status Panel Color 5 and Save Results 1, twenty-seven in
        // all.
        categoryByKey.put("stopOnError", SCRIPT_EXECUTION);
        categoryByKey.put("binaryToHex", DATA_RETRIEVAL);
        categoryByKey.put("maxBLOBBlocks", DATA_RETRIEVAL);
        categoryByKey.put("maxCLOBLines", DATA_RETRIEVAL);
        categoryByKey.put("resultsTruncateRight", DATA_RETRIEVAL);
        categoryByKey.put("maxColumnLength", TEXT_RESULTS);
        categoryByKey.put("displaySQL", TEXT_RESULTS);
        categoryByKey.put("displayColumnHeaders", TEXT_RESULTS);
        categoryByKey.put("displayQueryStats", TEXT_RESULTS);
        categoryByKey.put("displayWarnings", TEXT_RESULTS);
        categoryByKey.put("displayWarningHeaders", TEXT_RESULTS);
        categoryByKey.put("alwaysDisplayCommandSuccess", TEXT_RESULTS);
        categoryByKey.put("marginCharLength", TEXT_RESULTS);
        categoryByKey.put("clearMsgOnExecute", MESSAGE_RESULTS);
        categoryByKey.put("gridAlternateRowColors", GRID_RESULTS);
        categoryByKey.put("alternateRowForeground", GRID_RESULTS);
        categoryByKey.put("alternateRowBackground", GRID_RESULTS);
        categoryByKey.put("gridCopyAsDefault", GRID_RESULTS);
        categoryByKey.put("resultsSyntaxColorEnabled", SYNTAX_COLOR);
        categoryByKey.put("resultsSQLStmtColor", SYNTAX_COLOR);
        categoryByKey.put("resultsErrorColor", SYNTAX_COLOR);
        categoryByKey.put("resultsMessageColorEnabled", STATUS_PANEL_COLOR);
        categoryByKey.put("resultsMessageErrorBackground", STATUS_PANEL_COLOR);
        categoryByKey.put("resultsMessageErrorForeground", STATUS_PANEL_COLOR);
        categoryByKey.put("resultsMessageWarningBackground", STATUS_PANEL_COLOR);
        categoryByKey.put("resultsMessageWarningForeground", STATUS_PANEL_COLOR);
        categoryByKey.put("excelMaxTextLength", SAVE_RESULTS);
    }

    /* result data fields */
    private boolean stopOnError;
    /**
     * With no initialisers, the boolean settings start false, the int limits start at 0 and the
     * Color settings start null until they are set.
     */
    private boolean binaryToHex;
    private int maxBLOBBlocks;
    private int maxCLOBLines;
    private boolean resultsTruncateRight;
    private int maxColumnLength;
    private boolean displaySQL;
    private boolean displayQueryStats;
    private boolean displayWarningHeaders;
    private boolean displayWarnings;
    private boolean alwaysDisplayCommandSuccess;
    private boolean displayColumnHeaders;
    /**
     * marginCharLength and excelMaxTextLength are public, so they can be written directly as well
     * as through their setters; both paths change the same field.
     */
    public int marginCharLength;
    private boolean clearMsgOnExecute;
    private boolean gridAlternateRowColors;
    private Color alternateRowForeground;
    private Color alternateRowBackground;
    private boolean gridCopyAsDefault;
    private boolean resultsSyntaxColorEnabled;
    private Color resultsSQLStmtColor;
    private Color resultsErrorColor;
    private boolean resultsMessageColorEnabled;
    private Color resultsMessageErrorBackground;
    private Color resultsMessageErrorForeground;
    private Color resultsMessageWarningBackground;
    private Color resultsMessageWarningForeground;
    /**
     * The only field with an explicit starting value: a new bean reports 1024 from
     * getExcelMaxTextLength until setExcelMaxTextLength changes it.
     */
    public int excelMaxTextLength = 1024;

    // Bean methods
    public boolean getStopOnError() {
        // Boolean getters here use the get prefix rather than is. JavaBeans naming accepts either
        // for a boolean, so stopOnError is still found as a read/write property.
        return stopOnError;
    }
    public void setStopOnError(boolean b) {
        stopOnError = b;
    }
    public boolean getBinaryToHex() {
        return binaryToHex;
    }
    public void setBinaryToHex(boolean b) {
        binaryToHex = b;
    }
    public int getMaxBLOBBlocks() {
        return maxBLOBBlocks;
    }
    public void setMaxBLOBBlocks(int i) {
        // Stores any int, zero and negative values included; no range is checked here.
        maxBLOBBlocks = i;
    }
    public int getMaxCLOBLines() {
        return maxCLOBLines;
    }
    public void setMaxCLOBLines(int i) {
        maxCLOBLines = i;
    }
    public int getMarginCharLength() {
        return marginCharLength;
    }
    public void setMarginCharLength(int i) {
        marginCharLength = i;
    }
    public int getExcelMaxTextLength() {
        return excelMaxTextLength;
    }
    public void setExcelMaxTextLength(int i) {
        excelMaxTextLength = i;
    }
    public int getMaxColumnLength() {
        return maxColumnLength;
    }
    public void setMaxColumnLength(int i) {
        maxColumnLength = i;
    }
    public boolean getDisplaySQL() {
        return displaySQL;
    }
    public void setDisplaySQL(boolean b) {
        displaySQL = b;
    }
    public boolean getDisplayQueryStats() {
        return displayQueryStats;
    }
    public void setDisplayQueryStats(boolean b) {
        displayQueryStats = b;
    }
    public boolean getDisplayWarningHeaders() {
        return displayWarningHeaders;
    }
    public void setDisplayWarningHeaders(boolean b) {
        displayWarningHeaders = b;
    }
    public boolean getDisplayWarnings() {
        return displayWarnings;
    }

    public void setDisplayWarnings(boolean b) {
        displayWarnings = b;
    }
    public boolean getAlwaysDisplayCommandSuccess() {
        return alwaysDisplayCommandSuccess;
    }
    public void setAlwaysDisplayCommandSuccess(boolean b) {
        alwaysDisplayCommandSuccess = b;
    }
    public boolean getClearMsgOnExecute() {
        return clearMsgOnExecute;
    }
    public void setClearMsgOnExecute(boolean b) {
        clearMsgOnExecute = b;
    }
    public boolean getGridAlternateRowColors() {
        return gridAlternateRowColors;
    }
    public void setGridAlternateRowColors(boolean b) {
        gridAlternateRowColors = b;
    }
    public Color getAlternateRowForeground() {
        // java.awt.Color cannot be changed after it is created, so handing out the stored
        // reference cannot alter this setting; a null Color is kept and returned as given.
        return alternateRowForeground;
    }
    public void setAlternateRowForeground(Color b) {
        alternateRowForeground = b;
    }
    public Color getAlternateRowBackground() {
        return alternateRowBackground;
    }
    public void setAlternateRowBackground(Color b) {
        alternateRowBackground = b;
    }
    public boolean getGridCopyAsDefault() {
        return gridCopyAsDefault;
    }
    public void setGridCopyAsDefault(boolean b) {
        gridCopyAsDefault = b;
    }
    public boolean getResultsSyntaxColorEnabled() {
        return resultsSyntaxColorEnabled;
    }
    public void setResultsSyntaxColorEnabled(boolean b) {
        resultsSyntaxColorEnabled = b;
    }
    public Color getResultsSQLStmtColor() {
        return resultsSQLStmtColor;
    }
    public void setResultsSQLStmtColor(Color b) {
        resultsSQLStmtColor = b;
    }
    public Color getResultsErrorColor() {
        return resultsErrorColor;
    }
    public void setResultsErrorColor(Color c) {
        resultsErrorColor = c;
    }
    public boolean getResultsTruncateRight() {
        return resultsTruncateRight;
    }
    public void setResultsTruncateRight(boolean b) {
        resultsTruncateRight = b;
    }
    public boolean getResultsMessageColorEnabled() {
        return resultsMessageColorEnabled;
    }
    public void setResultsMessageColorEnabled(boolean b) {
        resultsMessageColorEnabled = b;
    }
    public Color getResultsMessageErrorBackground() {
        return resultsMessageErrorBackground;
    }
    public void setResultsMessageErrorBackground(Color c) {
        resultsMessageErrorBackground = c;
    }
    public Color getResultsMessageErrorForeground() {
        return resultsMessageErrorForeground;
    }
    public void setResultsMessageErrorForeground(Color c) {
        resultsMessageErrorForeground = c;
    }
    public Color getResultsMessageWarningBackground() {
        return resultsMessageWarningBackground;
    }
    public void setResultsMessageWarningBackground(Color c) {
        resultsMessageWarningBackground = c;
    }
    public Color getResultsMessageWarningForeground() {
        return resultsMessageWarningForeground;
    }
    public void setResultsMessageWarningForeground(Color c) {
        resultsMessageWarningForeground = c;
    }
    public boolean getDisplayColumnHeaders() {
        // displayColumnHeaders is put under Text Results in categoryByKey. Its accessors coming
        // last here has no effect on its category or on the map's order.
        return displayColumnHeaders;
    }
    public void setDisplayColumnHeaders(boolean b) {
        displayColumnHeaders = b;
    }

}
