/*
 * Table model for a list of SQL Server DatabaseInfo entries to attach, with five columns declared
 * in the constructor. The Attach As column is backed by a per-instance map from row position to a
 * typed alias rather than by the row objects. setValueAt stores typed text there, and getValueAt
 * prefers it, falling back to the database name. Because the keys are positions, removeRow and
 * replaceAttachment keep the map aligned with the list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A TableModel for the list of SQL Server databases to attach.
 */
public class MssqlAttachDatabaseTableModel extends NumberFormattingModel
{
    /**
     * Each instance of this model has its own alias map keyed by row position.
     */
    private final HashMap<Integer, String> attachAsNames = new HashMap<Integer, String>(); // int rowPosition --> String alias

 
    public MssqlAttachDatabaseTableModel( ArrayList databases )
    {
        addColumn(new DataColumn(Messages.get("MssqlAttachDatabaseModel.columnMDFFileLocation","MDF File Location"), 250, String.class));
        addColumn(new DataColumn(" ", 30, String.class));
        addColumn(new DataColumn(Messages.get("MssqlAttachDatabaseModel.columnDatabaseName","Database Name"), 100, String.class));
        addColumn(new DataColumn(Messages.get("MssqlAttachDatabaseModel.columnAttachAs","Attach As"), 100, String.class));
        addColumn(new DataColumn(Messages.get("MssqlAttachDatabaseModel.columnOwner",	"Owner"), 100, String.class));

        setList(databases);
    }
    
    public void clearAll()
    {
        attachAsNames.clear();
    }
    public void clear(int row)
    {
        attachAsNames.remove(row);
    }

    public void setValueAt(Object value, int row, int col)
    {
        // Only String values are blocked for columns 0 and 1; other value types still reach the
        // superclass.
        if ((col == 0 || col == 1) && value instanceof String){
            // can't edit these
            return;
        }
        if (col == 3 && value instanceof String)
        {
            attachAsNames.put(row, (String)value);
        } else
            super.setValueAt(value, row, col);
    }
    public Object getValueAt(int row, int col)
    {
        if (col == 3)
        {
            String alias = attachAsNames.get(row);
            // A missing or empty alias counts as unset. For example, alias "" on row 2 shows row
            // 2's _database from getColumnValue.
            if ( alias == null || alias.equals("")) return super.getValueAt(row, col);
            else return alias;
        }
        return super.getValueAt(row, col);
    }
    
    /**
     * Column 1 reports editable, but setValueAt drops String values for it; column 3 is the alias
     * cell.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 1 || columnIndex == 3)
            return true;
        else
            return false;
    }

    /**
     * Returns the live map rather than a copy, so callers see the aliases and can change them.
     */
    public HashMap getAttachAsNames()
    {
        return attachAsNames;
    }
    
    public void addAttachment( Object attachInfo )
    {
        if (attachInfo instanceof DatabaseInfo)
        {
            List attachList = super.getList();
            if (_list != null)
            {
                attachList.add( attachInfo );
            }
        }
    }
    @Override
    public void removeRow(int rowIndex)
    {
        List attachList = super.getList();
        if (attachList != null)
        {
            // remove the row from the list.
            attachList.remove(rowIndex);
            // clear the text field in the "Attach As" column
            clear(rowIndex);
            // move aliases of later rows up with their rows
            HashMap<Integer, String> shifted = new HashMap<Integer, String>();
            for (Map.Entry<Integer, String> e : attachAsNames.entrySet())
            {
                int k = e.getKey();
                // Example: removing row 1 from aliases {0:a, 2:c} gives {0:a, 1:c}. Row 1's own
                // entry was cleared just above, so no two keys collide.
                shifted.put(k > rowIndex ? k - 1 : k, e.getValue());
            }
            attachAsNames.clear();
            // Building a separate map first avoids changing attachAsNames while iterating it.
            attachAsNames.putAll(shifted);
        }
    }
    /**
     * Arguments that are not DatabaseInfo are ignored. position must be a valid index or List.set
     * throws. The old alias is cleared because it belonged to the replaced entry.
     */
    public void replaceAttachment( Object attachInfo, int position )
    {
        List attachList = super.getList();
        if (attachList != null)
        {
            if (attachInfo instanceof DatabaseInfo)
            {
                // replace the existing list value
                attachList.set(position, attachInfo);
                
                // clear the text field in the "Attach As" column
                clear( position );
            }
        }
    }

    @Override
    public Object getColumnValue(Object row, int colPos) {
        DatabaseInfo data = (DatabaseInfo)row;
        if (data == null)
            return null;

        try
        {
            // Columns 1 to 3 all read _database; column 3 shows it only when no alias is set.
            if ( colPos == 0)
                return data.defaultDataFileName;
            else
            if ( colPos == 1)
                return data._database;
            else
            if ( colPos == 2)
                return data._database;
            else
            if ( colPos == 3)
                return data._database;
            else
            if ( colPos == 4)
                return data.collation;
        }
        catch (Exception e)
        {
            // ignore and return null
        }
        // Also reached for positions above 4, or when reading a field throws.
        return null;
    }
}
