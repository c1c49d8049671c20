/*
 * Table model with one row per collation entry. The constructor defines six read-only columns with
 * localised headers, fallback text and widths, then installs the list; getColumnValue maps a row
 * item and a column index to one field of CollationInfo.
 */
package app.ui;

import java.util.ArrayList;

public class CollationTableModel extends NumberFormattingModel
{
    /**
     * The order of columns added here must match the index branches in getColumnValue, since cells
     * are looked up by position.
     */
    public CollationTableModel(final ArrayList list) {
        this.addColumn(new DataColumn(Messages.get("MyCollationModel.columnId", "Id"), 80, Integer.class, false));
        this.addColumn(new DataColumn(Messages.get("MyCollationModel.columnCollation", "Collation"), 120, String.class, false));
        this.addColumn(new DataColumn(Messages.get("MyCollationModel.columnCharset", "Charset"), 100, String.class, false));
        this.addColumn(new DataColumn(Messages.get("MyCollationModel.columnDefault", "Default"), 80, String.class, false));
        this.addColumn(new DataColumn(Messages.get("MyCollationModel.columnCompiled", "Compiled"), 80, String.class, false));
        this.addColumn(new DataColumn(Messages.get("MyCollationModel.columnBytesForSorting", "Bytes for Sorting"), 100, Integer.class, false));
        this.setList(list);
    }
    
    @Override
    public Object getColumnValue(final Object item, final int colidx) {
        Object ret = null;
        // Each list element is cast to CollationInfo; a null item, or an index outside 0 to 5,
        // yields a null cell.
        final CollationInfo collation = (CollationInfo)item;
        if (collation != null) {
            if (colidx == 0) {
                ret = collation._id;
            }
            else if (colidx == 1) {
                ret = collation.name;
            }
            else if (colidx == 2) {
                ret = collation._charset;
            }
            else if (colidx == 3) {
                ret = collation._default;
            }
            else if (colidx == 4) {
                // The "Compiled" column reads label, and the "Bytes for Sorting" column that
                // follows reads position.
                ret = collation.label;
            }
            else if (colidx == 5) {
                ret = collation.position;
            }
        }
        return ret;
    }
}
