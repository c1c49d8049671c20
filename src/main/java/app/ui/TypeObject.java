/*
 * Holds the identity and source text of one object type as public fields, set by the constructor
 * or assigned directly by callers.
 */
package app.ui;

/**
 * An object type of a schema: its status, its specification (description) and body (comment)
 * source, and its create and update times.
 */
public class TypeObject extends SchemaObject4 implements Cloneable
{
  /**
   * Set once when the class initializes; getDisplayName returns this same text for every instance.
   */
  public static final String TYPE_NAME = Messages.get("type.ObjectType", "Object Type");

  public String _database;
  public String _schema;
  public String _name;
  /**
   * A new object starts as VALID with an empty description and comment until a caller assigns
   * them.
   */
  public String status = "VALID";
  public String description = "";
  public String comment = "";

  public TypeObject(String database, String schema, String name)
  {
    _database = database;
    _schema = schema;
    _name = name;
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
    return TYPE_NAME;
  }

  /**
   * _database is not passed on, so only the schema and the name go into the qualified form built
   * by buildQualifiedName.
   */
  public String qualifiedName(ConnectionProfile profile, boolean quoted, String prefix, String suffix)
  {
    return buildQualifiedName(profile, quoted, prefix, suffix, _schema, _name);
  }

  public String toString()
  {
    return _name;
  }
}
