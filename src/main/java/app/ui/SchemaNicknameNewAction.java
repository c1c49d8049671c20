/*
 * Opens the synonym dialog in create mode for the database and schema of the node selected in the
 * workspace. Without a node context, a connection and a profile, it does nothing. The profile
 * setting property.visualeditingcreate, which defaults to true, gates creation. When that setting
 * is false, an error dialog titled accessDeniedMessage appears instead, using this action's own
 * message key.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaNicknameNewAction extends AppAction {

	public SchemaNicknameNewAction() {
		super("SCHEMA_NICKNAME_NEW");
	}

	@Override
	public void performAction(WorkspaceFrame _frame, ActionEvent evt) {

		// null means the current selection gives no usable node context.
		ObjectIdentity2 info = NodeContextUtil.createNodeContext(_frame);
		if (info == null) {
			return;
		}

		if (info.connection == null) {
			return;
		}
		if (info.profile == null) {
			return;
		}

		// If the property is missing, true is used, so creation is allowed.
		if (info.profile.getPropertyBool("property.visualeditingcreate", true)) {
			SynonymDialog dialog =
					new SynonymDialog(_frame, info.profile, info.connection, info._database, info._schema, CommonSchemaDialog.MODE_CREATE);
			dialog.setVisible(true);
			if (dialog.hasBeenSaved()) {
				// The selected node is refreshed only after a save. Docked frame 0 is assumed to
				// be a TreeSelection.
				TreeSelection obj = (TreeSelection) _frame.getDockedFrame(0);
				RefreshService.refreshSelectedNode(obj);
			}
		} else { // Msg-PermissionFail
			DialogUtils.showOptionDialog(_frame,
			                             Messages.get("SchemaNicknameNew.Msg-PermissionFail", "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
			                             accessDeniedMessage,
			                             JOptionPane.DEFAULT_OPTION,
			                             JOptionPane.ERROR_MESSAGE);
			return;
		}
	}
}
