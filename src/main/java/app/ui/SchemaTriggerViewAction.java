/*
 * Opens the properties dialog for the trigger chosen in the workspace. It builds an identity from
 * the frame and needs both a connection and a profile. It then checks the profile's visual-editing
 * permission and looks the trigger up by database, schema, name and owning table before showing
 * TriggerDialog in properties mode. A missing identity, connection, profile or trigger ends the
 * action without any message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaTriggerViewAction extends AppAction
{
    public SchemaTriggerViewAction()
    {
        super("SCHEMA_TRIGGER_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent ae)
    {

        ObjectIdentity2 objIdentity = TriggerInfoFactory.createTriggerInfo(wf);

        if (objIdentity == null) return;


        if (objIdentity.connection != null && objIdentity.profile != null)
        {
            TriggerDef trigger = null;
            // When this profile flag is false, the user is told that viewing properties is
            // disabled locally, instead of the lookup running.
            if (objIdentity.profile.getPropertyBool("property.visualeditingprops", true))
            {
                trigger = TriggerLoader.findTrigger(objIdentity.profile,
                    objIdentity.connection,
                    objIdentity._database,
                    objIdentity._schema,
                    objIdentity.objectName,
                    objIdentity.tableSchema,
                    objIdentity._tableName
                );
                // A failed lookup returns null and the action stops without opening a dialog.
                if (trigger == null)
                    return;

                new TriggerDialog(wf, objIdentity.profile, objIdentity.connection, trigger, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
            }
            else
            {
                // The denied-permission path is the only branch that reports anything to the user.
                DialogUtils.showOptionDialog(wf, Messages.get("SchemaTriggerView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        else
        {
            return;
        }
    }


}
