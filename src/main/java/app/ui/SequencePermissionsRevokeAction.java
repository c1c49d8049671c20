/*
 * Runs the inherited script action, then opens the inherited generatedScript field in a new
 * window; the action key goes to the superclass.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class SequencePermissionsRevokeAction extends SequenceScriptAction {
    public SequencePermissionsRevokeAction() {
        super("SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_NEWWIN");
    }

    @Override
    public void performAction(final WorkspaceFrame context, ActionEvent evt) {
        super.performAction(context, evt);
        openInNewWindow(context, generatedScript);
    }
}
