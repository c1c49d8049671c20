/*
 * Edit action for a schema sequence. It resolves the selected object, looks up the sequence
 * through its profile and connection, and checks the visual-editing permission. It then opens the
 * sequence dialog in alter mode and refreshes the selected tree node after a save.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaSequenceEditAction extends AppAction
{
    public SchemaSequenceEditAction()
    {
        super("SCHEMA_SEQUENCE_EDIT");
    }
    
    @Override
    public void performAction(WorkspaceFrame appFrame, ActionEvent e)
    {
        ObjectIdentity2 id = SequenceInfoFactory.create(appFrame);
        if (id == null)
        {
            return;
        }

        // Without a connection or profile the action ends silently, before any lookup.
        if (id.connection == null || id.profile == null)
        {
            return;
        }
        SequenceObject sequence = SequenceQueries.findSequence(id.profile, id.connection, id._database, id._schema, id.objectName);
        if (sequence == null) 
        {
            return;
        }

        // The property defaults to true, so a profile without it allows editing; false shows an
        // error dialog titled with the inherited accessDeniedMessage and stops.
        if (!id.profile.getPropertyBool("property.visualeditingprops", true))
        {
            DialogUtils.showOptionDialog (appFrame,
                        Messages.get("SchemaSequenceEdit.Msg-PermissionFail",
                                "Local Permission: Alter not allowed. [Change in Server Registration->Permissions]."),
                        accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }
        SequenceDialog dlg = new SequenceDialog(appFrame, id.profile, id.connection, sequence, CommonSchemaDialog.MODE_ALTER);
        dlg.setVisible(true);
        // The tree is refreshed only when the dialog reports a save. Docked frame 0 must be a
        // TreeSelection, or the cast fails.
        if (dlg.hasBeenSaved())
        {
            TreeSelection activeFrame = (TreeSelection) appFrame.getDockedFrame(0);
            RefreshService.refreshSelectedNode(activeFrame);
        }
    }
}
