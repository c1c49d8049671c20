/*
 * Presents a list of DatabaseInfo objects as a read-only four-column Swing table: an icon, the
 * database name, its default character set and its default collation. A single static
 * DefaultTableColumnModel, filled once in the static block, supplies the column count, the header
 * text and the column order for every instance. getColumnCount, getColumnName and getColumnModel
 * all read from it. The constructor keeps the caller's list, and getValueAt hands that list to
 * getRowValue, which picks a field by column index. Every write path refuses or does nothing, and
 * beginLoading and endLoading only toggle a flag.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
* Table model listing databases with their default character set and collation.
*/
public class MyDatabasesModel extends RowListTableModel {

    /**
     * The column model is static and shared by every instance. The order columns are added here
     * fixes the indexes that getColumnClass and getRowValue rely on: 0 icon, 1 name, 2 charset, 3
     * collation.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * This is the same list the base class receives. Null is allowed and reads as zero rows and
     * null cells.
     */
    private ArrayList rows = null;

    /**
     * Set by beginLoading and cleared by endLoading.
     */
    private boolean loading = false;

    /**
     * Set once per instance in the constructor and returned for column 0 of every row.
     */
    private ImageIcon icon = null;

    static {
        // The block runs once, when the class is loaded and before any constructor. The column
        // count is therefore already 4 when super() sizes its name array.
        TableColumn column = null;
        column = new TableColumn();
        // The icon column gets a blank String header, not null, so the cast in getColumnName holds
        // for column 0 too.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
    
        column = new TableColumn();
        // Header text is looked up only here, once per class load. It is not read again for later
        // instances.
        column.setHeaderValue(Messages.get("MyDatabasesModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
    
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyDatabasesModel.columnDefaultCharset", "Default Character Set"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
    
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyDatabasesModel.columnDefaultCollation", "Default Collation"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
    }
    
    public MyDatabasesModel(ArrayList newData) {
        
        // Passes an array of four null names, one slot per column. Header text comes from
        // getColumnName instead.
        super(new String[columnModel.getColumnCount()], newData);
        // The icon must be set before the table first asks for a cell, because getRowValue returns
        // it for column 0.
        this.icon = EditorResources.getIcon("TREE_CONN_DATABASE");
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // the row count.
        this.rows = newData;
    }


    /**
     * Returns the number of rows in the model. A
     * <code>JTable</code> uses this method to determine how many rows it
     * should display.  This method should be quick, as it
     * is called frequently during rendering.
     * 
     * @return the number of rows in the model
     * @see #getColumnCount
     */
    @Override
    public int getRowCount() {

        // A null list counts as zero rows, so a model built with null shows an empty table instead
        // of throwing.
        int count = 0;
        if (rows != null) {
            count = rows.size();
        }
        return count;
    }

    /**
     * Returns the most specific superclass for all the cell values
     * in the column.  This is used by the <code>JTable</code> to set up a
     * default renderer and editor for the column.
     * 
     * @param columnIndex
     *            the index of the column
     * @return the common ancestor class of the object values in the model.
     */
    @Override
    public Class getColumnClass(int columnIndex) {

        // Indexes must stay in step with the static column order. Any index past 3 gets null.
        if (columnIndex == 0)
            return ImageIcon.class;
        if (columnIndex == 1)
            return String.class;
        if (columnIndex == 2)
            return String.class;
        if (columnIndex == 3)
            return String.class;
        return null;
    }

    /**
     * Returns the number of columns in the model. A
     * <code>JTable</code> uses this method to determine how many columns it
     * should create and display by default.
     * 
     * @return the number of columns in the model
     * @see #getRowCount
     */
    @Override
    public int getColumnCount() {

        // Delegates to the shared static model, so the count is 4 for every instance.
        return columnModel.getColumnCount();
    }

    /**
     * Overridden so the table shows the static header texts rather than the null names passed to
     * super.
     */
    @Override
    public String getColumnName(int columnIndex) {

        // The cast holds because every header set in the static block is a String.
        return (String)columnModel.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // False for every cell, so a JTable never opens an editor on this model.
        return false;
    }

    /**
     * Reads one cell from the list it is given rather than from rows. For example, with a
     * two-element list, row 1 column 2 returns that DatabaseInfo's _charset, while row 2 returns
     * null because 2 is not below the size of 2.
     */
    public Object getRowValue(Object rowList, int rowIndex, int columnIndex) {

        ArrayList values = (ArrayList)rowList;
    
        Object result = null;
        // A null list or an out-of-range row gives null instead of an exception. A column past 3
        // gives an empty string.
        if (values != null && rowIndex >= 0 && rowIndex < values.size()) {
    
            // Every element must be a DatabaseInfo, or the cast throws ClassCastException.
            DatabaseInfo info = (DatabaseInfo)values.get(rowIndex);
            if (columnIndex == 0) {
                // The same icon object for every row, matching the ImageIcon class declared for
                // column 0.
                result = icon;
            } else if (columnIndex == 1) {
                // Columns 1 to 3 return the DatabaseInfo fields as stored, with no conversion.
                result = info._database;
            } else if (columnIndex == 2) {
                result = info._charset;
            } else if (columnIndex == 3) {
                result = info.collationDefault;
            } else
                result = "";
        }
    
        return result;
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        Object result = null;
        // A null list gives null here without calling getRowValue.
        if (rows != null) {
            result = getRowValue(rows, rowIndex, columnIndex);
        }
        return result;
    }

    /**
     * Writes are ignored. isCellEditable always returns false, so a JTable does not start edits
     * here.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }

    /**
     * Refuses every value, in line with isCellEditable.
     */
    public boolean canSetValue(int row, int column, Object object) {

        return false;
    }

    /**
     * Only sets the flag. Rows and columns are left unchanged.
     */
    public void beginLoading() {

        loading = true;
    }

    public void endLoading() {

        loading = false;
    }

    /**
     * This is the shared static instance, so width or order changes made through it affect every
     * table that uses this class.
     */
    @Override
    public TableColumnModel getColumnModel() {

        return columnModel;
    }
}
