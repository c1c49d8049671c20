/*
 * Drop action for an agent operator that looks up the selected operator through a SqlExecutor
 * bound to the node's profile and connection, then takes one of two paths chosen by
 * operator.hasChanges(). Both paths end by removing the selected tree node, and each returns first
 * if the user declines or the drop fails.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Drops the selected SQL Server Agent operator. An operator that jobs or alerts notify goes
 * through the drop dialog, which can reassign them; any other gets a yes/no confirmation.
 */
public class DropOperatorAction extends AppAction
{
  public DropOperatorAction()
  {
    super("MANAGE_OPERATOR_DROP");
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent e)
  {
    ObjectIdentity2 nodeInfo = NodeInfoBuilder2.buildNodeInfo(owner);
    if (nodeInfo == null || nodeInfo.connection == null || nodeInfo.profile == null)
      return;
    SqlExecutor sqlExecutor = new SqlExecutor(nodeInfo.profile, nodeInfo.connection);
    TableDef operator = OperatorQueries.findOperator(sqlExecutor, nodeInfo.objectName, true);
    if (operator == null)
      return;
    if (!operator.hasChanges())
    {
      if (DialogUtils.showOptionDialog(owner, Messages.confirmDropOperator(operator._name), UiStrings.DROP_OPERATOR,
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
        return;
      try
      {
        SqlServerAdmin.dropOperator(sqlExecutor, operator);
      }
      catch (SqlRuntimeException ex)
      {
        // A failed drop shows the server's message and returns before the tree is touched, so the
        // operator stays listed.
        JOptionPane.showMessageDialog(owner, ex.getMessage(), UiStrings.DROP_OPERATOR, JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    else
    {
      DropOperatorDialog dialog = new DropOperatorDialog(owner, sqlExecutor, operator);
      dialog.setVisible(true);
      // Only a dialog closed with OK lets the node be removed; a cancelled dialog leaves the tree
      // as it was.
      if (!dialog.isOk())
        return;
    }
    RefreshService.removeSelectedNode((TreeSelection) owner.getDockedFrame(0));
  }
}
