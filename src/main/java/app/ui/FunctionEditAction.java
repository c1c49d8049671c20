/*
 * Opens an alter dialog for the function selected in the workspace and refreshes the tree after a
 * save. It resolves the selection into an identity and stops silently if that identity, its
 * connection or its profile is missing. It then checks the profile's alter permission, which
 * defaults to true. For Informix it also switches to the function's database and requires that
 * auto-commit can be toggled. The function is then looked up and its parameters are loaded before
 * the dialog is shown.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class FunctionEditAction extends AppAction {

	public FunctionEditAction() {
		super("SCHEMA_FUNCTION_EDIT");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e) {
		ObjectIdentity2 hx = null;

		hx = FunctionInfoBuilder.fromContext(cp);
		if (hx == null) {
			return;
		}

		if (hx.connection == null || hx.profile == null) {
			return;
		}

		// check if altering is permitted for this connection
		if (hx.profile.getPropertyBool("property.visualeditingalter", true)) {
			// determine if transaction database
			if (hx.profile.isInformix()) {
				// A failure from useDatabase and a false toggle check both land in the same catch,
				// which shows the transaction-support message instead of opening the dialog.
				try {
					hx.profile.useDatabase(hx.connection, hx._database);
					if (PrivilegeFlags.canToggleAutoCommit(hx.profile,
							hx.connection)) {
					} else {
						throw new Exception("No Trans Support");
					}
				} catch (Exception ex) {
					DialogUtils.showMessageWithTitle(
							cp,
							Messages.get(
									"SchemaFunctionEdit.Msg-TransSupport",
									"Transaction support required for altering this object."),
							Messages.get(
									"SchemaFunctionEdit.OptionPaneTitle-TransSupport",
									"Transaction Support"),
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}

			FunctionDefinition fi = null;
			// DB2 LUW looks the function up by its full signature; other databases look it up by
			// name, still passing the parameter types.
			if (hx.profile.isDb2Luw()) {
				fi = RoutineFinder.findFunctionBySignature(hx.profile,
						hx.connection, hx._database, hx._schema, hx.objectName,
						hx.paramTypes);
			} else {
				fi = RoutineFinder.findFunctionByName(hx.profile, hx.connection,
						hx._database, hx._schema, hx.objectName,
						hx.paramTypes);
			}

			if (fi == null) {
				return;
			}

			// A null result here ends the action without a message, just as a failed lookup does.
			fi = (FunctionDefinition) RoutineParamLoader.loadParameters(hx.profile, hx.connection,
					fi);

			if (fi == null) {
				return;
			}

			FunctionDialog ad = new FunctionDialog(cp, hx.profile,
					hx.connection, fi, CommonSchemaDialog.MODE_ALTER);
			ad.setVisible(true);

			if (ad.hasBeenSaved() == true) {
				TreeSelection cf = null;

				// The refresh assumes docked frame 0 is a TreeSelection; the cast fails
				// otherwise.
				cf = (TreeSelection) cp.getDockedFrame(0);
				RefreshService.refreshSelectedNode(cf);

			}
		} else {
			DialogUtils.showOptionDialog(cp, Messages.get(
					"SchemaFunctionEdit.Msg-PermissionFail",
					"Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage,
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
