/*
 * A plain holder that pairs a column name with its position and Java class, all kept as public
 * mutable fields.
 */
package app.ui;

public class NamedTypedColumn {
    public NamedTypedColumn(String name, int position, Class c) {
        this._name = name;
        this.position = position;
        this._class = c;
    }

    public String _name;
    public int position;
    public Class _class;
}
