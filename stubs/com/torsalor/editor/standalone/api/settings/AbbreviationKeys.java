// Part of the stand-in for the standalone editor's per-MIME preferences (EditorPreferences), which no
// registry serves: the RELEASE90 editor keeps no abbreviations (its Abbrev holds no map), so here each
// type's abbreviations expand in its editors when the word right before the caret is one of them and
// the type's expand key is pressed; that key then types nothing more. Other words and keys type as usual.
package com.torsalor.editor.standalone.api.settings;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

final class AbbreviationKeys implements KeyEventDispatcher {
    /** Each MIME type's abbreviations with their expanded texts, and the key that expands them. */
    private static final Map<String, Map<String, String>> abbreviations = new HashMap<String, Map<String, String>>();
    private static final Map<String, KeyStroke> keys = new HashMap<String, KeyStroke>();
    /** Whether the last key press expanded, so that the character it types is dropped. */
    private boolean expanded;

    static void set(String mime, Map<String, String> map, KeyStroke expandOn) {
        if (abbreviations.isEmpty())
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new AbbreviationKeys());
        abbreviations.put(mime, map);
        keys.put(mime, expandOn);
    }

    public boolean dispatchKeyEvent(KeyEvent e) {
        boolean typed = expanded && e.getID() == KeyEvent.KEY_TYPED;
        expanded = e.getID() == KeyEvent.KEY_PRESSED && expand(e);
        return typed || expanded;
    }

    /** Replaces the abbreviation before the caret of an editable editor by its text, on its type's key. */
    private static boolean expand(KeyEvent e) {
        if (!(e.getComponent() instanceof JEditorPane) || !((JEditorPane) e.getComponent()).isEditable())
            return false;
        JEditorPane pane = (JEditorPane) e.getComponent();
        if (!KeyStroke.getKeyStrokeForEvent(e).equals(keys.get(pane.getContentType())))
            return false;
        int dot = pane.getCaretPosition();
        Element root = pane.getDocument().getDefaultRootElement();
        int start = root.getElement(root.getElementIndex(dot)).getStartOffset();
        try {
            String word = pane.getDocument().getText(start, dot - start).replaceAll(".*\\s", "");
            String text = abbreviations.get(pane.getContentType()).get(word);
            if (text == null)
                return false;
            pane.select(dot - word.length(), dot);
            pane.replaceSelection(text);
            return true;
        } catch (BadLocationException ex) {
            return false;
        }
    }
}
