/*
 * Reuses the superclass's drop-script generation unchanged and then passes the inherited script
 * field to openInNewWindow, so the window shows whatever value the superclass left there.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generates the sequence drop script and opens it in a new window.
 */
public class SequenceDropNewWindowAction extends GenerateSequenceDropScriptAction {

    public SequenceDropNewWindowAction() {
        super("SCRIPT_SEQUENCE_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        openInNewWindow(frame, script);
    }
}
