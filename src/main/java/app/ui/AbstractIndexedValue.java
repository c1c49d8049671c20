/*
 * Table model whose cell values subclasses must derive from row key and field index.
 */
package app.ui;

public abstract class AbstractIndexedValue extends ListTableModel {


  @Override
  public abstract Object getColumnValue(Object key, int field);

}
