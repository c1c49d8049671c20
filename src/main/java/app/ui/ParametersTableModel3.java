/*
 * Supplies a read-only Swing table model listing parameters, one ParamInfo per row, with an icon
 * and columns for name, ordinal, mode, data type, length, precision and scale. As in the other
 * row-list models, a static column model shared by all instances defines the 8 columns, and
 * getValueAt passes the row list to getCellValue. Several cells are derived rather than copied:
 * ordinal comes from maxLength, mode from three boolean flags, data type from defaultValue, and
 * length, precision and scale are parsed from the comment, dataType and domain fields into Integer
 * values, left null when parsing fails.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ParametersTableModel3 extends RowListTableModel {

    /**
     * Built in the static block further down; 8 columns, whose order must match the case indexes
     * below.
     */
    private final static DefaultTableColumnModel columnModel;
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * Single icon returned for column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_PARAMETER");

    public int getRowCount() {
        int n = 0;
        if (rows != null) {
            n = rows.size();
        }
        return n;

    }

    /**
     * Integer for ordinal, length, precision and scale lets JTable use its number renderer, which
     * right-aligns them; an unknown index gives null.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0: // image
                return ImageIcon.class;
            case 1: // name
                return String.class;
            case 2: // ordinal
                return Integer.class;
            case 3: // mode
                return String.class;
            case 4: // data type
                return String.class;
            case 5: // length
                return Integer.class;
            case 6: // precision
                return Integer.class;
            case 7: // scale
                return Integer.class;
            default:
                return null;
        }
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int col) {
        return (String) columnModel.getColumn(col).getHeaderValue();
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

     /**
      * Returns null for a null list or a row outside 0..size-1, and each element must be a
      * ParamInfo or the cast throws; an unknown column gives "".
      */
     public Object getCellValue(Object rows, int row, int col) {
        ArrayList rows2 = (ArrayList)rows;
        if (rows2 == null || row < 0 || row >= rows2.size()) {
            return null;
        }
        ParamInfo param = (ParamInfo)rows2.get(row);
        switch (col) {
            case 0:
                return icon;
            case 1:
                return param._name;
            case 2:
                // The Ordinal column is filled from the maxLength field.
                return param.maxLength;
            case 3:
                // The flags are checked in priority order: indexed gives RETURN whatever the other
                // two are; otherwise both primaryKey and unique give INOUT, primaryKey alone IN,
                // unique alone OUT, and neither "". The combined test must come before the single
                // ones, or primaryKey=true, unique=true would show IN.
                if( param.indexed) {
                    return "RETURN";
                }else
                    if( param.primaryKey && param.unique) {
                        return "INOUT";
                    }else  if( param.primaryKey) {
                        return "IN";
                    }else  if( param.unique) {
                        return "OUT";
                    }
                return "";
            case 4:
                // The Data Type column is filled from defaultValue.
                return param.defaultValue;
            case 5:
                // Length is parsed from the comment field, and any exception from the conversion
                // leaves n null, so "12" gives 12 while "abc" gives an empty cell.
                Integer n = null;
                try {
                    n = Integer.valueOf(param.comment);
                } catch (Exception e) {
                }
                return n;
            case 6:
                // n is still in scope from case 5 but must be assigned again before it is used,
                // because that case's assignment does not run when the switch jumps straight here.
                n = null;
                try {
                    // Precision is parsed from the dataType field; a failure leaves null.
                    n = Integer.valueOf(param.dataType);
                } catch (Exception e) {
                }
                return n;
            case 7:
                n = null;
                try {
                    // Scale is parsed from the domain field; a failure leaves null.
                    n = Integer.valueOf(param.domain);
                } catch (Exception e) {
                }
                return n;
            default:
                return "";
        }
    }

    public Object getValueAt(int row, int col) {
        if (rows != null) {
            return getCellValue(rows, row, col);
        }
        return null;
    }

    /**
     * Input is ignored, and with isCellEditable and canSetValue returning false, the table never
     * changes the rows.
     */
    public void setValueAt(Object val, int row, int col) {
        // read-only model
    }

    public boolean canSetValue(int row, int col, Object value) {
        return false;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    static {
        // Column order here must match the indexes in getColumnClass and getCellValue: 0 icon, 1
        // name, 2 ordinal, 3 mode, 4 data type, 5 length, 6 precision, 7 scale.
        columnModel = new DefaultTableColumnModel();
        TableColumn col;

        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2ParametersModel.columnName", "Name")); //Name
        col.setPreferredWidth(175);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2ParametersModel.columnOrdinal", "Ordinal")); //Ordinal
        col.setPreferredWidth(50);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2ParametersModel.columnMode", "Mode")); //Mode
        col.setPreferredWidth(50);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2ParametersModel.columnDataType", "Data Type")); //Data Type
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2ParametersModel.columnLength", "Length")); // Length
        col.setPreferredWidth(60);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2ParametersModel.columnPrecision", "Precision")); //Precision
        col.setPreferredWidth(60);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2ParametersModel.columnScale", "Scale")); //Scale
        col.setPreferredWidth(60);
        columnModel.addColumn(col);
    }


    public ParametersTableModel3(ArrayList rows) {
        // The header array holds 8 null entries sized from the shared column model, and this model
        // keeps the same list the superclass receives.
        super(new String[ ParametersTableModel3.columnModel.getColumnCount()], rows);
        this.rows = rows;
    }
}
