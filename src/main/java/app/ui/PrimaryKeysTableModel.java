/*
 * Read-only table model that lists primary keys, one TableInfo2 per row. It has five columns: an
 * icon, name, owner, type and created date. Headers and widths come from one static
 * DefaultTableColumnModel, built once in the static block and shared by every instance.
 * getColumnCount, getColumnName and getColumnModel all read it. getValueAt hands its work to
 * cellValue, which maps each column index to a value.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PrimaryKeysTableModel extends RowListTableModel {
	/**
	 * The order of the addColumn calls below fixes the indexes used by getColumnClass and
	 * cellValue, so change them together.
	 */
	private static final DefaultTableColumnModel columns;
	
	private ArrayList rows = null;
	
	private boolean suspended = false;

	private ImageIcon icon = null;

	static {
		columns = new DefaultTableColumnModel();
		
		TableColumn column = null;
		
		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columns.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("GenPrimaryKeysModel.columnName", "Name"));
		column.setPreferredWidth(225);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("GenPrimaryKeysModel.columnOwner", "Owner"));
		column.setPreferredWidth(100);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("GenPrimaryKeysModel.columnType", "Type"));
		column.setPreferredWidth(90);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("GenPrimaryKeysModel.columnCreatedDate", "Created Date"));
		column.setPreferredWidth(110);
		columns.addColumn(column);
	}
	
	public PrimaryKeysTableModel(ArrayList rows) {
		// The superclass receives a header array of the right length whose entries are all null.
		// The names shown come from getColumnName.
		super(new String[columns.getColumnCount()], rows);
		
		this.rows = rows;
		// One icon per model, returned for column 0 of every row.
		this.icon = EditorResources.getIcon("TREE_CONN_TABLES");
	}

	public int getRowCount() {
		int count = 0;
		if (this.rows != null) {
			count = this.rows.size();
		}
		
		return count;
	}
	
	/**
	 * Column 0 is an icon and columns 1 to 4 are strings, which matches cellValue. Any other index
	 * gives null.
	 */
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return ImageIcon.class;
		} else if (columnIndex == 1) {
			return String.class;
		} else if (columnIndex == 2) {
			return String.class;
		} else if (columnIndex == 3) {
			return String.class;
		} else if (columnIndex == 4) {
			return String.class;
		}

		return null;
	}

	public int getColumnCount() {
		return columns.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return (String) columns.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * The list must hold TableInfo2 objects. A row index outside 0..size-1 gives null.
	 */
	public Object cellValue(Object list, int rowIndex, int columnIndex) {
		ArrayList theList = (ArrayList)list;

		if (theList != null && rowIndex >= 0 && rowIndex < theList.size()) {
			TableInfo2 info = (TableInfo2)theList.get(rowIndex);
			
			if (columnIndex == 0) {
				return this.icon;
			} else if (columnIndex == 1) {
				return info._name;
			} else if (columnIndex == 2) {
				// The Owner column shows the _schema field, and the Name column above shows _name.
				return info._schema;
			} else if (columnIndex == 3) {
				// Type does not come from the row: every row shows SchemaStrings.user, and Created
				// Date is always an empty string.
				return SchemaStrings.user;
			} else if (columnIndex == 4) {
				return "";
			}
			
			return "";
		}
		
		return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (this.rows != null) {
			return cellValue(this.rows, rowIndex, columnIndex);
		}

		return null;
	}
	
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		 //stub
	}

	public boolean canAccept(int rowIndex, int columnIndex, Object value) {
		return false;
	}

	public void suspend() {
		this.suspended = true;
	}

	public void resume() {
		this.suspended = false;
	}
	
	@Override
	public TableColumnModel getColumnModel() {
		// Shared static model, so all instances share the same TableColumn objects.
		return PrimaryKeysTableModel.columns;
	}
}
