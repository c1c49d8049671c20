/*
 * Read-only Swing table model over a list of FunctionDefinition rows, with a fixed five-column
 * layout built once in the static block. getValueAt hands the list to getCellValue, which maps
 * column indexes to a shared icon and the row's schema, name, create time and encrypted fields.
 * getColumnCount, getColumnName and getColumnModel all read the same static column model, so
 * headers and widths stay in step.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Describes the functions data. The columns are Icon/Owner/Name/Created/Encrypted.
 */

public class FunctionsTableModel extends RowListTableModel {

	/**
	 * Shared by every instance and returned by getColumnModel, so a change to it affects every
	 * table using this model.
	 */
	private static final DefaultTableColumnModel COLUMNS;

	private ArrayList rows = null;
	private boolean loading = false;

	private ImageIcon treeConnIcon = EditorResources.getIcon("TREE_CONN_UDFS");

	static {
		TableColumn tc;
		COLUMNS = new DefaultTableColumnModel();

		tc = new TableColumn();
		tc.setHeaderValue(" ");
		tc.setPreferredWidth(20);
		COLUMNS.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("MSFunctionsModel.columnOwner", "Owner"));
		tc.setPreferredWidth(100);
		COLUMNS.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("MSFunctionsModel.columnName", "Name"));
		tc.setPreferredWidth(175);
		COLUMNS.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("MSFunctionsModel.columnCreated", "Created"));
		tc.setPreferredWidth(150);
		COLUMNS.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("MSFunctionsModel.columnEncrypted", "Encrypted"));
		tc.setPreferredWidth(80);
		COLUMNS.addColumn(tc);
	}

	public FunctionsTableModel(ArrayList rows) {
		// The superclass gets an array of nulls sized to the column count; the headers actually
		// shown come from COLUMNS.
		super(new String[COLUMNS.getColumnCount()], rows);
		this.rows = rows;
	}

	public int getRowCount() {
		int count = 0;
		if (rows != null) {
			count = rows.size();
		}
		return count;
	}

	public Class getColumnClass(int column) {
		if (column == 0) {
			return ImageIcon.class;
		} else if (column == 1) {
			return String.class;
		} else if (column == 2) {
			return String.class;
		} else if (column == 3) {
			return Timestamp.class;
		} else if (column == 4) {
			return String.class;
		} else {
			return null;
		}
	}

	public int getColumnCount() {
		return COLUMNS.getColumnCount();
	}

	public String getColumnName(int column) {
		return (String) COLUMNS.getColumn(column).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * A null list or an out-of-range row gives null; a column index past four gives an empty
	 * string, while getColumnClass reports null for it.
	 */
	public Object getCellValue(Object rows, int rowIndex, int columnIndex) {

		ArrayList rowList = (ArrayList) rows;

		if (rowList != null) {
			if (rowIndex >= 0 && rowIndex < rowList.size()) {

				FunctionDefinition rt = (FunctionDefinition) rowList.get(rowIndex);

				if (columnIndex == 0) {
					return treeConnIcon;
				} else if (columnIndex == 1) {
					return rt._schema;
				} else if (columnIndex == 2) {
					return rt._name;
				} else if (columnIndex == 3) {
					return rt.createTime;
				} else if (columnIndex == 4) {
					return rt.encrypted;
				} else {
					return "";
				}
			}
		}

		return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rows != null)
			return getCellValue(rows, rowIndex, columnIndex);
		else
			return null;
	}

	/**
	 * Writes are ignored; with isCellEditable always false the table stays read-only.
	 */
	public void setValueAt(Object aValue, int row, int column) {

	}

	public boolean setCellValue(int rowIndex, int columnIndex, Object value) {
		return false;
	}

	public void beginLoading() {
		loading = true;
	}

	public void endLoading() {
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return COLUMNS;
	}

}
