/*
 * Opens DataTypeDialog in create mode for the selected node's database and refreshes the selected
 * tree node once the dialog reports it was saved. Nothing happens without node info, a connection
 * or a profile. When the profile's visual-create property is false, a permission error is shown
 * instead.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * SchemaDataTypeNewAction: Opens the define UDT dialog to define a new UDT
 * 
 */
public class SchemaDataTypeNewAction extends AppAction
{

  public SchemaDataTypeNewAction()
  {
    super("SCHEMA_UDDT_NEW");
  }

  @Override
  public void performAction(WorkspaceFrame DStudio, ActionEvent event)
  {
    ObjectIdentity2 si = DataTypeNodeInfoFactory.buildInfo(DStudio);
    if (si == null) return;

    if (si.connection != null && si.profile != null)
    {
      // The property defaults to true, so the dialog opens unless it is explicitly turned off.
      boolean visual = si.profile.getPropertyBool("property.visualeditingcreate", true);
      if (visual)
      {
        DataTypeDialog ddd = new DataTypeDialog(DStudio, si.profile, si.connection, si._database, CommonSchemaDialog.MODE_CREATE);
        ddd.setVisible(true);
        if (ddd.hasBeenSaved())
        {
          RefreshService.refreshSelectedNode((TreeSelection) DStudio.getDockedFrame(0));
        }
      } else
      {
        String defMess = "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions].";

        DialogUtils.showOptionDialog(DStudio, Messages.get("SchemaDataTypeNew.Msg-PermissionFail", defMess), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      }
    }
  }
}
