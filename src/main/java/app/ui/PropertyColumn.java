/*
 * Column descriptor that shows each SortKey's sequence text at a fixed preferred width of 40.
 */
package app.ui;

class PropertyColumn extends ColumnDescriptor3<SortKey> {
  PropertyColumn(String s) {
    super(s);
  }

  @Override
  public Object get(SortKey key) {
    return key.getSequenceText();
  }

  @Override
  public int getPreferredWidth() {
    return 40;
  }
}
