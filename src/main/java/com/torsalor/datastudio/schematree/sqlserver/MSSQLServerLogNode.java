/*
 * Shows one SQL Server error log archive, selected by archiveNumber, as a tree folder whose
 * entries are individual log lines. getQuery runs sp_readerrorlog for that archive. mapRow turns
 * each result row into an MSLogMessageNode whose text depends on a version check: either the first
 * column alone, or the LogDate, ProcessInfo and Text columns joined. The table view reads the same
 * archive through ErrorLogReader and picks one of two table models by another version check.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.MessageTableModel;
import app.ui.ErrorLogReader;
import app.ui.BaseTreeNode;
import app.ui.ServerMessageTableModel;

public final class MSSQLServerLogNode extends SchemaFolderList {
   private Connection _conn = null;
   private String _name = null;
   public final ConnectionProfile context;
   /**
    * Index of the archive to read. It is appended to the sp_readerrorlog call and passed to
    * ErrorLogReader, so both views show the same archive.
    */
   private int archiveNumber = 0;

   public MSSQLServerLogNode(ConnectionProfile ctx, Connection conn, int archiveNumber, String name) {
      super(name, "TREE_CONN_SQLSERVERLOGARCHIVE", "TREE_CONN_SQLSERVERLOGARCHIVE", ctx, conn, "");
      this.context = ctx;
      this._conn = conn;
      this._name = name;
      this.archiveNumber = archiveNumber;
      this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
   }

   @Override
   public String toString() {
      return this._name;
   }

   @Override
   public String getQuery() {
      StringBuilder query = new StringBuilder();
      // For archive 2 the statement is exec sp_readerrorlog 2.
      query.append("exec sp_readerrorlog ").append(this.archiveNumber);
      return query.toString();
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs) {
      StringBuilder buffer = new StringBuilder();
      String message;
      // When this version check holds, only the first column is read and used as is; a read
      // failure or null value leaves the text empty.
      if (this.context.isSqlServerVersion(5, ConnectionProfile.VERSION_8_0_B)) {
         try {
            message = rs.getString(1);
         } catch (Exception e) {
            message = null;
         }

         if (message != null) {
            buffer.append(message);
         }
      } else {
         try {
            // Columns are read by name, and each non-null value except Text is followed by a
            // separator. For example, values D, P and T give D - P - T, and with ProcessInfo null
            // the result is D - T.
            message = rs.getString("LogDate");
            if (message != null) {
               buffer.append(message);
               buffer.append(" - ");
            }

            message = rs.getString("ProcessInfo");
            if (message != null) {
               buffer.append(message);
               buffer.append(" - ");
            }

            message = rs.getString("Text");
            if (message != null) {
               buffer.append(message);
            }
         } catch (Exception e) {
            // keep whatever columns were read so far
         }
      }

      if (buffer == null) {
         return null;
      } else {
         // A node is made for every row with the collected text, which may be an empty string.
         MSLogMessageNode node = new MSLogMessageNode(this.context, buffer.toString());
         return node;
      }
   }

   @Override
   public TableModel createTableModel() {
      ArrayList messages = null;
      messages = ErrorLogReader.readErrorLog(this.context, this._conn, this.archiveNumber);
      // The version check chooses ServerMessageTableModel or MessageTableModel for the same list
      // of messages.
      return (TableModel)(this.context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) ? new ServerMessageTableModel(messages) : new MessageTableModel(messages));
   }
}
