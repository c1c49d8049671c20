/*
 * Table column that shows each SqlAttribute's localized name, with a preferred width of 200.
 */
package app.ui;

class LocalizedNameColumn extends ColumnDescriptor3<SqlAttribute> {
  LocalizedNameColumn(String name) {
    super(name);
  }
  
  @Override
  public Object get(SqlAttribute t) {
    return t.getLocalizedName();
  }
  
  @Override
  public int getPreferredWidth()
  {
    return 200;
  }
}
