/*
 * Generates the array-types script for the schema node selected in the workspace and leaves it in
 * scriptText for the caller to read once performAction returns. It resolves the node's identity,
 * takes the statement separator from its connection profile and the quoting prefix and suffix from
 * vendor settings, and passes them to ScriptUtils.generateScript.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ArrayTypesScriptAction extends AppAction {
    /**
     * Null until a performAction run reaches its end; each run resets it first.
     */
    protected String scriptText = null;

    public ArrayTypesScriptAction(final String name) {
        super( name );
    }

    /**
     * Builds the array types script into scriptText, and an early return leaves scriptText null.
     */
    @Override
    public void performAction( final WorkspaceFrame cp, final ActionEvent ev ) {
        // Cleared first so an early return never leaves the previous node's script behind.
        this.scriptText = null;
        ObjectIdentity2 id = SchemaNodeDescriber.describeNode(cp);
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

        // A non-numeric indent setting keeps the defaults of 4 and a tab; "2" gives a newline
        // followed by two spaces.
        int spaceCount = 4;
        try {
            spaceCount = Integer.parseInt(spaceIndentStr);
            lineSeparator = "\n" + ProductSettings.repeatChar(' ', spaceCount);
        }
        catch (Exception ex1) {
        }

        StringBuilder prefixQualifier = new StringBuilder();
        StringBuilder suffixQualifier = new StringBuilder();
        boolean prefixObjectName = DbVendorSettings.isQualifyObjectSupported(id.profile);

        // Determine whether object names are to be qualified and autoquoted.
        DbVendorSettings.appendQuoteIdentifier(id.profile, prefixQualifier, suffixQualifier);

        StringBuilder script = new StringBuilder();

        // Gather the array type script.
        script.append(ScriptUtils.generateScript(
            null, id, prefixQualifier, suffixQualifier, prefixObjectName, statementSeparator, "Array Types"));

        // Save off the script.
        this.scriptText = script.toString();
    }
}
