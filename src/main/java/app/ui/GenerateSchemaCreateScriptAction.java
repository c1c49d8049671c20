/*
 * Builds a schema script for the database and schema selected in the workspace, storing it in
 * script. performAction resolves the connection info, derives the indent and identifier quotes,
 * and lists the schema's tables into a SchemaGroup. That group goes to SchemaScriptBuilder for an
 * optional DROP part and the CREATE part, after which permissions are optionally appended. The
 * three parts are chained by string concatenation in a fixed order.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a schema creation script into script, with an optional DROP part before it and a
 * permissions part after it. Subclasses read script after calling a().
 */
public class GenerateSchemaCreateScriptAction extends AppAction {

    /**
     * Null after an early return; otherwise it holds the joined DROP, CREATE and permission parts.
     */
    protected String script = null;

    public GenerateSchemaCreateScriptAction(String actionName) {
        super(actionName);
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        // The conditional-drop option only matters when scripts.dropncreate is on, since it is
        // passed only to dropSchemaSql.
        boolean propertyBool = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Cleared first so an early return leaves null, not the previous run's script.
        this.script = null;
        ObjectIdentity2 objectIdentity = ConnectionInfos.buildConnectionInfo(workspaceFrame);
        if (objectIdentity == null) {
            return;
        }
        if (objectIdentity.connection == null || objectIdentity.profile == null) {
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        String statementSeparator = objectIdentity.profile.getStatementSeparator();
        String property = properties.getProperty("scripts.spaceindent", "4");
        // "\n\t" is kept if the setting is not an integer. Otherwise, for example, "2" gives a
        // newline followed by two spaces.
        String indent = "\n\t";
        int indentSize = 4;
        try {
            indentSize = Integer.parseInt(property);
            indent = "\n" + ProductSettings.repeatChar(' ', indentSize);
        } catch (Exception e) {
        }
        StringBuilder quoteOpen = new StringBuilder();
        StringBuilder quoteClose = new StringBuilder();
        boolean isQualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(objectIdentity.profile);
        DbVendorSettings.appendQuoteIdentifier(objectIdentity.profile, quoteOpen, quoteClose);
        // The two boolean arguments are true and false, the same as in the schema drop action, so
        // both actions build from a group listed the same way.
        SchemaGroup listTables = SchemaTableLister.listTables(objectIdentity.profile, objectIdentity.connection, objectIdentity._database, objectIdentity._schema, true, false);
        if (listTables == null) {
            return;
        }
        // prefix starts as the line separator alone and gains the DROP part only when the option
        // is set.
        String prefix = GenerateSchemaCreateScriptAction.lineSeparator;
        // DROP statements come before CREATE. Each part ends with a line separator, the profile's
        // statement separator and another line separator.
        if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
            prefix = (prefix + SchemaScriptBuilder.dropSchemaSql(objectIdentity.profile, listTables, indent, quoteOpen.toString(), quoteClose.toString(), isQualifyObjectSupported, propertyBool)) + GenerateSchemaCreateScriptAction.lineSeparator + statementSeparator + GenerateSchemaCreateScriptAction.lineSeparator;
        }
        String result = (prefix + SchemaScriptBuilder.createSchemaSql(objectIdentity.profile, listTables, indent, quoteOpen.toString(), quoteClose.toString(), isQualifyObjectSupported)) + GenerateSchemaCreateScriptAction.lineSeparator + statementSeparator + GenerateSchemaCreateScriptAction.lineSeparator;
        // Unlike the other parts, the permission script gets no separator appended here.
        if (OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {
            // Permissions are appended last, after the CREATE statements.
            result = result + ScriptUtils.generateScript(null, objectIdentity, quoteOpen, quoteClose, isQualifyObjectSupported, statementSeparator, "Schemas");
        }
        this.script = result;
    }
}
