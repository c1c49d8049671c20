/*
 * Serves a read-only Swing table of DB2 user-defined data types, one row per SqlDataType in the
 * list given to the constructor. A static column model, built once, supplies the header names,
 * widths and column count. getValueAt hands each cell to cellValue, which picks a field of the row
 * object by column index. Numeric columns are parsed into Integer values, and getColumnClass
 * reports the types in the same column order.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2UddtsTableModel extends RowListTableModel {

	/**
	 * Shared by every instance. The static block adds eight columns in the order that
	 * getColumnClass and cellValue index, so a new column has to be added in all three places.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	static {
		TableColumn col;
		col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2UDDTsModel.columnSchema", "Schema"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2UDDTsModel.columnName", "Name"));
		col.setPreferredWidth(175);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2UDDTsModel.columnBaseType", "Base Type"));
		col.setPreferredWidth(90);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2UDDTsModel.columnLength", "Length"));
		col.setPreferredWidth(60);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2UDDTsModel.columnPrecision", "Precision"));
		col.setPreferredWidth(60);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2UDDTsModel.columnScale", "Scale"));
		col.setPreferredWidth(60);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2UDDTsModel.columnCreated", "Created"));
		col.setPreferredWidth(150);
		columnModel.addColumn(col);
	}

	private ArrayList rows = null;
	private boolean busy = false;
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_UDDTS");


	public Db2UddtsTableModel(ArrayList rows) {
		// The superclass gets an array with one null entry per column, here eight.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
	}

	public int getRowCount() {
		return rows == null ? 0 : rows.size();
	}

	/**
	 * Indexes 0 to 7 follow the header order, and any other index returns null.
	 */
	public Class getColumnClass(int col) {
		Class cls = null;
		if (col == 0) {
			cls = ImageIcon.class;
		} else if (col == 1) {
			cls = String.class;
		} else if (col == 2) {
			cls = String.class;
		} else if (col == 3) {
			cls = String.class;
		} else if (col == 4) {
			cls = Integer.class;
		} else if (col == 5) {
			cls = Integer.class;
		} else if (col == 6) {
			cls = Integer.class;				
		} else if (col == 7) {
			cls = Timestamp.class;
		}
		return cls;
	}

	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public String getColumnName(int col) {
		return (String)columnModel.getColumn(col).getHeaderValue();
	}

	public boolean isCellEditable(int row, int col)	{
		return false;
	}

	public Object cellValue(Object rows, int row, int col) {
		Object val = null;
		ArrayList list = (ArrayList)rows;
		// A null list or an out-of-range row yields null. A valid row with a column past 7 yields
		// an empty string.
		if (list != null && (row >= 0 && row < list.size())) {
			SqlDataType c = (SqlDataType)list.get(row);
			if (col == 0) {
				val = icon;
			} else if (col == 1) {
				val = c._schema;
			} else if (col == 2) {
				val = c._datatype;
			} else if (col == 3) {
				val = c.typeName;
			} else if (col == 4) {
				val = null;
				// Any exception from Integer.valueOf, such as for text that is not a whole number,
				// leaves the cell null instead of propagating.
				try {val = Integer.valueOf(c.lengthSpec);}catch(Exception e){}
			} else if (col == 5) {
				val = null;
				try {val = Integer.valueOf(c.lengthSpec);}catch(Exception e){}
			} else if (col == 6) {
				val = null;
				try {val = Integer.valueOf(c.precisionSpec);}catch(Exception e){}
			} else if (col == 7) {
				val = c.createTime;
			} else val = "";
		}
		return val;
	}

	public Object getValueAt(int row, int col) {
		if (rows != null) {
			// cellValue is public and takes the list as an argument, so the stored list is passed
			// explicitly here. With no list, every cell is null, which matches getRowCount
			// returning zero.
			return cellValue(rows, row, col);
		} else {
			return null;
		}
	}

	public void setValueAt(Object value, int row, int col) {
	}

	public boolean isValueEditable(int row, int col, Object value) {
		return false;
	}

	public void startLoading() {
		busy = true;
	}

	public void stopLoading() {
		busy = false;
	}
	/**
	 * Every caller gets the same shared model, so a width or order change made through it affects
	 * all instances of this class.
	 */
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

}
