/*
 * Backs a four-column Swing grid (name, data type, length, allow nulls) for editing a table's
 * columns, working on the live TableInfo2 while keeping the original TableInfo2 for comparison. A
 * RowEntry list in cells runs parallel to table.columns and records whether each row was inserted,
 * modified or deleted. Edits write into the TableColumn2 objects and fire "Column" or "DataType"
 * property changes. getNewRows, getDeletedRows and getModifiedRows then collect the changes.
 * Headers and widths come from one static column model that all instances share.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for editing the columns of a table.
 */
public class ColumnTableModel extends BaseTableModel
{
    /**
     * Shared by every instance and filled once in the static block, so column count and header
     * text are the same for all models.
     */
    private final static DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * Loads nothing; table stays null, so getRowCount is 0 until load is called.
     */
    public ColumnTableModel(ConnectionProfile database, boolean editable) {
        this.database = database;
        this.editable = editable;
    }

    /**
     * editable keeps its default of true here, so load appends a blank trailing row.
     */
    public ColumnTableModel(ConnectionProfile database, TableInfo2 op, TableInfo2 np) {
        this.database = database;
        load(op, np, false);
    }

    /**
     * Rebuilds cells so that entry i pairs the edited column with the original column at the same
     * index; originalTable must have at least as many columns as table.
     */
    public void load(TableInfo2 op, TableInfo2 np, boolean addID)
    {
        originalTable = op;
        table = np;
        if (table == null)
          return;
        // A null list is replaced with an empty one so size calls in this class work.
        if (table.columns == null)
          table.columns = new ArrayList();
        cells.clear();
        for (int i = 0; i < table.columns.size(); i++)
        {
            TableColumn2 column = table.columns.get(i);
            TableColumn2 baseColumn = originalTable.columns.get(i);
            String typeName = column.dataType;
            // The stored type text is cleared and then applied again through setDataTypeName for
            // this database.
            column.dataType = "";
            column.setDataTypeName(typeName, database, false);
            RowEntry ctabr;
            if (addID)
                ctabr = new RowEntry(column, baseColumn, true, false, false);
            else
                ctabr = new RowEntry(column, baseColumn);
            cells.add(ctabr);
        }
        // The trailing blank row gives the user a place to type a new column; getNewRows later
        // skips it while it is still empty.
        if (editable)
          addRow();
    }

    public int getRowCount() {
        if (table == null)
          return 0;
        else
          return table.columns.size();
    }

    /**
     * Column 3 reports Boolean, so a JTable's default renderer and editor show it as a checkbox.
     */
    public Class getColumnClass(int column)
    {
        if (column == 0)
          return String.class;
        if (column == 1)
          return String.class;
        if (column == 2)
          return String.class;
        if (column == 3)
          return Boolean.class;
        else
          return null;
    }

    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    public boolean isCellEditable(int row, int column)
    {
        boolean editable = false;
        // Cells are editable only when the model is editable and the row is new or
        // getReorderable() is true; in the Length column, the column's typeInfo must also report
        // isAutoIncrement, and a null typeInfo keeps it read-only.
        if (this.editable && (getRowObject(row).inserted || getReorderable()))
            if (column == 2) {
                TableColumn2 column2 = table.columns.get(row);
                if (column2.typeInfo == null)
                    editable = false;
                else
                    editable = column2.typeInfo.isAutoIncrement();
            } else {
                editable = true;
            }
        return editable;
    }

    @Override
    public boolean setRowValue(int row, int column, Object value)
    {
        // Compares against the same cell of the original table; rows beyond the original list give
        // null here, because getCellValue checks bounds.
        Object ovalue = getCellValue(originalTable.columns, row, column);
        return compare(value, ovalue);
    }

    public Object getCellValue(Object data, int row, int column)
    {
        ArrayList list = (ArrayList)data;
        if (list == null || row < 0 || row >= list.size())
          return null;
        TableColumn2 column2 = (TableColumn2)list.get(row);
        if (column2 == null)
          return null;
        if (column == 0)
          return column2._name;
        if (column == 1)
          return column2.dataType;
        if (column == 2)
          return column2.typeLength;
        if (column == 3) {
            // Only the exact string "YES" counts as nullable; any other value shows as an
            // unchecked box.
            if (column2._nullable.equals("YES"))
                return Boolean.TRUE;
            else
                return Boolean.FALSE;
        }
        else {
            return null;
        }
    }

    public Object getValueAt(int row, int column)
    {
        if (table != null)
            return getCellValue(table.columns, row, column);
        else
            return null;
    }

    public void setValueAt(Object value, int row, int column)
    {
        // Rows out of range are ignored; table must already be loaded, or the size call fails.
        if (row < 0 || row >= table.columns.size())
          return;
        TableColumn2 column2 = table.columns.get(row);
        RowEntry RowEntry = getRowObject(row);
        // Returns without firing events when isCellChanged reports no change.
        if (!isCellChanged(row, column, value))
            return;
        if (column == 0) {
            column2._name = (String)value;
            // Old value -1 differs from any row index of 0 or more, so PropertyChangeSupport
            // always delivers this event.
            changeSupport.firePropertyChange("Column", -1, row);
        } else
        if (column == 1) {
            column2.setDataTypeName((String)value, database, true);
            changeSupport.firePropertyChange("DataType", -1, row);
            // Repaints the whole row after the type changes, since the other cells of that row are
            // drawn from the same TableColumn2.
            fireTableRowsUpdated(row, row);
        } else
        if (column == 2) {
            column2.typeLength = (String)value;
        } else
        if (column == 3) {
            // The value must be a Boolean, as declared by getColumnClass for column 3.
            if (((Boolean)value).booleanValue())
                column2._nullable = "YES";
            else
                column2._nullable = "NO";
        }
        // ORed with the existing flag, so a row stays modified once flagged, even if a later edit
        // restores the original value.
        RowEntry.modified = setRowValue(row, column, value) || RowEntry.modified;
    }

