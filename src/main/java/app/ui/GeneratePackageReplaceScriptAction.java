/*
 * Builds a create-or-replace script for the selected package and stores it in script. Connection
 * info comes from the selection, and settings come from ProductSettings. The profile supplies the
 * statement separator, quoting and qualification. PackageQueries fetches the package and
 * PackageSqlWriter renders it, then the result is wrapped with the separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GeneratePackageReplaceScriptAction extends AppAction
{
    protected String script = null;

    public GeneratePackageReplaceScriptAction(String actionName)
    {
        super(actionName);
    }

    @Override
    public void performAction(WorkspaceFrame ec, ActionEvent evt)
    {
        // Cleared first, so any early return below leaves script null.
        script = null;

        ObjectIdentity2 info = ConnectionInfoFactory.infoFromSelection(ec);
        
        if (info == null) return;

        // validate database info
        if (info.connection == null || info.profile == null) return;

        // Settings are read through getProperties here, unlike the actions that call
        // readProperties.
        Properties prefs = ProductSettings.getInstance2().getProperties();
        // serverName holds the profile's statement separator, which is appended after the script
        // below.
        String serverName = info.profile.getStatementSeparator();

        // spaceIndent first holds the raw setting and is then overwritten with the indent string,
        // so both outcomes of the try block must assign it.
        String spaceIndent = prefs.getProperty("scripts.spaceindent", "4");
        int spaceIndentLength = 4;

        // For example "2" gives a newline plus two spaces. A value that is not a number falls back
        // to a newline plus tab.
        try
        {
            spaceIndentLength = Integer.parseInt(spaceIndent);
            spaceIndent = "\n" + ProductSettings.repeatChar(' ', spaceIndentLength);
        }
        catch(Exception e)
        {
            // Without this reset a value such as "abc" would stay in spaceIndent and reach the
            // writer as the indent text.
            spaceIndent = "\n\t";
        }

        StringBuilder sbQuoteFrom = new StringBuilder();
        StringBuilder sbQuoteTo = new StringBuilder();
        boolean fSupportsDbQualifier = DbVendorSettings.isQualifyObjectSupported(info.profile);

        DbVendorSettings.appendQuoteIdentifier(info.profile, sbQuoteFrom, sbQuoteTo);

        //
        // look up the package details
        //

        DbPackage dbPackage = PackageQueries.findPackage(info.profile, info.connection, info._database,
                                                              info._schema, info.objectName);

        // If no package is found, script stays null.
        if (dbPackage == null) return;

        // This local script hides the field; the field is assigned through this below.
        String script = PackageSqlWriter.createOrReplacePackage(info.profile, dbPackage, spaceIndent, 
                sbQuoteFrom.toString(), sbQuoteTo.toString(), fSupportsDbQualifier);

        // Wraps the script in newlines and appends the profile definition on its own line.
        this.script = "\n" + script + "\n" + serverName + "\n";        
    }
}
