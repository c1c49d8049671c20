/*
 * Backs a three-column role membership table showing an icon, an editable flag cell and the
 * entry's password text. Flag edits go only to each row's getObject entry, while getOriginal keeps
 * the other side. getValueAt shows both sides, and splitSelected returns the rows whose two sides
 * now differ. Columns come from one static column model, so every instance has the same column
 * count and names.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table of RoleEntry rows. Each row is a RowEntry pairing the loaded entry with a deep copy
 * of it, and splitSelected reports rows whose two sides differ by flag.
 */
public class ServerRoleMembershipModel extends BaseTableModel {
	/**
	 * Static, so every instance shares these columns, and the header text is read once when the
	 * class loads.
	 */
	private static final DefaultTableColumnModel columnModel;

	static {
		columnModel = new DefaultTableColumnModel();
		TableColumn column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);
		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(50);
		columnModel.addColumn(column);
		column = new TableColumn();
		column.setHeaderValue(Messages.get("ServerRoleMembershipModel.columnPermitInRoles", "Permit in Roles"));
		column.setPreferredWidth(300);
		columnModel.addColumn(column);
	}

	/**
	 * JTable uses this class to pick a renderer, so column 1 gets the CellValue2 one. Indexes beyond
	 * 2 give null.
	 */
	@Override
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return ImageIcon.class;
		}
		if (columnIndex == 1) {
			return CellValue2.class;
		}
		if (columnIndex == 2) {
			return String.class;
		}
		return null;
	}

	public String getColumnName(int columnIndex) {
		// Reads the header text from the shared column model. An index outside 0 to 2 therefore
		// throws from getColumn instead of returning null.
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	/**
	 * Rows are built at once from the given list; with a null list nothing is loaded here.
	 */
	public ServerRoleMembershipModel(ArrayList array) {
		loadRows(array);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the flag column is editable, and only while getReorderable() is true.
		if (getReorderable() && columnIndex == 1) {
			return true;
		}
		return false;
	}

	/**
	 * A null list leaves the current rows as they are. Every element must be a RoleEntry, or the
	 * cast throws ClassCastException.
	 */
	public void loadRows(ArrayList array) {
		if (array != null) {
			// Cleared only when a list is given, so a reload replaces the rows instead of
			// appending to them, and an empty list leaves the table empty.
			cells.clear();

			for (int i = 0; i < array.size(); i++) {
				RoleEntry rle = (RoleEntry) array.get(i);
				// The deep copy gives each row two independent entries, so changing the flag on
				// one side leaves the other side's flag as loaded.
				RoleEntry copy = rle.deepCopy();
				RowEntry ce = new RowEntry(rle, copy);
				cells.add(ce);
			}
		}
	}

	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	/**
	 * Counts the RowEntry list rather than any caller's list, so the count reflects the last
	 * loadRows call that had a non-null list.
	 */
	public int getRowCount() {
		if (cells != null) {
			return cells.size();
		}
		return 0;
	}

	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (cells != null) {
			// Out-of-range rows, and rows whose getObject entry is null, show as null.
			if (rowIndex >= 0 && rowIndex < cells.size()) {
				RowEntry rce = getRowObject(rowIndex);
				RoleEntry rce0 = (RoleEntry) rce.getObject();
				if (rce0 != null) {
					if (columnIndex == 0) {
						return RoleEntry.getTableIcon();
					}
					if (columnIndex == 1) {
						RoleEntry rce00 = (RoleEntry) rce.getOriginal();
						// The first flag is the getObject value, the second the getOriginal value.
						return new CellValue2(rce0.flagValue, rce00.flagValue);
					}
					if (columnIndex == 2) {
						return rce0.password;
					}
				}
			}
		}
		return null;
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (cells != null) {
			if (rowIndex >= 0 && rowIndex < cells.size()) {
				RowEntry rce = getRowObject(rowIndex);
				RoleEntry rce0 = (RoleEntry) rce.getObject();
				if (columnIndex == 1) {
					// value must be a CellValue2, and only its firstFlag is used; any other type
					// throws ClassCastException. Writes to columns 0 and 2 change nothing.
					CellValue2 pair = (CellValue2) value;
					// Only the getObject side is written, so the original flag stays available for
					// comparison.
					rce0.flagValue = pair.firstFlag;
					RoleEntry rce00 = (RoleEntry) rce.getOriginal();
				}
			}
		}
	}

	/**
	 * Returns two index-aligned lists: [0] holds the getOriginal entries and [1] the getObject
	 * entries of every row whose flag differs. Both are empty when nothing changed.
	 */
	public ArrayList[] splitSelected() {
		ArrayList list0 = new ArrayList();
		ArrayList list1 = new ArrayList();
		ArrayList[] array = new ArrayList[] { list0, list1 };
		// Rows are scanned in table order, so both lists keep the display order of the changed
		// rows.
		for (int i = 0; i < cells.size(); i++) {
			RowEntry rce = getRowObject(i);
			RoleEntry rle0 = (RoleEntry) rce.getOriginal();
			RoleEntry rle1 = (RoleEntry) rce.getObject();
			// For example, with three rows where differsByFlag reports only row 1, each list holds
			// one element: row 1's getOriginal entry and its getObject entry.
			if (RoleEntry.differsByFlag(rle0, rle1)) {
				list0.add(rce.getOriginal());
				list1.add(rce.getObject());
			}
		}
		return array;
	}

  /**
   * Rows have no order to change, so the move and reset calls do nothing.
   */
  @Override
  public void moveRowUp(int row) {
  }

  public void resetOrder() {
  }

  @Override
  public void moveRowDown(int row) {
  }
}
