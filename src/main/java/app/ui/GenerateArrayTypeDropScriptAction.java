/*
 * Builds a drop script for the array type behind the selected schema node and stores it in
 * scriptText. The node is described as a connection, profile, database, schema and object name,
 * and the array type is found from those values. The indent setting, quote characters, qualifying
 * support and conditional-drop option all go to VarrayTypeSqlBuilder.dropTypeSql. The returned
 * text is then framed with the statement separator.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateArrayTypeDropScriptAction extends AppAction {
    /**
     * Result of the last run, or null when the run stopped early.
     */
    protected String scriptText;

    public GenerateArrayTypeDropScriptAction(String actionCommand) {
        super(actionCommand);
        scriptText = null;
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        // The option defaults to false and is passed as the last argument to dropTypeSql.
        boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Cleared first so that every early return below leaves scriptText null rather than
        // holding a previous run's script.
        scriptText = null;
        // Null means the selection could not be described, and the run ends.
        ObjectIdentity2 objectIdentity = SchemaNodeDescriber.describeNode(workspaceFrame);
        if (objectIdentity == null) {
            return;
        }
        // The type lookup needs both the open connection and the profile.
        if (objectIdentity.connection == null || objectIdentity.profile == null) {
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        String statementSeparator = objectIdentity.profile.getStatementSeparator();
        // A missing setting means a 4-space indent. Text that does not parse keeps the "\n\t"
        // separator.
        String indentSetting = properties.getProperty("scripts.spaceindent", "4");
        String indent = "\n\t";
        // The parse overwrites this value; if the parse fails, indent is not rebuilt.
        int i = 4;
        try {
            i = Integer.parseInt(indentSetting);
            StringBuilder stringbuilder = new StringBuilder();
            String newline = "\n";
            // For example, "2" gives a newline followed by two spaces.
            String spaces = ProductSettings.repeatChar(' ', i);
            stringbuilder.append(newline);
            stringbuilder.append(spaces);
            indent = stringbuilder.toString();
        } catch (Exception exception) {
        }
        StringBuilder openQuote = new StringBuilder();
        StringBuilder closeQuote = new StringBuilder();
        // Whether names may be qualified with their owner; passed straight through to dropTypeSql.
        boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(objectIdentity.profile);
        // Fills the two builders, which go to dropTypeSql as strings.
        DbVendorSettings.appendQuoteIdentifier(objectIdentity.profile, openQuote, closeQuote);
        // The lookup uses the database, schema and object name of the described node.
        ArrayTypeInfo arraytypeinfo = OracleArrayTypeQuery.findArrayType(objectIdentity.profile, objectIdentity.connection, objectIdentity._database, objectIdentity._schema, objectIdentity.objectName);
        // No array type found means no script, and scriptText stays null.
        if (arraytypeinfo == null) {
            return;
        }
        // The indent built above is passed in here, so the spaceindent setting shapes the drop
        // text.
        String dropScript = VarrayTypeSqlBuilder.dropTypeSql(objectIdentity.profile, arraytypeinfo, indent, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported, conditionalDrop);
        StringBuilder script = new StringBuilder();
        // The script is framed by newlines and ends with the profile's statement separator on its
        // own line.
        script.append("\n").append(dropScript).append("\n").append(statementSeparator).append("\n");
        scriptText = script.toString();
    }
}
