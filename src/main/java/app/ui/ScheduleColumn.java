package app.ui;

class ScheduleColumn extends ColumnDescriptor3<ColumnInfo> {
    ScheduleColumn(String s) {
        super(s);
    }

    @Override
    public Object get(ColumnInfo colInfo) {
        return colInfo.getType();
    }

    /**
     * Fixed preferred width, in pixels, for the column showing the type.
     */
    @Override
    public int getPreferredWidth() {
        return 90;
    }
}
