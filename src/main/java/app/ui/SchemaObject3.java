/*
 * A named object that also reports its database and schema.
 */
package app.ui;

public abstract interface SchemaObject3
  extends NamedObject
{
  public abstract String getDatabaseName();
  
  public abstract String getSchemaName();
}
