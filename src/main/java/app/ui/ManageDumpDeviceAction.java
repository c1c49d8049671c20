/*
 * Opens a create-mode DumpDeviceDialog for the frame's current dump device context and, if the
 * user saves, refreshes the selected tree node. It returns silently when no info, connection or
 * profile is available.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageDumpDeviceAction extends AppAction {
    public ManageDumpDeviceAction() {
        super("MANAGE_DUMPDEVICE_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        ObjectIdentity2 info = DumpDeviceNodeInfoFactory.createInfo(frame);
        if (info == null) {
            return;
        }

        // run sanity check
        if (info.connection == null || info.profile == null) {
            return;
        }

        DumpDeviceDialog dialog = new DumpDeviceDialog(frame, info.profile, info.connection, null, CommonSchemaDialog.MODE_CREATE);
        dialog.setVisible(true);

        // Checked after setVisible returns; the refresh casts docked frame 0 to TreeSelection.
        if (dialog.hasBeenSaved()) {
            RefreshService.refreshSelectedNode((TreeSelection) frame.getDockedFrame(0));
        }


    }

}
