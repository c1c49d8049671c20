/*
 * Read-only table model that lists window group members in seven columns, each read from one field
 * of a SchemaObject2 row item.
 */
package app.ui;

public final class WindowGroupMemberTableModel extends NumberFormattingModel
{
    public WindowGroupMemberTableModel()
    {
        addColumn(new DataColumn(Messages.get("WindowGroupMemberTableModel.columnName", "Name"), 120, String.class));
        addColumn(new DataColumn(Messages.get("WindowGroupMemberTableModel.columnResourcePlan", "Resource Plan"), 120, String.class));
        addColumn(new DataColumn(Messages.get("WindowGroupMemberTableModel.columnEnabled", "Enabled"),80, String.class));
        addColumn(new DataColumn(Messages.get("WindowGroupMemberTableModel.columnNextOpenDate", "Next Open Date"), 120, String.class));
        addColumn(new DataColumn(Messages.get("WindowGroupMemberTableModel.columnEndDate", "End Date"), 120, String.class));
        addColumn(new DataColumn(Messages.get("WindowGroupMemberTableModel.columnDuration", "Duration (min)"), 100, Integer.class));
        addColumn(new DataColumn(Messages.get("WindowGroupMemberTableModel.columnDescription", "Description"), 200, String.class));
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    @Override
    public Object getColumnValue(Object item, int columnIndex)
    {
        // The cast runs before the try, so an item of another type throws instead of giving null.
        // A null item gives null in every column.
        SchemaObject2 obj = (SchemaObject2)item;

        if(obj != null)
        {
            // Any exception while reading a field is swallowed and the cell shows null, as does
            // any index outside 0 to 6.
            try
            {
                // Columns follow the constructor's order: 1 Resource Plan reads tableSpace, 2
                // Enabled reads state, 3 Next Open Date reads lastAnalyzed, and 4 End Date reads
                // modified.
                if(columnIndex == 0)
                {
                    return obj._name;
                }
                else if(columnIndex == 1)
                {
                    return obj.tableSpace;
                }
                else if(columnIndex == 2)
                {
                    return obj.state;
                }
                else if(columnIndex == 3)
                {
                    return obj.lastAnalyzed;
                }
                else if(columnIndex == 4)
                {
                    return obj.modified;
                }
                else if(columnIndex == 5)
                {
                    // Duration (min) is size divided by 60,000, so a size of 5,400,000 shows as
                    // 90.
                    return obj.size / (60 * 1000 );
                }
                else if(columnIndex == 6)
                {
                    return obj.sourceText;
                }
            }
            catch(Exception e) {}
        }

        return null;
    }
}
