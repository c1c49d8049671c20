/*
 * Builds a create script for the selected database into script, optionally preceded by a drop and
 * followed by permissions. After resolving the database node and its connection and profile, it
 * derives the indent, separator and quoting rules and loads the database through
 * DatabaseInfoQuery. It then joins up to three parts according to scripts.dropncreate and
 * scripts.createincludesperms. The drop and create parts each end with the separator placed
 * between lineSeparator values.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateDatabaseCreateScriptAction extends AppAction
{
    protected String script = null;

    public GenerateDatabaseCreateScriptAction(String propKey)
    {
        super(propKey);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // Only the optional drop part uses this flag, but it is read up front even when that part
        // is skipped.
        boolean _ifExists = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Cleared first so that every early return below leaves no script from a previous run.
        script = null;

        // get db info from currently selected pt branch
        ObjectIdentity2 dbInfo = DatabaseInfoFactory.createDatabaseInfo(frame);
        if (dbInfo == null)
            return;

        // verify that we have enough information to perform 
        // various tasks
        if (dbInfo.connection == null || dbInfo.profile == null)
            return;

        Properties props = ProductSettings.getInstance2().getProperties();
        String stmtSep = dbInfo.profile.getStatementSeparator();
        String indent = props.getProperty("scripts.spaceindent", "4");
        int iIndentSpace = 4;
        String tab = "\n\t";
        try 
        {
            // A non-numeric indent makes parseInt throw and keeps the "\n\t" default. For example,
            // "2" gives a newline followed by two spaces.
            iIndentSpace = Integer.parseInt(indent);
            // tab is passed only to createDatabaseScript; the drop part and the framing use
            // stmtSep and lineSeparator instead.
            tab = "\n" + ProductSettings.repeatChar(' ', iIndentSpace);
        } 
        catch (Exception ex) 
        {
        }

        StringBuilder qualifier = new StringBuilder();
        StringBuilder schemaId = new StringBuilder();
        boolean useQualify = DbVendorSettings.isQualifyObjectSupported(dbInfo.profile);
        DbVendorSettings.appendQuoteIdentifier(dbInfo.profile, qualifier, schemaId);

        // get dbinfo
        DatabaseInfo dbInfo2 = DatabaseInfoQuery.getDatabase(dbInfo.profile, 
            dbInfo.connection, dbInfo._database);
        if (dbInfo2 == null)
            return;

        // This local shadows the field. Only the assignment at the end publishes it, so any return
        // before that leaves the field null.
        String script = lineSeparator;

        if (OptionSettings.getPropertyBool("scripts.dropncreate", false))
        {
            // generate drop script
            script += DatabaseScriptBuilder.dropDatabaseScript(dbInfo.profile, dbInfo2,
                stmtSep, 
                qualifier.toString(), schemaId.toString(), 
                useQualify, _ifExists);

            // The separator ends the drop part before the create part is appended.
            script += lineSeparator + stmtSep + lineSeparator;
        }

        // generate create script
        script += DatabaseScriptBuilder.createDatabaseScript(dbInfo.profile, 
            dbInfo2,
            tab,
            qualifier.toString(), schemaId.toString(), 
            useQualify);
        // With both options off, the result is lineSeparator, the create statement, lineSeparator,
        // stmtSep, then lineSeparator.
        script += lineSeparator + stmtSep + lineSeparator;

        // Permission statements are appended only when this option is on, after the create
        // statement and its separator.
        if (OptionSettings.getPropertyBool("scripts.createincludesperms", false))
        {
            // The quote builders are passed as builders, and the permissions are generated for the
            // "Databases" category; this method adds no separator after them.
            script += ScriptUtils.generateScript(null, dbInfo, 
                qualifier, schemaId, useQualify, stmtSep, "Databases");
        }

        this.script = script;
    }
}
