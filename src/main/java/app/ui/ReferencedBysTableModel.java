/*
 * Read-only Swing table model over a list of TableInfo2 rows, each shown as an icon, name, schema,
 * a fixed user label and an empty created column. The five columns live in one static column model
 * shared by every instance; getColumnCount and getColumnName read it, while getColumnClass and
 * getCellValue repeat its order by index, so adding a column means changing the static block and
 * both index chains together.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ReferencedBysTableModel extends RowListTableModel {
	private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

	private ArrayList rows = null;
	private boolean loading = false;
	private ImageIcon icon;

	static {
		TableColumn col;

		col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQReferencedBysModel.columnName", "Name"));
		col.setPreferredWidth(225);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQReferencedBysModel.columnOwner", "Owner"));
		col.setPreferredWidth(100);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQReferencedBysModel.columnType", "Type"));
		col.setPreferredWidth(90);
		COLUMN_MODEL.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyIQReferencedBysModel.columnCreated", "Created Date"));
		col.setPreferredWidth(110);
		COLUMN_MODEL.addColumn(col);
	}

	public ReferencedBysTableModel(final ArrayList rows) {
		// The superclass gets an array sized to the column count but holding no names; headers
		// come from COLUMN_MODEL through getColumnName.
		super(new String[COLUMN_MODEL.getColumnCount()], rows);
		this.rows = rows;

		icon = EditorResources.getIcon("TREE_CONN_TABLES");
	}

	@Override
	public int getRowCount() {
		int rows = 0;
		// A null row list counts as zero rows instead of failing.
		if (this.rows != null) rows = this.rows.size();
		return rows;
	}

	@Override
	public Class getColumnClass(final int column) {
		// Index 0 is typed ImageIcon so the default renderer draws it as an image; any index past
		// 4 gives null.
		if (column == 0) return ImageIcon.class;
		else if (column == 1) return String.class;
		else if (column == 2) return String.class;
		else if (column == 3) return String.class;
		else if (column == 4) return String.class;
		return null;
	}

	@Override
	public int getColumnCount() {
		return COLUMN_MODEL.getColumnCount();
	}

	@Override
	public String getColumnName(final int column) {
		return (String)COLUMN_MODEL.getColumn(column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(final int row, final int column) {
		return false;
	}

	public Object getCellValue(final Object o,
							   final int row,
							   final int column) {
		Object value = null;

		final ArrayList rows = (ArrayList)o;
		// A null list or an out-of-range row gives null instead of throwing.
		if (rows != null
				&& row >=0 && row < rows.size()) {
			final TableInfo2 info = (TableInfo2)rows.get(row);
			if (column == 0) {
				value = icon;
			} else if (column == 1) {
				value = info._name;
			} else if (column == 2) {
				value = info._schema;
			} else if (column == 3) {
				// Column 3 is not read from the row; it is always the SchemaStrings.user label.
				value = SchemaStrings.user;
			} else if (column == 4) {
				value = "";
			} else value = "";
		}
		return value;
	}

	@Override
	public Object getValueAt(final int row, final int column) {
		return (rows != null ? getCellValue(rows, row, column) : null);
	}

	/**
	 * Edits are discarded, in line with isCellEditable returning false.
	 */
	@Override
	public void setValueAt(final Object obj,
						   final int row,
						   final int column) {
	}

	public boolean isEditableAt(final int row, final int column, final Object obj) {
		return false;
	}

	public void beginLoading() {
		loading = true;
	}

	public void endLoading() {
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return COLUMN_MODEL;
	}
}
