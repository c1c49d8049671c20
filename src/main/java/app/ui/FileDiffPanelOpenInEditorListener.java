/*
 * Passes each action on to the panel's openInEditor, so FileDiffPanel alone decides what is opened
 * and how.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Preview button of the file diff panel: opens the differences in the browser.
 */
class FileDiffPanelOpenInEditorListener implements ActionListener {
    final FileDiffPanel owner;

    FileDiffPanelOpenInEditorListener(FileDiffPanel panel) {
        owner = panel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.openInEditor();
    }
}
