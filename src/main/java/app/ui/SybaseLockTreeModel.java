/*
 * Models one row of a lock tree table over a LockInfo record. Both constructors hand id, parent id
 * and record to the inherited base and then add the same fifteen column definitions to the
 * inherited columns list, each with a localized header, a width and a value class. The first
 * column has class TreeTableModel and the rest String. getValueAt maps a column index to the node
 * itself for 0, to a record field for 1 to 14, and to null otherwise or when there is no record.
 * setColumnValue leaves the row unchanged.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

public class SybaseLockTreeModel extends TreeNodeBase{

    /**
     * The order of the added columns fixes the indices that getValueAt answers. Adding, removing
     * or moving a column here means changing getValueAt and the second constructor to match.
     */
    public SybaseLockTreeModel(Integer id, Integer parentId, LockInfo lockInfo) {
        super(id, parentId, lockInfo);
        // The only column typed TreeTableModel; getValueAt returns the node itself for it, index
        // 0.
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnSessionLock", "Session / Lock"), 220, (Class)TreeTableModel.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnSessionID", "Session ID"), 75, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnStatus", "Status"), 80, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnBlocking", "Blocking"), 75, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnType", "Type"), 110, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnUser", "User"), 65, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnDatabase", "Database"), 80, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnObject", "Object"), 80, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnFID", "FID"), 60, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnHost", "Host"), 80, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnProgram", "Program"), 80, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnClientName", "Client Name"), 80, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnClientHostName", "Client Host Name"), 60, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnClientAppName", "Client App Name"), 80, (Class)String.class, false));
        columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnClientIP", "Client IP"), 80, (Class)String.class, false));
    }

    /**
     * Same as the first constructor but also passes isTreeNode to the base. The column block is
     * repeated here, so the two lists must be kept alike.
     */
    public SybaseLockTreeModel(Integer id, Integer parentId, LockInfo lockInfo, boolean isTreeNode) {
        super(id, parentId, lockInfo, isTreeNode);
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnSessionLock", "Session / Lock"), 220, (Class)TreeTableModel.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnSessionID", "Session ID"), 75, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnStatus", "Status"), 80, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnBlocking", "Blocking"), 75, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnType", "Type"), 110, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnUser", "User"), 65, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnDatabase", "Database"), 80, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnObject", "Object"), 80, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnFID", "FID"), 60, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnHost", "Host"), 80, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnProgram", "Program"), 80, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnClientName", "Client Name"), 80, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnClientHostName", "Client Host Name"), 60, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnClientAppName", "Client App Name"), 80, (Class)String.class, false));
		columns.add(new DataColumn(Messages.get("AFSybaseLockNode.columnClientIP", "Client IP"), 80, (Class)String.class, false));
    }

    /**
     * The body is empty, so a value written through the table never reaches the record and the
     * next getValueAt returns the old field.
     */
    @Override
    public void setColumnValue(int column, Object aValue) {
    }

	@Override
    public Object getValueAt(int nCol) {
		// Stays null when data is null or nCol falls outside 0 to 14, so a renderer may receive
		// null for any column.
		Object oVal = null;
		if (data != null) {
			// Column 0 returns the node, not a record field, so the tree column renders the node
			// itself.
			if (nCol == 0) {
				oVal = this;
			} else if (nCol == 1) {
				// Columns 1 to 14 each read one field straight from the record without conversion,
				// so each cell holds whatever type that field has.
				oVal = data.objectName;
			} else if (nCol == 2) {
				oVal = data.sessionDuration;
			} else if (nCol == 3) {
				oVal = data.statusText;
			} else if (nCol == 4) {
				oVal = data.programName;
			} else if (nCol == 5) {
				oVal = data.blockedSid;
			} else if (nCol == 6) {
				oVal = data.isolationLevel;
			} else if (nCol == 7) {
				oVal = data.userName;
			} else if (nCol == 8) {
				oVal = data.fid;
			} else if (nCol == 9) {
				oVal = data.transactionStart;
			} else if (nCol == 10) {
				oVal = data.transactionId;
			} else if (nCol == 11) {
				oVal = data.hostAddress;
			} else if (nCol == 12) {
				oVal = data.osUser;
			} else if (nCol == 13) {
				oVal = data.machineName;
			} else if (nCol == 14) {
				oVal = data.clientInfo;
			}
		}

		return oVal;
	}
}
