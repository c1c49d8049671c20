/*
 * Builds a SchemaGroup of tables and views for one database, optionally limited to one owner, by
 * querying the catalog of whichever database kind the profile reports. listTables only decides
 * whether Oracle should read the DBA views; listTablesWithDba then runs one branch per database
 * kind. Each branch builds its SQL, binds the upper-cased or plain owner name when a single owner
 * is wanted, and adds a TableInfo2 or ViewEntry per row. On an SQLException most branches return
 * the rows gathered so far, and the SQL branches close their result set and statement in finally.
 */
package app.ui;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * Enumerates and loads tables and views for the supported database
 * connection types.
 */
public final class TableLister extends ManagerHolder {
   
   /** Object kind constant. */
   public static final int KIND_TABLE = 0;
   
   /** Object kind constant. */
   public static final int KIND_VIEW = 1;
   
   public static final int KIND_SYSTEM_TABLE = 2;

   
   /**
    * Loads a collection of tables and/or views for the given connection.
    * <p/>
    *
    * @param profile     Connection profile.
    * @param connection  Connection.
    * @param database    Current database name.
    * @param userName    Schema or owner name used as filter.
    * @param loadAllTabs      <code>true</code> to load the objects of all
    *                    schemas. If <code>false</code>, only the objects of
    *                    <code>userName</code> are loaded.
    * @return A structure containing tables and views.
    */
   public static SchemaGroup listTables(
         ConnectionProfile profile, Connection connection,
         String database, String userName, boolean loadAllTabs)
   {
	   // DBA views are chosen only for Oracle and only when the profile property is set. The
	   // property defaults to false, so every other database kind and any profile without the
	   // property gets useDBA false.
	   boolean useDBA = profile.isOracle() && profile.getPropertyBool("property.usedba", false);
	   return listTablesWithDba(profile, connection, database, userName, loadAllTabs, useDBA);
   }

