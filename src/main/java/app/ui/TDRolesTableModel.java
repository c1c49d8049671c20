/*
 * Supplies a read-only Swing table of ServerRole rows in six columns: icon, name, creator,
 * comment, creation time and directory-assigned role. Headers and preferred widths are built once
 * into the static COLUMN_MODEL, and getColumnCount and getColumnName read only from it. The
 * constructor keeps the caller's list by reference. getValueAt hands that list and each cell
 * position to getCellValue, which casts the row and picks a field by COL_* index. The COL_*
 * constants, the static block and both switch statements must change together.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table Model for Roles.
 *  
 */
public class TDRolesTableModel extends RowListTableModel {
	/**
	 * These indices must match the order in which columns are added to COLUMN_MODEL below.
	 */
	private static final int COL_ICON = 0;
	private static final int COL_NAME = 1;
	private static final int COL_CREATOR = 2;
	private static final int COL_COMMENT = 3;
	private static final int COL_CREATED = 4;
	private static final int COL_EXT_ROLE = 5;

	/**
	 * One static column model is shared by every instance. Its column count and headers define the
	 * table's columns.
	 */
	private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();
	static {
		// Each block makes a new TableColumn before configuring it, so reassigning col never
		// alters a column already added.
		TableColumn col;
		col = new TableColumn();
		// Column 0 gets a single-space header and 20 pixels; the five text and time columns each
		// get 150.
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDRolesModel.columnName", "Name"));
		col.setPreferredWidth(150);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDRolesModel.columnCreator", "Creator"));
		col.setPreferredWidth(150);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDRolesModel.columnComment", "Comment"));
		col.setPreferredWidth(150);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDRolesModel.columnCreated", "Created"));
		col.setPreferredWidth(150);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDRolesModel.columnExtRole", "Directory-Assigned Roles"));
		col.setPreferredWidth(150);
		COLUMN_MODEL.addColumn(col);

	}

	/**
	 * The very list passed to the constructor; null is allowed and reads as zero rows.
	 */
	private ArrayList roles = null;
	private boolean updating = false;
	/**
	 * Loaded once per model and returned as the icon cell of every row.
	 */
	private ImageIcon roleIcon = EditorResources.getIcon("TREE_CONN_ROLES");

	/**
	 * Constructor for TDRolesTableModel.
	 * 
	 * @param rows
	 */
	public TDRolesTableModel(ArrayList rows) {
		// The superclass gets an array of nulls sized to the column count. Header names come from
		// COLUMN_MODEL through getColumnName.
		super(new String[TDRolesTableModel.COLUMN_MODEL.getColumnCount()], rows);
		// Stored here too, so getRowCount and getValueAt read the caller's list directly and later
		// changes to it show up in later calls.
		roles = rows;
	}

	public int getRowCount() {
		return roles == null ? 0 : roles.size();
	}

	/**
	 * An index outside 0 to 5 gives null.
	 */
	public Class getColumnClass(int columnIndex) {
		Class cls = null;
		switch (columnIndex) {
		case TDRolesTableModel.COL_ICON:
			cls = ImageIcon.class;
			break;
		case TDRolesTableModel.COL_NAME:
			cls = String.class;
			break;
		case TDRolesTableModel.COL_CREATOR:
			cls = String.class;
			break;
		case TDRolesTableModel.COL_COMMENT:
			cls = String.class;
			break;
		case TDRolesTableModel.COL_CREATED:
			// Timestamp extends Date, so JTable renders this column with its default Date
			// renderer.
			cls = Timestamp.class;
			break;
		case TDRolesTableModel.COL_EXT_ROLE:
			cls = String.class;
			break;
		}
		return cls;
	}

	public int getColumnCount() {
		return TDRolesTableModel.COLUMN_MODEL.getColumnCount();
	}

	public String getColumnName(int column) {
		TableColumn col = TDRolesTableModel.COLUMN_MODEL.getColumn(column);
		return col == null ? null : (String) col.getHeaderValue();
	}

	/**
	 * No cell is editable.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @return boolean
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * Returns null when rows is not a List, when the row is out of range, when the column is
	 * unknown, or when reading the row throws, as it does for a row that is not a ServerRole.
	 */
	public Object getCellValue(Object rows, int rowIndex, int columnIndex) {
		if (rows == null || !(rows instanceof List))
			return null;
		List localRows = (List) rows;
		// With 3 roles, rows 0 to 2 are read; 3 or -1 returns null before any cast.
		if (rowIndex < 0 || rowIndex >= localRows.size())
			return null;

		Object value = null;
		try {
			// A null element passes the cast. The icon cell still shows roleIcon, while the field
			// reads for the other columns throw inside the try and leave value null.
			ServerRole role = (ServerRole) (localRows.get(rowIndex));
			switch (columnIndex) {
			case TDRolesTableModel.COL_ICON:
				value = roleIcon;
				break;
			case TDRolesTableModel.COL_NAME:
				value = role._name;
				break;
			case TDRolesTableModel.COL_CREATOR:
				value = role.creatorName;
				break;
			case TDRolesTableModel.COL_COMMENT:
				// Comment and directory-assigned role texts pass through CodeLabels.localize
				// before display.
				value = CodeLabels.localize(role.comment);
				break;
			case TDRolesTableModel.COL_CREATED:
				value = role.createTimeStamp;
				break;
			case TDRolesTableModel.COL_EXT_ROLE:
				value = CodeLabels.localize(role.extRole);
				break;
			}
		} catch (Exception e) {
		}
		return value;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return getCellValue(roles, rowIndex, columnIndex);
	}

	/**
	 * Edits are ignored. isCellEditable and acceptEdit always refuse them.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	}

	public boolean acceptEdit(int row, int column, Object value) {
		return false;
	}

	public void beginUpdate() {
		updating = true;
	}

	public void endUpdate() {
		updating = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		// Callers get the shared static model itself, so widths changed in one view apply to every
		// table using it.
		return TDRolesTableModel.COLUMN_MODEL;
	}

}
