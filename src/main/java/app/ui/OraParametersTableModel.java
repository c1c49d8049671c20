/*
 * Read-only Swing table model that shows a list of ParamInfo rows under eight columns. The column
 * headers and widths are built once in a static column model that every instance shares.
 * getValueAt passes the row list to getRowValue, which maps each column to a field. The cells are
 * an icon, the name, a mode string derived from three boolean flags, and three integers converted
 * from fields, which come back as null when conversion fails.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OraParametersTableModel extends RowListTableModel {
    /**
     * Built in the static block and shared by every instance, so any change to its columns affects
     * every table using this model.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * The same list handed to the superclass; a null list gives zero rows and null cell values.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon treeIcon;

    static {
        // The column order here must match the indices used in getColumnClass and getRowValue: 0
        // icon, 1 name, 2 ordinal, 3 mode, 4 data type, 5 length, 6 precision, 7 scale.
        columnModel = new DefaultTableColumnModel();
        TableColumn column;

        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraParametersModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraParametersModel.columnOrdinal", "Ordinal"));
        column.setPreferredWidth(50);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraParametersModel.columnMode", "Mode"));
        column.setPreferredWidth(50);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraParametersModel.columnDataType", "Data Type"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraParametersModel.columnLength", "Length"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraParametersModel.columnPrecision", "Precision"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraParametersModel.columnScale", "Scale"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
    }

    public OraParametersTableModel(ArrayList rows) {
    	// The superclass receives a name array sized to the column count but holding only nulls;
    	// display names come from getColumnName, which reads the column model.
    	super(new String[columnModel.getColumnCount()], rows);
    	this.treeIcon = EditorResources.getIcon("TREE_CONN_PARAMETER");
        this.rows = rows;
    }

    public int getRowCount() {
        int count = 0;
        if (rows != null)
            count = rows.size();
        return count;
    }

    /**
     * Any index outside 0 to 7 yields null.
     */
    public Class getColumnClass(int col) {
        if (col == 0)
            return ImageIcon.class;
        else if (col == 1)
            return String.class;
        else if (col == 2)
            return Integer.class;
        else if (col == 3)
            return String.class;
        else if (col == 4)
            return String.class;
        else if (col == 5)
            return Integer.class;
        else if (col == 6)
            return Integer.class;
        else if (col == 7)
            return Integer.class;
        else
            return null;
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int col) {
        return (String)columnModel.getColumn(col).getHeaderValue();
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * A null list or an out-of-range row gives null, and a column index past 7 gives an empty
     * string.
     */
    public Object getRowValue(Object data, int row, int col) {
        ArrayList list = (ArrayList)data;
        if (list != null && row >= 0 && row < list.size()) {
            ParamInfo item = (ParamInfo)list.get(row);
            if (col == 0) {
                return treeIcon;
            } else if (col == 1) {
                return item._name;
            } else if (col == 2) {
            	return item.maxLength;
            } else if (col == 3) {
                // Indexed takes priority as RETURN. Otherwise primaryKey and unique together give
                // INOUT, either one alone gives IN or OUT, and neither gives an empty string.
                // Example: indexed false, primaryKey true, unique false yields IN.
                if (item.indexed)
                    return "RETURN";
                else if (item.primaryKey && item.unique)
                	return "INOUT";
                else if (item.primaryKey)
                	return "IN";
                else if (item.unique)
                	return "OUT";
                else
                	return "";
            } else if (col == 4) {
            	return item.defaultValue;
            } else if (col == 5) {
            	Integer ord = null;
            	// Any exception from the conversion is swallowed, so the cell shows null instead
            	// of failing the table paint.
            	try { ord = Integer.valueOf(item.comment); } catch (Exception x) {}
            	return ord;
            } else if (col == 6) {
            	Integer dt = null;
            	try { dt = Integer.valueOf(item.dataType); } catch (Exception x) {}
            	return dt;
            } else if (col == 7) {
            	Integer domain = null;
            	try { domain = Integer.valueOf(item.domain); } catch (Exception x) {}
            	return domain;
            } else {
                return "";
            }
        } else {
            return null;
        }
    }

    /**
     * A null list returns null directly rather than reaching getRowValue.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows != null)
            return getRowValue(rows, rowIndex, columnIndex);
        else
            return null;
    }


	/**
	 * Writes are discarded; isCellEditable and isSettable both report false.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}


	public boolean isSettable(int row, int col, Object value) {
		return false;
	}

	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	/**
	 * Returns the shared static model, so every instance presents identical columns.
	 */
	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

}
