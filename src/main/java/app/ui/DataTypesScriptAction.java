/*
 * Builds a SQL script for the data-type node selected in the workspace and stores it in the script
 * field, which callers read after performAction returns. The field is left null when there is no
 * node info, connection or profile. Quote characters and schema qualification come from the vendor
 * settings for the profile. The statement separator comes from the profile, and the indent setting
 * comes from the product properties.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DataTypesScriptAction extends AppAction {
  protected String script = null;

  public DataTypesScriptAction(String name) {
    super(name);
  }

  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    ObjectIdentity2 info = DataTypeNodeInfoFactory.buildInfo(frame);
    Properties properties = ProductSettings.getInstance2()
        .readProperties();

    // Returns with script null when there is no node info, connection or profile.
    this.script = null;
    if (info == null) {
      return;
    }
    if ((info.connection == null) || (info.profile == null))
      return;
    String statementSeparator = info.profile.getStatementSeparator();
    String indentProperty = properties.getProperty("scripts.spaceindent",
        "4");

    // A non-numeric scripts.spaceindent value makes parseInt throw, which leaves indent as a
    // newline plus a tab. A value of "2" gives a newline plus two spaces.
    String indent = "\n\t";
    int i = 4;
    try {
      i = Integer.parseInt(indentProperty);
      indent = "\n" + ProductSettings.repeatChar(' ', i);
    } catch (Exception ex) {
    }
    // Both builders are filled by appendQuoteIdentifier with the profile's identifier quote
    // characters and then passed to generateScript.
    StringBuilder leftQuote = new StringBuilder();
    StringBuilder rightQuote = new StringBuilder();

    boolean qualifyObjectSupported = DbVendorSettings
        .isQualifyObjectSupported(info.profile);
    DbVendorSettings.appendQuoteIdentifier(info.profile,
        leftQuote, rightQuote);
    StringBuilder sql = new StringBuilder();
    sql.append(ScriptUtils.generateScript(null, info,
        leftQuote, rightQuote, qualifyObjectSupported, statementSeparator,
        "Data Types"));
    this.script = (sql.toString());
  }
}
