/*
 * Read-only table model that lists view entries, one per row: a fixed connection icon followed by
 * four text fields taken from each entry. Column headers and preferred widths live in one static
 * column model shared by every instance, and the count, name and getColumnModel methods all read
 * it. Cell values are looked up by index in the list given to the constructor, and every path that
 * could edit a cell refuses or ignores the change.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MyViewsTableModel extends RowListTableModel {

	/**
	 * Static and filled once by the initializer below, so all instances share the same five
	 * columns and their header text.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	private ArrayList rows = null;

	private boolean suspended = false;

	private ImageIcon connIcon = EditorResources.getIcon("TREE_CONN_VIEWS");

	static {

		TableColumn tc0 = new TableColumn();
		tc0.setHeaderValue(" ");
		tc0.setPreferredWidth(20);
		columnModel.addColumn(tc0);

		TableColumn tc1 = new TableColumn();
		tc1.setHeaderValue(Messages.get("MyViewsModel.columnSchema", "Schema"));
		tc1.setPreferredWidth(150);
		columnModel.addColumn(tc1);

		TableColumn tc2 = new TableColumn();
		tc2.setHeaderValue(Messages.get("MyViewsModel.columnName", "Name"));
		tc2.setPreferredWidth(150);
		columnModel.addColumn(tc2);

		TableColumn tc3 = new TableColumn();
		tc3.setHeaderValue(Messages.get("MyViewsModel.columnCheckOption", "Check Option"));
		tc3.setPreferredWidth(150);
		columnModel.addColumn(tc3);

		TableColumn tc4 = new TableColumn();
		tc4.setHeaderValue(Messages.get("MyViewsModel.columnIsUpdatable", "Is Updatable"));
		tc4.setPreferredWidth(150);
		columnModel.addColumn(tc4);

	}

	public MyViewsTableModel(ArrayList rows) {
		// The superclass gets an array of five null names; headers are served by getColumnName
		// from the shared column model.
		super((new String[columnModel.getColumnCount()]), rows);

		this.rows = rows;
	}

	/**
	 * A null list reports zero rows rather than failing.
	 */
	public int getRowCount() {
		int rowCount = 0;
		if (rows != null) {
			rowCount = rows.size();
		}
		return rowCount;
	}

	/**
	 * Column 0 is typed as ImageIcon so the table draws the icon; any index past 4 returns null.
	 */
	public Class getColumnClass(int column) {
		if (column == 0) {
			return ImageIcon.class;
		}
		if (column == 1) {
			return String.class;
		}
		if (column == 2) {
			return String.class;
		}
		if (column == 3) {
			return String.class;
		}
		if (column == 4) {
			return String.class;
		}

		return null;
	}

	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public String getColumnName(int column) {
		return (String) columnModel.getColumn(column).getHeaderValue();
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public Object getCellValue(Object rows, int row, int column) {

		ArrayList rowList = (ArrayList) rows;

		// A null list or an out-of-range row yields null, e.g. row 5 on a five-entry list.
		if (rowList == null || row < 0 || row >= rowList.size()) {

			return null;

		} else {

			// List elements must be ViewEntry objects; any other type throws ClassCastException
			// here.
			ViewEntry entry = (ViewEntry) rowList.get(row);

			if (column == 0) {
				return connIcon;

			} else if (column == 1) {
				return entry._schema;

			} else if (column == 2) {
				return entry._name;

			} else if (column == 3) {
				return entry.owner4;

			} else if (column == 4) {
				return entry.remarks;

			} else {
				// Columns past 4 give an empty string here, although getColumnClass returns null
				// for them.
				return "";
			}
		}
	}

	public Object getValueAt(int row, int column) {
		if (rows != null) {

			return getCellValue(rows, row, column);

		} else
			return null;
	}

	/**
	 * Does nothing, matching isCellEditable and isValueAllowed, which refuse every edit.
	 */
	public void setValueAt(Object value, int row, int column) {

	}

	public boolean isValueAllowed(int row, int column, Object value) {
		return false;
	}

	public void suspend() {
		suspended = true;
	}

	public void resume() {
		suspended = false;
	}

	/**
	 * Hands out the shared static column model, so a table adopting it gets these headers and
	 * widths.
	 */
	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
}
