/*
 * Reads the selected nickname's identity from the frame and gathers the profile's quoting,
 * qualification and statement separator. It hands these to ScriptUtils.generateScript, and each
 * run's result replaces script.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the revoke script of the permissions on the selected nickname into script. It stays null
 * when the nickname, connection or profile is missing.
 */
public class NicknamesScriptAction extends AppAction {

    protected String script = null;

    public NicknamesScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // Cleared first so that an early return leaves no script from an earlier run.
        script = null;
        ObjectIdentity2 info = NodeInfoFactory.buildInfo(frame);
        if (info == null || info.connection == null || info.profile == null) {
            return;
        }
        // Both builders start empty and are filled by appendQuoteIdentifier for this profile
        // before generateScript uses them.
        StringBuilder quoteStart = new StringBuilder();
        StringBuilder quoteEnd = new StringBuilder();
        boolean qualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
        DbVendorSettings.appendQuoteIdentifier(info.profile, quoteStart, quoteEnd);
        // The last argument asks for REVOKE statements instead of GRANT.
        script = ScriptUtils.generateScript(null, info, quoteStart, quoteEnd, qualify,
                info.profile.getStatementSeparator(), "Nicknames", true);
    }
}
