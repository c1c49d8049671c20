/*
 * Builds a DROP script for the data type selected in the schema tree and stores it in
 * generatedScript. It reads the conditional-drop and indent options, gets the selection's profile
 * and connection from DataTypeNodeInfoFactory, and looks the type up through DataTypeQuery. It
 * then hands quoting, qualification and indent to TypeDdlGenerator.dropStatement. Any missing
 * piece returns early, leaving generatedScript null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DataTypeDropScriptAction extends AppAction {


  public DataTypeDropScriptAction(String s) {
    super(s);
  }


  @Override
  public void performAction(WorkspaceFrame context, ActionEvent e) {
    boolean useConditional = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
    // Cleared first, so every early return leaves no script from a previous run.
    generatedScript = null;

    ObjectIdentity2 info = DataTypeNodeInfoFactory.buildInfo(context);
    if (info == null) return;
    // Both must be set. A selected node that matches none of the factory's types leaves them
    // unset, and the method ends here.
    if (info.connection == null || info.profile == null) return;

    Properties props = ProductSettings.getInstance2().getProperties();
    String stmtSeparator = info.profile.getStatementSeparator();
    String spaceIndent = props.getProperty("scripts.spaceindent", "4");
    // Newline plus tab is the fallback when scripts.spaceindent is not a number.
    String spaces = "\n\t";
    int indent = 4;
    // For example, "4" gives a newline followed by four spaces. A non-numeric value keeps the
    // newline-and-tab default.
    try {
      indent = Integer.parseInt(spaceIndent);
      spaces = "\n" + ProductSettings.repeatChar(' ', indent);
    } catch (Exception ex) {
    }

    StringBuilder quoteStart = new StringBuilder();
    StringBuilder quoteEnd = new StringBuilder();
    boolean qualifyNames = DbVendorSettings.isQualifyObjectSupported(info.profile);
    DbVendorSettings.appendQuoteIdentifier(info.profile, quoteStart, quoteEnd);

    SqlDataType dataType = DataTypeQuery.findType(info.profile, info.connection, info._database, info._schema, info.objectName);
    if (dataType == null) return;

    String script = TypeDdlGenerator.dropStatement(info.profile,
        dataType, spaces, quoteStart.toString(), quoteEnd.toString(), qualifyNames, useConditional);
    // Wrapped in newlines and ended with the profile's statement separator.
    generatedScript = "\n" + script + "\n" + stmtSeparator + "\n";
  }

  /**
   * Holds the script from the last run, or null when that run stopped early.
   */
  protected String generatedScript = null;

}
