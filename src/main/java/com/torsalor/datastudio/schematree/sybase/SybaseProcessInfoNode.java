/*
 * Process Info folder listing the sessions on a Sybase server. getQuery joins master's
 * sysprocesses with syslogins, and mapRow turns each row into a process node labelled with spid,
 * login, host and status. It passes an empty database and uses a single query instead of a
 * USE/query/USE sequence. The detail table comes from a separate session listing.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.Messages;
import app.ui.SessionQuery;
import app.ui.SybaseProcessTableModel;

public final class SybaseProcessInfoNode extends SchemaFolderList {
   private Connection _conn = null;
   public final ConnectionProfile context;

   public SybaseProcessInfoNode(ConnectionProfile context, Connection connection) {
      super(SchemaStrings.processInfo, "TREE_CONN_PROCESSINFO", "TREE_CONN_PROCESSINFO", context, connection, "");
      this.context = context;
      this._conn = connection;
      this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
   }

   @Override
   public String toString() {
      return SchemaStrings.processInfo;
   }

   @Override
   public String getQuery() {
      String query = "";
      // When the profile's version check with these arguments passes, ipaddr is not read and the
      // literal 'Unknown' takes its place. In that case the address never falls back to the local
      // label.
      if (this.context.isSybaseAseVersion(5, ConnectionProfile.VERSION_12_0_B)) {
         query = query + "select p.spid, p.hostname, 'Unknown' as ipaddr, l.name, p.status ";
      } else {
         query = query + "select p.spid, p.hostname, p.ipaddr, l.name, p.status ";
      }

      query = query + "from master.dbo.sysprocesses p, master.dbo.syslogins l ";
      // *= is the Transact-SQL outer join, so processes with no matching login still appear, with
      // a null login name.
      query = query + "where p.suid *= l.suid ";
      query = query + "order by p.spid";
      return query;
   }

   @Override
   public BaseTreeNode mapRow(ResultSet resultSet) {
      String address = null;

      int id;
      String host;
      String login;
      String status;
      try {
         id = resultSet.getInt(1);
         host = (String)resultSet.getObject(2);
         // A null host is turned into an empty string. After the try, host is null only if the
         // catch ran, and a null host marks a failed row.
         if (host == null) {
            host = "";
         }

         host = host.trim();
         address = (String)resultSet.getObject(3);
         if (address == null || address.equals("")) {
            address = Messages.get("SybaseProcessInfoNode.local process", "Local");
         }

         address = address.trim();
         login = (String)resultSet.getObject(4);
         if (login == null) {
            login = "";
         }

         if (login.equals("")) {
            login = Messages.get("SybaseProcessInfoNode.internal login", "<internal>");
         }

         login = login.trim();
         status = (String)resultSet.getObject(5);
         // A null status makes trim throw; the catch then clears host and the row is skipped.
         status = status.trim();
      } catch (Exception e) {
         id = 0;
         host = null;
         login = null;
         status = null;
      }

      if (host == null) {
         return null;
      } else {
         // A blank host falls back to the address. For example, spid 12, login sa, no host, no
         // ipaddr and status running give 12 - sa (<local-process message>) - running.
         if (host.equals("")) {
            host = address;
         }

         String description = String.valueOf(id) + " - " + login + " (" + host + ") - " + status;
         return new SybaseProcessNode(this.context, this._conn, String.valueOf(id), description);
      }
   }

   @Override
   public TableModel createTableModel() {
      ArrayList sessions = SessionQuery.listAllSessions(this.context, this.sqlConnection);
      return new SybaseProcessTableModel(sessions);
   }
}
