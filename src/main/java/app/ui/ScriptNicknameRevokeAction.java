/*
 * Runs the inherited nickname-script action, then opens this.script in a new window; the script is
 * read only after the inherited step has run.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptNicknameRevokeAction extends NicknamesScriptAction
{
    public ScriptNicknameRevokeAction() {
        super("SCRIPT_NICKNAME_PERMISSIONS_REVOKE_NEWWIN");
    }
    
    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent e) {
        super.performAction(frame, e);
        this.openInNewWindow(frame, this.script);
    }
}