   /**
    * Same as listTables, but the Oracle DBA choice comes from the caller; only the Oracle branch
    * reads the flag. The group is created up front and every return hands back this same group,
    * which is empty when no branch matches or a query fails before any row.
    */
   public static SchemaGroup listTablesWithDba(
		   ConnectionProfile profile, Connection connection,
         String database, String userName, boolean loadAllTabs, boolean useDBA)
   {
      SchemaGroup group =
          new SchemaGroup(database, userName);
      // These are shared by all SQL branches so each finally block can close whatever that branch
      // opened. Both stay null if preparing the statement fails.
      Statement statement = null;
      ResultSet resultSet = null;
      if (profile.isDb2Luw()) {
         try {
            StringBuilder querySb = new StringBuilder();
            // Catalog rows of type T, V and S are read. Only T becomes a TableInfo2, so V and S
            // rows are both added as ViewEntry by the else branch below.
            querySb.append("select TABNAME, TABSCHEMA, TYPE ")
               .append("from syscat.tables where (type = 'T' OR type = 'V' OR type = 'S') ");
            
            String query = null;
            // The owner filter is appended and bound under the same condition, which keeps the
            // placeholder count and the setString calls in step. With loadAllTabs true no
            // parameter is bound.
            if (!loadAllTabs) {
               querySb.append("and UPPER(TABSCHEMA) = ? ");
            }
            query = querySb.append("order by tabname").toString();

            PreparedStatement ps = connection.prepareStatement(query);
            statement = ps;
            if (!loadAllTabs) {
               // The schema is compared against UPPER(TABSCHEMA), so upper-casing the argument
               // makes the filter case-insensitive. userName must be non-null when loadAllTabs is
               // false.
               ps.setString(1, userName.toUpperCase());
            }
            resultSet = ps.executeQuery();
            while (resultSet.next()) {
               int index = 1;
               String tableName = resultSet.getString(index++);
               String owner = resultSet.getString(index++);
               String tabType = resultSet.getString(index++);

               // A null name or owner is replaced by a visible marker before trimming. This way
               // trim never sees null and the entry still gets a name.
               if (tableName == null) {
                  tableName = "(null)";
               }

               if (owner == null) {
                  owner = "(null)";
               }

               tableName = tableName.trim();
               owner = owner.trim();
               if (tabType.trim().equals("T")) {
                  group.addTable(
                    new TableInfo2(database, owner, tableName));
               } else { //view
                  group.addTable(
                    new ViewEntry(database, owner, tableName));
               }
            }
         } catch (SQLException e) {
            // Returning from inside try still runs finally, so resources are closed and rows added
            // before the failure stay in the returned group.
            return group;
         } finally {
            GuiUtils.close(resultSet);
            GuiUtils.close(statement);
         }
      } else if (profile.isDb2iSeries()) {
         try {
            StringBuilder querySb = new StringBuilder();
            // QSYS2.SYSTABLES rows of type T, P and V are read. Only T maps to TableInfo2, so P
            // rows take the view branch together with V.
            querySb.append("select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE ")
               .append("from QSYS2.SYSTABLES WHERE (TABLE_TYPE = 'T' OR TABLE_TYPE = 'P' OR TABLE_TYPE = 'V') ");
            
            String query = null;
            if (!loadAllTabs) {
               querySb.append("and UPPER(TABLE_SCHEMA) = ? ");
            }
            query = querySb.append("order by TABLE_NAME").toString();

            PreparedStatement ps = connection.prepareStatement(query);
            statement = ps;
            if (!loadAllTabs) {
               ps.setString(1, userName.toUpperCase());
            }
            resultSet = ps.executeQuery();
            while (resultSet.next()) {
               int index = 1;
               String tableName = resultSet.getString(index++);
               String owner = resultSet.getString(index++);
               String tabType = resultSet.getString(index++);

               if (tableName == null) {
                  tableName = "(null)";
               }

               if (owner == null) {
                  owner = "(null)";
               }

               tableName = tableName.trim();
               owner = owner.trim();
               if (tabType.trim().equals("T")) {
                  group.addTable(
                    new TableInfo2(database, owner, tableName));
               } else { //view
                  group.addTable(
                    new ViewEntry(database, owner, tableName));
               }
            }
         } catch (SQLException e) {
            return group;
         } finally {
            GuiUtils.close(resultSet);
            GuiUtils.close(statement);
         }
      } else if (profile.isSqlServer()) {
         try {
            final String objectId = "id";
            final String objectOwner = "OWNER";
            final String objectName = "name";
            final String objectStatus = "status";
            final String objectType = "type";
            final String objectOwnerId = "uid";
            final String objectCreateDate = "crdate";
            String userFn;
            // The owner function depends on the profile's version check: schema_name when the
            // check passes, user_name otherwise. The same function feeds both the selected OWNER
            // column and the owner filter.
            if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
            	userFn = "schema_name";
            }
            else {
            	userFn = "user_name";
            }
            StringBuilder querySb = new StringBuilder();
            String fullSyslogsName = "";
            String fullSyslogsP = "";
            // The database name is bracket-quoted with any closing bracket doubled. For example,
            // sales]db becomes [sales]]db]. and the source is [sales]]db].dbo.sysobjects. With no
            // database name, plain dbo.sysobjects is read.
            if (!TextUtils.isEmpty(database)) {
               fullSyslogsP = "[" + database.replace("]", "]]") + "].";
            }
            fullSyslogsName = fullSyslogsP + "dbo.sysobjects ";
            querySb.append("SELECT ")
              .append(objectId).append(", ")
              .append(objectOwner).append(" = ").append(userFn)
              .append('(').append(objectOwnerId).append("), ")
              .append(objectName).append(", ")
              .append(objectStatus).append(", ")
              .append(objectType).append(", ")
              .append(objectCreateDate) //Date stamp column
              .append(" FROM ").append(fullSyslogsName);

            String query = null;
            querySb.append("WHERE (").append(objectType).append(" = N'U' or ")
              .append(objectType).append(" = N'S' OR ")
              .append(objectType).append(" = N'V') ");
            // Unlike the DB2 branches, a null or empty userName disables the filter even when
            // loadAllTabs is false. The identical condition guards the bind below, so the
            // placeholder and the parameter always agree.
            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               querySb.append("AND UPPER(").append(userFn).append('(')
                 .append(objectOwnerId).append("))")
                 .append(" = ? ");
            }

            query = querySb.append("ORDER BY ").append(objectName)
              .toString();

            PreparedStatement ps = connection.prepareStatement(query);
            statement = ps;
            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               ps.setString(1, userName.toUpperCase());
            }
            resultSet = ps.executeQuery();
            while (resultSet.next()) {
               // columns: id, owner, name, status, type, create date
               int index = 1;
               // After skipping id, name is read from 3. The second skip passes over status, so
               // type is read from 5 and the creation date from 6.
               index++;
               String owner = resultSet.getString(index++);
               String tableName = resultSet.getString(index++);
               index++;
               String tabType = resultSet.getString(index++);
               Timestamp createDate = resultSet.getTimestamp(index++);

               if (tableName == null) {
                  tableName = "(null)";
               }
               if (owner == null) {
                  owner = "(null)";
               }

               tabType = tabType.trim();
               // Only U becomes a TableInfo2. S rows, which the WHERE clause also admits, fall
               // into the else branch and become ViewEntry objects. Both kinds carry the creation
               // timestamp.
               if (tabType.equals("U")) {
                  TableInfo2 entry = new TableInfo2(database, owner, tableName);
                  entry.createTime = createDate;
                  group.addTable(entry);
               } else { //V
                  ViewEntry entry = new ViewEntry(database, owner, tableName);
                  entry.createTime = createDate;
                  group.addTable(entry);
               }
            }
         } catch (SQLException e) {
            return group;
         } finally {
            GuiUtils.close(resultSet);
            GuiUtils.close(statement);
         }
      } else if (profile.isMySql()) {
         try {
            String query = null;
            // When the profile's version check passes, information_schema supplies both name and
            // type; otherwise SHOW TABLES returns names only.
            if (profile.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
               StringBuilder querySb = new StringBuilder();
               final String tn = "table_name";
               final String tt = "table_type";
               querySb.append("select ").append(tn).append(", ").append(tt)
                 .append(" from information_schema.tables ");

               // Here the filter is the database name, not userName. It is bound under the same
               // condition that added the placeholder, and with no database every schema's tables
               // are listed.
               if (!TextUtils.isEmpty(database)) {
                  querySb.append("where table_schema = ? ");
               }

               query = querySb.toString();
               PreparedStatement ps = connection.prepareStatement(query);
               statement = ps;
               if (!TextUtils.isEmpty(database)) {
                  ps.setString(1, database);
               }
               resultSet = ps.executeQuery();
            } else {
               if (TextUtils.isEmpty(database)) {
                  query = "SHOW TABLES ";
               } else {
                  // The database name enters the SQL text as a backtick-quoted identifier rather
                  // than as a bind parameter.
                  query = "SHOW TABLES FROM " + quoteMySqlIdentifier(database);
               }
               statement = connection.createStatement();
               resultSet = statement.executeQuery(query);
            }

            while (resultSet.next()) {
               String tableName = resultSet.getString(1);
               String tabType = "";
               // Without a type column, every row is treated as a base table. Rows whose type is
               // null or anything other than VIEW, BASE TABLE or SYSTEM VIEW are skipped. The
               // owner is always the userName argument, not a value from the row.
               if (!profile.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
                  tabType = "BASE TABLE";
               } else {
                  tabType = resultSet.getString(2);
               }
               if (tabType != null) {
                  if (tabType.equalsIgnoreCase("VIEW")) {
                     group.addTable(new ViewEntry(database, userName, tableName));
                  } else if (
                    tabType.equalsIgnoreCase("BASE TABLE") ||
                    tabType.equalsIgnoreCase("SYSTEM VIEW")) {
                     group.addTable(new TableInfo2(database, userName, tableName));
                  }
               }
            }
         } catch (SQLException e) {
            return group;
         } finally {
           GuiUtils.close(resultSet);
           GuiUtils.close(statement);
         }
      } else if (profile.isOracle()) {
    	 String databaseP = "";

         // ALL views list the objects the session can access, while DBA views list every object in
         // the database. The same prefix is used in both halves of the union.
         final String prefix;
         if (useDBA) {
        	 prefix = "DBA";
         }
         else {
        	 prefix = "ALL";
         }
         
         final String ownerColumn = "OWNER";
         final String mixedColumn = ' ' + "MYTYPE";
         
         StringBuilder querySb = new StringBuilder();
         // Both SELECTs yield name, owner and a literal T or V aliased MYTYPE, so the UNION has
         // matching columns and each row carries its kind. Recycle-bin tables, whose names start
         // with BIN$, are left out.
         querySb.append("SELECT OBJECT_NAME, ").append(ownerColumn)
           .append(", 'T'").append(mixedColumn)
           .append(" FROM ").append(databaseP).append(prefix)
           .append("_OBJECTS WHERE OBJECT_TYPE = 'TABLE' AND OBJECT_NAME NOT LIKE 'BIN$%' ");

         // The owner filter is added to both halves under one condition, giving exactly two
         // placeholders: the first for tables and the second for views. The views half has no
         // other WHERE, so the filter opens one there.
         if (!loadAllTabs) {
            querySb.append("AND UPPER(").append(ownerColumn).append(')')
              .append(" = ? ");
         }
         
         querySb.append("UNION SELECT VIEW_NAME, ").append(ownerColumn)
           .append(", 'V'").append(mixedColumn)
           .append(" FROM ").append(databaseP).append(prefix)
           .append("_VIEWS ");
 
         if (!loadAllTabs) {
            querySb.append("WHERE ")
              .append("UPPER(").append(ownerColumn).append(')')
              .append(" = ?");
         }

         String query = querySb.toString();
         try {
            PreparedStatement ps = connection.prepareStatement(query);
            statement = ps;
            if (!loadAllTabs) {
               // Compared with UPPER(OWNER), so upper-casing here makes the match case-insensitive.
               ps.setString(1, userName.toUpperCase());
               // The second placeholder belongs to the views half of the UNION and takes the same
               // upper-cased owner.
               ps.setString(2, userName.toUpperCase());
            }

            resultSet = ps.executeQuery();
            while (resultSet.next()) {
               int index = 1;
               String tableName = resultSet.getString(index++);
               String owner = resultSet.getString(index++);
               String tabType = resultSet.getString(index++);
               
               // The type comes from the query's own literal, so it is compared without trimming.
               if (tabType.equals("T")) {
                  TableInfo2 entry = new TableInfo2(database, owner, tableName);
                  group.addTable(entry);
               } else { //V
                  ViewEntry entry = new ViewEntry(database, owner, tableName);
                  group.addTable(entry);
               }
            }
         } catch (SQLException e) {
            return group;
         } finally {
            GuiUtils.close(resultSet);
            GuiUtils.close(statement);
         }

      } else if (profile.isPostgres()) {
         try {
            String query = "";
            // When the profile's version check passes, the pg_catalog views with schema names are
            // queried. Otherwise the unqualified catalog views are read and every row gets a
            // constant schema column.
            if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
               StringBuilder querySb = new StringBuilder();
               String fullSyslogsName = "pg_catalog.PG_TABLES";
               querySb
               .append("SELECT schemaName, tablename as name, tableowner as owner, 'T' as type FROM ")
               .append(fullSyslogsName)
               .append(" WHERE TABLENAME NOT LIKE 'pg_%' ");

               // Both halves filter on UPPER(schemaName) under one condition, so the two setString
               // calls below match the two placeholders. Names starting with pg_ are excluded only
               // from the tables half.
               if (userName != null && userName.length() > 0 && !loadAllTabs) {
                  querySb.append("AND UPPER(schemaName) = ? ");
               }
               
               querySb.append(" union SELECT schemaName, viewname as name, viewowner as owner, 'V' as type FROM ");
               fullSyslogsName = "pg_catalog.PG_VIEWS ";
               querySb.append(fullSyslogsName);
               if (userName != null && userName.length() > 0 && !loadAllTabs) {
                  querySb.append("WHERE ")
                  .append("UPPER(schemaName) = ?");
               }
               query = querySb.toString();
               
               PreparedStatement ps = connection.prepareStatement(query);
               statement = ps;
               if (userName != null && userName.length() > 0 && !loadAllTabs) {
                  String schemaFilter = userName.toUpperCase();
                  ps.setString(1, schemaFilter);
                  ps.setString(2, schemaFilter);
               }
               resultSet = ps.executeQuery();
            } else {
               StringBuilder querySb = new StringBuilder();
               querySb.append(
                 "SELECT '' as schemaName, tablename as name, tableowner as owner, 'T' as type")
                 .append(" FROM PG_TABLES WHERE TABLENAME NOT LIKE 'pg_%' ");
               querySb.append("union SELECT '' as schemaName, viewname as name, viewowner as owner, 'V' as type FROM PG_VIEWS");
               query = querySb.toString();
               statement = connection.createStatement();
               resultSet = statement.executeQuery(query);
            }
            while (resultSet.next()) {
               int index = 1;
               // Entries take the schema column, not the owner column, as their owner argument.
               String schema_name = resultSet.getString(index++);
               String tableName = resultSet.getString(index++);
               String owner = resultSet.getString(index++);
               String tabType = resultSet.getString(index++);

               if (tableName == null) {
                  tableName = "(null)";
               }
               if (owner == null) {
                  owner = "(null)";
               }

               tabType = tabType.trim();
               if (tabType.equals("T")) {
            	  TableInfo2 entry;
                  entry = new TableInfo2(database, schema_name, tableName);
                  group.addTable(entry);
               } else { //V
                  ViewEntry entry = new ViewEntry(database, schema_name, tableName);
                  group.addTable(entry);
               }
            }
         } catch (SQLException e) {
            return group;
         } finally {
           GuiUtils.close(resultSet);
           GuiUtils.close(statement);
         }
      } else if (profile.isSybaseAse()) {
         try {
            // The owner comes from USER_NAME(uid). The database prefix is joined with a dot and
            // not quoted, so sales gives sales.dbo.sysobjects.
            final String fn = "USER_NAME";
            final String objectOwnerId = "uid";
            StringBuilder querySb = new StringBuilder();
            String fullSyslogsP = "";
            if (!TextUtils.isEmpty(database)) {
               fullSyslogsP = database + '.';
            }
            querySb.append("SELECT id, OWNER = ")
              .append(fn).append('(').append(objectOwnerId).append(')')
              .append(", name, type FROM ").append(fullSyslogsP)
              .append("dbo.sysobjects WHERE (type = N'U' OR type = N'S' OR type = N'V') ");

            // Compared with UPPER(USER_NAME(uid)), so userName is upper-cased when bound and the
            // match is case-insensitive.
            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               querySb.append(" AND UPPER(").append(fn).append('(')
                 .append(objectOwnerId).append(")) = ? ");
            }

            String query = querySb.append("ORDER BY name").toString();

            PreparedStatement ps = connection.prepareStatement(query);
            statement = ps;
            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               ps.setString(1, userName.toUpperCase());
            }
            resultSet = ps.executeQuery();
            while (resultSet.next()) {
               // columns: id, owner, name, type
               String tableName = resultSet.getString(3);
               String owner = resultSet.getString(2);
               String tabType = resultSet.getString(4).trim();

               if (tableName == null) {
                  tableName = "(null)";
               }
               if (owner == null) {
                  owner = "(null)";
               }

               // Here U and S both map to TableInfo2. Any other admitted type, which the WHERE
               // clause limits to V, becomes a ViewEntry.
               if (!tabType.equals("U") && !tabType.equals("S")) { //V
                  ViewEntry entry = new ViewEntry(database, owner, tableName);
                  group.addTable(entry);
               } else {
                  TableInfo2 entry = new TableInfo2(database, owner, tableName);
                  group.addTable(entry);
               }
            }
         } catch (SQLException e) {
            return group;
         } finally {
           GuiUtils.close(resultSet);
           GuiUtils.close(statement);
         }
      } else if (profile.isSybaseAnywhere()) {
         String query = null;
         try {
            StringBuilder querySb = new StringBuilder();
            // The owner name comes from users.name by joining systable with sysusers on the
            // creator id. Global temporary tables are included alongside base tables and views.
            querySb
            .append(
              "select table_id, table_name, table_type, creator, users.name")
            .append(" from systable tab, sysusers users ")
            .append(
              "where tab.creator = users.uid and (table_type = 'BASE' or table_type = 'VIEW' or table_type = 'GBL TEMP') ");
            
            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               querySb.append("AND UPPER(users.name) = ? ");
            }
            
            query = querySb.toString();
            
            PreparedStatement ps = connection.prepareStatement(query);
            statement = ps;
            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               ps.setString(1, userName.toUpperCase());
            }
            resultSet = ps.executeQuery();
            while (resultSet.next()) {
               // Values are read by position: 2 is table_name, 5 is users.name and 3 is
               // table_type.
               String tableName = resultSet.getString(2).trim();
               String owner = resultSet.getString(5).trim();
               String tabType = resultSet.getString(3).trim();

               if (tableName == null) {
                  tableName = "(null)";
               }
               if (owner == null) {
                  owner = "(null)";
               }

               tabType = tabType.trim();
               if (tabType.equals("BASE")) {
            	  TableInfo2 entry;
                  entry = new TableInfo2(database, owner, tableName);
                  group.addTable(entry);
               } else if (tabType.equals("GBL TEMP")) {
                  TableInfo2 entry = new TableInfo2(database, owner, tableName);
                  entry.flags = 1;

                  group.addTable(entry);
               } else { //V
                  ViewEntry entry = new ViewEntry(database, owner, tableName);
                  group.addTable(entry);
               }
            }
         } catch (SQLException e) {
            return group;
         } finally {
           GuiUtils.close(resultSet);
           GuiUtils.close(statement);
         }
      } else if (profile.isSybaseIq()) {
         String query = null;
         try {
            StringBuilder querySb = new StringBuilder();
            // This is the same query as the Sybase Anywhere branch without global temporary
            // tables. Only BASE and VIEW rows arrive, and anything that is not BASE becomes a
            // view.
            querySb
            .append(
              "select table_id, table_name, table_type, creator, users.name")
            .append(" from systable tab, sysusers users ")
            .append(
              "where tab.creator = users.uid and (table_type = 'BASE' or table_type = 'VIEW') ");
            
            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               querySb.append("AND UPPER(users.name) = ? ");
            }
            
            query = querySb.toString();
            PreparedStatement ps = connection.prepareStatement(query);
            statement = ps;
            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               ps.setString(1, userName.toUpperCase());
            }
            resultSet = ps.executeQuery();
            while (resultSet.next()) {
               String tableName = resultSet.getString(2).trim();
               String owner = resultSet.getString(5).trim();
               String tabType = resultSet.getString(3).trim();

               if (tableName == null) {
                  tableName = "(null)";
               }
               if (owner == null) {
                  owner = "(null)";
               }

               if (tabType.equals("BASE")) {
            	  TableInfo2 entry;
                  entry = new TableInfo2(database, owner, tableName);
                  group.addTable(entry);
               } else { //V
                  ViewEntry entry = new ViewEntry(database, owner, tableName);
                  group.addTable(entry);
               }
            }
         } catch (SQLException e) {
            return group;
         } finally {
           GuiUtils.close(resultSet);
           GuiUtils.close(statement);
         }
      } else if (profile.isInformix()) {
         String query = null;
         try {
            StringBuilder querySb = new StringBuilder();
            final String prefix = "informix";
            final String tableId = "TABID";
            final String tableNameCol = "TABNAME";
            final String tableOwner = "OWNER";
            final String tableType = "TABTYPE";

            String fullSyslogsName = "";
            String fullSyslogsP = "";
            // The catalog is qualified as database:informix.SYSTABLES, so sales gives
            // sales:informix.SYSTABLES. With no database name, informix.SYSTABLES alone is used.
            if (!TextUtils.isEmpty(database)) {
               fullSyslogsP = database + ':';
            }
            fullSyslogsName = fullSyslogsP + prefix + ".SYSTABLES ";
            querySb
            .append("SELECT ")
            .append(tableId).append(", ").append(tableNameCol).append(", ")
            .append(tableOwner).append(", ").append(tableType)
            .append(" FROM ")
            .append(fullSyslogsName);

            // Only types T and V are read, and rows whose TABID is 99 or below are left out.
            querySb.append("WHERE ").append(
               '(' + tableType + " = 'T' OR " +
               tableType + " = 'V') " +
               "AND " + tableId + " > 99 ");

            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               querySb.append(
                  "AND UPPER(" + tableOwner + ") = ? ");
            }

            query = querySb.append("ORDER BY ").append(tableNameCol)
              .toString();

            PreparedStatement ps = connection.prepareStatement(query);
            statement = ps;
            if (userName != null && userName.length() > 0 && !loadAllTabs) {
               ps.setString(1, userName.toUpperCase());
            }
            resultSet = ps.executeQuery();
            while (resultSet.next()) {
               // columns: id, name, owner, type
               int index = 1;
               // Skipping the id puts name, owner and type at 2, 3 and 4. Name and owner are
               // trimmed only when non-null.
               index++;
               String tableName = resultSet.getString(index++);
               String owner = resultSet.getString(index++);
               String tabType = resultSet.getString(index++);

               if (tableName == null) {
                  tableName = "(null)";
               } else {
                  tableName = tableName.trim();
               }
               if (owner == null) {
                  owner = "(null)";
               } else {
                  owner = owner.trim();
               }

               tabType = tabType.trim();
               if (tabType.equals("T")) {
            	  TableInfo2 entry;
                  entry = new TableInfo2(database, owner, tableName);
                  group.addTable(entry);
               } else { //V
                  ViewEntry entry = new ViewEntry(database, owner, tableName);
                  group.addTable(entry);
               }
            }
         } catch (SQLException e) {
            return group;
         } finally {
           GuiUtils.close(resultSet);
           GuiUtils.close(statement);
         }
      } else if (profile.isDerby()) {
         try {
            String query = "select T.TABLENAME, S.SCHEMANAME, T.TABLETYPE from SYS.SYSTABLES T, SYS.SYSSCHEMAS S "
            	              + "WHERE (T.TABLETYPE = 'T' or T.TABLETYPE = 'S' or T.TABLETYPE = 'V') "
            	              + "and T.SCHEMAID = S.SCHEMAID ";

            // SCHEMANAME is compared exactly and userName is bound without upper-casing, so this
            // filter is case-sensitive, unlike the other branches.
            if (!loadAllTabs) {
               query = query + "and S.SCHEMANAME = ? ";
            }
            query = query + "ORDER BY TABLENAME";

            PreparedStatement ps = connection.prepareStatement(query);
            statement = ps;
            if (!loadAllTabs) {
               ps.setString(1, userName);
            }
            resultSet = ps.executeQuery();
            while (resultSet.next()) {
               int index = 1;
               String tableName = resultSet.getString(index++);
               String owner = resultSet.getString(index++);
               String tabType = resultSet.getString(index++);

               // Only V becomes a ViewEntry; T and S rows both become TableInfo2.
               if (tabType.equals("V")) {
                  ViewEntry entry = new ViewEntry(database, owner, tableName);
                  group.addTable(entry);
               } else {
            	  TableInfo2 entry = new TableInfo2(database, owner, tableName);
                  group.addTable(entry);
               }
            }
         } catch (SQLException e) {
            // This branch logs the error and falls through to the final return instead of
            // returning from the catch. The caller still receives the group holding the rows read
            // so far.
            manager.logError(e);
         } finally {
           GuiUtils.close(resultSet);
           GuiUtils.close(statement);
         }
      } else if (profile.isGenericConnection()) {
         // The placeholder marks an unspecified catalog or schema. It is turned into null so that
         // DatabaseMetaData.getTables does not filter on it. Owners that come back null or empty
         // are mapped back to the placeholder.
         final String defaultValue = "<DEFAULT>";
         if (database.equals(defaultValue)) {
            database = null;
         }
         if (userName.equals(defaultValue)) {
            userName = null;
         }

         DatabaseMetaData dmd = null;
         ResultSet rsTables = null;
         try {
            dmd = connection.getMetaData();
            // With loadAllTabs the schema pattern is null, so every schema matches. The % pattern
            // matches every name, and a null types array asks for every type. If the call fails,
            // rsTables stays null and the group is returned empty.
            rsTables = dmd.getTables(database, loadAllTabs ? null : userName, "%", null);
         } catch (SQLException ex) {
            rsTables = null;
         }

         if (rsTables != null) {
            try {
               while (rsTables.next()) {
                  // The standard getTables columns are 1 catalog, 2 schema, 3 name and 4 type, so
                  // reading starts at 2.
                  int index = 2;
                  String owner = rsTables.getString(index++);
                  String tableName = rsTables.getString(index++);
                  String tabType = rsTables.getString(index++);

                  if (tableName == null) {
                     tableName = "(null)";
                  }
                  if (owner == null) {
                     owner = defaultValue;
                  }
                  // An empty owner is treated like null, so entries without a schema are all
                  // grouped under the placeholder name.
                  if (owner.length() < 1) {
                     owner = defaultValue;
                  }

                  // TABLE and SYSTEM TABLE both give TableInfo2; every other type, such as VIEW,
                  // gives a ViewEntry.
                  if (tabType.equals("TABLE")) {
            		 TableInfo2 entry = new TableInfo2(database, owner, tableName);
                     group.addTable(entry);
                  } else if (tabType.equals("SYSTEM TABLE")) {
            		 TableInfo2 entry = new TableInfo2(database, owner, tableName);
                     group.addTable(entry);
                  } else { //VIEW etc
                     ViewEntry entry = new ViewEntry(database, owner, tableName);
                     group.addTable(entry);
                  }
               }
            } catch (SQLException e) {
               // A failure while iterating returns the entries already added, and finally still
               // closes the metadata result set.
               return group;
            } finally {
              GuiUtils.close(rsTables);
            }
         }
      }

      // This is reached when a branch finishes normally, or when the profile matches no branch, in
      // which case the group is empty.
      return group;
   }

   /**
    * Wraps a MySQL identifier in backticks and doubles any backtick inside it. For example, my`db
    * becomes `my``db`, so the name cannot close the quoting early.
    */
   private static String quoteMySqlIdentifier(String name) {
      return '`' + name.replace("`", "``") + '`';
   }
}
