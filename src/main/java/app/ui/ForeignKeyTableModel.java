/*
 * The static column model built at class load fixes the column count, header names and preferred
 * widths, and getColumnCount, getColumnName and getColumnModel all read from it. getValueAt
 * forwards to getRowValue with the list handed to the constructor. Column 0 holds a fixed icon,
 * and columns 1 and 2 hold each row's _name and _schema.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model listing TableInfo2 rows in five columns. The column model is static and shared by
 * every instance.
 */
public class ForeignKeyTableModel extends RowListTableModel
{

    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * Headers are looked up from Messages once, when the class loads, and are never refreshed
     * afterwards.
     */
    static
    {
        TableColumn column = new TableColumn();

        // Special icon column
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);


        // Name
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SyAnyForeignKeysModel.columnName", "Name"));
        column.setPreferredWidth(225);
        columnModel.addColumn(column);
        // Owner
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SyAnyForeignKeysModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        // Type
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SyAnyForeignKeysModel.columnType", "Type"));
        column.setPreferredWidth(90);
        columnModel.addColumn(column);
        // Created Date
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SyAnyForeignKeysModel.columnCreatedDate", "Created Date"));
        column.setPreferredWidth(110);
        columnModel.addColumn(column);
    }

    /**
     * The same list object is given to the superclass; it is read on every call, so changes to it
     * alter getRowCount and getValueAt results without this class firing any event.
     */
    private ArrayList rowData   = null;
    private boolean             loading         = false;
    /**
     * One icon instance per model, returned for column 0 of every row.
     */
    private ImageIcon             icon    = EditorResources.getIcon("TREE_CONN_TABLES");
    private boolean isDirty;

    public ForeignKeyTableModel(ArrayList rows)
    {
        // The column-name array passed up is all nulls, sized to the column count; getColumnName
        // below reads the column model instead.
        super(new String[columnModel.getColumnCount()], rows);
        rowData = rows;
    }
  /**
   * A null list counts as zero rows.
   */
  public int getRowCount()
  {
        int rowCount = 0;
        if(rowData != null)
            rowCount = rowData.size();
        return rowCount;
    }

    /**
     * Declaring column 0 as ImageIcon lets a JTable draw it with its standard icon renderer; an
     * index outside 0 to 4 gives null.
     */
    public Class getColumnClass(int columnIndex)
    {
        if(columnIndex == 0)
            return ImageIcon.class;
        else if(columnIndex == 1)
            return String.class;
        else if(columnIndex == 2)
            return String.class;
        else if(columnIndex == 3)
            return String.class;
        else if(columnIndex == 4)
            return String.class;

        return null;
    }

    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int columnIndex)
    {
        // An index outside 0 to 4 makes the column model throw instead of returning a name.
        return (String)columnModel.getColumn(columnIndex).getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * Rows must be TableInfo2 objects. An out-of-range row gives null. Column 3 always shows
     * SchemaStrings.user, and column 4 is always empty.
     */
    public Object getRowValue(Object data, int rowIndex, int columnIndex)
    {
        // data must be an ArrayList or null; any other type fails this cast.
        ArrayList rows = (ArrayList)data;

        if(rows != null && rowIndex >= 0  && rowIndex < rows.size())
        {
            TableInfo2 tableInfo = (TableInfo2) rows.get(rowIndex);

            if(columnIndex == 0)
                return icon;
            else if(columnIndex == 1)
                return tableInfo._name;
            else if(columnIndex == 2)
                return tableInfo._schema;
            else if(columnIndex == 3)
                 return SchemaStrings.user;
            else if(columnIndex == 4)
                return "";
            // A negative column index or one above 4 gives an empty string, whereas an
            // out-of-range row gives null.
            return "";
        }

        return null;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if(rowData != null)
        {
            return getRowValue(rowData, rowIndex, columnIndex);


        }

        return null;
    }

    /**
     * Does nothing, which matches isCellEditable and canSetValueAt refusing every edit.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {

    }

    public boolean canSetValueAt(int rowIndex, int columnIndex, Object value)
    {

        return false;
    }

    public void beginLoading()
    {
        loading = true;
    }

    public void endLoading()
    {
        loading = false;
    }
    /**
     * Returns the single static model, so a change made to it through any instance or table is
     * seen by all of them.
     */
    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }



}
