/*
 * Shows a list of MaterializedView rows as a read-only twelve-column Swing table, with an icon in
 * the first column. A static column model is built once when the class loads and is shared by
 * every instance. It supplies the headers and preferred widths for getColumnCount, getColumnName
 * and getColumnModel. getValueAt hands off to getValueFromRow, which picks one field of the row by
 * column index. getColumnClass reports the matching cell type so renderers can format icons,
 * strings and timestamps.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2MatViewsModel extends RowListTableModel {

	/**
	 * Built once in the static block and shared by all instances, so resizing a column through
	 * getColumnModel changes it for every table that uses this model.
	 */
	private static final DefaultTableColumnModel columnModel;

	static {
		columnModel = new DefaultTableColumnModel();

		// The order in which columns are added fixes the indices used by getColumnClass and
		// getValueFromRow; inserting a column shifts every later index in both.
		TableColumn col;
		col = new TableColumn();
		// Blank header for the narrow icon column at index 0.
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnSchema", "Schema")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnName", "Name")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(225);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnPercFree", "% Free")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnTablespace", "Tablespace")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnIndexTbSpace", "Index Tbspace")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnLongTbSpace", "Long Tbspace")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnMaintainedBy", "Maintained By")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnRefreshMode", "Refresh Mode")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnRefreshTime", "Refresh Time")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnCreated", "Created")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2MatViewsModel.columnLastRunstats", "Last Runstats")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

	}

	/**
	 * The same list object passed to the superclass, so later changes to that list show up in
	 * getRowCount and getValueAt.
	 */
	private ArrayList rows = null;
	private boolean frozen = false;
	private ImageIcon icon;

	public Db2MatViewsModel(ArrayList rows) {
		// The superclass receives a column-name array of nulls sized to the column count, while
		// this class reads its headers from the static column model in getColumnName.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
		icon = EditorResources.getIcon("TREE_CONN_TABLES"); //$NON-NLS-1$
	}

	@Override
        public int getRowCount() {
		// A null list yields zero rows rather than an exception.
		int ret = 0;
		if (rows != null) {
			ret = rows.size();
		}
		return ret;
	}

	@Override
    public Class getColumnClass(int columnIndex) {
		// Index 0 is the icon, 1 to 8 are text and 9 to 11 are timestamps; any other index returns
		// null.
		if (columnIndex == 0) {
			return ImageIcon.class;
		} else if (columnIndex == 1) {
			return String.class;
		} else if (columnIndex == 2) {
			return String.class;
		} else if (columnIndex == 3) {
			return String.class;
		} else if (columnIndex == 4) {
			return String.class;
		} else if (columnIndex == 5) {
			return String.class;
		} else if (columnIndex == 6) {
			return String.class;
		} else if (columnIndex == 7) {
			return String.class;
		} else if (columnIndex == 8) {
			return String.class;
		} else if (columnIndex == 9) {
			return Timestamp.class;
		} else if (columnIndex == 10) {
			return Timestamp.class;
		} else if (columnIndex == 11) {
			return Timestamp.class;
		} else {
			return null;
		}
	}

	@Override
        public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	@Override
        public String getColumnName(int columnIndex) {
		// DefaultTableColumnModel.getColumn throws for an index outside 0 to 11, so callers must
		// stay within getColumnCount.
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	@Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Every cell is read-only, which agrees with the empty setValueAt and with canSetValueAt
		// returning false.
		return false;
	}

	public Object getValueFromRow(Object rws, int rowIndex, int columnIndex) {
		Object ret = null;

		ArrayList rowsAl = (ArrayList) rws;
		// A null list or out-of-range row returns null, while a valid row with a column past 11
		// returns an empty string.
		if (rowsAl != null && rowIndex >= 0 && rowIndex < rowsAl.size()) {
			// The cast assumes every list element is a MaterializedView; any other element type
			// throws ClassCastException.
			MaterializedView r = (MaterializedView) rowsAl.get(rowIndex);

			if (columnIndex == 0) {
				ret = icon;
			} else if (columnIndex == 1) {
				ret = r._schema;
			} else if (columnIndex == 2) {
				ret = r._name;
			} else if (columnIndex == 3) {
				// A negative interval shows as an empty cell, otherwise the number is printed as
				// text, e.g. 15 becomes "15".
				if (r.refreshInterval < 0) {
					ret = "";
				} else {
					ret = String.valueOf(r.refreshInterval);
				}
			} else if (columnIndex == 4) {
				ret = r.ownerName;
			} else if (columnIndex == 5) {
				ret = r.refreshMode;
			} else if (columnIndex == 6) {
				ret = r.refreshTrigger;
			} else if (columnIndex == 7) {
				ret = r.storageOptions;
			} else if (columnIndex == 8) {
				ret = r.refreshType;
			} else if (columnIndex == 9) {
				ret = r.createDate;
			} else if (columnIndex == 10) {
				ret = r.createTime;
			} else if (columnIndex == 11) {
				ret = r.lastRefreshDate;
			} else {
				ret = ""; //$NON-NLS-1$
			}
		}

		return ret;
	}

	@Override
        public Object getValueAt(int rowIndex, int columnIndex) {
		Object ret = null;

		if (rows != null) {
			// Passes the model's own list, so both entry points share the same bounds checks.
			ret = getValueFromRow(rows, rowIndex, columnIndex);

		}
		return ret;
	}

	/**
	 * Discards the value, so no cell can change through the table.
	 */
	@Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	}

	public boolean canSetValueAt(int rowIndex, int columnIndex, Object value) {
		return false;
	}

	public void freeze() {
		frozen = true;
	}

	public void unfreeze() {
		frozen = false;
	}

	@Override
    public TableColumnModel getColumnModel() {
		// Returns the shared static instance, not a copy held by this model.
		return columnModel;
	}

}
