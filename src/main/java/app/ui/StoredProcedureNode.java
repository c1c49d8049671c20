/*
 * Schema tree node for one stored procedure or function, holding its connection, database, schema,
 * name and specific name. Its caption is the schema-qualified name, and it expands to a single
 * parameter folder built from the same identity. It also packs these values into a StoredProcedure
 * wrapped as a PROCEDURE object descriptor.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * Tree node object for stored procedures and functions
 */
public final class StoredProcedureNode extends CachedListNode {
  private Connection _conn = null;
  private String _database = "";
  private String _schema = "";
  private String _name = "";
  private String specificSchema = "";
  private String specificName = "";
  public final ConnectionProfile connectionInfo;

  /**
   * Constructor
   */
  public StoredProcedureNode(ConnectionProfile ci,
      Connection conn,
      String database,
      String schema,
      String name, String specificSchema, String specificName) {
    // The specific name is passed as the super caption, while toString shows schema and name.
    super(specificName, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
    connectionInfo = ci;
    _database = database;
    _name = name;
    this.specificSchema = specificSchema;
    this.specificName = specificName;
    _schema = schema;
    _conn = conn;
    // Tags the node with the DB2 value of the dbatools.database property.
    this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  /**
   * @return The connection info.
   */
  public ConnectionProfile getConnectionInfo() {
    return connectionInfo;
  }

  /**
   * @return The connection.
   */
  public Connection getConnection() {
    return _conn;
  }

  public String getDatabase() {
    return _database;
  }

  public String getSchema() {
    return _schema;
  }

  public String getObjectName() {
    return _name;
  }

  public String getSpecificSchema() {
    return specificSchema;
  }

  public String getSpecificName() {
    return specificName;
  }

  @Override
  public String toString() {
    // The connection profile formats the caption from schema and name.
    String cap = connectionInfo.getSchemaDisplayName(_schema, _name);
    return cap;
  }

  @Override
  public void populate(ArrayList children) {
    // The only child is a parameter folder given the same connection, schema, name and specific
    // schema and name.
    children.add(new ParameterFolder(connectionInfo, _conn, _schema, _name,
        this.specificSchema, this.specificName, 0));
  }

  @Override
  public Object getObject() {
    // Only database, schema and name are filled through the constructor; the other fields are
    // blank and specificName is set afterwards.
    StoredProcedure sp = new StoredProcedure(_database, _schema, _name, "", "", "", "", "");
    sp.specificName = this.specificName;
    Object db = DbObjectInfo2.create(true, "PROCEDURE", sp,
        connectionInfo, _conn);
    return db;
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  /**
   * Two procedure nodes are considered equal if they have the same name,
   * schema and, when set, the same specific name.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof StoredProcedureNode) {
      StoredProcedureNode jh = (StoredProcedureNode) obj;
      // With a specific name set, name, schema and specific name must all match. When this node's
      // specific name is null, only name and schema are compared, whatever the other node holds.
      // Name and schema must be non-null or these calls throw.
      if (this.specificName != null) {
        if (_name.equals(jh.getObjectName()) &&
            _schema.equals(jh.getSchema()) &&
            specificName.equals(jh.getSpecificName())) {
          return true;
        }
        else {
          return false;
        }
      }

      if (_name.equals(jh.getObjectName()) && _schema.equals(jh.getSchema())) {
        return true;
      }
      else {
        return false;
      }
    }
    return false;
  }

  @Override
  public JPopupMenu createPopupMenu(final FrameActionListener fl) {
    // Builds the procedure popup with a fixed set of flags for the DB2i variant.
    return initPopupSchemaMenus.buildProcedureMenu(fl, true, false, false, true, false, true, false,
        DbaToolsDatabase.DB2i, false);
  }

}
