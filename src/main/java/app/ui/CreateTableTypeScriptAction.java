/*
 * Builds the SQL script for a collection (table) type selected in the schema tree and leaves it in
 * the protected script field, so code extending this action can read it after performAction
 * returns. Node context comes from TreeNodeInfoFactory, and formatting options come from
 * ProductSettings and OptionSettings. Quoting rules come from DbVendorSettings and the type
 * definition from CollectionTypeQuery. The script joins an optional drop block, the create block
 * and optional permission statements, each followed by the profile's statement separator.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateTableTypeScriptAction extends AppAction {

    /**
     * Holds only the result of the latest run; code reading it must call performAction first.
     */
    protected String script = null;

    public CreateTableTypeScriptAction(String actionName) {
        super(actionName);
    }

    /**
     * Builds a script for the selected collection type and stores it in the script field. The
     * field stays null when there is no usable context or the type is not found.
     */
    @Override
    public void performAction(WorkspaceFrame contentPanel, ActionEvent actionEvent) {
        // Only dropTypeSql receives this flag, as its last argument; it has no effect unless
        // scripts.dropncreate is also on.
        boolean dropExisting = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Cleared first so a script from an earlier run is never left behind.
        script = null;

        ObjectIdentity2 nodeInfo = TreeNodeInfoFactory.create(contentPanel);
        if (nodeInfo == null) {
            return;
        }

        if (nodeInfo.connection == null || nodeInfo.profile == null) {
            return;
        }

        Properties props = ProductSettings.getInstance2().readProperties();
        String delimiter = nodeInfo.profile.getStatementSeparator();
        String indentSpaces = props.getProperty("scripts.spaceindent", "4");
        // The default indent is newline plus tab. A value for scripts.spaceindent that parses
        // replaces it. For example, "2" gives "\n" followed by two spaces. A value that does not
        // parse keeps the tab.
        String indentPrefix = "\n\t";

        int indentCount = 4;
        try {
            indentCount = Integer.parseInt(indentSpaces);
            indentPrefix = "\n" + ProductSettings.repeatChar(' ', indentCount);
        } catch (Exception ex) {
            // Keep default
        }

        StringBuilder qualifierPrefix = new StringBuilder();
        StringBuilder qualifierSuffix = new StringBuilder();
        // The same qualifier flag and quote pair reach every builder below. appendQuoteIdentifier
        // writes the opening and closing quote into the two StringBuilders, which are then passed
        // as strings.
        boolean includeQualifier = DbVendorSettings.isQualifyObjectSupported(nodeInfo.profile);
        DbVendorSettings.appendQuoteIdentifier(nodeInfo.profile, qualifierPrefix, qualifierSuffix);

        // The lookup is by database, schema and object name from the tree node; a null result
        // skips all building below.
        UserDefinedType typeInfo = CollectionTypeQuery.findCollectionType(
                nodeInfo.profile, nodeInfo.connection, nodeInfo._database, nodeInfo._schema, nodeInfo.objectName);

        if (typeInfo != null) {
            // This local shadows the field. The field is assigned only once the whole script is
            // built.
            String script = lineSeparator;

            // The optional drop comes before the create, and each is followed by the statement
            // separator.
            if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
                script += SqlTypeScripts.dropTypeSql(
                        nodeInfo.profile, typeInfo, indentPrefix,
                        qualifierPrefix.toString(), qualifierSuffix.toString(),
                        includeQualifier, dropExisting);
                script += lineSeparator + delimiter + lineSeparator;
            }

            script += SqlTypeScripts.createTypeSql(
                    nodeInfo.profile, typeInfo, indentPrefix,
                    qualifierPrefix.toString(), qualifierSuffix.toString(),
                    includeQualifier);
            // For example, with separator ";" the create block is followed by lineSeparator, ";"
            // and lineSeparator, the same tail the drop block gets.
            script += lineSeparator + delimiter + lineSeparator;

            // Permissions are appended last, after the create statement.
            if (OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {
                // Unlike the builders above, generateScript receives the StringBuilders
                // themselves, the separator, and the fixed label "Table Types".
                script += ScriptUtils.generateScript(
                        null, nodeInfo, qualifierPrefix, qualifierSuffix,
                        includeQualifier, delimiter, "Table Types");
            }

            this.script = script;
        }
    }
}
