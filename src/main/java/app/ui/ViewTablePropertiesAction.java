/*
 * Opens the properties dialog for the table selected in the frame. It reads the table's columns
 * and, if the profile allows visual editing, adds options, indexes and constraints in turn, keeps
 * only the constraints shown in the tree, and shows the dialog. When the profile denies this, an
 * error dialog appears instead. Missing info, connection, profile or columns end the action
 * without any message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import javax.swing.JOptionPane;

public class ViewTablePropertiesAction extends AppAction {
    public ViewTablePropertiesAction() {
        super("SCHEMA_TABLE_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame abstractFrame, ActionEvent actionevent) {
        ObjectIdentity2 info = TableNodeInfoFactory.buildObjectInfo(abstractFrame);
        if (info != null && info.connection != null && info.profile != null) {
            TableInfo2 columns = ColumnReader.readColumnsChecked(info.profile, info.connection, info._database, info._schema, info.objectName, false, true, true);
            if (columns != null) {
                boolean hasLocalPermissions;
                // The property defaults to true, so profiles that do not set it allow the dialog.
                if (info.profile.getPropertyBool("property.visualeditingprops", true)) {
                    hasLocalPermissions = true;
                } else {
                    hasLocalPermissions = false;
                }
                if (hasLocalPermissions) {
                    // Each loader takes the previous loader's result, so this order builds up one
                    // fully loaded table description.
                    TableInfo2 info2 = ColumnReader.loadTableOptions(info.profile, info.connection, columns);
                    TableInfo2 info3 = IndexLoader.loadTableIndexes(info.profile, info.connection, info2);
                    TableInfo2 info4 = ConstraintLoader.resolveWithDba(info.profile, info.connection, info3);
                    ArrayList<ConstraintInfo> keyList = info4.getKeys();
                    ArrayList<ConstraintInfo> rlist = new ArrayList<>();
                    for (int i = 0; i < keyList.size(); i++) {
                        ConstraintInfo ci = keyList.get(i);
                        if (ci.visibleInTree) {
                            rlist.add(ci);
                        }
                    }
                    // rlist is a separate list, so clearing keys first does not lose the kept
                    // constraints. Only tree-visible constraints reach the dialog.
                    info4.keys.clear();
                    info4.keys.addAll(rlist);
                    new TableDialog(abstractFrame, info.profile, info.connection, info4, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
                    return;
                }
                DialogUtils.showOptionDialog(abstractFrame, Messages.get("SchemaTableView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
