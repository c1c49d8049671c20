/*
 * Shows the operator selected in the workspace tree in OperatorDialog, in MODE_PROPERTIES. Node
 * info yields profile, connection and name, a SqlExecutor wraps the profile and connection, and
 * the operator is looked up through that executor before the dialog opens.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageOperatorViewAction extends AppAction
{
  public ManageOperatorViewAction()
  {
    super("MANAGE_OPERATOR_VIEW");
  }

  /**
   * Shows the selected operator read-only. Returns silently when node info, the connection or
   * profile, or the operator itself is missing.
   */
  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent e)
  {
    ObjectIdentity2 nodeInfo = NodeInfoBuilder2.buildNodeInfo(owner);

    if (nodeInfo == null || nodeInfo.connection == null || nodeInfo.profile == null)
      return;

    // This one executor serves both the lookup and the dialog, so both work on the same profile
    // and connection.
    SqlExecutor sqlExecutor = new SqlExecutor(nodeInfo.profile, nodeInfo.connection);

    TableDef proc = OperatorQueries.findOperator(sqlExecutor, nodeInfo.objectName, true);
    if (proc == null)
      return;

    // mode 3 opens the dialog read-only
    OperatorDialog iPanel = new OperatorDialog(owner, sqlExecutor, proc, CommonSchemaDialog.MODE_PROPERTIES);
    iPanel.setVisible(true);
  }
}
