package app.ui;

/**
 * Kinds of date and time values.
 */
public enum DateTimeKind2
{
    DATE,
    TIME,
    DATETIME,
    DATETIMEATMIDNIGHT;

    /**
     * Returns a clone of the Enum values.
     */
    public static DateTimeKind2[] valuesCopy() {
        // Returns a new array each call, so callers may change it without affecting other callers.
        return values().clone();
    }

  /**
   * Determines enumeration from name.
   * @param name enumeration name
   * @return enumeration value for this name
   */
  public static DateTimeKind2 fromName(String name)
  {
    // The name must match a constant exactly. An unknown name throws IllegalArgumentException, and
    // a null name throws NullPointerException.
    return Enum.valueOf(DateTimeKind2.class, name);
  }
}
