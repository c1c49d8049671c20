/*
 * Table column descriptor showing each item's table name, with a preferred width of 150.
 */
package app.ui;

class TableNameColumn extends ColumnDescriptor3<SelectableItem4> {

    TableNameColumn(String title)
    {
        super(title);
    }    

    public Object get(SelectableItem4 from) {
        return from.table.getName();
    }

    public int getPreferredWidth() {
        return 150;
    }    
}
