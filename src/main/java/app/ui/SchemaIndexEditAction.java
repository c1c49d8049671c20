/*
 * Opens an alter dialog for the index selected in the workspace tree. It resolves the selection to
 * an object identity, reads the table's columns, and checks the local ALTER permission and, for
 * one profile type, transaction support. It then loads the table's indexes, picks the one whose
 * name matches the selected object and adds its storage details. Finally it shows the dialog and
 * refreshes the selected tree node once the dialog reports a save.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaIndexEditAction extends AppAction
{
    public SchemaIndexEditAction()
    {
        super("SCHEMA_INDEX_EDIT"); //$NON-NLS-1$
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        ObjectIdentity2 identity = IndexNodeInfoBuilder.buildNodeInfo(frame);
        if(identity == null) 
            return;

        // Without both a connection and a profile nothing happens.
        if (identity.connection != null && identity.profile != null)
        {
            TableInfo2 table = ColumnReader.readColumnsChecked(identity.profile, identity.connection,
                    identity._database, identity.tableSchema, identity._tableName, false,
                    true, true);
            if (table == null) return;

            // ALTER counts as allowed unless the profile property is explicitly false.
            boolean isAlterAllowed = identity.profile.getPropertyBool("property.visualeditingalter", true);
            if (!isAlterAllowed)
            {
                String desc = Messages.get("SchemaIndexEdit.Msg-PermissionFail",
                    "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions].");

                DialogUtils.showOptionDialog(frame, desc, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return;
            }
            // For the profile type tested here, the database is selected first and auto-commit
            // toggling must be possible; any exception, including the one thrown below, shows the
            // transaction message and aborts.
            if (identity.profile.isInformix())
            {
                try 
                {
                    identity.profile.useDatabase(identity.connection, identity._database);
                    if (!PrivilegeFlags.canToggleAutoCommit(identity.profile, identity.connection))
                        throw new Exception("No Trans Support");
                } 
                catch (Exception ex) 
                {
                    final String msg = Messages.get("SchemaIndexEdit.Msg-TransSupport",
                            "Transaction support required for altering this object.");
                    final String title = Messages.get("SchemaIndexEdit.OptionPaneTitle-TransSupport",
                            "Transaction Support");
                    DialogUtils.showMessageWithTitle(frame, msg, title, JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }

            TableInfo2 indexTable = IndexLoader.loadTableIndexes(identity.profile, identity.connection,
                    table);
            IndexDefinition info = null;
            // info is reset to null after each miss, so it stays non-null only for the first index
            // whose name equals the selected object name exactly.
            for (int i = 0, n = indexTable.indexes.size(); i < n; ++i)
            {
                info = (IndexDefinition) indexTable.indexes.get(i);
                if (info.name.equals(identity.objectName)) break;
                info = null;
            }
            if (info == null) return;
            info = IndexLoader.loadIndexStorage(identity.profile, identity.connection, info);
            IndexDialog editIndex = new IndexDialog(frame, identity.profile, identity.connection,
                    identity._database, info, indexTable, CommonSchemaDialog.MODE_ALTER);
            editIndex.setVisible(true);
            if (editIndex.hasBeenSaved())
            {
                RefreshService.refreshSelectedNode((TreeSelection) frame.getDockedFrame(0));
            }
        }
    }
}
