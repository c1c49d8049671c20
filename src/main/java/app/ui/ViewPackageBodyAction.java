/*
 * Opens the properties dialog for the package body selected in the workspace. It first resolves
 * the selection, checks that it has a connection and a profile, and loads the body's source. Each
 * missing piece ends the action silently, and a profile whose visual-editing property is false
 * gets an error dialog instead.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ViewPackageBodyAction extends AppAction
{
    // Constructors

    public ViewPackageBodyAction()
    {
        super("SCHEMA_PACKAGEBODY_VIEW");
    }

    // Public methods

    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        ObjectIdentity2 node = SelectionResolver.resolveSelection(frame);

        if (node == null)
        {
            return;
        }

        if (node.connection == null || node.profile == null)
        {
            return;
        }

        PackageBody body = PackageBodyQueries.getPackageBodySource(node.profile, node.connection, node._database, node._schema, node.objectName);

        if (body == null)
        {
            return;
        }

        // The permission property defaults to true, so a profile that never sets it is allowed to
        // view.
        boolean allowViewRead = node.profile.getPropertyBool("property.visualeditingprops", true);

        if (allowViewRead)
        {
            PackageBodyDialog dialogPackageBodyProperties = new PackageBodyDialog(frame, node.profile, node.connection, body, CommonSchemaDialog.MODE_PROPERTIES);
            dialogPackageBodyProperties.setVisible(true);
        }
        else
        {
            String msg = Messages.get("SchemaPackageBodyView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions].");
            // accessDeniedMessage is the dialog title; the message text is localized with an
            // English fallback.
            DialogUtils.showOptionDialog(frame, msg, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
