package app.ui;

import java.awt.event.ActionEvent;

/**
 * Drops the function selected in the workspace after the user confirms. It does this only when the
 * profile's drop permission property allows it. Otherwise it shows a permission message.
 */
public class SchemaFunctionDropAction extends AppAction {

	public SchemaFunctionDropAction() {
		super("SCHEMA_FUNCTION_DROP");
	}

	@Override
	public void performAction(final WorkspaceFrame paramWorkspaceFrame, ActionEvent paramActionEvent) {
		FunctionDefinition localRoutineInfo = null;
		int i = 0;
		ObjectIdentity2 localObjectIdentity = FunctionInfoBuilder.fromContext(paramWorkspaceFrame);

		if (localObjectIdentity == null) {
			return;
		}

		if ((localObjectIdentity.connection == null) || (localObjectIdentity.profile == null)) {
			return;
		}

		String localMessage;
		// Profiles that use signature lookup find the function by signature. All others look it up
		// by name. Both calls still receive the signature.
		if (localObjectIdentity.profile.isDb2Luw()) {
			localRoutineInfo = RoutineFinder.findFunctionBySignature(localObjectIdentity.profile, localObjectIdentity.connection, localObjectIdentity._database, localObjectIdentity._schema, localObjectIdentity.objectName, localObjectIdentity.signature);
		} else {
			localRoutineInfo = RoutineFinder.findFunctionByName(localObjectIdentity.profile, localObjectIdentity.connection, localObjectIdentity._database, localObjectIdentity._schema, localObjectIdentity.objectName, localObjectIdentity.signature);
		}

		if (localRoutineInfo == null) {
			return;
		}

		// Parameters are loaded before the drop script is built. A null result stops here and
		// shows no dialog.
		localRoutineInfo = (FunctionDefinition) RoutineParamLoader.loadParameters(localObjectIdentity.profile, localObjectIdentity.connection, localRoutineInfo);
		if (localRoutineInfo == null)
			return;
		String str1;
		String[] str2;
		// When the property is unset, the default of true allows the drop.
		if (localObjectIdentity.profile.getPropertyBool("property.visualeditingdrop", true)) {
			localMessage = Messages.getFormatted("SchemaFunctionDrop.Msg-Confirm", "Are you sure you want to DROP the function {0}.{1}?", localRoutineInfo._schema,
					localRoutineInfo._name);
			str1 = Messages.get("SchemaFunctionDrop.OptionPanetitle-Title", "Drop Function");
			i = DialogUtils
					.showOptionDialog(paramWorkspaceFrame, localMessage, str1, 0, 3);
			// Only a dialog result of 0 runs the drop. Any other result does nothing.
			if (i == 0) {
				str2 = SqlStatementUtil.quoteMarkers(localObjectIdentity.profile);
				String str3 = str2[0];
				String str4 = str2[1];
				String str5 = str2[2];
				String str6 = str2[3];
				str1 = RoutineScripts.dropFunctionScript(localObjectIdentity.profile, localRoutineInfo, "GO", str3, str4, true, false);
				// The tree node is removed only when the batch reports success, so a failed drop
				// leaves the tree as it was.
				if (!SqlBatchRunner.runStatements(paramWorkspaceFrame, localObjectIdentity.profile, localObjectIdentity.connection, true, str1))
					return;
				RefreshService.removeSelectedNode((TreeSelection) paramWorkspaceFrame.getDockedFrame(0));
			}
		} else {
			localMessage = Messages.get("SchemaFunctionDrop.Msg-PermissionFail",
					"Local Permission: DROP not allowed. [Change in Server Registration->Permissions].");
			str1 = accessDeniedMessage;
			DialogUtils.showOptionDialog(paramWorkspaceFrame, localMessage, str1, -1, 0);
		}
	}
}
