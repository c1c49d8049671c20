/*
 * List model over a given ArrayList whose column lookup returns null for every row and column.
 */
package app.ui;

import java.util.ArrayList;

public class ObjectListModel2 extends NumberFormattingModel {
    public ObjectListModel2() {
        super();
    }

    public ObjectListModel2(ArrayList listData) {
        setList(listData);
    }

    @Override
    public Object getColumnValue(Object datasource, int listIndex) {
        return null;
    }
}
