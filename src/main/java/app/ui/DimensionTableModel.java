/*
 * Read-only table model listing DimensionItem rows in four columns: a fixed dimension icon, then
 * parentName, _name and sourceName under the Owner, Name and Compile State headers. Headers and
 * preferred widths live in one static column model that is built once at class load and shared by
 * every instance. The column count and column names are read from that model.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DimensionTableModel extends RowListTableModel {
	private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

	static {
		TableColumn col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("OraDimensionsModel.columnOwner", "Owner"));
		col.setPreferredWidth(100);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("OraDimensionsModel.columnName", "Name"));
		col.setPreferredWidth(225);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("OraDimensionsModel.columnCompileState", "Compile State"));
		col.setPreferredWidth(100);
		COLUMN_MODEL.addColumn(col);
	}

	/**
	 * The same list handed to the superclass; row count and cell values come from it, and null
	 * counts as zero rows.
	 */
	private ArrayList  rows64 = null;
	private boolean	   updating = false;
	private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_DIMENSION");



	public DimensionTableModel(ArrayList data) {
		super(new String[COLUMN_MODEL.getColumnCount()], data);
		rows64 = data;
	}



	public int getRowCount() {
		return (rows64 != null) ? rows64.size() : 0;
	}

	public Class getColumnClass(int col) {
		if (col == 0) return ImageIcon.class;
		if (col == 1) return String.class;
		if (col == 2) return String.class;
		if (col == 3) return String.class;

		return null;
	}

	public int getColumnCount() {
		return COLUMN_MODEL.getColumnCount();
	}

	public String getColumnName(int col) {
		return (String)COLUMN_MODEL.getColumn(col).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}



	public Object valueAt(Object obj, int i, int col) {
		ArrayList arr = (ArrayList)obj;

		// A row index outside the list gives null instead of an exception; a column beyond 3 gives
		// an empty string, while getColumnClass gives null for it.
		if ((arr == null) || (i < 0) || (i >= arr.size())) return null;

		// Elements must be DimensionItem, or this cast throws ClassCastException.
		DimensionItem d = (DimensionItem)arr.get(i);

		if (col == 0) { // Icon
			return treeIcon;
		}
		if (col == 1) {
			return d.parentName;
		}
		if (col == 2) {
			return d._name;
		}
		if (col == 3) {
			return d.sourceName;
		}

		return "";
	}

	public Object getValueAt(int i, int col) {
		return (rows64 != null) ? valueAt(rows64, i, col) : null;
	}

	/**
	 * Edits are dropped; with isCellEditable and canSetValue both false, the table stays
	 * read-only.
	 */
	public void setValueAt(Object aValue, int rowIndex, int colIndex) {
	}



	public boolean canSetValue(int i, int col, Object value) {
		return false;
	}



	public void suspend() {
		updating = true;
	}

	public void resume() {
		updating = false;
	}


	@Override
	public TableColumnModel getColumnModel() {
		return COLUMN_MODEL;
	}

}
