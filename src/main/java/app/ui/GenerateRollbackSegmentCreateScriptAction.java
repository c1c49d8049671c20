/*
 * Generates a CREATE script for the rollback segment selected in the workspace and keeps it in
 * generatedScript. performAction resolves the node and derives the indent and identifier quotes
 * for the profile. It reads the segment record by object name and passes it to RollbackSegmentSql.
 * The result is then framed with newlines and the statement separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateRollbackSegmentCreateScriptAction extends AppAction
{
	/**
	 * Callers read this after performAction; null means nothing was generated.
	 */
	protected String generatedScript = null;
	
  public GenerateRollbackSegmentCreateScriptAction(String actionKey)
  {
    super(actionKey);
  }

  public void performAction(WorkspaceFrame owner, ActionEvent e)
  {
  	// Cleared first so that every early return leaves generatedScript null.
  	generatedScript = null;
  	
    ObjectIdentity2 nodeInfo = SelectedNodeInfos.getNodeInfo(owner);
    if (nodeInfo == null)
    	return;
    
    if ((nodeInfo.connection == null) || (nodeInfo.profile == null))
      return;
    
    Properties globalSettings = ProductSettings.getInstance2().readProperties();
      
    ConnectionProfile profile = nodeInfo.profile;
    
    String separator = profile.getStatementSeparator();

    String sSpaceIndent = globalSettings.getProperty("scripts.spaceindent", "4");
    // Holds the indent despite its name; it is the string passed as the indent argument below.
    String sQuoteIdentifier = "\n\t";
    // The default indent is a newline plus a tab. If scripts.spaceindent parses, it becomes a
    // newline plus that many spaces; for example, "4" gives four spaces.
    int spaceIndent = 4;
    try
    {
      spaceIndent = Integer.parseInt(sSpaceIndent);
      // Assigned only after parseInt succeeds, so a bad setting keeps the tab default.
      sQuoteIdentifier = "\n";
      
      sQuoteIdentifier += ProductSettings.repeatChar(' ', spaceIndent);
    }
    catch (Exception x)
    {
      //ignore
    }

    StringBuilder quote  = new StringBuilder();
    StringBuilder quote2 = new StringBuilder();
    boolean qualifyObjectName = DbVendorSettings.isQualifyObjectSupported(nodeInfo.profile);
    
    DbVendorSettings.appendQuoteIdentifier(nodeInfo.profile, quote, quote2);

    // Looked up by object name only; a missing segment ends the run with generatedScript null.
    ObjectRecord rs = RollbackSegmentQuery.findRollbackSegment(nodeInfo.profile, nodeInfo.connection, nodeInfo.objectName);
    if (rs == null)
      return;
      
    // Unlike the drop action, no conditional-drop flag is read or passed for the create.
    String scriptSql = RollbackSegmentSql.createRollbackSegmentSql(nodeInfo.profile, rs, sQuoteIdentifier, quote.toString(), quote2.toString(), qualifyObjectName);
    
    // Result layout: a leading newline, the script, a newline, the profile's separator, and a
    // final newline.
    generatedScript = "\n" + scriptSql + "\n" + separator + "\n";
  }
}
