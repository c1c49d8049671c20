/*
 * Presents a list of ServerRole entries as a read-only five-column table: a roles icon, the role
 * name, and three authority flags shown as localized yes or no text. The static column model is
 * built once and shared by every instance, and getColumnCount, getColumnName and getColumnModel
 * all read it. getValueAt passes the list kept from the constructor to getCellText, which picks
 * the ServerRole field by column index and turns each "Y" or "N" flag into display text.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SyIQGroupsModel extends RowListTableModel {

	/**
	 * Shared by all instances and built once. Its five-column order (icon, name, resource, DB,
	 * schedule authority) must match the branches in getColumnClass and getCellText.
	 */
	private static final DefaultTableColumnModel columns;

	private ArrayList rows = null;

	private boolean loading = false;

	/**
	 * Loaded once per instance when the field is initialised, before the constructor body runs.
	 * Every row shows this same icon in column 0.
	 */
	private ImageIcon rolesIcon = EditorResources.getIcon("TREE_CONN_ROLES");

	static {
		columns = new DefaultTableColumnModel();
		TableColumn column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQGroupsModel.columnName", "Name"));
		column.setPreferredWidth(225);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQGroupsModel.columnResourceAuth", "Resource Authority"));
		column.setPreferredWidth(150);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQGroupsModel.columnDBAuth", "DB Authority"));
		column.setPreferredWidth(110);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQGroupsModel.columnScheduleAuth", "Schedule Authority"));
		column.setPreferredWidth(150);
		columns.addColumn(column);

	}

	public SyIQGroupsModel(ArrayList rows) {
		// The superclass gets one empty name slot per column. The list is also kept here for row
		// count and cell lookup.
		super(new String[SyIQGroupsModel.columns.getColumnCount()], rows);
		// The caller's list is held directly, so later changes to it show on the next repaint.
		this.rows = rows;
	}

	@Override
	public int getRowCount() {
		// A null list shows as an empty table.
		int rc = 0;

		if (this.rows != null) {
			rc = this.rows.size();
		}
		return (rc);
	}

	@Override
	public Class getColumnClass(int column) {
		Class columnType = null;
		if (column == 0) {
			columnType = ImageIcon.class;
		} else if (column == 1) {
			columnType = String.class;
		} else if (column == 2) {
			columnType = String.class;
		} else if (column == 3) {
			columnType = String.class;
		} else if (column == 4) {
			columnType = String.class;
		}

		// Any index other than 0 to 4 leaves columnType null.
		return (columnType);
	}

	@Override
	public int getColumnCount() {
		// Always 5, the number of columns added in the static block.
		return (SyIQGroupsModel.columns.getColumnCount());
	}

	@Override
	public String getColumnName(int column) {
		// An index outside 0 to 4 throws from the column model. The cast needs every header to be
		// a String.
		return ((String) SyIQGroupsModel.columns.getColumn(column).getHeaderValue());
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// The table is read-only; setValueAt and setCellAt also ignore edits.
		return (false);
	}

	/**
	 * Reads from the list passed in, expected to hold ServerRole entries. A null list or
	 * out-of-range row gives null; an unknown column gives an empty string.
	 */
	public Object getCellText(Object tab, int row, int column) {

		Object value = null;
		ArrayList al = (ArrayList) tab;

		if ((al != null) && (row >= 0) && (row < al.size())) {
			// Throws ClassCastException if the list holds anything other than ServerRole.
			ServerRole uc = (ServerRole) al.get(row);

			// pick correct value based on column
			if (column == 0) {
				value = this.rolesIcon;
			} else if (column == 1) {
				value = uc._name;
			} else if (column == 2) {
				// For example, "Y" shows SchemaStrings.yes and "N" shows SchemaStrings.no, while
				// "y" shows blank because equals is case-sensitive.
				value = uc.resourceAuthIq;
				if (value != null) {
					// "Y" and "N" become localized yes/no. Any other value, including null, shows
					// blank. The same rule applies to all three authority columns.
					if (value.equals("Y")) {
						value = SchemaStrings.yes;
					} else if (value.equals("N")) {
						value = SchemaStrings.no;
					} else {
						value = "";
					}
				} else {
					value = "";
				}
			} else if (column == 3) {
				// Same rule as column 2, applied to dbaAuthIq.
				value = uc.dbaAuthIq;
				if (value != null) {
					if (value.equals("Y")) {
						value = SchemaStrings.yes;
					} else if (value.equals("N")) {
						value = SchemaStrings.no;
					} else {
						value = "";
					}
				} else {
					value = "";
				}
			} else if (column == 4) {
				// Same rule again, applied to scheduleAuthIq.
				value = uc.scheduleAuthIq;
				if (value != null) {
					if (value.equals("Y")) {
						value = SchemaStrings.yes;
					} else if (value.equals("N")) {
						value = SchemaStrings.no;
					} else {
						value = "";
					}
				} else {
					value = "";
				}
			} else {
				value = "";
			}
		} else {
			value = null;
		}
		return (value);
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object value = null;
		if (this.rows != null) {
			// A null list gives null for every cell without calling getCellText.
			value = this.getCellText(this.rows, row, col);
		}
		return value;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
	}

	public boolean setCellAt(int row, int col, Object obj) {
		// Always false, so no cell accepts a value.
		return (false);
	}

	public void startLoading() {
		this.loading = true;
	}

	public void stopLoading() {
		this.loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		// The same static object for every instance, so a column moved or resized through it
		// changes in every table that uses it.
		return (SyIQGroupsModel.columns);
	}
}
