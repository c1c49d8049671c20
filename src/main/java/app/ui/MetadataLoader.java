/*
 * Loads view metadata over JDBC for whichever database product a ConnectionProfile reports.
 * loadViewDefinition first reads column details through ColumnReader, then runs one
 * product-specific catalog query and stores the view text, description and, for some products, a
 * check option or status on a ViewEntry. loadTableColumns builds the column list itself, and does
 * so only for Oracle. The get* wrappers derive the Oracle usedba flag from a profile property
 * before delegating. SQL errors in the view loader are logged and leave fields unset, while the
 * column loader returns null when it finds no rows or fails.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public final class MetadataLoader extends ManagerHolder {
  public static ViewEntry getViewDefinition(
      final ConnectionProfile profile,
      final Connection connection,
      final String connectionId,
      final String databaseName,
      final String objectName
  ) {
    // usedba is true only for an Oracle profile whose property.usedba is set; the property
    // defaults to false, so the ALL_ dictionary views are used unless it is enabled.
    final boolean usedba = profile.isOracle()
        && profile.getPropertyBool("property.usedba", false);
    return loadViewDefinition(profile, connection, connectionId, databaseName, objectName, usedba);
  }

  /**
   * Fills a ViewEntry with column details and then the view source. SQL errors are logged,
   * not thrown, so the caller can get back an object whose view text was never set, for example
   * when the view is not found.
   */
  public static ViewEntry loadViewDefinition(
      final ConnectionProfile profile,
      final Connection connection,
      final String connectionId,
      final String databaseName,
      final String objectName,
      final boolean usedba
  ) {
    // The entry is created before any query runs and is always returned, so a caller must check
    // its fields rather than expect null when the view does not exist.
    ViewEntry dbobj = new ViewEntry(connectionId, databaseName, objectName);
    Statement stmt = null;
    ResultSet rs = null;
    // Both flags are fixed to true, so ColumnReader is always asked for column data with full
    // detail.
    final boolean loadcolumn = true;
    final boolean column_detail = loadcolumn;

    // first, get column details
    TableInfo2 descriptor = ColumnReader.readColumnsChecked(profile, connection, connectionId, databaseName,
        objectName, false, loadcolumn, column_detail);

    // When ColumnReader returns null, comment and columns keep whatever the ViewEntry constructor
    // gave them and the view text is still loaded below.
    if (descriptor != null) {
      dbobj.comment = descriptor.comment;
      dbobj.columns = descriptor.columns;
    }

    // The product checks run in order and only the first match executes; a generic connection, or
    // a product with no branch, gets column data only.
    if (profile.isDb2Luw()) {
      try {
        stmt = connection.createStatement();
        String query = "select viewschema, viewname, text, valid, readonly "
            + "from syscat.views ";
        query += "where viewschema = '" + escapeLiteral(databaseName) + "' ";
        query += "and viewname = '" + escapeLiteral(objectName) + "' ";

        rs = stmt.executeQuery(query);
        // Each row replaces the view text, so if the catalog returned several rows the last one
        // read is kept.
        while (rs.next()) {
          String vschema = rs.getString(1).trim();
          String vname = rs.getString(2).trim();
          String vtext = rs.getString(3);
          dbobj.setViewText(vtext);
        }
      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    } else if (profile.isDb2iSeries()) {
      try {
        String query = null;
        stmt = connection.createStatement();
        query = "select TABLE_SCHEMA, TABLE_NAME, VIEW_DEFINITION, CHECK_OPTION from QSYS2.SYSVIEWS ";
        query += "where TABLE_SCHEMA = '" + escapeLiteral(databaseName) + "' ";
        query += "and TABLE_NAME = '" + escapeLiteral(objectName) + "' ";

        rs = stmt.executeQuery(query);
        while (rs.next()) {
          String vschema = rs.getString(1).trim();
          String vname = rs.getString(2).trim();
          String vtext = rs.getString(3);
          String checkoption = rs.getString(4);
          // This branch stores the definition as the view description and does not set the view
          // text.
          dbobj.setViewDescription(vtext);

          // Check option Y maps to LOCAL and C to CASCADED; null or any other value leaves owner4
          // unchanged.
          if (checkoption != null) {
            if (checkoption.equalsIgnoreCase("Y")) {
              dbobj.owner4 = "LOCAL";
            } else if (checkoption.equalsIgnoreCase("C")) {
              dbobj.owner4 = "CASCADED";
            }
          }
        }
      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    } else if (profile.isSqlServer()) {
      final String usrname;
      // Servers at or above the 9.0 version constant resolve the owning schema with
      // schema_name(uid); older ones use user_name(uid).
      if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
        usrname = "schema_name";
      } else {
        usrname = "user_name";
      }
      try {
        String query = null;
        stmt = connection.createStatement();

        // USE switches the session to the target database so that the dbo.sysobjects and
        // dbo.syscomments tables below are read from it; the switch persists on the shared
        // connection after this method returns.
        stmt.execute("USE " + profile.quoteIdentifier(connectionId));

        query = "SELECT OWNER = '', name = '', text "
            + "FROM dbo.sysobjects so, dbo.syscomments sc ";
        query += "WHERE so.id = sc.id ";
        query += "AND " + usrname + "(uid) = N'" + escapeLiteral(databaseName) + "' ";
        query += "AND name = N'" + escapeLiteral(objectName) + "' ";
        query += "AND type = N'V' ";
        // The definition is split across syscomments rows, and ORDER BY colid keeps those chunks
        // in sequence for concatenation.
        query += "ORDER BY colid ";
        rs = stmt.executeQuery(query);
        String ttext = "";
        while (rs.next()) {
          String admin = databaseName;
          String table = objectName;
          String text = rs.getString(3);
          ttext = ttext + text;
          // The running text is re-set after every chunk, so the last call holds the full
          // definition, for example "create view v as " followed by "select a from t".
          dbobj.setViewText(ttext);
        }
      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    } else if (profile.isMySql()) {
      // Only servers at or above the 5.0 version constant are queried; older ones get no view text
      // or description.
      if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0)) {
        try {
          String query = null;
          stmt = connection.createStatement();

          // The target database is selected on the connection before the query runs; the
          // information_schema filter itself uses the view name only.
          profile.useDatabase(connection, connectionId);

          query = "select table_schema, table_name, view_definition ";
          query += "from information_schema.views ";
          query += "where table_name = '" + escapeLiteral(objectName) + "' ";

          rs = stmt.executeQuery(query);
          while (rs.next()) {
            String admin = rs.getString(1);
            String table = rs.getString(2);
            String view_def = rs.getString(3);
            // The stored text is rebuilt as a CREATE VIEW statement from the name and definition,
            // while the raw definition goes into the description.
            dbobj.setViewText("CREATE VIEW " + table + " AS " + view_def);
            dbobj.setViewDescription(view_def);
          }
        } catch ( SQLException se ) {
          ErrorLog.logError(se);
        } finally {
          GuiUtils.closeQuietly(rs);
          GuiUtils.closeQuietly(stmt);
        }
      }
    } else if (profile.isOracle()) {
      String query = "";
      String viewmaster;
      // usedba chooses the DBA_ dictionary views over the ALL_ ones for both the view text and the
      // object status.
      if (usedba) {
        viewmaster = "DBA";
      } else {
        viewmaster = "ALL";
      }
      try {
        stmt = connection.createStatement();
        query += "SELECT allv.OWNER, allv.VIEW_NAME, allv.TEXT, allo.STATUS ";
        query += "FROM " + viewmaster + "_VIEWS allv, " + viewmaster + "_OBJECTS allo ";
        query += "WHERE allv.OWNER = allo.OWNER and allv.VIEW_NAME = allo.OBJECT_NAME ";
        query += "AND allv.OWNER = '" + escapeLiteral(databaseName) + "' ";
        query += "AND allv.VIEW_NAME = '" + escapeLiteral(objectName) + "' ";
        query += "and allo.object_type = 'VIEW' ";

        rs = stmt.executeQuery(query);
        while (rs.next()) {
          String admin = rs.getString(1);
          String table = rs.getString(2);
          String view_def = rs.getString(3);
          String status = rs.getString(4);
          dbobj.setViewText("CREATE VIEW " + table + " AS " + view_def);
          dbobj.setViewDescription(view_def);
          // status2 receives the STATUS column of the matching VIEW row in the objects dictionary.
          dbobj.status2 = status;
        }
      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    } else if (profile.isPostgres()) {
      try {
        String query = "";
        stmt = connection.createStatement();
        // From the 7.3 version constant onward the pg_catalog view is filtered by schema and name;
        // older servers are filtered by view name only.
        if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
          query += "SELECT schemaname, viewname as name, definition ";
          query += "FROM pg_catalog.pg_views ";
          query += "where schemaname = '" + escapeLiteral(databaseName) + "' ";
          query += "and viewname = '" + escapeLiteral(objectName) + "' ";
        } else {
          query += "SELECT viewowner as owner, viewname as name, definition ";
          query += "FROM pg_views ";
          query += "where viewname = '" + escapeLiteral(objectName) + "' ";
        }

        rs = stmt.executeQuery(query);
        while (rs.next()) {
          String admin = rs.getString(1);
          String table = rs.getString(2);
          String view_def = rs.getString(3);
          dbobj.setViewText("CREATE VIEW " + table + " AS " + view_def);
          dbobj.setViewDescription(view_def);
        }
      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        // Result set and statement are closed by hand here, with any error during closing
        // swallowed.
        try {
          if (rs != null) {
            rs.close();
          }
          if (stmt != null) {
            stmt.close();
          }
        } catch (SQLException sqlwarn) {
          // errors while closing are ignored
        }
      }
    } else if (profile.isSybaseAse()) {
      try {
        String query = null;
        stmt = connection.createStatement();

        stmt.execute("USE " + profile.quoteIdentifier(connectionId));

        query = "SELECT vschema = '', vname = '', text, colid, char_length(sc.text) "
            + "FROM dbo.sysobjects so, dbo.syscomments sc, ";
        query += "dbo.sysusers su ";
        // The *= operator is the legacy outer-join form, keeping sysobjects rows that have no
        // matching comment or user row.
        query += "WHERE so.id *= sc.id ";
        query += "AND so.uid *= su.uid ";
        // Both sides are uppercased, so the schema and view name match regardless of case.
        query += "AND UPPER(su.name) = '" + escapeLiteral(databaseName.toUpperCase()) + "' ";
        query += "AND UPPER(so.name) = '" + escapeLiteral(objectName.toUpperCase()) + "' ";
        query += "AND type = N'V' ";
        query += "ORDER BY colid ";
        rs = stmt.executeQuery(query);
        int count = 0;
        StringBuilder buffer = new StringBuilder();
        while (rs.next()) {
          count++;
          String admin = databaseName;
          String table = objectName;
          String text = rs.getString(3);
          int length = rs.getInt(5);
          // Each chunk shorter than the length reported in column 5 is padded with spaces up to
          // it, so spacing at chunk ends survives concatenation; for example "select a" with
          // length 9 becomes "select a " before the next chunk is appended.
          if (text != null) {
            if (text.length() < length) {
              text = ScriptEngine.padRight(text, " ", length);
            }
          }
          buffer.append(text);
        }
        // The joined text is trimmed so padding on the final chunk does not remain.
        dbobj.setViewText(buffer.toString().trim());
      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    } else if (profile.isSybaseAnywhere()) {
      try {
        String query = "";
        stmt = connection.createStatement();
        // From the 10.0 version constant onward an ANSI LEFT OUTER JOIN is used; earlier servers
        // use the legacy *= outer-join form for the same join.
        if (profile.isSybaseAnywhereVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_B)) {
          query += "select users.name vschema, table_name vname, view_def, source ";
          query += "FROM systable tab LEFT OUTER JOIN syscomments sc ON(tab.table_id = sc.id), ";
          query += "sysusers users ";
          query += "where tab.creator = users.uid ";
          query += "and UPPER(users.name) = '" + escapeLiteral(databaseName.toUpperCase()) + "' ";
          query += "and table_name = '" + escapeLiteral(objectName.toUpperCase()) + "' ";
          query += "and table_type = 'VIEW' ";
        } else {
          query += "select users.name vschema, table_name vname, view_def, source ";
          query += "from systable tab, sysusers users, syscomments sc ";
          query += "where tab.creator = users.uid ";
          query += "and tab.table_id *= sc.id ";
          query += "and UPPER(users.name) = '" + escapeLiteral(databaseName.toUpperCase()) + "' ";
          query += "and table_name = '" + escapeLiteral(objectName.toUpperCase()) + "' ";
          query += "and table_type = 'VIEW' ";
        }

        rs = stmt.executeQuery(query);
        StringBuilder buffer = new StringBuilder();
        StringBuilder buffer2 = new StringBuilder();
        int count = 0;
        while (rs.next()) {
          count++;
          String admin = rs.getString(1);
          String table = rs.getString(2);
          String view_def = rs.getString(3);
          String source = rs.getString(4);

          // From the second row on, a single space separates the chunks in both buffers.
          if (count > 1) {
            buffer.append(" ");
            buffer2.append(" ");
          }
          if (view_def != null) {
            buffer.append(view_def);
          }
          if (source != null) {
            buffer2.append(source);
          }
        }

        // Prefer to use 'source', skip back to 'view_def'
        // if nothing there.
        if (buffer2.toString().trim().length() == 0) {
          dbobj.setViewText(buffer.toString());
        } else {
          dbobj.setViewText(buffer2.toString());
        }

      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    } else if (profile.isSybaseIq()) {
      try {
        String query = "";
        stmt = connection.createStatement();

        if (profile.isSybaseIqVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_6)) {
          query += "select users.name vschema, table_name vname, view_def, source ";
        } else {
          // Servers below the 12.6 version constant have no source column, so NULL is selected and
          // the view_def text is always used.
          query += "select users.name vschema, table_name vname, view_def, NULL as source ";
        }

        query += "from systable tab, sysusers users, syscomments sc ";
        query += "where tab.creator = users.uid ";
        query += "and tab.table_id *= sc.id ";
        query += "and UPPER(users.name) = '" + escapeLiteral(databaseName.toUpperCase()) + "' ";
        // Unlike the Anywhere query, table_name is uppercased here too, so matching ignores case
        // on both schema and view name.
        query += "and UPPER(table_name) = '" + escapeLiteral(objectName.toUpperCase()) + "' ";
        query += "and table_type = 'VIEW' ";

        rs = stmt.executeQuery(query);
        StringBuilder buffer = new StringBuilder();
        StringBuilder buffer2 = new StringBuilder();
        int count = 0;
        while (rs.next()) {
          count++;
          String admin = rs.getString(1);
          String table = rs.getString(2);
          String view_def = rs.getString(3);
          String source = rs.getString(4);

          if (count > 1) {
            buffer.append(" ");
            buffer2.append(" ");
          }

          if (view_def != null) {
            buffer.append(view_def);
          }
          if (source != null) {
            buffer2.append(source);
          }
        }
        // Prefer to use 'source', skip back to 'view_def'
        // if nothing there.
        if (buffer2.toString().trim().length() == 0) {
          dbobj.setViewText(buffer.toString());
        } else {
          dbobj.setViewText(buffer2.toString());
        }
      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    } else if (profile.isInformix()) {
      try {
        String query = null;
        stmt = connection.createStatement();

        query = "select st.owner, st.tabname, viewtext, seqno, sv.tabid, sv.seqno ";
        query += "from informix.sysviews sv, informix.systables st ";
        query += "where sv.tabid = st.tabid ";
        query += "and UPPER(owner) = '" + escapeLiteral(databaseName.toUpperCase()) + "' ";
        query += "and UPPER(tabname) = '" + escapeLiteral(objectName.toUpperCase()) + "' ";
        query += "order by sv.seqno ";

        // DATABASE switches the session to the target database before the already-built query runs
        // against its system tables; the switch stays in effect on the connection.
        stmt.execute("DATABASE " + profile.quoteIdentifier(connectionId));

        rs = stmt.executeQuery(query);
        StringBuilder buffer = new StringBuilder();
        // Rows come back in seqno order and their text pieces are appended with no separator.
        while (rs.next()) {
          String admin = rs.getString(1);
          String table = rs.getString(2);
          String view_def = rs.getString(3);
          buffer.append(view_def);
        }
        dbobj.setViewText(buffer.toString());
      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    } else if (profile.isDerby()) {
      try {
        String query = null;
        stmt = connection.createStatement();
        // Schema and table names are compared exactly, so they must be passed in the case Derby
        // stores them.
        query = "select T.TABLENAME, S.SCHEMANAME, T.TABLETYPE, V.VIEWDEFINITION from SYS.SYSTABLES T, SYS.SYSSCHEMAS S, SYS.SYSVIEWS V ";
        query += "WHERE T.TABLETYPE = 'V' and V.TABLEID = T.TABLEID and T.SCHEMAID = S.SCHEMAID ";
        query += "and S.SCHEMANAME = '" + escapeLiteral(databaseName) + "' ";
        query += "and T.TABLENAME = '" + escapeLiteral(objectName) + "' ";
        query += "ORDER BY TABLENAME";

        rs = stmt.executeQuery(query);
        StringBuilder buffer = new StringBuilder();
        while (rs.next()) {
          String admin = rs.getString(1);
          String table = rs.getString(2);
          String view_def = rs.getString(4);
          buffer.append(view_def);
        }
        dbobj.setViewText(buffer.toString());
      } catch ( SQLException se ) {
        ErrorLog.logError(se);
      } finally {
        try {
          if (rs != null) {
            rs.close();
          }
          if (stmt != null) {
            stmt.close();
          }
        } catch (SQLException sqlwarn) {
          // errors while closing are ignored
        }
      }
    } else if (profile.isGenericConnection()) {
      // do nothing !
    }
    // Whatever fields were filled before an error or an empty result are returned as they are.
    return dbobj;
  }

  public static ViewEntry getTableColumns(
      final ConnectionProfile profile,
      final Connection connection,
      final String connectionId,
      final String databaseName,
      final String objectName,
      final boolean ignore_owner,
      final boolean subflag,
      final boolean column_detail
  ) {
    final boolean usedba = profile.isOracle()
        && profile.getPropertyBool("property.usedba", false);
    return loadTableColumns(profile, connection, connectionId, databaseName, objectName,
        ignore_owner, subflag, column_detail, usedba);
  }

  public static ViewEntry loadTableColumns(
      final ConnectionProfile profile,
      final Connection connection,
      final String connectionId,
      final String databaseName,
      final String objectName,
      final boolean ignore_owner,
      final boolean subflag,
      final boolean column_detail,
      final boolean usedba
  ) {
    // Only the Oracle branch below reads rows; for any other product result_cnt stays 0 and the
    // method returns null.
    ViewEntry dbobj = new ViewEntry(connectionId, databaseName, objectName);
    int result_cnt = 0;
    String orig_objname = objectName;
    String obname = objectName;
    // obname is uppercased when the profile is not case-sensitive and is used for the
    // case-insensitive match; orig_objname keeps the name exactly as given for the exact match.
    if (!profile.isCaseSensitive()) {
      obname = obname.toUpperCase();
    }
    if (profile.isOracle()) {
      String query = "";
      String viewmaster;
      if (usedba) {
        viewmaster = "DBA";
      } else {
        viewmaster = "ALL";
      }
      Statement stmt = null;
      ResultSet rs = null;
      String admin = databaseName;
      // An empty owner falls back to the profile's login name.
      if (admin.length() < 1) {
        admin = profile.getLoginName();
      }
      String table = obname;
      try {
        stmt = connection.createStatement();
        query = "";
        // Column 12 comes from CHAR_COL_DECL_LENGTH at or below the 8.0 version constant and from
        // CHAR_LENGTH on later versions; the code reads it by position either way.
        if (profile.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_E)) {
          query += "SELECT T.COLUMN_NAME, T.DATA_TYPE, T.DATA_LENGTH, T.DATA_PRECISION, "
              + "T.DATA_SCALE, T.NULLABLE, T.DATA_DEFAULT, C.COMMENTS, TC.COMMENTS, T.TABLE_NAME, T.OWNER, T.CHAR_COL_DECL_LENGTH ";
        } else {
          query += "SELECT T.COLUMN_NAME, T.DATA_TYPE, T.DATA_LENGTH, T.DATA_PRECISION, "
              + "T.DATA_SCALE, T.NULLABLE, T.DATA_DEFAULT, C.COMMENTS, TC.COMMENTS, T.TABLE_NAME, T.OWNER, T.CHAR_LENGTH ";
        }

        query += "FROM SYS." + viewmaster + "_TAB_COLUMNS T, ";
        query += "SYS." + viewmaster + "_COL_COMMENTS C, ";
        query += "SYS." + viewmaster + "_TAB_COMMENTS TC, ";
        // Joining the views dictionary restricts results to views, so an ordinary table with this
        // name yields no rows and therefore null.
        query += "SYS." + viewmaster + "_VIEWS TA ";
        // With column_detail the name must match exactly as given; otherwise both sides are
        // uppercased, so for example "myview" matches MYVIEW.
        if (column_detail) {
          // exact match on the name as given
          query += "WHERE T.TABLE_NAME = '" + escapeLiteral(orig_objname) + "' ";
          // ignore_owner drops the owner filter, so same-named views in several schemas all
          // contribute columns.
          if (!ignore_owner) {
            query += "AND T.OWNER = '" + escapeLiteral(admin) + "' ";
          }
        } else {
          query += "WHERE UPPER(T.TABLE_NAME) = '" + escapeLiteral(table.toUpperCase()) + "' ";
          if (!ignore_owner) {
            query += "AND UPPER(T.OWNER) = '" + escapeLiteral(admin.toUpperCase()) + "' ";
          }
        }
        query += "AND T.OWNER = C.OWNER AND T.TABLE_NAME = C.TABLE_NAME AND T.COLUMN_NAME = C.COLUMN_NAME ";
        query += "AND T.OWNER = TC.OWNER AND T.TABLE_NAME = TC.TABLE_NAME ";
        query += "AND T.OWNER = TA.OWNER AND T.TABLE_NAME = TA.VIEW_NAME ";
        // Columns are added in their defined COLUMN_ID order.
        query += "ORDER BY COLUMN_ID ";
        rs = stmt.executeQuery(query);
        while (rs.next()) {
          result_cnt++;
          String tempFlag = "";
          String tempDuration = "";
          String colname = rs.getString(1);
          String datatype = rs.getString(2);
          String length = rs.getString(3);
          String precision = rs.getString(4);
          String scale = rs.getString(5);
          String nullable = rs.getString(6);
          String default_value = rs.getString(7);
          String col_comment = rs.getString(8);
          String table_comment = rs.getString(9);
          String table_name = rs.getString(10);
          String owner = rs.getString(11);
          String char_length = rs.getString(12);
          // Name and schema are overwritten with the dictionary's values on each row, so after a
          // case-insensitive match they carry the stored case.
          dbobj._name = table_name;
          dbobj._schema = owner;
          if (default_value != null) {
            default_value = default_value.trim();
          }
          // character types report their declared length separately
          if (datatype.equalsIgnoreCase("VARCHAR2") || datatype.equalsIgnoreCase("NVARCHAR2")
              || datatype.equalsIgnoreCase("CHAR") || datatype.equalsIgnoreCase("NCHAR")) {
            length = char_length;
          }
          // The profile-specific type description is looked up from the raw data type name before
          // the column is built.
          DataTypeInfo type = TableColumn2.findTypeInfo(profile, datatype, null);
          TableColumn2 column = new TableColumn2(type, colname, datatype, length, precision, scale,
              nullable, default_value, "", "", "", null, null, "", null);
          column.extraOption = col_comment;
          if (tempFlag != null && tempFlag.equals("Y")) {
            dbobj.flags = 1;
          }
          if (tempDuration != null) {
            if (tempDuration.equals("SYS$SESSION")) {
              dbobj.sortOrder = 0;
            } else if (tempDuration.equals("SYS$TRANSACTION")) {
              dbobj.sortOrder = 1;
            }
          }
          dbobj.addColumn(column);
          // The table comment is the same on every row, so re-setting it per column leaves one
          // value.
          dbobj.comment = table_comment;
        }
      } catch ( SQLException se ) {
        // Any SQL error discards the partial result; the method then returns null whether or not
        // rows had been read.
        dbobj = null;
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }
    // Zero rows means no matching view, reported as null rather than as an empty entry.
    if (result_cnt == 0) {
      return null;
    }
    return dbobj;
  }

  public static ArrayList getViews(
      final ConnectionProfile profile,
      final Connection connection,
      final String connectionId,
      final String databaseName,
      final String objectName
  ) {
    // The fixed "VIEW" type is passed through unchanged, and the list is returned as
    // ProcedureQueries.listObjectErrors builds it.
    final String type = "VIEW";
    return ProcedureQueries.listObjectErrors(profile, connection, connectionId, databaseName,
        objectName, type);
  }

  // Doubles single quotes so the value can be placed inside a quoted SQL literal.
  private static String escapeLiteral(final String value) {
    // For example it's becomes it''s; a null input returns null.
    return value == null ? null : value.replace("'", "''");
  }
}
