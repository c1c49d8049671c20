/*
 * Folder of events in a database. getQuery lists each event with its creator's user name from the
 * event and user catalogs, skipping events whose owner is SYS. mapRow makes an event node for each
 * row that the profile's filter for this folder accepts. The table view loads events through a
 * separate helper and applies the same SYS exclusion in Java.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.AnyEventsTableModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseObjectInfo;
import app.ui.EventQuery;
import app.ui.SqlStatementUtil;

public final class SyAnyEventsNode extends SchemaFolderList
   {
   public static final String NAME = SchemaStrings.events;

   private String _database;
   private String _schema;

   public SyAnyEventsNode(ConnectionProfile connProps, Connection conn, String database, String schema)
      {
      super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);

      _database = database;
      _schema = schema;
      }

   @Override
   public String toString () 
      {
      return NAME;
      }

   @Override
   public String getQuery()
      {
      // Columns are read by position: 1 is the owner and 2 is the event name. With no ORDER BY,
      // rows come in whatever order the server returns.
      String query = "select su.name, event_name from sysevent se, sysusers su where se.creator = su.uid and UPPER(su.name) != 'SYS'";
      return query;
      }

   @Override
   public BaseTreeNode mapRow(ResultSet rs)
      {
      String event = "";
      String user = "";
      event = null;
      try
         {
         user = SqlStatementUtil.trimNullBytes(rs.getString(1));
         event = SqlStatementUtil.trimNullBytes(rs.getString(2));
         }
      catch(Exception ex)
         {
         // If either read throws, event ends up null and the row is skipped; the owner is read
         // first, so a failure there leaves event unset as well.
         event = null;
         }
      if (event == null)
         return null;

      if (connProps.isFilteredIn(NAME, user, event))
         return new SyAnyEventNode(connProps, sqlConnection, _database, user, event);
      else
         return null;
      }

   @Override
   public TableModel createTableModel()
      {
      ArrayList list0 = new ArrayList();
      // Loads every event of the database with null for the remaining filters, then filters by
      // owner below.
      ArrayList list = EventQuery.loadEvents(connProps, sqlConnection, _database, null, null);
      for (int n = 0; n < list.size(); n++)
         {
         DatabaseObjectInfo objInfo = (DatabaseObjectInfo)list.get(n);
         // Keeps rows whose schema is not SYS in any letter case, and also rows with no schema,
         // e.g. schemas DBA, sys and null keep DBA and null.
         if (objInfo._schema != null && !objInfo._schema.equalsIgnoreCase("SYS"))
            {
            list0.add(objInfo);
            }
         else if (objInfo._schema == null)
            list0.add(objInfo);
         }
      return new AnyEventsTableModel(list0);
      }
   }
