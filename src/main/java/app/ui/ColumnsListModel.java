/*
 * Row model for a column list panel: each row is a ColumnSpec3 built from one column of the
 * current table. Four descriptors show name, type, length and nullable. The editable flag given to
 * the constructor goes to every descriptor, and each descriptor also asks the spec whether it can
 * be edited. setTable rebuilds all the rows and keeps the table for getTable.
 */
package app.ui;

/**
 * Rows of ColumnListPanel: copies of a table's columns, with name, type, length and nullable
 * columns that can be edited when the panel is.
 */
public class ColumnsListModel extends RowTableModel<ColumnSpec3> {
  private Table table;

  ColumnsListModel(boolean editable) {
    // The order of the descriptors sets the column order in the table: name, type, length,
    // nullable.
    super(new ColumnDescriptor3[] {
        new NamePropertyColumn(Messages.get("ColumnListPanel.column.Name", "Name"), editable),
        new EditableProperty2(Messages.get("ColumnListPanel.column.Type", "Type"), Object.class, editable),
        new ColumnSpecLengthColumn(Messages.get("ColumnListPanel.column.Length", "Length"), editable),
        new ColumnPropertyEditor(Messages.get("ColumnListPanel.column.Nullable", "Nullable"), Boolean.class, editable) });
  }

  /**
   * Replaces the rows with the columns of the table; a null table leaves none.
   */
  public void setTable(Table table) {
    this.table = table;
    // Clearing first means a second call replaces the rows rather than adding to them.
    clear();
    if (table != null) {
      for (Column column : table.getColumns()) {
        add(new ColumnSpec3(column));
      }
    }
  }

  public Table getTable() {
    return table;
  }

/**
 * Descriptor for the nullable property of ColumnSpec3, fixed at 80 pixels wide.
 */
static class ColumnPropertyEditor extends app.ui.ColumnDescriptor3<ColumnSpec3> {

  final boolean editableFlag;

  ColumnPropertyEditor(String name, Class type, boolean editableFlag) {
    super(name, type);
    this.editableFlag = editableFlag;
  }

  @Override
  public Object get(ColumnSpec3 container) {
    // Values pass to and from the spec without conversion, and the column class given for this
    // descriptor is Boolean.
    return container.getNullable();
  }

  @Override
  public void set(ColumnSpec3 container, Object value) {
    container.setNullable(value);
  }

  @Override
  public int getPreferredWidth() {
    return 80;
  }

  @Override
  public int getMaxWidth() {
    return 80;
  }

  @Override
  public int getMinWidth() {
    return 80;
  }

  @Override
  public boolean isEditable(ColumnSpec3 spec) {
    // Editable only when both the spec and this descriptor allow it.
    return spec.isEditable() && editableFlag;
  }
}
}
