package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the revoke script of the permissions on the selected default into script. It stays null
 * when the default, connection or profile is missing.
 */
public class ScriptAction5 extends AppAction {

    protected String script = null;

    public ScriptAction5(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // Cleared first so that an early return leaves no script from an earlier run.
        script = null;
        ObjectIdentity2 info = SchemaNodeInfoFactory.buildNodeInfo(frame);
        if (info == null || info.connection == null || info.profile == null) {
            return;
        }
        StringBuilder quoteStart = new StringBuilder();
        StringBuilder quoteEnd = new StringBuilder();
        boolean qualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
        DbVendorSettings.appendQuoteIdentifier(info.profile, quoteStart, quoteEnd);
        script = ScriptUtils.generateScript(null, info, quoteStart, quoteEnd, qualify,
                info.profile.getStatementSeparator(), "Defaults", true);
    }
}
