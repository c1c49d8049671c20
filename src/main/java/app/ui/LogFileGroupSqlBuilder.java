/*
 * Builds ALTER DATABASE statements that add, rename or drop a log file group named by od.name, but
 * only when cx.isOracle() is true; for any other connection each method returns an empty string.
 * The add statement lists each member from od.columns, rendered for the connection and wrapped in
 * single quotes, and ends with a SIZE clause.
 */
package app.ui;

public class LogFileGroupSqlBuilder {
  public static String createLogFileGroupSql(ConnectionProfile cx, ObjectDefinition od,
                                             String qualifiedName, String dbName, String schemaName, boolean useQualifiedObjectName) {
    StringBuilder sql = new StringBuilder();
    if (cx.isOracle()) {
      sql.append("ALTER DATABASE ADD LOGFILE GROUP " + od.name + " ("); //$NON-NLS-1$
      for (int i = 0; i < od.columns.size(); i++) {
        SqlFragment member = (SqlFragment) od.columns.get(i);
        // Members after the first are preceded by a comma and qualifiedName, so the first member
        // gets no separator.
        if (i > 0) {
          sql.append("," + qualifiedName); //$NON-NLS-1$
        }
        sql.append("'" + member.render(cx) + "'"); //$NON-NLS-1$
      }
      // od.size must be non-null because longValue is called on it; integer division truncates, so
      // a size of 5000000 gives 4882, written as SIZE 4882K.
      long sizeInMB = (od.size.longValue() / 1024);
      sql.append(") SIZE " + sizeInMB + "K"); //$NON-NLS-1$  //$NON-NLS-2$
    }
    return sql.toString();
  }

  public static String renameLogFileGroupSql(ConnectionProfile cx, ObjectDefinition od,
                                             String qualifiedName, String dbName, String schemaName, boolean useQualifiedObjectName) {
    StringBuilder sql = new StringBuilder();
    if (cx.isOracle()) {
      sql.append("ALTER DATABASE RENAME LOGFILE GROUP " + od.name); //$NON-NLS-1$
    }
    return sql.toString();
  }

  public static String dropLogFileGroupSql(ConnectionProfile cx, ObjectDefinition od,
                                           String qualifiedName, String dbName, String schemaName, boolean useQualifiedObjectName,
                                           boolean includingContents) {
    StringBuilder sql = new StringBuilder();
    if (cx.isOracle()) {
      sql.append("ALTER DATABASE DROP LOGFILE GROUP " + od.name); //$NON-NLS-1$
    }
    return sql.toString();
  }
}
