/*
 * Shows a list of CharsetInfo rows as four columns, each with a localized header, a width and a
 * value class. getColumnValue maps a column index to one field of the row object.
 */
package app.ui;

import java.util.ArrayList;

public class CharsetTableModel extends NumberFormattingModel {
    
    public CharsetTableModel(ArrayList list) {
        super();
    
        DataColumn column = new DataColumn(Messages.get("MyCharsetModel.columnCharset", "Charset"), 100, String.class, false);
        addColumn(column);
        column = new DataColumn(Messages.get("MyCharsetModel.columnDescription", "Description"), 200, String.class, false);
        addColumn(column);
        column = new DataColumn(Messages.get("MyCharsetModel.columnDefaultCollation", "Default Collation"), 150, String.class, false);
        addColumn(column);
        
        column = new DataColumn(Messages.get("MyCharsetModel.columnsMaxBytesPerCharacter", "Max Bytes/Char"), 100, Integer.class, false);
        addColumn(column);
        
        // The list is set after all four columns exist, so their order matches the indices handled
        // in getColumnValue.
        setList(list);
    }
    
    
   
    
    @Override
    public Object getColumnValue(Object row, int col) {
        // A null row, or a column index outside 0 to 3, yields null.
        Object value = null;
        CharsetInfo info = (CharsetInfo) row;
        if (info != null) {
			if (col == 0) {
                value = info._charsetName;
            } else if (col == 1) {
                value = info._description;
            } else if (col == 2) {
                value = info.displayName;
            }else if (col == 3) {
                // Column 3 is declared as Integer.class, so order should hold an integer value for
                // the declared class to match.
                value = info.order;
            }
        }

        return value;
    }
}
