/*
 * Builds an alter-column template for the column selected in the workspace and keeps it in
 * scriptText. performAction resolves the selection and reads the metadata of the column's parent
 * table. It finds the column by the selected object name and passes column, table, indent and
 * quoting to AlterStatementBuilder. scriptText stays null when the selection, connection, profile
 * or table metadata is missing.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateTableColumnAlterScriptAction extends AppAction {

  /**
   * Holds the latest template, or null when the run ended early.
   */
  protected String scriptText = null;

  public GenerateTableColumnAlterScriptAction(String s) {
      super(s);
  }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // Reset first so every early return leaves scriptText null, meaning no script.
        scriptText = null;

        ObjectIdentity2 identity = SchemaNodeUtil.fromTreeSelection(frame);
        if(identity == null) {
          return;
        }
        if(identity.connection == null || identity.profile == null) {
          return;
        }

        final Properties props = ProductSettings.getInstance2().readProperties();

        String stmtSeparator = identity.profile.getStatementSeparator();
        
        // Indent width comes from settings, defaulting to 4. A non-numeric setting falls back to a
        // newline plus tab, while "2" gives a newline plus two spaces.
        String spaces = props.getProperty("scripts.spaceindent", "4");
        String leadingSpace = "\n\t";
        int tabSpaces = 4;
        try {
          final int ts = Integer.parseInt(spaces);
          leadingSpace = "\n" + ProductSettings.repeatChar(' ',ts);
        }
        catch(Exception ex) {
        }

        StringBuilder openQuote = new StringBuilder();
        StringBuilder closeQuote = new StringBuilder();
        final boolean qualify = DbVendorSettings.isQualifyObjectSupported(identity.profile);

        DbVendorSettings.appendQuoteIdentifier(identity.profile, openQuote, closeQuote);

        // The table is read by _tableName, because here objectName names the column, not the
        // table.
        TableInfo2 table = ColumnReader.readColumnsChecked(identity.profile,
          identity.connection, identity._database, identity._schema, identity._tableName, false, true, true);

        if(table == null) {
          return;
        }

        final TableColumn2 col = table.findColumn(identity.objectName);

        // The builder receives the whole table's metadata as well as the column, together with the
        // indent derived above.
        final String updateTemplate = AlterStatementBuilder.buildAlterColumnTemplate(identity.profile, col,
          table, leadingSpace, openQuote.toString(), closeQuote.toString(), qualify);

        // Result is a newline, the alter-column template, a newline, the profile's statement
        // separator, and a newline.
        scriptText = "\n" + updateTemplate + "\n" + stmtSeparator + "\n";
    }
}
