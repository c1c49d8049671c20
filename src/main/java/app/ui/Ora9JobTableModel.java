/*
 * Table model listing Oracle jobs, one ScheduledJob2 per row, in seven read-only columns.
 * getColumnValue maps each column index to a job field. The row methods edit the backing list
 * directly; setRow and removeRow then notify the table.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

public class Ora9JobTableModel
    extends ListTableModel
{
    /** The connection of the instance whose jobs are listed. */
    private Connection connection;

    public Ora9JobTableModel(
        final ArrayList dataList)
    {
        super();

        // The order of these calls fixes the indices used in getColumnValue; inserting a column
        // here means shifting every later index there as well.
        addColumn(new DataColumn(
            Messages.get("Ora9JobModel.columnJobNumber", "Job Number"),
            90, Integer.class, false));
        addColumn(new DataColumn(
            Messages.get("Ora9JobModel.columnLastSuccessfulRun", "Last Successful Run"),
            150, String.class, false));
        addColumn(new DataColumn(
            Messages.get("Ora9JobModel.columnNextRun", "Next Run"),
            150, String.class, false));
        addColumn(new DataColumn(
            Messages.get("Ora9JobModel.columnInterval", "Interval"),
            150, String.class, false));
        addColumn(new DataColumn(
            Messages.get("Ora9JobModel.columnTotalTimeSec", "Total Time, sec"),
            100, Long.class, false));
        addColumn(new DataColumn(
            Messages.get("Ora9JobModel.columnBroken", "Broken"),
            90, String.class, false));
        addColumn(new DataColumn(
            Messages.get("Ora9JobModel.columnFailures", "Failures"),
            100, Long.class, false));

        setList(dataList);
    }

    @Override
    public Object getColumnValue(
        final Object rawRow,
        final int column)
    {
        // A null row, or any column index outside 0 to 6, yields null.
        Object value = null;

        final ScheduledJob2 row = (ScheduledJob2) rawRow;

        if (row != null)
        {
            if (column == 0)
            {
                // The job number comes from parsing owner as an int; a null or non-numeric owner,
                // such as abc, leaves the cell null instead of throwing.
                try
                {
                    value = Integer.parseInt(row.owner);
                }
                catch (Exception ignore)
                {
                }
            }

            else if (column == 1)
                value = row.calendarKey;
            else if (column == 2)
                value = row.program;
            else if (column == 3)
                value = row.calendarName;
            else if (column == 4)
                value = row.runCount;
            else if (column == 5)
                value = row.comment;
            else if (column == 6)
                value = row.lastDuration;
        }

        return value;
    }

    public void setConnection(
        final Connection connection)
    {
        this.connection = connection;
    }

    /**
     * Replaces the job in place when the index is in range, then fires a one-row update so the
     * table repaints that row.
     */
    public void setRow(
        final int index,
        final ScheduledJob2 job)
    {
        if (index >= 0  &&  index < _list.size())
            _list.set(index, job);

        fireTableRowsUpdated(index, index);
    }

    public void addRow(
        final ScheduledJob2 job)
    {
        _list.add(job);
    }

    /**
     * Removes first, then fires the deletion for the same index, so listeners see the new row
     * count.
     */
    public void removeRow(
        final int index)
    {
        _list.remove(index);

        fireTableRowsDeleted(index, index);
    }
}
