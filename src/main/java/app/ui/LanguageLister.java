/*
 * Reads the server's list of languages into label/value options. For SQL Server it queries
 * master.dbo.syslanguages ordered by name, using the alias as the value; for PostgreSQL it queries
 * PG_LANGUAGE with an empty value. Any other server kind gets an empty list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class LanguageLister extends ManagerHolder {
   public static ArrayList listLanguages(ConnectionProfile pr, Connection conn) {
      ArrayList<LabeledOption> tmpLangList = new ArrayList();
      if (pr.isSqlServer()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = conn.createStatement();
            String query = "select o.name, o.alias ";
            query = query + "from master.dbo.syslanguages o ";
            query = query + "order by o.name ";
            // The switch to master is made before executeQuery, so the query runs with master as
            // the current database.
            pr.useDatabase(conn, "master");
            rset = stmt.executeQuery(query);

            while(rset.next()) {
               String name = rset.getString(1);
               String id = rset.getString(2);
               tmpLangList.add(new LabeledOption(name, id));
            }
         } catch (SQLException se) {
            // Errors are logged, not thrown, so the caller gets whatever rows were read before the
            // failure, possibly none.
            manager.logError(se);
         } finally {
            GuiUtils.closeQuietly(rset);
            GuiUtils.closeQuietly(stmt);
         }
      } else if (pr.isPostgres()) {
         Statement stmt = null;
         ResultSet rset = null;

         try {
            stmt = conn.createStatement();
            String query = null;
            // Version 7.3 or later uses the schema-qualified pg_catalog name; older servers use
            // the unqualified table.
            if (pr.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
               query = "SELECT lanname FROM pg_catalog.PG_LANGUAGE";
            } else {
               query = "SELECT lanname FROM PG_LANGUAGE";
            }

            rset = stmt.executeQuery(query);

            while(rset.next()) {
               String langName = rset.getString(1);
               // Only the language name is read here, so the option's value is left empty.
               tmpLangList.add(new LabeledOption(langName, ""));
            }
         } catch (SQLException e) {
            manager.logError(e);
         } finally {
            GuiUtils.closeQuietly(rset);
            GuiUtils.closeQuietly(stmt);
         }
      }

      return tmpLangList;
   }
}
