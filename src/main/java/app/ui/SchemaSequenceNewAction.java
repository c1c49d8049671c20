/*
 * Opens SequenceDialog in create mode for the connection and profile returned by
 * SequenceInfoFactory. When the dialog saves, the selected tree node is refreshed. If the
 * profile's create property is false, an error dialog is shown instead.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaSequenceNewAction extends AppAction {

  public SchemaSequenceNewAction() {
    super("SCHEMA_SEQUENCE_NEW");
  }

  @Override
  public void performAction(WorkspaceFrame parent, ActionEvent e) {
    ObjectIdentity2 dp = SequenceInfoFactory.create(parent);
    // A null result ends the action. A result with no connection or no profile also ends it,
    // without any message.
    if (dp == null) return;
    if (dp.connection != null && dp.profile != null) {
      // The property defaults to true, so creation is allowed when the profile does not set it.
      if (dp.profile.getPropertyBool("property.visualeditingcreate", true)) { // allows create
        SequenceDialog wiz = new SequenceDialog(parent, dp.profile, dp.connection, dp._database, CommonSchemaDialog.MODE_CREATE);
        wiz.setVisible(true);
        if (wiz.hasBeenSaved()) {
          // The refresh runs only after a save. The cast requires docked frame 0 to be a
          // TreeSelection.
          RefreshService.refreshSelectedNode((TreeSelection) parent.getDockedFrame(0));
        }
      } else {
        String header = Messages.get("SchemaSequenceNew.Msg-PermissionFail", "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions].");
        DialogUtils.showOptionDialog(parent,
            header,
            accessDeniedMessage,
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.ERROR_MESSAGE);
      }
    }
  }

}
