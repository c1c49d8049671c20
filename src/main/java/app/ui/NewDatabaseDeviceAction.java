/*
 * Opens DatabaseDeviceDialog in create mode for the profile and connection resolved from the
 * frame's current selection. After the dialog reports a save, it refreshes the selected node in
 * the docked tree.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class NewDatabaseDeviceAction extends AppAction {

    public NewDatabaseDeviceAction() {
        super("MANAGE_DATABASEDEVICE_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame actioncontext, ActionEvent actionevent) {
        ObjectIdentity2 scripttarget = NodeInfoResolver.resolve(actioncontext);
        // Nothing happens when no target can be resolved, or when its connection or profile is
        // missing.
        if (scripttarget == null) {
            return;
        }
        if (scripttarget.connection == null || scripttarget.profile == null) {
            return;
        }
        DatabaseDeviceDialog rulesdialog = new DatabaseDeviceDialog(actioncontext, scripttarget.profile, scripttarget.connection, null, CommonSchemaDialog.MODE_CREATE);
        rulesdialog.setVisible(true);
        if (rulesdialog.hasBeenSaved()) {
            // Assumes docked frame 0 is a TreeSelection; the cast fails otherwise.
            TreeSelection treeSelection = (TreeSelection) actioncontext.getDockedFrame(0);
            RefreshService.refreshSelectedNode(treeSelection);
        }
    }
}
