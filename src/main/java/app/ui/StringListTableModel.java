/*
 * Table model over a list given at construction; the row count and cells read the list directly,
 * and cells are not editable because isCellEditable is inherited from AbstractTableModel.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only one-column table ("Name") of a list, each row showing an item's toString, such as
 * the languages of a PostgreSQL database. A null list gives no rows.
 */
public class StringListTableModel extends AbstractTableModel
{
    /**
     * The column title is looked up once, when the class loads, with Name as the fallback.
     */
    private static final String NAME = Messages.get("StringListModel.columnName", "Name");

    private final List<?> items;

    public StringListTableModel(List<?> items)
    {
        // A given list is kept as it is, not copied, so later changes to it change the rows.
        this.items = items == null ? new ArrayList<Object>() : items;
    }

    @Override
    public int getRowCount()
    {
        return items.size();
    }

    @Override
    public int getColumnCount()
    {
        return 1;
    }

    @Override
    public String getColumnName(int column)
    {
        return NAME;
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        return String.class;
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        Object item = items.get(row);
        // A null item shows as an empty cell rather than the text null.
        return item == null ? "" : item.toString();
    }
}
