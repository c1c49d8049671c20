/*
 * Lists the views of one database as child nodes. getQuery supplies the catalog SQL, and mapRow
 * turns one result row into a view node, or into null when the row is skipped. Rows are dropped
 * when the view name is missing or when the profile's filter rejects the owner and name pair.
 * createTableModel takes a separate path: it asks the table lister for the views and wraps a copy
 * of that list in a table model for the grid.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

final public class SyAnyViewsNode
    extends com.torsalor.datastudio.schematree.SchemaFolderList {

  private String _database = null;
  private String _schema = null;

  public static final String NAME = com.torsalor.datastudio.schematree.SchemaStrings.views;
  
  public SyAnyViewsNode(app.ui.ConnectionProfile context,  
                          Connection conn, String database, String schema) {
    super( NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", 
        context, conn, database);

    _database = database;
    _schema = schema;
  }

  @Override
  public String toString() {
    return NAME;
  }
  
  //-------------------------------------------------
  //abstract method implementations
  //-------------------------------------------------

  @Override
  public String getQuery() {
    // views owned by SYS are left out
    return 
        "select table_id, table_name, table_type, users.name, creator "+
        "from systable tab, sysusers users "+
        "where tab.creator = users.uid and UPPER(users.name) != 'SYS' and table_type = 'VIEW' "+
        "order by table_name";
  }

  @Override
  public app.ui.BaseTreeNode mapRow( ResultSet rs) {
    int tableId=0;
    String tableName = null;
    String owner = null;
    try{
      // Read by position: 1 is table_id, 2 is table_name and 4 is the owner's user name; columns 3
      // and 5 are selected but not read here.
      tableId = rs.getInt(1);
      owner = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(4));
      tableName = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(2));
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    if (tableName == null)
      return null;

    // The filter is keyed by the folder name plus the row's owner and view name, and the new node
    // takes the row's owner as its schema rather than this folder's _schema.
    if (connProps.isFilteredIn(NAME, owner, tableName))
      return new SyAnyViewNode(connProps, sqlConnection, _database, owner, tableName, tableId);

    return null;
  }
  
  @Override
  public TableModel createTableModel() {
    ArrayList tables = null;
    app.ui.SchemaGroup views = null;
    views = app.ui.SchemaTableLister.listViewsOfKind(connProps, sqlConnection, _database, null, true, true, 1);  
    // The lister's tables are copied into a new list before being handed to the model.
    tables = new ArrayList<>(views.getTables());
    return new app.ui.AnyViewsTableModel(tables);
  }

  @Override
  public JPopupMenu createPopupMenu(app.ui.FrameActionListener sg) {
    return com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus.buildViewFolderMenu(sg, DbaToolsDatabase.NONE);
  }

  
  
}
