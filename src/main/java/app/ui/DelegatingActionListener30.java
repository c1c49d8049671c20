package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus to the diff panel's editor on any action event.
 */
class DelegatingActionListener30 implements ActionListener {
    final FileDiffPanel panel;

    DelegatingActionListener30(FileDiffPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.focusEditor();
    }
}
