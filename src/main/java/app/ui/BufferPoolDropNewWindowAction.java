/*
 * Subclass of GenerateBufferPoolDropScriptAction that reuses its script generation, then opens the
 * result with openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Opens the bufferpool drop script in a new query window.
 */
public class BufferPoolDropNewWindowAction extends GenerateBufferPoolDropScriptAction {
    public BufferPoolDropNewWindowAction() {
        super("SCRIPT_BUFFERPOOL_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // Must run first, because the script field is read only after the parent's performAction
        // has filled it.
        super.performAction(frame, e);
        openInNewWindow(frame, script);
    }
}
