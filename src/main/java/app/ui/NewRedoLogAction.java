package app.ui;

import java.awt.event.ActionEvent;

public class NewRedoLogAction extends AppAction {
  public NewRedoLogAction() {
    super("MANAGE_REDOLOG_NEW");
  }

  @Override
  public void performAction(WorkspaceFrame winWorkspace, ActionEvent event) {
    ObjectIdentity2 nodeInfo = RedoLogNodeInfoFactory.resolveNodeInfo(winWorkspace);
    // With no resolvable node the action does nothing.
    if (nodeInfo == null) return;

    if (nodeInfo.connection != null && nodeInfo.profile != null) {
      RedoLogDialog dlg = new RedoLogDialog(winWorkspace, nodeInfo.profile, nodeInfo.connection, null,
          CommonSchemaDialog.MODE_CREATE);
      dlg.setVisible(true);

      // The tree is refreshed only when the dialog reports a save, and the cast requires docked
      // frame 0 to be a TreeSelection.
      if (dlg.hasBeenSaved()) {
        RefreshService.refreshSelectedNode((TreeSelection) winWorkspace.getDockedFrame(0));
      }
    }
  }
}
