/*
 * Table model listing operators as TableDef rows in five columns: name, enabled, and the last
 * email, page and net send times. getColumnValue maps each column to a field of the row.
 * setOperator, addOperator and removeRow edit the underlying list directly.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

public class OperatorTableModel extends ListTableModel
{
    /**
     * These localized texts are passed to formatDateTime for the three last-contact columns.
     */
    private static final String neverEmailedText = Messages.get("OperatorModel.stringNeverEmailed", " (Never Emailed) ");
    private static final String neverPagedText = Messages.get("OperatorModel.stringNeverPaged", " (Never Paged) ");
    private static final String neverNetSendText = Messages.get("OperatorModel.stringNeverNotifiedByNetSend", " (Never Notified by Net Send) ");

    public OperatorTableModel(ArrayList list)
    {
        this.addColumn(new DataColumn(Messages.get("OperatorModel.columnName", "Name"), 150, String.class, false));
        this.addColumn(new DataColumn(Messages.get("OperatorModel.columnEnabled", "Enabled"), 85, String.class, false));
        this.addColumn(new DataColumn(Messages.get("OperatorModel.columnLastEmail", "Last Email"), 125, String.class, false));
        this.addColumn(new DataColumn(Messages.get("OperatorModel.columnLastPage", "Last Page"), 125, String.class, false));
        this.addColumn(new DataColumn(Messages.get("OperatorModel.columnLastNetSend", "Last Net Send"), 155, String.class, false));
        this.setList(list);
    }

    @Override
    public Object getColumnValue(Object row, int column)
    {
        TableDef operator = (TableDef)row;
        switch(column)
        {
        case 0:
            return operator._name;
        case 1:
            // Only the exact string "1" counts as enabled; null or any other value shows the "no"
            // text.
            return "1".equals(operator.version) ? SchemaStrings.yes : SchemaStrings.no;
        case 2:
            return operator.lobStorage.formatDateTime(neverEmailedText);
        case 3:
            return operator.partitionRange.formatDateTime(neverPagedText);
        case 4:
            return operator.logging.formatDateTime(neverNetSendText);
        default:
            return null;
        }
    }

    public void setOperator(int row, TableDef operator)
    {
        // An out-of-range row is not written, but an update event is still fired for that index.
        if (row >= 0 && row < _list.size())
        {
            _list.set(row, operator);
        }

        fireTableRowsUpdated(row, row);
    }

    public void addOperator(TableDef operator)
    {
        // No table event is fired here, so a view is not told of the new row by this method.
        _list.add(operator);
    }

    /**
     * Unlike setOperator, there is no range check before removing the row.
     */
    public void removeRow(int row)
    {
        _list.remove(row);
        fireTableRowsDeleted(row, row);
    }
}
