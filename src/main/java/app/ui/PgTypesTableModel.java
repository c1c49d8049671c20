/*
 * Read-only table model listing SqlDataType rows under five columns built once in a shared static
 * column model: icon, owner, name, type and pass by value. getValueAt reads the held list through
 * getCellValue. Edits are refused and setValueAt does nothing. beginLoad and endLoad only toggle
 * the loading flag.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PgTypesTableModel extends RowListTableModel {
	/**
	 * Shared by every instance and filled by the static block, with header texts from Messages and
	 * English fallbacks; adding a column here needs matching branches in getColumnClass and
	 * getCellValue.
	 */
	private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
	private ArrayList typeRows = null;
	private boolean loading = false;
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_UDDTS");

	public PgTypesTableModel(ArrayList typeRows) {
		// The superclass gets an array of nulls sized to the column count; the headers themselves
		// come from COLUMNS.
		super(new String[COLUMNS.getColumnCount()], typeRows);
		this.typeRows = typeRows;
	}

	public int getRowCount() {
		int count = 0;
		if (this.typeRows != null) {
			count = this.typeRows.size();
		}

		return count;
	}

	/**
	 * Column 0 holds icons, columns 1 to 3 text and column 4 Boolean values; any other index gives
	 * null.
	 */
	public Class getColumnClass(int col) {
		return col == 0 ? ImageIcon.class
				: (col == 1 ? String.class
						: (col == 2 ? String.class
								: (col == 3 ? String.class
										: (col == 4 ? Boolean.class : null))));
	}

	public int getColumnCount() {
		return COLUMNS.getColumnCount();
	}

	public String getColumnName(int col) {
		return (String) COLUMNS.getColumn(col).getHeaderValue();
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Expects an ArrayList of SqlDataType; a null list or a row outside 0 to size minus one gives
	 * null, and a column index past 4 gives an empty string.
	 */
	public Object getCellValue(Object data, int row, int col) {
		ArrayList list = (ArrayList) data;
		if (list != null && row >= 0 && row < list.size()) {
			SqlDataType type = (SqlDataType) list.get(row);
			if (col == 0) {
				return this.icon;
			} else if (col == 1) {
				if (type._schema != null && type._schema.length() != 0) {
					return type._schema;
				} else {
					// An empty or null schema is shown as postgres, so every row has an owner
					// value.
					return "postgres";
				}
			} else if (col == 2) {
				return type._datatype;
			} else if (col == 3) {
				return type._type;
			} else {
				return col == 4 ? type.unbounded : "";
			}
		} else {
			return null;
		}
	}

	public Object getValueAt(int row, int col) {
		return this.typeRows != null ? this.getCellValue(this.typeRows, row, col)
				: null;
	}

	/**
	 * Ignoring writes matches isCellEditable and acceptCellValue, which always refuse, so the
	 * table can't change the type list.
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	public boolean acceptCellValue(int row, int col, Object value) {
		return false;
	}

	public void beginLoad() {
		this.loading = true;
	}

	public void endLoad() {
		this.loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return COLUMNS;
	}

	static {
		// The order of addColumn calls fixes indexes 0 to 4, which getCellValue and getColumnClass
		// rely on.
		TableColumn iconColumn = new TableColumn();
		iconColumn.setHeaderValue(" ");
		iconColumn.setPreferredWidth(20);
		COLUMNS.addColumn(iconColumn);
		TableColumn ownerColumn = new TableColumn();
		ownerColumn.setHeaderValue(Messages.get("PGTypesModel.columnOwner", "Owner"));
		ownerColumn.setPreferredWidth(100);
		COLUMNS.addColumn(ownerColumn);
		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("PGTypesModel.columnName", "Name"));
		nameColumn.setPreferredWidth(225);
		COLUMNS.addColumn(nameColumn);
		TableColumn typeColumn = new TableColumn();
		typeColumn.setHeaderValue(Messages.get("PGTypesModel.columnType", "Type"));
		typeColumn.setPreferredWidth(110);
		COLUMNS.addColumn(typeColumn);
		TableColumn passByValueColumn = new TableColumn();
		passByValueColumn.setHeaderValue(Messages.get("PGTypesModel.columnPassByValue",
				"Pass by Value"));
		passByValueColumn.setPreferredWidth(110);
		COLUMNS.addColumn(passByValueColumn);
	}
}
