/*
 * Finds, through each platform's system catalog, which database objects a given object uses and
 * which objects use it, and turns each result row into a model object in an ArrayList. Each public
 * lookup branches on the connection profile's platform (DB2 LUW, Oracle, SQL Server or Sybase
 * ASE), builds one SQL string with literal values passed through escapeLiteral, runs it on a fresh
 * Statement and maps a type column to a model class. The two Sybase builders produce a
 * seven-column foreign-key select that is unioned into larger queries and also rerun against a
 * second database when a row names one. SQL errors are logged, and the list built so far is
 * returned.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * All members are static, so the lookups need no instance and share no state beyond the profile
 * and connection passed in. Most branches hand the catalog to profile.useDatabase before running
 * their query, and the Sybase cross-database lookups pass another database name there and then
 * pass the catalog again in a finally block.
 */
public class DependencyFinder extends ManagerHolder {

  /**
   * Object-kind codes passed as objectType. collectDependencies consults PROCEDURE, FUNCTION and
   * VIEW on DB2, and PROCEDURE, FUNCTION, PACKAGE, PACKAGE_BODY and TYPE on Oracle; any other
   * value there builds no query and yields an empty list. The SQL Server and Sybase branches
   * ignore the code, and so do getReferencingObjects and getDependentObjects entirely.
   */
  public static final int TABLE = 0;
  public static final int VIEW = 1;
  public static final int SYNONYM = 2;
  public static final int PROCEDURE = 3;
  public static final int FUNCTION = 4;
  public static final int PACKAGE = 5;
  public static final int PACKAGE_BODY = 6;
  public static final int TYPE = 7;
  public static final int TRIGGER = 8;

  /**
   * Doubles each single quote so the value can sit inside a quoted SQL literal: A'B becomes A''B,
   * and the literal reads 'A''B'. A null input returns null, and Java string concatenation then
   * writes the four letters null between the quotes, so the query looks for an object literally
   * named null instead of failing.
   */
  private static String escapeLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  // Sybase: tables whose foreign keys reference the given table
  public static String buildReferencesQuery(String catalog, String schema,
      String objName) {
    // The select lists seven columns in a fixed order (owner, name, type, id, objName, objOwner,
    // objDatabase) so the text can follow a union keyword after the other seven-column Sybase
    // selects in getReferencingObjects. Changing the count or order breaks that union and the
    // getString(7) read that follows it.
    String query = "";
    // owner and name describe the table holding the foreign key, objName and objOwner the
    // referenced table, and objDatabase comes from frgndbname, which the caller tests to decide
    // whether a second lookup in that database is needed.
    query += "select owner = fsu.name, object_name(ftab.id) as name, 'Table' as type, rtab.id as id, object_name(rtab.id) as objName, rsu.name as objOwner, "
        + "frgndbname as objDatabase ";
    query += "from ";
    // With a non-null catalog, sysreferences, the rsu sysusers and the rtab sysobjects are
    // qualified as catalog.schema., while the fsu sysusers and ftab sysobjects are never
    // qualified. Example: catalog sales and schema dbo give sales.dbo.sysreferences. With a null
    // catalog, as getReferencingObjects passes on its first call, every table name is bare.
    query += (catalog == null) ? "" : catalog + "." + schema + ".";
    query += "sysreferences sr, ";
    query += "sysusers fsu, ";
    query += (catalog == null) ? "" : catalog + "." + schema + ".";
    query += "sysusers rsu, ";
    query += "sysobjects ftab, ";
    query += (catalog == null) ? "" : catalog + "." + schema + ".";
    query += "sysobjects rtab ";
    // *= is the Transact-SQL left outer join, so a reference row is kept even when the foreign-key
    // table or its owner has no matching row, with those columns left null; the referenced table
    // and its owner are inner-joined and must exist.
    query += "where sr.tableid *= ftab.id and sr.reftabid = rtab.id ";
    query += "and ftab.uid *= fsu.uid  and rtab.uid = rsu.uid ";
    // Only the referenced side is filtered: its owner must equal schema and its name objName, both
    // written as quoted literals.
    query += "and rsu.name = '" + escapeLiteral(schema) + "' and rtab.name = '"
        + escapeLiteral(objName) + "' ";
    // The text ends with a space and carries no order by, so callers can append their own union or
    // order clause directly after it.
    return query;
  }

  // Sybase: tables referenced by the foreign keys of the given table
  public static String buildReferencingQuery(String catalog, String schema,
      String objName) {
    // Matches buildReferencesQuery in column count and order, but here owner and name describe the
    // referenced table and objName/objOwner the table holding the foreign key; objDatabase comes
    // from pmrydbname.
    String query = "";
    query += "select owner = rsu.name, object_name(rtab.id) as name, 'Table' as type, ftab.id as id, object_name(ftab.id) as objName, fsu.name as objOwner, "
        + "pmrydbname as objDatabase ";
    query += "from ";
    // A non-null catalog qualifies sysreferences, the fsu sysusers and the ftab sysobjects as
    // catalog.dbo., whatever the schema argument is; the rsu sysusers and rtab sysobjects stay
    // bare.
    query += (catalog == null) ? "" : catalog + "." + "dbo.";
    query += "sysreferences sr, ";
    query += (catalog == null) ? "" : catalog + "." + "dbo.";
    query += "sysusers fsu, ";
    query += "sysusers rsu, ";
    query += (catalog == null) ? "" : catalog + "." + "dbo.";
    query += "sysobjects ftab, ";
    query += "sysobjects rtab ";
    // All four joins are outer here, so a reference row survives even when neither table nor owner
    // resolves, with nulls in the unmatched columns.
    query += "where sr.tableid *= ftab.id and sr.reftabid *= rtab.id ";
    query += "and ftab.uid *= fsu.uid and rtab.uid *= rsu.uid ";
    // The foreign-key table is found through object_id of a dotted name: catalog sales, schema dbo
    // and name orders give 'sales.dbo.orders', and a null catalog gives 'dbo.orders'. Each part is
    // escaped on its own before the parts are joined with dots.
    query += "and sr.tableid = object_id('"
        + ((catalog == null) ? "" : escapeLiteral(catalog) + ".")
        + escapeLiteral(schema) + "." + escapeLiteral(objName)
        + "') ";
    return query;
  }

  /**
   * Derives the dictionary choice from the profile and then delegates everything to
   * collectDependencies. The flag is true only when the profile is Oracle and its property.usedba
   * setting is true, with false as the default, so on every other platform it is false.
   */
  public static ArrayList getDependencies(ConnectionProfile profile,
      Connection connection, String catalog, String schema, String name,
      int objectType) {
    boolean isOracleDBA = profile.isOracle()
        && profile.getPropertyBool("property.usedba", false);

    return collectDependencies(profile, connection, catalog, schema, name,
        objectType, isOracleDBA);
  }

