/*
 * Stores the database and schema names next to the context and object name kept by DatabaseObject.
 * The second constructor copies context, database and schema from a parent, so a child object
 * lives in the same scope.
 */
package app.ui;

public abstract class SchemaScopedObject
    extends DatabaseObject
    implements SchemaObject3 {

  private String database;
  private String schema;

  public SchemaScopedObject(ServerConnection context, String database,
                            String schema, String objectName) {
    super(context, objectName);
    this.database = database;
    this.schema = schema;
  }

  /**
   * parentObject must be non-null because its getters are called before anything else happens.
   */
  public SchemaScopedObject(SchemaScopedObject parentObject,
                            String objectName) {
    this(parentObject.getContext(), parentObject.getDatabaseName(),
         parentObject.getSchemaName(), objectName);
  }

  @Override
  public String getDatabaseName() {
    return database;
  }

  @Override
  public String getSchemaName() {
    return schema;
  }
}
