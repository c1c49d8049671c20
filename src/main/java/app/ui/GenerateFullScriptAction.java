/*
 * Builds the SqlStatements.delete text for the object selected in the workspace and stores it in
 * script. It resolves the object, reads the indent setting and the profile's quoting and schema
 * rules, reads the table's columns, then formats the statement. Any missing piece ends the action
 * early.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateFullScriptAction extends AppAction {
    protected String script = null;

    public GenerateFullScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent ae) {
        // Cleared first so that every early return leaves script null rather than the previous
        // run's text.
        this.script = null;
        ObjectIdentity2 io = TableNodeInfoFactory.buildObjectInfo(wf);
        if(io == null) {
            return;
        }
        if(io.connection == null || io.profile == null) {
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        String stmtSeparator = io.profile.getStatementSeparator();
        String strIndentSize = properties.getProperty("scripts.spaceindent", "4");
        int indentSize = 4;
        String indentStr = "\n\t";
        // With a setting of "2" the indent becomes a newline plus two spaces; a non-numeric value
        // such as "x" throws, the exception is dropped, and the tab indent is kept.
        try {
            indentSize = Integer.parseInt(strIndentSize);
            indentStr = '\n' + ProductSettings.repeatChar(' ', indentSize);
        }
        catch(Exception ex) {}
        StringBuilder qualifierStart = new StringBuilder();
        StringBuilder qualifierEnd = new StringBuilder();
        boolean useSchema = DbVendorSettings.isQualifyObjectSupported(io.profile);
        DbVendorSettings.appendQuoteIdentifier(io.profile, qualifierStart, qualifierEnd);
        String qualifierStartStr = qualifierStart.toString();
        String qualifierEndStr = qualifierEnd.toString();
        TableInfo2 tableInfo = ColumnReader.readColumnsChecked(io.profile, io.connection, io._database, io._schema, io.objectName, false, true, true);
        if(tableInfo == null) {
            return;
        }
        String script = SqlStatements.delete(io.profile, tableInfo, indentStr, qualifierStartStr, qualifierEndStr, useSchema);
        // The result is framed by newlines with the separator on its own line; with separator ";"
        // the text is newline, statement, newline, ";", newline.
        this.script = '\n' + script + '\n' + stmtSeparator + '\n';
    }
}
