package app.ui;

public class NamedProperty extends PropertyComboItem
{
  public NamedProperty(String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
  }

  /**
   * Returns the matching entry from SqlHistory.STATUSES. With no match, it returns a new entry
   * using the property as both values.
   */
  public static NamedProperty findByProperty(String paramString)
  {
    for (NamedProperty aP : SqlHistory.STATUSES)
    {
      if (aP.getProperty().equals(paramString))
        return aP;
    }

    return new NamedProperty(paramString, paramString);
  }
}
