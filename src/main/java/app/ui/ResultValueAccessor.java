package app.ui;

/**
 * Column descriptor for accessing selected items.
 */
class ResultValueAccessor
  extends ColumnDescriptor3<SelectableItem>
{
  ResultValueAccessor(String columnName)
  {
    super(columnName);
  }
  
  @Override
  public Object get(SelectableItem item)
  {
    // The column value is whatever getSequenceIfSelected returns for the row's item.
    return item.getSequenceIfSelected();
  }
}
