/*
 * Runs Oracle catalog queries for Java sources, Java classes and Java resources, and turns each
 * result row into a JavaObjectNode. Each kind has three methods: a public list method that filters
 * by owner only, a public find method that filters by owner and name and returns the first hit,
 * and a private query method that builds and runs the SQL. The query method reads either
 * SYS.DBA_OBJECTS or SYS.ALL_OBJECTS, passes each filter value through escape, and returns an
 * empty list for every non-Oracle profile. SQL errors are logged rather than thrown, so callers
 * get an empty or partial list instead of an exception.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

/** Queries the Oracle Java objects of a schema and returns them as JavaObjectNodes.
 * Java objects are: Java classes, Java sources and Java resources.
 */
public class JavaObjectQuery extends ManagerHolder
{
    /** List all Java sources in this schema. */
   public static ArrayList  listJavaSources(ConnectionProfile profile, Connection conn,
      String database, String ownerName)
   {
      // The DBA flag is true only for an Oracle profile whose property.usedba is set. Passing a
      // null name leaves just the owner filter, and if the owner is also null the query has no
      // filter at all.
      return queryJavaSources(profile, conn, database,ownerName,null,profile.isOracle() && profile.getPropertyBool("property.usedba",false));
   }

   /**
    * Returns the first matching node, or null when nothing matched, the profile is not Oracle, or
    * the query failed.
    */
   public static JavaObjectNode  findJavaSource(ConnectionProfile profile, Connection conn,
      String database, String ownerName, String objectName)
   {
      // Owner and name each become a filter when non-null. With a null owner, the name alone
      // selects rows across all owners.
      ArrayList list = queryJavaSources(profile, conn, database,ownerName,objectName,profile.isOracle() && profile.getPropertyBool("property.usedba",false));
      if (list == null || list.size() == 0)
         return null;

      // Rows come back ordered by OBJECT_NAME, so this is the first row in that order.
      return (JavaObjectNode)list.get(0);
   }

    /** List or find a Java object of some type.
     */
    private static ArrayList queryJavaSources(ConnectionProfile profile, Connection conn, String database, String searchOwner, String searchName, boolean isSysADMIN)
    {
        // The list is created up front so that every branch returns a non-null list, including the
        // empty vendor branches and a failed query.
        ArrayList  list = new ArrayList();

        if (profile.isDb2Luw()) {
        } else if (profile.isSqlServer()) {
        } else if (profile.isOracle()) {
            String  objectTable = "";
            // With the DBA flag set, the query reads SYS.DBA_OBJECTS, otherwise SYS.ALL_OBJECTS.
            // For example, true gives "FROM SYS.DBA_OBJECTS ".
            objectTable = isSysADMIN ? "DBA" : "ALL";

            Statement  stmt = null;
            ResultSet  rs = null;

            try {
                stmt = conn.createStatement();

                // Build SQL for fetching Java objects; returns list of JavaObjectNode
                String  sql = "";
                sql += "SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, STATUS, CREATED, LAST_DDL_TIME ";
                sql += "FROM SYS." + objectTable + "_OBJECTS ";
                // UPPER makes the type match work whatever the case of the value stored in
                // OBJECT_TYPE.
                sql += "WHERE UPPER(OBJECT_TYPE) = 'JAVA SOURCE' ";
                // Picks one of four filter clauses by which arguments are non-null. Owner "HR"
                // with name "Foo" gives "AND OWNER = 'HR' AND OBJECT_NAME = 'Foo' ", and two nulls
                // give no filter. Each fragment ends in a space so the next one joins cleanly.
                sql += (searchName != null && searchOwner != null)
                    ? "AND OWNER = '" + escape(searchOwner) + "' AND OBJECT_NAME = '" + escape(searchName) + "' "
                    : searchOwner != null
                    ? "AND OWNER = '" + escape(searchOwner) + "' "
                    : searchName != null
                    ? "AND OBJECT_NAME = '" + escape(searchName) + "' "
                    : "";
                sql += "ORDER BY OBJECT_NAME ";

                // Ensure correct database/schema is current
                profile.useDatabase(conn, database);

                // The query runs after useDatabase, so any database switch that call makes applies
                // to this query.
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String  owner = rs.getString(1);
                    String  name = rs.getString(2);
                    // The node's description receives STATUS (column 4), not OBJECT_TYPE.
                    String  desc = rs.getString(4);
                    // CREATED and LAST_DDL_TIME are read as timestamps and become the node's
                    // create and update times.
                    java.sql.Timestamp  created = rs.getTimestamp(5);
                    java.sql.Timestamp  modified = rs.getTimestamp(6);

                    // The node's database is the argument passed in, not a value read from the
                    // row.
                    JavaObjectNode  node = new JavaObjectNode(database, owner, name);
                    node.description = desc;
                    node.createTime = created;
                    node.updateTime = modified;

                    list.add(node);
                }

            } catch (SQLException e) {
                // The error is logged and not rethrown. Nodes added before the failure stay in the
                // returned list.
                ErrorLog.log(e);

            } finally {
                // Closing happens in finally, so the result set and statement are released whether
                // the loop completes or a SQLException is thrown.
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }

        } else if (profile.isSybaseAse()) {
        } else if (profile.isSybaseAnywhere()) {
        } else if (profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
        } else if (profile.isMySql()) {
        } else if (profile.isPostgres()) {
        } else if (profile.isGenericConnection()) {
        }

