/*
 * Read-only table model showing a list of TableColumn2 definitions in ten columns: icon, name,
 * data type, length, precision, scale, nulls, default, generated and identity. Headers and
 * preferred widths live in one static column model built in the static initializer, and
 * getColumnName reads from it. getValueAt passes the rows list to getCellValue, which casts the
 * row to TableColumn2 and picks a field by column index, while getColumnClass maps the same
 * indices to ImageIcon, String or Integer.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2ColumnsModel extends RowListTableModel {
	/**
	 * A single static instance, so every model shares the same headers and widths, and any change
	 * to a column shows in all of them.
	 */
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();
	private ArrayList rows = null;

	private boolean loading = false;

	private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_COLUMN");

	static {
		TableColumn iconColumn = new TableColumn();
		iconColumn.setHeaderValue(" ");
		iconColumn.setPreferredWidth(20);

		columns.addColumn(iconColumn);

		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("DB2ColumnsModel.columnName", "Name"));
		nameColumn.setPreferredWidth(175);

		columns.addColumn(nameColumn);

		TableColumn dataTypeColumn = new TableColumn();
		dataTypeColumn.setHeaderValue(Messages.get("DB2ColumnsModel.columnDataType", "Data Type"));
		dataTypeColumn.setPreferredWidth(100);

		columns.addColumn(dataTypeColumn);

		TableColumn lengthColumn = new TableColumn();
		lengthColumn.setHeaderValue(Messages.get("DB2ColumnsModel.columnLength", "Length"));
		lengthColumn.setPreferredWidth(60);

		columns.addColumn(lengthColumn);

		TableColumn precisionColumn = new TableColumn();
		precisionColumn.setHeaderValue(Messages.get("DB2ColumnsModel.columnPrecision", "Precision"));
		precisionColumn.setPreferredWidth(60);

		columns.addColumn(precisionColumn);

		TableColumn scaleColumn = new TableColumn();
		scaleColumn.setHeaderValue(Messages.get("DB2ColumnsModel.columnScale", "Scale"));
		scaleColumn.setPreferredWidth(60);

		columns.addColumn(scaleColumn);

		TableColumn nullsColumn = new TableColumn();
		nullsColumn.setHeaderValue(Messages.get("DB2ColumnsModel.columnNulls", "Nulls"));
		nullsColumn.setPreferredWidth(50);

		columns.addColumn(nullsColumn);

		TableColumn defaultColumn = new TableColumn();
		defaultColumn.setHeaderValue(Messages.get("DB2ColumnsModel.columnDefault", "Default"));
		defaultColumn.setPreferredWidth(100);

		columns.addColumn(defaultColumn);

		TableColumn generatedColumn = new TableColumn();
		generatedColumn.setHeaderValue(Messages.get("DB2ColumnsModel.columnGenerated", "Generated"));
		generatedColumn.setPreferredWidth(90);

		columns.addColumn(generatedColumn);

		TableColumn identityColumn = new TableColumn();
		identityColumn.setHeaderValue(Messages.get("DB2ColumnsModel.columnIdentity", "Identity"));
		identityColumn.setPreferredWidth(90);

		columns.addColumn(identityColumn);
	}

	public DB2ColumnsModel(ArrayList rows) {
		// The superclass gets an empty name array sized to the column count. Names are served by
		// getColumnName from the shared model.
		super(new String[columns.getColumnCount()], rows);
		this.rows = rows;
	}

	@Override
	public int getRowCount() {
		int i = 0;
		// A null rows list counts as zero rows, not an error.
		if (this.rows != null) {
			i = this.rows.size();
		}
		return i;
	}

	@Override
	public Class getColumnClass(int column) {
		Class columnClass = null;

		if (column == 0) {
			columnClass = ImageIcon.class;
		} else if (column == 1) {
			columnClass = String.class;
		} else if (column == 2) {
			columnClass = String.class;
		} else if (column == 3) {
			columnClass = Integer.class;
		} else if (column == 4) {
			columnClass = Integer.class;
		} else if (column == 5) {
			columnClass = Integer.class;
		} else if (column == 6) {
			columnClass = String.class;
		} else if (column == 7) {
			columnClass = String.class;
		} else if (column == 8) {
			columnClass = String.class;
		} else if (column == 9) {
			columnClass = String.class;
		}

		return columnClass;
	}

	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return (String) columns.getColumn(column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public Object getCellValue(Object rowList, int row, int column) {
		Object value = null;
		Object list = (ArrayList) rowList;

		// A null list or a row outside 0..size-1 yields null for every column.
		if ((list != null) && (row >= 0) && (row < ((ArrayList) list).size())) {
			TableColumn2 definition = (TableColumn2) ((ArrayList) list).get(row);

			if (column == 0) {
				value = this.treeIcon;
			} else if (column == 1) {
				value = definition._name;
			} else if (column == 2) {
				value = definition.dataType;
			} else if (column == 3) {
				// Any exception from the conversion leaves the cell null, so one bad value doesn't
				// break rendering of the table.
				try {
					value = Integer.valueOf(definition.typeLength);
				} catch (Exception e) {
					value = null;
				}
			} else if (column == 4) {
				try {
					value = Integer.valueOf(definition.numericPrecision);
				} catch (Exception e) {
					value = null;
				}
			} else if (column == 5) {
				try {
					value = Integer.valueOf(definition.numericScale);
				} catch (Exception e) {
					value = null;
				}
			} else if (column == 6) {
				value = definition._nullable;
			} else if (column == 7) {
				value = definition.defaultValue;
			} else if (column == 8) {
				value = definition.generation;
			} else if (column == 9) {
				// Shown as text through String.valueOf, matching the String class declared for
				// column 9.
				value = String.valueOf(definition.isIdentity());
			} else {
				// Any column index past 9 yields an empty string rather than null.
				value = "";
			}
		}

		return value;
	}

	@Override
	public Object getValueAt(int row, int column) {
		Object value = null;

		if (this.rows != null) {
			value = getCellValue(this.rows, row, column);
		}

		return value;
	}

	/**
	 * Edits are ignored, consistent with isCellEditable always returning false.
	 */
	@Override
	public void setValueAt(Object value, int row, int column) {
	}

	public boolean isCellEditableAt(int row, int column, Object value) {
		return false;
	}

	public void beginLoading() {
		this.loading = true;
	}

	public void endLoading() {
		this.loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		// Returns the shared static model, so callers that change it change the column layout for
		// every instance.
		return columns;
	}
}
