/*
 * Describes a grid column that reads and writes a ColumnSpec3's type through getType and setType,
 * with a fixed width of 120. A cell is editable only when both the spec and the constructor's
 * allowEdit flag permit it.
 */
package app.ui;

class EditableProperty2 extends ColumnDescriptor3<ColumnSpec3> {
    final boolean allowEdit;

    EditableProperty2(
            String displayName_,
            Class type_,
            boolean allowEdit_) {
        super(displayName_, type_);
        allowEdit = allowEdit_;
    }

    @Override
    public Object get(ColumnSpec3 column) {
        return column.getType();
    }

    @Override
    public void set(ColumnSpec3 column, Object o) {
        column.setType(o);
    }

    @Override
    public int getPreferredWidth() {
        return 120;
    }

    @Override
    public boolean isEditable(ColumnSpec3 column) {
        return (column.isEditable()) && allowEdit;
    }
}
