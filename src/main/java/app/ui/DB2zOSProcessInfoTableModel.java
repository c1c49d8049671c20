/*
 * Presents a list of session records as a read-only Swing table model for the process-info content
 * view. A static column model, built once when the class loads, supplies the column count, header
 * text and preferred widths. getColumnClass and getCellValue map each of the eight indexes to a
 * type and to a field of the RecordData row. getValueAt passes the list given to the constructor
 * into getCellValue, so a null list gives zero rows and null cells. beginRefresh and endRefresh
 * only toggle a flag.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model with eight fixed columns. The order in the static block must match the indexes
 * used in getColumnClass and getCellValue.
 */
public class DB2zOSProcessInfoTableModel extends RowListTableModel {

	/**
	 * Loaded once per instance in the constructor and returned for every row in column 0.
	 */
	private ImageIcon processIcon;
	/**
	 * Same list reference that is given to the superclass; getRowCount and getValueAt read it, and
	 * a null list means an empty table.
	 */
	private ArrayList rows = null;
	private boolean refreshing = false;
	/**
	 * One column model is shared by every instance. Headers are resolved once, when the class
	 * loads.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static {
		// Index 0 has a blank header and a narrow width, and holds the process icon.
		TableColumn col1 = new TableColumn();
		col1.setHeaderValue(" ");
		col1.setPreferredWidth(20);
		columnModel.addColumn(col1);
		TableColumn col2 = new TableColumn();
		col2.setHeaderValue(Messages.get("DB2zOSProcessInfoModel.columnProcessID", "Process ID"));
		col2.setPreferredWidth(100);
		columnModel.addColumn(col2);
		TableColumn col3 = new TableColumn();
		col3.setHeaderValue(Messages.get("DB2zOSProcessInfoModel.columnStatus", "Status"));
		col3.setPreferredWidth(200);
		columnModel.addColumn(col3);
		// Host is added fourth, so it is column index 3; variable numbers do not follow display
		// order.
		TableColumn col8 = new TableColumn();
		col8.setHeaderValue(Messages.get("DB2zOSProcessInfoModel.columnHost", "Host"));
		col8.setPreferredWidth(150);
		columnModel.addColumn(col8);
		TableColumn col4 = new TableColumn();
		col4.setHeaderValue(Messages.get("DB2zOSProcessInfoModel.columnLogin", "Login"));
		col4.setPreferredWidth(200);
		columnModel.addColumn(col4);
		TableColumn col5 = new TableColumn();
		col5.setHeaderValue(Messages.get("DB2zOSProcessInfoModel.columnClient", "Client"));
		col5.setPreferredWidth(200);
		columnModel.addColumn(col5);
		TableColumn col6 = new TableColumn();
		col6.setHeaderValue(Messages.get("DB2zOSProcessInfoModel.columnProgram", "Program"));
		col6.setPreferredWidth(200);
		columnModel.addColumn(col6);
		TableColumn col7 = new TableColumn();
		col7.setHeaderValue(Messages.get("DB2zOSProcessInfoModel.columnDatabase", "Database"));
		col7.setPreferredWidth(100);
		columnModel.addColumn(col7);
	}

	public DB2zOSProcessInfoTableModel(ArrayList rows) {
		// Column names are left null here; getColumnName reads them from the column model.
		super(new String[columnModel.getColumnCount()], rows);
		// Fetched by resource key for each model, so one icon object serves all rows of this
		// instance.
		this.processIcon = EditorResources.getIcon("TREE_CONN_PROCESS");
		this.rows = rows;
	}

	public int getRowCount() {
		// Counts the field list and stays 0 when the constructor got null.
		int rowCount = 0;
		if (this.rows != null) {
			rowCount = this.rows.size();
		}
		return rowCount;
	}

	/**
	 * Column 1 is Integer to match getCellValue. Indexes outside 0 to 7 give null.
	 */
	public Class getColumnClass(int column) {
		if (column == 0) {
			return ImageIcon.class;
		} else if (column == 1) {
			return Integer.class;
		} else if (column == 2) {
			return String.class;
		} else if (column == 3) {
			return String.class;
		} else if (column == 4) {
			return String.class;
		} else if (column == 5) {
			return String.class;
		} else if (column == 6) {
			return String.class;
		} else if (column == 7) {
			return String.class;
		}
		return null;
	}

	public int getColumnCount() {
		// Always eight, the number of columns the static block adds.
		return this.columnModel.getColumnCount();
	}

	public String getColumnName(int column) {
		// An index outside 0 to 7 makes getColumn throw instead of returning null, unlike
		// getColumnClass.
		return (String)this.columnModel.getColumn(column).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object getCellValue(Object rows, int rowIndex, int columnIndex) {
		// The row list is passed in rather than read from the field, and an argument that is not
		// an ArrayList fails this cast.
		ArrayList dataList = (ArrayList)rows;
		if (dataList != null && rowIndex >= 0 && rowIndex < dataList.size()) {
			// Every element must be a RecordData; any other type fails the cast.
			RecordData data = (RecordData)dataList.get(rowIndex);
			if (columnIndex == 0) {
				return this.processIcon;
			} else if (columnIndex == 1) {
				// A non-numeric or null process id shows as an empty cell instead of throwing.
				Integer procId = null;
				try {
					procId = Integer.valueOf(data.processId);
				} catch (Exception e) {
					procId = null;
				}
				return procId;
			} else if (columnIndex == 2) {
				return data.status;
			} else if (columnIndex == 3) {
				// A null or empty host shows SchemaStrings.local instead.
				return data.host != null && !data.host.equals("") ? data.host : SchemaStrings.local;
			} else if (columnIndex == 4) {
				return data.login;
			} else if (columnIndex == 5) {
				return data.client;
			} else if (columnIndex == 6) {
				return data.program;
			} else {
				// Any column past 7 gives an empty string.
				return columnIndex == 7 ? data.database : "";
			}
		} else {
			// A null list or an out-of-range row gives null.
			return null;
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Always reads the list held in the field; with a null list every cell is null.
		return this.rows != null ? this.getCellValue(this.rows, rowIndex, columnIndex) : null;
	}

	/**
	 * Edits are ignored; every cell is read-only.
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
	}

	public boolean canEdit(int rowIndex, int columnIndex, Object value) {
		// No value is accepted at any cell, in line with isCellEditable.
		return false;
	}

	public void beginRefresh() {
		// Only sets the flag; rows and columns are left as they are.
		this.refreshing = true;
	}

	public void endRefresh() {
		this.refreshing = false;
	}

	public TableColumnModel getColumnModel() {
		// Returns the shared static instance, so a width change made through it affects every
		// model of this class.
		return this.columnModel;
	}
}
