/*
 * Folder listing PostgreSQL operators. getQuery reads oprname from pg_operator, catalog-qualified
 * when the version check holds. mapRow makes a PGOperatorNode for each non-null name the
 * connection's filter accepts. createTableModel loads operator details through RoutineFinder for
 * the grid.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.PGOperatorsModel;
import app.ui.RoutineFinder;

public final class PGOperatorsNode extends SchemaFolderList
{
   public static final String NAME;

   public PGOperatorsNode(ConnectionProfile props, Connection conn, String database)
   {
      super(PGOperatorsNode.NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, database);
      this._database = database;
   }

   @Override
   public String toString()
   {
      return PGOperatorsNode.NAME;
   }

   @Override
   public String getQuery()
   {
      // Neither form uses DISTINCT, so an operator name with several catalog rows yields one child
      // per row.
      if (this.connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
      {
         return "SELECT oprname FROM pg_catalog.PG_OPERATOR";
      }
      return "SELECT oprname FROM PG_OPERATOR";
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs)
   {
      String name = "";
      try
      {
         name = (String)rs.getObject(1);
      }
      catch (Exception ex)
      {
         // A failed read gives a null name and the row is skipped.
         name = null;
      }
      if (name == null)
      {
         return null;
      }
      // Names rejected by the connection's filter for the Operators category produce no child.
      if (this.connProps.isFilteredIn(PGOperatorsNode.NAME, "", name))
      {
         return new PGOperatorNode(this.connProps, this.sqlConnection, this._database, name);
      }
      return null;
   }

   @Override
   public TableModel createTableModel()
   {
      ArrayList ops = null;
      // The grid's operator list comes from a separate lookup scoped to this database.
      ops = RoutineFinder.listOperators(this.connProps, this.sqlConnection, this._database);
      return new PGOperatorsModel(ops);
   }

   private String _database;

   static
   {
      NAME = SchemaStrings.operators;
   }
}
