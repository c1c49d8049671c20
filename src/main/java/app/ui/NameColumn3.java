/*
 * Gives each sort key's name as the cell value of one named table column.
 */
package app.ui;

/**
 * The column name column of the sort keys table.
 */
class NameColumn3 extends ColumnDescriptor3<SortKey> {
  NameColumn3(String name) {
    super(name);
  }

  @Override
  public Object get(SortKey key) {
    return key.getName();
  }
}
