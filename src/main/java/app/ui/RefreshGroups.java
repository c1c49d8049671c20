package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Get refresh information
 *
 */
public class RefreshGroups extends ManagerHolder {
   /**
    * Query the list of refreshes on a server for a given user, server, or database.
    *
    * @param profile        Connection profile.
    * @param connection     Database connection.
    * @param database       Database name.
    * @param owner          Refresh's owner.
    * @return               Returns the list of refresh group nodes.
    */
   public static ArrayList listRefreshes(ConnectionProfile profile, Connection connection, String database, String owner) {
      // DBA views are used only for Oracle profiles with property.usedba set; that property
      // defaults to false.
      return queryRefreshes(profile, connection, database, owner, null, profile.isOracle() && profile.getPropertyBool("property.usedba", false));
   }
   /**
    * Search a refresh group in database.
    *
    * @param profile     Connection profile.
    * @param connection  Database connection.
    * @param database    Database name.
    * @param owner       Refresh group's owner.
    * @param name        Refresh group's name.
    * @return            Returns refresh group node if found; otherwise, it returns null (no object found, server does not support).
    */
   public static ObjectGroupNode findRefresh(ConnectionProfile profile, Connection connection, String database, String owner, String name) {
      ArrayList groups = queryRefreshes(profile, connection, database, owner, name, profile.isOracle() && profile.getPropertyBool("property.usedba", false));
      ObjectGroupNode group = null;

      // Only the first matching row is returned; any further matches are ignored.
      if ((groups != null) && (groups.size() != 0)) {
         group = (ObjectGroupNode)groups.get(0);
      }

      return group;
   }

   /**
    * Query refreshes.
    *
    * @param profile     Connection profile.
    * @param connection  Database connection.
    * @param database    Database name.
    * @param owner       The owner of the refresh.
    * @param name        The refresh name.
    * @param aUseDBA     Contains true if the DBA views are to be queried; otherwise it contains false.
    * @return            Returns the list of refresh group nodes.
    */
   private static ArrayList queryRefreshes(ConnectionProfile profile, Connection connection, String database, String owner, String name, boolean aUseDBA) {
      ArrayList objects = new ArrayList();

      // Only Oracle is queried. Every other server type gets an empty list, never null.
      if ((profile.isDb2Luw()) || (profile.isSqlServer())) {
         return objects;
      }
      else if (profile.isOracle()) {
         String prefix = "";

         // The prefix selects SYS.DBA_REFRESH or SYS.ALL_REFRESH.
         if (aUseDBA) {
            prefix = "DBA";
         }
         else {
            prefix = "ALL";
         }

         ResultSet res = null;
         PreparedStatement stmt = null;

         try {
            String sql  = "SELECT ROWNER, RNAME FROM SYS." + prefix + "_REFRESH ";
            // Bind order must follow the WHERE order: owner first, then name. With both given,
            // owner binds to 1 and name to 2.
            if ((name != null) && (owner != null)) {
               sql += "WHERE ROWNER = ? AND RNAME = ? ";
            }
            else if (owner != null) {
               sql += "WHERE ROWNER = ? ";
            }
            else if (name != null) {
               sql += "WHERE RNAME = ? ";
            }

            stmt = connection.prepareStatement(sql);

            int index = 1;
            if (owner != null) {
               stmt.setString(index++, owner);
            }
            if (name != null) {
               stmt.setString(index++, name);
            }

            // The database is switched after the statement is prepared and before it runs.
            profile.useDatabase(connection, database);
            res = stmt.executeQuery();

            while (res.next()) {
               String theowner = res.getString(1);
               String thename = res.getString(2);
               ObjectGroupNode newGroup = new ObjectGroupNode(theowner, thename);
               objects.add(newGroup);
            }
         }
         catch (SQLException aexception) {
            // On SQLException the rows read so far are returned. The finally block closes the
            // result set and statement either way.
            ErrorLog.logError(aexception);
         }
         finally {
            GuiUtils.close(res);
            GuiUtils.close(stmt);
         }
      }
      else if ((profile.isSybaseAse()) ||
               (profile.isSybaseAnywhere()) ||
               (profile.isSybaseIq()) ||
               (profile.isInformix()) ||
               (profile.isMySql()) ||
               (profile.isPostgres()) ||
               (profile.isGenericConnection())) {
         return objects;
      }

      return objects;
   }
   
}
