/*
 * Tree node for a single DB2 index. It holds the connection, the index's own schema and name, and
 * the schema and name of its table. Expanding the node adds one Db2IndexFolder child. getObject
 * wraps the same names in an IndexDefinition for the object-info layer, and the context menu comes
 * from the shared index menu builder. The node supplies no table model of its own.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class DB2IndexNode2 extends CachedListNode
{
  public final ConnectionProfile connectionInfo;
  private Connection connection = null;
  private String database = "";
  private String schema = "";
  private String objectName = "";
  private String tableName = "";
  private String tableSchema = "";

  /**
   * objectName becomes the node's label through the super call, and the schemaName argument is
   * stored as tableSchema.
   */
  public DB2IndexNode2(ConnectionProfile session, Connection connection, String database, String schema, String objectName, String schemaName, String tableName)
  {
    super(objectName, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");

    connectionInfo = session;
    this.connection = connection;
    this.objectName = objectName;
    this.database = database;
    this.schema = schema;
    tableSchema = schemaName;
    this.tableName = tableName;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  public ConnectionProfile getConnectionInfo()
  {
    return connectionInfo;
  }

  public Connection getConnection()
  {
    return connection;
  }

  /**
   * Returns the profile's database rather than the database argument given to the constructor;
   * getObject uses that argument instead.
   */
  public String getDatabase()
  {
    return connectionInfo.getDatabase();
  }

  public String getSchema()
  {
    return schema;
  }

  public String getObjectName()
  {
    return objectName;
  }

  public String getTableName()
  {
    return tableName;
  }

  public String getTableSchema()
  {
    return tableSchema;
  }

  @Override
  public String toString()
  {
    // With table schema "HR" and table "EMP", the result is the schema-qualified index display
    // name followed by " [HR.EMP]".
    return connectionInfo.getSchemaDisplayName(schema, objectName) + " [" + tableSchema + '.' + tableName + ']';
  }

  @Override
  public void populate(ArrayList children)
  {
    // The folder receives an empty database and the table schema and name ahead of the index
    // schema and name, in that argument order.
    children.add(new Db2IndexFolder(connectionInfo, connection, "", tableSchema, tableName, schema, objectName));
  }

  @Override
  public Object getObject()
  {
    IndexDefinition definition = new IndexDefinition(database, schema, objectName, false, 0, 0);
    // The table schema travels in displayName and the table name in _tableName on the definition.
    definition.displayName = tableSchema;
    definition._tableName = tableName;
    return DbObjectInfo2.create(true, "INDEX", definition, connectionInfo, connection);
  }

  @Override
  public TableModel createTableModel()
  {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener frameListener)
  {
    return initPopupSchemaMenus.buildIndexMenu(frameListener, true, false, DbaToolsDatabase.DB2i, false);
  }
}
