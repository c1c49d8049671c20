/*
 * Singleton settings for Java editors. The static block starts completion support before the one
 * instance is created, and the filter limits every inherited setter to text/x-java.
 */
package com.torsalor.aquaeditor.options;

import java.util.ArrayList;

import org.netbeans.modules.editor.completion.CompletionImpl;

public class JavaEditorOptionSettings extends BaseEditorOptionSettings {

    static {
        // initialise the completion support before the settings are created
        CompletionImpl.get();
    }

    private static JavaEditorOptionSettings o = new JavaEditorOptionSettings();

    public static JavaEditorOptionSettings getI() {
        return o;
    }

    private static Util.Filter mimeFilter = new Util.Filter() {

        public boolean accept(String mimeType) {
            return "text/x-java".equals(mimeType);
        }
    };

    @Override protected Util.Filter getMimeFilter() {
        return mimeFilter;
    }

    /**
     * AbbreviationOptions.reset calls this with the editors.java section. It applies the
     * abbreviations through the singleton.
     */
    static public void setAbbreviations(ArrayList < Abbreviation2 > abb, String expandOn) {
        JavaEditorOptionSettings.getI().setAbbrev(abb, expandOn);
    }

}
