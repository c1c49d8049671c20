/*
 * Serves a read-only Swing table of linked remote servers. The constructor keeps the caller's list
 * of ServerConnection2 rows. getValueAt hands that list to getCellValue, which turns one row into
 * the value for a column index. Column headers and widths live in one static column model built
 * when the class loads, and getColumnCount, getColumnName and getColumnModel all read it. The
 * branches in getColumnClass and getCellValue must therefore follow its order, and every edit is
 * refused.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Implementation of the remote servers tables model
 */
public final class SybaseDatabaseLinksTableModel extends RowListTableModel {
	
	/**
	 * The table model's columns
	 */

	private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();	

	/**
	 * This is the same list object the caller passed in, not a copy, so rows added to it later
	 * show up on the next getRowCount. Nothing in this class fires a change event when that
	 * happens.
	 */
	private ArrayList linkRows = null;
	private boolean loading = false;	
	/**
	 * Loaded once per instance and returned for column 0 of every row.
	 */
	private ImageIcon linkIcon = EditorResources.getIcon("TREE_CONN_DBLINK");

	static {

		// Column order is icon, Name, User, Host, Status, Server Class, Security Mechanism, Server
		// Cost. getColumnClass and getCellValue depend on it. Headers are resolved once, when the
		// class loads.
		TableColumn column;

		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		COLUMNS.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseDatabaseLinksModel.columnName", "Name"));
		column.setPreferredWidth(120);
		COLUMNS.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseDatabaseLinksModel.columnUser", "User"));
		column.setPreferredWidth(120);
		COLUMNS.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseDatabaseLinksModel.columnHost", "Host"));
		column.setPreferredWidth(200);
		COLUMNS.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseDatabaseLinksModel.columnStatus", "Status"));
		column.setPreferredWidth(200);
		COLUMNS.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseDatabaseLinksModel.columnServerClass", "Server Class"));
		column.setPreferredWidth(200);
		COLUMNS.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseDatabaseLinksModel.columnSecurityMech", "Security Mechanism"));
		column.setPreferredWidth(200);
		COLUMNS.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SybaseDatabaseLinksModel.columnServerCost", "Server Cost"));
		column.setPreferredWidth(120);
		COLUMNS.addColumn(column);

	}

	public SybaseDatabaseLinksTableModel(ArrayList value) {
		// The superclass gets an array of null names sized to the column count; getColumnName
		// supplies the real ones.
		super(new String[COLUMNS.getColumnCount()], value);
		// getRowCount and getValueAt read this field, so it must be set as well as the
		// superclass's argument.
		linkRows = value;
	}

	/**
	 * A null list gives zero rows.
	 */
	@Override
	public int getRowCount() {
		int result = 0;
		if (linkRows != null)
			result = linkRows.size();
		return result;
	}
	
	/**
	 * Server Cost is Long and the icon column ImageIcon. Indices outside 0..7 give null.
	 */
	@Override
	public Class getColumnClass(int columnIndex) {
		Class result = null;

		// Each type here must match the object getCellValue returns for the same index, because
		// the table picks its renderer by column class.
		if (columnIndex == 0) {
			result = ImageIcon.class;
		} else if (columnIndex == 1) {
			result = String.class;
		} else if (columnIndex == 2) {
			result = String.class;
		} else if (columnIndex == 3) {
			result = String.class;
		} else if (columnIndex == 4) {
			result = String.class;
		} else if (columnIndex == 5) {
			result = String.class;
		} else if (columnIndex == 6) {
			result = String.class;
		} else if (columnIndex == 7) {
			result = Long.class;
		}

		return result;
	}
	
	@Override
	public int getColumnCount() {
		// Eight, the number of columns added in the static block.
		return COLUMNS.getColumnCount();
	}
	
	@Override
	public String getColumnName(int column) {
		// The cast holds because every header set in the static block is a String.
		return (String) COLUMNS.getColumn(column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * A null list or out-of-range row gives null; an unknown column in a valid row gives "".
	 */
	public Object getCellValue(Object list, int row, int col) {
		Object result = null;
		// The list arrives as Object and is cast here, and each element is later cast to
		// ServerConnection2, so a list of another kind throws ClassCastException.
		ArrayList rows = (ArrayList)list;
		
		if (rows != null && row >= 0 && row < rows.size()) {
			ServerConnection2 rsi = (ServerConnection2) rows.get(row);
			if (col == 0) {
				result = linkIcon;
			} else if (col == 1) {
				result = rsi._name;
			} else if (col == 2) {
				// Joins login names with commas: tableName when withData is false, schemaName
				// otherwise. A null or empty name shows "public", so "a" and null give "a,public".
				String userName = "";
				if (rsi.logins != null) {
					for (ConnectionSettings2 mapping : rsi.logins) {
						String currUser = "";
						if (userName.length() > 0) 
							userName += ","; 
						if (!mapping.withData) 
							currUser = mapping.tableName; 
						else
							currUser = mapping.schemaName;
						if (currUser != null && currUser.length() > 0)
							userName += currUser; 
						else
							userName += "public";
					}
				}
				result = userName;
			} else if (col == 3) {
				result = rsi._host;
			} else if (col == 4) {
				// Lists the flag names set to TRUE, comma-separated, in the map's iteration order.
				StringBuilder status = new StringBuilder();
				// When options or flags are missing, the cell shows an empty string rather than
				// null.
				if (rsi.options != null && rsi.options.flags != null) {
					for (final Iterator<String> options = rsi.options.flags.keySet().iterator(); options.hasNext();) {
						String opt = options.next();
						if ((rsi.options.flags.get(opt)).equals(Boolean.TRUE)) {
							if (status.length() > 0) status.append(",");
							status.append(opt);
						}
					}
				}
				result = status.toString();
			} else if (col == 5) {
				result = rsi.remoteHost;
			} else if (col == 6) {
				result = rsi.remoteFlag; 
			} else if (col == 7) {
				// Returned as whatever type timeoutValue has, while getColumnClass declares Long
				// for this column.
				result = rsi.timeoutValue;
			} else {
				// Reached only for a negative column index or one above 7 in a valid row.
				result = "";
			}
		}
 
		return result;
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object result = null;
		// Always reads from linkRows, the list given to the constructor.
		if (linkRows != null)
			result = getCellValue(linkRows, row, col);
		return result;
	}

	/**
	 * Edits are discarded; every cell is read-only.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) { }
	/**
	 * Always reports false, in line with isCellEditable.
	 */
	public boolean acceptEdit(int row, int col, Object val) {
		boolean ok = false;
		return ok;
	}

	public void beginLoading() {
		loading = true;
	}

	public void endLoading() {
		loading = false;
	}
	/**
	 * All instances share the static column model and therefore its widths.
	 */
	@Override
	public TableColumnModel getColumnModel() {
		return COLUMNS;
	}
}
