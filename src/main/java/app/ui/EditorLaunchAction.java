/*
 * Action keyed EDITOR_LAUNCH that hands the frame and the inherited owner to
 * ScriptUtils.openQueryWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * File: New Editor Window. Opens a new query window, even when one is active.
 */
public class EditorLaunchAction extends AppAction {

    public EditorLaunchAction() {
        super("EDITOR_LAUNCH");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        ScriptUtils.openQueryWindow(frame, owner, true);
    }
}
