/*
 * Sorts table columns by name, with null entries placed first.
 */
package app.ui;

import java.util.Comparator;

class ColumnNameComparator implements Comparator<TableColumn2>
{
    final TableInfo2 tree;
    
    ColumnNameComparator(TableInfo2 tree)
    {
        this.tree = tree;
    }
    
    /**
     * Nulls sort before any column. Non-null columns compare by name using case-sensitive
     * String.compareTo.
     */
    public int compare(TableColumn2 a, TableColumn2 b)
    {
        if(a == null && b == null)
        {
            return 0;
        }
        
        if(a == null)
        {
            return -1;
        }
        
        if(b == null)
        {
            return 1;
        }

        String aName = a.getName();
        String bName = b.getName();
        
        // This is a plain case-sensitive comparison, so uppercase letters sort before lowercase:
        // "Zip" comes before "age".
        return aName.compareTo(bName);
    }
}
