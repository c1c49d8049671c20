/*
 * Action that builds an index script for the node that IndexNodeInfoBuilder describes and stores
 * it in the protected script field. It reads indent settings from the product properties and asks
 * DbVendorSettings for identifier quoting and qualification support. It then passes the node info,
 * quotes, separator and the "Indexes" kind to ScriptUtils.generateScript.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class IndexScriptAction extends AppAction {
    /**
     * Holds the output of the most recent performAction call; read it after that call returns.
     */
    protected String script = null;

    public IndexScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame editor, ActionEvent evt) {
        ObjectIdentity2 ioi = IndexNodeInfoBuilder.buildNodeInfo(editor);
        Properties props = ProductSettings.getInstance2().readProperties();

        // No node info, or one lacking a connection or profile, leaves script null.
        script = null;
        if (ioi == null) {
            return;
        }

        if ((ioi.connection == null) || (ioi.profile == null)) {
            return;
        }

        // The separator comes from the connection profile, so the same node yields different
        // statement endings per database profile.
        String stmtSeparator = ioi.profile.getStatementSeparator();

        // Setup script generation options.
        String useSpacesForIndent = props.getProperty("scripts.spaceindent",
                "4");
        String tabIndent = "\n\t";
        int numSpaces = 4;

        try {
            numSpaces = Integer.parseInt(useSpacesForIndent);
            tabIndent = "\n" + ProductSettings.repeatChar(' ', numSpaces);
        } catch (Exception e) {
            // Ignored.
        }

        StringBuilder openQ = new StringBuilder();
        StringBuilder closeQ = new StringBuilder();
        // openQ and closeQ start empty and are filled by appendQuoteIdentifier with the profile's
        // opening and closing identifier quote.
        boolean useQualifiedName = DbVendorSettings.isQualifyObjectSupported(ioi.profile);

        DbVendorSettings.appendQuoteIdentifier(ioi.profile, openQ, closeQ);

        // Generate script.
        StringBuilder scriptBuffer = new StringBuilder();

        scriptBuffer.append(ScriptUtils.generateScript(null, ioi, openQ,
                closeQ, useQualifiedName, stmtSeparator, "Indexes"));

        script = scriptBuffer.toString();

        return;
    }
}
