/*
 * Opens the alter dialog for the procedure selected in the workspace and refreshes the selected
 * tree node if the dialog saved. It returns silently when no context, connection or profile is
 * found. It then checks the profile's alter permission, and on Informix also requires auto-commit
 * to be switchable. The procedure is looked up with the DB2 LUW or the default query, its
 * parameters are loaded, and the dialog is shown.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaProcedureEditAction extends AppAction
{

    public SchemaProcedureEditAction()
    {
        super("SCHEMA_PROCEDURE_EDIT");
    }

    @Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        ObjectIdentity2 tobj = ProcedureContextFinder.findProcedureContext(frame);
        if (tobj == null)
        {
            return;
        }
        if (tobj.connection == null || tobj.profile == null)
        {
            return;
        }
        // The property defaults to true, so a profile that lacks it allows altering.
        if (tobj.profile.getPropertyBool("property.visualeditingalter", true) == true)
        {
            if ( tobj.profile.isInformix() )
            {
                try
                {
                    // Switches to the object's database first, so the auto-commit check runs
                    // against it. Any failure here, including a missing transaction support, shows
                    // the same message and stops the action.
                    tobj.profile.useDatabase(tobj.connection, tobj._database);
                    if ( PrivilegeFlags.canToggleAutoCommit(tobj.profile, tobj.connection) == false )
                    {
                        throw new Exception ("No Trans Support");
                    }
                }
                catch (Exception ex)
                {
                    DialogUtils.showMessageWithTitle(frame, Messages.get("SchemaProcedureEdit.Msg-TransSupport", "Transaction support required for altering this object."),
                        Messages.get("SchemaProcedureEdit.OptionPaneTitle-TransSupport", "Transaction Support"), JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }
            StoredProcedure p = null;
            // DB2 LUW profiles use the signature lookup; both lookups receive the same arguments,
            // specificName included.
            if (tobj.profile.isDb2Luw())
            {
                p = ProcedureQueries.findProcedureBySignature(tobj.profile, tobj.connection, tobj._database, tobj._schema,  tobj.objectName, tobj.specificName);
            }
            else
            {
                p = ProcedureQueries.findProcedureDefault(tobj.profile, tobj.connection, tobj._database, tobj._schema,  tobj.objectName, tobj.specificName);
            }
            if (p == null)
            {
                return;
            }
            // The parameter loader returns the procedure to use from here on, which replaces p.
            p = RoutineParamLoader.loadParameters(tobj.profile, tobj.connection, p);
            ProcedureDialog pdlg = new ProcedureDialog(frame, tobj.profile, tobj.connection, p, CommonSchemaDialog.MODE_ALTER);
            pdlg.setVisible(true);
            // The tree is refreshed only after a save; this takes docked frame 0 and casts it to
            // TreeSelection.
            if (pdlg.hasBeenSaved())
            {
                RefreshService.refreshSelectedNode(((TreeSelection)frame.getDockedFrame(0)));
            }
        }
        else
        {
            DialogUtils.showOptionDialog(
                frame,
                Messages.get("SchemaProcedureEdit.Msg-PermissionFail", "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."),
                accessDeniedMessage,
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.ERROR_MESSAGE);
        }
    }
}
