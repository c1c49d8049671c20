/*
 * Table column showing each row's database object icon. It is held at 19 pixels because the
 * preferred, minimum and maximum widths are all 19.
 */
package app.ui;

class IconColumn extends ColumnDescriptor3<DatabaseSelection> {
    
    IconColumn(String name, Class clz) {
        super(name, clz);
    }
    @Override
    public Object get(DatabaseSelection obj) {
        return obj.dbObject.getIcon();
    }
    @Override
    public int getPreferredWidth() {
        return 19;
    }
    @Override
    public int getMaxWidth() {
        return 19;
    }
    @Override
    public int getMinWidth() {
        return 19;
    }
    
}
