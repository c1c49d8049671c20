/*
 * Table model showing redo log groups, one ObjectDefinition per row, across seven read-only
 * columns defined in the constructor. getColumnValue maps each column position to an
 * ObjectDefinition field and parses the numeric ones into BigDecimal. Changing the size unit
 * relabels the Size column.
 */
package app.ui;

import java.util.ArrayList;

public class RedoLogTableModel extends NumberFormattingModel
{
    // column constants
    public static final int GROUP_NUMBER_COLUMN = 0;
    public static final int STATUS_COLUMN = 1;
    public static final int MEMBERS_COLUMN = 2;
    public static final int SIZE_COLUMN = 3;
    public static final int SEQUENCE_NUMBER_COLUMN = 4;
    public static final int FIRST_CHANGE_NUMBER_COLUMN = 5;
    public static final int ARCHIVED_COLUMN = 6;
    
    public RedoLogTableModel( ArrayList objectList )
    {
        addColumn(new DataColumn(Messages.get("RedoLogModel.columnGroupNumber","Group Number"), 85, String.class, false));
        addColumn(new DataColumn(Messages.get("RedoLogModel.columnStatus","Status"), 85, String.class, false));
        addColumn(new DataColumn(Messages.get("RedoLogModel.columnMembers","Members"), 75, java.math.BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("RedoLogModel.columnSize","Size"), 75, java.math.BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("RedoLogModel.columnSeqNumber","Sequence Number"), 105, java.math.BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("RedoLogModel.columnFirstChangeNumber","First Change Number"), 120, java.math.BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("RedoLogModel.columnArchived","Archived"), 85, String.class, false));
        setList( objectList );
    }

    @Override
    public void setSizeUnit( SizeUnit currentUnit )
    {
        super.setSizeUnit(currentUnit);
        // Runs after the superclass records the new unit so that localizeColumnTitle refreshes the
        // Size column title.
        sortBySize();
    }
    private void sortBySize()
    {
        localizeColumnTitle(SIZE_COLUMN);
    }    
    
    @Override
    public Object getColumnValue(Object object, int colPos)
    {
        Object result = null;
        ObjectDefinition item = (ObjectDefinition)object;
        if (item == null)
            return null;
        
        try
        {
            // A column position that matches no case leaves result null.
            switch (colPos)
            {
                case GROUP_NUMBER_COLUMN:
                    result = item.name;
                    break;
                case STATUS_COLUMN:
                    result = item.charset;
                    break;
                case MEMBERS_COLUMN:
                    // Members, sequence number and first change number are read from the string
                    // fields comment, owner and tablespace; for example "3" becomes BigDecimal 3.
                    result = new java.math.BigDecimal( item.comment );
                    break;
                case SIZE_COLUMN:
                    result = roundDecimal(item.size);
                    break;
                case SEQUENCE_NUMBER_COLUMN:
                    result = new java.math.BigDecimal( item.owner );
                    break; 
                case FIRST_CHANGE_NUMBER_COLUMN:
                    result = new java.math.BigDecimal( item.tablespace );
                    break; 
                case ARCHIVED_COLUMN:
                    result = item.collation;
                    break;        
            }
        }
        catch (Exception e)
        {
        }
        // A null or non-numeric string makes the BigDecimal constructor throw; the exception is
        // swallowed and the cell value stays null.
        return result;
    }
}
