/*
 * When the window first opens, moves keyboard focus to the header of the first panel, in array
 * order, whose header is visible.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;

/**
 * Listener focusing the header component of the first visible panel
 * when the window is opened
 */
class FocusFirstVisibleListener extends WindowAdapter {
    /** Children panels */
    final ServerConfigPanel[] components;

    final VersionControlConfigDialog owner;

    FocusFirstVisibleListener(VersionControlConfigDialog owner,
            ServerConfigPanel[] components) {
        super();
        this.owner = owner;
        this.components = components;
    }

    @Override
    public void windowOpened(WindowEvent evt) {
        final ServerConfigPanel[] panels = components;
        for (ServerConfigPanel p : panels) {
            final JComponent header = p.getHeaderComponent();
            // Panels with hidden headers are skipped; if none is visible the loop ends without
            // requesting focus anywhere.
            if (header.isVisible()) {
                header.requestFocusInWindow();
                break;
            }
        }
    }
}
