/*
 * Holds a single FileDiffPanel and forwards each action to its focusEditor; the event's source and
 * command are never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus to the diff panel's editor on any action event.
 */
class FileDiffPanelFindListener implements ActionListener {
    final FileDiffPanel panel;

    FileDiffPanelFindListener(FileDiffPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.focusEditor();
    }
}
