/*
 * Table model with a single "Database Table" column that shows each row object, a TableSpec2, as
 * its qualified table name.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 *  Table model for the list of database tables used to select
 *  grant status
 */
class GrantRevokeListModel extends ListTableModel {
    ImageIcon grantIcon = null;
    ImageIcon revokeIcon = null;
    final AccessDialog owner;

    public GrantRevokeListModel(AccessDialog tableDialog, ArrayList users) {
        super();

        owner = tableDialog;

        // The grant and revoke icons are loaded here, but getColumnValue never returns them.
        revokeIcon = EditorResources.getIcon("DIALOG_REVOKE_MOD");
        grantIcon = EditorResources.getIcon("DIALOG_GRANT_MOD");

        DataColumn col;

        col = new DataColumn(Messages.get("AccessModel.columnDatabaseTable", "Database Table"), 300, String.class);
        addColumn(col);

        setList(users);
    }

    @Override
    public Object getColumnValue(Object object, int columnIndex) {
        TableSpec2 ti = (TableSpec2) object;
        if (ti != null) {
            try {
                switch (columnIndex) {
                    case 0: {
                        // With schema "hr" and table "emp" the cell reads "hr.emp"; a null or
                        // empty schema gives the bare table name.
                        if (ti._schemaName != null && ti._schemaName.length() > 0) {
                            StringBuffer buffer = new StringBuffer(100);
                            return buffer.append(ti._schemaName).append('.').append(ti._tableName).toString();
                        }
                        return ti._tableName;
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            // Any other column index, and any exception while building the text, yields null.
            return null;
        }
        return null;

    }
}
