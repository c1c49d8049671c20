/*
 * Menu action that resolves a tablespace target from the frame and opens the tablespace dialog in
 * create mode. If the dialog reports that it saved, the node selected in the first docked frame is
 * refreshed; without a target, connection or profile it does nothing.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageTablespaceNewAction extends AppAction
{
  public ManageTablespaceNewAction()
  {
    super("MANAGE_TABLESPACE_NEW");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    ObjectIdentity2 identity = TablespaceTargetFactory.createTarget(frame);
    if (identity == null) {
      return;
    }if ((identity.connection == null) || (identity.profile == null)) {
      return;
    }
    TablespaceDialog dialog = new TablespaceDialog(frame, identity.profile, identity.connection, null, CommonSchemaDialog.MODE_CREATE);

    dialog.setVisible(true);

    // The first docked frame is cast to TreeSelection; the refresh runs only when the dialog
    // reports a save after setVisible returns.
    if (dialog.hasBeenSaved())
      RefreshService.refreshSelectedNode((TreeSelection)frame.getDockedFrame(0));
  }
}
