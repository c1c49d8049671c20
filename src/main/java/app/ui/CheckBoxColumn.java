/*
 * Table column over SelectableDefinition rows that reports each row's selected flag as a Boolean,
 * with a fixed width of 20 for both preferred and maximum size.
 */
package app.ui;

class CheckBoxColumn extends ColumnDescriptor3<SelectableDefinition> {

  CheckBoxColumn(RelationPanel owner, String key) {
    super(key);
    this.owner = owner;
  }

  @Override
  public Object get(SelectableDefinition row) {
    return Boolean.valueOf(row.isSelected());
  }

  @Override
  public int getMaxWidth() {
    return 20;
  }

  @Override
  public int getPreferredWidth() {
    return 20;
  }

  final RelationPanel owner;
}
