package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides the shared frame instance when its window is closed.
 */
class HideOnCloseListener extends WindowAdapter {
    final ExplainWhiteBoardFrame owner;

    HideOnCloseListener(ExplainWhiteBoardFrame owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Hides the shared static instance rather than owner. When instance is null, nothing
        // happens here.
        if (ExplainWhiteBoardFrame.instance != null) {
            ExplainWhiteBoardFrame.instance.setVisible(false);
        }
    }
}
