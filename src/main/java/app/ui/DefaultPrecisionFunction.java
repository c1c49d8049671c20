package app.ui;

/** A column descriptor that resets a bound column's precision of 16 to 0. */
final class DefaultPrecisionFunction extends ColumnDescriptor5
{
  DefaultPrecisionFunction(String name, boolean required, int sortIndex, Object... values)
  {
    super(name, required, sortIndex, values);
  }
  
  @Override
  public Column bind(TableColumn2 b)
  {
    Column c = super.bind(b);
    // Only an exact precision of 16 is reset to 0; every other value passes through unchanged.
    if (c.getPrecision() == 16)
      c.setPrecision(0);
    return c;
  }  

}
