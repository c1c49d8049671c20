/*
 * Looks up a command's keystroke by walking the current profile's bindings, and turns keystrokes
 * into text through KeyBinding.toKeyStrokeString, which three equivalent methods expose.
 */
package app.ui;

import javax.swing.KeyStroke;

/**
 * Keystrokes of commands in the current key binding profile, and their display text.
 */
public class KeyStrokes {

    /**
     * The keystroke bound to the command ID in the current profile; null when there is no current
     * profile, no such binding or no keystroke.
     */
    public static KeyStroke getKeyStroke(String command) {
        KeyBindingProfile profile = KeyBindingProfile.getCurrent();
        if (profile == null || command == null)
            return null;
        // Categories and bindings are searched in order, and the first binding whose ID equals the
        // command wins, so a duplicate ID later in the profile is never reached. A match that has
        // no keystroke still ends the search and returns null.
        for (KeyBindingCategory category : profile.getCategories()) {
            for (KeyBinding binding : category.allBindings()) {
                if (command.equals(binding.getID()))
                    return binding.getKeyStroke();
            }
        }
        return null;
    }

    public static String toDisplayText(KeyStroke stroke) {
        return KeyBinding.toKeyStrokeString(stroke);
    }

    public static String toDisplayString(KeyStroke stroke) {
        return toDisplayText(stroke);
    }

    public static String format(KeyStroke stroke) {
        return toDisplayText(stroke);
    }
}
