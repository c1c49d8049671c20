/*
 * Reads the columns of the table selected in the tree and stores an INSERT INTO script for it in
 * generatedScript. The node must supply a connection and a profile. The profile also provides the
 * statement separator, the identifier quotes and whether names are qualified, while
 * scripts.spaceindent sets the indent.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateInsertScriptAction extends AppAction  {
    /**
     * Null unless a run gets past all the checks.
     */
    protected String generatedScript = null;
    public GenerateInsertScriptAction(String s) {
        super(s);
    }

    @Override
    public void performAction(WorkspaceFrame baseframe, ActionEvent actionevent) {
        // Cleared before the node checks, so a missing node, connection, profile or table leaves
        // it null rather than the previous table's script.
        generatedScript = null;
        ObjectIdentity2 objectIdentity2 = TableNodeInfoFactory.buildObjectInfo(baseframe);
        // A null node skips the whole block and ends the run with generatedScript still null.
        if(objectIdentity2 != null) {
            if(objectIdentity2.connection == null)
                return;
            if(objectIdentity2.profile == null)
                return;
            Properties properties = ProductSettings.getInstance2().getProperties();
            String commandSeperator = objectIdentity2.profile.getStatementSeparator();

            // A value that is not a number keeps the tab indent. Example: "2" gives a newline
            // followed by two spaces.
            String s = properties.getProperty("scripts.spaceindent", "4");
            String spaceLine = "\n\t";
            int i = 4;
            try {
                i = Integer.parseInt(s);
                spaceLine = "\n" + ProductSettings.repeatChar(' ', i);
            }
            catch(Exception ex) { }
            StringBuilder suffix = new StringBuilder();
            StringBuilder closingQuote = new StringBuilder();
            boolean seper = DbVendorSettings.isQualifyObjectSupported(objectIdentity2.profile);
            DbVendorSettings.appendQuoteIdentifier(objectIdentity2.profile, suffix, closingQuote);
            // The table name comes from the node's objectName, and the three boolean flags are
            // fixed for this action.
            TableInfo2 tableinfo = ColumnReader.readColumnsChecked(objectIdentity2.profile, objectIdentity2.connection, objectIdentity2._database, objectIdentity2._schema, objectIdentity2.objectName, false, true, true);
            // No script is produced when the columns cannot be read.
            if(tableinfo == null)
                return;
            String theScript = SqlStatements.insertInto(objectIdentity2.profile, tableinfo, spaceLine, suffix.toString(), closingQuote.toString(), seper);
            // The script is wrapped as newline, script, newline, separator, newline.
            generatedScript = "\n" + theScript + "\n" + commandSeperator +
                              "\n";
        }
    }
}
