/*
 * Table column that shows each ColumnSpec3's getType value, with a fixed preferred width of 90.
 */
package app.ui;

class ScheduleColumn extends ColumnDescriptor3<ColumnSpec3> {
    ScheduleColumn(String s) {
        super(s);
    }

    @Override
    public Object get(ColumnSpec3 colInfo) {
        return colInfo.getType();
    }

    @Override
    public int getPreferredWidth() {
        return 90;
    }
}
