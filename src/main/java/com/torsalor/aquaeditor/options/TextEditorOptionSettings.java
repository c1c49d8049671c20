/*
 * Holds the one TextEditorOptionSettings instance, whose settings reach only the MIME types that
 * BasicEnvironment.isText accepts. The static block calls CompletionImpl.get() before that
 * instance is built, and mimeFilter is still null while its constructor runs.
 */
package com.torsalor.aquaeditor.options;

import java.util.ArrayList;

import org.netbeans.modules.editor.completion.CompletionImpl;

public class TextEditorOptionSettings extends BaseEditorOptionSettings {
    static { CompletionImpl.get(); }
    private static TextEditorOptionSettings textInstance = new TextEditorOptionSettings();
    private static Util.Filter mimeFilter = new Util.Filter() { public boolean accept(String mime) { return BasicEnvironment.isText(mime); }};
    public static TextEditorOptionSettings getI() { return textInstance; }

    @Override
    protected Util.Filter getMimeFilter() { return mimeFilter; }
	
    public static void setAbbreviations(ArrayList<Abbreviation2> abbrs, String shortcut) {
        getI().setAbbrev(abbrs, shortcut);
    }
}
