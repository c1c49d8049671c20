/*
 * Builds a create-or-replace script for the object type selected in the workspace and leaves it in
 * the script field, for the caller to read after performAction returns. The context supplies the
 * profile, the connection and the object path. The type is then looked up through
 * TypeCatalogQueries and turned into SQL by TypeScriptGenerator, with quoting and qualification
 * taken from the profile's vendor settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class TypeCreateOrReplaceScriptAction extends AppAction
{
    public TypeCreateOrReplaceScriptAction(String name)
    {
        super(name);
    }

    /**
     * Holds only the result of the latest run; each call to performAction overwrites it.
     */
    protected String script = null;

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // Reset first, so every early return below leaves script null, meaning nothing was
        // generated.
        this.script = null;

        ObjectIdentity2 ci = ContextInfoFactory.createFromContext(frame);

        if (ci == null)
            return;

        if (ci.connection == null || ci.profile == null)
            return;

        Properties props = ProductSettings.getInstance2().readProperties();
        String stmtSep = ci.profile.getStatementSeparator();

        // Indent width from the settings, default 4. A non-numeric value keeps the tab indent and
        // n stays 4.
        String indentSpaces = props.getProperty("scripts.spaceindent", "4");
        String nl = "\n\t";

        int n = 4;

        try
        {
            n = Integer.parseInt(indentSpaces);
            nl = "\n" + ProductSettings.repeatChar(' ', n);
        }
        catch (Exception ignored)
        {
        }

        // The profile's identifier quote characters are written into these two builders.
        StringBuilder quoteStart = new StringBuilder();
        StringBuilder quoteEnd = new StringBuilder();
        // The vendor settings decide whether the generated names carry a qualifier.
        boolean useQualifiers = DbVendorSettings.isQualifyObjectSupported(ci.profile);
        DbVendorSettings.appendQuoteIdentifier(ci.profile, quoteStart, quoteEnd);

        // If the type isn't found, the action ends with script still null.
        TypeObject to = TypeCatalogQueries.findType(ci.profile, ci.connection, ci._database, ci._schema, ci.objectName);

        if (to == null)
            return;

        // With the separator ";" the stored text is a newline, the type script, a newline, ";" and
        // a final newline.
        String part1 = TypeScriptGenerator.buildCreateOrReplaceTypeScript(ci.profile, to, stmtSep, quoteStart.toString(), quoteEnd.toString(),
                                                                          useQualifiers);

        // assemble the script followed by the statement separator
        script = "\n" + part1 + "\n" + stmtSep + "\n";
    }
}
