/*
 * Read-only table model for database links, with an icon column followed by eight string columns.
 * The column layout lives in one static TableColumnModel shared by every instance, and
 * getColumnCount, getColumnName and getColumnModel all read from it, so header text and widths
 * come from one place. Rows are ServerConnection2 objects in the list given to the constructor;
 * getValueAt hands that list to getCellValue, which maps a column index to a field of the row or,
 * for column 2, joins the row's logins into a comma-separated string.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class DatabaseLinksModel extends RowListTableModel {

    /**
     * Built once in the static block and shared by all instances, so the same TableColumn objects
     * back every table that uses this model.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * Holds the same list reference passed to the superclass; getRowCount and getValueAt read it
     * directly, so later changes to that list show up here.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * A single icon instance shown in column 0 of every row.
     */
    private ImageIcon linkIcon = EditorResources.getIcon("TREE_CONN_DBLINK");

    static {
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel = new DefaultTableColumnModel();
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSDatabaseLinksModel.columnName", "Name"));
        col.setPreferredWidth(120);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSDatabaseLinksModel.columnRemoteUsers", "Remote Users"));
        col.setPreferredWidth(120);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSDatabaseLinksModel.columnProvider", "Provider"));
        col.setPreferredWidth(200);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSDatabaseLinksModel.columnServerProduct", "Server Product"));
        col.setPreferredWidth(200);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSDatabaseLinksModel.columnserverDatasource", "Server Datasource"));
        col.setPreferredWidth(200);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSDatabaseLinksModel.columnProviderStr", "Provider String"));
        col.setPreferredWidth(200);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSDatabaseLinksModel.columnLocation", "Location"));
        col.setPreferredWidth(120);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSDatabaseLinksModel.columnCatalog", "Catalog"));
        col.setPreferredWidth(120);
        columnModel.addColumn(col);
    }

    public DatabaseLinksModel(ArrayList rows) {
        // The superclass receives a String array of nine null entries, sized from the shared
        // column model; header text is supplied by getColumnName instead.
        super(new String[columnModel.getColumnCount()], rows);

        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        // A null list gives an empty table rather than an exception.
        return rows != null ? rows.size() : 0;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 reports ImageIcon so a JTable renders it as an icon; columns 1 to 8 report
        // String.
        if (columnIndex == 0)
            return ImageIcon.class;
        else if (columnIndex == 1)
            return String.class;
        else if (columnIndex == 2)
            return String.class;
        else if (columnIndex == 3)
            return String.class;
        else if (columnIndex == 4)
            return String.class;
        else if (columnIndex == 5)
            return String.class;
        else if (columnIndex == 6)
            return String.class;
        else if (columnIndex == 7)
            return String.class;
        else if (columnIndex == 8)
            return String.class;

        // Any index outside 0 to 8 reports null as its class.
        return null;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // The cast to String holds because every header set in the static block is a string.
        TableColumn col = columnModel.getColumn(column);
        String lbl = (String) col.getHeaderValue();
        return lbl;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * The rows parameter shadows the field and is the list passed in by getValueAt. A null list or
     * an out-of-range row yields null, while a valid row with an unknown column yields an empty
     * string.
     */
    public Object getCellValue(Object rows, int row, int col) {

        ArrayList list = (ArrayList) rows;
        if (list != null && row >= 0 && row < list.size()) {

            // Each element must be a ServerConnection2, otherwise the cast throws
            // ClassCastException.
            ServerConnection2 link = (ServerConnection2) list.get(row);

            if (col == 0)
                return linkIcon;
            else if (col == 1)
                return link._name;
            else if (col == 2) {

                // Builds the Remote Users cell from one entry per login; with null logins or no
                // logins the cell stays empty.
                String ret = "";

                if (link.logins != null) {

                    Iterator all = link.logins.iterator();
                    ConnectionSettings2 next = null;

                    while (all.hasNext()) {

                        next = (ConnectionSettings2) all.next();
                        String schema = "";
                        // The separator goes in before every entry except the first, so three
                        // logins give a,b,c with no trailing comma.
                        if (ret.length() > 0) ret += ",";

                        // withData chooses the field that names the login: schemaName when true,
                        // tableName when false.
                        String val = next.withData ? next.schemaName : next.tableName;

                        // A null or empty name falls back to the localized word public, so two
                        // logins named sales and empty show as sales,public.
                        if (val != null && val.length() > 0)
                            schema += val;
                        else
                            schema += Messages.get("MSDatabaseLinksModel.public", "public");

                            ret += schema;

                    }

                }

                return ret;
            } else if (col == 3)
                return link.serverLocation;
            else if (col == 4)
                return link.localHostName;
            else if (col == 5)
                return link.localPort;
            else if (col == 6)
                return link.localUsername;
            else if (col == 7)
                return link._location;
            else if (col == 8)
                return link._catalog;

            return "";
        }

        return null;
    }

    @Override
    public Object getValueAt(int row, int column) {

        // With a null list every cell is null and getCellValue is never reached.
        if (rows != null)
            return getCellValue(rows, row, column);
        return null;
    }

    /**
     * Values are discarded; isCellEditable already returns false for every cell.
     */
    @Override
    public void setValueAt(Object value, int row, int column) {

    }

    /**
     * Always refuses a value, matching isCellEditable.
     */
    public boolean canSetValue(int row, int column, Object value) {
        return false;
    }

    public void startLoading() {

        loading = true;

    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Returns the shared static model itself, so a caller that changes it changes it for all
        // instances.
        return columnModel;
    }

}
