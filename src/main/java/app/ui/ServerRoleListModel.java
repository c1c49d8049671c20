/*
 * Table model listing server roles, one SecurityNode per row, where getColumnValue reads fields of
 * each node's ServerRole target.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Three columns: full name, name and description. Each row holds a SecurityNode whose target is a
 * ServerRole.
 */
public class ServerRoleListModel extends ListTableModel {
    public ServerRoleListModel(ArrayList contents) {
        addColumn(new DataColumn(Messages.get(
                    "MssqlServerRoleSecurityModel.columnFullName", // DT_IGNORE
                    "Full Name"), 150, String.class)); // DT_IGNORE
        addColumn(new DataColumn(Messages.get(
                    "MssqlServerRoleSecurityModel.columnName", // DT_IGNORE
                    "Name"), 120, String.class)); // DT_IGNORE
        addColumn(new DataColumn(Messages.get(
                    "MssqlServerRoleSecurityModel.columnDescription",
                    "Description"), 225, String.class)); // DT_IGNORE
        setList(contents);
    }

    public Object getColumnValue(Object dataSource, int colIndex) {
        SecurityNode roleNode = (SecurityNode) dataSource;

        // A row with no node or no target shows null in every column.
        if ((roleNode == null) || (roleNode.getTarget() == null)) {
            return null;
        }

        // The cast sits outside the try, so a target of any other type throws to the caller
        // instead of being swallowed.
        ServerRole role = (ServerRole) roleNode.getTarget();

        try {
            // Column 0 returns role.description, column 1 the name and column 2 defaultValue2; any
            // other index yields null.
            if (colIndex == 0) {
                return role.description;
            } else if (colIndex == 1) {
                return role._name;
            } else if (colIndex == 2) {
                return role.defaultValue2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
