/*
 * Groups the SQL Server Agent branch of the tree as a fixed folder whose children are the alerts,
 * operators and jobs nodes. Each child is built with this node's connection profile and JDBC
 * connection. populate adds them without any database query, and the table view is a
 * GeneralNodeModel built with null.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.CachedListNode;

public final class MSSQLServerAgentNode extends CachedListNode {
   private Connection _conn = null;
   public final ConnectionProfile context;

   public MSSQLServerAgentNode(ConnectionProfile ctx, Connection conn) {
      super(SchemaStrings.sqlServerAgent, "TREE_CONN_SQLSERVERAGENT", "TREE_CONN_SQLSERVERAGENT");
      this.context = ctx;
      this._conn = conn;
      this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
   }

   @Override
   public String toString() {
      return SchemaStrings.sqlServerAgent;
   }

   @Override
   public void populate(ArrayList nodes) {
      // The children are appended in this order: alerts, operators, jobs. Each call adds three new
      // node instances to the given list.
      nodes.add(new MSAlertsNode(this.context, this._conn));
      nodes.add(new MSOperatorsNode(this.context, this._conn));
      nodes.add(new MSJobsNode(this.context, this._conn));
   }

   @Override
   public TableModel createTableModel() {
      return new GeneralNodeModel(null);
   }
}
