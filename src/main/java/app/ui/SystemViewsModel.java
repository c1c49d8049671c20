/*
 * A read-only table model that shows a list of TableInfo2 rows as an icon, an owner and a name.
 * Column headers and widths live in one static column model shared by every instance, which also
 * supplies the column count and names. The row list passed in is kept and read directly, and a
 * null list gives zero rows. setValueAt ignores values, and no cell is editable.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Model for system view table.
 * 
 * 
 */
public class SystemViewsModel extends RowListTableModel {

	/**
	 * Static and shared, so any change here affects every instance, and getColumnClass and valueAt
	 * must keep the same three indexes.
	 */
	private final static DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
	static {

		TableColumn col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		COLUMNS.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get(
				"SyIQSystemViewsModel.columnOwner", "Owner"));
		col.setPreferredWidth(100);
		COLUMNS.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQSystemViewsModel.columnName",
				"Name"));
		col.setPreferredWidth(225);
		COLUMNS.addColumn(col);
	}

	private ArrayList rowList = null;

	private boolean loading = false;

	private ImageIcon treeIcon = app.ui.EditorResources
			.getIcon("TREE_CONN_TABLES");

	public SystemViewsModel(final ArrayList rowList) {
		// The superclass gets an empty name array sized to the shared columns; headers come from
		// COLUMNS through getColumnName instead.
		super(new String[COLUMNS.getColumnCount()], rowList);
		this.rowList = rowList;

	}

	@Override
	public int getRowCount() {
		int size = 0;
		if (rowList != null) {
			size = rowList.size();
		}
		return size;
	}

	@Override
	public Class getColumnClass(int col) {
		if (col == 0) {
			return ImageIcon.class;
		} else if (col == 1) {
			return String.class;
		} else if (col == 2) {
			return String.class;
		} else {
			return null;
		}

	}

	@Override
	public int getColumnCount() {

		return COLUMNS.getColumnCount();

	}

	@Override
	public String getColumnName(int column) {
		return (String) COLUMNS.getColumn(column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object valueAt(Object rows, int rowIndex, int columnIndex) {

		Object o = null;
		ArrayList list = (ArrayList) rows;
		// A row outside the list returns null rather than throwing, and a column past 2 returns an
		// empty string.
		if (list != null && rowIndex >= 0 && rowIndex < list.size()) {
			TableInfo2 table = (TableInfo2) (list.get(rowIndex));

			if (columnIndex == 0) {
				// Every row shows the same tree icon.
				o = treeIcon;
			} else if (columnIndex == 1) {
				o = table._schema;
			} else if (columnIndex == 2) {
				o = table._name;
			} else {
				o = "";
			}

		}

		return o;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object o = null;
		if (rowList != null)
			o = valueAt(rowList, rowIndex, columnIndex);

		return o;
	}

	@Override
	public void setValueAt(Object object, int rowIndex, int columnIndex) {
		// do nothing

	}

	public boolean canEdit(int columnIndex, int rowIndex, Object value) {
		boolean result = false;
		return result;
	}

	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return COLUMNS;
	}
}
