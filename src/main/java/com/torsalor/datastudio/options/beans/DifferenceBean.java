/*
 * Holds the text and directory comparison options as plain getter/setter properties: whitespace
 * trimming, case and blank-line handling, a switch for comparing file contents during a directory
 * compare, and three highlight colors. A static initializer builds the localized category labels
 * through Messages and fills a map from each property name to its category. categories() and
 * categoriesHash() expose these for display grouped by category. The same property names are used
 * as keys in DifferenceBeanRB, which supplies the labels and descriptions.
 */
package com.torsalor.datastudio.options.beans;

import java.awt.Color;
import java.util.LinkedHashMap;

import app.ui.Messages;

public class DifferenceBean implements ABean
{
    private boolean enableDiffDirDiffFileContents;
    private boolean enableDiffTrimLeftSpaces;
    private boolean enableDiffTrimRightSpaces;
    private boolean enableDiffTrimMiddleSpaces;
    private boolean enableDiffIgnoreCase;
    private boolean enableDiffIgnoreBlankLines;
    /**
     * The color fields start as null; this class assigns no default color.
     */
    private Color addedColor;
    private Color deletedColor;
    private Color changedColor;
    /**
     * These labels are final and are assigned once, in the static initializer, because their text
     * comes from Messages at class load.
     */
    public static final String CATEGORY_DIRECTORY_COMPARE;
    public static final String CATEGORY_IGNORE;
    public static final String CATEGORY_COLORS;
    /**
     * The array and the map are static, so every instance shares them.
     */
    private static String[] categoryNames;
    private static LinkedHashMap<String, String> categoryByKey;
    
    /**
     * Returns the shared static map itself, not a copy, so any change a caller makes is seen
     * through every instance.
     */
    @Override
    public LinkedHashMap<String, String> categoriesHash() {
        return DifferenceBean.categoryByKey;
    }
    
    @Override
    public String[] categories() {
        return DifferenceBean.categoryNames;
    }
    
    /**
     * The boolean accessors use the get prefix rather than is, and their names match the keys in
     * the category map.
     */
    public boolean getEnableDiffIgnoreBlankLines() {
        return this.enableDiffIgnoreBlankLines;
    }
    
    public void setEnableDiffIgnoreBlankLines(final boolean enableDiffIgnoreBlankLines) {
        this.enableDiffIgnoreBlankLines = enableDiffIgnoreBlankLines;
    }
    
    public boolean getEnableDiffIgnoreCase() {
        return this.enableDiffIgnoreCase;
    }
    
    public void setEnableDiffIgnoreCase(final boolean enableDiffIgnoreCase) {
        this.enableDiffIgnoreCase = enableDiffIgnoreCase;
    }
    
    public boolean getEnableDiffTrimLeftSpaces() {
        return this.enableDiffTrimLeftSpaces;
    }
    
    public void setEnableDiffTrimLeftSpaces(final boolean enableDiffTrimLeftSpaces) {
        this.enableDiffTrimLeftSpaces = enableDiffTrimLeftSpaces;
    }
    
    public boolean getEnableDiffTrimMiddleSpaces() {
        return this.enableDiffTrimMiddleSpaces;
    }
    
    public void setEnableDiffTrimMiddleSpaces(final boolean enableDiffTrimMiddleSpaces) {
        this.enableDiffTrimMiddleSpaces = enableDiffTrimMiddleSpaces;
    }
    
    public boolean getEnableDiffTrimRightSpaces() {
        return this.enableDiffTrimRightSpaces;
    }
    
    public void setEnableDiffTrimRightSpaces(final boolean enableDiffTrimRightSpaces) {
        this.enableDiffTrimRightSpaces = enableDiffTrimRightSpaces;
    }
    
    public boolean getEnableDiffDirDiffFileContents() {
        return this.enableDiffDirDiffFileContents;
    }
    
    public void setEnableDiffDirDiffFileContents(final boolean enableDiffDirDiffFileContents) {
        this.enableDiffDirDiffFileContents = enableDiffDirDiffFileContents;
    }
    
    public Color getAddedColor() {
        return this.addedColor;
    }
    
    public void setAddedColor(final Color addedColor) {
        this.addedColor = addedColor;
    }
    
    public Color getDeletedColor() {
        return this.deletedColor;
    }
    
    public void setDeletedColor(final Color deletedColor) {
        this.deletedColor = deletedColor;
    }
    
    public Color getChangedColor() {
        return this.changedColor;
    }
    
    public void setChangedColor(final Color changedColor) {
        this.changedColor = changedColor;
    }
    
    static {
        // Each label is looked up by a Messages key, with a default text passed as the second
        // argument.
        CATEGORY_DIRECTORY_COMPARE = Messages.get("DifferenceBean.categoryDirectoryCompare", "Directory Compare");
        CATEGORY_IGNORE = Messages.get("DifferenceBean.categoryIgnore", "Ignore");
        CATEGORY_COLORS = Messages.get("DifferenceBean.categoryColors", "Colors");
        // The categories are ordered as directory compare first, then ignore, then colors.
        DifferenceBean.categoryNames = new String[] { DifferenceBean.CATEGORY_DIRECTORY_COMPARE, DifferenceBean.CATEGORY_IGNORE, DifferenceBean.CATEGORY_COLORS };
        (DifferenceBean.categoryByKey = new LinkedHashMap<String, String>()).put("enableDiffDirDiffFileContents", DifferenceBean.CATEGORY_DIRECTORY_COMPARE);
        DifferenceBean.categoryByKey.put("enableDiffTrimLeftSpaces", DifferenceBean.CATEGORY_IGNORE);
        DifferenceBean.categoryByKey.put("enableDiffTrimRightSpaces", DifferenceBean.CATEGORY_IGNORE);
        DifferenceBean.categoryByKey.put("enableDiffTrimMiddleSpaces", DifferenceBean.CATEGORY_IGNORE);
        DifferenceBean.categoryByKey.put("enableDiffIgnoreCase", DifferenceBean.CATEGORY_IGNORE);
        DifferenceBean.categoryByKey.put("enableDiffIgnoreBlankLines", DifferenceBean.CATEGORY_IGNORE);
        DifferenceBean.categoryByKey.put("addedColor", DifferenceBean.CATEGORY_COLORS);
        DifferenceBean.categoryByKey.put("deletedColor", DifferenceBean.CATEGORY_COLORS);
        DifferenceBean.categoryByKey.put("changedColor", DifferenceBean.CATEGORY_COLORS);
    }
}
