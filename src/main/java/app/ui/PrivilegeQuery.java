/*
 * Builds lists of privilege entries for a connection profile, branching on whether the profile
 * reports SQL Server, Oracle or MySQL. listPrivileges reads the privileges a named grantee
 * actually holds, from a stored procedure, catalog views or flag tables, and wraps each one as a
 * DbObjectRef2 whose last argument is 1 or 2. listAllPrivileges returns a fixed, version-dependent
 * catalogue of grantable privilege names without touching the database, each with last argument 0.
 * Every method starts from a fresh list, adds entries in a set order and returns it, and nothing
 * is kept between calls.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Every member is static and no instance state is declared, so the class is used through its type
 * name rather than through instances.
 */
public class PrivilegeQuery extends ManagerHolder {

    /**
     * Returns a new mutable, untyped list on every call, so a caller may add to the result without
     * affecting any other caller's list.
     */
    public static ArrayList emptyList() {
        return new ArrayList();
    }

    /**
     * Reads the privileges held by grantee name and returns one entry per privilege found. The SQL
     * Server branch runs a stored procedure for the name, the Oracle branch reads system
     * privileges and password-file flags, and the MySQL branch reads Y/N flag columns for name at
     * host, either server-wide or for database db. host is bound only in the MySQL branch, while
     * db is copied into every entry in all branches. A SQLException is logged rather than thrown,
     * so a failure yields whatever entries were gathered before it, possibly none.
     */
    public static ArrayList listPrivileges(
        ConnectionProfile profile,
        Connection conn,
        String host,
        String db,
        String name) {
        ArrayList list = new ArrayList();
        // The checks run in this order and only the first that passes is used, so a profile
        // answering true to more than one is handled as SQL Server before Oracle and Oracle before
        // MySQL. A profile passing none of them gets the empty list.
        if (profile.isSqlServer ()) {
            // stmt and rs start as null because the finally block passes them to GuiUtils.close
            // whether or not preparing or executing got far enough to assign them.
            PreparedStatement stmt = null;
            ResultSet rs = null;
            String sql = null;
            try {
                // The name is the single bound parameter of the procedure call; each returned row
                // is read with column 1 as the role and column 2 as the permission.
                sql = "exec sp_srvrolepermission ?";
                stmt = conn.prepareStatement(sql);
                stmt.setString(1, name);

                // The statement is prepared and its parameter bound first, then the connection is
                // switched to the master database, and only after that is it executed, so the
                // procedure runs with master selected. Nothing in this method switches the
                // connection back afterwards.
                profile.useDatabase(conn, "master");
                rs = stmt.executeQuery();
                while (rs.next()) {
                    String sRole = rs.getString(1);
                    String sPermission = rs.getString(2);
                    // Each row becomes an entry with an empty host, the caller's db, the role in
                    // the third position and a fixed last argument of 1; this branch makes no
                    // distinction like the Oracle admin flag.
                    list.add(new DbObjectRef2(
                        "", db, sRole, sPermission, 1));
                }
            } catch (SQLException e) {
                // Logging instead of rethrowing means a failure part way through the rows returns
                // the entries already added, or an empty list if execution itself failed.
                ErrorLog.log(e);
            } finally {
                // rs is closed before stmt, the reverse of the order they were created in, and
                // both calls run even when the try block threw.
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (profile.isOracle()) {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            String sql = null;
            try {
              // The query text is joined from fragments whose trailing spaces keep the words
              // apart, while the grantee is bound as parameter 1 so the name is never spliced into
              // the SQL text itself.
              sql = "SELECT GRANTEE, PRIVILEGE, ADMIN_OPTION ";
              sql += "FROM DBA_SYS_PRIVS ";
              sql += "WHERE GRANTEE = ? ";
              stmt = conn.prepareStatement(sql);
              stmt.setString(1, name);
              // Columns are read by position: 1 the grantee, 2 the privilege name and 3 the admin
              // flag.
              rs = stmt.executeQuery();
              while (rs.next()) {
                 String sUser = rs.getString(1);
                 String sPrivilege = rs.getString(2);
                 String sAdmin = rs.getString(3);
                 // 2 = with admin option, 1 = without
                 int nNature = 0;
                 // Only the exact string YES selects 2; null, NO or any other value, a lowercase
                 // yes included, falls through to 1. For example a row (APP_USER, CREATE TABLE,
                 // YES) becomes an entry with user APP_USER, privilege CREATE TABLE and 2.
                 if (sAdmin != null && sAdmin.equals("YES")) {
                   nNature = 2;
                 } else {
                   nNature = 1;
                 }
                 list.add(new DbObjectRef2(
                     "", db, sUser, sPrivilege, nNature));
              }
            } catch (SQLException e) {
                // A failure in this first query is logged and does not stop the password-file
                // query below; both queries add to the same list.
                ErrorLog.log(e);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
            // The same stmt, rs and sql variables are reused here after the finally block above
            // has closed the first statement and result set; each is reassigned before it is used
            // again.
            try {
              sql = "select USERNAME, SYSDBA, SYSOPER from ";
              // The password-file view is matched on username with the same bound name, and each
              // matching row can add up to two entries.
              sql += "v$pwfile_users where username = ?";
              stmt = conn.prepareStatement(sql);
              stmt.setString(1, name);
              rs = stmt.executeQuery();
              while (rs.next()) {
                 String sUser = rs.getString(1);
                 String sSysDba = rs.getString(2);
                 String sSysOper = rs.getString(3);
                 // SYSDBA and SYSOPER become separate entries when their column reads exactly
                 // TRUE, both with last argument 1; a row with both flags TRUE gives two entries
                 // and a row with neither gives none.
                 if (sSysDba.equals("TRUE")) {
                     list.add(new DbObjectRef2(
                         "", db, sUser, "SYSDBA", 1));
                 }
                 if (sSysOper.equals("TRUE")) {
                     list.add(new DbObjectRef2(
                         "", db, sUser, "SYSOPER", 1));
                 }
              }
            } catch (SQLException e) {
                // As with the first query, a failure here leaves in the list whatever the
                // system-privilege query already added.
                ErrorLog.log(e);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (profile.isMySql()) {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            String sql = null;
            try {
                // sql starts empty and exactly one of the six branches below appends a complete
                // statement, chosen by two facts: whether db equals the global-scope marker, and
                // which version check passes first.
                sql = "";
                // global privileges live in mysql.user, per-database ones in mysql.db
                if (db.equals (DbObjectRef2.GLOBAL_SCOPE)) {
                    // The 5.0 check is tried before the 4.0 check, so a profile passing both gets
                    // the widest text. The global texts select 28, 23 and 16 columns in the order
                    // written here.
                    if (profile.isMySqlVersion(
                            4, ConnectionProfile.VERSION_5_0)) {
                        // Positions here are 1 Host, 2 User, 3 to 12 the flags shared with the
                        // mysql.db texts, 13 to 16 the server-wide flags, 17 to 23 the flags
                        // shared with the 4.0 text, and 24 to 28 the flags only this text selects.
                        // The reading loop below indexes these exact positions, so reordering or
                        // inserting a column here means shifting the indexes there.
                        sql += "select Host, User, Select_priv, Insert_priv, Update_priv, Delete_priv, Create_priv, Drop_priv, Grant_priv, References_priv, Index_priv, Alter_priv, ";
                        sql += "Reload_priv, Shutdown_priv, Process_priv, File_priv, ";
                        sql += "Show_db_priv, Super_priv, Create_tmp_table_priv, Lock_tables_priv, Execute_priv, Repl_slave_priv, Repl_client_priv, ";
                        sql += "Create_view_priv, Show_view_priv, Create_routine_priv, Alter_routine_priv, Create_user_priv ";
                        sql += "from mysql.user ";
                        sql += "where User = ? ";
                        sql += "and Host = ? ";
                    } else if (profile.isMySqlVersion(
                            4, ConnectionProfile.VERSION_4_0)) {
                        // Same first 23 columns as the 5.0 text, ending with Repl_client_priv at
                        // position 23.
                        sql += "select Host, User, Select_priv, Insert_priv, Update_priv, Delete_priv, Create_priv, Drop_priv, Grant_priv, References_priv, Index_priv, Alter_priv, ";
                        sql += "Reload_priv, Shutdown_priv, Process_priv, File_priv, ";
                        sql += "Show_db_priv, Super_priv, Create_tmp_table_priv, Lock_tables_priv, Execute_priv, Repl_slave_priv, Repl_client_priv ";
                        sql += "from mysql.user ";
                        sql += "where User = ? ";
                        sql += "and Host = ? ";
                    } else {
                        // Only the first 16 columns, ending with File_priv at position 16.
                        sql += "select Host, User, Select_priv, Insert_priv, Update_priv, Delete_priv, Create_priv, Drop_priv, Grant_priv, References_priv, Index_priv, Alter_priv, ";
                        sql += "Reload_priv, Shutdown_priv, Process_priv, File_priv ";
                        sql += "from mysql.user ";
                        sql += "where User = ? ";
                        sql += "and Host = ? ";
                    }
                } else {
                    // The per-database texts add Db to the WHERE clause ahead of User and Host, so
                    // they take three bound parameters where the global texts take two.
                    if (profile.isMySqlVersion(
                            4, ConnectionProfile.VERSION_5_0)) {
                        // After position 12 these positions differ from the global text: 13
                        // Create_tmp_table_priv, 14 Lock_tables_priv, 15 to 18 the view and
                        // routine flags, and 19 Execute_priv, for 19 columns in all.
                        sql += "select Host, User, Select_priv, Insert_priv, Update_priv, Delete_priv, Create_priv, Drop_priv, Grant_priv, References_priv, Index_priv, Alter_priv, ";
                        sql += "Create_tmp_table_priv, Lock_tables_priv, ";
                        sql += "Create_view_priv, Show_view_priv, Create_routine_priv, Alter_routine_priv, Execute_priv ";
                        sql += "from mysql.db ";
                        sql += "where Db = ? ";
                        sql += "and User = ? ";
                        sql += "and Host = ? ";
                    } else if (profile.isMySqlVersion(
                            4, ConnectionProfile.VERSION_4_0)) {
                        // 14 columns, ending with Lock_tables_priv at position 14.
                        sql += "select Host, User, Select_priv, Insert_priv, Update_priv, Delete_priv, Create_priv, Drop_priv, Grant_priv, References_priv, Index_priv, Alter_priv, ";
                        sql += "Create_tmp_table_priv, Lock_tables_priv ";
                        sql += "from mysql.db ";
                        sql += "where Db = ? ";
                        sql += "and User = ? ";
                        sql += "and Host = ? ";
                    } else {
                        // Host, User and the ten shared flags only, 12 columns in all.
                        sql += "select Host, User, Select_priv, Insert_priv, Update_priv, Delete_priv, Create_priv, Drop_priv, Grant_priv, References_priv, Index_priv, Alter_priv ";
                        sql += "from mysql.db ";
                        sql += "where Db = ? ";
                        sql += "and User = ? ";
                        sql += "and Host = ? ";
                    }
                }

                // Parameters are bound in the order of the WHERE clauses above. For a database
                // named shop the binding is 1 shop, 2 name, 3 host; for the global marker Db is
                // left out, giving 1 name, 2 host. index is post-incremented after every parameter
                // except the last.
                stmt = conn.prepareStatement(sql);
                int index = 1;
                if (!db.equals (DbObjectRef2.GLOBAL_SCOPE)) {
                    stmt.setString(index++, db);
                }
                stmt.setString(index++, name);
                stmt.setString(index, host);
                rs = stmt.executeQuery();

                // Each row is expanded into one entry per flag column equal to Y; the host and
                // user stored in each entry come from the row itself rather than from the host and
                // name arguments.
                while (rs.next()) {
                    // sPriv holds only the name of the flag being reported and is overwritten
                    // before each add, so nothing carries over between flags or between rows.
                    String sPriv = null;
                    String sHost = rs.getString(1);
                    String sUser = rs.getString(2);
                    // Columns 3 to 12 exist in all six query texts, so these ten checks run
                    // without any scope or version test. A flag must equal exactly Y to produce an
                    // entry, and every entry in this loop has last argument 1.
                    if (rs.getString(3).equals("Y")) {
                        sPriv = "SELECT";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    if (rs.getString(4).equals("Y")) {
                        sPriv = "INSERT";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    if (rs.getString(5).equals("Y")) {
                        sPriv = "UPDATE";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    if (rs.getString(6).equals("Y")) {
                        sPriv = "DELETE";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    if (rs.getString(7).equals("Y")) {
                        sPriv = "CREATE";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    if (rs.getString(8).equals("Y")) {
                        sPriv = "DROP";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    // Grant_priv is reported as a separate entry named GRANT, in the same way as
                    // the other flags, rather than by changing the last argument of the other
                    // entries.
                    if (rs.getString(9).equals("Y")) {
                        sPriv = "GRANT";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    if (rs.getString(10).equals("Y")) {
                        sPriv = "REFERENCES";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    if (rs.getString(11).equals("Y")) {
                        sPriv = "INDEX";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    if (rs.getString(12).equals("Y")) {
                        sPriv = "ALTER";
                        list.add(new DbObjectRef2(
                            sHost, db, sUser, sPriv, 1));
                    }
                    // This must repeat the same global-scope test that chose the query, because
                    // positions from 13 onward mean different flags in the two shapes: 13 is
                    // Reload_priv in the global texts but Create_tmp_table_priv in the
                    // per-database ones.
                    if (db.equals (DbObjectRef2.GLOBAL_SCOPE)) {
                        // Positions 13 to 16 are selected by all three global texts, so these four
                        // checks need no version test.
                        if (rs.getString(13).equals("Y")) {
                            sPriv = "RELOAD";
                            list.add(new DbObjectRef2(
                                sHost, db, sUser, sPriv, 1));
                        }
                        if (rs.getString(14).equals("Y")) {
                            sPriv = "SHUTDOWN";
                            list.add(new DbObjectRef2(
                                sHost, db, sUser, sPriv, 1));
                        }
                        if (rs.getString(15).equals("Y")) {
                            sPriv = "PROCESS";
                            list.add(new DbObjectRef2(
                                sHost, db, sUser, sPriv, 1));
                        }
                        if (rs.getString(16).equals("Y")) {
                            sPriv = "FILE";
                            list.add(new DbObjectRef2(
                                sHost, db, sUser, sPriv, 1));
                        }

                        // Positions 17 to 23 are read only when the 4.0 check passes. That check
                        // chose the 23-column text or, if the 5.0 check also passed, the 28-column
                        // one, so every index read here was selected. When only the 5.0 check
                        // passes, these seven flags are skipped rather than read.
                        if (profile.isMySqlVersion(
                                4, ConnectionProfile.VERSION_4_0)) {
                            if (rs.getString(17).equals("Y")) {
                                sPriv = "SHOW DATABASES";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(18).equals("Y")) {
                                sPriv = "SUPER";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(19).equals("Y")) {
                                sPriv = "CREATE TEMPORARY TABLES";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(20).equals("Y")) {
                                sPriv = "LOCK TABLES";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(21).equals("Y")) {
                                sPriv = "EXECUTE";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(22).equals("Y")) {
                                sPriv = "REPLICATION SLAVE";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(23).equals("Y")) {
                                sPriv = "REPLICATION CLIENT";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                        }
                        // Positions 24 to 28 are read only when the 5.0 check passes, which is
                        // exactly when the 28-column text was chosen. This block and the one above
                        // are independent ifs, not an else-if chain, so a profile passing both
                        // checks reads all 28 columns.
                        if (profile.isMySqlVersion(
                                4, ConnectionProfile.VERSION_5_0)) {
                            if (rs.getString(24).equals("Y")) {
                                sPriv = "CREATE VIEW";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(25).equals("Y")) {
                                sPriv = "SHOW VIEW";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(26).equals("Y")) {
                                sPriv = "CREATE ROUTINE";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(27).equals("Y")) {
                                sPriv = "ALTER ROUTINE";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(28).equals("Y")) {
                                sPriv = "CREATE USER";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                        }
                    } else {
                        // Positions 13 and 14 exist in both the 14- and 19-column per-database
                        // texts, and this block runs only when the 4.0 check passes; with only the
                        // 5.0 check passing, the 19-column text was used and these two flags are
                        // skipped.
                        if (profile.isMySqlVersion(
                                4, ConnectionProfile.VERSION_4_0)) {
                            if (rs.getString(13).equals("Y")) {
                                sPriv = "CREATE TEMPORARY TABLES";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(14).equals("Y")) {
                                sPriv = "LOCK TABLES";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                        }
                        // Positions 15 to 19 are read under the same 5.0 check that chose the
                        // 19-column text. EXECUTE is read from position 19 here, whereas in the
                        // global 5.0 text Execute_priv sits at position 21.
                        if (profile.isMySqlVersion(
                                4, ConnectionProfile.VERSION_5_0)) {
                            if (rs.getString(15).equals("Y")) {
                                sPriv = "CREATE VIEW";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(16).equals("Y")) {
                                sPriv = "SHOW VIEW";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(17).equals("Y")) {
                                sPriv = "CREATE ROUTINE";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(18).equals("Y")) {
                                sPriv = "ALTER ROUTINE";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                            if (rs.getString(19).equals("Y")) {
                                sPriv = "EXECUTE";
                                list.add(new DbObjectRef2(
                                    sHost, db, sUser, sPriv, 1));
                            }
                        }
                    }
                }
            } catch (SQLException e) {
                // A failure while reading any column is also a SQLException and lands here, so the
                // entries from earlier flags and rows stay in the list that is returned.
                ErrorLog.log(e);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        // The same list object is returned from every branch, empty when no branch matched or
        // nothing was read.
        return list;
    }

  /**
   * Returns a fixed catalogue of privilege names, chosen only from the profile type, its version
   * checks and whether db is the global-scope marker; the database is not queried. Every entry has
   * an empty host and user, the given db, and last argument 0, unlike the 1 or 2 that
   * listPrivileges sets. Entries appear in the list in the order they are added below.
   */
  public static ArrayList listAllPrivileges(
      ConnectionProfile profile,
      String db) {
    ArrayList list = new ArrayList();
    // The order here is SQL Server, then MySQL, then Oracle, which differs from listPrivileges; it
    // only matters for a profile that passes more than one check.
    if (profile.isSqlServer ()) {
      // no assignable privileges are listed for SQL Server
    } else if (profile.isMySql()) {
      // The nine entries from here to REFERENCES are added for every MySQL profile, whatever the
      // scope or version.
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "SELECT",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "INSERT",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "UPDATE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DELETE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "INDEX",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "REFERENCES",
          0));
      // Four view and routine entries are added for a profile passing the 5.0 check, whatever the
      // scope. A per-database list on such a profile ends with 9 + 4 + 3 = 16 entries.
      if (profile.isMySqlVersion(
          4, ConnectionProfile.VERSION_5_0)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ALTER ROUTINE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE ROUTINE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE VIEW",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "SHOW VIEW",
            0));
      }
      // Server-wide entries are offered only for the global-scope marker; any other db goes to the
      // else branch. For a profile passing the 5.0 check, the global list totals 9 + 4 + 4 + 8 =
      // 25 entries.
      if (db.equals (DbObjectRef2.GLOBAL_SCOPE)) {
          list.add(new DbObjectRef2(
              "",
              db,
              "",
              "RELOAD",
              0));
          list.add(new DbObjectRef2(
              "",
              db,
              "",
              "SHUTDOWN",
              0));
          list.add(new DbObjectRef2(
              "",
              db,
              "",
              "PROCESS",
              0));
          list.add(new DbObjectRef2(
              "",
              db,
              "",
              "FILE",
              0));
          // This is an else-if chain with the 5.0 check first, so a profile passing both checks
          // gets only this block, which holds the same seven entries as the 4.0 block plus CREATE
          // USER at the front; no entry is added twice.
          if (profile.isMySqlVersion(
              4, ConnectionProfile.VERSION_5_0)) {
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "CREATE USER",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "CREATE TEMPORARY TABLES",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "LOCK TABLES",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "SHOW DATABASES",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "EXECUTE",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "REPLICATION CLIENT",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "REPLICATION SLAVE",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "SUPER",
                  0));
          } else if (profile.isMySqlVersion(
              4, ConnectionProfile.VERSION_4_0)) {
              // Reached only when the 5.0 check fails and the 4.0 check passes, giving a global
              // list of 9 common + 4 server-wide + these 7 = 20 entries. A profile failing both
              // checks gets 9 + 4 = 13.
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "CREATE TEMPORARY TABLES",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "LOCK TABLES",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "SHOW DATABASES",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "EXECUTE",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "REPLICATION CLIENT",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "REPLICATION SLAVE",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "SUPER",
                  0));
          }
      } else {
          // Both version branches add the same two per-database entries, and the 5.0 branch also
          // adds EXECUTE. An older version adds nothing beyond the common set.
          if (profile.isMySqlVersion(
              4, ConnectionProfile.VERSION_5_0)) {
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "CREATE TEMPORARY TABLES",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "LOCK TABLES",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "EXECUTE",
                  0));
          } else if (profile.isMySqlVersion(
                  4, ConnectionProfile.VERSION_4_0)) {
              // Reached when the 5.0 check fails and the 4.0 check passes, giving 9 + 2 = 11
              // entries for a named database.
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "CREATE TEMPORARY TABLES",
                  0));
              list.add(new DbObjectRef2(
                  "",
                  db,
                  "",
                  "LOCK TABLES",
                  0));
          }
      }
    } else if (profile.isOracle()) {
      // Alphabetical Listing of System Privileges
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        // Version-guarded entries are interleaved with unguarded ones in one sequence, so the list
        // has the same relative order on every version and an older version simply lacks the
        // guarded names. The db argument is copied into each entry but does not change which names
        // are added.
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ADMINISTER ANY SQL TUNING SET",
            0));
      }
      // Unguarded entries such as this one are added for every Oracle profile regardless of
      // version.
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ADMINISTER DATABASE TRIGGER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ADMINISTER RESOURCE MANAGER",
          0));
      // ADMINISTER SQL TUNING SET and ADVISOR share one VERSION_10_0_D guard, so they are added or
      // left out together.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ADMINISTER SQL TUNING SET",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ADVISOR",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY CLUSTER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY DIMENSION",
          0));
      // Guarded by the VERSION_9_0_F check rather than VERSION_10_0_D; the two guards are tested
      // separately, so each group depends only on its own check.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ALTER ANY EVALUATION CONTEXT",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY INDEX",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY INDEXTYPE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY LIBRARY",
          0));
      // Each of the four MATERIALIZED VIEW entries in this method, ALTER ANY, CREATE ANY, CREATE
      // and DROP ANY, sits behind its own VERSION_10_0_D guard.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ALTER ANY MATERIALIZED VIEW",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY OUTLINE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY PROCEDURE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY ROLE",
          0));
      // ALTER ANY RULE and ALTER ANY RULE SET share a single VERSION_9_0_F guard; the CREATE ANY,
      // CREATE, DROP ANY and EXECUTE ANY rule pairs further down are guarded the same way.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ALTER ANY RULE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ALTER ANY RULE SET",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY SEQUENCE",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ALTER ANY SQL PROFILE",
            0));
      }
      // This guard and the three other SNAPSHOT guards pass 5 as the first argument, where every
      // other version check in this file passes 4, so these four entries can be included or left
      // out independently of the VERSION_9_0_F guards that pass 4.
      if (profile.isOracleVersion(
          5, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ALTER ANY SNAPSHOT",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY TABLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY TRIGGER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ANY TYPE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER DATABASE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER PROFILE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER RESOURCE COST",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER ROLLBACK SEGMENT",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER SESSION",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER SYSTEM",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER TABLESPACE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ALTER USER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ANALYZE ANY",
          0));
      // Added only when the VERSION_10_0_D check passes, directly after the unguarded ANALYZE ANY
      // entry.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ANALYZE ANY DICTIONARY",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "AUDIT ANY",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "AUDIT SYSTEM",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "BACKUP ANY TABLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "BECOME USER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "COMMENT ANY TABLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY CLUSTER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY CONTEXT",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY DIMENSION",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY DIRECTORY",
          0));
      // Each EVALUATION CONTEXT entry, ALTER ANY, CREATE ANY, CREATE, DROP ANY and EXECUTE ANY,
      // has its own VERSION_9_0_F guard.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE ANY EVALUATION CONTEXT",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY INDEX",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY INDEXTYPE",
          0));
      // The two JOB entries, CREATE ANY JOB here and CREATE JOB further down, are each behind a
      // VERSION_10_0_D guard.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE ANY JOB",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY LIBRARY",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE ANY MATERIALIZED VIEW",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY OPERATOR",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY OUTLINE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY PROCEDURE",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE ANY RULE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE ANY RULE SET",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY SEQUENCE",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE ANY SQL PROFILE",
            0));
      }
      // Same first argument of 5 as the other SNAPSHOT guards, unlike the VERSION_9_0_F guards
      // around it.
      if (profile.isOracleVersion(
          5, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE ANY SNAPSHOT",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY SYNONYM",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY TABLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY TRIGGER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY TYPE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ANY VIEW",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE CLUSTER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE DATABASE LINK",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE DIMENSION",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE EVALUATION CONTEXT",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE INDEXTYPE",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE JOB",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE LIBRARY",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE MATERIALIZED VIEW",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE OPERATOR",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE PROCEDURE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE PROFILE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE PUBLIC DATABASE LINK",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE PUBLIC SYNONYM",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ROLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE ROLLBACK SEGMENT",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE RULE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE RULE SET",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE SEQUENCE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE SESSION",
          0));
      // CREATE SNAPSHOT follows the same first-argument-5 guard as the other SNAPSHOT entries.
      if (profile.isOracleVersion(
          5, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "CREATE SNAPSHOT",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE SYNONYM",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE TABLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE TABLESPACE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE TRIGGER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE TYPE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE USER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "CREATE VIEW",
          0));
      // DEBUG ANY PROCEDURE and DEBUG CONNECT SESSION share one VERSION_9_0_F guard and are added
      // together.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "DEBUG ANY PROCEDURE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "DEBUG CONNECT SESSION",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DELETE ANY TABLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DEQUEUE ANY QUEUE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY CLUSTER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY CONTEXT",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY DIMENSION",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY DIRECTORY",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "DROP ANY EVALUATION CONTEXT",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY INDEX",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY INDEXTYPE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY LIBRARY",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "DROP ANY MATERIALIZED VIEW",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY OPERATOR",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY OUTLINE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY PROCEDURE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY ROLE",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "DROP ANY RULE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "DROP ANY RULE SET",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY SEQUENCE",
          0));
      // The last of the four SNAPSHOT guards, again passing 5 as the first argument.
      if (profile.isOracleVersion(
          5, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "DROP ANY SNAPSHOT",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY SYNONYM",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY TABLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY TRIGGER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY TYPE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ANY VIEW",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP PROFILE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP PUBLIC DATABASE LINK",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP PUBLIC SYNONYM",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP ROLLBACK SEGMENT",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP TABLESPACE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "DROP USER",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "ENQUEUE ANY QUEUE",
          0));
      // EXECUTE ANY CLASS uses the VERSION_10_0_D guard while EXECUTE ANY EVALUATION CONTEXT just
      // below uses VERSION_9_0_F, so neighbouring entries can depend on different checks.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "EXECUTE ANY CLASS",
            0));
      }
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "EXECUTE ANY EVALUATION CONTEXT",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "EXECUTE ANY INDEXTYPE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "EXECUTE ANY LIBRARY",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "EXECUTE ANY OPERATOR",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "EXECUTE ANY PROCEDURE",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "EXECUTE ANY PROGRAM",
            0));
      }
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "EXECUTE ANY RULE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "EXECUTE ANY RULE SET",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "EXECUTE ANY TYPE",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "EXEMPT ACCESS POLICY",
            0));
      }
      // EXPORT FULL DATABASE here and IMPORT FULL DATABASE further down are each behind their own
      // VERSION_10_0_D guard.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "EXPORT FULL DATABASE",
            0));
      }
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "FLASHBACK ANY TABLE",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "FORCE ANY TRANSACTION",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "FORCE TRANSACTION",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "GLOBAL QUERY REWRITE",
          0));
      // GRANT ANY OBJECT PRIVILEGE depends on the VERSION_9_0_F check, while the GRANT ANY
      // PRIVILEGE and GRANT ANY ROLE entries after it are unguarded.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "GRANT ANY OBJECT PRIVILEGE",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "GRANT ANY PRIVILEGE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "GRANT ANY ROLE",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "IMPORT FULL DATABASE",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "INSERT ANY TABLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "LOCK ANY TABLE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "MANAGE ANY QUEUE",
          0));
      // MANAGE SCHEDULER depends on the VERSION_10_0_D check; the MANAGE entries on either side of
      // it are unguarded.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "MANAGE SCHEDULER",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "MANAGE TABLESPACE",
          0));
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "ON COMMIT REFRESH",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "QUERY REWRITE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "RESTRICTED SESSION",
          0));
      // RESUMABLE and SELECT ANY DICTIONARY share one VERSION_9_0_F guard and are added together.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "RESUMABLE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "SELECT ANY DICTIONARY",
            0));
      }
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "SELECT ANY SEQUENCE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "SELECT ANY TABLE",
          0));
      // SELECT ANY TRANSACTION is the last VERSION_10_0_D entry in this list.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_10_0_D)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "SELECT ANY TRANSACTION",
            0));
      }
      // SYSDBA and SYSOPER are unguarded and use the same names that listPrivileges gives the
      // entries it builds from the password-file flags.
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "SYSDBA",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "SYSOPER",
          0));
      // The three UNDER ANY entries share one VERSION_9_0_F guard, the last version guard in the
      // Oracle list.
      if (profile.isOracleVersion(
          4, ConnectionProfile.VERSION_9_0_F)) {
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "UNDER ANY TABLE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "UNDER ANY TYPE",
            0));
        list.add(new DbObjectRef2(
            "",
            db,
            "",
            "UNDER ANY VIEW",
            0));
      }
      // UNLIMITED TABLESPACE and UPDATE ANY TABLE close the Oracle list and are added on every
      // version.
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "UNLIMITED TABLESPACE",
          0));
      list.add(new DbObjectRef2(
          "",
          db,
          "",
          "UPDATE ANY TABLE",
          0));

    }
    // A SQL Server profile, or one matching none of the checks, returns this list empty; the list
    // is newly created on each call, so a caller may modify it.
    return list;
  }
}
