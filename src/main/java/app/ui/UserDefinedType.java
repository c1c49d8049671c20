/*
 * Holds a type's identity (database, schema, name) plus public text and storage fields. It exposes
 * the name and schema through SchemaObject4's getName and getQualifier. getDisplayName returns the
 * Messages label for type.TableType, with "Table Type" as the fallback. qualifiedName passes the
 * stored schema and name to buildQualifiedName, and copy returns a clone.
 */
package app.ui;

public class UserDefinedType extends SchemaObject4 implements Cloneable
{
  /**
   * Resolved once when the class initialises, so later changes to Messages do not alter this
   * label.
   */
  public static final String OBJECT_TYPE_NAME = Messages.get("type.TableType", "Table Type");
  public String _database;
  public String _schema;
  public String _name;

  public String comments;
  
  public String sourceText;

  public String headerText;
  public String ownerName;
  public String tablespaceName;
  public String storageClause;
  public boolean isSystem = false;
  
  public UserDefinedType(String database, String schema, String name)
  {
    this._database = database;
    this._schema = schema;
    this._name = name;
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
    return OBJECT_TYPE_NAME;
  }

  public String qualifiedName(ConnectionProfile profile, boolean saveOriginalName,
    String srcQualifier, String targetQualifier)
  {
    return buildQualifiedName(profile,
      saveOriginalName, srcQualifier, targetQualifier, _schema, _name);
  }

  public UserDefinedType copy()
  {
    UserDefinedType object = null;
    // If super.clone throws, the exception is swallowed and copy returns null, so callers have to
    // check the result.
    try { object = (UserDefinedType)super.clone(); } catch(Exception ignore) {}
    return object;
  }
}
