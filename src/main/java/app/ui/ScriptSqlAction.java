/*
 * Builds the SQL script that creates the tablespace chosen in the workspace and stores it in
 * scriptText. performAction resolves the target object, reads the indent setting, gets the
 * identifier quote strings, looks up the tablespace (Oracle by type, others by name) and loads its
 * containers before generating the statement. scriptText is reset to null first and stays null on
 * any early return.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptSqlAction extends AppAction
{
    /**
     * Null until performAction finishes; afterwards holds the newline-wrapped statement followed
     * by the profile's statement separator.
     */
    protected String scriptText = null;

    public ScriptSqlAction(String code)
    {
        super(code);
    }

    @Override
    public void performAction(WorkspaceFrame view, ActionEvent event)
    {
        // Cleared up front so that a run which returns early leaves no script from an earlier
        // call.
        this.scriptText = null;

        ObjectIdentity2 o = TablespaceTargetFactory.createTarget(view);

        // Both the connection and the profile are needed by every lookup below, so the action does
        // nothing without them.
        if (o == null)
            return;
        else if (o.connection == null || o.profile == null)
            return;

        // read the user's preferred formatting parameters
        Properties props = ProductSettings.getInstance2().readProperties();

        String separator = o.profile.getStatementSeparator();

        // customize the script's formatting based on the user's settings
        String prop = props.getProperty("scripts.spaceindent", "4");
        // Used only when the setting is not a valid integer; the default "4" parses to a newline
        // plus four spaces.
        String spaceIndent = "\n\t";
        int indentSize = 4;
        
        try {
            int i = Integer.parseInt(prop);
            spaceIndent = "\n" + ProductSettings.repeatChar(' ', i);
        }
        catch(Exception e) {
            // keep default
        }

        // check for quoted identifiers
        StringBuilder ss = new StringBuilder();
        StringBuilder se = new StringBuilder();
        boolean hasQualification =
            DbVendorSettings.isQualifyObjectSupported(o.profile);

        DbVendorSettings.appendQuoteIdentifier(o.profile, ss, se);

        TablespaceInfo tspc = null;

        // The Oracle lookup fills a probe object whose tableSpaceType is set to the selected name;
        // other vendors look the tablespace up by name directly.
        if (o.profile.isOracle())
        {
            tspc = new TablespaceInfo();
            tspc.tableSpaceType = o.objectName;
            tspc = TablespaceQuery.findTablespace(o.profile, o.connection, tspc);
        }
        else
        {
            tspc = TablespaceQuery.getTablespace(o.profile, o.connection, o.objectName);
        }

        // No matching tablespace means no script, and scriptText stays null.
        if (tspc == null)
            return;
        // populate the container list

        tspc = TablespaceQuery.loadContainers(o.profile, o.connection, tspc);

        // create the SQL and terminate it correctly
        String sql =
            TablespaceSqlBuilder.createTablespace(
                o.profile, tspc, spaceIndent, ss.toString(), se.toString(), hasQualification);

        // With a separator of ";" the result is "\n<sql>\n;\n".
        scriptText = "\n" + sql + "\n" + separator + "\n";
    }
}
