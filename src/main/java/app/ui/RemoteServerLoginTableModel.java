/*
 * Backs an all-editable, three-column table in which each ConnectionSettings2 row maps a local
 * login or role to a remote user and password. The login name and the remote user live in each
 * row's schemaName and tableName fields. Passwords instead sit in a map keyed by row index, and
 * getList copies them into each row's condition field. setValueAt, addRow and removeRow each fire
 * a full table data change, and the has... methods check the rows before use.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public final class RemoteServerLoginTableModel extends NumberFormattingModel {
	private ConnectionProfile server;
	private ArrayList<ServerUser> localLogins = new ArrayList<ServerUser>();
	private ArrayList<ServerRole> roleLogins = new ArrayList<ServerRole>();
	/**
	 * Passwords are keyed by row index. Each instance of this class keeps its own map.
	 */
	private final HashMap<Integer, String> passwords = new HashMap<Integer, String>();
	/** Set while addRow adds a blank row, which CisModelListener does not take for an edit. */
	private boolean updating = false;
	
	/**
	 * The rows come from rw through setList. loginList and rl are copied so that setValueAt can
	 * tell a picked local login from a role.
	 */
	public RemoteServerLoginTableModel(ConnectionProfile server, ArrayList rw, ArrayList loginList, ArrayList rl) {
		this.server = server;
		addColumn(new DataColumn(Messages.get("CISRemoteServerLoginModel.columnLocalLogin", "Local Login or Role"), 150, String.class));
		addColumn(new DataColumn(Messages.get("CISRemoteServerLoginModel.columnRemoteUser", "Remote User"), 125, String.class));
		addColumn(new DataColumn(Messages.get("CISRemoteServerLoginModel.columnRemotePassw", "Remote Password"), 125, String.class));
		localLogins.addAll(loginList);
		roleLogins.addAll(rl);
		setList(rw);
    }
	
	/**
     * Returns editable flag for specified cell.
     */
    public boolean isCellEditable(int row, int col)
    {
        return true;
    }
	
	public void setValueAt(Object val, int row, int col)
    {
        if (isCellEditable(row, col))
        {
            Object l = _list.get(row);
            if (l instanceof ConnectionSettings2) {
            	ConnectionSettings2 s = (ConnectionSettings2)l;
            	if(col == 0) {
            		if(val instanceof ServerRole) {
            			s.schemaName = ((ServerRole) val)._name;
            		} else if( val instanceof ServerUser) {
            			s.schemaName = ((ServerUser) val)._name;
            		} else if(val instanceof String) {
            			s.schemaName = (String) val;
            		}
            		// withIndexes becomes false for a known local login and true for a known role.
            		// A value found in neither list leaves the flag as it was.
            		if(localLogins.contains(val)) {
            			s.withIndexes = false;
            		} else if(roleLogins.contains(val)) {
            			s.withIndexes = true;
            		}
            	} else if(col == 1) {
            		s.tableName = (String)val;
            	} else if(col == 2) {
            		// The password is kept by row index rather than in the row object until
            		// getList copies it.
            		passwords.put(row, (String) val);
            	}
            	fireTableDataChanged();
            }
        }
    }
	
	public Object getValueAt(int row, int col) {
		if(col == 2) {
			if(_list.get(row) instanceof ConnectionSettings2) {
				// Rows loaded through the constructor have no map entry until they are edited, so
				// their password reads as null.
				return passwords.get(row);
			} else {
				return super.getValueAt(row, col);
			}
		}
		return super.getValueAt(row, col);
	}
	
	public Object getColumnValue(Object l, int col) {

        if (l instanceof ConnectionSettings2) {
            ConnectionSettings2 row = (ConnectionSettings2)l;
            if (col == 0) {
                return row.schemaName;
            } else if (col == 1) {
                return row.tableName;
            } else if(col == 2) {
            	return row.condition;
            }
        }
        // Rows of any other type show null in every column.
        return null;
    }
	
	public void addRow() {
		// The finally block clears the flag even if the add or the event throws.
		updating = true;
		try {
			_list.add(new ConnectionSettings2(this.server, true));
			// The new row is last, so its key is size - 1. For example, adding to 2 rows gives key
			// 2 an empty password.
			passwords.put(_list.size() - 1, "");
			fireTableDataChanged();
		} finally {
			updating = false;
		}
	}

	public boolean isUpdating() {
		return updating;
	}
	
	public void removeRow(int row) {
		if (row >= 0 && row < getRowCount()) {
            _list.remove(row);
            // passwords are keyed by row index, so shift the following ones up
            for (int i = row; i < _list.size(); i++) {
                // For example, when row 1 of 4 is removed, the list shrinks to 3 and keys 1 and 2
                // take the values of keys 2 and 3.
                passwords.put(i, passwords.get(i + 1));
            }
            // This drops the surplus last key, which is 3 in that example.
            passwords.remove(_list.size());
            fireTableDataChanged();
        }
	}
	
	public ArrayList getList() {
		// Only ConnectionSettings2 rows are returned. Each gets its condition set from the map, so
		// a row with no map entry ends with a null condition.
		ArrayList rs = new ArrayList();
		int count = getRowCount();
		for(int i=0; i < count; i++) {
			Object o = _list.get(i);
			if(o instanceof ConnectionSettings2) {
				ConnectionSettings2 s = (ConnectionSettings2) o;
				s.condition = passwords.get(i);
				rs.add(s);
			}
		}
		return rs;
	}
	
	public boolean hasEmptyLocalLogin() {
		int count = getRowCount();
		for(int i=0; i < count; i++) {
			// A null or zero-length name counts as empty, but a name of only spaces does not.
			if(getValueAt(i, 0) == null || getValueAt(i, 0).toString().length() <= 0) {
				return true;
			}
		}
		return false;
	}
	
	public boolean hasEmptyRemoteUser() {
		int count = getRowCount();
		for(int i=0; i < count; i++) {
			if(getValueAt(i, 1) == null || getValueAt(i, 1).toString().length() <= 0) {
				return true;
			}
		}
		return false;
	}
	
	public boolean hasDuplicateLocalLogins() {
		int count = getRowCount();
		ArrayList daus = new ArrayList();
		for(int i=0; i < count; i++) {
			daus.add((String) getValueAt(i, 0));
		}
		while(daus.size() > 0) {
			// Each removed head is checked by equals against the rest. For example, with a, b, a
			// the first a finds a match and the method returns true, and two null names also
			// match.
			String curr = (String) daus.remove(0);
			if(daus.contains(curr)) {
				return true;
			}
		}
		return false;
	}
}
