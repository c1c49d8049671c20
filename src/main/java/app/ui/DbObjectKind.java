/*
 * Lists the database object kinds; copyValues returns a new array each call, and fromName throws
 * for a null or unknown name.
 */
package app.ui;

public enum DbObjectKind
{
  ALL,
  INDEX,
  TABLE_ALL,
  TABLE_USER,
  TABLE_SYSTEM;

  public static DbObjectKind[] copyValues()
  {
    return values().clone();
  }

  public static DbObjectKind fromName(String val)
  {
    return Enum.valueOf(DbObjectKind.class, val);
  }
}
