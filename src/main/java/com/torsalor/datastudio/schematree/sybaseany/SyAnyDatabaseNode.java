/*
 * Tree node for one database on the connection. Its children are folders for tables, system
 * tables, views, system views, indexes, triggers, procedures, domains and events. The constructor
 * asks the profile for schema names once and keeps the first as the schema handed to the
 * schema-scoped folders; the system table and system view folders get only the database name. Each
 * folder is added only when the profile includes that folder's NAME, and the fixed order of the
 * checks in populate sets the order the children appear in.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class SyAnyDatabaseNode extends CachedListNode
   {
   public final ConnectionProfile ac;

   private String databaseName = "";
   private String[] schemas = null;
   /**
    * Stays the empty string when getSchemaNames returns null, so schema-scoped children then get
    * an empty schema.
    */
   private String _schema = "";
   private Connection _conn = null;

   public SyAnyDatabaseNode(ConnectionProfile connProps, Connection sqlConnection, String _database)
      {
      super(_database, "TREE_CONN_DATABASE", "TREE_CONN_DATABASE");
      this.ac = connProps;
      databaseName = _database;
      _conn = sqlConnection;

      schemas = connProps.getSchemaNames(sqlConnection);
      if (schemas != null)
         _schema = schemas[0];
      }

   public ConnectionProfile getAc()
      {
      return ac;
      }

   public Connection getConnection()
      {
      return _conn;
      }

   public String getDatabase()
      {
      return databaseName;
      }

   public String getSchema()
      {
      return _schema;
      }

   public String getObjectName()
      {
      return databaseName;
      }

   @Override
   public String toString() 
      {
      return databaseName;
      }

   @Override
   public void populate(ArrayList list)
      {
      if (ac.isObjectIncluded(SyAnyTablesNode.NAME))
         list.add(new SyAnyTablesNode(ac, _conn, databaseName, _schema));
      if (ac.isObjectIncluded(SyAnySystemTablesNode.NAME))
         list.add(new SyAnySystemTablesNode(ac, _conn, databaseName));
      if (ac.isObjectIncluded(SyAnyViewsNode.NAME))
         list.add(new SyAnyViewsNode(ac, _conn, databaseName, _schema));
      if (ac.isObjectIncluded(SyAnySystemViewsNode.NAME))
         list.add(new SyAnySystemViewsNode(ac, _conn, databaseName));
      // Index and trigger folders take an extra leading true and a trailing null around the usual
      // database and schema arguments.
      if (ac.isObjectIncluded(SyAnyIndexesNode.NAME))
         list.add(new SyAnyIndexesNode(true, ac, _conn, databaseName, _schema, null));
      if (ac.isObjectIncluded(SyAnyTriggersNode.NAME))
         list.add(new SyAnyTriggersNode(true, ac, _conn, databaseName, _schema, null));
      if (ac.isObjectIncluded(SyAnyProceduresNode.NAME))
         list.add(new SyAnyProceduresNode(ac, _conn, databaseName, _schema));
      if (ac.isObjectIncluded(SyAnyDomainsNode.NAME))
         list.add(new SyAnyDomainsNode(ac, _conn, databaseName, _schema));
      if (ac.isObjectIncluded(SyAnyEventsNode.NAME))
         list.add(new SyAnyEventsNode(ac, _conn, databaseName, _schema));
      }
      
   @Override
   public TableModel createTableModel()
      {
      // A database node has no table view of its own.
      return null;
      }
   }
