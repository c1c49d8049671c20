/*
 * Table model over a plain list whose getColumnValue returns null for every row and column.
 */
package app.ui;

import java.util.ArrayList;

public class ListItemHolder extends NumberFormattingModel {
    public ListItemHolder() { }
    public ListItemHolder(ArrayList list) {
        setList(list);
    }
    @Override
    public Object getColumnValue(Object row, int col) {
        return null;
    }
}
