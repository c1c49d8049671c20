/*
 * Shows lock rows as twelve read-only text columns. The constructor defines the columns and hands
 * the row list to the base LocksTableModel, which calls getColumnValue to get each cell from a
 * LockInfo.
 */
package app.ui;

import java.util.ArrayList;

public class SybaseLockTableModel extends LocksTableModel {
    
    public SybaseLockTableModel(ArrayList rows) {
        
        // Each column has a localised header, a width, String as its class and a false flag. The
        // order here must match the indexes used in getColumnValue.
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnSID", "SID"),            50,  String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnUser", "User"),           90,  String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnLockType", "Lock Type"),      110, String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnModeHeld", "Mode Held"),      75,  String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnModeRequested", "Mode Request"), 75,  String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnCommand", "Command"),        90,  String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnObjectType", "Object Type"),    75,  String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnOwner", "Owner"),          75,  String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnObjectName", "Object Name"),    75,  String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnBlocking", "Blocking"),       75,  String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnOSUser", "OS User"),         90, String.class, false));
        addColumn(new DataColumn(Messages.get("SybaseLockModel.columnMachineName", "Machine Name"),   90, String.class, false));

        // The rows are set only after every column exists, so the base model sees the full column
        // set.
        setList(rows);
    }

    @Override
    public Object getColumnValue(Object fData, int columnIndex) {

        String result = null;
        
        LockInfo lockData = (LockInfo)fData;
        
        // Each index from 0 to 11 reads one LockInfo field, for example index 3 gives lockMode.
        // Any other index, or a null row, gives null.
        if (lockData != null) {
            if (columnIndex == 0)
                result = lockData.objectName;
            else if (columnIndex == 1)
                result = lockData.hostName;
            else if (columnIndex == 2)
                result = lockData._type;
            else if (columnIndex == 3)
                result = lockData.lockMode;
            else if (columnIndex == 4)
                result = lockData.lockOwner;
            else if (columnIndex == 5)
                result = lockData.resourceName;
            else if (columnIndex == 6)
                result = lockData.processId;
            else if (columnIndex == 7)
                result = lockData.databaseName;
            else if (columnIndex == 8)
                result = lockData.tableName;
            else if (columnIndex == 9)
                result = lockData.statusText;
            else if (columnIndex == 10)
                result = lockData.waitTime;
            else if (columnIndex == 11)
                result = lockData.sqlText;
        }
        
        return result;
    }
}
