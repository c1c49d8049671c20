/*
 * Checkbox column for DatabaseSelection rows: reads and writes the selected flag, is editable for
 * every row and stays 19 pixels wide because preferred, minimum and maximum widths match.
 */
package app.ui;

class SelectionColumn extends ColumnDescriptor3<DatabaseSelection> {

    SelectionColumn(String name, Class type) { super(name, type); }

    public Object get(DatabaseSelection object) { return object.selected; }

    public int getPreferredWidth() { return 19; }

    public int getMaxWidth() { return 19; }

    public int getMinWidth() { return 19; }

    public boolean isEditable(DatabaseSelection object) { return true; }

    /**
     * value must be a Boolean or null, as it is cast directly.
     */
    public void set(DatabaseSelection object, Object value) { object.selected = (Boolean) value; }
}
