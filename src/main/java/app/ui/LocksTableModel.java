/*
 * Table model for lock records: the list constructor defines twelve read-only string columns and
 * loads the rows, and getColumnValue maps each LockInfo row to a cell by column index.
 */
package app.ui;

import java.util.ArrayList;

public class LocksTableModel extends ListTableModel {
    /**
     * Builds a model with no columns and no rows; only the list constructor adds columns.
     */
    public LocksTableModel() {
        super();
    }
    
    public LocksTableModel(ArrayList locks) {
        super();
        // Headers come from Messages.get with the English text as the fallback; the false argument
        // makes each DataColumn non-editable.
        addColumn(new DataColumn(Messages.get("LockModel.columnSID", "SID"), 50, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnUser", "User"), 90, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnLockType", "Lock Type"), 110, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnModeHeld", "Mode Held"), 75, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnModeRequest", "Mode Request"), 75, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnCommand", "Command"), 90, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnObjectType", "Object Type"), 75, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnOwner", "Owner"), 75, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnObjectName", "Object Name"), 75, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnBlocking", "Blocking"), 75, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnOSUser", "OS User"), 90, String.class, false));
        addColumn(new DataColumn(Messages.get("LockModel.columnMachineName", "Machine Name"), 90, String.class, false));
        setList(locks);
    }

    /**
     * Returns one string field of the row; the field is fixed for each column index by the chain
     * below.
     */
    @Override
    public Object getColumnValue(Object object, int column) {
        String ret = null;
        // A row that is not a LockInfo makes this cast throw ClassCastException; a null row skips
        // the lookup, so every cell is null.
        LockInfo lock = (LockInfo) object;
        if (lock != null) {
            
            // Indexes outside 0 to 11 match no branch and give a null cell; for example, column 12
            // yields null.
            if (column == 0)
                ret = lock.objectName;
            else if (column == 1)
                ret = lock.hostName;
            else if (column == 2)
                ret = lock._type;
            else if (column == 3)
                ret = lock.lockMode;
            else if (column == 4)
                ret = lock.lockOwner;
            else if (column == 5)
                ret = lock.resourceName;
            else if (column == 6)
                ret = lock.processId;
            else if (column == 7)
                ret = lock.databaseName;
            else if (column == 8)
                ret = lock.tableName;
            else if (column == 9)
                ret = lock.statusText;
            else if (column == 10)
                ret = lock.waitTime;
            else if (column == 11)
                ret = lock.sqlText;
            
        }
        return ret;
    }
    
}
