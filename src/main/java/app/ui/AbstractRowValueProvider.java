/*
 * Redeclares ListTableModel.getColumnValue as abstract, so every subclass must implement it.
 */
package app.ui;

/**
 * Subclasses return one column's value for a given row object.
 */
public abstract class AbstractRowValueProvider extends ListTableModel
{
  @Override
  public abstract Object getColumnValue(Object row, int column);
}
