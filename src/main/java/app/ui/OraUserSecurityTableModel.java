/*
 * Table model for the users tab of the security manager. Each row is a SecurityNode whose target
 * is a ServerUser, and getColumnValue maps a column index to one field of that user. The
 * constructor declares eight columns with localized headers, preferred widths and value classes,
 * then installs the row list; the panel later replaces the rows through setList. The Timestamp
 * classes let a table pick date renderers for the created, locked and expiry columns.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

public class OraUserSecurityTableModel extends IndexedValueProvider {

    /**
     * list may be null; the security panel passes null here and supplies the rows later through
     * setList.
     */
    public OraUserSecurityTableModel(ArrayList list) {
        addColumn(new DataColumn(Messages.get("OraUserSecurityModel.columnName", "Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("OraUserSecurityModel.columnDefaultTablespace", "Default Tablespace"), 120, String.class));
        addColumn(new DataColumn(Messages.get("OraUserSecurityModel.columnTempTablespace", "Temp Tablespace"), 120, String.class));
        addColumn(new DataColumn(Messages.get("OraUserSecurityModel.columnProfile", "Profile"), 75, String.class));
        addColumn(new DataColumn(Messages.get("OraUserSecurityModel.columnCreateDate", "Created Date"), 140, Timestamp.class));
        addColumn(new DataColumn(Messages.get("OraUserSecurityModel.columnStatus", "Status"), 120, String.class));
        addColumn(new DataColumn(Messages.get("OraUserSecurityModel.columnLockedDate", "Locked Date"), 140, Timestamp.class));
        addColumn(new DataColumn(Messages.get("OraUserSecurityModel.columnExpiredDate", "Expired Date"), 140, Timestamp.class));
        setList(list);
    }

    @Override
    public Object getColumnValue(Object object, int column) {
        // Index in each branch must match the addColumn order in the constructor.
        SecurityNode node = (SecurityNode) object;
        // Null for missing nodes, non-login nodes or nodes without a target, so those rows show
        // empty cells.
        if ((node == null) || !node.isLogin() || (node.getTarget() == null)) return null;
        // This cast sits outside the try block, so a login node whose target is not a ServerUser
        // throws ClassCastException to the caller.
        ServerUser user = (ServerUser) node.getTarget();
        try {
            if (column == 0) {
                return user._name;
            } else if (column == 1) {
                return user.defaultTablespace;
            } else if (column == 2) {
                return user.tempTablespace;
            } else if (column == 3) {
                return user.profile;
            } else if (column == 4) {
                return user.created;
            } else if (column == 5) {
                return user.accountStatus;
            } else if (column == 6) {
                return user.lockDate;
            } else if (column == 7) {
                return user.expiryDate;
            }
        } catch (Exception e) {
            // If a branch throws, the trace is printed and the method falls through to the null
            // return below instead of failing the cell.
            e.printStackTrace();
        }
        // Column indexes outside 0 to 7 also give null.
        return null;
    }
}
