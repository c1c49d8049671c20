/*
 * Two sort directions. parse needs the exact constant name, such as "Ascending", and getValues
 * returns a copy of the array.
 */
package app.ui;

public enum SortOrder {
  Ascending,
  Descending;

  public static SortOrder[] getValues() {
    return values().clone();
  }

  public static SortOrder parse(String value) {
    return Enum.valueOf(SortOrder.class, value);
  }
}
