/*
 * A read-only table model that shows a list of TableColumn2 objects as 16 fixed columns, such as
 * name, data type, sizes, nullability, compression settings and timestamps. Headers and preferred
 * widths live in one static DefaultTableColumnModel that every instance shares. The COLUMN_
 * constants index into it. getValueAt passes the model's row list to extractValue, which picks one
 * field per column index. getColumnClass gives the type that cell renderers expect. Edits are
 * refused and ignored.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ColumnInfoTableModel extends RowListTableModel {
	/**
	 * The column indices must follow the order in which the static block adds columns, because
	 * getColumnName and getColumnCount read COLUMN_MODEL by position.
	 */
	private static final int COLUMN_ICON = 0;
	private static final int COLUMN_NAME = 1;
	private static final int COLUMN_DATA_TYPE = 2;
	private static final int COLUMN_LENGTH = 3;
	private static final int COLUMN_PRECISION = 4;
	private static final int COLUMN_SCALE = 5;
	private static final int COLUMN_NULLABLE = 6;
	private static final int COLUMN_DEFAULT = 7;
	private static final int COLUMN_CASE_INDICATOR = 8;
	private static final int COLUMN_COMPRESSIBLE = 9;
	private static final int COLUMN_COMPRESS_VALUE = 10;
	private static final int COLUMN_CONSTRAINT = 11;
	private static final int COLUMN_CREATED = 12;
	private static final int COLUMN_LAST_ALTERED = 13;
	private static final int COLUMN_IDENTITY_TYPE = 14;
	private static final int COLUMN_COMPRESS_VALUE_LIST = 15;

	/**
	 * Built once per class load and returned by getColumnModel, so any change to it affects every
	 * instance.
	 */
	private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

	static {
		TableColumn column = new TableColumn();
		// The icon column has a blank header.
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		COLUMN_MODEL.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDColumnsModel.columnName", "Name"));
		column.setPreferredWidth(175);
		COLUMN_MODEL.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDColumnsModel.columnDataType", "Data Type"));
		column.setPreferredWidth(100);
		COLUMN_MODEL.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDColumnsModel.columnLength", "Length"));
		column.setPreferredWidth(100);
		COLUMN_MODEL.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDColumnsModel.columnPrecision", "Precision"));
		column.setPreferredWidth(60);
		COLUMN_MODEL.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDColumnsModel.columnScale", "Scale"));
		column.setPreferredWidth(60);
		COLUMN_MODEL.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDColumnsModel.columnNullable", "Nullable"));
		column.setPreferredWidth(70);
		COLUMN_MODEL.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDColumnsModel.columnDefault", "Default"));
		column.setPreferredWidth(100);
		COLUMN_MODEL.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("TDColumnsModel.columnUpperCaseFlag", "Case Indicator"));
        column.setPreferredWidth(150);
        COLUMN_MODEL.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("TDColumnsModel.columnCompressible", "Compressible"));
        column.setPreferredWidth(100);
        COLUMN_MODEL.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("TDColumnsModel.columnCompressValue", "Compress Value"));
        column.setPreferredWidth(100);
        COLUMN_MODEL.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("TDColumnsModel.columnColumnConstraint", "Constraint"));
        column.setPreferredWidth(100);
        COLUMN_MODEL.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDColumnsModel.columnCreateTimestamp", "Created"));
		column.setPreferredWidth(120);
		COLUMN_MODEL.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("TDColumnsModel.columnLastAlterTimestamp", "Last Altered"));
        column.setPreferredWidth(120);
        COLUMN_MODEL.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("TDColumnsModel.columnIdentifyColumnType", "Identity Type"));
        column.setPreferredWidth(100);
        COLUMN_MODEL.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("TDColumnsModel.columnCompressValueList", "Compress Value List"));
        column.setPreferredWidth(100);
        COLUMN_MODEL.addColumn(column);
	}

	/**
	 * The same list is passed to super. Row count and cell values are read from here, and null
	 * means zero rows.
	 */
	private ArrayList rows = null;

	private boolean loading = false;
	private ImageIcon treeConnIcon = EditorResources.getIcon("TREE_CONN_COLUMN");

	public ColumnInfoTableModel(ArrayList rows) {
		// The superclass gets an array of 16 null names, sized from the shared column model. The
		// names shown come from getColumnName instead.
		super(new String[COLUMN_MODEL.getColumnCount()], rows);

		this.rows = rows;
	}

	public int getRowCount() {
		return rows == null ? 0 : rows.size();
	}

	/**
	 * JTable picks default renderers from these classes, such as a check box for Boolean and an
	 * icon for ImageIcon. An index outside 0 to 15 gives null.
	 */
	public Class getColumnClass(int column)
	{
		Class c = null;

		switch(column) {

			case COLUMN_ICON: c = ImageIcon.class; break;

			case COLUMN_NAME: c = String.class; break;

			case COLUMN_DATA_TYPE: c = String.class; break;

			case COLUMN_LENGTH: c = Integer.class; break;

			case COLUMN_PRECISION: c = Integer.class; break;

			case COLUMN_SCALE: c = Integer.class; break;

			case COLUMN_NULLABLE: c = Boolean.class; break;

			case COLUMN_DEFAULT: c = String.class; break;

            case COLUMN_CASE_INDICATOR: c = String.class; break;
            case COLUMN_COMPRESSIBLE: c = Boolean.class; break;
            case COLUMN_COMPRESS_VALUE: c = String.class; break;

            case COLUMN_CONSTRAINT: c = String.class; break;

			case COLUMN_CREATED: c = Timestamp.class; break;

            case COLUMN_LAST_ALTERED: c = Timestamp.class; break;

            case COLUMN_IDENTITY_TYPE: c = String.class; break;

            case COLUMN_COMPRESS_VALUE_LIST: c = String.class; break;
		}

		return c;
	}

	public int getColumnCount() {
		return COLUMN_MODEL.getColumnCount();
	}

	public String getColumnName(int index) {
		TableColumn column = COLUMN_MODEL.getColumn(index);
		// The cast expects each header value to be a String.
		return (column == null) ? null : (String)column.getHeaderValue();
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * Returns null when value is not a List or the row is out of range. Example: row 2 with column
	 * COLUMN_LENGTH (3) gives Integer.valueOf(typeLength) of the third element. The cast to
	 * TableColumn2 is outside the try, so a list element of another type throws.
	 */
	public Object extractValue(Object value, int row, int column) {

		if(value == null || !(value instanceof List))
			return null;

		List list = (List)value;

		if(row < 0 || row >= list.size())
			return null;

		Object result = null;
		TableColumn2 col = (TableColumn2)list.get(row);

		try {
			switch(column) {

				// Every row returns the same icon instance, loaded once per model.
				case COLUMN_ICON: result = treeConnIcon; break;

				case COLUMN_NAME: result = col._name; break;

				case COLUMN_DATA_TYPE: result = col.dataType; break;

				// The primitive fields are boxed to Integer to match getColumnClass for these
				// three columns.
				case COLUMN_LENGTH: result = Integer.valueOf(col.typeLength); break;

				case COLUMN_PRECISION: result = Integer.valueOf(col.numericPrecision); break;

				case COLUMN_SCALE: result = Integer.valueOf(col.numericScale); break;

				case COLUMN_NULLABLE: result = new Boolean(col.isNullable()); break;

				case COLUMN_DEFAULT: result = col.defaultValue; break;

                // These six columns read the fields ColumnReader fills from the column catalog. The
                // headers cannot be told from the field names, so keep this mapping and the static
                // block in step.
                case COLUMN_CASE_INDICATOR: result = CodeLabels.upperCase(col.typeCatalog); break;

                // getColumnClass declares this column as Boolean, so the value from
                // CodeLabels.parseFlag is rendered as one.
                case COLUMN_COMPRESSIBLE: result = CodeLabels.parseFlag(col.refTable); break;

                case COLUMN_COMPRESS_VALUE: result = col.compressValue; break;

                case COLUMN_CONSTRAINT: result = col.columnConstraint; break;

				case COLUMN_CREATED: result = col.createTime; break;

                case COLUMN_LAST_ALTERED: result = col.alterTime; break;

                case COLUMN_IDENTITY_TYPE: result = col.owner; break;

                case COLUMN_COMPRESS_VALUE_LIST: result = col.modifier; break;
			}
		} catch(Exception e) {
			// Any exception from the field reads leaves the result null, so the cell is empty and
			// the table does not fail.
			;
		}

		return result;
	}

	public Object getValueAt(int row, int column) {
		// Always reads from this model's own rows, which keeps extractValue's range check tied to
		// getRowCount.
		return extractValue(rows, row, column);
	}

	public void setValueAt(Object value, int row, int column) {
		// The table is read-only, so incoming values are dropped, in line with isCellEditable and
		// canEdit.
		return;
	}

	public boolean canEdit(int row, int column, Object value) {
		return false;
	}

	/**
	 * Sets the loading flag, which stopLoading clears.
	 */
	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return COLUMN_MODEL;
	}
}
