/*
 * Read-only table model that shows a list of MessageInfo entries as rows, with an icon column and
 * three text columns. One static column model, built once, supplies the headers and widths for
 * every instance. Cell lookup goes through getCellValue, which indexes into the message list by
 * row.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ServerMessageTableModel
extends RowListTableModel {

    /**
     * Static and shared, so all instances use the same columns and a change to it affects every
     * table.
     */
    private static final DefaultTableColumnModel columnModel =
        new DefaultTableColumnModel();

    static {
        TableColumn tableColumn = new TableColumn();
        // A blank header leaves the narrow icon column untitled.
        tableColumn.setHeaderValue(" ");
        tableColumn.setPreferredWidth(20);
        columnModel.addColumn(tableColumn);

        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("MSSQL2005ServerMessageModel.columnDate", "Date"));
        tableColumn.setPreferredWidth(150);
        columnModel.addColumn(tableColumn);

        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("MSSQL2005ServerMessageModel.columnSource", "Source"));
        tableColumn.setPreferredWidth(100);
        columnModel.addColumn(tableColumn);

        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("MSSQL2005ServerMessageModel.columnMessage", "Message"));
        tableColumn.setPreferredWidth(600);
        columnModel.addColumn(tableColumn);
    }

    private ArrayList messages = null;
    private boolean paused = false;
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_SQLSERVERLOG");

    public ServerMessageTableModel(ArrayList messages) {
        // The superclass receives an array of null names sized to the column count, because this
        // class answers getColumnName itself.
        super(new String[columnModel.getColumnCount()], messages);
        this.messages = messages;
    }

    @Override
    public int getRowCount() {
        // A null message list counts as zero rows.
        int rows = 0;
        if (messages != null) {
            rows = messages.size();
        }
        return rows;
    }

    @Override
    public Class getColumnClass(int column) {

        // Column 0 reports ImageIcon so that it renders as an image; indexes beyond 3 give null.
        if (column == 0)
            return ImageIcon.class;
        else if (column == 1)
            return String.class;
        else if (column == 2)
            return String.class;
        else if (column == 3)
            return String.class;
        return null;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public Object getCellValue(Object rowObject, int row, int column) {

        ArrayList list = (ArrayList)rowObject;

        // A row outside the list returns null, while a valid row with a column above 3 returns an
        // empty string.
        if (list != null && (row >= 0 && row < list.size())) {

            MessageInfo rowInfo = (MessageInfo) list.get(row);

            // Column 1 is filled from objectName, column 2 from schemaName and column 3 from
            // _message.
            if (column == 0)
                return icon;
            else if (column == 1)
                return rowInfo.objectName;
            else if (column == 2)
                return rowInfo.schemaName;
            else if (column == 3)
                return rowInfo._message;
        }

        else
            return null;

        return "";
    }

    @Override
    public Object getValueAt(int row, int column) {

        if (messages != null) {

            // The whole message list is passed as the row object, and getCellValue picks the row
            // from it.
            Object rowObject = messages;

            return getCellValue(rowObject, row, column);
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    public boolean isEditableCell(int row, int column, Object obj) {
        return false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
