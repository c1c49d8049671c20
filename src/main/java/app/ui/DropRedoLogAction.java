/*
 * Drops the redo log selected in the workspace tree after the user confirms. It first resolves the
 * node context, connection and profile, then reloads the redo log definition; if any of these is
 * missing the action ends without a message. The drop SQL is built from the profile's quote
 * markers and run as a batch. The tree node is removed only when the batch reports success.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class DropRedoLogAction extends AppAction
{
  // ---------- Constructor ----------

  public DropRedoLogAction()
  {
    super("MANAGE_REDOLOG_DROP");
  }

  // ---------- Implementation of AppAction ----------

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    ObjectIdentity2 nodeInfo = RedoLogNodeInfoFactory.resolveNodeInfo(frame);

    if (nodeInfo == null)
    {
      return;
    }

    if ((nodeInfo.connection == null) || (nodeInfo.profile == null))
    {
      return;
    }

    ObjectDefinition info = RedoLogReader.getRedoLog(nodeInfo.profile,
      nodeInfo.connection, nodeInfo.objectName);

    if (info == null)
    {
      return;
    }

    if (DialogUtils.showOptionDialog(frame,
      Messages.getFormatted("ManageRedoLogDrop.confirmDropRedoLog", "Are you sure you want to DROP the RedoLog {0}?",
      info.name),
      Messages.get("ManageRedoLogDrop.titleDropRedoLog", "Drop RedoLog"),
      JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
    {
      String dropStmt;

      boolean statusFlag;

      // quoteMarkers is read by position and needs at least four entries: line break, batch
      // separator, leading quote and trailing quote.
      String quotes[] = SqlStatementUtil.quoteMarkers(nodeInfo.profile);
      String cr = quotes[0];
      String GO = quotes[1];
      String lead = quotes[2];
      String trail = quotes[3];

      // Build the drop statements for the object definition
      dropStmt =  LogFileGroupSqlBuilder.dropLogFileGroupSql(nodeInfo.profile, info, "GO", cr, GO,
        true, false);

      // Execute the SQL statements
      statusFlag = SqlBatchRunner.runStatements(frame, nodeInfo.profile, nodeInfo.connection,
        true, dropStmt);

      // Remove the RedoLog from the tree if its dropped properly
      if (statusFlag == true)
      {
        // Assumes docked frame 0 is the tree whose selected node is the redo log just dropped.
        RefreshService.removeSelectedNode((TreeSelection) frame.getDockedFrame(0));
      }
    }
  }  
}
