/*
 * Builds and runs catalog-search SQL for many database products. runQuery picks a product-specific
 * subclass through forType, gets its query text and switches the connection to the searched
 * database. It then executes the query, turns each row into a DbObject2 via readRow, and closes
 * the result set and statement. The static helpers assemble that text: a select list with fixed
 * aliases, an owner filter, an extra caller condition and an escaped pattern test on the name
 * column.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public abstract class MetadataQuery {

  public abstract String buildQuery(ConnectionProfile refProfile, SearchOptions refOptions);
  public abstract DbObject2 readRow(ResultSet refResults) throws SQLException;

  /**
   * Rows are appended to objects, each stamped with the options' database. A blank query skips
   * execution and leaves refStmt open; otherwise rs and refStmt are closed in finally, even when
   * reading a row throws, so refStmt cannot be reused after the call.
   */
  public static void runQuery(ConnectionProfile refProfile, Connection refConnection, Statement refStmt, SearchOptions refOptions, ArrayList<DbObject2> objects) throws SQLException {
    MetadataQuery query = forType(refProfile);
    String query_str = query.buildQuery(refProfile, refOptions);

    if (query_str != null && query_str.trim().length() > 0) {
      ResultSet rs = null;

      try {
        // Switched before executeQuery so the query runs against the database named in the
        // options.
        refProfile.useDatabase(refConnection, refOptions.getDatabase());
        rs = refStmt.executeQuery(query_str);

        while (rs.next()) {
          DbObject2 o = query.readRow(rs);
          o.database = refOptions.getDatabase();
          objects.add(o);
        }
      }
      finally {
        GuiUtils.close(rs);
        GuiUtils.close(refStmt);
      }
    }
  }

  /**
   * The first matching product check wins; SQL Server and Sybase ASE share ObjectSearchSql.
   * Returns null when no check matches.
   */
  public static MetadataQuery forType(ConnectionProfile refProfile) {
    MetadataQuery q = null;

    if (refProfile.isSqlServer()) {
      q = new ObjectSearchSql();
    }
    else if (refProfile.isMySql()) {
      q = new InformationSchemaQuery();
    }
    else if (refProfile.isOracle()) {
      q = new OracleSearchQuery();
    }
    else if (refProfile.isDb2Luw()) {
      q = new Db2ObjectListQuery();
    }
    else if (refProfile.isDb2iSeries()) {
      q = new MetadataQueryBuilder();
    }
    else if (refProfile.isInformix()) {
      q = new InformixObjectListQuery();
    }
    else if (refProfile.isPostgres()) {
      q = new PgSchemaQuery();
    }
    else if (refProfile.isNCluster()) {
      q = new ObjectListQuery();
    }
    else if (refProfile.isSybaseAnywhere()) {
      q = new SybaseObjectsQuery();
    }
    else if (refProfile.isSybaseAse()) {
      q = new ObjectSearchSql();
    }
    else if (refProfile.isSybaseIq()) {
      q = new SybaseMetadataReader();
    }
    else if (refProfile.isDerby()) {
      q = new DerbyMetadataQuery();
    }

    return q;
  }

  /**
   * Example: col "owner", in2 ["a","b"], cs false gives "where (UPPER(owner) = 'A' or UPPER(owner)
   * = 'B' )"; a null or empty list gives "".
   */
  public static String buildWhere(String col, ArrayList<String> in2, boolean cs) {
    StringBuilder sb = new StringBuilder();

    // True while the opening "where (" is still to be written; every later value is joined with
    // "or".
    boolean wroteWhere = true;
    if(null != in2 && in2.size() > 0) {
      for(String inStr : in2) {
        if(wroteWhere) {
          sb.append("where (");
          wroteWhere = false;
        }
        else {
          sb.append("or ");
        }
        // For case-insensitive matching the value is upper-cased here and the column through
        // UPPER(), so both sides compare in upper case.
        if(!cs) {
          String inU = escapeQuotes(inStr.toUpperCase());
          sb.append("UPPER("+col+") = '"+inU+"' ");
        }
        else {
          sb.append(col+" = '"+escapeQuotes(inStr)+"' ");
        }
      }
      sb.append(")");
    }

    return sb.toString();
  }

  // Doubles single quotes so the value stays inside its SQL string literal
  private static String escapeQuotes(String s) {
    if (s == null) {
      return s;
    }
    return s.replace("'", "''");
  }

  // Columns: name, type, parent, related, owner
  public static String selectColumns(String[] columns) {
    StringBuilder select_sb = new StringBuilder();
    if(columns.length == 4) {
      // fill in the related column with blank data
      select_sb.append(columns[0]+" as name, "+columns[1]+" as type, "+columns[2]+" as parent, '' as related, "+columns[3]+" as owner ");
    }
    else  if(columns.length == 5) {
      select_sb.append(columns[0]+" as name, "+columns[1]+" as type, "+columns[2]+" as parent, "+columns[3]+" as related, "+columns[4]+" as owner ");
    }
    return select_sb.toString();
  }

  /**
   * Example: col "name", txt "a_b", prefix "LIKE '%", suffix "%' ", escape "!", caseSen false
   * gives "UPPER(name) LIKE '%a!_b%' ESCAPE '!' ". Prefix and suffix are written as given, so they
   * must carry the operator and quotes.
   */
  public static String likeClause(String col, String txt, String prefix, String suffix, String escapeChar, boolean caseSen) {
    StringBuilder sb = new StringBuilder();
    if(caseSen == false) {
      sb.append("UPPER(");
      sb.append(col);
      sb.append(") ");
    }
    else {
      sb.append(col);
    }
    sb.append(prefix);

    if(null != escapeChar && escapeChar.length() > 0) {
      txt = escapeLike(
            txt,
            escapeChar);
    }

    sb.append(escapeQuotes(txt));
    sb.append(suffix);

    if(null != escapeChar && escapeChar.length() > 0) {
      sb.append("ESCAPE '"+escapeQuotes(escapeChar)+"' ");
    }
    return sb.toString();
  }

  private static String escapeLike(String txt, String esc) {
    String rval = null;
    // The escape character is doubled first; doing it last would double the escapes just placed
    // before _ and %.
    rval = txt.replace(esc, esc+esc);
    rval = rval.replace("_", esc+"_");
    rval = rval.replace("%", esc+"%");
    return rval;
  }

  /**
   * Example: ["a","b"] gives "a, b " with a trailing space; an empty list gives "".
   */
  public static String joinList(List<String> strs) {
    StringBuilder sb = new StringBuilder();

    for(String s : strs) {
      if(sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(s);
    }

    if(sb.length() > 0) {
      sb.append(" ");
    }

    return sb.toString();
  }

  public static String buildSelect(SearchOptions search, String[] columns, String singleTable, String external) {
    return buildSelectWithFilters(
        columns,
        search.isCaseSensitive(),
        search.getPrefix(),
        search.getSuffix(),
        search.getEscapeChar(),
        search.getText(),
        search.getObjectNames(),
        singleTable,
        external);
  }

  public static String buildSelectWithFilters(
      String[] columns,
      boolean caseSen, String prefix, String suffix, String escapeChar,
      String searchText,
      ArrayList objectNames,
      String singleTable,
      String external) {
    StringBuilder sb = new StringBuilder();

    // Column arrays shorter than 4 or longer than 6 produce an empty string.
    if(columns.length >= 4 && columns.length <= 6) {
      sb.append("select ");
      sb.append(selectColumns(columns)+" ");
      sb.append(singleTable+" ");

      StringBuilder where_sb = new StringBuilder();

      // assemble FILTERS
      if(columns.length == 4) {
        // The owner filter targets the column that selectColumns aliases as owner: index 3 for
        // four columns, index 4 otherwise.
        where_sb.append(buildWhere(columns[3], objectNames, caseSen));
      }
      else {
        where_sb.append(buildWhere(columns[4], objectNames, caseSen));
      }

      // The caller's condition is appended as given, joined with AND after the owner group, or
      // opening the WHERE when there is no owner filter.
      if(null != external && ! external.equals("")) {
        if(where_sb.length() == 0) {
          where_sb.append(" WHERE ");
        }
        else {
          where_sb.append(" AND ");
        }
        where_sb.append(external+" ");
      }

      if(null != searchText && ! searchText.equals("")) {
        if(where_sb.length() == 0) {
          where_sb.append(" WHERE ");
        }
        else {
          where_sb.append(" AND ");
        }
        // The name pattern always tests columns[0], the column aliased as name.
        where_sb.append(likeClause(
              columns[0],
              searchText,
              prefix,
              suffix,
              escapeChar,
              caseSen)+" ");
      }

      // FILTERS ATTACHED
      sb.append(where_sb.toString());
    }

    return sb.toString();
  }


  /**
   * Trim whitespace in input, passing null through
   */
  protected static String trim(String s) {
    // A null input is returned as null instead of throwing.
    if (s != null) {
      return s.trim();
    }
    return s;
  }
}
