/*
 * Read-only table model over a list of TableColumn2 rows, showing an icon, name, data type,
 * length, precision, scale, nullability, default and identity. Headers and widths live in a static
 * column model shared by all instances. getValueAt passes the stored list to getCellValue, which
 * maps each index to a field and turns the three numeric fields into Integer or null. Editing is
 * refused: isCellEditable and acceptsValue return false, and setValueAt ignores its input.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SyIQColumnsTableModel extends RowListTableModel {

	/**
	 * Shared by every instance and built once at class load, so headers are localized only then.
	 * The order of the columns added here fixes the indices used by getColumnClass and
	 * getCellValue.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static {
		// Preferred widths add up to 715 pixels: 20 for the icon, 175 for the name, 100 each for
		// data type and default, 60 each for length, precision and scale, 50 for nulls and 90 for
		// identity.
		TableColumn col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQColumnsModel.columnName", "Name"));
		col.setPreferredWidth(175);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQColumnsModel.columnDataType", "Data Type"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQColumnsModel.columnLength", "Length"));
		col.setPreferredWidth(60);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQColumnsModel.columnPrecision", "Precision"));
		col.setPreferredWidth(60);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQColumnsModel.columnScale", "Scale"));
		col.setPreferredWidth(60);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQColumnsModel.columnNulls", "Nulls"));
		col.setPreferredWidth(50);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQColumnsModel.columnDefault", "Default"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQColumnsModel.columnIdentity", "Identity"));
		col.setPreferredWidth(90);
		columnModel.addColumn(col);
	}
	
	private boolean loading = false;
	/**
	 * The same list given to the superclass. Rows are read from it directly, so later changes to
	 * the list appear in the table.
	 */
	private ArrayList rows20 = null;
	/**
	 * Null until the constructor loads it; every row shows this one icon in column 0.
	 */
	private ImageIcon connectorIcon = null;
	
	public SyIQColumnsTableModel(ArrayList rows){
		// The superclass only gets an array sized to the column count; header text comes from the
		// static column model through getColumnName.
		super(new String[columnModel.getColumnCount()], rows);
		rows20 = rows;

		connectorIcon = EditorResources.getIcon("TREE_CONN_COLUMN");
	}

	public int getRowCount() {
		int sz = 0;
		if (rows20 != null)
			sz = rows20.size();
		
		return sz;
	}

	/**
	 * Indices 0 to 8 follow the order of the static block; any other index yields null.
	 */
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0)
			return ImageIcon.class;
		
		if (columnIndex == 1)
			return String.class;

		if (columnIndex == 2)
			return String.class;

		// Length, precision and scale are Integer, so JTable uses its number renderer, which
		// right-aligns them.
		if (columnIndex == 3)
			return Integer.class;

		if (columnIndex == 4)
			return Integer.class;

		if (columnIndex == 5)
			return Integer.class;

		if (columnIndex == 6)
			return String.class;

		if (columnIndex == 7)
			return String.class;

		if (columnIndex == 8)
			return String.class;

		return null;
	}

	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		// An index outside 0 to 8 throws from the column model; the cast holds since every header
		// is set as a String.
		TableColumn col = columnModel.getColumn(columnIndex);
		String colName = (String) col.getHeaderValue();

		return colName;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object getCellValue(Object objList, int rowIndex, int columnIndex) {
		ArrayList list20 = (ArrayList) objList;
		// A null list or an out-of-range row gives null rather than throwing.
		if (list20 == null)
			return null;

		if (rowIndex < 0 || rowIndex >= list20.size())
			return null;

		Object oValue = null;
		// Every row element is cast to TableColumn2, so any other element type throws
		// ClassCastException.
		TableColumn2 tf0 = (TableColumn2) list20.get(rowIndex);
		if (columnIndex == 0) 
			oValue = connectorIcon;
		else if (columnIndex == 1) {
			oValue = tf0._name;
		} else if (columnIndex == 2) {
			oValue = tf0.dataType;
		} else if (columnIndex == 3) {
			// Length, precision and scale are converted to Integer; any exception from the
			// conversion leaves the cell null instead of failing the whole table.
			Integer oLen = null;
			try {
				// If typeLength holds text, 10 becomes Integer 10, while an empty or non-numeric
				// value leaves the cell empty.
				oLen = Integer.valueOf(tf0.typeLength);
			} catch (Exception e) {
			}
			
			oValue = oLen;
		} else if (columnIndex == 4) {
			Integer oLen = null;
			try {
				oLen = Integer.valueOf(tf0.numericPrecision);
			} catch (Exception e) {
			}
			
			oValue = oLen;
		} else if (columnIndex == 5) {
			Integer oLen = null;
			try {
				oLen = Integer.valueOf(tf0.numericScale);
			} catch (Exception e) {
			}
			
			oValue = oLen;
		} else if (columnIndex == 6) {
			// _nullable and defaultValue are shown as stored, with no conversion.
			oValue = tf0._nullable;
		} else if (columnIndex == 7) {
			oValue = tf0.defaultValue;
		} else if (columnIndex == 8) {
			// Identity is shown as the text "true" or "false".
			oValue = String.valueOf(tf0.isIdentity());
		} else
			oValue = "";

		return oValue;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rows20 == null)
			return null;
			
		return getCellValue(rows20, rowIndex, columnIndex);
	}

	/**
	 * Ignores every value; no cell is editable.
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
	}

	public boolean acceptsValue(int rowIndex, int columnIndex, Object oValue) {
		return false;
	}

	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	/**
	 * Returns the shared static instance, so changes to its columns reach every model of this
	 * class.
	 */
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

}
