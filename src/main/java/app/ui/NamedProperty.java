/*
 * Combo item pairing a property with its display text. The lookup returns the matching entry of
 * SqlHistory.STATUSES by exact property. With no match, it builds a new item that uses the
 * property as its own display text.
 */
package app.ui;

public class NamedProperty extends PropertyComboItem
{
  public NamedProperty(String property, String displayText)
  {
    super(property, displayText);
  }

  public static NamedProperty findByProperty(String property)
  {
    for (NamedProperty aP : SqlHistory.STATUSES)
    {
      if (aP.getProperty().equals(property))
        return aP;
    }

    return new NamedProperty(property, property);
  }
}
