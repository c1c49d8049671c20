/*
 * Lists catalog views as a folder in the schema tree. getQuery chooses the SQL from a version
 * check, and mapRow reads schema, name and owner from each row. mapRow then builds either a
 * PGView73Node or a PGViewNode, depending on a second version check. The grid comes separately
 * from SchemaTableLister.listViewsOfKind, and the popup is the shared view-folder menu.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.ViewsTableModel;

public final class PGSystemViewsNode extends SchemaFolderList {

  public static final String NAME = SchemaStrings.systemViews;

  private String _database;

  public PGSystemViewsNode(ConnectionProfile connProps, Connection conn,
      String database) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps,
        conn, database);

    _database = database;
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {
    String query1 = "";
    // In the true branch, views are kept only from the pg_catalog and information_schema schemas
    // and ordered by schema, then name. In the other branch, views are picked by the pg_ name
    // prefix and ordered by name alone.
    if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
      query1 = "SELECT schemaname, viewname, viewowner FROM pg_catalog.PG_VIEWS where schemaname "
          + "= 'pg_catalog' or schemaname = 'information_schema' order by schemaname, viewname";
    } else {
      query1 = "SELECT viewowner, viewname, viewowner FROM PG_VIEWS "
          + "where viewname LIKE 'pg_%' order by viewname";
    }
    return query1;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String normalName = "";
    String viewName = "", viewSchema = "", viewOwner = "";
    // If any of the three reads or casts fails, the name is set to null and the row yields null.
    try {
      viewSchema = (String) rs.getObject(1);
      viewName = (String) rs.getObject(2);
      viewOwner = (String) rs.getObject(3);
    } catch (Exception ex) {
      viewName = null;
    }
    if (viewName == null) {
      return null;
    }
    // The filter is checked before the node class is chosen, so filtered-out views never get a
    // node.
    if (connProps.isFilteredIn(NAME, viewSchema, viewName)) {
      // This check passes 5, while getQuery passes 4. The query text and the node class are
      // therefore chosen by separate calls that need not agree.
      if (connProps
          .isPostgresVersion(5, ConnectionProfile.VERSION_7_3)) {
        PGView73Node view = new PGView73Node(connProps,
            sqlConnection, _database, viewSchema, viewName);
        return view;
      } else {
        PGViewNode view = new PGViewNode(connProps,
            sqlConnection, _database, viewSchema, viewName);
        return view;
      }
    } else {
      return null;
    }
  }

  @Override
  public TableModel createTableModel() {
    ArrayList viewsList = null;
    String schemaName = null;

    // schemaName stays null here. The tables collection of the returned group is copied into a
    // list for ViewsTableModel.
    SchemaGroup schemaGroup = SchemaTableLister.listViewsOfKind(connProps,
        sqlConnection, _database, schemaName, true, true, 2);

    Collection tables = schemaGroup.getTables();
    viewsList = new ArrayList(tables);

    ViewsTableModel tm = new ViewsTableModel(viewsList);

    return tm;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lnr) {
    return initPopupSchemaFolderMenus.buildViewFolderMenu(lnr,
        DbaToolsDatabase.NONE);
  }
}
