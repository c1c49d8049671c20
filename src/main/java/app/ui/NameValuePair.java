/*
 * Plain mutable holder of a name, value, description and enabled flag.
 */
package app.ui;

public class NameValuePair
{
  public String description;
  public String _name;
  public String _value;
  public boolean enabled;
}
