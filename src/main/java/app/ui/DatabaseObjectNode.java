package app.ui;

/**
 * The DatabaseObjectNode class implements an item representing a database
 * object.
 */
public class DatabaseObjectNode extends SchemaScopedObject implements DisplayableItem2 {

  private ObjectInfo source;

  public DatabaseObjectNode(ServerConnection tab,
                               String owner,
                               String catalog,
                               ObjectInfo source) {
    super(tab, owner, catalog, source._name);
    this.source = source;
  }

  /**
   * For the subclasses that describe their object themselves, with no ObjectInfo.
   */
  public DatabaseObjectNode(ServerConnection tab, String database, String schema, String name) {
    super(tab, database, schema, name);
  }

  @Override
  public String getTypeName() {
    return Messages.get("DSObject.name", "Object");
  }

  /**
   * Schema and database name lookups always throw NotImplementedYetException for this node.
   */
  @Override
  public String getSchemaName2() {
    throw new NotImplementedYetException();
  }

  @Override
  public String getDatabaseName2() {
    throw new NotImplementedYetException();
  }

}
