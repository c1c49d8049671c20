/*
 * Reads per-editor settings for six editor types (SQL, plain text, Java, JavaScript, HTML and XML)
 * from OptionSettings, each with four options: forced end-of-line style, insertion-point caret,
 * overwrite caret and inline diff. The three enum options go through one private reader each,
 * which looks up the stored string among the enum's values via EnumConverters and passes a default
 * for the fallback; inline diff is a plain boolean defaulting to false. The SQL editor's keys use
 * the bare "editor." prefix, while every other type prefixes its keys with its own name.
 */
package com.torsalor.datastudio.options;

import com.torsalor.datastudio.options.property.ForceWriteEOLProperty;
import com.torsalor.datastudio.options.property.InsertionPointProperty;
import com.torsalor.datastudio.options.property.OverwriteCaretProperty;

import app.ui.EnumConverters;

/**
 * Helper functions for accessing the Editor options settings.
 */
public class EditorOptions
{
    //
    // force written EOL's
    //
    
    private static ForceWriteEOLProperty readForceWriteEol(String param, ForceWriteEOLProperty defValue)
    {
        // Fetches the raw stored string and matches it against the ForceWriteEOLProperty
        // constants; the cast is needed because findByProperty is not typed to this enum, and
        // defValue is passed as its fallback.
        return((ForceWriteEOLProperty) EnumConverters.findByProperty(OptionSettings.getProperty(param), ForceWriteEOLProperty.values(), defValue));
    }

    public static ForceWriteEOLProperty getSqlEndOfLine() {
        // All six getters share the DEFAULT fallback and differ only in key; changing a key means
        // a value stored under the old key is no longer read.
        return(readForceWriteEol("editor.forcewriteeol", ForceWriteEOLProperty.DEFAULT));
    }

    public static ForceWriteEOLProperty getTextEndOfLine() {
        return(readForceWriteEol("texteditor.forcewriteeol", ForceWriteEOLProperty.DEFAULT));
    }

    public static ForceWriteEOLProperty getJavaEndOfLine() {
        return(readForceWriteEol("javaeditor.forcewriteeol", ForceWriteEOLProperty.DEFAULT));
    }

    public static ForceWriteEOLProperty getJavascriptEndOfLine() {
        return(readForceWriteEol("javascripteditor.forcewriteeol", ForceWriteEOLProperty.DEFAULT));
    }

    public static ForceWriteEOLProperty getHtmlEndOfLine() {
        return(readForceWriteEol("htmleditor.forcewriteeol", ForceWriteEOLProperty.DEFAULT));
    }

    public static ForceWriteEOLProperty getXmlEndOfLine() {
        return(readForceWriteEol("xmleditor.forcewriteeol", ForceWriteEOLProperty.DEFAULT));
    }

    //
    // insertion point
    //
    
    private static InsertionPointProperty readInsertionPoint(String param, InsertionPointProperty defValue)
    {
        // Same lookup as the end-of-line reader, over the InsertionPointProperty constants.
        return((InsertionPointProperty) EnumConverters.findByProperty(OptionSettings.getProperty(param), InsertionPointProperty.values(), defValue));
    }

    public static InsertionPointProperty getSqlInsertionPoint() {
        // VERTICAL_BAR is the fallback for all six editor types.
        return(readInsertionPoint("editor.insertionpoint", InsertionPointProperty.VERTICAL_BAR));
    }

    public static InsertionPointProperty getTextInsertionPoint() {
        return(readInsertionPoint("texteditor.insertionpoint", InsertionPointProperty.VERTICAL_BAR));
    }

    public static InsertionPointProperty getJavaInsertionPoint() {
        return(readInsertionPoint("javaeditor.insertionpoint", InsertionPointProperty.VERTICAL_BAR));
    }

    public static InsertionPointProperty getJavascriptInsertionPoint() {
        return(readInsertionPoint("javascripteditor.insertionpoint", InsertionPointProperty.VERTICAL_BAR));
    }

    public static InsertionPointProperty getHtmlInsertionPoint() {
        return(readInsertionPoint("htmleditor.insertionpoint", InsertionPointProperty.VERTICAL_BAR));
    }

    public static InsertionPointProperty getXmlInsertionPoint() {
        return(readInsertionPoint("xmleditor.insertionpoint", InsertionPointProperty.VERTICAL_BAR));
    }

    //
    // overwrite caret
    //
    
    private static OverwriteCaretProperty readOverwriteCaret(String param, OverwriteCaretProperty defValue)
    {
        // Same lookup pattern over the OverwriteCaretProperty constants.
        return((OverwriteCaretProperty) EnumConverters.findByProperty(OptionSettings.getProperty(param), OverwriteCaretProperty.values(), defValue));
    }
    
    public static OverwriteCaretProperty getSqlOverwriteCaret() {
        // SOLID_BLOCK is the fallback for all six editor types.
        return(readOverwriteCaret("editor.overwritecaret", OverwriteCaretProperty.SOLID_BLOCK));
    }

    public static OverwriteCaretProperty getTextOverwriteCaret() {
        return(readOverwriteCaret("texteditor.overwritecaret", OverwriteCaretProperty.SOLID_BLOCK));
    }

    public static OverwriteCaretProperty getJavaOverwriteCaret() {
        return(readOverwriteCaret("javaeditor.overwritecaret", OverwriteCaretProperty.SOLID_BLOCK));
    }

    public static OverwriteCaretProperty getJavascriptOverwriteCaret() {
        return(readOverwriteCaret("javascripteditor.overwritecaret", OverwriteCaretProperty.SOLID_BLOCK));
    }

    public static OverwriteCaretProperty getHtmlOverwriteCaret() {
        return(readOverwriteCaret("htmleditor.overwritecaret", OverwriteCaretProperty.SOLID_BLOCK));
    }

    public static OverwriteCaretProperty getXmlOverwriteCaret() {
        return(readOverwriteCaret("xmleditor.overwritecaret", OverwriteCaretProperty.SOLID_BLOCK));
    }

	/**
	 * Unlike the enum options, inline diff is read directly as a boolean, false when unset; the
	 * SQL key again uses the bare "editor." prefix.
	 */
	public static boolean getSqlInlineDiff() {
	    return(OptionSettings.getPropertyBool("editor.inlineDiff", false));
	}

	public static boolean getTextInlineDiff() {
	    return(OptionSettings.getPropertyBool("texteditor.inlineDiff", false));
	}

	public static boolean getJavaInlineDiff() {
	    return(OptionSettings.getPropertyBool("javaeditor.inlineDiff", false));
	}

	public static boolean getJavascriptInlineDiff() {
	    return(OptionSettings.getPropertyBool("javascripteditor.inlineDiff", false));
	}

	public static boolean getHtmlInlineDiff() {
	    return(OptionSettings.getPropertyBool("htmleditor.inlineDiff", false));
	}

	public static boolean getXmlInlineDiff() {
	    return(OptionSettings.getPropertyBool("xmleditor.inlineDiff", false));
	}

}
