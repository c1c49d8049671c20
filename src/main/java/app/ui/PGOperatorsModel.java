/*
 * getRowCount and getValueAt read operatorRows directly. getValueAt checks the row bounds and maps
 * columns 0 to 2 to the icon and to an OperatorInfo's _schema and _name. The column count and
 * headers come from the static COLUMNS, which the static block at the end of the class fills.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of the PostgreSQL operators that RoutineFinder.listOperators returns, one
 * OperatorInfo a row. Its column layout is one static model shared by every instance.
 */
public class PGOperatorsModel extends RowListTableModel {
	/**
	 * Static initializers run in text order, so this empty model exists before the static block
	 * below adds its columns.
	 */
	private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
	private ArrayList operatorRows = null;
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_OPERATORS");

	public PGOperatorsModel(ArrayList operatorRows) {
		// Class initialization finishes before any constructor runs, so COLUMNS already has three
		// columns here; the names array is three nulls.
		super(new String[COLUMNS.getColumnCount()], operatorRows);
		this.operatorRows = operatorRows;
	}

	public int getRowCount() {
		return this.operatorRows != null ? this.operatorRows.size() : 0;
	}

	/**
	 * The column order matches the static block: icon, schema, name.
	 */
	public Class getColumnClass(int col) {
		// Any index other than 0, including one out of range, reports String.
		return col == 0 ? ImageIcon.class : String.class;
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

	public Object getValueAt(int row, int col) {
		// Example: with two operators, row 2 returns null rather than throwing.
		if (this.operatorRows == null || row < 0 || row >= this.operatorRows.size()) {
			return null;
		}
		OperatorInfo operator = (OperatorInfo) this.operatorRows.get(row);
		if (col == 0) {
			return this.icon;
		} else if (col == 1) {
			return operator._schema;
		} else if (col == 2) {
			return operator._name;
		}
		// Columns past 2 show the empty string.
		return "";
	}

	/**
	 * Edits are ignored, which matches isCellEditable always returning false.
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	@Override
	public TableColumnModel getColumnModel() {
		return COLUMNS;
	}

	static {
		TableColumn iconColumn = new TableColumn();
		iconColumn.setHeaderValue(" ");
		iconColumn.setPreferredWidth(20);
		COLUMNS.addColumn(iconColumn);
		TableColumn schemaColumn = new TableColumn();
		schemaColumn.setHeaderValue(Messages.get("PGOperatorsModel.columnSchema", "Schema"));
		schemaColumn.setPreferredWidth(100);
		COLUMNS.addColumn(schemaColumn);
		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("PGOperatorsModel.columnName", "Name"));
		nameColumn.setPreferredWidth(225);
		COLUMNS.addColumn(nameColumn);
	}
}
