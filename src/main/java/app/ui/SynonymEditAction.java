/*
 * Opens the synonym dialog in alter mode for the synonym selected in the workspace tree. It stops
 * silently when there is no node context, no connection or profile, or no synonym found. When the
 * profile's visual-editing property is false, it shows an error instead.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Edit Synonym
 *
 */
public class SynonymEditAction extends AppAction {

    public SynonymEditAction() {
        // Key under which this action is registered.
        super("SCHEMA_SYNONYM_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame parent, java.awt.event.ActionEvent actionEvent) {
		ObjectIdentity2 oci = NodeContextUtil.createNodeContext(parent);
        if (oci == null) {
            return;
        }
        if ((oci.connection == null) || (oci.profile == null)) {
            return;
        }

        // Get details for the synonym
        SynonymInfo sInfo =
                SynonymQueries.findSynonym(oci.profile, oci.connection, oci._database, oci._schema, oci.objectName);

        if (sInfo == null) {
            return;
        }

		// The property defaults to true, so editing is blocked only when a profile sets it to
		// false.
		if (oci.profile.getPropertyBool("property.visualeditingprops",true) == false){
			DialogUtils.showOptionDialog(
				parent,
				Messages.get("SchemaSynonymEdit.Msg-PermissionFail", "Local Permission: Alter not allowed. [Change in Server Registration->Permissions]."),
				accessDeniedMessage,
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}

        SynonymDialog sDialog =
                new SynonymDialog(parent, oci.profile, oci.connection, sInfo, CommonSchemaDialog.MODE_ALTER);
        sDialog.setVisible(true);
        // The tree refreshes only after a save. The cast requires docked frame 0 to be a
        // TreeSelection.
        if (sDialog.hasBeenSaved()) {
            TreeSelection frame = (TreeSelection) parent.getDockedFrame(0);
            RefreshService.refreshSelectedNode(frame);
        }

    }
}
