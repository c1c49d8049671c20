/*
 * Builds a SQL script that renames the log file of the object selected in the workspace and stores
 * it in script. performAction gathers the node info, reads the indent setting, the profile's
 * statement separator and its quote characters, looks up the log file, then has RedoLogSqlBuilder
 * produce the rename statement.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a rename script for the log file of the object in context. script stays null when the
 * context, profile, connection or file lookup is missing.
 */
public class RedoLogRenameScriptAction extends AppAction
{

    public RedoLogRenameScriptAction(String name)
    {
        super(name);
        script = null;
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent)
    {
        // Reset first, so an early return never leaves the previous run's script behind.
        script = null;
        ObjectIdentity2 objectidentity = NodeInfoBuilder.createInfo(workspaceframe);
        if(objectidentity == null)
            return;
        if(objectidentity.connection == null || objectidentity.profile == null)
            return;
        Properties properties = ProductSettings.getInstance2().readProperties();
        String statementSeparator = objectidentity.profile.getStatementSeparator();
        // The default "4" gives a newline followed by four spaces as the indent.
        String indentSetting = properties.getProperty("scripts.spaceindent", "4");
        // Falls back to a tab indent when the configured width is not a number
        String indent = "\n\t";
        int i = 4;
        try
        {
            i = Integer.parseInt(indentSetting);
            indent = "\n" + ProductSettings.repeatChar(' ', i);
        }
        catch(Exception exception) { }
        StringBuilder openQuote = new StringBuilder();
        StringBuilder closeQuote = new StringBuilder();
        boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(objectidentity.profile);
        // The two builders are passed in here, and their text is later handed to renameFileSql as
        // the opening and closing identifier quotes.
        DbVendorSettings.appendQuoteIdentifier(objectidentity.profile, openQuote, closeQuote);
        SqlFragment sqlfragment = RedoLogQueries.findLogFile(objectidentity.profile, objectidentity.connection, objectidentity._schema, objectidentity.objectName);
        // When no log file is found, script stays null.
        if(sqlfragment == null)
            return;
        String renameScript = RedoLogSqlBuilder.renameFileSql(objectidentity.profile, sqlfragment, null, indent, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported);
        // For example, with separator ";" the script reads "\n", the SQL, then "\n;\n".
        script = "\n" + renameScript + "\n" + statementSeparator + "\n";
    }

    /**
     * Result of the last performAction; it is null before any run and after a run that stopped
     * early.
     */
    protected String script;
}
