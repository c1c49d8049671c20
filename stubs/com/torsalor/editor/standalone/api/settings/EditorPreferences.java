// Stand-in for the standalone editor's per-MIME preferences, which no registry serves. Written from
// this project's callers: each value is set, under the NetBeans editor setting names, on the
// Settings of the editor kit that JEditorPane has registered for the MIME type (a MIME type with no
// kit is skipped there), and in the type's preferences, where the RELEASE90 editor reads it. The
// type's colourings (default font and colours, selection, search match, caret colours), and the
// token colours of the kit's Settings (through the MIME lookup stand-in), go to NetBeans' font and
// colour settings of the type. The key bindings go to NetBeans' key binding settings of the type,
// from which the RELEASE90 editor builds each editor's keymap; each key that no component takes
// goes, as in the IDE, to the IDE's keymap, which ends there what the first key of a two-key binding began.
package com.torsalor.editor.standalone.api.settings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.EditorKit;
import javax.swing.text.Keymap;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.netbeans.api.editor.mimelookup.MimeLookup;
import org.netbeans.editor.Coloring;
import org.netbeans.editor.MultiKeyBinding;
import org.netbeans.editor.Settings;
import org.netbeans.modules.editor.settings.storage.api.EditorSettings;
import org.netbeans.modules.editor.settings.storage.api.FontColorSettingsFactory;
import org.openide.util.Lookup;

public final class EditorPreferences {

    private EditorPreferences() {
    }

