/*
 * Typed property holding a String under a group and name, with an optional default. getStringValue
 * returns the stored value's text, or null when there is no value.
 */
package app.ui;

public class StringField extends TypedProperty2<String>
{
  public StringField(String group, String name, String defaultValue)
  {
    super(group, name, defaultValue, String.class);
  }

    public StringField(String group, String name)
  {
    super(group, name, String.class);
  }

  public String getStringValue()
  {
    Object o=getValue();
    return (o==null) ? null : o.toString();
  }
}
