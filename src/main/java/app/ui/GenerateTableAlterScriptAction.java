/*
 * Builds an ALTER TABLE script for the table selected in the workspace and stores it in script.
 * performAction reads the conditional-drop option and resolves the selection. It derives the
 * indent from settings and the identifier quoting from the profile, and reads the table's column
 * metadata through the connection. It then passes the table with those settings to
 * SqlStatements.alterTable. script remains null when the selection, connection, profile or columns
 * are missing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateTableAlterScriptAction extends AppAction {

    /**
     * Last generated alter script, or null when the latest run ended early.
     */
    protected String script = null;

    public GenerateTableAlterScriptAction(String id) {
        super(id);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        final boolean useCondDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Reset first so an early return leaves no script from a previous run.
        script = null;
        ObjectIdentity2 selInfo = TableNodeInfoFactory.buildObjectInfo(frame);
        if (selInfo == null) return;
        if (selInfo.connection == null || selInfo.profile == null) return;

        Properties prefs = ProductSettings.getInstance().readProperties();
        String statDelimiter = selInfo.profile.getStatementSeparator();
        int spaceIndent = 4;
        // Default used when the indent setting is not a number: newline plus tab, not four spaces.
        String lineSep = "\n\t";
        try {
            String sIndent = prefs.getProperty("scripts.spaceindent", "4");
            spaceIndent = Integer.parseInt(sIndent);
            // With "scripts.spaceindent" = "2", lineSep is "\n" plus two spaces.
            lineSep = "\n" + ProductSettings.repeatChar(' ', spaceIndent);
        } catch (Exception ex) { /* keep the default indent */ }

        StringBuilder preId = new StringBuilder();
        StringBuilder postId = new StringBuilder();
        boolean bqualify = DbVendorSettings.isQualifyObjectSupported(selInfo.profile);
        // Fills preId and postId with the vendor's identifier quote characters.
        DbVendorSettings.appendQuoteIdentifier(selInfo.profile, preId, postId);

        // Columns are read for the selected object's database, schema and name. The three trailing
        // flags are false, true, true, the same as in the other table actions.
        TableInfo2 table = ColumnReader.readColumnsChecked(selInfo.profile, selInfo.connection,
                selInfo._database, selInfo._schema, selInfo.objectName, false, true, true);
        // No script is produced when the table's columns cannot be read.
        if (table == null) return;

        // The five null arguments and the false flag are passed as they stand. statDelimiter goes
        // into the builder and is also appended after its output.
        String sqlAlter = SqlStatements.alterTable(selInfo.profile, null, null,
            null, null, null, table, statDelimiter, lineSep, false,
            preId.toString(), postId.toString(), bqualify, useCondDrop);
        // Script is wrapped as newline, statement, newline, delimiter, newline.
        this.script = "\n" + sqlAlter + "\n" + statDelimiter + "\n";
    }
}
