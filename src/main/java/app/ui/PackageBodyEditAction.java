/*
 * Opens the package body of the object selected in the workspace in an alter dialog, after loading
 * its source over the selection's connection. It stops without a message if there is no selection,
 * no connection or profile, or no source. It shows a permission error when the profile's
 * visual-alter property is off.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class PackageBodyEditAction extends AppAction
{
    public PackageBodyEditAction()
    {
        super("SCHEMA_PACKAGEBODY_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame wnd, ActionEvent evt)
    {
        ObjectIdentity2 info = SelectionResolver.resolveSelection(wnd);
        if (info == null)
            return;

        if (info.connection == null || info.profile == null)
            return;

        PackageBody body = PackageBodyQueries.getPackageBodySource(info.profile, info.connection, info._database, info._schema, info.objectName);

        if (body == null)
            return;

        // The property defaults to true, so a profile without it may alter. hasBeenSaved is
        // checked once setVisible returns, and only a saved dialog refreshes the selected node in
        // docked frame 0.
        if(info.profile.getPropertyBool("property.visualeditingalter", true))
        {
            PackageBodyDialog dlg = new PackageBodyDialog(wnd, info.profile, info.connection, body, CommonSchemaDialog.MODE_ALTER);
            dlg.setVisible(true);
            if(dlg.hasBeenSaved())
                RefreshService.refreshSelectedNode((TreeSelection)wnd.getDockedFrame(0));
        }
        else
        {
            DialogUtils.showOptionDialog(wnd, Messages.get("SchemaPackageBodyEdit.Msg-PermissionFail", "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
