/*
 * Builds a revoke script for the permissions on the selected database into script. It resolves the
 * database node and checks its connection and profile. It takes the statement separator and
 * quoting rules from the profile, then lets ScriptUtils.generateScript write the statements for
 * the "Databases" category with a trailing true argument.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateDatabasePermissionsRevokeScriptAction extends AppAction
{
    protected String script = null;

    public GenerateDatabasePermissionsRevokeScriptAction(String actionName)
    {
        super(actionName);
    }

    /**
     * The result is left in script. An early return leaves it null.
     */
    @Override
    public void performAction(WorkspaceFrame ec, ActionEvent evt)
    {
        script = null;
        ObjectIdentity2 info = DatabaseInfoFactory.createDatabaseInfo(ec);
        // Settings are read before the null checks, so they load even when the call returns at
        // once.
        Properties prefs = ProductSettings.getInstance2().getProperties();
        
        if (info == null) return;

        // validate database info
        if (info.connection == null || info.profile == null) return;

        // serverName holds the profile's statement separator, and generateScript receives it in
        // the separator position.
        String serverName = info.profile.getStatementSeparator();
        String sIndent = prefs.getProperty("scripts.spaceindent", "4");
        String spaceIndent = "\n\t";
        int spaceIndentLength = 4;

        try
        {
            spaceIndentLength = Integer.parseInt(sIndent);
            spaceIndent = "\n" + ProductSettings.repeatChar(' ', spaceIndentLength);
        }
        catch(Exception e)
        {}


        StringBuilder sb;
        StringBuilder sbQuoteFrom = new StringBuilder();
        StringBuilder sbQuoteTo = new StringBuilder();
        boolean fSupportsDbQualifier = DbVendorSettings.isQualifyObjectSupported(info.profile);

        // The profile's opening and closing identifier quotes are appended into these two
        // builders.
        DbVendorSettings.appendQuoteIdentifier(info.profile, sbQuoteFrom, sbQuoteTo);

        sb = new StringBuilder();

        // Generates the script for the "Databases" category with the profile definition as server
        // name.
        sb.append(ScriptUtils.generateScript(
            null, info, sbQuoteFrom, sbQuoteTo,
            fSupportsDbQualifier, serverName, "Databases", true));

        script = sb.toString();
    }
}
