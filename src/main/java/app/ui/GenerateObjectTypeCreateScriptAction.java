/*
 * Builds a create script for the type found in the workspace context and stores it in script. The
 * run resolves the context and reads the indent, drop and permissions options from settings. It
 * takes quoting and qualification from the profile and fetches the type through
 * TypeCatalogQueries. TypeScriptGenerator then renders the optional drop and the create, and
 * ScriptUtils renders the optional permissions. Each drop or create statement is followed by a
 * line separator, the profile's statement separator and another line separator.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a create script for the type in context, optionally preceded by a drop and followed by
 * permissions. script stays null when any lookup fails.
 */
public class GenerateObjectTypeCreateScriptAction extends AppAction
{

    public GenerateObjectTypeCreateScriptAction(String name)
    {
        super(name);
        // Redundant with the later field declaration, but it makes the null start state explicit
        // before any run.
        script = null;
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent)
    {
        // Read once here and used only by the drop builder.
        boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Reset first, so an early return never leaves the previous run's script behind.
        script = null;
        // A null context or one without a connection or profile ends the run before settings are
        // read.
        ObjectIdentity2 objectidentity = ContextInfoFactory.createFromContext(workspaceframe);
        if(objectidentity == null)
            return;
        if(objectidentity.connection == null || objectidentity.profile == null)
            return;
        Properties properties = ProductSettings.getInstance2().readProperties();
        String statementSeparator = objectidentity.profile.getStatementSeparator();
        String indentSetting = properties.getProperty("scripts.spaceindent", "4");
        // Falls back to a tab indent when the configured width is not a number
        String indent = "\n\t";
        // i is only a holder for the parsed width; after this block only indent is used.
        int i = 4;
        try
        {
            i = Integer.parseInt(indentSetting);
            // For example, "4" gives a newline followed by four spaces.
            indent = "\n" + ProductSettings.repeatChar(' ', i);
        }
        catch(Exception exception) { }
        StringBuilder openQuote = new StringBuilder();
        StringBuilder closeQuote = new StringBuilder();
        boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(objectidentity.profile);
        DbVendorSettings.appendQuoteIdentifier(objectidentity.profile, openQuote, closeQuote);
        // Database, schema and object name come from the context; a type the query does not return
        // leaves script null.
        TypeObject schemaobject = TypeCatalogQueries.findType(objectidentity.profile, objectidentity.connection, objectidentity._database, objectidentity._schema, objectidentity.objectName);
        if(schemaobject == null)
            return;
        // The text starts with the inherited line separator, so the first statement begins on a
        // new line.
        String scriptText = GenerateObjectTypeCreateScriptAction.lineSeparator;
        // The drop comes before the create. Each part is followed by the profile's statement
        // separator on its own line.
        if(OptionSettings.getPropertyBool("scripts.dropncreate", false))
        {
            scriptText = scriptText + TypeScriptGenerator.buildDropTypeScript(objectidentity.profile, schemaobject, indent, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported, conditionalDrop);
            scriptText = scriptText + GenerateObjectTypeCreateScriptAction.lineSeparator + statementSeparator + GenerateObjectTypeCreateScriptAction.lineSeparator;
        }

        // The create builder receives the statement separator in the position where the drop
        // builder receives the indent.
        scriptText = scriptText + TypeScriptGenerator.buildCreateTypeScript(objectidentity.profile, schemaobject, statementSeparator, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported);
        scriptText = scriptText + GenerateObjectTypeCreateScriptAction.lineSeparator + statementSeparator + GenerateObjectTypeCreateScriptAction.lineSeparator;
        // Permissions are added only after the create, never after the drop alone.
        if(OptionSettings.getPropertyBool("scripts.createincludesperms", false))
            scriptText = scriptText + ScriptUtils.generateScript(null, objectidentity, openQuote, closeQuote, qualifyObjectSupported, statementSeparator, "Object Types");
        // Assigned only after every part is appended, so callers never see a partly built script.
        script = scriptText;
    }

    protected String script;
}
