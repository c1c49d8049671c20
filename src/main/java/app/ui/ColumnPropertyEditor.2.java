package app.ui;

/**
 * Descriptor for the nullable property of ColumnSpec3, fixed at 80 pixels wide.
 */
class ColumnPropertyEditor extends app.ui.ColumnDescriptor3<ColumnSpec3> {

  final boolean editableFlag;

  ColumnPropertyEditor(String name, Class type, boolean editableFlag) {
    super(name, type);
    this.editableFlag = editableFlag;
  }

  @Override
  public Object get(ColumnSpec3 container) {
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
