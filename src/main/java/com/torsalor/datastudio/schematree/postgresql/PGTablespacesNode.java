/*
 * Lists the server's tablespaces as a folder in the schema tree. The tree side runs getQuery, and
 * mapRow turns each name into a PGTablespaceNode. The grid side instead calls
 * TablespaceQuery.listTablespaces on the same connection. The folder takes its database from the
 * profile rather than from a constructor argument.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.TablespaceQuery;
import app.ui.TablespacesTableModel;

public class PGTablespacesNode extends SchemaFolderList {

  public PGTablespacesNode(ConnectionProfile connProperties, Connection connection) {
    // The database handed to the superclass is read from the profile at construction.
    super(SchemaStrings.tablespaces, "TREE_CONN_CLOSEDFOLDER",
        "TREE_CONN_OPENFOLDER", connProperties, connection, connProperties
            .getDatabase());
  }

  @Override
  public String toString() {
    return SchemaStrings.tablespaces;
  }

  @Override
  public String getQuery() {
    // The query does not depend on a version check. It reads tablespace names from pg_catalog,
    // sorted by name.
    String query = "select spcname from pg_catalog.pg_tablespace order by spcname";

    return query;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String nextTablespaceName = null;
    try {
      // getString is used, so no cast is involved. Any exception still maps to a null name and a
      // null result.
      nextTablespaceName = rs.getString(1);
    } catch (Exception ex) {
      nextTablespaceName = null;
    }
    if (nextTablespaceName == null) {
      return null;
    }
    return new PGTablespaceNode(connProps, sqlConnection, nextTablespaceName);
  }

  @Override
  public TableModel createTableModel() {
    ArrayList tablespaces = null;
    // The grid's rows come from a separate lister, not from getQuery.
    tablespaces = TablespaceQuery.listTablespaces(connProps, sqlConnection);

    TablespacesTableModel tm = new TablespacesTableModel(tablespaces);
    return tm;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lnr) {
    return initPopupManageFolderMenus.buildTablespaceMenu(lnr, Menus.TABLESPACE,
        DbaToolsDatabase.NONE);
  }
}
