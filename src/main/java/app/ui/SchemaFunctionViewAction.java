/*
 * Shows a function's properties dialog for the node in context, if the profile's visual editing
 * property allows it; the property defaults to true. Otherwise it shows a permission error. On Db2
 * LUW profiles the function is looked up by signature, and on others by name. Its parameters are
 * then loaded before the dialog opens. A missing identity, connection, profile, function or
 * parameter result ends the action with no message.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaFunctionViewAction extends AppAction
{
	public SchemaFunctionViewAction()
	{
		super("SCHEMA_FUNCTION_VIEW");
	}

	public void performAction(WorkspaceFrame editor, ActionEvent e)
	{
		ObjectIdentity2 ident = FunctionInfoBuilder.fromContext(editor);
		if (ident == null) return;
		if (ident.connection == null || ident.profile == null) return;

		if (ident.profile.getPropertyBool("property.visualeditingprops", true))
		{
		    FunctionDefinition fn = null;
			if (ident.profile.isDb2Luw()) fn = RoutineFinder.findFunctionBySignature(ident.profile, ident.connection, ident._database, ident._schema, ident.objectName, ident.specificName);
			else fn = RoutineFinder.findFunctionByName(ident.profile, ident.connection, ident._database, ident._schema, ident.objectName, ident.specificName);
            if (fn == null) return;
			
			// The loader's result is cast to FunctionDefinition and replaces the looked-up
			// function in the dialog.
			FunctionDefinition newFn = (FunctionDefinition) RoutineParamLoader.loadParameters(ident.profile, ident.connection, fn);
			if (newFn == null) return;
			FunctionDialog dialog = new FunctionDialog(editor, ident.profile, ident.connection, newFn, CommonSchemaDialog.MODE_PROPERTIES);
			dialog.setVisible(true);
		}
		else
		{
			DialogUtils.showOptionDialog(editor, Messages.get("SchemaFunctionView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
