/*
 * Lists the views owned by one Oracle schema as a folder in the schema tree. getQuery reads view
 * names from the prefixed _VIEWS view, and mapRow turns each name that passes the connection's
 * filter into an OraViewNode. createTableModel loads the schema's views through SchemaTableLister
 * for the table view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.OraViewsTableModel;

public final class OraViewsNode
    extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.views;
    private String _schema;

    public OraViewsNode(ConnectionProfile session, Connection connection, String schema)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, connection, session.getDatabase());
        this._schema = schema;
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        // quotes are doubled so the schema name stays inside the SQL string literal
        return "SELECT VIEW_NAME FROM " + getPrefix() + "_VIEWS WHERE OWNER = '" + String.valueOf(this._schema).replace("'", "''") + "' ORDER BY VIEW_NAME";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultSet)
    {
      String viewName = null;

      try
      {
        // Only VIEW_NAME is selected, so each child's owner comes from this folder's schema rather
        // than from the row.
        viewName = (String)resultSet.getObject(1);
      }
      catch (Exception e)
      {
        // the row is skipped below
      }

      if (viewName == null) {
        return null;
      }

      // Rows the filter rejects return null, the same as unreadable ones, so a filtered-out view
      // never gets a node.
      if (this.connProps.isFilteredIn(NAME, this._schema, viewName)) {
        // The child's database is read from connProps while mapping, whereas createTableModel
        // passes this._database.
        return new OraViewNode(this.connProps, this.sqlConnection, this.connProps.getDatabase(), this._schema, viewName);
      }

      return null;
    }

    @Override
    public TableModel createTableModel()
    {
        Object unused = null;
        // getTables returns a collection that is copied into a new ArrayList, the type handed to
        // OraViewsTableModel.
        SchemaGroup schemaGroup = SchemaTableLister.listViews(this.connProps, this.sqlConnection, this._database, this._schema, true, false);
        ArrayList views = new ArrayList(schemaGroup.getTables());
        return new OraViewsTableModel(views);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupSchemaFolderMenus.buildViewFolderMenu(listener, DbaToolsDatabase.ORACLE);
    }
}