    static {
        // The first key of a binding of two or more keys leaves a context in the IDE's keymap of
        // the default lookup (NbKeymap), which RELEASE90's editor keymaps share. The IDE asks that
        // keymap for each key that no component takes, which ends the context when the key
        // continues no binding; so is it asked here, for that alone.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(e -> {
            Keymap ide = Lookup.getDefault().lookup(Keymap.class);
            if (e.getID() == KeyEvent.KEY_PRESSED && !e.isConsumed() && ide != null)
                ide.getAction(KeyStroke.getKeyStrokeForEvent(e));
            return false;
        });
    }

    private static void set(String mime, String name, Object value) {
        EditorKit kit = JEditorPane.createEditorKitForContentType(mime);
        if (kit != null)
            Settings.setValue(kit.getClass(), name, value);
        // The type's preferences tell each open editor of the type of the change.
        Preferences prefs = MimeLookup.getLookup(mime).lookup(Preferences.class);
        if (value instanceof Boolean)
            prefs.putBoolean(name, (Boolean) value);
        else if (value instanceof Integer)
            prefs.putInt(name, (Integer) value);
        else if (value instanceof String)
            prefs.put(name, (String) value);
        else if (value instanceof Dimension)
            prefs.put(name, ((Dimension) value).width + "," + ((Dimension) value).height);
        else if (value instanceof Color)
            // A caret colour is read as the foreground of the type's font and colour settings.
            setFontColors(mime, Map.of(name, new Coloring(null, (Color) value, null)));
    }

    private static Object get(String mime, String name) {
        EditorKit kit = JEditorPane.createEditorKitForContentType(mime);
        return kit == null ? null : Settings.getValue(kit.getClass(), name);
    }

    /** Replaces the font, foreground or background of a coloring and keeps its other parts. */
    private static void setColoring(String mime, String name, Font font, Color fg, Color bg) {
        Object old = get(mime, name);
        Coloring c = old instanceof Coloring ? (Coloring) old : new Coloring(null, null, null);
        c = new Coloring(font != null ? font : c.getFont(), fg != null ? fg : c.getForeColor(), bg != null ? bg : c.getBackColor());
        set(mime, name, c);
        setFontColors(mime, Map.of(name, c));
    }

    /**
     * The named colorings, in NetBeans' font and colour settings of the type, by name; a null
     * coloring takes the name's colours away. Of the font, a coloring sets what its font mode says.
     */
    public static void setFontColors(String mime, Map<String, Coloring> named) {
        EditorSettings settings = EditorSettings.getDefault();
        String profile = settings.getCurrentFontColorProfile();
        FontColorSettingsFactory fcs = settings.getFontColorSettings(new String[] { mime });
        List<AttributeSet> colorings = new ArrayList<AttributeSet>();
        for (AttributeSet a : fcs.getAllFontColors(profile))
            if (!named.containsKey(a.getAttribute(StyleConstants.NameAttribute)))
                colorings.add(a);
        for (Map.Entry<String, Coloring> e : named.entrySet()) {
            Coloring c = e.getValue();
            if (c == null)
                continue;
            SimpleAttributeSet coloring = new SimpleAttributeSet();
            coloring.addAttribute(StyleConstants.NameAttribute, e.getKey());
            if (c.getFont() != null && (c.getFontMode() & Coloring.FONT_MODE_APPLY_NAME) != 0)
                coloring.addAttribute(StyleConstants.FontFamily, c.getFont().getFamily());
            if (c.getFont() != null && (c.getFontMode() & Coloring.FONT_MODE_APPLY_SIZE) != 0)
                coloring.addAttribute(StyleConstants.FontSize, c.getFont().getSize());
            if (c.getFont() != null && (c.getFontMode() & Coloring.FONT_MODE_APPLY_STYLE) != 0) {
                coloring.addAttribute(StyleConstants.Bold, c.getFont().isBold());
                coloring.addAttribute(StyleConstants.Italic, c.getFont().isItalic());
            }
            if (c.getForeColor() != null)
                coloring.addAttribute(StyleConstants.Foreground, c.getForeColor());
            if (c.getBackColor() != null)
                coloring.addAttribute(StyleConstants.Background, c.getBackColor());
            colorings.add(coloring);
        }
        fcs.setAllFontColors(profile, colorings);
    }

    public static void setAntialias(String mime, boolean value) { set(mime, "text-antialiasing", value); }
    public static void setPopupEnabled(String mime, boolean value) { set(mime, "popup-menu-enabled", value); }
    public static void setAnnotationBarVisible(String mime, boolean value) { set(mime, "glyph-gutter-visible", value); }
    public static void setBracesMatching(String mime, Boolean value) { set(mime, "highlight-match-brace", value); }
    public static void setLineNumber(String mime, Boolean value) { set(mime, "line-number-visible", value); }
    public static void setStatusBar(String mime, Boolean value) { set(mime, "status-bar-visible", value); }
    public static void setTabSize(String mime, Integer value) { set(mime, "tab-size", value); }
    public static void setSpacesPerTab(String mime, Integer value) { set(mime, "spaces-per-tab", value); }
    public static void setExpandTabs(String mime, Boolean value) { set(mime, "expand-tabs", value); }
    public static void setTextLimitLine(String mime, Boolean value) { set(mime, "text-limit-line-visible", value); }
    public static void setTextLimitLineWidth(String mime, Integer value) { set(mime, "text-limit-width", value); }
    public static void setFoldingEnabled(String mime, boolean value) { set(mime, "code-folding-enable", value); }
    public static void setDocumentWriteLineSeparator(String mime, String separator) { set(mime, "write-line-separator", separator); }
    public static void setKeyBindings(String mime, List bindings) {
        set(mime, "key-bindings", bindings);
        // The editors' keymaps are built from the type's key binding settings. Their storage
        // writes only later when called on the event thread, after it has told the editors of
        // the change, so the write runs on a thread of its own while the caller waits.
        List<org.netbeans.api.editor.settings.MultiKeyBinding> keys = new ArrayList<>();
        for (Object o : bindings) {
            MultiKeyBinding b = (MultiKeyBinding) o;
            keys.add(new org.netbeans.api.editor.settings.MultiKeyBinding(b.keys != null ? b.keys : new KeyStroke[] { b.key }, b.actionName));
        }
        EditorSettings settings = EditorSettings.getDefault();
        Thread write = new Thread(() -> settings.getKeyBindingSettings(new String[] { mime }).setKeyBindings(settings.getCurrentKeyMapProfile(), keys));
        write.start();
        try {
            write.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
    public static void setCaretRowHighLighting(String mime, Boolean value) { set(mime, "highlight-caret-row", value); }

    public static void setCompletionAutoPopup(String mime, Boolean value) { set(mime, "completion-auto-popup", value); }
    public static void setCompletionAutoPopupDelay(String mime, Integer value) { set(mime, "completion-auto-popup-delay", value); }
    public static void setCompletionCaseSensitive(String mime, Boolean value) { set(mime, "completion-case-sensitive", value); }
    public static void setCompletionInstantSubstitution(String mime, Boolean value) { set(mime, "completion-instant-substitution", value); }
    public static void setCompletionNaturalSort(String mime, Boolean value) { set(mime, "completion-natural-sort", value); }
    public static void setCompletionPaneMaxSize(String mime, Dimension value) { set(mime, "completion-pane-max-size", value); }
    public static void setCompletionPaneMinSize(String mime, Dimension value) { set(mime, "completion-pane-min-size", value); }
    public static void setCompletionRefreshDelay(String mime, Integer value) { set(mime, "completion-refresh-delay", value); }

    public static void setCursorBlink(String mime, Integer rate) { set(mime, "caret-blink-rate", rate); }
    public static void setCursorStyle(String mime, CursorStyle style) { set(mime, "caret-type-insert-mode", style == null ? null : style.getCaretType()); }
    public static void setCursorOverwriteStyle(String mime, CursorStyle style) { set(mime, "caret-type-overwrite-mode", style == null ? null : style.getCaretType()); }
    public static void setCursorColor(String mime, Color color) { set(mime, "caret-color-insert-mode", color); }
    public static void setCursorOverwriteColor(String mime, Color color) { set(mime, "caret-color-overwrite-mode", color); }

    public static void setEditorFont(String mime, Font font) { setColoring(mime, "default", font, null, null); }
    public static void setEditorForeground(String mime, Color color) { setColoring(mime, "default", null, color, null); }
    public static void setEditorBackground(String mime, Color color) { setColoring(mime, "default", null, null, color); }
    public static void setSelectionForeground(String mime, Color color) { setColoring(mime, "selection", null, color, null); }
    public static void setSelectionBackground(String mime, Color color) { setColoring(mime, "selection", null, null, color); }
    public static void setCaretRowForeground(String mime, Color color) { setColoring(mime, "highlight-caret-row", null, color, null); }
    public static void setCaretRowBackground(String mime, Color color) {
        setColoring(mime, "highlight-caret-row", null, null, color);
        if (color != null)
            set(mime, "highlight-caret-row-color", String.valueOf(color.getRGB()));
    }
    public static void setBrackets(String mime, Color color) { setColoring(mime, "highlight-match-brace", null, color, null); }
    public static void setKeywords(String mime, Color color) { setColoring(mime, "keyword", null, color, null); }
    public static void setHighlightSearchColor(String mime, Color bg, Color fg) { setColoring(mime, "highlight-search", null, fg, bg); }

    /** The abbreviations, expanded on the given key stroke in the type's editors by AbbreviationKeys. */
    public static void setAbbreviations(String mime, List<Abbreviation> abbreviations, KeyStroke expandOn) {
        Map<String, String> map = new HashMap<String, String>();
        for (Abbreviation a : abbreviations)
            map.put(a.getAbbreviation(), a.getExpandedText());
        AbbreviationKeys.set(mime, map, expandOn);
    }
}
