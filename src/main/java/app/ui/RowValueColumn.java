/*
 * Table column showing column.isNullable() for each ColumnSpec3 row, with preferred width 85.
 */
package app.ui;

class RowValueColumn extends ColumnDescriptor3<ColumnSpec3> {

    RowValueColumn(String label) {
        super(label);
    }

    @Override
    public Object get(ColumnSpec3 column) {
        return column.isNullable();
    }

    @Override
    public int getPreferredWidth() {
        return 85;
    }
}
