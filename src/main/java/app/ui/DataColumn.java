/*
 * A Swing TableColumn that carries a header, a preferred width, a data-type object and an editable
 * flag; the three-argument constructor leaves the column editable, and the four-argument one sets
 * the flag.
 */
package app.ui;

import javax.swing.table.TableColumn;

public class DataColumn extends TableColumn{
    public Object dataType = null;
    public boolean _editable = true;

    public DataColumn(String name, int width,  Object type) {
        super();
        setHeaderValue(name);
        setPreferredWidth(width);
        dataType = type;
    }

    public DataColumn(String name, int width,  Object type, boolean editable) {
        super();
        setHeaderValue(name);
        setPreferredWidth(width);
        dataType = type;
        _editable = editable;
    }

    public boolean isEditable(){
        return _editable;
    }

}
