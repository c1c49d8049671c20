/*
 * Lists the triggers shown under a schema tree folder: either every trigger whose table lies in
 * one schema, or only those on one table. getQuery builds the catalog query, mapRow turns each
 * result row into a trigger node, and createTableModel loads the same triggers through
 * TriggerLoader for a table view. The constructor's flag is passed on unchanged to every node it
 * creates.
 */
package app.ui;

import com.torsalor.datastudio.schematree.db2.DB2TriggerNode;

import com.torsalor.datastudio.schematree.SchemaFolderList;

import java.sql.ResultSet;

import javax.swing.JPopupMenu;

public final class TriggerFolderList extends SchemaFolderList
{
  public  static final String NAME = com.torsalor.datastudio.schematree.SchemaStrings.triggers; 
  private String _schema    = "";
  /**
   * Null means the folder covers the whole schema; any other value narrows both the query and the
   * table model to that table.
   */
  private String _tableName = null;
  private boolean ok;


  public TriggerFolderList (boolean b1, ConnectionProfile connProps0, java.sql.Connection conn0, String schemaName, String tableName) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps0, conn0, connProps0.getDatabase());    
    _schema  = schemaName;
    _tableName = tableName;
    ok = b1;
    setProperty("dbatools.database", com.torsalor.datastudio.schematree.DbaToolsDatabase.DB2);
  }
  
  @Override
  public String toString () {
    return NAME;
  }
  
  // Doubles single quotes so a value can be embedded in an SQL string literal.
  private static String escape (String value) {
    return value == null ? null : value.replace("'", "''");
  }
  
  @Override
  public String getQuery () {
    String query = "";
	// Both branches filter on the table's schema, not the trigger's, so a schema named A'B is
	// written as 'A''B' inside the literal.
	if (_tableName == null) {
      query  = "select TRIGGER_NAME, TRIGGER_SCHEMA, EVENT_OBJECT_SCHEMA, EVENT_OBJECT_TABLE ";
      query += "from QSYS2.systriggers ";
      query += "where EVENT_OBJECT_SCHEMA = '" + escape(_schema) + "' "; 
      query += "ORDER BY TRIGGER_NAME ";
	} else {
      query  = "select TRIGGER_NAME, TRIGGER_SCHEMA, EVENT_OBJECT_SCHEMA, EVENT_OBJECT_TABLE ";
      query += "from QSYS2.systriggers ";
      query += "where EVENT_OBJECT_SCHEMA = '" + escape(_schema) + "' AND EVENT_OBJECT_TABLE = '" + escape(_tableName) + "' "; 
      query += "ORDER BY TRIGGER_NAME ";
	}
    return query;
  }

  @Override
  public BaseTreeNode mapRow (ResultSet r1) {
    String triggerName = "";
    String triggerSchema = "";
	String tableName = "";
	String tableSchema = "";
    // A NULL column makes trim throw, which lands in the catch and drops the row.
    try {
      triggerName = (String)r1.getObject(1);
      triggerName = triggerName.trim();
      triggerSchema = (String)r1.getObject(2);
      triggerSchema = triggerSchema.trim();
      tableSchema = (String)r1.getObject(3);
      tableSchema = tableSchema.trim();
      tableName = (String)r1.getObject(4);
      tableName = tableName.trim();
    } catch (Exception e) {
      // Caught by check below.
      triggerName = null;
    }
    if (triggerName == null) {
      return null;
    }
    // Filtering uses the trigger's schema and name, so a trigger excluded by the connection
    // profile yields no node even when its table matches.
    if (connProps.isFilteredIn(NAME, triggerSchema, triggerName)) {
      return new DB2TriggerNode(ok, connProps, sqlConnection, connProps.getDatabase(), triggerSchema, triggerName, tableSchema, tableName);
    } else {
      return null;
    }
  }

  @Override
  public javax.swing.table.TableModel createTableModel () {
    java.util.ArrayList triggers = null;
	// The two calls put the schema in different argument positions, one for a schema-wide listing
	// and one for a single table.
	if (_tableName == null)
      triggers = TriggerLoader.listTriggers(connProps,sqlConnection,_database,_schema,null,null);
	else 
      triggers = TriggerLoader.listTriggers(connProps,sqlConnection,_database,null,_schema,_tableName);
    return new DB2zOSTriggersTableModel(triggers);
  }
  

  @Override
  public JPopupMenu createPopupMenu (FrameActionListener faci) {
    return com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus.buildTriggerFolderMenu(faci, true, true, com.torsalor.datastudio.schematree.DbaToolsDatabase.DB2i);
  }
	
}
