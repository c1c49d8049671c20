package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/** Builds the DDL script for the selected column. */
public class DdlScriptAction extends AppAction
{
   protected String  script = null;


  /** Construct the action for the given labels. */
  public DdlScriptAction(String actionString)
  {
    super(actionString);
  }

  /**
   * Build the script for the column selected in the frame.
   */
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    // Cleared first so an early return leaves null instead of the previous run's script.
    script = null;

    ObjectIdentity2 output = SchemaNodeUtil.fromTreeSelection(frame);
    if (output == null)
      return;

    if (output.connection == null || output.profile == null)
      return;

    Properties prefs = ProductSettings.getInstance2().readProperties();
    String statementTerminator = output.profile.getStatementSeparator();
    // With the default "4" each line starts with "\n" plus four spaces. A value that does not
    // parse keeps "\n\t".
    String strIndent = prefs.getProperty("scripts.spaceindent", "4");
    String spaceIndent = "\n\t";
    try {
      int indentTabs = Integer.parseInt(strIndent);
      spaceIndent = "\n" + ProductSettings.repeatChar(' ', indentTabs);
    } catch (Exception x) {
    }

      StringBuilder  startQuote = new StringBuilder();
      StringBuilder  endQuote = new StringBuilder();
      boolean   useQualifiers = DbVendorSettings.isQualifyObjectSupported(output.profile);
      DbVendorSettings.appendQuoteIdentifier(output.profile, startQuote, endQuote);

    // Read the table with its columns
    TableInfo2 data = ColumnReader.readColumnsChecked(output.profile, output.connection,
      output._database, output._schema, output._tableName, false, true, true);
    if (data == null) {
      return;
    }
    // The column name is taken from the selection's objectName.
    TableColumn2 col = data.findColumn(output.objectName);
    String buildSQL = AlterStatementBuilder.buildAddColumnSql(output.profile, col, data, spaceIndent, true, 
       startQuote.toString(), endQuote.toString(), useQualifiers);

    // Example with separator ";": newline, the SQL, newline, ";" on its own line, newline.
    this.script = "\n" + buildSQL + "\n" + statementTerminator + "\n";
  }

}
