/*
 * Read-only table model with one row per TypeObject in the list given at construction: an icon
 * column, then owner, name, status, created and modified. The six columns are defined once in a
 * static column model that every instance shares, and it supplies the column count, the header
 * names and the model returned by getColumnModel. getValueAt reads through getCell, which checks
 * the row against the list bounds. Edits are refused and setValueAt does nothing.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ObjectTypesTableModel extends RowListTableModel {
	/**
	 * Shared by all instances; the header labels are localized once, when the class loads.
	 */
	private static final DefaultTableColumnModel COLUMNS;
	private ArrayList rows = null;
	private boolean loading = false;
	/**
	 * The same icon is returned for column 0 of every row.
	 */
	private ImageIcon objectIcon = EditorResources.getIcon("TREE_CONN_OBJECTTYPE");

	static {
		COLUMNS = new DefaultTableColumnModel();
		final TableColumn col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		ObjectTypesTableModel.COLUMNS.addColumn(col);
		final TableColumn colSchema = new TableColumn();
		colSchema.setHeaderValue(Messages.get("OraObjectTypesModel.columnOwner", "Owner"));
		colSchema.setPreferredWidth(100);
		ObjectTypesTableModel.COLUMNS.addColumn(colSchema);
		final TableColumn colName = new TableColumn();
		colName.setHeaderValue(Messages.get("OraObjectTypesModel.columnName", "Name"));
		colName.setPreferredWidth(225);
		ObjectTypesTableModel.COLUMNS.addColumn(colName);
		final TableColumn colStatus = new TableColumn();
		colStatus.setHeaderValue(Messages.get("OraObjectTypesModel.columnStatus", "Status"));
		colStatus.setPreferredWidth(100);
		ObjectTypesTableModel.COLUMNS.addColumn(colStatus);
		final TableColumn colCreated = new TableColumn();
		colCreated.setHeaderValue(Messages.get("OraObjectTypesModel.columnCreated", "Created"));
		colCreated.setPreferredWidth(150);
		ObjectTypesTableModel.COLUMNS.addColumn(colCreated);
		final TableColumn colModified = new TableColumn();
		colModified.setHeaderValue(Messages.get("OraObjectTypesModel.columnModified", "Modified"));
		colModified.setPreferredWidth(150);
		ObjectTypesTableModel.COLUMNS.addColumn(colModified);
	}

	public ObjectTypesTableModel(final ArrayList objectTypes) {
		// The superclass receives an array of six null names sized from COLUMNS; the visible names
		// come from COLUMNS through getColumnName.
		super(new String[ObjectTypesTableModel.COLUMNS.getColumnCount()], objectTypes);
		this.rows = objectTypes;
	}

	@Override
	public int getRowCount() {
		// A null list yields zero rows instead of an exception.
		int size = 0;
		if (this.rows != null) {
			size = this.rows.size();
		}
		return size;
	}

	@Override
	public Class getColumnClass(final int columnIndex) {
		// Index 0 holds icons, 1 to 3 strings, and 4 and 5 timestamps; any other index gets null.
		if (columnIndex == 0) {
			return ImageIcon.class;
		}
		if (columnIndex == 1) {
			return String.class;
		}
		if (columnIndex == 2) {
			return String.class;
		}
		if (columnIndex == 3) {
			return String.class;
		}
		if (columnIndex == 4) {
			return Timestamp.class;
		}
		if (columnIndex == 5) {
			return Timestamp.class;
		}
		return null;
	}

	@Override
	public int getColumnCount() {
		return ObjectTypesTableModel.COLUMNS.getColumnCount();
	}

	@Override
	public String getColumnName(final int columnIndex) {
		return (String) ObjectTypesTableModel.COLUMNS.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		return false;
	}

	/**
	 * o must be an ArrayList of TypeObject. Example: row 2, column 1 returns the third item's
	 * _schema; a row outside 0 to size-1 returns null, and a column past 5 on a valid row returns
	 * an empty string.
	 */
	public Object getCell(final Object o, final int rowIndex, final int columnIndex) {
		final ArrayList objectTypeList = (ArrayList) o;
		if (objectTypeList != null && rowIndex >= 0 && rowIndex < objectTypeList.size()) {
			final TypeObject type = (TypeObject) objectTypeList.get(rowIndex);
			if (columnIndex == 0) {
				return this.objectIcon;
			}
			if (columnIndex == 1) {
				return type._schema;
			}
			if (columnIndex == 2) {
				return type._name;
			}
			if (columnIndex == 3) {
				return type.status;
			}
			if (columnIndex == 4) {
				return type.createTime;
			}
			if (columnIndex == 5) {
				return type.updateTime;
			}
			return "";
		} else {
			return null;
		}
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		if (this.rows != null) {
			return this.getCell(this.rows, rowIndex, columnIndex);
		}
		return null;
	}

	@Override
	public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
	}

	public boolean canSetValue(final int rowIndex, final int columnIndex, final Object value) {
		return false;
	}

	public void startLoading() {
		this.loading = true;
	}

	public void stopLoading() {
		this.loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return ObjectTypesTableModel.COLUMNS;
	}
}