  /**
   * Returns the objects the named object depends on, as model objects in the order the rows
   * arrive. The platform checks run in a fixed order and the first match wins. A profile that
   * matches none of them, or one that lands in the empty final branch, gets an empty list. usDBA
   * is read only in the Oracle branch.
   */
  public static ArrayList collectDependencies(ConnectionProfile profile,
      Connection connection, String catalog, String schema, String name,
      int objectType, boolean usDBA) {

    // Filled by whichever branch runs. On an SQLException the branch logs and stops reading, so
    // callers get whatever rows were mapped before the failure.
    ArrayList dependencies = new ArrayList();

    if (profile.isDb2Luw()) {
      Statement stmt = null;
      ResultSet resultSet = null;
      try {
        stmt = connection.createStatement();
        StringBuilder sb = new StringBuilder();

        // Each DB2 query unions three selects into eleven columns: 1 object name, 2 its schema, 3
        // type code, 4 specific name, 5 parameter count, 6 signature, 7 and 8 the dependency's
        // schema and name, 9 to 11 the resolved routine name, count and signature. The mapping
        // loop below reads positions 3, 7, 8, 9 and 11 by number, so every select must keep this
        // order.
        if (objectType == PROCEDURE) {
          // Servers at or below 7.0 link packages to procedures through sysibm.SYSDEPENDENCIES on
          // DNAME/DSCHEMA; later ones use syscat.ROUTINEDEP on ROUTINENAME/ROUTINESCHEMA. The
          // three-select union is otherwise the same in both branches.
          if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0)) {
            // First select: every package dependency of the procedure whose BTYPE is not F, with
            // the routine columns filled by blanks and zero, because no routine lookup is needed
            // for these rows.
            sb.append("select sproc.PROCNAME, sproc.PROCSCHEMA, sp.BTYPE OT, sproc.SPECIFICNAME, sproc.PARM_COUNT, sproc.PARM_SIGNATURE, sp.BSCHEMA, sp.BNAME, '' SPNAME, 0 PCOUNT, '' PARM_SIGNATURE  ");
            sb.append("from syscat.PACKAGEDEP sp, sysibm.SYSDEPENDENCIES sr, syscat.PROCEDURES sproc ");
            sb.append("where sproc.PROCNAME = '"
                + escapeLiteral(name)
                + "' and sproc.PROCSCHEMA = '"
                + escapeLiteral(schema)
                + "' and ");
            sb.append("sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA and ");
            sb.append("sr.DNAME = sproc.SPECIFICNAME and sr.DSCHEMA = sproc.PROCSCHEMA and ");
            sb.append("sp.BTYPE != 'F' ");
            sb.append("union ");
            // Second select: function-type dependencies whose specific name matches a procedure
            // are relabelled with type P and carry that procedure's name, parameter count and
            // signature.
            sb.append("select sproc.PROCNAME, sproc.PROCSCHEMA, 'P' OT, sproc.SPECIFICNAME, sproc.PARM_COUNT, sproc.PARM_SIGNATURE, sp.BSCHEMA, sp.BNAME, dproc.PROCNAME, dproc.PARM_COUNT, dproc.PARM_SIGNATURE  ");
            sb.append("from syscat.PACKAGEDEP sp, sysibm.SYSDEPENDENCIES sr, syscat.PROCEDURES sproc , syscat.PROCEDURES dproc ");
            sb.append("where sproc.PROCNAME = '"
                + escapeLiteral(name)
                + "' and sproc.PROCSCHEMA = '"
                + escapeLiteral(schema)
                + "' and ");
            sb.append("sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA and ");
            sb.append("sr.DNAME = sproc.SPECIFICNAME and sr.DSCHEMA = sproc.PROCSCHEMA ");
            sb.append("and sp.BNAME = dproc.SPECIFICNAME and sp.BSCHEMA = dproc.PROCSCHEMA ");
            sb.append("and sp.BTYPE = 'F' ");
            sb.append("union ");
            // Third select: function-type dependencies whose specific name matches a function keep
            // type F and carry the function's name, count and signature from syscat.FUNCTIONS.
            sb.append("select sproc.PROCNAME, sproc.PROCSCHEMA, sp.BTYPE OT, sproc.SPECIFICNAME, sproc.PARM_COUNT, sproc.PARM_SIGNATURE, sp.BSCHEMA, sp.BNAME, dproc.FUNCNAME, dproc.PARM_COUNT, dproc.PARM_SIGNATURE ");
            sb.append("from syscat.PACKAGEDEP sp, sysibm.SYSDEPENDENCIES sr, syscat.PROCEDURES sproc , syscat.FUNCTIONS dproc ");
            sb.append("where sproc.PROCNAME = '"
                + escapeLiteral(name)
                + "' and sproc.PROCSCHEMA = '"
                + escapeLiteral(schema)
                + "' and ");
            sb.append("sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA and ");
            sb.append("sr.DNAME = sproc.SPECIFICNAME and sr.DSCHEMA = sproc.PROCSCHEMA ");
            sb.append("and sp.BNAME = dproc.SPECIFICNAME and sp.BSCHEMA = dproc.FUNCSCHEMA ");
            sb.append("and sp.BTYPE = 'F' ");
            // order by OT groups the rows by type code; it uses the alias given to the third
            // column of the first select, which names that column for the whole union.
            sb.append("order by OT ");
          } else {
            sb.append("select sproc.PROCNAME, sproc.PROCSCHEMA, sp.BTYPE OT, sproc.SPECIFICNAME, sproc.PARM_COUNT, sproc.PARM_SIGNATURE, sp.BSCHEMA, sp.BNAME, '' SPNAME, 0 PCOUNT, '' PARAM_SIGNATURE ");
            sb.append("from syscat.PACKAGEDEP sp, syscat.ROUTINEDEP sr, syscat.PROCEDURES sproc ");
            sb.append("where sproc.PROCNAME = '"
                + escapeLiteral(name)
                + "' and sproc.PROCSCHEMA = '"
                + escapeLiteral(schema)
                + "' and ");
            sb.append("sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA and ");
            // The newer catalog links the package to the procedure by matching ROUTINENAME and
            // ROUTINESCHEMA against the procedure's specific name and schema.
            sb.append("sr.ROUTINENAME = sproc.SPECIFICNAME and sr.ROUTINESCHEMA = sproc.PROCSCHEMA and ");
            sb.append("sp.BTYPE != 'F' ");
            sb.append("union ");
            sb.append("select sproc.PROCNAME, sproc.PROCSCHEMA, 'P' OT, sproc.SPECIFICNAME, sproc.PARM_COUNT, sproc.PARM_SIGNATURE, sp.BSCHEMA, sp.BNAME, dproc.PROCNAME, dproc.PARM_COUNT, dproc.PARM_SIGNATURE ");
            sb.append("from syscat.PACKAGEDEP sp, syscat.ROUTINEDEP sr, syscat.PROCEDURES sproc , syscat.PROCEDURES dproc ");
            sb.append("where sproc.PROCNAME = '"
                + escapeLiteral(name)
                + "' and sproc.PROCSCHEMA = '"
                + escapeLiteral(schema)
                + "' and ");
            sb.append("sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA and ");
            sb.append("sr.ROUTINENAME = sproc.SPECIFICNAME and sr.ROUTINESCHEMA = sproc.PROCSCHEMA ");
            sb.append("and sp.BNAME = dproc.SPECIFICNAME and sp.BSCHEMA = dproc.PROCSCHEMA ");
            sb.append("and sp.BTYPE = 'F' ");
            sb.append("union ");
            sb.append("select sproc.PROCNAME, sproc.PROCSCHEMA, sp.BTYPE OT, sproc.SPECIFICNAME, sproc.PARM_COUNT, sproc.PARM_SIGNATURE, sp.BSCHEMA, sp.BNAME, dproc.FUNCNAME, dproc.PARM_COUNT, dproc.PARM_SIGNATURE ");
            sb.append("from syscat.PACKAGEDEP sp, syscat.ROUTINEDEP sr, syscat.PROCEDURES sproc , syscat.FUNCTIONS dproc ");
            sb.append("where sproc.PROCNAME = '"
                + escapeLiteral(name)
                + "' and sproc.PROCSCHEMA = '"
                + escapeLiteral(schema)
                + "' and ");
            sb.append("sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA and ");
            sb.append("sr.ROUTINENAME = sproc.SPECIFICNAME and sr.ROUTINESCHEMA = sproc.PROCSCHEMA ");
            sb.append("and sp.BNAME = dproc.SPECIFICNAME and sp.BSCHEMA = dproc.FUNCSCHEMA ");
            sb.append("and sp.BTYPE = 'F' ");
            sb.append("order by OT ");
          }
        } else if (objectType == FUNCTION) {
          // Functions read SYSCAT.FUNCDEP, whose FUNCNAME holds the specific name, so it is joined
          // to FUNCTIONS.SPECIFICNAME while the visible name filters FUNC.FUNCNAME. The same
          // three-way split follows: non-F dependencies directly, F dependencies resolved to a
          // procedure (relabelled P) or to a function.
          sb.append("SELECT FUNC.FUNCNAME, FDEP.FUNCSCHEMA THESCHEMA, BTYPE, FDEP.FUNCNAME SN, FUNC.PARM_COUNT, FUNC.PARM_SIGNATURE, BSCHEMA, BNAME, '' SPNAME, 0 PCOUNT, '' PARAM_SIGNATURE ");
          sb.append("FROM SYSCAT.FUNCDEP FDEP, SYSCAT.FUNCTIONS FUNC ");
          sb.append("WHERE FDEP.FUNCNAME = FUNC.SPECIFICNAME ");
          sb.append("AND FDEP.FUNCSCHEMA = '" + escapeLiteral(schema)
              + "' AND FUNC.FUNCNAME = '" + escapeLiteral(name) + "' ");
          sb.append("AND FDEP.BTYPE != 'F' ");
          sb.append("union ");
          sb.append("SELECT FUNC.FUNCNAME, FDEP.FUNCSCHEMA THESCHEMA, 'P' OT, FDEP.FUNCNAME SN, FUNC.PARM_COUNT, FUNC.PARM_SIGNATURE, BSCHEMA, BNAME, dproc.PROCNAME, dproc.PARM_COUNT, dproc.PARM_SIGNATURE ");
          sb.append("FROM SYSCAT.FUNCDEP FDEP, SYSCAT.FUNCTIONS FUNC, syscat.PROCEDURES dproc ");
          sb.append("WHERE FDEP.FUNCNAME = FUNC.SPECIFICNAME ");
          sb.append("AND FDEP.FUNCSCHEMA = '" + escapeLiteral(schema)
              + "' AND FUNC.FUNCNAME = '" + escapeLiteral(name) + "' ");
          sb.append("AND FDEP.BNAME = dproc.SPECIFICNAME and FDEP.BSCHEMA = dproc.PROCSCHEMA ");
          sb.append("AND FDEP.BTYPE = 'F' ");
          sb.append("union ");
          sb.append("SELECT FUNC.FUNCNAME, FDEP.FUNCSCHEMA THESCHEMA, BTYPE, FDEP.FUNCNAME SN, FUNC.PARM_COUNT, FUNC.PARM_SIGNATURE, BSCHEMA, BNAME, dproc.FUNCNAME, dproc.PARM_COUNT, dproc.PARM_SIGNATURE ");
          sb.append("FROM SYSCAT.FUNCDEP FDEP, SYSCAT.FUNCTIONS FUNC, syscat.FUNCTIONS dproc ");
          sb.append("WHERE FDEP.FUNCNAME = FUNC.SPECIFICNAME ");
          sb.append("AND FDEP.FUNCSCHEMA = '" + escapeLiteral(schema)
              + "' AND FUNC.FUNCNAME = '" + escapeLiteral(name) + "' ");
          sb.append("AND FDEP.BNAME = dproc.SPECIFICNAME and FDEP.BSCHEMA = dproc.FUNCSCHEMA ");
          // Unlike the procedure query, this union ends without an order by, so rows arrive in
          // whatever order the server returns them.
          sb.append("AND FDEP.BTYPE = 'F' ");

        } else if (objectType == VIEW) {
          // Views read SYSCAT.VIEWDEP with the same three-way split. Columns 4 to 6 and the count
          // column hold placeholders so every select keeps the eleven-column shape, and routine
          // signatures come back empty.
          sb.append("SELECT VDEP.VIEWNAME, VDEP.VIEWSCHEMA, VDEP.BTYPE, '' SN, 0 PARM_COUNT, '' PARM_SIGNATURE, VDEP.BSCHEMA, VDEP.BNAME, '' SPNAME, 0 PCOUNT, '' PARM_SIGNATURE ");
          sb.append("FROM SYSCAT.VIEWDEP VDEP ");
          sb.append("WHERE VDEP.VIEWSCHEMA = '" + escapeLiteral(schema)
              + "' AND VDEP.VIEWNAME = '" + escapeLiteral(name) + "' ");
          sb.append("AND VDEP.BTYPE != 'F' ");
          sb.append("union ");
          sb.append("SELECT VDEP.VIEWNAME, VDEP.VIEWSCHEMA, 'P' OT, '' SN, 0 PARM_COUNT, '' PARM_SIGNATURE, VDEP.BSCHEMA, VDEP.BNAME, dproc.PROCNAME, 0 PCOUNT, '' PARAM_SIGNATURE ");
          sb.append("FROM SYSCAT.VIEWDEP VDEP, syscat.PROCEDURES dproc ");
          sb.append("WHERE VDEP.VIEWSCHEMA = '" + escapeLiteral(schema)
              + "' AND VDEP.VIEWNAME = '" + escapeLiteral(name) + "' ");
          sb.append("AND VDEP.BNAME = dproc.SPECIFICNAME and VDEP.BSCHEMA = dproc.PROCSCHEMA ");
          sb.append("AND VDEP.BTYPE = 'F' ");
          sb.append("union ");
          sb.append("SELECT VDEP.VIEWNAME, VDEP.VIEWSCHEMA, VDEP.BTYPE, '' SN, 0 PARM_COUNT, '' PARM_SIGNATURE, VDEP.BSCHEMA, VDEP.BNAME, dproc.FUNCNAME, 0 PCOUNT, '' PARAM_SIGNATURE ");
          sb.append("FROM SYSCAT.VIEWDEP VDEP, syscat.FUNCTIONS dproc ");
          sb.append("WHERE VDEP.VIEWSCHEMA = '" + escapeLiteral(schema)
              + "' AND VDEP.VIEWNAME = '" + escapeLiteral(name) + "' ");
          sb.append("AND VDEP.BNAME = dproc.SPECIFICNAME and VDEP.BSCHEMA = dproc.FUNCSCHEMA ");
          sb.append("AND VDEP.BTYPE = 'F' ");
        }

        // profile.useDatabase receives the catalog before execution, and it is called even when
        // objectType built no query.
        profile.useDatabase(connection, catalog);
        // An objectType other than PROCEDURE, FUNCTION or VIEW leaves the builder empty; this
        // check then skips execution and the method returns an empty list.
        if (sb.length() > 0) {
          resultSet = stmt.executeQuery(sb.toString());
          // The builder is cleared once its text has been sent to the server; nothing later in the
          // branch reads it.
          sb.setLength(0);
          while (resultSet.next()) {
            String type = resultSet.getString(3);
            // Column 7 is trimmed so a padded schema such as 'APP   ' is stored as APP; the object
            // name in column 8 is used exactly as returned.
            String schemaX = resultSet.getString(7).trim();
            String objectName = resultSet.getString(8);

            String routineName = resultSet.getString(9);
            int pcount1 = resultSet.getInt(10);
            String sign1 = resultSet.getString(11);

            if (type.equals("T") || type.equals("U")) {
              dependencies.add(new TableInfo2(catalog, schemaX, objectName));
            } else if (type.equals("S")) {
              dependencies.add(new SequenceObject(catalog, schemaX, objectName,
                  "", "", "", "", false, "", false));
            } else if (type.equals("V") || type.equals("W")) {
              dependencies.add(new ViewEntry(catalog, schemaX, objectName));
            } else if (type.equals("I")) {
              dependencies.add(new IndexDefinition(catalog, schemaX, objectName,
                  true, 0, 0));
            } else if (type.equals("A")) {
              dependencies.add(new SynonymInfo(catalog, schemaX, objectName, "",
                  "", "", 0));
            } else if (type.equals("B")) {
              dependencies.add(new TriggerDef(catalog, schemaX, objectName, "",
                  "", "", "", ""));
            } else if (type.equals("P")) {
              // For routines the displayed name is column 9, the name resolved by the union, while
              // column 8, the catalog's specific name, goes into specificName and column 11 into
              // signature. Overloaded routines that share a name therefore stay distinct through
              // specificName and signature.
              StoredProcedure sp = new StoredProcedure(catalog, schemaX,
                  routineName, "", "", "", "", "");
              sp.specificName = objectName;
              sp.signature = sign1;
              dependencies.add(sp);
            } else if (type.equals("F")) {
              FunctionDefinition fd = new FunctionDefinition(catalog, schemaX,
                  routineName, "", "", "", "", "");
              fd.specificName = objectName;
              fd.signature = sign1;
              dependencies.add(fd);
            }
          }
        }
      } catch (SQLException ex) {
        // SQL errors are logged rather than thrown. The finally block still closes the result set
        // and the statement, and the method returns the list collected so far.
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isOracle()) {
      String objSchema = "";
      // usDBA picks the dictionary view family: DBA_DEPENDENCIES when true and ALL_DEPENDENCIES
      // otherwise. The prefix is spliced directly into the FROM clause.
      String dictProp = usDBA ? "DBA" : "ALL";
      Statement stmt = null;
      ResultSet resultSet = null;
      try {
        stmt = connection.createStatement();
        StringBuilder sb = new StringBuilder();

        // The five Oracle queries differ only in the TYPE literal. Each keeps only references
        // whose owner equals the source's own schema and drops rows whose referenced type is
        // NON-EXISTENT. Any other objectType builds nothing and yields an empty list.
        if (objectType == PROCEDURE) {
          sb.append("SELECT OWNER, NAME, TYPE, REFERENCED_OWNER, REFERENCED_NAME, REFERENCED_TYPE, ");
          sb.append("REFERENCED_LINK_NAME, DEPENDENCY_TYPE ");
          sb.append("FROM " + dictProp + "_DEPENDENCIES ");
          sb.append("WHERE OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_TYPE != 'NON-EXISTENT' ");
          sb.append("and NAME = '" + escapeLiteral(name) + "' and TYPE = 'PROCEDURE' ");
        } else if (objectType == FUNCTION) {
          sb.append("SELECT OWNER, NAME, TYPE, REFERENCED_OWNER, REFERENCED_NAME, REFERENCED_TYPE, ");
          sb.append("REFERENCED_LINK_NAME, DEPENDENCY_TYPE ");
          sb.append("FROM " + dictProp + "_DEPENDENCIES ");
          sb.append("WHERE OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_TYPE != 'NON-EXISTENT' ");
          sb.append("and NAME = '" + escapeLiteral(name) + "' and TYPE = 'FUNCTION' ");
        } else if (objectType == PACKAGE) {
          sb.append("SELECT OWNER, NAME, TYPE, REFERENCED_OWNER, REFERENCED_NAME, REFERENCED_TYPE, ");
          sb.append("REFERENCED_LINK_NAME, DEPENDENCY_TYPE ");
          sb.append("FROM " + dictProp + "_DEPENDENCIES ");
          sb.append("WHERE OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_TYPE != 'NON-EXISTENT' ");
          sb.append("and NAME = '" + escapeLiteral(name) + "' and TYPE = 'PACKAGE' ");
        } else if (objectType == PACKAGE_BODY) {
          sb.append("SELECT OWNER, NAME, TYPE, REFERENCED_OWNER, REFERENCED_NAME, REFERENCED_TYPE, ");
          sb.append("REFERENCED_LINK_NAME, DEPENDENCY_TYPE ");
          sb.append("FROM " + dictProp + "_DEPENDENCIES ");
          sb.append("WHERE OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_TYPE != 'NON-EXISTENT' ");
          sb.append("and NAME = '" + escapeLiteral(name) + "' and TYPE = 'PACKAGE BODY' ");
        } else if (objectType == TYPE) {
          sb.append("SELECT OWNER, NAME, TYPE, REFERENCED_OWNER, REFERENCED_NAME, REFERENCED_TYPE, ");
          sb.append("REFERENCED_LINK_NAME, DEPENDENCY_TYPE ");
          sb.append("FROM " + dictProp + "_DEPENDENCIES ");
          sb.append("WHERE OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_OWNER = '" + escapeLiteral(schema) + "' and REFERENCED_TYPE != 'NON-EXISTENT' ");
          sb.append("and NAME = '" + escapeLiteral(name) + "' and TYPE = 'OBJECT TYPE' ");
        }

        profile.useDatabase(connection, catalog);
        if (sb.length() > 0) {
          resultSet = stmt.executeQuery(sb.toString());
          sb.setLength(0);
          while (resultSet.next()) {
            // Only the referenced side of each row is read: column 4 owner, 5 name, 6 type.
            // Because the query fixes REFERENCED_OWNER to the schema literal, othOwner2 always
            // equals the schema argument.
            String othOwner2 = resultSet.getString(4);
            String otherObj2 = resultSet.getString(5);
            String othType = resultSet.getString(6);

            // REFERENCED_TYPE values map to model classes. TYPE and VIEW become ViewEntry,
            // while OBJECT, TYPE BODY and UNDEFINED become TypeObject. Any unlisted type is
            // dropped.
            if (othType.equals("TABLE")) {
              dependencies.add(new TableInfo2(catalog, othOwner2, otherObj2));
            } else if (othType.equals("TYPE")) {

              dependencies.add(new ViewEntry(catalog, othOwner2,
                  otherObj2));

            } else if (othType.equals("SEQUENCE")) {
              dependencies.add(new SequenceObject(catalog, othOwner2,
                  otherObj2, "", "", "", "", false, "", false));
            } else if (othType.equals("JAVA CLASS")) {
              dependencies.add(new JavaObjectNode(catalog, othOwner2,
                  otherObj2));
            } else if (othType.equals("VIEW")) {
              dependencies.add(new ViewEntry(catalog, othOwner2,
                  otherObj2));
            } else if (othType.equals("SYNONYM")) {
              dependencies.add(new SynonymInfo(catalog, othOwner2, otherObj2,
                  "", "", "", 0));
            } else if (othType.equals("TRIGGER")) {

              dependencies.add(new TriggerDef(catalog, othOwner2, otherObj2, "",
                  "", "", "", ""));

            } else if (othType.equals("PROCEDURE")) {

              // Oracle rows carry no separate specific name, so the object name fills both fields
              // and no signature is set.
              StoredProcedure sp = new StoredProcedure(catalog, othOwner2,
                  otherObj2, "", "", "", "", "");
              sp.specificName = otherObj2;
              dependencies.add(sp);

            } else if (othType.equals("FUNCTION")) {

              FunctionDefinition fd = new FunctionDefinition(catalog, othOwner2,
                  otherObj2, "", "", "", "", "");
              fd.specificName = otherObj2;
              dependencies.add(fd);
            } else if (othType.equals("PACKAGE")) {
              dependencies.add(new DbPackage(catalog, othOwner2, otherObj2, ""));

            } else if (othType.equals("PACKAGE BODY")) {
              dependencies.add(new PackageBody(catalog, othOwner2, otherObj2,
                  ""));
            } else if (othType.equals("OBJECT")) {

              dependencies.add(new TypeObject(catalog, othOwner2, otherObj2));
            } else if (othType.equals("TYPE BODY")) {
              dependencies.add(new TypeObject(catalog, othOwner2, otherObj2));
            } else if (othType.equals("UNDEFINED")) {

              dependencies.add(new TypeObject(catalog, othOwner2, otherObj2));

            }
          }
        }

      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isSqlServer()) {
      Statement stmt = null;
      ResultSet resultSet = null;
      // The owner function is schema_name when isSqlServerVersion(VERSION_GREATER_OR_EQUAL, VERSION_9_0_C) holds, and
      // user_name otherwise. The same function is applied to every uid column in the query.
      String ownerFunction = profile
          .isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C) ? "schema_name"
          : "user_name";
      try {
        stmt = connection.createStatement();
        StringBuilder sb = new StringBuilder();
        // The SQL Server query reads sysdepends from the dependent side: d.id is the named object
        // and d.depid the object it uses, which is returned as owner, name and type. distinct
        // collapses the several sysdepends rows that can exist for one pair of objects.
        sb.append("select distinct owner = " + ownerFunction
            + "(o.uid), o.name, o.type, o.id, co.name objName, "
            + ownerFunction + "(co.uid) objOwner ");
        sb.append("from dbo.sysobjects o, dbo.sysdepends d, dbo.sysobjects co ");
        // The name is matched through object_name(d.id) and the owner through the chosen owner
        // function, both as N'' Unicode literals. objectType is not consulted anywhere in this
        // branch.
        sb.append("where o.id = d.depid and d.id = co.id and object_name(d.id) = N'"
            + escapeLiteral(name)
            + "' and "
            + ownerFunction
            + "(co.uid) = N'"
            + escapeLiteral(schema)
            + "' ");

        profile.useDatabase(connection, catalog);
        resultSet = stmt.executeQuery(sb.toString());
        sb.setLength(0);
        while (resultSet.next()) {
          String otherOwner = resultSet.getString(1);
          String otherObj = resultSet.getString(2);
          // sysobjects type codes are two characters wide and padded, as in 'P ', so the value is
          // trimmed before comparison: P procedure, FN function, TR trigger, V view, C constraint,
          // U or S table. Rows with any other code are skipped.
          String otherType = resultSet.getString(3).trim();
          if (otherType.equals("P")) {
            StoredProcedure sp = new StoredProcedure(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            sp.specificName = otherObj;
            dependencies.add(sp);

          } else if (otherType.equals("FN")) {
            FunctionDefinition fd = new FunctionDefinition(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            fd.specificName = otherObj;
            dependencies.add(fd);

          } else if (otherType.equals("TR")) {
            dependencies.add(new TriggerDef(catalog, otherOwner, otherObj, "",
                "", "", "", ""));

          } else if (otherType.equals("V")) {
            dependencies.add(new ViewEntry(catalog, otherOwner, otherObj));

          } else if (otherType.equals("C")) {
            // A constraint row is recorded under the name argument, the object being examined,
            // rather than under the constraint name in column 2, and no catalog or owner is
            // attached.
            dependencies.add(new ConstraintInfo(name, 0, ""));

          } else if (otherType.equals("U") || otherType.equals("S")) {
            dependencies.add(new TableInfo2(catalog, otherOwner, otherObj));

          }
        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isSybaseAse()) {
      Statement stmt = null;
      ResultSet resultSet = null;

      try {
        stmt = connection.createStatement();
        StringBuilder sb = new StringBuilder();
        // Sybase ASE walks sysdepends the same way, always with user_name, but finds the source
        // through object_id('schema.name') rather than object_name, and still requires
        // user_name(co.uid) to equal schema.
        sb.append("select distinct owner = user_name(o.uid), o.name, o.type, o.id, co.name objName, user_name(co.uid) objOwner ");
        sb.append("from dbo.sysobjects o, dbo.sysdepends d, dbo.sysobjects co ");
        sb.append("where o.id = d.depid and d.id = co.id and d.id = object_id('");
        sb.append(escapeLiteral(schema) + "." + escapeLiteral(name));
        sb.append("') and user_name(co.uid) = '");
        sb.append(escapeLiteral(schema) + "' ");

        profile.useDatabase(connection, catalog);
        resultSet = stmt.executeQuery(sb.toString());
        sb.setLength(0);
        while (resultSet.next()) {
          String otherOwner = resultSet.getString(1);
          String otherObj = resultSet.getString(2);
          String otherType = resultSet.getString(3).trim();
          // Same code mapping as the SQL Server branch, except that FN has no case here, so
          // function rows are skipped.
          if (otherType.equals("P")) {
            StoredProcedure sp = new StoredProcedure(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            sp.specificName = otherObj;
            dependencies.add(sp);

          } else if (otherType.equals("TR")) {
            dependencies.add(new TriggerDef(catalog, otherOwner, otherObj, "",
                "", "", "", ""));

          } else if (otherType.equals("V")) {
            dependencies.add(new ViewEntry(catalog, otherOwner, otherObj));

          } else if (otherType.equals("C")) {
            dependencies.add(new ConstraintInfo(name, 0, ""));

          } else if (otherType.equals("U") || otherType.equals("S")) {
            dependencies.add(new TableInfo2(catalog, otherOwner, otherObj));

          }
        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isPostgres() || profile.isInformix()
        || profile.isSybaseAnywhere() || profile.isSybaseIq()
        || profile.isMySql() || profile.isGenericConnection()) {

    }
    // Postgres, Informix, Sybase Anywhere, Sybase IQ, MySQL and generic connections reach an empty
    // branch, so like unmatched platforms they receive an empty list.
    return dependencies;
  }

  /**
   * Returns the objects that use the named object: dependents recorded in the catalog, indexes on
   * it and tables whose foreign keys point at it. No branch reads objectType; usDBA is read only
   * by the Oracle branch. Errors and unsupported platforms behave as in collectDependencies.
   */
  public static ArrayList getReferencingObjects(ConnectionProfile profile,
      Connection connection, String catalog, String schema, String name,
      int objectType, boolean usDBA) {

    ArrayList refs = new ArrayList();

    if (profile.isDb2Luw()) {
      Statement stmt = null;
      ResultSet resultSet = null;
      try {
        stmt = connection.createStatement();
        // DB2 builds one union of seven selects, each reduced to five columns (name, schema, type
        // label, specific name, parameter count) so they can be combined. The type label is a
        // literal word rather than a catalog code, and the mapping below compares against those
        // words.
        String itemName = "";
        // Constraint rows are labelled CONSTRAINT, a word that no mapping case below handles, so
        // they never reach the result.
        itemName += "SELECT CONSTNAME NAME, TABSCHEMA THESCHEMA, "
            + "'CONSTRAINT' OT, '' SN, 0 PARM_COUNT from syscat.constdep WHERE BSCHEMA = '"
            + escapeLiteral(schema) + "' AND TABNAME = '" + escapeLiteral(name) + "' ";
        itemName += "UNION ";
        itemName += "select INDNAME NAME, INDSCHEMA THESCHEMA, "
            + "'INDEX' OT, '' SN, 0 PARM_COUNT from syscat.indexdep ";
        itemName += "WHERE BSCHEMA = '" + escapeLiteral(schema) + "' AND BNAME = '"
            + escapeLiteral(name) + "' ";
        itemName += "UNION ";
        itemName += "select TRIGNAME NAME, TRIGSCHEMA THESCHEMA, "
            + "'TRIGGER' OT, '' SN, 0 PARM_COUNT from syscat.trigdep ";
        itemName += "WHERE BSCHEMA = '" + escapeLiteral(schema) + "' AND BNAME = '"
            + escapeLiteral(name) + "' ";
        itemName += "UNION ";
        itemName += "select VIEWNAME NAME, VIEWSCHEMA THESCHEMA, "
            + "'VIEW' OT, '' SN, 0 PARM_COUNT from syscat.viewdep ";
        itemName += "WHERE BSCHEMA = '" + escapeLiteral(schema) + "' AND BNAME = '"
            + escapeLiteral(name) + "' ";
        itemName += "UNION ";
        itemName += "select PKGNAME NAME, PKGSCHEMA THESCHEMA, "
            + "'PACKAGE' OT, '' SN, 0 PARM_COUNT from syscat.packagedep ";
        itemName += "WHERE BSCHEMA = '" + escapeLiteral(schema) + "' AND BNAME = '"
            + escapeLiteral(name) + "' ";
        itemName += "UNION ";
        // Functions come from FUNCDEP joined to FUNCTIONS on the specific name, so column 1 holds
        // the visible function name and column 4 the specific name.
        itemName += "SELECT FUNC.FUNCNAME, FDEP.FUNCSCHEMA THESCHEMA, 'FUNCTION' OT, FDEP.FUNCNAME SN, FUNC.PARM_COUNT ";
        itemName += "FROM SYSCAT.FUNCDEP FDEP, SYSCAT.FUNCTIONS FUNC ";
        itemName += "WHERE FDEP.FUNCNAME = FUNC.SPECIFICNAME ";
        itemName += "AND BSCHEMA = '" + escapeLiteral(schema) + "' AND BNAME = '"
            + escapeLiteral(name) + "' ";
        itemName += "UNION ";
        // Tables whose foreign keys point at the target: each TABCONST row is joined to REFERENCES
        // on constraint name and schema, then filtered on the referenced schema and table,
        // returning the table that owns the constraint.
        itemName += "SELECT CON.TABNAME, CON.TABSCHEMA, 'TABLE' OT, '' SN, 0 PARM_COUNT ";
        itemName += "FROM SYSCAT.TABCONST CON, SYSCAT.REFERENCES REF ";
        itemName += "WHERE CON.CONSTNAME = REF.CONSTNAME AND CON.TABSCHEMA = REF.TABSCHEMA ";
        itemName += "AND REFTABSCHEMA = '" + escapeLiteral(schema) + "' AND REFTABNAME = '"
            + escapeLiteral(name) + "' ";

        profile.useDatabase(connection, catalog);
        // UNION also removes duplicate rows, so an object that depends on the target several times
        // appears once.
        resultSet = stmt.executeQuery(itemName);

        while (resultSet.next()) {
          // Columns 1 and 2 are trimmed so padded catalog names are stored without trailing
          // blanks.
          String objName = resultSet.getString(1).trim();
          String owner = resultSet.getString(2).trim();
          String otype = resultSet.getString(3);
          String sn = resultSet.getString(4);
          String pcount = resultSet.getString(5);

          if (otype.equals("PROCEDURE")) {
            StoredProcedure sp = new StoredProcedure(catalog, owner, objName,
                "", "", "", "", "");
            sp.specificName = objName;
            refs.add(sp);
          } else if (otype.equals("INDEX")) {
            refs.add(new IndexDefinition(catalog, owner, objName, true, 0, 0));
          } else if (otype.equals("TRIGGER")) {
            refs.add(new TriggerDef(catalog, owner, objName, "", "", "", "",
                ""));
          } else if (otype.equals("VIEW")) {
            refs.add(new ViewEntry(catalog, owner, objName));
          } else if (otype.equals("PACKAGE")) {
            refs.add(new DbPackage(catalog, owner, objName, ""));
          } else if (otype.equals("FUNCTION")) {
            FunctionDefinition fd = new FunctionDefinition(catalog, owner,
                objName, "", "", "", "", "");
            fd.specificName = objName;

            refs.add(fd);
          } else if (otype.equals("TABLE")) {
            refs.add(new TableInfo2(catalog, owner, objName));
          }
        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isOracle()) {
      String objSchema = "";
      // Same DBA or ALL choice as in collectDependencies, applied here to the dependencies,
      // constraints and indexes views alike.
      String dictProp = usDBA ? "DBA" : "ALL";
      Statement stmt = null;
      ResultSet resultSet = null;
      try {
        stmt = connection.createStatement();
        String itemName = "";
        // First select: every object whose dependency entry names the target as the referenced
        // owner and name, of any type.
        itemName += "select OWNER, NAME, TYPE, REFERENCED_OWNER, REFERENCED_NAME ";
        itemName += "from " + dictProp + "_dependencies ";
        itemName += "where REFERENCED_OWNER = '" + escapeLiteral(schema)
            + "' and REFERENCED_NAME = '" + escapeLiteral(name) + "' ";
        itemName += "\nunion\n";
        // Second select: tables owning a foreign key whose referenced constraint sits on the
        // target, found by joining the constraints view to itself on R_OWNER and
        // R_CONSTRAINT_NAME.
        itemName += "select fk.OWNER, fk.TABLE_NAME, 'TABLE' as TYPE, fk.R_OWNER, rk.TABLE_NAME ";
        itemName += "from " + dictProp + "_constraints fk, " + dictProp
            + "_constraints rk "
            + "where fk.R_OWNER = rk.OWNER and fk.R_CONSTRAINT_NAME = rk.CONSTRAINT_NAME ";
        itemName += "and fk.R_OWNER = '" + escapeLiteral(schema)
            + "' and rk.TABLE_NAME = '" + escapeLiteral(name) + "' ";
        itemName += "\nunion\n";
        // Third select: indexes defined on the target table, whatever their own owner.
        itemName += "select OWNER, INDEX_NAME, 'INDEX' as TYPE, TABLE_OWNER, TABLE_NAME ";
        itemName += "from " + dictProp + "_indexes ";
        itemName += "where TABLE_OWNER = '" + escapeLiteral(schema)
            + "' and TABLE_NAME = '" + escapeLiteral(name) + "' ";
        // order by TYPE uses the first select's TYPE column and the literal aliases of the other
        // two, grouping rows alphabetically by type; union also drops exact duplicates.
        itemName += "order by TYPE ";

        resultSet = stmt.executeQuery(itemName);

        while (resultSet.next()) {
          // Column 2 is the name and column 1 the owner here, the reverse of the read order; both
          // are trimmed.
          String objName = resultSet.getString(2).trim();
          String objOwner = resultSet.getString(1).trim();
          String objType = resultSet.getString(3);

          if (objType.equals("PROCEDURE")) {
            StoredProcedure sp = new StoredProcedure(catalog, objOwner,
                objName, "", "", "", "", "");
            sp.specificName = objName;
            refs.add(sp);
          } else if (objType.equals("INDEX")) {
            refs.add(new IndexDefinition(catalog, objOwner, objName, true, 0, 0));
          } else if (objType.equals("TRIGGER")) {
            refs.add(new TriggerDef(catalog, objOwner, objName, "", "", "", "",
                ""));
          } else if (objType.equals("VIEW")) {
            refs.add(new ViewEntry(catalog, objOwner, objName));
          } else if (objType.equals("PACKAGE")) {
            refs.add(new DbPackage(catalog, objOwner, objName, ""));
          } else if (objType.equals("SYNONYM")) {
            // A SYNONYM row is recorded with the schema and name arguments, the object being
            // examined, rather than the synonym's owner and name from the row, and with -1 as the
            // last argument where other synonym entries pass 0.
            refs.add(new SynonymInfo(catalog, schema, name, "", "", "", -1));
          } else if (objType.equals("FUNCTION")) {
            FunctionDefinition fd = new FunctionDefinition(catalog, objOwner,
                objName, "", "", "", "", "");
            fd.specificName = objName;
            refs.add(fd);
          } else if (objType.equals("TABLE")) {
            refs.add(new TableInfo2(catalog, objOwner, objName));
          }
        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isSqlServer()) {
      Statement stmt = null;
      ResultSet resultSet = null;
      try {
        stmt = connection.createStatement();
        // The same version test decides the owner function here and, further down, whether foreign
        // keys come from sys.foreign_keys, so both choices always agree within one query.
        String ownerFunction = profile
            .isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C) ? "schema_name"
            : "user_name";

        StringBuilder sb = new StringBuilder();
        // The first select reverses the collectDependencies walk: d.depid is now the target, so o
        // is each object that depends on it. Six columns are listed, and the index and foreign-key
        // selects must match that count and order.
        sb.append("select distinct owner = " + ownerFunction
            + "(o.uid), o.name as name, o.type as type, d.id as id, co.name as objName, "
            + ownerFunction + "(co.uid) as objOwner ");
        sb.append("from dbo.sysdepends d, dbo.sysobjects o, dbo.sysobjects co ");
        sb.append("where d.id = o.id and d.depid = co.id and object_name(d.depid) = N'"
            + escapeLiteral(name)
            + "' and "
            + ownerFunction
            + "(co.uid) = N'"
            + escapeLiteral(schema)
            + "' \n");
        sb.append("union\n");
        //Indexes on the table
        sb.append("select distinct owner = "
            + ownerFunction
            + "(tab.uid), i.name as name, 'Index' as type, i.id as id, tab.name as objName, "
            + ownerFunction + "(tab.uid) as objOwner ");
        // Index select: every index on a user (U) or system (S) table with the target name and
        // owner, labelled Index so the loop can recognise it.
        sb.append("from dbo.sysobjects tab, sysindexes i ");
        sb.append("where tab.id = i.id and ( tab.type = N'U' OR tab.type = N'S') ");
        // Rows with indid 0 or 255 are left out, as those entries in sysindexes are the heap and
        // the text/image data rather than indexes. Statistics, hypothetical indexes and indexes
        // whose name matches a constraint object on the table, such as a primary key, are removed
        // as well.
        sb.append("and i.indid > 0.0 and i.indid < 255.0 and INDEXPROPERTY(i.id, i.name, N'IsStatistics') = 0.0 ");
        sb.append("and INDEXPROPERTY(i.id, i.name, N'IsHypothetical') = 0.0 and i.name not in ");
        sb.append("(select O.name from dbo.sysobjects O where O.parent_obj = i.id and OBJECTPROPERTY(O.id, N'isConstraint') = 1.0 ) ");
        sb.append("and tab.name = N'" + escapeLiteral(name) + "' ");
        sb.append("and " + ownerFunction + "(tab.uid) = N'" + escapeLiteral(schema) + "' ");
        sb.append("\nunion\n");
        //Referencing tables, referenced table = name
        String strReferencedObjectId = "and c_obj.id = ref.constid ";
        //Newer servers keep foreign keys in sys.foreign_keys
        if (profile
            .isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
          // Version 9.0 and later read foreign keys from sys.foreign_keys, matching
          // parent_object_id and object_id; older servers use sysobjects rows of xtype 'F ' with
          // parent_obj and id. strReferencedObjectId is reassigned here so the shared join clause
          // below names the right id column.
          sb.append("select distinct owner = "
              + ownerFunction
              + "(fTable.uid), fTable.name as name, 'Table' as type, fTable.id as id, rTable.name as objName, "
              + ownerFunction + "(rTable.uid) as objOwner ");
          sb.append("from sys.foreign_keys c_obj, sysreferences ref, sysobjects fTable, sysobjects rTable ");
          // permissions(rTable.id) != 0 keeps only referenced tables for which that function
          // returns a non-zero value; 'F ' includes the trailing space of the two-character type
          // code.
          sb.append("where permissions(rTable.id) != 0 and c_obj.type in ('F ') and fTable.id\t= c_obj.parent_object_id ");
          strReferencedObjectId = "and c_obj.object_id = ref.constid ";
        } else {
          sb.append("select distinct owner = "
              + ownerFunction
              + "(fTable.uid), fTable.name as name, 'Table' as type, fTable.id as id, rTable.name as objName, "
              + ownerFunction + "(rTable.uid) as objOwner ");
          sb.append("from sysobjects\tc_obj, sysreferences ref, sysobjects fTable, sysobjects rTable ");
          sb.append("where permissions(rTable.id) != 0 and c_obj.xtype in ('F ') and fTable.id\t= c_obj.parent_obj ");
        }
        // Shared tail for both versions: ref.rkeyid is the referenced table and ref.fkeyid the
        // table holding the foreign key. The filter applies to the referenced table, so owner and
        // name in the result describe the referencing table.
        sb.append("and ref.rkeyid = rTable.id and ref.fkeyid = fTable.id ");
        sb.append(strReferencedObjectId);
        sb.append("and " + ownerFunction + "(rTable.uid) = N'" + escapeLiteral(schema)
            + "' and rTable.name = N'" + escapeLiteral(name) + "' ");

        // One order by sorts the whole union on the type column, mixing trimmed sysobjects codes
        // with the literals Index and Table.
        sb.append("order by type ");

        profile.useDatabase(connection, catalog);
        resultSet = stmt.executeQuery(sb.toString());

        while (resultSet.next()) {
          String otherOwner = resultSet.getString(1);
          String otherObj = resultSet.getString(2);
          String otherType = resultSet.getString(3).trim();
          // Index and Table come from literal labels and are compared ignoring case; the rest are
          // trimmed sysobjects codes. C has no case here, so constraint rows are skipped.
          if (otherType.equalsIgnoreCase("Index")) {
            refs.add(new IndexDefinition(catalog, otherOwner, otherObj, true,
                0, 0));

          } else if (otherType.equals("P")) {
            StoredProcedure sp = new StoredProcedure(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            sp.specificName = otherObj;
            refs.add(sp);

          } else if (otherType.equals("FN")) {
            FunctionDefinition fd = new FunctionDefinition(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            fd.specificName = otherObj;

            refs.add(fd);

          } else if (otherType.equals("TR")) {
            refs.add(new TriggerDef(catalog, otherOwner, otherObj, "", "", "",
                "", ""));

          } else if (otherType.equals("V")) {
            refs.add(new ViewEntry(catalog, otherOwner, otherObj));

          } else if (otherType.equals("U") || otherType.equals("S")
              || otherType.equalsIgnoreCase("Table")) {
            refs.add(new TableInfo2(catalog, otherOwner, otherObj));
          }
        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isSybaseAse()) {
      Statement stmt = null;
      ResultSet resultSet = null;
      try {
        stmt = connection.createStatement();
        StringBuilder sb = new StringBuilder();
        // The Sybase ASE version selects seven columns, padding the first two selects with an
        // empty objDatabase so they line up with buildReferencesQuery, whose seventh column names
        // a foreign database.
        sb.append("select distinct owner = user_name(o.uid), o.name, o.type, d.id, co.name objName, user_name(co.uid) objOwner, '' as objDatabase ");
        sb.append("from dbo.sysdepends d, dbo.sysobjects o, dbo.sysobjects co ");
        sb.append("where d.id = o.id and d.depid = co.id and d.depid = object_id('"
            + escapeLiteral(schema) + "." + escapeLiteral(name)
            + "') and user_name(co.uid) = '" + escapeLiteral(schema)
            + "' ");
        sb.append("\nunion\n");
        //Indexes on the table
        sb.append("select distinct owner = user_name(tab.uid), i.name as name, 'Index' as type, tab.id as id, tab.name as objName, user_name(tab.uid) as objOwner, '' as objDatabase ");
        // The Sybase index select filters only on indid between 1 and 254 and on the table's name
        // and owner, with no statistics or constraint exclusion as in the SQL Server version.
        sb.append("from dbo.sysobjects tab, sysindexes i ");
        sb.append("where i.id = tab.id ");
        sb.append("and i.indid > 0.0 and i.indid < 255.0 ");
        sb.append("and tab.name = '" + escapeLiteral(name) + "' ");
        sb.append("and user_name(tab.uid) = '" + escapeLiteral(schema) + "' ");
        sb.append("\nunion\n");
        //Referencing tables, referenced table = name
        sb.append(buildReferencesQuery(null, schema, name));
        sb.append("order by type ");

        profile.useDatabase(connection, catalog);
        resultSet = stmt.executeQuery(sb.toString());

        while (resultSet.next()) {
          String otherOwner = resultSet.getString(1);
          String otherObj = resultSet.getString(2);
          String otherType = resultSet.getString(3).trim();
          // Column 7 is empty for the sysdepends and index rows and carries frgndbname for rows
          // from the foreign-key select.
          String otherDatabase = resultSet.getString(7);
          if (otherType.equalsIgnoreCase("Index")) {

            refs.add(new IndexDefinition(catalog, otherOwner, otherObj, true,
                0, 0));

          } else if (otherType.equals("P")) {
            StoredProcedure sp = new StoredProcedure(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            sp.specificName = otherObj;

            refs.add(sp);

          } else if (otherType.equals("FN")) {
            FunctionDefinition fd = new FunctionDefinition(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            fd.specificName = otherObj;
            refs.add(fd);

          } else if (otherType.equals("TR")) {
            refs.add(new TriggerDef(catalog, otherOwner, otherObj, "", "", "",
                "", ""));

          } else if (otherType.equals("V")) {
            refs.add(new ViewEntry(catalog, otherOwner, otherObj));

          } else if (otherType.equals("U") || otherType.equals("S")) {
            refs.add(new TableInfo2(catalog, otherOwner, otherObj));

          } else if (otherType.equalsIgnoreCase("Table")) {
            // The referencing table may live in another database
            if (otherDatabase != null && otherDatabase.length() > 0) {
              // When a Table row names a database, the lookup is rerun there: otherDatabase goes
              // to useDatabase, buildReferencesQuery runs with the catalog prefix, only its first
              // row is taken and that table is recorded under otherDatabase. The finally block
              // passes catalog back to useDatabase before the outer loop reads its next row.
              Statement stmt1 = null;
              ResultSet rs1 = null;
              profile.useDatabase(connection, otherDatabase);
              try {
                stmt1 = connection.createStatement();
                String refQuery1 = DependencyFinder.buildReferencesQuery(
                    catalog, schema, name);

                try {
                  // Any exception from this execution is swallowed and nothing is added for the
                  // row, so the SQLException handler below only sees failures from
                  // createStatement.
                  rs1 = stmt1.executeQuery(refQuery1);
                  if (rs1 != null && rs1.next()) {
                    String oObject = rs1.getString(1);
                    String oObjName = rs1.getString(2);
                    refs.add(new TableInfo2(otherDatabase, oObject, oObjName));
                  }
                } catch (Exception ex) {
                  rs1 = null;
                }
              } catch (SQLException ex) {
                ErrorLog.log(ex);
              } finally {
                profile.useDatabase(connection, catalog);
                GuiUtils.close(rs1);
                GuiUtils.close(stmt1);
              }

            } else
              refs.add(new TableInfo2(catalog, otherOwner, otherObj));
          }

        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isPostgres() || profile.isInformix()
        || profile.isSybaseAnywhere() || profile.isSybaseIq()
        || profile.isMySql() || profile.isGenericConnection()) {

    }
    // The list holds the rows mapped so far; unsupported platforms and skipped type codes
    // contribute nothing.
    return refs;
  }

  /**
   * Returns the objects that the named object relies on: catalog dependencies, tables its foreign
   * keys point to and data types used by its columns. As in getReferencingObjects, objectType is
   * never read and usDBA only matters in the Oracle branch.
   */
  public static ArrayList getDependentObjects(ConnectionProfile profile,
      Connection connection, String catalog, String schema, String name,
      int objectType, boolean usDBA) {

    ArrayList refs = new ArrayList();

    if (profile.isDb2Luw()) {
      Statement stmt = null;
      ResultSet resultSet = null;
      try {
        stmt = connection.createStatement();
        String itemName = "";
        // Procedures whose packages list the target among their dependencies (BSCHEMA/BNAME),
        // linked package to procedure through the same version-dependent catalog table as in
        // collectDependencies.
        if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0)) {
          itemName += "select sproc.PROCNAME, sproc.PROCSCHEMA, "
              + "'PROCEDURE' OT, sproc.SPECIFICNAME, PARM_COUNT from syscat.PACKAGEDEP sp, sysibm.SYSDEPENDENCIES sr, syscat.PROCEDURES sproc where sp.BSCHEMA = '"
              + escapeLiteral(schema) + "' and sp.bname = '" + escapeLiteral(name) + "' ";
          itemName += "and sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA ";
          itemName += "and sr.DNAME = sproc.SPECIFICNAME and sr.DSCHEMA = sproc.PROCSCHEMA ";

        } else {
          itemName += "select sproc.PROCNAME, sproc.PROCSCHEMA, "
              + "'PROCEDURE' OT, sproc.SPECIFICNAME, PARM_COUNT from syscat.PACKAGEDEP sp, syscat.ROUTINEDEP sr, syscat.PROCEDURES sproc where sp.BSCHEMA = '"
              + escapeLiteral(schema) + "' and sp.bname = '" + escapeLiteral(name) + "' ";
          itemName += "and sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA ";
          itemName += "and sr.ROUTINENAME = sproc.SPECIFICNAME and sr.ROUTINESCHEMA = sproc.PROCSCHEMA ";
        }

        itemName += "union ";
        // Tables referenced by the target's foreign keys: each TABCONST row on the target is
        // joined to REFERENCES, and the referenced table's name and schema are returned with the
        // label TABLE.
        itemName += "select REF.REFTABNAME, REF.REFTABSCHEMA, 'TABLE' OT, '', 0 from SYSCAT.TABCONST CON, SYSCAT.REFERENCES REF ";
        itemName += "where CON.CONSTNAME = REF.CONSTNAME and CON.TABSCHEMA = REF.TABSCHEMA ";
        itemName += "and CON.TABSCHEMA = '" + escapeLiteral(schema) + "' ";
        itemName += "and CON.TABNAME = '" + escapeLiteral(name) + "' ";
        //Datatypes
        itemName += "union ";
        // Types used by the target's columns, found by matching column type schema and name to
        // SYSCAT.DATATYPES; types whose SOURCETYPEID is null are left out, and distinct keeps one
        // row per type.
        itemName += "select distinct typ.TYPENAME, typ.TYPESCHEMA, 'UDDT' OT, '', 0 from SYSCAT.DATATYPES typ, SYSCAT.COLUMNS col ";
        itemName += "where typ.TYPESCHEMA = col.TYPESCHEMA and typ.TYPENAME = col.TYPENAME ";
        itemName += "and typ.SOURCETYPEID is not null ";
        itemName += "and col.TABSCHEMA = '" + escapeLiteral(schema) + "' ";
        itemName += "and col.TABNAME = '" + escapeLiteral(name) + "' ";
        // order by OT sorts the labels alphabetically, so procedures come first, then tables, then
        // UDDT rows.
        itemName += "order by OT ";

        profile.useDatabase(connection, catalog);
        resultSet = stmt.executeQuery(itemName);

        while (resultSet.next()) {
          String objName = resultSet.getString(1).trim();
          String owner = resultSet.getString(2).trim();
          String otype = resultSet.getString(3);
          String sn = resultSet.getString(4);
          String pcount = resultSet.getString(5);

          if (otype.equals("PROCEDURE")) {
            StoredProcedure sp = new StoredProcedure(catalog, owner, objName,
                "", "", "", "", "");
            sp.specificName = objName;
            refs.add(sp);
          } else if (otype.equals("INDEX")) {
            refs.add(new IndexDefinition(catalog, owner, objName, true, 0, 0));
          } else if (otype.equals("TRIGGER")) {
            refs.add(new TriggerDef(catalog, owner, objName, "", "", "", "",
                ""));
          } else if (otype.equals("VIEW")) {
            refs.add(new ViewEntry(catalog, owner, objName));
          } else if (otype.equals("PACKAGE")) {
            refs.add(new DbPackage(catalog, owner, objName, ""));
          } else if (otype.equals("FUNCTION")) {
            FunctionDefinition fd = new FunctionDefinition(catalog, owner,
                objName, "", "", "", "", "");
            fd.specificName = objName;

            refs.add(fd);
          } else if (otype.equals("SYNONYM")) {
            refs.add(new SynonymInfo(catalog, schema, name, "", "", "", -1));
          } else if (otype.equals("UDDT")) {
            refs.add(new SqlDataType(catalog, owner, objName, "", "", ""));
          } else if (otype.equals("TABLE")) {
            refs.add(new TableInfo2(catalog, owner, objName));
          }
        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isOracle()) {
      String objSchema = "";
      String dictProp = usDBA ? "DBA" : "ALL";
      Statement stmt = null;
      ResultSet resultSet = null;
      try {
        stmt = connection.createStatement();
        String itemName = "";
        // Oracle reverses the dependency view here: rows where the target is the dependent
        // OWNER/NAME, returning the REFERENCED columns as owner and name in columns 1 and 2.
        itemName += "select REFERENCED_OWNER, REFERENCED_NAME, REFERENCED_TYPE as TYPE, OWNER, NAME ";
        itemName += "from " + dictProp + "_dependencies ";
        itemName += "where OWNER = '" + escapeLiteral(schema) + "' and NAME = '"
            + escapeLiteral(name) + "' ";
        itemName += "\nunion\n";
        // Second select: for each foreign key on the target table, the table that owns the
        // referenced constraint, labelled TABLE.
        itemName += "select fk.R_OWNER, rk.TABLE_NAME, 'TABLE' as TYPE, fk.OWNER, fk.TABLE_NAME ";
        itemName += "from " + dictProp + "_constraints fk, " + dictProp
            + "_constraints rk "
            + "where fk.R_OWNER = rk.OWNER and fk.R_CONSTRAINT_NAME = rk.CONSTRAINT_NAME ";
        itemName += "and fk.OWNER = '" + escapeLiteral(schema) + "' and fk.TABLE_NAME = '"
            + escapeLiteral(name) + "' ";
        itemName += "order by TYPE ";

        resultSet = stmt.executeQuery(itemName);

        while (resultSet.next()) {
          String objName = resultSet.getString(2).trim();
          String objOwner = resultSet.getString(1).trim();
          String otherType = resultSet.getString(3);
          if (otherType.equals("PROCEDURE")) {
            StoredProcedure sp = new StoredProcedure(catalog, objOwner,
                objName, "", "", "", "", "");
            sp.specificName = objName;
            refs.add(sp);
          } else if (otherType.equals("INDEX")) {
            refs.add(new IndexDefinition(catalog, objOwner, objName, true, 0, 0));
          } else if (otherType.equals("TRIGGER")) {
            refs.add(new TriggerDef(catalog, objOwner, objName, "", "", "", "",
                ""));
          } else if (otherType.equals("VIEW")) {
            refs.add(new ViewEntry(catalog, objOwner, objName));
          } else if (otherType.equals("PACKAGE")) {
            refs.add(new DbPackage(catalog, objOwner, objName, ""));
          } else if (otherType.equals("FUNCTION")) {
            FunctionDefinition fd = new FunctionDefinition(catalog, objOwner,
                objName, "", "", "", "", "");
            fd.specificName = objName;
            refs.add(fd);
          } else if (otherType.equals("TYPE")) {
            // A referenced TYPE becomes SqlDataType in this method, while collectDependencies maps
            // the same code to ViewEntry.
            refs.add(new SqlDataType(catalog, objOwner, objName, "", "", ""));
          } else if (otherType.equals("TABLE")) {
            refs.add(new TableInfo2(catalog, objOwner, objName));
          }
        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isSqlServer()) {
      Statement stmt = null;
      ResultSet resultSet = null;
      try {

        stmt = connection.createStatement();
        String ownerFunction = profile
            .isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C) ? "schema_name"
            : "user_name";
        StringBuilder sb = new StringBuilder();
        // First select is the same sysdepends walk as collectDependencies, now with aliases so the
        // later selects and the order by can share the column names.
        sb.append("select distinct owner = " + ownerFunction
            + "(o.uid), o.name as name, o.type as type, o.id as id, co.name objName, "
            + ownerFunction + "(co.uid) objOwner ");
        sb.append("from dbo.sysobjects o, dbo.sysdepends d, dbo.sysobjects co ");
        sb.append("where o.id = d.depid and d.id = co.id and object_name(d.id) = N'"
            + escapeLiteral(name)
            + "' and "
            + ownerFunction
            + "(co.uid) = N'"
            + escapeLiteral(schema)
            + "' \n");
        sb.append("union\n");

        //UDDT usages
        sb.append("select distinct owner = "
            + ownerFunction
            + "(o.uid), type_name(columntab.xusertype) as name, 'uddt' as type, o.id as id, o.name as objName, "
            + ownerFunction + "(o.uid) objOwner ");
        // UDDT select: columns of the target whose xusertype differs from xtype, that is, declared
        // with a type other than their base system type; sysname is excluded by name. The type
        // name goes into column 2 with the label uddt, and distinct leaves one row per type.
        sb.append("from syscolumns columntab, dbo.sysobjects o ");
        sb.append("where columntab.id = o.id and columntab.xusertype <> columntab.xtype and type_name(columntab.xusertype) <> 'sysname' ");
        sb.append("and object_name(o.id) = N'" + escapeLiteral(name) + "' and "
            + ownerFunction + "(o.uid) = N'" + escapeLiteral(schema) + "' \n");
        sb.append("\nunion\n");
        //Tables referenced by foreign keys of this table
        String strReferencedObjectId = "and c_obj.id = ref.constid ";
        //Newer servers keep foreign keys in sys.foreign_keys
        if (profile
            .isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
          // Same version split as getReferencingObjects, but owner and name now describe rTable,
          // the referenced table, and the final filter applies to fTable, the target holding the
          // foreign key.
          sb.append("select distinct owner = "
              + ownerFunction
              + "(rTable.uid), rTable.name as name, 'Table' as type, rTable.id as id, fTable.name as objName, "
              + ownerFunction + "(fTable.uid) as objOwner ");
          sb.append("from sys.foreign_keys c_obj, sysreferences ref, sysobjects fTable, sysobjects rTable ");
          sb.append("where permissions(rTable.id) != 0 and c_obj.type in ('F ') and fTable.id\t= c_obj.parent_object_id ");
          strReferencedObjectId = "and c_obj.object_id = ref.constid ";
        } else {
          sb.append("select distinct owner = "
              + ownerFunction
              + "(rTable.uid), rTable.name as name, 'Table' as type, rTable.id as id, fTable.name as objName, "
              + ownerFunction + "(fTable.uid) as objOwner ");
          sb.append("from sysobjects\tc_obj, sysreferences ref, sysobjects fTable, sysobjects rTable ");
          sb.append("where permissions(rTable.id) != 0 and c_obj.xtype in ('F ') and fTable.id\t= c_obj.parent_obj ");
        }
        sb.append("and ref.rkeyid = rTable.id and ref.fkeyid = fTable.id ");
        sb.append(strReferencedObjectId);
        sb.append("and " + ownerFunction + "(fTable.uid) = N'" + escapeLiteral(schema)
            + "' and fTable.name = N'" + escapeLiteral(name) + "' ");

        sb.append("order by type ");

        profile.useDatabase(connection, catalog);
        resultSet = stmt.executeQuery(sb.toString());

        while (resultSet.next()) {
          String otherOwner = resultSet.getString(1);
          String otherObj = resultSet.getString(2);
          String otherType = resultSet.getString(3).trim();
          // Same code mapping as before, plus uddt rows, compared ignoring case, which become
          // SqlDataType.
          if (otherType.equals("P")) {
            StoredProcedure sp = new StoredProcedure(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            sp.specificName = otherObj;
            refs.add(sp);

          } else if (otherType.equals("FN")) {
            FunctionDefinition fd = new FunctionDefinition(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            fd.specificName = otherObj;
            refs.add(fd);

          } else if (otherType.equals("TR")) {
            refs.add(new TriggerDef(catalog, otherOwner, otherObj, "", "", "",
                "", ""));

          } else if (otherType.equals("V")) {
            refs.add(new ViewEntry(catalog, otherOwner, otherObj));

          } else if (otherType.equals("U") || otherType.equals("S")
              || otherType.equalsIgnoreCase("Table")) {
            refs.add(new TableInfo2(catalog, otherOwner, otherObj));

          } else if (otherType.equalsIgnoreCase("uddt")) {
            refs.add(new SqlDataType(catalog, otherOwner, otherObj, "", "", ""));
          }
        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isSybaseAse()) {
      Statement stmt = null;
      ResultSet resultSet = null;
      try {
        stmt = connection.createStatement();
        StringBuilder sb = new StringBuilder();
        // The Sybase ASE version again uses seven columns, with an empty objDatabase in the first
        // two selects so they line up with buildReferencingQuery.
        sb.append("select distinct owner = user_name(o.uid), o.name, o.type, o.id, co.name objName, user_name(co.uid) objOwner, '' as objDatabase ");
        sb.append("from dbo.sysobjects o, dbo.sysdepends d, dbo.sysobjects co ");
        sb.append("where o.id = d.depid and d.id = co.id and d.id = object_id('"
            + escapeLiteral(schema) + "." + escapeLiteral(name)
            + "') and user_name(co.uid) = '" + escapeLiteral(schema)
            + "' \n");
        sb.append("union\n");
        //UDDT usages
        sb.append("select distinct owner = user_name(ut.uid), ut.name as name, 'uddt' as type, o.id as id, o.name as objName, user_name(o.uid) objOwner, '' as objDatabase ");
        // Sybase UDDT select: each column's user type ut is paired with a base type typ of the
        // same storage type, where usertype above 99 marks ut as user-defined and below 100 marks
        // typ as built-in. sysname, longsysname, nchar and nvarchar are excluded by name. The
        // object is filtered by name and type U, S or V only, not by owner.
        sb.append("from syscolumns col, dbo.sysobjects o, dbo.systypes typ, dbo.systypes ut ");
        sb.append("WHERE (col.id = o.id) and (col.usertype = ut.usertype) ");
        sb.append("and (o.type = N'U' OR o.type = N'S' OR o.type = N'V') and o.name = '"
            + escapeLiteral(name) + "' ");
        sb.append("AND (typ.type = ut.type and typ.usertype < 100 and ut.usertype > 99 ");
        sb.append("and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar')) \n");
        sb.append("union\n");
        //Tables referenced by foreign keys of this table
        sb.append(buildReferencingQuery(catalog, schema, name));
        sb.append("order by type ");

        profile.useDatabase(connection, catalog);
        resultSet = stmt.executeQuery(sb.toString());

        while (resultSet.next()) {
          String otherOwner = resultSet.getString(1);
          String otherObj = resultSet.getString(2);
          String otherType = resultSet.getString(3).trim();
          // Column 7 carries pmrydbname for rows from the foreign-key select and is empty for the
          // others.
          String otherDb = resultSet.getString(7);

          if (otherType.equals("P")) {
            StoredProcedure sp = new StoredProcedure(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            sp.specificName = otherObj;
            refs.add(sp);

          } else if (otherType.equals("FN")) {
            FunctionDefinition fd = new FunctionDefinition(catalog, otherOwner,
                otherObj, "", "", "", "", "");
            fd.specificName = otherObj;
            refs.add(fd);

          } else if (otherType.equals("TR")) {
            refs.add(new TriggerDef(catalog, otherOwner, otherObj, "", "", "",
                "", ""));

          } else if (otherType.equals("V")) {
            refs.add(new ViewEntry(catalog, otherOwner, otherObj));

          } else if (otherType.equals("U") || otherType.equals("S")) {
            refs.add(new TableInfo2(catalog, otherOwner, otherObj));
          } else if (otherType.equalsIgnoreCase("uddt")) {
            refs.add(new SqlDataType(catalog, otherOwner, otherObj, "", "", ""));

          } else if (otherType.equalsIgnoreCase("Table")) {
            // The referenced table may live in another database
            if (otherDb != null && otherDb.length() > 0) {
              // Same second-database flow as in getReferencingObjects, but with
              // buildReferencingQuery: otherDb goes to useDatabase, the first row returned is
              // recorded under otherDb, and the finally block passes catalog back before the outer
              // loop continues.
              Statement stmt1 = null;
              ResultSet rs1 = null;
              profile.useDatabase(connection, otherDb);
              try {
                stmt1 = connection.createStatement();
                String refQuery1 = DependencyFinder.buildReferencingQuery(
                    catalog, schema, name);

                try {
                  rs1 = stmt1.executeQuery(refQuery1);
                  if (rs1 != null && rs1.next()) {
                    String oObject = rs1.getString(1);
                    String oObjName = rs1.getString(2);
                    refs.add(new TableInfo2(otherDb, oObject, oObjName));
                  }
                } catch (Exception ex) {
                  rs1 = null;
                }
              } catch (SQLException ex) {
                ErrorLog.log(ex);
              } finally {
                profile.useDatabase(connection, catalog);
                GuiUtils.close(rs1);
                GuiUtils.close(stmt1);
              }

            } else
              refs.add(new TableInfo2(catalog, otherOwner, otherObj));
          }
        }
      } catch (SQLException ex) {
        ErrorLog.log(ex);
      } finally {
        GuiUtils.close(resultSet);
        GuiUtils.close(stmt);
      }

    } else if (profile.isPostgres() || profile.isInformix()
        || profile.isSybaseAnywhere() || profile.isSybaseIq()
        || profile.isMySql() || profile.isGenericConnection()) {

    }
    // Errors, unsupported platforms and unmapped type codes all reduce the list rather than raise
    // an exception.
    return refs;
  }

}
