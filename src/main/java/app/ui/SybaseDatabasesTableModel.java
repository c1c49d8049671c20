/*
 * Read-only table model listing database info entries in eight fixed columns whose order is shared
 * by the column model, the column classes and the cell values. Cells show an icon, the name, the
 * status text, an online yes or no derived from the status, an empty suspended cell, the size in
 * megabytes and two timestamps. getValueAt passes the stored row list to getCellValue, which
 * checks bounds and picks the value by column index.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseDatabasesTableModel extends RowListTableModel {

	/**
	 * Shared by all instances and filled once by the static block; its column order is the index
	 * order used by getColumnClass and getCellValue.
	 */
	private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();

	static {
		TableColumn imgColumn = new TableColumn();
		imgColumn.setHeaderValue(" ");
		imgColumn.setPreferredWidth(20);
		COLUMNS.addColumn(imgColumn);

		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("SybaseDatabasesModel.columnName", "Name"));
		nameColumn.setPreferredWidth(175);
		COLUMNS.addColumn(nameColumn);

		TableColumn statusColumn = new TableColumn();
		statusColumn.setHeaderValue(Messages.get("SybaseDatabasesModel.columnStatus", "Status"));
		statusColumn.setPreferredWidth(90);
		COLUMNS.addColumn(statusColumn);

		TableColumn onlineColumn = new TableColumn();
		onlineColumn.setHeaderValue(Messages.get("SybaseDatabasesModel.columnOnline", "Online"));
		onlineColumn.setPreferredWidth(90);
		COLUMNS.addColumn(onlineColumn);

		TableColumn suspendedColumn = new TableColumn();
		suspendedColumn.setHeaderValue(Messages.get("SybaseDatabasesModel.columnSuspended", "Suspended"));
		suspendedColumn.setPreferredWidth(90);
		COLUMNS.addColumn(suspendedColumn);

		TableColumn sizeColumn = new TableColumn();
		sizeColumn.setHeaderValue(Messages.get("SybaseDatabasesModel.columnSize", "Size (MB)"));
		sizeColumn.setPreferredWidth(100);
		COLUMNS.addColumn(sizeColumn);

		TableColumn lastDumpTranColumn = new TableColumn();
		lastDumpTranColumn.setHeaderValue(Messages.get("SybaseDatabasesModel.columnLastDumpTrans",
				"Last Dump Trans"));
		lastDumpTranColumn.setPreferredWidth(150);
		COLUMNS.addColumn(lastDumpTranColumn);

		TableColumn createdSinceColumn = new TableColumn();
		createdSinceColumn.setHeaderValue(Messages.get("SybaseDatabasesModel.columnCreated", "Created"));
		createdSinceColumn.setPreferredWidth(150);
		COLUMNS.addColumn(createdSinceColumn);
	}

	private ArrayList rows = null;
	private boolean frozen = false;
	private ImageIcon databaseIcon;

	public SybaseDatabasesTableModel(ArrayList databases) {
		// The superclass gets an array of eight null names, while the displayed names come from
		// getColumnName and the static column model.
		super(new String[COLUMNS.getColumnCount()], databases);
		databaseIcon = EditorResources.getIcon("TREE_CONN_DATABASE");
		rows = databases;
	}

	/**
	 * A null row list counts as zero rows.
	 */
	public int getRowCount() {
		int rowCount = 0;
		if (rows != null) {
			rowCount = rows.size();
		}
		return rowCount;
	}

	public Class getColumnClass(int col) {
		Class colClass = null;
		// Indexes outside 0 to 7 give a null class.
		if (col == 0)
			colClass = ImageIcon.class;
		else if (col == 1)
			colClass = String.class;
		else if (col == 2)
			colClass = String.class;
		else if (col == 3)
			colClass = String.class;
		else if (col == 4)
			colClass = String.class;
		else if (col == 5)
			colClass = BigDecimal.class;
		else if (col == 6)
			colClass = Timestamp.class;
		else if (col == 7)
			colClass = Timestamp.class;
		return colClass;
	}

	public int getColumnCount() {
		return COLUMNS.getColumnCount();
	}

	public String getColumnName(int col) {
		TableColumn column = COLUMNS.getColumn(col);
		return (String) column.getHeaderValue();
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public Object getCellValue(Object oRows, int row, int col) {
		ArrayList dbsInfo = (ArrayList) oRows;
		Object value = null;
		// A null list or a row outside the list gives null for every column.
		if (dbsInfo != null && row >= 0 && row < dbsInfo.size()) {
			DatabaseInfo currDb = (DatabaseInfo) dbsInfo.get(row);
			if (col == 0) {
				value = databaseIcon;
			}  else if (col == 1) {
				value = currDb._database;
			} else if (col == 2) {
				value = currDb.getStatus();
			} else if (col == 3) {
				// The six statuses listed show No; any other status shows Yes.
				switch (currDb.status) {
				case Loading:
				case PreRecovery:
				case NotRecovered:
				case Offline:
				case OfflineUntilRecovery:
				case Upgrading:
					value = SchemaStrings.no;
					break;
				default:
					value = SchemaStrings.yes;
				}
			} else if (col == 4) {
				// The Suspended column is always an empty string.
				value = "";
			} else if (col == 5) {
				// The size is divided by 1024 times 1024 and rounded up to two places, so 1572864
				// gives 1.50 and 1048577 gives 1.01.
				value = new BigDecimal(currDb.dataSpaceUsed).divide(new BigDecimal(1024 * 1024), 2,
						BigDecimal.ROUND_UP);
			} else if (col == 6) {
				value = currDb.creationTime;
			} else if (col == 7) {
				value = currDb.createTime;
			} else {
				value = "";
			}
		}
		return value;
	}

	public Object getValueAt(int row, int col) {
		Object value = null;
		if (rows != null) {
			value = getCellValue(rows, row, col);
		}
		return value;
	}

	/**
	 * Writes are ignored; together with isCellEditable and acceptsValue returning false, this
	 * keeps the model read-only.
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	public boolean acceptsValue(int row, int col, Object value) {
		return false;
	}

	public void freeze() {
		frozen = true;
	}

	public void unfreeze() {
		frozen = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return COLUMNS;
	}
}
