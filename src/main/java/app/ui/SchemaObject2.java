/*
 * Holds one named record whose public fields a caller fills, and identifies it only by _name:
 * equals, hashCode and toString all use the name alone. The static toMillis hands interval
 * conversion to ScheduledJob2, and getDisplayName picks a value from the names array.
 */
package app.ui;

import java.sql.Timestamp;

import oracle.sql.INTERVALDS;

/**
 * An Oracle scheduler window. Its general fields hold the window's data: tableSpace the
 * resource plan, partitionName the schedule type, comment the repeat interval, size the
 * duration in milliseconds, type the priority, state the enabled flag, category the active
 * flag, sourceText the comments; created, modified, lastAnalyzed and expires the start, end,
 * next and last start dates; names the start date's time zone parts; schemaRef the named
 * schedule when the window uses one.
 */
public class SchemaObject2
{
  public String _name;
  public String tableSpace;
  public String partitionName;
  public String comment;
  public long size;
  public String type;
  public String state;
  public String category;
  public String sourceText;
  public Timestamp created;
  public Timestamp modified;
  public Timestamp lastAnalyzed;
  public Timestamp expires;
  public String[] names;
  public ScheduleInfo schemaRef;

  public SchemaObject2(String name)
  {
    _name = name;
  }

  /**
   * Delegates to ScheduledJob2.intervalToMillis, so both classes turn an interval into
   * milliseconds the same way.
   */
  public static long toMillis(INTERVALDS interval)
  {
    return ScheduledJob2.intervalToMillis(interval);
  }

  /**
   * The time zone of the start date: the first of the two name parts unless it is null, then
   * the second.
   */
  public String getDisplayName()
  {
    // A null array or one whose length is not exactly two yields null, and two null parts also
    // yield null.
    if (names != null && names.length == 2)
    {
      return names[0] != null ? names[0] : names[1];
    }
    return null;
  }

  /** Windows are equal by name, so a combo box finds its window from a new one with the name. */
  public boolean equals(Object other)
  {
    return other instanceof SchemaObject2 && _name != null && _name.equals(((SchemaObject2) other)._name);
  }

  /**
   * Agrees with equals because both depend only on _name; a null name hashes to 0.
   */
  public int hashCode()
  {
    return _name == null ? 0 : _name.hashCode();
  }

  /**
   * Returns the name, so a list or combo box shows the record by its name.
   */
  public String toString()
  {
    return _name;
  }
}
