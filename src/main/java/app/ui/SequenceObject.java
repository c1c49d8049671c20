/*
 * Holds one sequence's settings as strings and flags for display and script generation, and builds
 * its qualified name from schema and name. getName and toString both return the bare name,
 * getQualifier returns the schema, and getDisplayName returns the shared type label.
 */
package app.ui;

/**
 * A sequence of a schema. The constructor stores the increment in minValue, the start in
 * maxValue, the minimum in increment and the maximum in startValue: the sequence dialog, its
 * tables and SequenceSqlBuilder read the fields under that pairing.
 */
public class SequenceObject extends SchemaObject4 implements Cloneable
{
  /**
   * Looked up once when the class loads and shared by every sequence, so all of them report the
   * same display name.
   */
  public static final String typeLabel = Messages.get("type.Sequence", "Sequence");

  public String _database;
  public String _schema;
  public String _name;
  public String minValue;
  public String maxValue;
  public String increment;
  public String startValue;
  public String cacheSize;
  public String lastValue;
  /**
   * lastValue and comment are not set by the constructor and stay null until they are assigned
   * directly.
   */
  public String comment;
  public boolean cycles;
  public boolean ordered;

  public SequenceObject(String database, String schema, String name, String incrementBy,
      String start, String min, String max, boolean cycle, String cache, boolean order)
  {
    _database = database;
    _schema = schema;
    _name = name;
    minValue = incrementBy;
    maxValue = start;
    increment = min;
    startValue = max;
    cycles = cycle;
    cacheSize = cache;
    ordered = order;
  }

  @Override
  public String getName()
  {
    return _name;
  }

  @Override
  public String getQualifier()
  {
    return _schema;
  }

  @Override
  public String getDisplayName()
  {
    return typeLabel;
  }

  public String generateScript(ConnectionProfile profile, boolean quoted, String prefix, String suffix)
  {
    // Only the schema and name are used; _database never appears in the qualified name.
    return buildQualifiedName(profile, quoted, prefix, suffix, _schema, _name);
  }

  /**
   * Shallow copy made by Object.clone; returns null if clone throws.
   */
  public SequenceObject copy()
  {
    try
    {
      // This class's own fields are Strings and booleans, so the copy can be changed by
      // reassigning its fields without touching the source object.
      return (SequenceObject) super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      return null;
    }
  }

  public String toString()
  {
    return _name;
  }
}
