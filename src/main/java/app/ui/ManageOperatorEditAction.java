/*
 * Edits the operator selected in the workspace tree: it finds it through an SqlExecutor on the
 * node's profile and connection, opens the operator dialog in alter mode, and refreshes the
 * selected node only after a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageOperatorEditAction extends AppAction
{
  public ManageOperatorEditAction()
  {
    super("MANAGE_OPERATOR_EDIT");
  }
  
  public void performAction(WorkspaceFrame owner, ActionEvent e)
  {
    ObjectIdentity2 nodeInfo = NodeInfoBuilder2.buildNodeInfo(owner);
    
    if (nodeInfo != null)
    {
      String sName = nodeInfo.objectName; 
      
      if ((nodeInfo.connection == null) || (nodeInfo.profile == null))
        return;
      
      SqlExecutor sqlExecutor = new SqlExecutor(nodeInfo.profile, nodeInfo.connection);
      
      TableDef proc = OperatorQueries.findOperator(sqlExecutor, sName, true);
      if (proc == null)
        return;
      
      // mode 2 opens the dialog for altering an existing operator
      OperatorDialog iPanel = new OperatorDialog(owner, sqlExecutor, proc, CommonSchemaDialog.MODE_ALTER);
      iPanel.setVisible(true);
      
      if (iPanel.hasBeenSaved())
      {
        // Docked frame 0 must be a TreeSelection, or this cast throws ClassCastException.
        RefreshService.refreshSelectedNode((TreeSelection)owner.getDockedFrame(0));
      }
    }
  }
}
