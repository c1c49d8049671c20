/*
 * Editable property whose setPropertyName stores the given string as its value and whose
 * getProperty returns toText of the current value.
 */
package app.ui;

public abstract class DefaultableProperty extends EditableProperty
{
  public DefaultableProperty(String name)
  {
    super(name);
  }

  public String defaultValue()
  // Subclass override
  {
    return null;
  }

  @Override
  public void setPropertyName(String value)
  {
    setValue(value);
  }

  @Override
  public String getProperty()
  {
    return toText(getValue());
  }

  protected String valueToString(Object value)
  {
    // A null value falls back to defaultValue(), which is itself null unless a subclass overrides
    // it.
    if (value == null)
      return defaultValue();
    return value.toString();
  }
}
