/*
 * Read-only table model that shows a list of MessageInfo entries as rows, with an icon column
 * beside the message text. Columns come from one static column model, so header names and widths
 * are the same for every instance. Row count and cell values are read from the list given to the
 * constructor.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MessageTableModel extends RowListTableModel
{
    private static final DefaultTableColumnModel COLUMNS;

    static {
        // Column model shared by all instances.
        COLUMNS = new DefaultTableColumnModel();

        // Icon column
        TableColumn column1 = new TableColumn();
        // A blank header keeps the narrow icon column unlabeled.
        column1.setHeaderValue(" ");
        column1.setPreferredWidth(20);
        COLUMNS.addColumn(column1);

        // Message column
        TableColumn column2 = new TableColumn();
        column2.setHeaderValue(Messages.get("MSSQL2000ServerMessageModel.columnMessage","Message"));
        column2.setPreferredWidth(600);
        COLUMNS.addColumn(column2);
    }

    private ArrayList messages = null;
    /**
     * Toggled only by startEditing and stopEditing; nothing in this class reads it.
     */
    private boolean editing = false;
    /**
     * Loaded once per instance and returned for column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_SQLSERVERLOG");

    /** Creates a new instance of MessageTableModel */
    public MessageTableModel(ArrayList messages)
    {
         // The superclass gets an array with one null slot per column; this class answers row
         // count, column names and values itself from the messages field.
         super(new String[COLUMNS.getColumnCount()], messages);
         this.messages = messages;
    }

    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount()
    {
        int rowCount = 0;
        // A null list gives zero rows instead of throwing.
        if (messages != null)
            rowCount = messages.size();
        return rowCount;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        // Column 0 reports ImageIcon so the table renders the icon rather than its text; columns
        // past 1 report null.
        if (columnIndex == 0)
            return ImageIcon.class;
        else if (columnIndex == 1)
            return String.class;
        else
            return null;

    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount()
    {
        return COLUMNS.getColumnCount();
    }

    /**
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int columnIndex)
    {
        return (String)COLUMNS.getColumn(columnIndex).getHeaderValue();
    }

    /**
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * rowObject is the whole message list, not one row, and rowIndex picks the entry. A null list
     * or an index outside 0 to size-1 gives null. Column 1 gives the entry's _message, and columns
     * past 1 give an empty string.
     */
    public Object getCellValue(Object rowObject, int rowIndex, int columnIndex)
    {
        ArrayList messages = (ArrayList)rowObject;
        if (messages == null || rowIndex < 0 || rowIndex >= messages.size())
        {
            return null;
        }

        MessageInfo message = (MessageInfo)messages.get(rowIndex);
        if (columnIndex == 0)
            return icon;
        else if (columnIndex == 1)
            return message._message;
        else
            return "";
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (messages != null)
        {
            return getCellValue(messages, rowIndex, columnIndex);
        }
        else
        {
            return null;
        }
    }


    /**
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

     /**
     * Determines if the specified cell is editable.
     * @param row
     * The specified row index of the cell.
     * @param column
     * The specified column index of the value.
     * @return bool
     */
    public boolean isEditableAt(int row, int column, Object value)
    {
        // Always false, matching isCellEditable, since setValueAt ignores edits.
        return false;
    }

    public void startEditing()
    {
        editing = true;
    }

    public void stopEditing()
    {
        editing = false;
    }

     @Override
     public TableColumnModel getColumnModel()
     {
         return COLUMNS;
     }
}
