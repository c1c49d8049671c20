/*
 * Read-only table model that lists array types, one ArrayTypeInfo per row. It has six columns: an
 * icon, owner, name, status, and the created and modified timestamps. Column headers and widths
 * live in one static DefaultTableColumnModel, which the static block builds once and every
 * instance shares. getColumnCount, getColumnName and getColumnModel all read that shared model.
 * getValueAt hands its work to cellValue, which maps each column index to an ArrayTypeInfo field.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ArrayTypesTableModel extends RowListTableModel {
	/**
	 * The order of the addColumn calls below fixes the column indexes that getColumnClass and
	 * cellValue switch on, so all three must be changed together.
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
		column.setHeaderValue(Messages.get("OraArrayTypesModel.columnOwner", "Owner"));
		column.setPreferredWidth(100);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraArrayTypesModel.columnName", "Name"));
		column.setPreferredWidth(225);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraArrayTypesModel.columnStatus", "Status"));
		column.setPreferredWidth(100);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraArrayTypesModel.columnCreated", "Created"));
		column.setPreferredWidth(150);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("OraArrayTypesModel.columnModified", "Modified"));
		column.setPreferredWidth(150);
		columns.addColumn(column);
	}
	
	public ArrayTypesTableModel(ArrayList rows) {
		// The superclass receives a header array of the right length whose entries are all null.
		// The visible names come from the getColumnName override instead.
		super(new String[columns.getColumnCount()], rows);
		
		this.rows = rows;
		// The icon is loaded once per model and returned as column 0 of every row.
		this.icon = EditorResources.getIcon("TREE_CONN_ARRAYTYPE");
	}

	public int getRowCount() {
		int count = 0;
		if (this.rows != null) {
			count = this.rows.size();
		}
		
		return count;
	}
	
	/**
	 * These classes match what cellValue returns: an icon in column 0 and Timestamp values in
	 * columns 4 and 5. JTable chooses its renderers from them. Any other index gives null.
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
			return Timestamp.class;
		} else if (columnIndex == 5) {
			return Timestamp.class;
		}

		return null;
	}

	public int getColumnCount() {
		return columns.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		// Header values are the strings set in the static block. An out-of-range index is not
		// guarded here.
		return (String) columns.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * The list must hold ArrayTypeInfo objects, or the cast fails. A row index outside 0..size-1
	 * gives null, and a column past 5 on a valid row gives an empty string.
	 */
	public Object cellValue(Object list, int rowIndex, int columnIndex) {
		ArrayList theList = (ArrayList) list;

		if (theList != null && rowIndex >= 0 && rowIndex < theList.size()) {
			ArrayTypeInfo info = (ArrayTypeInfo)theList.get(rowIndex);

			if (columnIndex == 0) {
				return this.icon;
			} else if (columnIndex == 1) {
				return info._schema;
			} else if (columnIndex == 2) {
				return info._name;
			} else if (columnIndex == 3) {
				return info.status;
			} else if (columnIndex == 4) {
				return info.createTime;
			} else if (columnIndex == 5) {
				return info.updateTime;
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
		// stub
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
		// Every instance returns the same static model, so its TableColumn objects, with their
		// headers and widths, are shared by all tables that use it.
		return ArrayTypesTableModel.columns;
	}
}
