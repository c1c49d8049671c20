package app.ui;

import java.util.ArrayList;

/**
 * Model to "fill in" objects. Data will be populated through concrete
 * subclasses
 */
public class ObjectListModel extends NumberFormattingModel {

    public ObjectListModel() {
    }

    public ObjectListModel(ArrayList list) {
        super();
        this.setList(list);
    }

    @Override
    public Object getColumnValue(Object o, int columnIndex) {
        // Always null here; subclasses supply the column values.
        return null;
    }

}
