/*
 * Shows a list of TableInfo2 rows as a read-only seven-column Swing table with an icon first. One
 * static column model, built when the class loads and shared by all instances, provides the
 * headers and widths. getValueAt hands off to getValueFromRow, which maps each column index to one
 * row field. getColumnClass reports text for the name-like columns and Timestamp for the last
 * three.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MyTablesModel extends RowListTableModel {

	/**
	 * Shared by all instances; the order in which columns are added below fixes the indices used
	 * in getColumnClass and getValueFromRow.
	 */
	private static final DefaultTableColumnModel columnModel;

	static {
		columnModel = new DefaultTableColumnModel();

		TableColumn col;
		col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("MyTables50Model.columnName", "Name")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MyTables50Model.columnEngine", "Engine")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MyTables50Model.columnCollation", "Collation")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MyTables50Model.columnCreated", "Created")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MyTables50Model.columnUpdated", "Updated")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("MyTables50Model.columnChecked", "Checked")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

	}

	/**
	 * The same list object passed to the superclass; a null list makes the table empty.
	 */
	private ArrayList rows = null;
	private boolean frozen = false;
	private ImageIcon icon;

	public MyTablesModel(ArrayList rows) {
		// The superclass receives an array of nulls sized to the column count, while getColumnName
		// reads the headers from the static column model.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
		icon = EditorResources.getIcon("TREE_CONN_TABLES"); //$NON-NLS-1$
	}

    @Override
	public int getRowCount() {
		int ret = 0;
		if (rows != null) {
			ret = rows.size();
		}
		return ret;
	}

	@Override
    public Class getColumnClass(int columnIndex) {
		// Index 0 is the icon, 1 to 3 text and 4 to 6 Timestamp; any other index returns null.
		if (columnIndex == 0) {
			return ImageIcon.class;
		} else if (columnIndex == 1) {
			return String.class;
		} else if (columnIndex == 2) {
			return String.class;
		} else if (columnIndex == 3) {
			return String.class;
		} else if (columnIndex == 4) {
			return Timestamp.class;
		} else if (columnIndex == 5) {
			return Timestamp.class;
		} else if (columnIndex == 6) {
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
		// getColumn throws for an index outside 0 to 6.
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	@Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object getValueFromRow(Object rws, int rowIndex, int columnIndex) {
		Object ret = null;

		ArrayList rowsAl = (ArrayList) rws;
		// A null list or out-of-range row gives null, while a valid row with a column past 6 gives
		// an empty string.
		if (rowsAl != null && rowIndex >= 0 && rowIndex < rowsAl.size()) {
			// The cast assumes every element is a TableInfo2.
			TableInfo2 r = (TableInfo2) rowsAl.get(rowIndex);

			if (columnIndex == 0) {
				ret = icon;
			} else if (columnIndex == 1) {
				ret = r._name;
			} else if (columnIndex == 2) {
				ret = r.storageClause;
			} else if (columnIndex == 3) {
				ret = r.compression;
			} else if (columnIndex == 4) {
				ret = r.createTime;
			} else if (columnIndex == 5) {
				ret = r.updateTime;
			} else if (columnIndex == 6) {
				ret = r.expiresAt;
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
	 * Discards the value; along with isCellEditable returning false, no cell can change through
	 * the table.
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
		// Returns the shared static instance rather than a copy held by this model.
		return columnModel;
	}

}
