/*
 * Reads the compare/merge highlight colors for added, deleted and changed content from
 * OptionSettings, each with a fixed RGB default.
 */
package com.torsalor.datastudio.options;

import java.awt.Color;

/**
 * Helper class for accessing the Compare (compare/merge) options.
 */
public class CompareOptions
{
	public static final int DEFAULT_ADDED_COLOR = 0xCCFFCC;
	public static final int DEFAULT_DELETED_COLOR = 0xFFCCCC;
	public static final int DEFAULT_CHANGED_COLOR = 0xCCCCFF;
	
	public static Color getAddedColor() {
		return parseColor(OptionSettings.getProperty("diff.color.added"), DEFAULT_ADDED_COLOR);
	}
	
    public static Color getDeletedColor() {
    	return parseColor(OptionSettings.getProperty("diff.color.deleted"), DEFAULT_DELETED_COLOR);
    }
    
    public static Color getChangedColor() {
    	return parseColor(OptionSettings.getProperty("diff.color.changed"), DEFAULT_CHANGED_COLOR);
    }

    /**
     * Color.decode takes decimal, octal or 0x/# hex strings; a null or unparsable value such as
     * "#zz" yields the default, e.g. new Color(0xCCFFCC) for added.
     */
    private static Color parseColor(String param, int defaultColor) {
    	try {
    		if (param != null)
    			return Color.decode(param);
    	}
    	catch(Exception e) {
    		// go use the default.
    	}
    	
    	return new Color(defaultColor);
    }
    
    
}
