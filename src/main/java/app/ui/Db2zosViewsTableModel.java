/*
 * Supplies a read-only Swing table model that lists ViewEntry records from a caller-supplied list
 * in three columns: an icon, the schema and the name. The column layout lives in one static column
 * model shared by all instances. getValueAt hands the stored list to getDisplayValue, which picks
 * the record by row and the field by column.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2zosViewsTableModel extends RowListTableModel {
    /**
     * Shared by every instance, so changes made through getColumnModel show in every table that
     * uses this model.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    private ArrayList rowList = null;

    private boolean loading = false;

    static {
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSViewsModel.columnSchema", "Schema"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSViewsModel.columnName", "Name"));
        col.setPreferredWidth(225);
        columnModel.addColumn(col);

    }

    public Db2zosViewsTableModel( ArrayList rows ) {
        // The array holds one null entry per column, and getColumnName reads the headers from
        // columnModel.
        super( new String[ columnModel.getColumnCount() ], rows );
        rowList = rows;
    }

    public int getRowCount() {
        int num = 0;
        if( rowList != null )
            num = rowList.size();
        return num;
    }

    public Class getColumnClass(int c) {
        if( c == 0 )
            return ImageIcon.class;
        if( c == 1 )
            return String.class;
        if( c == 2 )
            return String.class;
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

    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_VIEWS");

    /**
     * A null list or a row outside 0..size-1 gives null, and a column past 2 gives an empty
     * string. Entries must be ViewEntry, or the cast throws ClassCastException.
     */
    public Object getDisplayValue(Object rows, int row, int col) {
        ArrayList list = (ArrayList) rows;
        if( list == null )
            return null;

        if( row < 0 || row >= list.size() )
            return null;

        ViewEntry rec = (ViewEntry) list.get(row);

        if( col == 0 )
            return icon;

        if( col == 1 )
            return rec._schema;

        if( col == 2 )
            return rec._name;

        return "";
    }

    public Object getValueAt(int row, int column) {
        if( rowList != null )
            return getDisplayValue( rowList, row, column );

        return null;
    }

    /**
     * Left empty, and isCellEditable and acceptsEdit refuse edits, so cell values always come from
     * the list.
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
