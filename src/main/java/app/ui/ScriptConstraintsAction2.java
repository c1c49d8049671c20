/*
 * Builds a constraint script for the current workspace selection and leaves the text in scriptText
 * for callers to read after performAction returns. The connection profile supplies the statement
 * separator, the qualifier support and the identifier quoting that are passed to the script
 * generator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptConstraintsAction2
extends AppAction {
    protected String scriptText = null;

    public ScriptConstraintsAction2(String key) {
        super(key);
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent connection) {
        // Cleared first, so a failed or skipped run never leaves the previous script behind.
        this.scriptText = null;
        ObjectIdentity2 rInfo = ConstraintInfoFactory.createConstraintInfo(context);
        ProductSettings props = ProductSettings.getInstance2();
        Properties settings = props.readProperties();
        // When the workspace yields no constraint info, nothing is scripted and scriptText stays
        // null.
        if (rInfo == null) {
            return;
        }
        // A script is built only when both a connection and a profile are present; otherwise
        // scriptText stays null.
        if (rInfo.connection != null && (rInfo.profile != null)) {
            String tabChar = "\n\t";
            int indentSpace = 4;
            String spaceChar = settings.getProperty("scripts.spaceindent", String.valueOf(indentSpace));
            try {
                indentSpace = Integer.parseInt(spaceChar);
                tabChar = "\n" + ProductSettings.repeatChar(' ', indentSpace);
            }
            catch (Exception exception) {
                // could not convert from a String to int
            }
            StringBuilder identQuoteChar = new StringBuilder();
            StringBuilder identCase = new StringBuilder();
            String statementSep = rInfo.profile.getStatementSeparator();
            boolean hasQualifier = DbVendorSettings.isQualifyObjectSupported(rInfo.profile);
            // Fills the two builders with the profile's identifier quote character and case
            // setting for the generator.
            DbVendorSettings.appendQuoteIdentifier(rInfo.profile, identQuoteChar, identCase);
            StringBuilder script = new StringBuilder();
            String scripted = ScriptUtils.generateScript(null, rInfo, identQuoteChar, identCase, hasQualifier, statementSep, "Constraints");
            script.append(scripted);
            this.scriptText = script.toString();
        }
    }
}
