/*
 * Reads database users from the server catalog into UserObject lists, choosing the SQL and the
 * column mapping by the session's database kind. listUsers and findUser both go through
 * queryUsers, which passes null to list every user or passes a name to filter on. Only the SQL
 * Server, Sybase ASE and Informix branches issue a query; every other kind gets an empty list. SQL
 * errors are logged rather than thrown, and any rows read before the error are still returned.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class DbUserLister extends ManagerHolder {
   public static ArrayList listUsers(ConnectionProfile session, Connection conn, String dbName, String schema) {
      // The result is never null: an unsupported kind or a failed query gives an empty list.
      return queryUsers(session, conn, dbName, schema, null);
   }

   public static UserObject findUser(ConnectionProfile session, Connection conn, String dbName, String schema, String userName) {
      ArrayList users = queryUsers(session, conn, dbName, schema, userName);
      // Returns the first row of the name-filtered query, or null when nothing matched or the
      // query failed.
      return users != null && users.size() != 0 ? (UserObject)users.get(0) : null;
   }

   private static ArrayList queryUsers(ConnectionProfile session, Connection conn, String dbName, String schema, String userName) {

      ArrayList users = new ArrayList();
      if (session.isDb2Luw()) {
      } else if (session.isSqlServer()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            StringBuilder sqlb = new StringBuilder();
            sqlb.append("");
            sqlb.append("select DISTINCT o.name, ");
            // The CASE turns the login of users whose sid is 0x00 into NULL; that NULL becomes an
            // empty string below.
            sqlb.append("loginname = (case when (o.sid = 0x00) then NULL else l.loginname end), ");
            sqlb.append("user_name(o.gid), ");
            sqlb.append("o.uid, ");
            sqlb.append("o.hasdbaccess, ");
            sqlb.append("o.createdate, ");
            sqlb.append("o.updatedate ");
            sqlb.append("from dbo.sysusers o left join ");
            // The left join keeps users that have no matching server login, and their login column
            // comes back NULL.
            sqlb.append("(select sid, loginname, 1 as matched from master.dbo.syslogins) l on l.sid = o.sid ");
            // Keeps non-role entries, plus entries with sid 0x00 even when they are roles, and
            // drops aliased users.
            sqlb.append("where ((o.issqlrole != 1 and o.isapprole != 1) or ");
            sqlb.append("(o.sid = 0x00)) and o.isaliased != 1 ");
            if (userName != null) {
               // Doubling single quotes keeps the literal intact: the name O'Neil becomes
               // N'O''Neil'. The N prefix makes it a Unicode literal.
               sqlb.append("and o.name = N'").append(userName.replace("'", "''")).append("' ");
            }

            sqlb.append("order by o.name ");

            String sql = sqlb.toString();
            stmt = conn.createStatement();
            // The database switch runs on the connection before the query, so the unqualified
            // dbo.sysusers resolves inside dbName.
            session.useDatabase(conn, dbName);

            rs = stmt.executeQuery(sql);
            while (rs.next()) {
               String sUser = rs.getString(1).trim();
               String sLogin = rs.getString(2);
               String primGrp = rs.getString(3);
               Timestamp cdate = rs.getTimestamp(6);
               Timestamp udate = rs.getTimestamp(7);
               // A NULL login is stored as an empty string, so UserObject never gets null here.
               if (sLogin != null) {
                  sLogin = sLogin.trim();
               } else {
                  sLogin = "";
               }

               UserObject user = new UserObject(dbName, schema, sUser, sLogin, primGrp);
               // A hasdbaccess value of 1 maps to "Yes"; any other value maps to "No".
               user.access = rs.getInt(5) == 1 ? "Yes" : "No";
               user.createdAt = cdate;
               user.modifiedAt = udate;
               users.add(user);
            }
         } catch (SQLException e) {
            // Rows added before the failure stay in the returned list.
            ErrorLog.log(e);
         } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
         }
      } else if (session.isOracle()) {
      } else if (session.isSybaseAse()) {
         Statement stmt = null;
         ResultSet rs = null;

         try {
            StringBuilder sqlb = new StringBuilder();
            sqlb.append("select u.name username, l.name loginname, u.uid, g.name, l.status ");
            // Joins each user to its server login by suid and to its group by gid. The uid != gid
            // test drops group rows, and suid > 0 drops entries without a login.
            sqlb.append("from dbo.sysusers u, master.dbo.syslogins l, dbo.sysusers g ");
            sqlb.append("where u.suid = l.suid ");
            sqlb.append("and u.gid = g.uid ");
            sqlb.append("and u.uid != u.gid ");
            sqlb.append("and u.suid > 0 ");
            if (userName != null) {
               sqlb.append("and u.name = '").append(userName.replace("'", "''")).append("' ");
            }

            // The UNION adds the guest user with a NULL login and status 0. The name filter is
            // repeated on this half, so a search for any other name contributes nothing from it.
            sqlb.append("union select u.name, NULL, u.uid, g.name, 0 from sysusers u, dbo.sysusers g where u.gid = g.uid and u.name = 'guest' ");
            if (userName != null) {
               sqlb.append("and u.name = '").append(userName.replace("'", "''")).append("' ");
            }

            // Under UNION, this ORDER BY sorts the combined result.
            sqlb.append("order by u.name ");

            String sql = sqlb.toString();
            stmt = conn.createStatement();
            session.useDatabase(conn, dbName);

            rs = stmt.executeQuery(sql);
            while (rs.next()) {
               String sUser = (String)rs.getObject(1);
               String sLogin = (String)rs.getObject(2);
               String primGrp = (String)rs.getObject(4);
               // The status column is read as bits: 1 sets insecurePassword, 2 sets locked and 4
               // sets expired. For example, 6 sets locked and expired but leaves insecurePassword
               // false.
               int value = rs.getInt(5);
               UserObject user = new UserObject(dbName, schema, sUser, sLogin, primGrp);
               if ((value & 1) == 1) {
                  user.insecurePassword = true;
               }

               if ((value & 2) == 2) {
                  user.locked = true;
               }

               if ((value & 4) == 4) {
                  user.expired = true;
               }
               users.add(user);
            }
         } catch (SQLException e) {
            ErrorLog.log(e);
         } finally {
            GuiUtils.close(rs);
            GuiUtils.close(stmt);
         }
      } else if (!session.isSybaseAnywhere() && !session.isSybaseIq()) {
         if (session.isInformix()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
               // Rows with usertype 'G' are excluded from the result.
               String sql = "select username, usertype from informix.sysusers where usertype != 'G' ";
               if (userName != null) {
                  sql = sql + "and username = '" + userName.replace("'", "''") + "' ";
               }

               sql = sql + "order by username";
               stmt = conn.createStatement();
               session.useDatabase(conn, dbName);

               rs = stmt.executeQuery(sql);
               while (rs.next()) {
                  String sUser = rs.getString(1).trim();
                  String sType = rs.getString(2).trim();
                  UserObject user = new UserObject(dbName, schema, sUser);
                  // Type D grants dba, resource and connect; R grants resource and connect; C
                  // grants connect only. Any other type leaves the flags at UserObject's defaults.
                  if (sType.equals("D")) {
                     user.dba = true;
                     user.resource = true;
                     user.connect = true;
                  } else if (sType.equals("R")) {
                     user.dba = false;
                     user.resource = true;
                     user.connect = true;
                  } else if (sType.equals("C")) {
                     user.dba = false;
                     user.resource = false;
                     user.connect = true;
                  }
                  users.add(user);
               }
            } catch (SQLException e) {
               ErrorLog.log(e);
            } finally {
               GuiUtils.close(rs);
               GuiUtils.close(stmt);
            }
         } else if (session.isMySql()) {
         } else if (session.isPostgres()) {
         } else if (session.isGenericConnection()) {
         }
      }

      return users;
   }
}
