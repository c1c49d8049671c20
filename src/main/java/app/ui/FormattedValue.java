/*
 * Formatted value that also carries a display text string, which the constructors set, the copy
 * constructors take from a blueprint and reset clears. The date and decimal accessors narrow the
 * inherited format and return null when it is of another type.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class FormattedValue extends FormattedValue4
{
  private String text;

  protected FormattedValue(Object object, String str)
  {
    this(object, str, false);
  }

  protected FormattedValue(Object object, String str, boolean nonTreeValue)
  {
    this(object, nonTreeValue);
    this.text = str;
  }

  protected FormattedValue(Object object, boolean nonTreeValue)
  {
    super(object, nonTreeValue);
    setValue(object);
  }

  /**
   * Hands the blueprint itself to the superclass with nonTreeValue false, whereas the two-argument
   * copy constructor below passes null and then copies only the blueprint's _value.
   */
  protected FormattedValue(FormattedValue blueprintValue)
  {
    super(blueprintValue, false);
    this.text = (blueprintValue != null) ? blueprintValue.text : null;
  }

  protected FormattedValue(FormattedValue blueprintValue, boolean nonTreeValue)
  {
    super((Object)null, nonTreeValue);
    if (blueprintValue != null)
    {
      setValue(blueprintValue._value);
      this.text = blueprintValue.text;
    }
    else
    {
      setValue(null);
      this.text = null;
    }
  }

  @Override
  public SimpleDateFormat getDateFormat()
  {
    if (getFormat() instanceof SimpleDateFormat)
      return (SimpleDateFormat)getFormat();
    else
    {
      return null;
    }
  }

  @Override
  public DecimalFormat getDecimalFormat()
  {
    if (getFormat() instanceof DecimalFormat)
      return (DecimalFormat)getFormat();
    else
    {
      return null;
    }
  }

  public String getText()
  {
    return this.text;
  }

  @Override
  public void reset()
  {
    super.reset();
    this.text = null;
  }
}