        return list;
    }

    /** List all Java classes in this schema. */
   public static ArrayList  listJavaClasses(ConnectionProfile profile, Connection conn,
      String database, String ownerName)
   {
      // Works like listJavaSources, but over rows whose type is JAVA CLASS.
      return queryJavaClasses(profile, conn, database,ownerName,null,profile.isOracle() && profile.getPropertyBool("property.usedba",false));
   }

   public static JavaObjectNode  findJavaClass(ConnectionProfile profile, Connection conn,
      String database, String ownerName, String objectName)
   {
      // Filters the same way as findJavaSource. A null result means no JAVA CLASS row matched or
      // the query failed.
      ArrayList list = queryJavaClasses(profile, conn, database,ownerName,objectName,profile.isOracle() && profile.getPropertyBool("property.usedba",false));
      if (list == null || list.size() == 0)
         return null;

      return (JavaObjectNode)list.get(0);
   }

    /** List or find a Java object of some type.
     */
    private static ArrayList queryJavaClasses(ConnectionProfile profile, Connection conn, String database, String searchOwner, String searchName, boolean isSysADMIN)
    {
        ArrayList  list = new ArrayList();

        if (profile.isDb2Luw()) {
        } else if (profile.isSqlServer()) {
        } else if (profile.isOracle()) {
            String  objectTable = "";
            objectTable = isSysADMIN ? "DBA" : "ALL";

            Statement  stmt = null;
            ResultSet  rs = null;

            try {
                stmt = conn.createStatement();

                // Build SQL for fetching Java objects; returns list of JavaObjectNode
                String  sql = "";
                sql += "SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, STATUS, CREATED, LAST_DDL_TIME ";
                sql += "FROM SYS." + objectTable + "_OBJECTS ";
                // Only this type literal differs from the source and resource queries; the rest of
                // the SQL is built the same way.
                sql += "WHERE UPPER(OBJECT_TYPE) = 'JAVA CLASS' ";
                sql += (searchName != null && searchOwner != null)
                    ? "AND OWNER = '" + escape(searchOwner) + "' AND OBJECT_NAME = '" + escape(searchName) + "' "
                    : searchOwner != null
                    ? "AND OWNER = '" + escape(searchOwner) + "' "
                    : searchName != null
                    ? "AND OBJECT_NAME = '" + escape(searchName) + "' "
                    : "";
                sql += "ORDER BY OBJECT_NAME ";

                // Ensure correct database/schema is current
                profile.useDatabase(conn, database);

                // As in the source query, this runs after the useDatabase call above.
                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String  owner = rs.getString(1);
                    String  name = rs.getString(2);
                    String  desc = rs.getString(4);
                    java.sql.Timestamp  created = rs.getTimestamp(5);
                    java.sql.Timestamp  modified = rs.getTimestamp(6);

                    JavaObjectNode  node = new JavaObjectNode(database, owner, name);
                    node.description = desc;
                    node.createTime = created;
                    node.updateTime = modified;

                    list.add(node);
                }

            } catch (SQLException e) {
                // As in the source query, a failure is logged and a possibly partial list is
                // returned.
                ErrorLog.log(e);

            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }

        } else if (profile.isSybaseAse()) {
        } else if (profile.isSybaseAnywhere()) {
        } else if (profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
        } else if (profile.isMySql()) {
        } else if (profile.isPostgres()) {
        } else if (profile.isGenericConnection()) {
        }

        return list;
    }

    /** List all Java resources in this schema. */
   public static ArrayList  listJavaResources(ConnectionProfile profile, Connection conn,
      String database, String ownerName)
   {
      // Lists JAVA RESOURCE rows for the owner, making the same DBA/ALL choice as the other list
      // methods.
      return queryJavaResources(profile, conn, database,ownerName,null,profile.isOracle() && profile.getPropertyBool("property.usedba",false));
   }

   public static JavaObjectNode  findJavaResource(ConnectionProfile profile, Connection conn,
      String database, String ownerName, String objectName)
   {
      // Returns the first JAVA RESOURCE row in OBJECT_NAME order, or null when no row came back.
      ArrayList list = queryJavaResources(profile, conn, database,ownerName,objectName,profile.isOracle() && profile.getPropertyBool("property.usedba",false));
      if (list == null || list.size() == 0)
         return null;

      return (JavaObjectNode)list.get(0);
   }

    /** List or find a Java object of some type.
     */
    private static ArrayList queryJavaResources(ConnectionProfile profile, Connection conn, String database, String searchOwner, String searchName, boolean isSysADMIN)
    {
        ArrayList  list = new ArrayList();

        if (profile.isDb2Luw()) {
        } else if (profile.isSqlServer()) {
        } else if (profile.isOracle()) {
            String  objectTable = "";
            objectTable = isSysADMIN ? "DBA" : "ALL";

            Statement  stmt = null;
            ResultSet  rs = null;

            try {
                stmt = conn.createStatement();

                // Build SQL for fetching Java objects; returns list of JavaObjectNode
                String  sql = "";
                sql += "SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, STATUS, CREATED, LAST_DDL_TIME ";
                sql += "FROM SYS." + objectTable + "_OBJECTS ";
                // The JAVA RESOURCE literal is the only difference from the other two query
                // methods.
                sql += "WHERE UPPER(OBJECT_TYPE) = 'JAVA RESOURCE' ";
                sql += (searchName != null && searchOwner != null)
                    ? "AND OWNER = '" + escape(searchOwner) + "' AND OBJECT_NAME = '" + escape(searchName) + "' "
                    : searchOwner != null
                    ? "AND OWNER = '" + escape(searchOwner) + "' "
                    : searchName != null
                    ? "AND OBJECT_NAME = '" + escape(searchName) + "' "
                    : "";
                sql += "ORDER BY OBJECT_NAME ";

                // Ensure correct database/schema is current
                profile.useDatabase(conn, database);

                rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    String  owner = rs.getString(1);
                    String  name = rs.getString(2);
                    String  desc = rs.getString(4);
                    java.sql.Timestamp  created = rs.getTimestamp(5);
                    java.sql.Timestamp  modified = rs.getTimestamp(6);

                    JavaObjectNode  node = new JavaObjectNode(database, owner, name);
                    node.description = desc;
                    node.createTime = created;
                    node.updateTime = modified;

                    list.add(node);
                }

            } catch (SQLException e) {
                // Same handling as the other queries: the error is logged and the loop's partial
                // result is kept.
                ErrorLog.log(e);

            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }

        } else if (profile.isSybaseAse()) {
        } else if (profile.isSybaseAnywhere()) {
        } else if (profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
        } else if (profile.isMySql()) {
        } else if (profile.isPostgres()) {
        } else if (profile.isGenericConnection()) {
        }

        // The list is empty for non-Oracle profiles, since their branches add nothing.
        return list;
    }

    /** Doubles single quotes so the value can be used inside an SQL string literal. */
    private static String escape(String value)
    {
        // Only called with non-null arguments. Each single quote becomes two, so A'B is written as
        // 'A''B' inside the literal.
        return value.replace("'", "''");
    }

}
