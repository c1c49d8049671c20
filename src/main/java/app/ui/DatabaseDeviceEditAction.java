/*
 * Edits the database device selected in the workspace tree. It resolves the selected node's
 * identity, looks the device up by name over that node's connection and opens the device dialog in
 * alter mode. It returns silently if any lookup yields null, and refreshes the selected tree node
 * only when the dialog is closed with OK.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DatabaseDeviceEditAction extends AppAction
{
  public DatabaseDeviceEditAction()
  {
    super("MANAGE_DATABASEDEVICE_EDIT");
  }

  @Override
  public void performAction(WorkspaceFrame main, ActionEvent e)
  {
    ObjectIdentity2 info = NodeInfoResolver.resolve(main);
    if (info == null) return;
    if ((info.connection == null) || (info.profile == null)) return;

    ColumnDefinition3 deviceInfo = SybaseDeviceQuery.findDevice(info.profile, info.connection, info.objectName);
    if (deviceInfo == null) { return;
    }

    DatabaseDeviceDialog dialog = new DatabaseDeviceDialog(main, info.profile, info.connection, deviceInfo, CommonSchemaDialog.MODE_ALTER);
    dialog.setVisible(true);
    if (dialog.isOk()) {
      RefreshService.refreshSelectedNode((TreeSelection)main.getDockedFrame(0));
    }
  }
}
