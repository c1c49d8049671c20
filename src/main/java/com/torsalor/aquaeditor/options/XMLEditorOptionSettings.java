/*
 * Holds the one XMLEditorOptionSettings instance, whose settings reach only the MIME types that
 * BasicEnvironment.isXML accepts. The static block calls CompletionImpl.get() before that instance
 * is built, and mimeFilter is still null while its constructor runs.
 */
package com.torsalor.aquaeditor.options;

import java.util.ArrayList;

import org.netbeans.modules.editor.completion.CompletionImpl;

public class XMLEditorOptionSettings extends BaseEditorOptionSettings {
    static { CompletionImpl.get(); }
    private static XMLEditorOptionSettings xmlInstance = new XMLEditorOptionSettings();
    private static Util.Filter mimeFilter = new Util.Filter() { public boolean accept(String mime) { return BasicEnvironment.isXML(mime); }};
    public static XMLEditorOptionSettings getI() { return xmlInstance; }

    @Override
    protected Util.Filter getMimeFilter() { return mimeFilter; }
	
    public static void setAbbreviations(ArrayList<Abbreviation2> abbrs, String shortcut) {
        getI().setAbbrev(abbrs, shortcut);
    }
}
