/*
 * Builds a create-or-replace statement for the array type behind the selected schema node and
 * stores it in script. After it describes the node and checks its connection and profile, it reads
 * the indent width and the profile's identifier quotes and qualifying support. It then finds the
 * type by database, schema and name and asks VarrayTypeSqlBuilder for the DDL. If any piece is
 * missing, the run ends with script null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateArrayTypeReplaceScriptAction
  extends AppAction
{
  /**
   * Holds the text from the last complete run, and null otherwise.
   */
  protected String script = null;
  
  public GenerateArrayTypeReplaceScriptAction(String aName)
  {
    super(aName);
  }
  
  public void performAction(WorkspaceFrame context, ActionEvent evnt)
  {
    // Cleared first so that a run which returns early leaves no script from an earlier run.
    script = null;
    
    ObjectIdentity2 selinfo = SchemaNodeDescriber.describeNode(context);
    if (selinfo == null) {
      return;
    }
    // The type lookup below needs both values.
    if ((selinfo.connection == null) || (selinfo.profile == null)) {
      return;
    }
    Properties prefs = ProductSettings.getInstance2().readProperties();
    // The separator goes on its own line after the DDL.
    String statementSep = selinfo.profile.getStatementSeparator();
    String tab = "\n\t";
    // Indent width is read from settings and defaults to 4. A non-numeric value keeps the tab
    // indent, while "2" gives a newline and two spaces.
    String tabLen = prefs.getProperty("scripts.spaceindent", "4");
    try
    {
      int spaces = Integer.parseInt(tabLen);
      tab = "\n" + ProductSettings.repeatChar(' ', spaces);
    }
    catch (Exception exception) {}
    StringBuilder schQuoteBegin = new StringBuilder();
    StringBuilder schQuoteEnd = new StringBuilder();
    boolean qualify = DbVendorSettings.isQualifyObjectSupported(selinfo.profile);
    // Fills the builders with the profile's opening and closing identifier quotes.
    DbVendorSettings.appendQuoteIdentifier(selinfo.profile, schQuoteBegin, schQuoteEnd);
    
    ArrayTypeInfo typeInfo = OracleArrayTypeQuery.findArrayType(selinfo.profile, selinfo.connection, selinfo._database, selinfo._schema, selinfo.objectName);
    // No matching type means no script.
    if (typeInfo == null) {
      return;
    }
    String newDdl = VarrayTypeSqlBuilder.createOrReplaceTypeSql(selinfo.profile, typeInfo, tab, schQuoteBegin.toString(), schQuoteEnd.toString(), qualify);
    
    // The script is the DDL between newlines, followed by the profile's statement separator.
    script = ("\n" + newDdl + "\n" + statementSep + "\n");
  }
}
