/*
 * Lists StoredProcedure objects in a read-only five-column Swing table: an icon, the name, the
 * language, and the create and update times as Timestamps. All instances share one static
 * DefaultTableColumnModel built in the static block. That model drives the column count, the
 * header names and the model returned by getColumnModel. getValueAt passes the kept list to
 * getRowValue, which bounds-checks the row, casts the element and picks a field by column index.
 * Edits are refused throughout, and startLoading and stopLoading only set a flag.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MyProceduresModel extends RowListTableModel {
	/**
	 * One static column model is shared by every instance; its five columns must match the indexes
	 * in getColumnClass and getRowValue.
	 */
	private static final DefaultTableColumnModel columnModel;
	static {
		// The final field has no initializer, so it must be assigned here. The block runs once,
		// before any constructor reads the column count.
		columnModel = new DefaultTableColumnModel();
		TableColumn iconCol = new TableColumn();
		iconCol.setHeaderValue(" ");
		iconCol.setPreferredWidth(20);
		columnModel.addColumn(iconCol);

		TableColumn nameCol = new TableColumn();
		nameCol.setHeaderValue(Messages.get("MyProceduresModel.columnName","Name"));
		nameCol.setPreferredWidth(150);
		columnModel.addColumn(nameCol);

		TableColumn languageCol = new TableColumn();
		languageCol.setHeaderValue(Messages.get("MyProceduresModel.columnLanguage", "Language"));
		languageCol.setPreferredWidth(110);
		columnModel.addColumn(languageCol);

		TableColumn createdCol = new TableColumn();
		createdCol.setHeaderValue(Messages.get("MyProceduresModel.columnCreated", "Created"));
		createdCol.setPreferredWidth(150);
		columnModel.addColumn(createdCol);

		TableColumn modifiedCol = new TableColumn();
		modifiedCol.setHeaderValue(Messages.get("MyProceduresModel.columnModified", "Modified"));
		modifiedCol.setPreferredWidth(150);
		columnModel.addColumn(modifiedCol);

	}

	/**
	 * The caller's list itself, not a copy. Null means zero rows.
	 */
	private ArrayList procedures = null;

	private boolean loading = false;
	
	/**
	 * Set in the constructor after super() returns. Column 0 of every row returns this one icon.
	 */
	private ImageIcon procedureIcon = null;

	public MyProceduresModel(final ArrayList procedures) {
		// Only the array length is used for the column count; names come from the shared column
		// model.
		super(new String[columnModel.getColumnCount()], procedures);
		this.procedures = procedures;

		procedureIcon = EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
		
	}

	@Override
	public int getRowCount() {
		// A null list is shown as an empty table instead of throwing.
		return procedures != null ? procedures.size() : 0;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return ImageIcon.class;
		} else if (columnIndex == 1) {
			return String.class;
		} else if (columnIndex == 2) {
			return String.class;
		} else if (columnIndex == 3) {
			// Columns 3 and 4 declare Timestamp, matching the createTime and updateTime values
			// that getRowValue returns for them.
			return java.sql.Timestamp.class;
		} else if (columnIndex == 4) {
			return java.sql.Timestamp.class;
		} else {
			return null;
		}
	}

	@Override
	public int getColumnCount() {
		// Always 5, taken from the shared model.
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex) {
		// The cast holds because every header set in the static block is a String.
		return (String)columnModel.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object getRowValue(final Object rowList, final int rowIndex,
			final int columnIndex) {
		final ArrayList procedureList = (ArrayList) rowList;

		// A null list returns null before any element lookup.
		if (procedureList == null) return null;

		// An out-of-range row gives null, while an unknown column index gives an empty string.
		if (rowIndex < 0 || rowIndex >= procedureList.size()) return null;

		// An element that is not a StoredProcedure throws ClassCastException here. For example,
		// with a two-element list, row 0 column 3 returns the first procedure's createTime.
		final StoredProcedure procedure = (StoredProcedure) procedureList
				.get(rowIndex);
		if (columnIndex == 0) {
			return procedureIcon;
		} else if (columnIndex == 1) {
			return procedure._name;
		} else if (columnIndex == 2) {
			return procedure._language;
		} else if (columnIndex == 3) {
			return procedure.createTime;
		} else if (columnIndex == 4) {
			return procedure.updateTime;
		}
		// A column index of 5 or more, or a negative one, ends here with an empty string.
		return "";
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		// A null list gives null without calling getRowValue.
		return procedures != null ? getRowValue(procedures, rowIndex,
				columnIndex) : null;
	}

	/**
	 * Left empty on purpose, since isCellEditable returns false for every cell.
	 */
	@Override
	public void setValueAt(final Object aValue, final int rowIndex,
			final int columnIndex) {
	}

	/**
	 * Refuses every value, in line with isCellEditable.
	 */
	public boolean canSetValueAt(final int rowIndex, final int columnIndex,
			final Object value) {
		return false;
	}

	/**
	 * Only sets the flag. Rows and columns are left as they are.
	 */
	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		// The shared static instance, so changes made through it affect every table built from
		// this class.
		return columnModel;
	}

}
