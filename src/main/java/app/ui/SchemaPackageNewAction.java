/*
 * Starts package creation for the selected node: if the profile allows visual create editing, it
 * opens the package editor in create mode for the selection's database and refreshes the selected
 * tree node after a save, otherwise it shows a permission error.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaPackageNewAction extends AppAction {
    public SchemaPackageNewAction() {
        super("SCHEMA_PACKAGE_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent actionEvent) {
        ObjectIdentity2 info = ConnectionInfoFactory.infoFromSelection(frame);
        // Nothing happens when the selection yields no info, connection or profile.
        if (info == null)
            return;
        if (info.connection == null || info.profile == null)
            return;
        // The property defaults to true, so a profile that never sets it allows creation.
        if (info.profile.getPropertyBool("property.visualeditingcreate", true)) {
            PackageEditorDialog packageeditordialog = new PackageEditorDialog(frame, info.profile, info.connection, info._database, CommonSchemaDialog.MODE_CREATE);
            packageeditordialog.setVisible(true);
            if (packageeditordialog.hasBeenSaved())
                RefreshService.refreshSelectedNode((TreeSelection) frame.getDockedFrame(0));
        } else {
            DialogUtils.showOptionDialog(frame, Messages.get("SchemaPackageNew.Msg-PermissionFail", "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
