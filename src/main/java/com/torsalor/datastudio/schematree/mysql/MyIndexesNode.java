/*
 * Lists the indexes of one MySQL table as tree children by running SHOW INDEX and grouping its
 * per-column rows by key name. It overrides rebuild to run the query itself while holding the
 * connection's monitor. It builds one MyIndexNode per distinct index name that passes the profile
 * filter, then sorts the nodes before installing them. The table view takes a different route: it
 * reads the table's columns and then loads its indexes through shared loaders.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexLoader;
import app.ui.MyIndexesModel;
import app.ui.TableInfo2;

public class MyIndexesNode extends SchemaFolderList {
  public static final String NAME = SchemaStrings.indexes;
  private ConnectionProfile context;
  private Connection connection;
  private String _database;
  private String _table;

  public MyIndexesNode(ConnectionProfile context, Connection conn, String database, String table) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database, null, table);
    this.context = context;
    this.connection = conn;
    _database = database;
    _table = table;
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }
  @Override
  public String toString() {
    return NAME;
  }
  @Override
  public String getQuery() {
    char bk = '`';
    // Database and table are wrapped in backticks, so database shop and table orders give SHOW
    // INDEX FROM `shop`.`orders`.
    return "SHOW INDEX FROM "+bk+_database+bk+"."+bk+_table+bk;
  }
  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    // children are built in rebuild()
    return null;
  }
  @Override
  public void rebuild() {
    ArrayList childs = new ArrayList();
    // With no connection nothing is queried, and the existing children are left as they are.
    if(connection != null) {
      String sql = getQuery();
      Statement st = null;
      ResultSet rs = null;
      // Holding the connection's monitor keeps this statement from interleaving with other code
      // that synchronizes on the same connection object.
      synchronized(connection) {
        try {
          st = connection.createStatement();
          rs = st.executeQuery(sql);
          if(rs != null) {
            // rows of one multi-column index share the same key name
            HashMap nameHm = new HashMap();
            String lastName = null;
            while(rs.next()) {
              String schemaName = "";
              String tblName = "";
              String s;
              try {
                s = rs.getString("Key_name");
                // The column value is discarded; if reading either column throws, the key name
                // becomes null and the row is skipped.
                rs.getString("Column_name");
              }
              catch(Exception x) {
                s = null;
              }
              if(s != null && context.isFilteredIn(NAME, "", s)) {
                // A later row with the same key name replaces the earlier node, so an index over
                // three columns still yields one child.
                nameHm.put(s, new MyIndexNode(context, connection, _database, s, _table));
              }
            }
            Iterator it = nameHm.values().iterator();
            while(it.hasNext()) {
              childs.add(it.next());
            }
            rs.close();
          }
        }
        catch(Exception ex) {
          // On failure the error is only printed; if it happens while rows are being read, the
          // collected nodes are never copied and the folder ends up with no children.
          System.out.println("Index query failed"+ex.getMessage());
        }
        finally {
          if(rs != null) {
            try { rs.close(); } catch(Exception ex) {}
            rs = null;
          }
          if(st != null) {
            try { st.close(); } catch(Exception ex) {}
            st = null;
          }
        }
      }
      // HashMap values come back in no defined order, so sorting gives a repeatable display order.
      Collections.sort(childs);
      setChildren(childs);
    }
  }
  @Override
  public TableModel createTableModel() {
    TableModel ret = null;
    TableInfo2 tableInfo = ColumnReader.readColumnsChecked(context, connection, _database, null, _table, false, true, true);
    ArrayList indexes = IndexLoader.loadTableIndexes(context, connection, tableInfo).getIndexes();
    return new MyIndexesModel(indexes);
  }
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lsnr) {
    return initPopupSchemaFolderMenus.buildIndexFolderMenu(lsnr, DbaToolsDatabase.MYSQL);
  }
}