    public void enableEditing()
    {
        editable = true;
    }

    public void disableEditing()
    {
        editable = false;
    }

    @Override
    public boolean hasRowFilter() {
        // True when there are no rows or when the last row is blank; with no table, getRowCount is
        // 0 and the method returns before reading table.
        int lastIdx = getRowCount() - 1;
        if (lastIdx < 0 || lastIdx >= table.columns.size())
          return true;
        TableColumn2 column = table.columns.get(lastIdx);
        return column.isEmpty();
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removeChangeListener(PropertyChangeListener listener)
    {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Reports only rows that existed before editing; new rows that were deleted are already gone
     * from cells.
     */
    public ArrayList getDeletedRows()
    {
        ArrayList deletedColumns = new ArrayList();
        for (int i = 0; i < cells.size(); i++)
        {
            RowEntry ctabr = getRowObject(i);
            if (ctabr.deleted && !ctabr.inserted)
              deletedColumns.add((TableColumn2)ctabr.getOriginal());
        }

        return deletedColumns;
    }

    public ArrayList getNewRows()
    {
        ArrayList newColumns = new ArrayList();
        for (int i = 0; i < cells.size(); i++)
        {
            RowEntry ctabr = getRowObject(i);
            // Blank rows, such as the trailing placeholder, are left out.
            if (ctabr.inserted && !ctabr.deleted && !((TableColumn2)ctabr.getObject()).isEmpty())
                newColumns.add(ctabr.getObject());
        }

        return newColumns;
    }

    /**
     * Returns two parallel lists: index 0 holds the original columns and index 1 the edited ones,
     * with matching positions.
     */
    public ArrayList[] getModifiedRows()
    {
        ArrayList modifiedOriginals = new ArrayList();
        ArrayList modifiedColumns = new ArrayList();
        ArrayList modifiedRows[] = {
            modifiedOriginals, modifiedColumns
        };
        for (int i = 0; i < cells.size(); i++)
        {
            RowEntry ctabr = getRowObject(i);
            if (ctabr.modified && !ctabr.deleted && !ctabr.inserted)
            {
                modifiedOriginals.add((TableColumn2)ctabr.getOriginal());
                modifiedColumns.add(ctabr.getObject());
            }
        }

        return modifiedRows;
    }

    public ArrayList getRows() {
      // Returns the live list, so changes through it affect the model directly.
      return table.columns;
    }

    @Override
    public void insertRow(int row) {
        // Does nothing when the header is hidden or no table is loaded; row may equal the size,
        // which appends.
        if (!getHeaderVisible() || table == null || table.columns == null)
          return;
        if (row < 0 || row > table.columns.size())
            return;
        // A new column starts with the database's varchar type and nullable set to "YES".
        String type = PrivilegeFlags.getVarcharTypeName(database);
        String typeCode = PrivilegeFlags.getVarcharTypeCode(database);
        TableColumn2 column = new TableColumn2(null, "", "", typeCode, "", "", "YES", "", "", "", "", "", "", "", "");
        column.setDataTypeName(type, database, true);
        // Inserting at the same index in table.columns and cells keeps the two lists aligned.
        table.columns.add(row, column);
        RowEntry entry = new RowEntry(column, true, false, false);
        cells.add(row, entry);
        fireTableRowsInserted(row, row);
        // false to true always differs, so listeners are notified.
        changeSupport.firePropertyChange("Column", false, true);
    }

    @Override
    public void deleteRow(int row) {
        RowEntry ctabr = getRowObject(row);
        // Rows that already existed can be deleted only when getResizable() is true; new rows can
        // always be removed.
        if (!getResizable() && !ctabr.inserted)
          return;
        // Existing rows stay in both lists, only marked deleted, so getDeletedRows can report
        // them; new rows are removed outright.
        ctabr.deleted = true;
        if (ctabr.inserted)
        {
            table.columns.remove(row);
            cells.remove(row);
            fireTableRowsDeleted(row, row);
        }
        else
        {
            fireTableRowsUpdated(row, row);
        }
        changeSupport.firePropertyChange("Column", false, true);
    }

    @Override
    public void addRow() {
        if (table == null || table.columns == null)
          return;
        insertRow(table.columns.size());
    }

    private ConnectionProfile database;
    private TableInfo2 table;
    private TableInfo2 originalTable;
    private boolean editable = true;
    /**
     * These names match the literals passed to firePropertyChange in this class.
     */
    public static final String COLUMN_PROPERTY = "Column";
    public static final String DATA_TYPE_PROPERTY = "DataType";
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Header order here must match the column indices used in getCellValue and setValueAt.
     */
    static
    {
        TableColumn column = new TableColumn();
        column.setHeaderValue(Messages.get("EntityColumnModel.columnName", "Column Name"));
        column.setPreferredWidth(120);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("EntityColumnModel.columnDataType", "Data Type"));
        column.setPreferredWidth(110);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("EntityColumnModel.columnLength", "Length"));
        column.setPreferredWidth(65);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("EntityColumnModel.columnAllowNulls", "Allow Nulls"));
        column.setPreferredWidth(65);
        columnModel.addColumn(column);
    }
}
