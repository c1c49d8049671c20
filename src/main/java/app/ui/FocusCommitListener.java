/*
 * FocusListener that calls applyFilters(0) on the SGAManagerPanel each time the watched component
 * loses focus, and ignores focus gain.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusCommitListener implements FocusListener {
    final SGAManagerPanel editor;

    FocusCommitListener(SGAManagerPanel editor) {
        this.editor = editor;
    }

    @Override
    public void focusGained(FocusEvent event) {
    }

    @Override
    public void focusLost(FocusEvent event) {
        this.editor.applyFilters(0);
    }
}
