package app.ui;

/**
 * Tri-state choice values kept as strings. Compare them with equals, not ==.
 */
public class ChoiceValues
{
  public static final String DEFAULT = "DEFAULT";
  public static final String YES = "YES";
  public static final String NO = "NO";
}
