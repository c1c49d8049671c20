/*
 * Holds a Java object's database, schema and name in public fields; getQualifier reports the
 * schema, while getDisplayName returns the localized type label rather than the object's own name.
 */
package app.ui;

public class JavaObjectNode
  extends SchemaObject4
  implements Cloneable
{
  public static final String TYPE_NAME = Messages.get("type.JavaObject", "Java Object");
  
  public String _database;
  public String description;
  public String schemaName;
  public String _name;
  
  public JavaObjectNode(String database, String ownerName, String name)
  {
    _database = database;
    
    schemaName = ownerName;
    _name = name;
  }
  
  @Override
  public String getName() {
    return _name;
  }
  
  @Override
  public String getQualifier() {
    return schemaName;
  }
  
  @Override
  public String getDisplayName() {
    return TYPE_NAME;
  }
}
