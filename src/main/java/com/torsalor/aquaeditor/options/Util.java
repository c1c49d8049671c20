/*
 * Applies editor option values to the editor preferences of every MIME type that a filter accepts.
 * Each setter wraps its value in a Func whose call writes it through EditorPreferences for one
 * type, and passes that Func to forEachMime. forEachMime asks getAcceptedMimes for the matching
 * types among PaneFactory.getMimes() and calls the Func once per type, in that order. The class
 * keeps no state of its own; values reach each call through captured final parameters.
 * forEachLookup walks the same types but hands over each type's lookup, and it logs failures
 * instead of throwing them.
 */
package com.torsalor.aquaeditor.options;

import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.editor.standalone.api.settings.Abbreviation;
import com.torsalor.editor.standalone.api.settings.CursorStyle;
import com.torsalor.editor.standalone.api.settings.EditorPreferences;
import com.torsalor.editor.standalone.lisp.Lisp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;

import org.netbeans.api.editor.mimelookup.MimePath;
import org.netbeans.editor.MultiKeyBinding;
import org.netbeans.spi.editor.mimelookup.MimeDataProvider;
import org.openide.util.Lookup;

public class Util {
    /**
     * Takes a primitive boolean, unlike most setters here, which take a boxed Boolean.
     */
    public static void setAnnotationBarVisible(Filter filter, final boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
                EditorPreferences.setAnnotationBarVisible(mime, value);
            }});
    }

    public static void setHighlightMatchBrace(Filter filter, final Boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setBracesMatching(mime, value);
        }});
    }

    public static void setSelectionFontColorSettings(Filter filter, final Color fg, final Color bg) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setSelectionBackground(mime, bg);
            EditorPreferences.setSelectionForeground(mime, fg);
        }});
    }

    /**
     * For each type this sets the background, then the foreground, then the font, so all three
     * reach one type before the next is visited. An exception on one type leaves the later types
     * unchanged.
     */
    public static void setDefaultFontColorSettings(Filter filter, final Font font, final Color fg, final Color bg) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setEditorBackground(mime, bg);
            EditorPreferences.setEditorForeground(mime, fg);
            EditorPreferences.setEditorFont(mime, font);
        }});
    }

    public static void setLineNumberVisible(Filter filter, final Boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setLineNumber(mime, value);
        }});
    }

    /**
     * Writes the tab size only; the number of spaces per tab is a separate preference, set by
     * applySpacesPerTab.
     */
    public static void setTabSize(Filter filter, final Integer value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setTabSize(mime, value);
        }});
    }

    public static void setTextLimitLine(Filter filter, final Boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setTextLimitLine(mime, value);
        }});
    }

    /**
     * Stores the colour as the bracket colour of each accepted type.
     */
    static void applyColor(Filter filter, final Color value) { forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
        EditorPreferences.setBrackets(mime, value);
    }});}

    /**
     * Stores the colour as the keyword colour of each accepted type.
     */
    static void applyOtherColor(Filter filter, final Color value) { forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
        EditorPreferences.setKeywords(mime, value);
    }});}

    static void applyCompletionAutoPopup(Filter filter, final Boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCompletionAutoPopup(mime, value);
        }});
    }

    static void applyCompletionAutoPopupDelay(Filter filter, final Integer value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCompletionAutoPopupDelay(mime, value);
        }});
    }

    static void applyCompletionCaseSensitive(Filter filter, final Boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCompletionCaseSensitive(mime, value);
        }});
    }

    static void applyCompletionInstantSubstitution(Filter filter, final Boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCompletionInstantSubstitution(mime, value);
        }});
    }

    static void applyCompletionNaturalSort(Filter filter, final Boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCompletionNaturalSort(mime, value);
        }});
    }

    static void applyCompletionPaneMaxSize(Filter filter, final Dimension value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCompletionPaneMaxSize(mime, value);
        }});
    }

    static void applyCompletionPaneMinSize(Filter filter, final Dimension value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCompletionPaneMinSize(mime, value);
        }});
    }

    static void applyCompletionRefreshDelay(Filter filter, final Integer value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCompletionRefreshDelay(mime, value);
        }});
    }

    /**
     * The separator string becomes the line separator used when documents of each accepted type
     * are written.
     */
    public static void setEndOfLine(Filter filter, final String separator) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setDocumentWriteLineSeparator(mime, separator);
        }});
    }

    static void applyExpandTabs(Filter filter, final Boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setExpandTabs(mime, value);
        }});
    }

    static void applyFoldingEnabled(Filter filter, final boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setFoldingEnabled(mime, value);
        }});
    }

    /**
     * Passes the background before the foreground, which is the reverse of the parameter order in
     * setSelectionFontColorSettings and setDefaultFontColorSettings.
     */
    static void applyHighlightSearchColor(Filter filter, final Color bg, final Color fg) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setHighlightSearchColor(mime, bg, fg);
        }});
    }

    /**
     * CursorStyle.styleOf converts the shape string again for each accepted type, not once for all
     * of them.
     */
    static void applyCursorStyle(Filter filter, final String shape) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCursorStyle(mime, CursorStyle.styleOf(shape));
        }});
    }

    /**
     * The same bindings list object is handed to every accepted type.
     */
    static void applyKeyBindings(Filter filter, final ArrayList<MultiKeyBinding> bindings) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setKeyBindings(mime, bindings);
        }});
    }

    static void applyCursorOverwriteStyle(Filter filter, final String shape) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCursorOverwriteStyle(mime, CursorStyle.styleOf(shape));
        }});
    }

    static void applySpacesPerTab(Filter filter, final Integer value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setSpacesPerTab(mime, value);
        }});
    }

    static void applyTextLimitLineWidth(Filter filter, final Integer value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setTextLimitLineWidth(mime, value);
        }});
    }

    /**
     * Nothing is caught here, so an exception from one call ends the loop and leaves the remaining
     * types untouched. An empty list of accepted types makes no calls at all.
     */
    static void forEachMime(Filter filter, Func<String> function) {
        for (String mime : getAcceptedMimes(filter)) {
            function.call(mime);
        }
    }

    /**
     * Builds a new list on each call and keeps the order of PaneFactory.getMimes(), including any
     * repeats. The filter must be non-null, because accept is called on it directly. Example: with
     * types text/plain, text/xml and text/sql-results, a filter that accepts only text/sql-results
     * gives a one-entry list.
     */
    static List<String> getAcceptedMimes(Filter filter) {
        List<String> mimes = new ArrayList<String>();
        for (String mime : PaneFactory.getMimes()) if (filter.accept(mime)) mimes.add(mime);
        return mimes;
    }

    /**
     * The key stroke and the converted abbreviation list are both rebuilt inside the per-type
     * call, so each accepted type gets its own list from toAbbreviations.
     */
    static void applyAbbreviations(Filter filter, final ArrayList<Abbreviation2> abbrs, final String shortcut) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError { 
            // Named shortcuts map to explicit key strokes; anything else is parsed as a key stroke string.
            KeyStroke ks = "sspace".equals(shortcut) ? KeyStroke.getKeyStroke("shift pressed SPACE") : "space".equals(shortcut) ? KeyStroke.getKeyStroke("pressed SPACE")
                    : "tab".equals(shortcut) ? KeyStroke.getKeyStroke("TAB") : "enter".equals(shortcut) ? KeyStroke.getKeyStroke("ENTER") : KeyStroke.getKeyStroke(shortcut);
            // Examples: "sspace" gives shift plus SPACE, and "enter" gives ENTER. "ctrl E" is
            // parsed into control plus E. A null or malformed string makes KeyStroke.getKeyStroke
            // return null, and that null is passed on as the shortcut.
            EditorPreferences.setAbbreviations(mime, toAbbreviations(abbrs), ks);
        }});
    }

    /**
     * The first colour is stored as the cursor colour and the second as the overwrite-mode cursor
     * colour.
     */
    static void applyCursorColors(Filter filter, final Color blinking, final Color solid) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCursorColor(mime, blinking);
            EditorPreferences.setCursorOverwriteColor(mime, solid);
        }});
    }

    /**
     * Converts each Abbreviation2 into an Abbreviation carrying its abbreviation, expanded text
     * and description, in the order Lisp.map yields them. The result is then copied into a fresh
     * ArrayList.
     */
    static List<Abbreviation> toAbbreviations(ArrayList<Abbreviation2> abbrs2) {
        return new ArrayList<Abbreviation>(Lisp.map(abbrs2, new com.torsalor.editor.standalone.lisp.Func<Abbreviation2, Abbreviation>() {
            @Override public Abbreviation fcall(Abbreviation2 a2) { return new Abbreviation(a2.getAbbreviation(), a2.getExpandedText(), a2.getDescription()); }
        }));
    }

    /**
     * Gets the MimeDataProvider once from the default lookup. For each type from
     * PaneFactory.getMimes() that passes the filter, it calls func with that type's lookup; here a
     * null filter lets every type pass. Failures are logged per type, and the loop carries on.
     */
    private static void forEachLookup(Filter filter, Func<Lookup> func) {
        MimeDataProvider prov = Lookup.getDefault().lookup(MimeDataProvider.class);
        for (String mime : PaneFactory.getMimes()) {
            if (filter != null && !filter.accept(mime)) continue;

            try {
                // If no provider was found, prov is null and this throws a NullPointerException,
                // which the outer catch logs for each type.
                Lookup lookup = prov.getLookup(MimePath.get(mime));
                try {
                    func.call(lookup);
                } catch (FuncError t) {
                    System.out.println("On mime " + mime + ":" + t);
                }
            } catch (Exception t) {
                System.out.println("prov.getLookup() failed on mime: " + mime + " : " + t);
                t.printStackTrace();
            }

        }
    }

    /**
     * Sets only the background colour; foreground and font keep their current values.
     */
    public static void setBGColor(Filter filter, final Color value) { forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
        EditorPreferences.setEditorBackground(mime, value);
    }});}

    public static void setFGColor(Filter filter, final Color value) { forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
        EditorPreferences.setEditorForeground(mime, value);
    }});}

    public static void setStatusBarVisible(Filter filter, final Boolean value) { forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
        EditorPreferences.setStatusBar(mime, value);
    }});}

    /**
     * The value is stored as the cursor blink setting of each accepted type.
     */
    public static void setInsertionPointBlinkRate(Filter filter, final Integer value) { forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
        EditorPreferences.setCursorBlink(mime, value);
    }});}

    /**
     * Writes the caret row foreground and then its background for each accepted type.
     */
    public static void setHighlightCaretRowColor(Filter filter, final Font font, final Color fg, final Color bg) { forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
        EditorPreferences.setCaretRowForeground(mime, fg);
        EditorPreferences.setCaretRowBackground(mime, bg);
    }});}

    public static void setHighlightCaretRow(Filter filter, final Boolean value) {
        forEachMime(filter, new Func<String>() { public void call(String mime) throws FuncError {
            EditorPreferences.setCaretRowHighLighting(mime, value);
        }});
    }

    /**
     * Chooses the MIME types that a setting is applied to.
     */
    public interface Filter {
        /**
         * Returns true for each type the setting should reach; it is asked once per entry of
         * PaneFactory.getMimes().
         */
        boolean accept(String mime);
    }

    /**
     * One step applied to each accepted MIME type or its lookup.
     */
    public interface Func<T> {
        /**
         * Receives one MIME type string when driven by forEachMime, or one Lookup when driven by
         * forEachLookup.
         */
        void call(T arg) throws FuncError;
    }

    /**
     * Unchecked failure of one Func call.
     */
    public static class FuncError extends RuntimeException {
    }
}
