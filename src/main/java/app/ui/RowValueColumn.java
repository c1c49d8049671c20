package app.ui;

class RowValueColumn extends ColumnDescriptor3<ColumnInfo> {

    RowValueColumn(String label) {
        super(label);
    }

    @Override
    public Object get(ColumnInfo column) {
        // The cell value is the described column's isNullable() result, whatever the label says.
        return column.isNullable();
    }

    @Override
    public int getPreferredWidth() {
        return 85;
    }
}
