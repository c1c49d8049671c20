/*
 * Drops the user-defined data type selected in the tree. The selection is resolved to a profile, a
 * connection and a type, the profile's local drop permission is checked, and the user is asked to
 * confirm. The generated drop statement is then run as a batch, and the tree node is removed only
 * when that run succeeds. A missing selection, connection, profile or type ends the action without
 * any message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class DropDataTypeAction
  extends AppAction
{
  public DropDataTypeAction()
  {
    super("SCHEMA_UDDT_DROP");
  }
  
  public void performAction(WorkspaceFrame context, ActionEvent evnt)
  {
    ObjectIdentity2 selinfo = DataTypeNodeInfoFactory.buildInfo(context);
    if (selinfo == null) {
      return;
    }
    if ((selinfo.connection == null) || (selinfo.profile == null)) {
      return;
    }
    SqlDataType selectedType = DataTypeQuery.findType(selinfo.profile, selinfo.connection, selinfo._database, selinfo._schema, selinfo.objectName);
    if (selectedType == null) {
      return;
    }
    // A profile without this property counts as allowing the drop.
    boolean drop = selinfo.profile.getPropertyBool("property.visualeditingdrop", true);
    if (!drop)
    {
      DialogUtils.showOptionDialog(context, Messages.get("SchemaDataTypeDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return;
    }
    String msg = Messages.getFormatted("SchemaDataTypeDrop.Msg-Confirm", "Are you sure you want to DROP the datatype {0}.{1}?", selectedType._schema, selectedType._datatype);
    int opt = DialogUtils.showOptionDialog(context, msg, Messages.get("SchemaDataTypeDrop.OptionPanetitle-Title", "Drop Datatype"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    // Only Yes in the confirmation dialog goes on to the drop.
    if (opt != JOptionPane.YES_OPTION) {
      return;
    }
    // Indexes 0 to 3 are read, so the returned array must hold at least four entries.
    String[] terminators = SqlStatementUtil.quoteMarkers(selinfo.profile);
    String startName = terminators[0];
    String endName = terminators[1];
    String startValue = terminators[2];
    String endValue = terminators[3];
    String sql = TypeDdlGenerator.dropStatement(selinfo.profile, selectedType, "GO", startName, endName, true, false);
    // A failed run returns before the tree is touched, so the node stays visible.
    if (!SqlBatchRunner.runStatements(context, selinfo.profile, selinfo.connection, true, sql)) {
      return;
    }
    // The first docked frame is cast to a tree selection, and the node selected there is removed.
    RefreshService.removeSelectedNode((TreeSelection)context.getDockedFrame(0));
  }
}
