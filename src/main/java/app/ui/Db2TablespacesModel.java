/*
 * Shows a list of TablespaceInfo rows as a read-only eleven-column Swing table with an icon first.
 * Headers and widths come from one static column model shared by all instances. getValueAt hands
 * off to getValueFromRow, which maps each column index to a row field. Several fields are
 * converted on the way: a status code becomes a word, and number and timestamp text is parsed into
 * Integer, Double or Timestamp. When parsing fails the cell becomes null rather than an error, so
 * getColumnClass and the values it reports stay in step.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2TablespacesModel extends RowListTableModel {

	/**
	 * Shared by all instances; the order in which columns are added below fixes the indices used
	 * in getColumnClass and getValueFromRow.
	 */
	private static final DefaultTableColumnModel columnModel;

	static {
		columnModel = new DefaultTableColumnModel();

		TableColumn col;
		col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnName", "Name")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnNodegroup", "Nodegroup")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnData", "Data")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnType", "Type")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

			col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnExtent", "Extent (KB)")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnPrefetch", "Prefetch (KB)")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnOverhead", "Overhead (ms)")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnTransfer", "Transfer (ms)")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnBufferPool", "Buffer Pool")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2TablespacesModel.columnCreatedDate", "Created Date")); //$NON-NLS-1$ //$NON-NLS-2$
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

	}

	/**
	 * The same list object passed to the superclass; a null list makes the table empty.
	 */
	private ArrayList rows = null;
	private boolean frozen = false;
	private ImageIcon icon;

	public Db2TablespacesModel(ArrayList rows) {
		// The superclass receives an array of nulls sized to the column count, while getColumnName
		// reads the real headers from the static column model.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
		icon = EditorResources.getIcon("TREE_CONN_TABLESPACES"); //$NON-NLS-1$
	}

	@Override
        public int getRowCount() {
		int ret = 0;
		if (rows != null) {
			ret = rows.size();
		}
		return ret;
	}

	@Override
        public Class getColumnClass(int columnIndex) {
		// Index 0 is the icon, 1 to 4 text, 5 and 6 Integer, 7 and 8 Double, 9 text and 10
		// Timestamp; any other index returns null.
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
		} else if (columnIndex == 5) {
			return Integer.class;
		} else if (columnIndex == 6) {
			return Integer.class;
		} else if (columnIndex == 7) {
			return Double.class;
		} else if (columnIndex == 8) {
			return Double.class;
		} else if (columnIndex == 9) {
			return String.class;
		} else if (columnIndex == 10) {
			return Timestamp.class;
		} else {
			return null;
		}
	}

	@Override
        public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	@Override
        public String getColumnName(int columnIndex) {
		// getColumn throws for an index outside 0 to 10.
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	@Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object getValueFromRow(Object rows, int rowIndex, int columnIndex) {
		Object ret = null;

		ArrayList tspaces = (ArrayList) rows;
		// A null list or out-of-range row gives null, while a valid row with a column past 10
		// gives an empty string.
		if (tspaces != null && rowIndex >= 0 && rowIndex < tspaces.size()) {
			// The cast assumes every element is a TablespaceInfo.
			TablespaceInfo r = (TablespaceInfo) tspaces.get(rowIndex);

			if (columnIndex == 0) {
				ret = icon;
			} else if (columnIndex == 1) {
				ret = r.name;
			} else if (columnIndex == 2) {
				ret = r.minExtents;
			} else if (columnIndex == 3) {
				ret = r.extent;
			} else if (columnIndex == 4) {
				// Starts as empty text, so a null status or any code other than "S" or "D" shows a
				// blank cell; "S" shows "System" and "D" shows "Database".
				ret = ""; //$NON-NLS-1$
				if (r.status != null) {
					if (r.status.equals("S")) { //$NON-NLS-1$
						ret = "System"; //$NON-NLS-1$
					} else if (r.status.equals("D")) { //$NON-NLS-1$
						ret = "Database"; //$NON-NLS-1$
					}
				}

			} else if (columnIndex == 5) {
				Integer sizeInt = null;
				// Any exception during conversion leaves null, so text such as "32" becomes 32
				// while "abc" becomes an empty cell instead of an exception escaping from
				// getValueAt.
				try {
					sizeInt = Integer.valueOf(r.autoExtend);
				} catch (Exception ex) {
				}
				ret = (Object) sizeInt;
			} else if (columnIndex == 6) {
				Integer maxsizeInt = null;
				try {
					maxsizeInt = Integer.valueOf(r.maxSize);
				} catch (Exception ex) {
				}
				ret = (Object) maxsizeInt;
			} else if (columnIndex == 7) {
				Double blockSizeDouble = null;
				// Same rule as the integer columns: "4.5" becomes 4.5, and anything Double.valueOf
				// rejects becomes null.
				try {
					blockSizeDouble = Double.valueOf(r.blockSize);
				} catch (Exception ex) {
				}
				ret = (Object) blockSizeDouble;
			} else if (columnIndex == 8) {
				Double initSizeDouble = null;
				try {
					initSizeDouble = Double.valueOf(r.initialSize);
				} catch (Exception ex) {
				}
				ret = (Object) initSizeDouble;
			} else if (columnIndex == 9) {
				ret = r.maxExtents;
			} else if (columnIndex == 10) {
				Timestamp createdTs = null;
				// Timestamp.valueOf accepts only text of the form yyyy-mm-dd hh:mm:ss with
				// optional fractional seconds; any other text, or null, leaves the cell null.
				try {
					createdTs = Timestamp.valueOf(r.comment);
				} catch (Exception ex) {
				}
				ret = (Object) createdTs;
			} else {
				ret = ""; //$NON-NLS-1$
			}
		}

		return ret;
	}

	@Override
        public Object getValueAt(int rowIndex, int columnIndex) {
		Object ret = null;

		if (rows != null) {
			// Passes the model's own list, so both entry points share the same bounds checks.
			ret = getValueFromRow(rows, rowIndex, columnIndex);

		}
		return ret;
	}

	/**
	 * Discards the value; along with isCellEditable returning false, the table stays read-only.
	 */
	@Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	}

	public boolean canSetValueAt(int rowIndex, int columnIndex, Object value) {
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
		// Returns the shared static instance, so width changes affect every table using this
		// model.
		return columnModel;
	}

}
