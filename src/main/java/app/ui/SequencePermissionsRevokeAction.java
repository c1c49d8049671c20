package app.ui;

import java.awt.event.ActionEvent;

public class SequencePermissionsRevokeAction extends SequenceScriptAction {
    public SequencePermissionsRevokeAction() {
        super("SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_NEWWIN");
    }

    @Override
    public void a(final ActionContext context, ActionEvent evt) {
        // The superclass call fills generatedScript, so it must run before the script is passed
        // on.
        super.a(context, evt);
        a(context, generatedScript);
    }
}
