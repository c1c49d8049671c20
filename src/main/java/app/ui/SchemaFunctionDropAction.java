/*
 * Drops the function selected in the workspace after confirmation. It resolves the object identity
 * from the frame, finds the function by signature on DB2 LUW profiles and by name otherwise, then
 * loads its parameters. When the profile allows drops, it asks Yes/No, runs the generated drop
 * script with GO as separator, and removes the tree node only if the script succeeds. A missing
 * identity, connection, profile or function ends the action with no message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaFunctionDropAction extends AppAction {

	public SchemaFunctionDropAction() {
		super("SCHEMA_FUNCTION_DROP");
	}

	@Override
	public void performAction(final WorkspaceFrame frame, ActionEvent e) {
		FunctionDefinition function = null;
		int i = 0;
		ObjectIdentity2 info = FunctionInfoBuilder.fromContext(frame);

		if (info == null) {
			return;
		}

		if ((info.connection == null) || (info.profile == null)) {
			return;
		}

		String message;
		if (info.profile.isDb2Luw()) {
			function = RoutineFinder.findFunctionBySignature(info.profile, info.connection, info._database, info._schema, info.objectName, info.signature);
		} else {
			function = RoutineFinder.findFunctionByName(info.profile, info.connection, info._database, info._schema, info.objectName, info.signature);
		}

		if (function == null) {
			return;
		}

		function = (FunctionDefinition) RoutineParamLoader.loadParameters(info.profile, info.connection, function);
		if (function == null)
			return;
		String str1;
		String[] markers;
		// A profile with no value for this key allows the drop, because the default is true.
		if (info.profile.getPropertyBool("property.visualeditingdrop", true)) {
			message = Messages.getFormatted("SchemaFunctionDrop.Msg-Confirm", "Are you sure you want to DROP the function {0}.{1}?", function._schema,
					function._name);
			str1 = Messages.get("SchemaFunctionDrop.OptionPanetitle-Title", "Drop Function");
			i = DialogUtils
					.showOptionDialog(frame, message, str1, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Only Yes runs the drop. Any other result does nothing.
			if (i == JOptionPane.YES_OPTION) {
				// The first two markers are the open and close quotes passed to the script
				// generator.
				markers = SqlStatementUtil.quoteMarkers(info.profile);
				String openQuote = markers[0];
				String closeQuote = markers[1];
				String secondOpenQuote = markers[2];
				String secondCloseQuote = markers[3];
				str1 = RoutineScripts.dropFunctionScript(info.profile, function, "GO", openQuote, closeQuote, true, false);
				if (!SqlBatchRunner.runStatements(frame, info.profile, info.connection, true, str1))
					return;
				RefreshService.removeSelectedNode((TreeSelection) frame.getDockedFrame(0));
			}
		} else {
			message = Messages.get("SchemaFunctionDrop.Msg-PermissionFail",
					"Local Permission: DROP not allowed. [Change in Server Registration->Permissions].");
			// The permission error reuses the shared accessDeniedMessage as its dialog title.
			str1 = accessDeniedMessage;
			DialogUtils.showOptionDialog(frame, message, str1, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
