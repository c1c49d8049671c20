/*
 * Opens the table-alter dialog for the table selected in the workspace, after loading its columns,
 * options, indexes and constraints over the selected connection. Work proceeds only when object
 * info, a connection and a profile are all present and the column read returns a table. If the
 * profile's property.visualeditingalter is false, an error dialog is shown instead. After a saved
 * edit, the selected tree node is refreshed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import javax.swing.JOptionPane;

public class SchemaTableEditAction extends AppAction {
    public SchemaTableEditAction() {
        super("SCHEMA_TABLE_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame manager, ActionEvent aev) {
        ObjectIdentity2 info = TableNodeInfoFactory.buildObjectInfo(manager);
        if (info == null) {
            return;
        }

        if (info.connection != null && info.profile != null) {

            TableInfo2 table = ColumnReader.readColumnsChecked(info.profile, info.connection, info._database, info._schema, info.objectName, false, true, true);

            if (table != null) {
                ArrayList keys;

                if (info.profile.getPropertyBool("property.visualeditingalter", true)) {
                    TableInfo2 tableInfo = ColumnReader.loadTableOptions(info.profile, info.connection, table);

                    // Each loader's returned table info feeds the next call, and the final result
                    // is what the dialog edits.
                    tableInfo = IndexLoader.loadTableIndexes(info.profile, info.connection, tableInfo);
                    tableInfo = ConstraintLoader.resolveWithDba(info.profile, info.connection, tableInfo);

                    // Don't show system constraints
                    keys = tableInfo.getKeys();
                    // Non-system keys are copied into a separate list before tableInfo.keys is
                    // cleared, so the filtered result survives even if getKeys returns that same
                    // list.
                    ArrayList nonSysKeys = new ArrayList();

                    for (int i = 0; i < keys.size(); i++) {
                        ConstraintInfo obj = (ConstraintInfo) keys.get(i);
                        if (obj.systemObject == false) {
                            nonSysKeys.add(obj);
                        }
                    }

                    tableInfo.keys.clear();
                    tableInfo.keys.addAll(nonSysKeys);

                    TableDialog dlg = new TableDialog(manager, info.profile, info.connection, tableInfo, CommonSchemaDialog.MODE_ALTER);
                    dlg.setVisible(true);
                    if (dlg.hasBeenSaved()) {
                        RefreshService.refreshSelectedNode((TreeSelection) manager.getDockedFrame(0));
                    }
                } else {
                    DialogUtils.showOptionDialog(manager,
                            Messages.get("SchemaTableEdit.Msg-PermissionFail",
                                    "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION,
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
