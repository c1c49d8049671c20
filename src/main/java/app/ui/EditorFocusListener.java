/*
 * When the watched component loses focus, the panel applies its filters with argument 0 and then
 * saves its settings; gaining focus does nothing.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class EditorFocusListener implements FocusListener {
    final SGAManagerPanel editor;

    EditorFocusListener(SGAManagerPanel panel) {
        editor = panel;
    }

    public void focusGained(FocusEvent event) {
    }

    public void focusLost(FocusEvent event) {
        editor.applyFilters(0);
        editor.saveSettings();
    }
}
