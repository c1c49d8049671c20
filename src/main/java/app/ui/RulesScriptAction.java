/*
 * Generates the rules script for the rule node selected in the workspace and keeps it in
 * scriptText for the caller. It resolves the node's identity, takes the statement separator from
 * its profile and the quoting prefix and suffix from vendor settings, and calls
 * ScriptUtils.generateScript with the "Rules" label and a trailing true flag.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class RulesScriptAction extends AppAction {
    protected String scriptText = null;

    public RulesScriptAction(final String name) {
        super( name );
    }

    /**
     * Builds the rules script into scriptText, and early returns leave it null.
     */
    @Override
    public void performAction( final WorkspaceFrame cp, final ActionEvent ev ) {
        this.scriptText = null;
        ObjectIdentity2 id = RuleNodeInfoFactory.createRuleNodeInfo(cp);
        ProductSettings settings = ProductSettings.getInstance2();
        Properties _props = settings.readProperties();
        if(id==null) {
            return;
        }

        if(id.connection==null  || id.profile==null) {
            return;
        }

        String statementSeparator = id.profile.getStatementSeparator();

        String spaceIndentStr = _props.getProperty("scripts.spaceindent", "4");
        String lineSeparator = "\n\t";

        // A non-numeric indent option keeps the defaults of 4 and a tab; "3" gives a newline
        // followed by three spaces.
        int spaceCount = 4;
        try {
            spaceCount = Integer.parseInt(spaceIndentStr);
            lineSeparator = "\n" + ProductSettings.repeatChar(' ', spaceCount);
        }
        catch (Exception ex1) {
        }

        StringBuilder prefixQualifier = new StringBuilder();
        StringBuilder suffixQualifier = new StringBuilder();
        // Whether names are prefixed with their qualifier depends on the vendor's support for
        // qualification.
        boolean prefixObjectName = DbVendorSettings.isQualifyObjectSupported(id.profile);

        // Determine whether object names are to be qualified and autoquoted.
        DbVendorSettings.appendQuoteIdentifier(id.profile, prefixQualifier, suffixQualifier);

        StringBuilder script = new StringBuilder();

        // Gather the rule script.
        script.append(ScriptUtils.generateScript(
            null, id, prefixQualifier, suffixQualifier, prefixObjectName, statementSeparator, "Rules", true));

        // Save off the script.
        this.scriptText = script.toString();
    }
}
