/*
 * Read-only table model that shows a list of table entries as rows with an icon, name, owner, type
 * and created-date column. Column headers and widths live in one static column model shared by
 * every instance, and cell values are read straight from the list passed to the constructor.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableListModel extends RowListTableModel {
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();
	private ArrayList rows14 = null;
	private boolean loading = false;
	private ImageIcon connIcon = EditorResources.getIcon("TREE_CONN_TABLES");

	static {
		TableColumn c;

		c = new TableColumn();
		c.setHeaderValue(" ");
		c.setPreferredWidth(20);
		columns.addColumn(c);

		c = new TableColumn();
		c.setHeaderValue(Messages.get("MSCurrentActivityModel.columnName", "Name"));
		c.setPreferredWidth(225);
		columns.addColumn(c);

		c = new TableColumn();
		c.setHeaderValue(Messages.get("MSCurrentActivityModel.columnOwner", "Owner"));
		c.setPreferredWidth(100);
		columns.addColumn(c);

		c = new TableColumn();
		c.setHeaderValue(Messages.get("MSCurrentActivityModel.columnType", "Type"));
		c.setPreferredWidth(90);
		columns.addColumn(c);

		c = new TableColumn();
		c.setHeaderValue(Messages.get("MSCurrentActivityModel.columnCreatedDate", "Created Date"));
		c.setPreferredWidth(110);
		columns.addColumn(c);
	}

	public TableListModel(ArrayList list) {
		// The parent receives an array of empty names sized to the column count; names come from
		// getColumnName instead.
		super(new String[columns.getColumnCount()], list);
		rows14 = list;
	}

	@Override
	public int getRowCount() {
		int rv = 0;
		// A null list shows as zero rows.
		if (rows14 != null) {
			rv = rows14.size();
		}

		return rv;
	}

	@Override
	public Class getColumnClass(int j) {
		// Column 0 holds the icon and columns 1 to 4 hold text; any other index gives null.
		if (j == 0) {
			return ImageIcon.class;
		} else if (j == 1) {
			return String.class;
		} else if (j == 2) {
			return String.class;
		} else if (j == 3) {
			return String.class;
		} else if (j == 4) {
			return String.class;
		}

		return null;
	}

	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int col) {
		return (String) columns.getColumn(col).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public Object getCellValue(Object arraylist_value, int row, int col) {
		ArrayList values = (ArrayList) arraylist_value;

		// Rows outside the list give null, and each element must be a TableInfo2. Column 2,
		// labelled Owner, shows the schema; column 3 always shows the user type string; column 4
		// is left empty.
		if (values != null && row >= 0 && row < values.size()) {
			TableInfo2 t = (TableInfo2) values.get(row);

			if (col == 0) {
				return connIcon;
			} else if (col == 1) {
				return t._name;
			} else if (col == 2) {
				return t._schema;
			} else if (col == 3) {
				return SchemaStrings.user;
			} else if (col == 4) {
				return "";
			} else {
				return "";
			}
		}

		return null;
	}

	@Override
	public Object getValueAt(int row, int col) {
		if(rows14 != null) {
			return getCellValue(rows14, row, col);
		}
		return null;
	}

	/**
	 * Edits are ignored, in line with isCellEditable returning false.
	 */
	@Override
	public void setValueAt(Object obj, int row, int col) {
	}

	public boolean isEditableCell(int row, int col, Object obj) {
		return false;
	}

	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}
	
	@Override
	public TableColumnModel getColumnModel() {
		return columns;
	}
}
