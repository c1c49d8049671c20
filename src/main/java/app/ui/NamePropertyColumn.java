/*
 * Name column for a column-spec table. It reads and writes the spec's name, asks for a preferred
 * width of 220, and is editable for all rows or for none, as set by the constructor flag.
 */
package app.ui;

class NamePropertyColumn extends ColumnDescriptor3<ColumnSpec3> {
    final boolean editable;

    NamePropertyColumn(String s, boolean canEdit) {
        super(s);
        editable = canEdit;
    }

    @Override
    public Object get(ColumnSpec3 spec) {
        return spec.getName();
    }

    @Override
    public void set(ColumnSpec3 spec, Object obj) {
        spec.setName(obj);
    }

    @Override
    public int getPreferredWidth() {
        return 220;
    }

    @Override
    public boolean isEditable(ColumnSpec3 spec) {
        return editable;
    }
}
