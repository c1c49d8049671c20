package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model listing SqlDataType rows in eight columns: an icon, schema, name, base
 * type, length, precision, scale and created time. The column layout is built once in a static
 * block and shared by all instances. getValueAt passes the stored row list to cellValue, which
 * checks bounds and maps each column index to a field of the row. Numeric columns are converted to
 * Integer when the row is read, and a value that can't be converted shows as an empty cell.
 */
public class DB2iUDDTsTableModel extends RowListTableModel {

	/**
	 * Shared static layout: a width change made through one instance's getColumnModel applies to
	 * every instance.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	private ArrayList rows16 = null;
	private boolean loading = false;
	private ImageIcon icon = null;

	static {
		TableColumn rowTypeIconColumn = new TableColumn();
		rowTypeIconColumn.setHeaderValue(" ");
		rowTypeIconColumn.setPreferredWidth(20);
		columnModel.addColumn(rowTypeIconColumn);

		TableColumn schemaColumn = new TableColumn();
		schemaColumn.setHeaderValue(Messages.get("DB2iUDDTsModel.columnSchema",
				"Schema"));
		schemaColumn.setPreferredWidth(100);
		columnModel.addColumn(schemaColumn);

		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("DB2iUDDTsModel.columnName",
				"Name"));
		nameColumn.setPreferredWidth(175);
		columnModel.addColumn(nameColumn);

		TableColumn baseTypeColumn = new TableColumn();
		baseTypeColumn.setHeaderValue(Messages.get(
				"DB2iUDDTsModel.columnBaseType", "Base Type"));
		baseTypeColumn.setPreferredWidth(90);
		columnModel.addColumn(baseTypeColumn);

		TableColumn lengthColumn = new TableColumn();
		lengthColumn.setHeaderValue(Messages.get(
				"DB2iUDDTsModel.columnLength", "Length"));
		lengthColumn.setPreferredWidth(60);
		columnModel.addColumn(lengthColumn);

		TableColumn precisionColumn = new TableColumn();
		precisionColumn.setHeaderValue(Messages.get(
				"DB2iUDDTsModel.columnPrecision", "Precision"));
		precisionColumn.setPreferredWidth(60);
		columnModel.addColumn(precisionColumn);

		TableColumn scaleColumn = new TableColumn();
		scaleColumn.setHeaderValue(Messages.get("DB2iUDDTsModel.columnScale",
				"Scale"));
		scaleColumn.setPreferredWidth(60);
		columnModel.addColumn(scaleColumn);

		TableColumn createdDateColumn = new TableColumn();
		createdDateColumn.setHeaderValue(Messages.get(
				"DB2iUDDTsModel.columnCreated", "Created"));
		createdDateColumn.setPreferredWidth(150);
		columnModel.addColumn(createdDateColumn);

	}

	public DB2iUDDTsTableModel(ArrayList rows16) {

		// The superclass gets a null-filled header array sized to the column count; the headers
		// shown come from getColumnName.
		super(new String[columnModel.getColumnCount()], rows16);

		// Stores the caller's list without copying, so the row count and cell values follow that
		// list.
		this.rows16 = rows16;
		icon = EditorResources.getIcon("TREE_CONN_UDDTS");
	}

	public int getRowCount() {
		int rc = 0;
		
		if (rows16 != null) {
			rc = rows16.size();
		}
		
		return rc;
	}

	/**
	 * Columns 4 to 6 report Integer and column 7 reports Timestamp, so the table picks number and
	 * date renderers for them; indexes past 7 return null.
	 */
	public Class getColumnClass(int columnIndex) {
		
		if (columnIndex == 0)
			return ImageIcon.class;
		if (columnIndex == 1)
			return String.class;
		if (columnIndex == 2)
			return String.class;
		if (columnIndex == 3)
			return String.class;
		if (columnIndex == 4)
			return Integer.class;
		if (columnIndex == 5)
			return Integer.class;
		if (columnIndex == 6)
			return Integer.class;
		if (columnIndex == 7)
			return Timestamp.class;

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

	public Object cellValue(Object o, int rowIndex, int columnIndex) {

		// An unchecked cast, so a list holding anything other than SqlDataType fails only when a
		// row is read.
		ArrayList<SqlDataType> list = (ArrayList<SqlDataType>) o;
		// Out-of-range rows and a null list give null for every column.
		if (list == null || rowIndex < 0 || rowIndex >= list.size())
			return null;

		SqlDataType type = list.get(rowIndex);

		if (columnIndex == 0)
			return icon;
		if (columnIndex == 1)
			return type._schema;
		// The Name column shows _datatype, and the Base Type column below shows typeName.
		if (columnIndex == 2)
			return type._datatype;
		if (columnIndex == 3)
			return type.typeName;
		// Shared holder for the numeric columns; it stays null when the conversion throws.
		Integer len = null;
		
		if (columnIndex == 4) {
			// Any exception from the conversion is swallowed, so a lengthSpec such as "10" shows
			// as 10, while a value that can't be converted shows as an empty cell instead of an
			// error.
			try {
				len = Integer.valueOf(type.lengthSpec);
			} catch (Exception e) {
			}
			return len;
		}

		if (columnIndex == 5) {
			try {
				len = Integer.valueOf(type.lengthSpec);
			} catch (Exception e) {
			}
			return len;
		}

		if (columnIndex == 6) {
			try {
				// Same rule as the length columns: precisionSpec is converted when it can be, and
				// otherwise the cell is null.
				len = Integer.valueOf(type.precisionSpec);
			} catch (Exception e) {
			}
			return len;
		}

		if (columnIndex == 7)
			return type.createTime;

		// Indexes past 7 give an empty string rather than null.
		return "";
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		if (rows16 != null) {
			return cellValue(rows16, rowIndex, columnIndex);
		} else
			return null;
	}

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
