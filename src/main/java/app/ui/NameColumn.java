/*
 * A table column that shows each row's item name and prefers a width of 200.
 */
package app.ui;

class NameColumn extends ColumnDescriptor3<SelectableItem> {

  NameColumn(String header) {
    super(header);
  }

  @Override
  public Object get(SelectableItem row) {
    return row.item.getName();
  }

  @Override
  public int getPreferredWidth() {
    return 200;
  }

}
