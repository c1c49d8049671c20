/*
 * Lists the error log archives of a SQL Server instance as a tree folder. getQuery runs
 * sp_enumerrorlogs, and mapRow builds one MSSQLServerLogNode per row. Each node is labelled with
 * the archive number, date and size, and carries the archive number its own log query uses. The
 * table view lists the same archives through ErrorLogReader.listErrorLogs.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ErrorLogReader;
import app.ui.LogArchivesTableModel;
import app.ui.BaseTreeNode;
import app.ui.Messages;

public final class MSSQLServerLogsNode extends SchemaFolderList {
   public MSSQLServerLogsNode(ConnectionProfile ctx, Connection conn) {
      super(SchemaStrings.sqlServerLogs, "TREE_CONN_SQLSERVERLOGS", "TREE_CONN_SQLSERVERLOGS", ctx, conn, "");
      this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
   }

   @Override
   public String toString() {
      return SchemaStrings.sqlServerLogs;
   }

   @Override
   public String getQuery() {
      StringBuilder query = new StringBuilder();
      query.append("exec sp_enumerrorlogs");
      return query.toString();
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs) {
      int archiveNumber = 0;
      String archiveDate = null;
      int archiveSize = 0;

      try {
         // The size is read in its own try block, so a failure there keeps the number and date and
         // leaves the size at 0. A failure on the number or the date leaves the date null, and the
         // row is then skipped.
         archiveNumber = rs.getInt(1);
         archiveDate = rs.getString(2);

         try {
            archiveSize = rs.getInt(3);
         } catch (Exception e) {
            ;
         }
      } catch (Exception e) {
         ;
      }

      if (archiveDate == null) {
         return null;
      } else {
         // The label pattern is looked up in Messages under this key, with the English pattern
         // passed alongside. With that pattern, number 1, date D and size 4096 give Archive #1 - D
         // (4096 Byte(s)).
         String name = Messages.getFormatted("MSSQLServerLogsNode.stringArchive", "Archive #{0} - {1} ({2} Byte(s))", String.valueOf(archiveNumber), archiveDate, String.valueOf(archiveSize));
         return new MSSQLServerLogNode(this.connProps, this.sqlConnection, archiveNumber, name);
      }
   }

   @Override
   public TableModel createTableModel() {
      ArrayList archives = null;
      archives = ErrorLogReader.listErrorLogs(this.connProps, this.sqlConnection);
      return new LogArchivesTableModel(archives);
   }
}
