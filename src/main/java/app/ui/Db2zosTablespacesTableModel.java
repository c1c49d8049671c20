/*
 * Supplies a read-only Swing table model that shows one row per TablespaceInfo in a
 * caller-supplied list, with eleven columns defined once in a static column model. JTable calls
 * getValueAt, which passes the held list to getDisplayValue. That method picks the record by row
 * and maps each column index to an icon, a string field, or a number or timestamp parsed from a
 * string field. getColumnClass must keep reporting the same type that getDisplayValue returns for
 * each column, so renderers and sorters treat the values consistently.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2zosTablespacesTableModel extends RowListTableModel {
    /**
     * Built once in the static block and shared by every instance, so header text or widths
     * changed through getColumnModel affect every table using this model. Its column count also
     * sizes the name array given to the superclass.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * Holds the list reference passed to the constructor. It may be null, and then the table shows
     * no rows.
     */
    private ArrayList rowList = null;

    private boolean loading = false;

    static {
        // Column 0 holds the icon, so it gets a blank header and a 20-pixel preferred width.
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnName", "Name"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnNodegroup", "Nodegroup"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnData", "Data"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnType", "Type"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnExtent", "Extent (KB)"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnPrefetch", "Prefetch (KB)"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnOverhead", "Overhead (ms)"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnTransfer", "Transfer (ms)"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnBufferPool", "Buffer Pool"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSTablespacesModel.columnCreatedDate", "Created Date"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

    }

    public Db2zosTablespacesTableModel( ArrayList rows ) {
        // The name array has one null entry per column, and getColumnName reads the headers from
        // columnModel.
        super(new String[columnModel.getColumnCount()], rows);
        rowList = rows;
    }

    public int getRowCount() {
        int num = 0;
        if( rowList != null )
            num = rowList.size();
        return num;
    }

    /**
     * The classes here match the objects getDisplayValue returns: Integer for columns 5 and 6,
     * Double for 7 and 8, and Timestamp for 10. Any index past 10 gives null.
     */
    public Class getColumnClass(int c) {
        if( c == 0 )
            return ImageIcon.class;

        if( c == 1 )
            return String.class;

        if( c == 2 )
            return String.class;

        if( c == 3 )
            return String.class;

        if( c == 4 )
            return String.class;

        if( c == 5 )
            return Integer.class;

        if( c == 6 )
            return Integer.class;

        if( c == 7 )
            return Double.class;

        if( c == 8 )
            return Double.class;

        if( c == 9 )
            return String.class;

        if( c == 10 )
            return Timestamp.class;

        return null;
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
     * Loaded once per model instance at construction and returned for column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TABLESPACES");

    /**
     * rows must be an ArrayList of TablespaceInfo, or the casts throw ClassCastException. A null
     * list or a row outside 0..size-1 gives null, and a column past 10 gives an empty string.
     */
    public Object getDisplayValue(Object rows, int row, int col) {
        ArrayList list = (ArrayList) rows;
        if( list == null )
            return null;

        if( row < 0 || row >= list.size() )
            return null;

        TablespaceInfo rec = (TablespaceInfo) list.get(row);

        if( col == 0 )
            return icon;

        if( col == 1 )
            return rec.name;

        if( col == 2 )
            return rec.minExtents;

        if( col == 3 )
            return rec.extent;

        if( col == 4 )
            return rec.status;

        // Text that does not parse, such as "64K" or null, leaves num null and the cell empty,
        // while "64" becomes Integer 64.
        if( col == 5 ) {
            Integer num = null;

            try {
                num = Integer.valueOf(rec.autoExtend);
            } catch (Exception e) {
                // NumberFormatException
            }

            return num;
        }

        if( col == 6 ) {
            Integer num = null;

            try {
                num = Integer.valueOf(rec.maxSize);
            } catch (Exception e) {
                // NumberFormatException
            }

            return num;
        }

        if( col == 7 ) {
            Double num = null;

            // Double.valueOf throws NullPointerException for null text, and the broad catch
            // absorbs that too, so the cell shows empty.
            try {
                num = Double.valueOf(rec.blockSize);
            } catch (Exception e) {
                // NumberFormatException
            }

            return num;
        }

        if( col == 8 ) {
            Double num = null;

            try {
                num = Double.valueOf(rec.initialSize);
            } catch (Exception e) {
                // NumberFormatException
            }

            return num;
        }

        if( col == 9 )
            return rec.maxExtents;

        // As with the numeric columns, text outside the JDBC yyyy-mm-dd hh:mm:ss[.f] form
        // gives null, which shows as an empty cell.
        if( col == 10 ) {
            Timestamp ts = null;

            try {
                ts = Timestamp.valueOf( rec.comment );
            } catch (IllegalArgumentException e) {
                // null, empty or not in timestamp form
            }

            return ts;
        }

        return "";
    }

    public Object getValueAt(int row, int column) {
        // Returns null while no list is held, and otherwise hands the stored list to
        // getDisplayValue.
        if( rowList != null )
            return getDisplayValue( rowList, row, column );

        return null;
    }

    /**
     * Left empty, and isCellEditable and acceptsEdit both return false, so the model never changes
     * row data.
     */
    public void setValueAt(Object value, int row, int column) {
        //called when cell value is set
    }

    public boolean acceptsEdit(int row, int column, Object value) {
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
}
