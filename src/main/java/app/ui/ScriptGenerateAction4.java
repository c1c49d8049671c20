package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the revoke script of the permissions on the selected user into generatedScript. It stays null
 * when the user, connection or profile is missing.
 */
public class ScriptGenerateAction4 extends AppAction {

    protected String generatedScript = null;

    public ScriptGenerateAction4(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // Cleared first so that an early return leaves no script from an earlier run.
        generatedScript = null;
        ObjectIdentity2 info = ConnectionInfoFactory2.connectionInfoOf(frame);
        if (info == null || info.connection == null || info.profile == null) {
            return;
        }
        StringBuilder quoteStart = new StringBuilder();
        StringBuilder quoteEnd = new StringBuilder();
        boolean qualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
        DbVendorSettings.appendQuoteIdentifier(info.profile, quoteStart, quoteEnd);
        generatedScript = ScriptUtils.generateScript(null, info, quoteStart, quoteEnd, qualify,
                info.profile.getStatementSeparator(), "Users", true);
    }
}
