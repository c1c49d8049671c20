package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model listing TableInfo2 rows in five columns: an icon, name, schema, a fixed
 * owner string and an empty created date. The column layout is built once in a static block and
 * shared by every instance. The row count, column count and header names all come from that model
 * and the stored row list. getValueAt passes the stored list to cellValue, which checks bounds and
 * picks the field by column index. Headers are looked up through Messages, with the English text
 * as the fallback.
 */
public class DB2ConstraintColumnsTableModel extends RowListTableModel {

	/**
	 * Static, so resizing or reordering a column through one model's column model changes it for
	 * all instances.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	private ArrayList rows17 = null;
	private boolean loading = false;
	private ImageIcon icon = null;

	static {

		TableColumn rowTypeIconColumn = new TableColumn();
		rowTypeIconColumn.setHeaderValue(" ");
		rowTypeIconColumn.setPreferredWidth(20);
		columnModel.addColumn(rowTypeIconColumn);

		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get(
				"DB2ConstraintColumnsModel.columnName", "Name"));
		nameColumn.setPreferredWidth(225);
		columnModel.addColumn(nameColumn);

		TableColumn ownerColumn = new TableColumn();
		ownerColumn.setHeaderValue(Messages.get(
				"DB2ConstraintColumnsModel.columnOwner", "Owner"));
		ownerColumn.setPreferredWidth(100);
		columnModel.addColumn(ownerColumn);

		TableColumn typeColumn = new TableColumn();
		typeColumn.setHeaderValue(Messages.get(
				"DB2ConstraintColumnsModel.columnType", "Type"));
		typeColumn.setPreferredWidth(90);
		columnModel.addColumn(typeColumn);

		TableColumn createdDateColumn = new TableColumn();
		createdDateColumn.setHeaderValue(Messages.get(
				"DB2ConstraintColumnsModel.columnCreatedDate", "Created Date"));
		createdDateColumn.setPreferredWidth(110);
		columnModel.addColumn(createdDateColumn);

	}

	public DB2ConstraintColumnsTableModel(ArrayList rows17) {

		// Passes the superclass an array of nulls whose length matches the column count; the real
		// headers come from getColumnName.
		super(new String[columnModel.getColumnCount()], rows17);

		// Keeps the caller's list reference, so getRowCount and getValueAt follow whatever that
		// list holds when they are called.
		this.rows17 = rows17;
		// One icon per model, returned for column 0 of every row.
		icon = EditorResources.getIcon("TREE_CONN_TABLES");

	}

	public int getRowCount() {
		int rc = 0;

		if (rows17 != null) {
			rc = rows17.size();
		}

		return rc;
	}

	public Class getColumnClass(int columnIndex) {

		// Any index outside 0 to 4 returns null.
		if (columnIndex == 0)
			return ImageIcon.class;
		if (columnIndex == 1)
			return String.class;
		if (columnIndex == 2)
			return String.class;
		if (columnIndex == 3)
			return String.class;
		if (columnIndex == 4)
			return String.class;

		return null;
	}

	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * Casts the argument to a list of TableInfo2, so any other element type fails with a
	 * ClassCastException when the row is read.
	 */
	public Object cellValue(Object o, int rowIndex, int columnIndex) {

		ArrayList<TableInfo2> list = (ArrayList<TableInfo2>) o;
		// A null list or a row outside 0..size-1 gives null for every column, including the icon.
		if (list == null || rowIndex < 0 || rowIndex >= list.size())
			return null;

		TableInfo2 ti = list.get(rowIndex);

		if (columnIndex == 0)
			return icon;

		if (columnIndex == 1)
			return ti._name;
		if (columnIndex == 2)
			return ti._schema;
		// Every row shows the same SchemaStrings.user value here, whatever the row holds.
		if (columnIndex == 3)
			return SchemaStrings.user;
		if (columnIndex == 4)
			return "";
		return "";
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		if (rows17 != null) {
			return cellValue(rows17, rowIndex, columnIndex);
		} else
			return null;
	}

	/**
	 * Writes are ignored; this matches isCellEditable and isCellValueSettable, which both return
	 * false.
	 */
	public void setValueAt(Object o, int rowIndex, int columnIndex) {
	}

	public boolean isCellValueSettable(int rowIndex, int columnIndex, Object o) {
		return false;
	}

	public void setLoading() {
		this.loading = true;
	}

	public void clearLoading() {
		this.loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
}
