/*
 * Builds a SQL script for the selected object's redo log member and keeps it in generatedScript.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SqlAction extends AppAction
{
  protected String generatedScript = null;

  public SqlAction(String id)
  {
    super(id);
  }

  @Override
  public void performAction(WorkspaceFrame context, ActionEvent evt)
  {
    // Cleared first, so every early return leaves generatedScript null.
    generatedScript = null;

    ObjectIdentity2 info = NodeInfoBuilder.createInfo(context);
    if (info == null)
    {
      return;
    }
    if ((info.connection == null) || (info.profile == null))
    {
      return;
    }
    
    Properties properties = ProductSettings.getInstance2().getProperties();
    String sEnd = info.profile.getStatementSeparator();

    // A tab indent is the default; a numeric "scripts.spaceindent" replaces it, e.g. "2" gives a
    // newline and two spaces, and a non-numeric value keeps the tab.
    String indent = "\n\t";
    String s = properties.getProperty("scripts.spaceindent", "4");

    try
    {
      int n = Integer.parseInt(s);
      indent = '\n' + ProductSettings.repeatChar(' ', n);
    }
    catch (Exception _ex)
    {
    }
    StringBuilder sb1 = new StringBuilder();
    StringBuilder sb2 = new StringBuilder();

    boolean addsides = DbVendorSettings.isQualifyObjectSupported(info.profile);
    // Fills sb1 and sb2 with the profile's identifier quote strings, which are passed to the SQL
    // builder.
    DbVendorSettings.appendQuoteIdentifier(info.profile, sb1, sb2);
    
    SqlFragment fragment = RedoLogQueries.findLogFile(info.profile, info.connection, info._schema, info.objectName);
    // No log file found for the object means no script is produced.
    if (fragment == null)
    {
      return;
    }
    String sSql = RedoLogSqlBuilder.addMemberSql(info.profile, fragment, indent, sb1.toString(), sb2.toString(), addsides);
    // The statement is wrapped in newlines and followed by the profile's statement separator.
    generatedScript = ('\n' + sSql + '\n' + sEnd + '\n');
  }
}
