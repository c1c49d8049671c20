/*
 * Holds one command's key binding and converts it two ways: to display text with
 * toKeyStrokeString, and to and from a keymap property value with toPropertyValue and
 * fromPropertyValue. Identity is the ID alone, so bindings are matched by command in sets and
 * maps, whatever their keystroke or name. Only the keystroke can change after construction. The
 * copy constructor yields a separate binding whose keystroke can be reset without touching the
 * source.
 */
package app.ui;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * One command's key binding: its ID, the name shown for it, whether the user may change it, and its
 * keystroke, which may be null when the command has none.
 */
public class KeyBinding {
    private final String id;
    private final String name;
    private final boolean editable;
    private KeyStroke keyStroke;

    public KeyBinding(String id, String name, boolean editable, KeyStroke keyStroke) {
        this.id = id;
        this.name = name;
        this.editable = editable;
        this.keyStroke = keyStroke;
    }

    public KeyBinding(KeyBinding source) {
        this(source.id, source.name, source.editable, source.keyStroke);
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEditable() {
        return editable;
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

    public void setKeyStroke(KeyStroke keyStroke) {
        this.keyStroke = keyStroke;
    }

    public String toKeyStrokeString() {
        return toKeyStrokeString(keyStroke);
    }

    /**
     * The keystroke as shown to the user, such as "Ctrl+Shift+R"; empty for no keystroke.
     */
    public static String toKeyStrokeString(KeyStroke stroke) {
        if (stroke == null)
            return "";
        String modifiers = KeyEvent.getModifiersExText(stroke.getModifiers());
        String key = KeyEvent.getKeyText(stroke.getKeyCode());
        // With no modifiers only the key text is returned, e.g. F5 alone gives "F5", not "+F5".
        return modifiers.length() > 0 ? modifiers + "+" + key : key;
    }

    /**
     * Saved in a keymap as "editable|keystroke|name", the keystroke in KeyStroke.getKeyStroke form.
     */
    public String toPropertyValue() {
        // With the name last, a '|' inside the name survives the round trip, because
        // fromPropertyValue splits into at most three parts.
        return editable + "|" + (keyStroke == null ? "" : keyStroke.toString()) + "|" + name;
    }

    /**
     * Reads a value written by toPropertyValue; null when it is not in that form.
     */
    public static KeyBinding fromPropertyValue(String id, String value) {
        // The limit of 3 keeps any later '|' inside parts[2]; for example, "true|ctrl
        // R|Find|Replace" gives the name "Find|Replace".
        String[] parts = value == null ? new String[0] : value.split("\\|", 3);
        if (parts.length < 3)
            return null;
        KeyStroke stroke = parts[1].length() == 0 ? null : KeyStroke.getKeyStroke(parts[1]);
        // Keystroke text that KeyStroke.getKeyStroke cannot parse makes the whole value invalid,
        // while an empty keystroke part means no keystroke.
        if (parts[1].length() > 0 && stroke == null)
            return null;
        // Boolean.parseBoolean gives false for anything other than "true", ignoring case, so an
        // unexpected flag reads as not editable.
        return new KeyBinding(id, parts[2], Boolean.parseBoolean(parts[0]), stroke);
    }

    // Bindings are the same command when their IDs match.
    @Override
    public boolean equals(Object other) {
        return other instanceof KeyBinding && id.equals(((KeyBinding) other).id);
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only the ID.
        return id.hashCode();
    }
}
