/*
 * Builds a script for the database object behind the selected schema node and leaves it in
 * generatedScript for callers to read after performAction returns. Settings decide the indent
 * width, whether a drop comes before the create, whether that drop is conditional and whether
 * permission statements follow. Quoting and name qualification come from the node's profile, and
 * the object itself is found through SqlObjectLister.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds the create script for the object at the current schema node and stores it in
 * generatedScript. It leaves generatedScript null when there is no node, connection, profile or
 * object.
 */
public class DefaultCreateScriptAction
extends AppAction {

    protected String generatedScript = null;

    public DefaultCreateScriptAction(String actionName) {
        super(actionName);
    }

    @Override
    public void performAction(WorkspaceFrame source, ActionEvent e) {
        // Read once up front; it only matters when scripts.dropncreate is on and a drop statement
        // is generated.
        boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Cleared before any early return, so a stale script from an earlier run is never left
        // behind.
        this.generatedScript = null;
        ObjectIdentity2 node = SchemaNodeInfoFactory.buildNodeInfo(source);
        if (node == null) {
            return;
        } else if (node.connection == null || node.profile == null) {
            return;
        }
        Properties settings = ProductSettings.getInstance2().readProperties();
        // The profile's statement separator is what ends each statement in the script.
        String terminator = node.profile.getStatementSeparator();
        String spaceIndent = settings.getProperty("scripts.spaceindent", "4");
        // Stays "\n\t" when scripts.spaceindent is not an integer. For example, "4" gives a
        // newline followed by four spaces.
        String indent = "\n\t";
        try {
            int ind = Integer.parseInt(spaceIndent);
            indent = "\n" + ProductSettings.repeatChar(' ', ind);
        }
        catch (Exception exc) {}
        StringBuilder begGlob = new StringBuilder();
        StringBuilder endGlob = new StringBuilder();
        // begGlob and endGlob are filled by appendQuoteIdentifier and then passed to every
        // generator, so the drop, create and permission scripts all quote names the same way.
        boolean supportsQualify = DbVendorSettings.isQualifyObjectSupported(node.profile);
        DbVendorSettings.appendQuoteIdentifier(node.profile, begGlob, endGlob);
        // The lookup uses the node's database, schema and parentName on the node's connection.
        DatabaseObject2 object = SqlObjectLister.findObject(node.profile, node.connection, node._database, node._schema, node.parentName);
        if (object == null) {
            return;
        }
        // The script starts with a line break. Each statement is followed by the terminator on its
        // own line, and the drop always comes before the create.
        String script = lineSeparator;
        if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
            script = script + DefaultScriptGenerator2.dropDefaultScript(node.profile, object, indent, begGlob.toString(), endGlob.toString(), supportsQualify, useConditionalDrop);
            script = script + lineSeparator + terminator + lineSeparator;
        }
        String createScript = DefaultScriptGenerator2.createDefaultScript(node.profile, object, indent, begGlob.toString(), endGlob.toString(), supportsQualify);
        script = script + createScript + lineSeparator + terminator + lineSeparator;
        if (OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {
            // Permission statements are appended after the create statement's terminator.
            String roleScript = ScriptUtils.generateScript(null, node, begGlob, endGlob, supportsQualify, terminator, "Defaults");
            script = script + roleScript;
        }
        this.generatedScript = script;
    }
}
