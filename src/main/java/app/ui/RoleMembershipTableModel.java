package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A read-only two-column table of role entries: an icon and the role label.
 */
public class RoleMembershipTableModel extends RowListTableModel {

	private ArrayList rows = null;
	private boolean collapsed = false;
	private ImageIcon connectIcon = EditorResources
			.getIcon("TREE_CONN_LOGINS");
	/**
	 * The column model is static and shared by every instance, and its headers are resolved once
	 * at class load. Its column order defines the indexes used by getColumnClass and getCellValue.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	static {
		TableColumn tColumn = new TableColumn();
		tColumn.setHeaderValue(" ");
		tColumn.setPreferredWidth(20);
		columnModel.addColumn(tColumn);
		tColumn = new TableColumn();
		tColumn.setHeaderValue(Messages.get("MSRoleMembershipModel.columnRoleName",
				"Role Name"));
		tColumn.setPreferredWidth(175);
		columnModel.addColumn(tColumn);
 	}

	/**
	 * Creates the table model based on a list of role objects. The list is
	 * reference and is not copied.
	 */
	public RoleMembershipTableModel(ArrayList rolesList) {
		// The header array is empty and only sized to the column count; the names come from the
		// column model through getColumnName.
		super(new String[columnModel.getColumnCount()], rolesList);
		// This keeps the caller's list itself, so row counts follow later changes to that list.
		this.rows = rolesList;
	}

	/**
	 * Gets the number of rows.
	 */
	public int getRowCount() {
		int count = 0;
		if (this.rows != null) {
			count = this.rows.size();
		}
		return count;
	}

	/**
	 * Gets the class of an object in a column. Column 0 always contains an
	 * ImageIcon. Column 1 always contains a String.
	 */
	public Class getColumnClass(int col) {
		// Columns other than 0 and 1 report a null class.
		Class klass = null;
		switch (col) {
		case 0:
			// image icon
			klass = ImageIcon.class;
			break;
		case 1:
			// role name
			klass = String.class;
			break;
		}
		return klass;
	}

	/**
	 * Gets the number of columns.
	 */
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	/**
	 * Gets the name of the specified column.
	 */
	public String getColumnName(int col) {
		return (String) columnModel.getColumn(col).getHeaderValue();
	}

	/**
	 * Returns false.
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Gets the value at with the specified list, row and col coordinates.
	 */
	public Object getCellValue(Object list, int row, int col) {
		Object value = null;
		ArrayList roleList = (ArrayList) list;
		// A null list or out-of-range row gives null; an unknown column on a valid row gives an
		// empty string.
		if (roleList != null && row >= 0 && row < roleList.size()) {
			// Every element must be a PriorityLabel, or this throws ClassCastException.
			PriorityLabel role = (PriorityLabel) roleList.get(row);
			switch (col) {
			case 0:
				// Every row shares the same icon instance.
				value = this.connectIcon;
				break;
			case 1:
				value = role.label;
				break;
			default:
				value = "";
				break;
			}
		}
		return value;
	}

	/**
	 * Gets the value at the specified row and col coordinates.
	 */
	public Object getValueAt(int row, int col) {
		// With no list every cell is null.
		return this.rows != null ? getCellValue(this.rows, row, col) : null;
	}

	/**
	 * Sets the value at the specified row and column.
	 */
	public void setValueAt(Object value, int row, int col) {
		// do nothing
	}

	/**
	 * return false
	 */
	public boolean canSetCellValue(int row, int col, Object value) {
		return false;
	}

	/**
	 * Collapses all nodes in the table. Simply allows external classes to tell
	 * the model to make a mental note.
	 */
	public void collapse() {
		this.collapsed = true;
	}

	/**
	 * Expands all nodes in the table. Simply allows external classes to tell
	 * the model to make a mental note.
	 */
	public void expand() {
		this.collapsed = false;
	}

	/**
	 * Gets the column model.
	 */
	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
}
