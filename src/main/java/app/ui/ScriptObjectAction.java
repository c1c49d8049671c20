/*
 * Builds the SQL text for one materialized view picked in the workspace and keeps it in
 * generatedScript. performAction resets that field, resolves the node's connection, profile and
 * names, reads the indent and quoting settings, and looks up the view's catalog details. A missing
 * piece at any step returns with the field still null. The result is an optional drop script
 * followed by the create script, each closed by the profile's statement separator.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptObjectAction
extends AppAction {
    protected String generatedScript = null;

    public ScriptObjectAction(String string) {
        super(string);
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Cleared first, so each early return below leaves null instead of the previous script.
        this.generatedScript = null;
        ObjectIdentity2 objectIdentity = MatViewNodeInfoFactory.createNodeInfo(workspaceFrame);
        if (objectIdentity == null) {
            return;
        }
        if (objectIdentity.connection == null || objectIdentity.profile == null) {
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        String statementSeparator = objectIdentity.profile.getStatementSeparator();
        String indentSetting = properties.getProperty("scripts.spaceindent", "4");
        // Example: a setting of "2" gives a newline followed by two spaces as the indent.
        String indent = "\n\t";
        int n = 4;
        try {
            n = Integer.parseInt(indentSetting);
            indent = "\n" + ProductSettings.repeatChar(' ', n);
        }
        catch (Exception exception) {
            // a non-numeric indent setting keeps the tab indent
        }
        StringBuilder openQuote = new StringBuilder();
        StringBuilder closeQuote = new StringBuilder();
        // The quote builders start empty and appendQuoteIdentifier fills them for this profile;
        // both script builders receive them as strings.
        boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(objectIdentity.profile);
        DbVendorSettings.appendQuoteIdentifier(objectIdentity.profile, openQuote, closeQuote);
        MaterializedView materializedView = CatalogQuery.findTableInfo(objectIdentity.profile, objectIdentity.connection, objectIdentity._database, objectIdentity._schema, objectIdentity.objectName);
        if (materializedView == null) {
            return;
        }
        String script = lineSeparator;
        // With scripts.dropncreate on (default off) the drop script comes first, and only the drop
        // script takes the conditional-drop option.
        if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
            script = script + MaterializedViewScripts.dropScript(objectIdentity.profile, materializedView, indent, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported, conditionalDrop) + lineSeparator + statementSeparator + lineSeparator;
        }
        script = script + MaterializedViewScripts.createScript(objectIdentity.profile, materializedView, indent, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported);
        this.generatedScript = script + lineSeparator + statementSeparator + lineSeparator;
    }
}
