/*
 * Tree-table node for lock rows that sets up ten columns and maps each column index to one field
 * of its LockInfo data, both for reading and for writing. Both constructors build the same column
 * list after the base constructor runs. The order of that list ties each header to the index used
 * in getValueAt and setColumnValue. Column 0 is the only one typed as TreeTableModel, and it shows
 * the node itself.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

public class Db2LockTableModel extends TreeNodeBase
{
    /**
     * Passes id, parent id and data to the base class, then appends the columns in display order
     * to the columns list it inherits.
     */
    public Db2LockTableModel(Integer id, Integer parentId, LockInfo data)
    {
        super(id, parentId, data);

        // Column 0 is typed as TreeTableModel so the grid can draw it as the expandable tree
        // column; all later columns are typed as String.
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnSessionLock", "Session / Lock"), 220, TreeTableModel.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnSessionID", "Session ID"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnUser", "User"), 90, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnLockType", "Lock Type"), 110, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnTablespace", "Tablespace"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnSchema", "Schema"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnTableName", "Table Name"), 90, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnApplication", "Application"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnClientWorkstation", "Client Workstation"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnBlocking", "Blocking"), 75, String.class, false));
    }

    /**
     * Builds the same column list as the three-argument constructor and only adds the expanded
     * flag for the base class, so any column change has to be made in both constructors.
     */
    public Db2LockTableModel(Integer id, Integer parentId, LockInfo data, boolean expanded)
    {
        super(id, parentId, data, expanded);

        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnSessionLock", "Session / Lock"), 220, TreeTableModel.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnSessionID", "Session ID"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnUser", "User"), 90, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnLockType", "Lock Type"), 110, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnTablespace", "Tablespace"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnSchema", "Schema"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnTableName", "Table Name"), 90, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnApplication", "Application"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnClientWorkstation", "Client Workstation"), 75, String.class, false));
        columns.add(new DataColumn(Messages.get("AFDB2LockNode.columnBlocking", "Blocking"), 75, String.class, false));
    }

    @Override
    public void setColumnValue(int columnIndex, Object aValue)
    {
        // A node with no data ignores edits and returns without effect.
        if (data == null) return;

        // Each index writes the field that getValueAt reads for it, except index 0, which writes
        // data._name while reading gives the node itself. Every value is cast to String, so a
        // value of any other type throws ClassCastException, and indexes outside 0 to 9 are
        // ignored.
        if (columnIndex == 0)
            data._name = (String)aValue;
        else if (columnIndex == 1)
            data.objectName = (String)aValue;
        else if (columnIndex == 2)
            data.waitClass = (String)aValue;
        else if (columnIndex == 3)
            data.lockTypeCode = (String)aValue;
        else if (columnIndex == 4)
            data.lockRequest = (String)aValue;
        else if (columnIndex == 5)
            data.lockHolder = (String)aValue;
        else if (columnIndex == 6)
            data.lockTimeout = (String)aValue;
        else if (columnIndex == 7)
            data.holdTime = (String)aValue;
        else if (columnIndex == 8)
            data.victimFlag = (String)aValue;
        else if (columnIndex == 9)
            data.statusText = (String)aValue;
    }

    @Override
    public Object getValueAt(int columnIndex)
    {
        Object ret = null;
        // With no data every column reads as null, the tree column included.
        if(data == null) return ret;

        // Returning this for column 0 hands the node to the tree column. For example, index 3
        // returns data.lockTypeCode under the Lock Type header, and any index outside 0 to 9
        // leaves ret null.
        if(columnIndex == 0)
            ret = this;
        else if(columnIndex == 1)
            ret = data.objectName;
        else if(columnIndex == 2)
            ret = data.waitClass;
        else if(columnIndex == 3)
            ret = data.lockTypeCode;
        else if(columnIndex == 4)
            ret = data.lockRequest;
        else if(columnIndex == 5)
            ret = data.lockHolder;
        else if(columnIndex == 6)
            ret = data.lockTimeout;
        else if(columnIndex == 7)
            ret = data.holdTime;
        else if(columnIndex == 8)
            ret = data.victimFlag;
        else if(columnIndex == 9)
            ret = data.statusText;
        return ret;
    }
}
