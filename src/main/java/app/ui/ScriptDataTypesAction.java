/*
 * Builds a data-types script for the current context and keeps it in scriptText for callers and
 * subclasses to read. It takes the statement separator, identifier quoting and qualification
 * support from the connection profile and passes them to ScriptUtils.generateScript.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDataTypesAction extends AppAction {
    protected String scriptText;
    
    public ScriptDataTypesAction(final String s) {
        super(s);
        this.scriptText = null;
    }
    
    @Override
    public void performAction(final WorkspaceFrame cp, final ActionEvent actionEvent) {
        final ObjectIdentity2 buildInfo = DataTypeNodeInfoFactory.buildInfo(cp);
        final Properties properties = ProductSettings.getInstance2().getProperties();
        // With no context, connection or profile, scriptText stays null.
        this.scriptText = null;
        if (buildInfo == null) {
            return;
        }
        // scriptText is set only when the context has both a connection and a profile.
        if (buildInfo.connection != null && buildInfo.profile != null) {
            final String statementSeparator = buildInfo.profile.getStatementSeparator();
            final String property = properties.getProperty("scripts.spaceindent", "4");
            String string = "\n\t";
            int int1 = 4;
            try {
                int1 = Integer.parseInt(property);
                string = "\n" + ProductSettings.repeatChar(' ', int1);
            }
            catch (Exception ex) {}
            final StringBuilder sb = new StringBuilder();
            final StringBuilder sb2 = new StringBuilder();
            final boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(buildInfo.profile);
            // appendQuoteIdentifier fills the two builders from the profile, and both go to the
            // generator with the qualification flag.
            DbVendorSettings.appendQuoteIdentifier(buildInfo.profile, sb, sb2);
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(ScriptUtils.generateScript(null, buildInfo, sb, sb2, qualifyObjectSupported, statementSeparator, "Data Types", true));
            // The action ends once scriptText is stored; showing the script is left to whoever
            // reads the field.
            this.scriptText = sb3.toString();
            return;
        }
    }
}
