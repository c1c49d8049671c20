/*
 * Reads object privileges from the system catalogs of several database kinds and turns them into
 * lists of DbRole entries, one per grantee and object, whose per-privilege int fields hold 0, 1 or
 * 2. The four list methods that take an object type only choose arguments for queryPrivileges,
 * which lists either everything granted to one grantee or everything granted on one named object.
 * queryPrivileges branches first on the ConnectionProfile database kind and then on the
 * object-type string, builds one SQL text whose quoted values pass through the escape helpers,
 * runs it on a Statement from the caller's Connection, and maps the rows. listGranteePrivileges is
 * a separate Oracle-only path that keeps one entry per catalog row. An SQLException is logged and
 * swallowed, so callers always get a list back, possibly partial or empty, and the statement and
 * result set are closed in finally blocks.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Holds only static methods and keeps no state between calls, so each call depends only on its
 * arguments and the connection it is given. An object type that the chosen branch does not handle,
 * or a database kind with no branch, yields an empty list rather than an exception.
 */
public class PrivilegeReader extends ManagerHolder {
    /**
     * Lists what one grantee holds on objects of objType. groupOrUser 0 asks for users and any
     * other value asks for groups, on the databases whose queries filter on that. The host is
     * passed as an empty string, which matters only to the MySQL branch, where it becomes the
     * condition Host = ''. The Oracle DBA views are used only when the profile is Oracle and its
     * property.usedba flag is true; the flag defaults to false when it is not set.
     */
    public static ArrayList listPrivileges(ConnectionProfile connectionProfile, Connection dbCon, String database, String objType, String grantee, int groupOrUser) {
        return queryPrivileges(connectionProfile, dbCon, "", database, objType, grantee, groupOrUser, null, null, null, connectionProfile.isOracle() && connectionProfile.getPropertyBool("property.usedba", false));
    }

    /**
     * Same as listPrivileges, but it forwards the caller's host, so on MySQL only tables_priv rows
     * with exactly that Host value are returned. For example, host % with grantee app matches only
     * rows stored for the account 'app'@'%'. Every other branch ignores host. A null host is
     * escaped to null and then concatenated, so the condition compares Host with the four-letter
     * text null.
     */
    public static ArrayList listPrivilegesOn(ConnectionProfile connectionProfile, Connection dbCon, String host, String database, String objType, String grantee, int groupOrUser) {
        return queryPrivileges(connectionProfile, dbCon, host, database, objType, grantee, groupOrUser, null, null, null, connectionProfile.isOracle() && connectionProfile.getPropertyBool("property.usedba", false));
    }

    /**
     * Lists every grantee's privileges on one object. grantee is passed as null, which switches
     * queryPrivileges into object mode, and groupOrUser is passed as 0, although it is not read in
     * that mode. Which of schemaName, objectName and specificName a branch uses varies. DB2
     * routines match on schemaName and specificName, PostgreSQL functions on all three, DB2 and
     * PostgreSQL schemas on schemaName alone, and tablespaces on objectName alone.
     */
    public static ArrayList listPrivilegesWithTarget(ConnectionProfile connectionProfile, Connection dbCon, String database, String objType, String schemaName, String objectName, String specificName) {
        return queryPrivileges(connectionProfile, dbCon, "", database, objType, null, 0, schemaName, objectName, specificName, connectionProfile.isOracle() && connectionProfile.getPropertyBool("property.usedba", false));
    }

    /**
     * Object-mode counterpart of listPrivilegesOn. It also forwards host, but the MySQL
     * object-mode query filters only on Db and the lowercased table name, so host has no effect on
     * any branch when this method is used.
     */
    public static ArrayList listObjectPrivileges(ConnectionProfile connectionProfile, Connection dbCon, String host, String database, String objType, String schemaName, String objectName, String specificName) {
        return queryPrivileges(connectionProfile, dbCon, host, database, objType, null, 0, schemaName, objectName, specificName, connectionProfile.isOracle() && connectionProfile.getPropertyBool("property.usedba", false));
    }

    /**
     * Oracle-only listing of every object privilege held by one grantee; for any other database
     * kind the list comes back empty. Unlike queryPrivileges it does not merge rows. Each distinct
     * privilege row becomes its own DbRole, with the privilege name in extraClause, the grantor in
     * description and the GRANTABLE text in label. The object type comes from the joined object
     * view rather than from the caller, so one call can return tables, views and routines mixed
     * together.
     */
    public static ArrayList listGranteePrivileges(ConnectionProfile connectionProfile, Connection dbCon, String grantee, boolean forDBA) {
        ArrayList granteeItems = new ArrayList();
        if (connectionProfile.isOracle()) {
            String allTabs;
            // forDBA chooses only which object view is joined in. The privileges themselves are
            // read from SYS.DBA_TAB_PRIVS in both cases, so the connected account needs access to
            // that view either way.
            if (forDBA)
                allTabs = "DBA";
            else
                allTabs = "ALL";
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = dbCon.createStatement();
                // The join on owner and object name gives each privilege its OBJECT_TYPE. DISTINCT
                // drops exact duplicate rows, and because rows are appended as they are read, the
                // ORDER BY decides the order the caller sees: grouped by owner, then by object
                // name. The grantee is compared as a quoted literal and must match the stored name
                // exactly, including case; a grantee A'B is sent as 'A''B'.
                String sqlStatement = "select distinct P.PRIVILEGE, P.OWNER, P.TABLE_NAME, P.GRANTOR, P.GRANTABLE, O.OBJECT_TYPE from SYS.DBA_TAB_PRIVS P, " + allTabs + "_OBJECTS O where P.GRANTEE = '" + escapeLiteral(grantee) + "' AND O.OWNER = P.OWNER AND O.OBJECT_NAME = P.TABLE_NAME order by P.OWNER, P.TABLE_NAME";
                rset = stmt.executeQuery(sqlStatement);
                while (rset.next()) {
                    String privilege = rset.getString(1);
                    String privOwner = rset.getString(2);
                    String privTableName = rset.getString(3);
                    String privGrantor = rset.getString(4);
                    String privGrantable = rset.getString(5);
                    String privObject = rset.getString(6);
                    // The grantee type is always 0 here, the value the other branches use for a
                    // grantee that is not a group. This path never checks whether the grantee is a
                    // role.
                    DbRole dbPrivilege = new DbRole(privTableName, privOwner, privObject, grantee, 0);
                    dbPrivilege.extraClause = privilege;
                    dbPrivilege.description = privGrantor;
                    dbPrivilege.label = privGrantable;
                    granteeItems.add(dbPrivilege);
                }
            } catch (SQLException ex) {
                // Only SQLException is caught. It is logged, and the entries mapped before the
                // failure are still returned, so an error part-way through gives a partial list
                // instead of an exception.
                ErrorLog.log(ex);
            } finally {
                // The result set is closed before the statement that produced it. The finally
                // block runs on every path, including after a logged exception.
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        }
        return granteeItems;
    }

    // Doubles single quotes so the value can be placed inside a SQL string literal.
    private static String escapeLiteral(String value) {
        // A null value stays null. Callers concatenate the result straight into the SQL text, so
        // Java writes the four characters null between the quotes, and the query compares against
        // that text instead of failing.
        if (value == null)
            return null;
        // Example: the value it's becomes it''s, which the database reads back as it's inside a
        // quoted literal.
        return value.replace("'", "''");
    }

    // MySQL also treats backslashes inside string literals as escapes.
    private static String escapeMySqlLiteral(String value) {
        if (value == null)
            return null;
        // Backslashes are doubled first, and then quotes are doubled. Because the quote step adds
        // no backslashes, the order does not change the result. For example, a\'b becomes a\\''b,
        // which MySQL reads back as a\'b.
        return escapeLiteral(value.replace("\\", "\\\\"));
    }

    /**
     * Builds one catalog query for the database kind that connectionProfile reports, runs it once,
     * and folds its rows into DbRole entries. In grantee mode, several databases also narrow by
     * user versus group through groupOrUser. In object mode, schemaName, objectName or
     * specificName select the object. host is read only by the MySQL branch, and useDba only by
     * the Oracle branch. Each privilege field ends as 0 when the privilege is not held, 1 when it
     * is held, and 2 when it is held with the right to grant it on.
     */
    private static ArrayList queryPrivileges(ConnectionProfile connectionProfile, Connection dbCon, String host, String database, String objType, String grantee, int groupOrUser, String schemaName, String objectName, String specificName, boolean useDba) {
        // with a grantee the privileges of that grantee are listed, otherwise those on the given object
        boolean byGrantee = grantee != null;
        // This list is filled by whichever branch runs and is returned as is. Branches that do not
        // handle objType return it empty before any query is sent.
        ArrayList privileges = new ArrayList();
        // The branches are tested in this order, and the first kind the profile reports wins. Some
        // kinds lead to an empty branch and some to none at all; in both cases the method falls
        // through to the final return with an empty list.
        if (connectionProfile.isDb2Luw()) {
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = dbCon.createStatement();
                String sqlStatement = "";
                String prefix = "";
                // objType is compared exactly, including case. Tables selects this branch, but
                // tables falls through to the final else and yields an empty list.
                if (objType.equals("Tables")) {
                    sqlStatement = "SELECT GRANTEE, TABSCHEMA, TABNAME, CONTROLAUTH, ALTERAUTH, DELETEAUTH, INDEXAUTH, INSERTAUTH, SELECTAUTH, REFAUTH, UPDATEAUTH, GRANTEETYPE FROM SYSCAT.TABAUTH";
                    // In grantee mode, GRANTEETYPE narrows the rows to users when groupOrUser is 0
                    // and to groups for any other value. A user and a group that share one name
                    // are therefore listed only for the kind that was asked for.
                    if (byGrantee) {
                        if (groupOrUser == 0)
                            sqlStatement += " WHERE GRANTEETYPE = 'U'";
                        else
                            sqlStatement += " WHERE GRANTEETYPE = 'G'";
                        sqlStatement += " AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    } else {
                        sqlStatement += " WHERE TABSCHEMA = '" + escapeLiteral(schemaName) + "' AND TABNAME = '" + escapeLiteral(objectName) + "'";
                    }
                    // useDatabase runs after the statement is created and before it is executed,
                    // so whatever it changes on dbCon applies to this query. Each DB2 branch that
                    // goes on to query makes the same call.
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Views")) {
                    // Views read the same SYSCAT.TABAUTH view, with the same filters as tables.
                    // The only difference in the result is the objType label passed to DbRole.
                    sqlStatement = "SELECT GRANTEE, TABSCHEMA, TABNAME, CONTROLAUTH, ALTERAUTH, DELETEAUTH, INDEXAUTH, INSERTAUTH, SELECTAUTH, REFAUTH, UPDATEAUTH, GRANTEETYPE FROM SYSCAT.TABAUTH";
                    if (byGrantee) {
                        if (groupOrUser == 0)
                            sqlStatement += " WHERE GRANTEETYPE = 'U'";
                        else
                            sqlStatement += " WHERE GRANTEETYPE = 'G'";
                        sqlStatement += " AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    } else {
                        sqlStatement += " WHERE TABSCHEMA = '" + escapeLiteral(schemaName) + "' AND TABNAME = '" + escapeLiteral(objectName) + "'";
                    }
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Indexes")) {
                    // The index authority view is read only for CONTROLAUTH, so an index entry can
                    // only ever have controlPriv set.
                    sqlStatement = "SELECT GRANTEE, INDSCHEMA, INDNAME, CONTROLAUTH, GRANTEETYPE FROM SYSCAT.INDEXAUTH";
                    if (byGrantee) {
                        if (groupOrUser == 0)
                            sqlStatement += " WHERE GRANTEETYPE = 'U'";
                        else
                            sqlStatement += " WHERE GRANTEETYPE = 'G'";
                        sqlStatement += " AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    } else {
                        sqlStatement += " WHERE INDSCHEMA = '" + escapeLiteral(schemaName) + "' AND INDNAME = '" + escapeLiteral(objectName) + "'";
                    }
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Functions")) {
                    // When isDb2LuwVersion reports the server at or below VERSION_7_2, routine
                    // privileges are not read and the empty list is returned. The finally block
                    // still closes the statement created above.
                    if (connectionProfile.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2))
                        return privileges;
                    // SYSCAT.ROUTINEAUTH is joined to SYSCAT.ROUTINES on SPECIFICNAME to get each
                    // routine's schema and name. Because the statement already has a WHERE clause
                    // at this point, every further condition starts with AND.
                    sqlStatement = prefix + "SELECT GRANTEE, SCHEMA, ROUTINENAME, RA.SPECIFICNAME, EXECUTEAUTH, GRANTEETYPE ";
                    sqlStatement += "FROM SYSCAT.ROUTINEAUTH RA, SYSCAT.ROUTINES RS ";
                    sqlStatement += "WHERE RA.SPECIFICNAME = RS.SPECIFICNAME ";
                    if (byGrantee) {
                        if (groupOrUser == 0)
                            sqlStatement += " AND RA.GRANTEETYPE = 'U'";
                        else
                            sqlStatement += " AND RA.GRANTEETYPE = 'G'";
                        // ROUTINETYPE 'F' is added only in grantee mode, which keeps procedures
                        // out of a function listing. Object mode matches a single specific name
                        // instead.
                        sqlStatement += " AND RA.ROUTINETYPE = 'F'";
                        sqlStatement += " AND RA.GRANTEE = '" + escapeLiteral(grantee) + "'";
                    } else {
                        // Object mode matches on SPECIFICNAME rather than ROUTINENAME, so callers
                        // must pass specificName. Overloaded routines that share a name have
                        // different specific names and are looked up separately.
                        sqlStatement += " AND SCHEMA = '" + escapeLiteral(schemaName) + "' AND RA.SPECIFICNAME = '" + escapeLiteral(specificName) + "'";
                    }
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Procedures")) {
                    if (connectionProfile.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2))
                        return privileges;
                    sqlStatement = prefix + "SELECT GRANTEE, SCHEMA, ROUTINENAME, RA.SPECIFICNAME, EXECUTEAUTH, GRANTEETYPE ";
                    sqlStatement += "FROM SYSCAT.ROUTINEAUTH RA, SYSCAT.ROUTINES RS ";
                    sqlStatement += "WHERE RA.SPECIFICNAME = RS.SPECIFICNAME ";
                    if (byGrantee) {
                        if (groupOrUser == 0)
                            sqlStatement += " AND RA.GRANTEETYPE = 'U'";
                        else
                            sqlStatement += " AND RA.GRANTEETYPE = 'G'";
                        sqlStatement += " AND RA.ROUTINETYPE = 'P'";
                        sqlStatement += " AND RA.GRANTEE = '" + escapeLiteral(grantee) + "'";
                    } else {
                        sqlStatement += " AND SCHEMA = '" + escapeLiteral(schemaName) + "' AND RA.SPECIFICNAME = '" + escapeLiteral(specificName) + "'";
                    }
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Packages")) {
                    // Package rows carry three authorities, and object mode matches on PKGSCHEMA
                    // and PKGNAME taken from schemaName and objectName.
                    sqlStatement = "SELECT GRANTEE, PKGSCHEMA, PKGNAME, CONTROLAUTH, BINDAUTH, EXECUTEAUTH, GRANTEETYPE FROM SYSCAT.PACKAGEAUTH";
                    if (byGrantee) {
                        if (groupOrUser == 0)
                            sqlStatement += " WHERE GRANTEETYPE = 'U'";
                        else
                            sqlStatement += " WHERE GRANTEETYPE = 'G'";
                        sqlStatement += " AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    } else {
                        sqlStatement += " WHERE PKGSCHEMA = '" + escapeLiteral(schemaName) + "' AND PKGNAME = '" + escapeLiteral(objectName) + "'";
                    }
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Schemas")) {
                    sqlStatement = "SELECT GRANTEE, SCHEMANAME, ALTERINAUTH, CREATEINAUTH, DROPINAUTH, GRANTEETYPE FROM SYSCAT.SCHEMAAUTH";
                    if (byGrantee) {
                        if (groupOrUser == 0)
                            sqlStatement += " WHERE GRANTEETYPE = 'U'";
                        else
                            sqlStatement += " WHERE GRANTEETYPE = 'G'";
                        sqlStatement += " AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    } else {
                        // Schemas are matched on SCHEMANAME alone, from schemaName; objectName is
                        // not read for this type.
                        sqlStatement += " WHERE SCHEMANAME = '" + escapeLiteral(schemaName) + "'";
                    }
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Tablespaces")) {
                    sqlStatement = "SELECT GRANTEE, TBSPACE, USEAUTH, GRANTEETYPE FROM SYSCAT.TBSPACEAUTH";
                    if (byGrantee) {
                        if (groupOrUser == 0)
                            sqlStatement += " WHERE GRANTEETYPE = 'U'";
                        else
                            sqlStatement += " WHERE GRANTEETYPE = 'G'";
                        sqlStatement += " AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    } else {
                        // Tablespaces have no schema, so object mode filters on objectName alone,
                        // and the entries mapped below get an empty owner.
                        sqlStatement += " WHERE TBSPACE = '" + escapeLiteral(objectName) + "'";
                    }
                    connectionProfile.useDatabase(dbCon, database);
                } else {
                    return privileges;
                }
                // The same objType string that chose the query now chooses the row mapping. The
                // column positions read below must therefore match the SELECT list built above,
                // and changing one means changing the other.
                rset = stmt.executeQuery(sqlStatement);
                while (rset.next()) {
                    if (objType.equals("Tables")) {
                        String privGrantee = rset.getString(1);
                        // Grantee, schema and name are trimmed so that any trailing padding in the
                        // catalog values does not reach the DbRole, where these strings serve as
                        // display names. The authority columns are compared untrimmed against
                        // single letters.
                        privGrantee = privGrantee.trim();
                        String privOwner = rset.getString(2);
                        privOwner = privOwner.trim();
                        String privTableName = rset.getString(3);
                        privTableName = privTableName.trim();
                        String privControl = rset.getString(4);
                        String privAlter = rset.getString(5);
                        String privDelete = rset.getString(6);
                        String privIndex = rset.getString(7);
                        String privInsert = rset.getString(8);
                        String privSelect = rset.getString(9);
                        String privReferences = rset.getString(10);
                        String privUpdate = rset.getString(11);
                        String userType = rset.getString(12);
                        // granteeType starts at 0 and becomes 1 only for GRANTEETYPE 'G'. The
                        // explicit null check means a null type also gives 0.
                        int granteeType = 0;
                        if (userType != null && userType.equals("G"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, granteeType);
                        // Each authority column maps Y to 1, N to 0 and G to 2. Any other value
                        // leaves the field at whatever DbRole starts with. For example, a row with
                        // SELECTAUTH G and UPDATEAUTH Y gets selectPriv 2 and updatePriv 1. In
                        // this branch each row becomes its own DbRole and nothing is merged.
                        if (privControl.equals("Y"))
                            dbPrivilege.controlPriv = 1;
                        else if (privControl.equals("N"))
                            dbPrivilege.controlPriv = 0;
                        else if (privControl.equals("G"))
                            dbPrivilege.controlPriv = 2;
                        if (privAlter.equals("Y"))
                            dbPrivilege.alterPriv = 1;
                        else if (privAlter.equals("N"))
                            dbPrivilege.alterPriv = 0;
                        else if (privAlter.equals("G"))
                            dbPrivilege.alterPriv = 2;
                        if (privDelete.equals("Y"))
                            dbPrivilege.deletePriv = 1;
                        else if (privDelete.equals("N"))
                            dbPrivilege.deletePriv = 0;
                        else if (privDelete.equals("G"))
                            dbPrivilege.deletePriv = 2;
                        if (privIndex.equals("Y"))
                            dbPrivilege.indexPriv = 1;
                        else if (privIndex.equals("N"))
                            dbPrivilege.indexPriv = 0;
                        else if (privIndex.equals("G"))
                            dbPrivilege.indexPriv = 2;
                        if (privInsert.equals("Y"))
                            dbPrivilege.insertPriv = 1;
                        else if (privInsert.equals("N"))
                            dbPrivilege.insertPriv = 0;
                        else if (privInsert.equals("G"))
                            dbPrivilege.insertPriv = 2;
                        if (privSelect.equals("Y"))
                            dbPrivilege.selectPriv = 1;
                        else if (privSelect.equals("N"))
                            dbPrivilege.selectPriv = 0;
                        else if (privSelect.equals("G"))
                            dbPrivilege.selectPriv = 2;
                        if (privReferences.equals("Y"))
                            dbPrivilege.referencesPriv = 1;
                        else if (privReferences.equals("N"))
                            dbPrivilege.referencesPriv = 0;
                        else if (privReferences.equals("G"))
                            dbPrivilege.referencesPriv = 2;
                        if (privUpdate.equals("Y"))
                            dbPrivilege.updatePriv = 1;
                        else if (privUpdate.equals("N"))
                            dbPrivilege.updatePriv = 0;
                        else if (privUpdate.equals("G"))
                            dbPrivilege.updatePriv = 2;
                        privileges.add(dbPrivilege);
                        // continue skips the remaining type checks for this row. Each objType
                        // matches at most one block, so the chain of checks works only as a
                        // dispatch.
                        continue;
                    }
                    if (objType.equals("Views")) {
                        String privGrantee = rset.getString(1);
                        privGrantee = privGrantee.trim();
                        String privOwner = rset.getString(2);
                        privOwner = privOwner.trim();
                        String privViewName = rset.getString(3);
                        privViewName = privViewName.trim();
                        String privControl = rset.getString(4);
                        String privAlter = rset.getString(5);
                        String privDelete = rset.getString(6);
                        String privIndex = rset.getString(7);
                        String privInsert = rset.getString(8);
                        String privSelect = rset.getString(9);
                        String privReferences = rset.getString(10);
                        String privUpdate = rset.getString(11);
                        String userType = rset.getString(12);
                        int granteeType = 0;
                        if (userType != null && userType.equals("G"))
                            granteeType = 1;
                        // The mapping is the same as for tables, field for field; only the name
                        // variable and the objType label passed to DbRole differ.
                        DbRole dbPrivilege = new DbRole(privViewName, privOwner, objType, privGrantee, granteeType);
                        if (privControl.equals("Y"))
                            dbPrivilege.controlPriv = 1;
                        else if (privControl.equals("N"))
                            dbPrivilege.controlPriv = 0;
                        else if (privControl.equals("G"))
                            dbPrivilege.controlPriv = 2;
                        if (privAlter.equals("Y"))
                            dbPrivilege.alterPriv = 1;
                        else if (privAlter.equals("N"))
                            dbPrivilege.alterPriv = 0;
                        else if (privAlter.equals("G"))
                            dbPrivilege.alterPriv = 2;
                        if (privDelete.equals("Y"))
                            dbPrivilege.deletePriv = 1;
                        else if (privDelete.equals("N"))
                            dbPrivilege.deletePriv = 0;
                        else if (privDelete.equals("G"))
                            dbPrivilege.deletePriv = 2;
                        if (privIndex.equals("Y"))
                            dbPrivilege.indexPriv = 1;
                        else if (privIndex.equals("N"))
                            dbPrivilege.indexPriv = 0;
                        else if (privIndex.equals("G"))
                            dbPrivilege.indexPriv = 2;
                        if (privInsert.equals("Y"))
                            dbPrivilege.insertPriv = 1;
                        else if (privInsert.equals("N"))
                            dbPrivilege.insertPriv = 0;
                        else if (privInsert.equals("G"))
                            dbPrivilege.insertPriv = 2;
                        if (privSelect.equals("Y"))
                            dbPrivilege.selectPriv = 1;
                        else if (privSelect.equals("N"))
                            dbPrivilege.selectPriv = 0;
                        else if (privSelect.equals("G"))
                            dbPrivilege.selectPriv = 2;
                        if (privReferences.equals("Y"))
                            dbPrivilege.referencesPriv = 1;
                        else if (privReferences.equals("N"))
                            dbPrivilege.referencesPriv = 0;
                        else if (privReferences.equals("G"))
                            dbPrivilege.referencesPriv = 2;
                        if (privUpdate.equals("Y"))
                            dbPrivilege.updatePriv = 1;
                        else if (privUpdate.equals("N"))
                            dbPrivilege.updatePriv = 0;
                        else if (privUpdate.equals("G"))
                            dbPrivilege.updatePriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    if (objType.equals("Indexes")) {
                        String privGrantee = rset.getString(1);
                        privGrantee = privGrantee.trim();
                        String privOwner = rset.getString(2);
                        privOwner = privOwner.trim();
                        String privIndexName = rset.getString(3);
                        privIndexName = privIndexName.trim();
                        String privControl = rset.getString(4);
                        String userType = rset.getString(5);
                        int granteeType = 0;
                        if (userType != null && userType.equals("G"))
                            granteeType = 1;
                        // Only CONTROLAUTH is mapped for indexes, using the same Y, N and G values
                        // as the other authority columns.
                        DbRole dbPrivilege = new DbRole(privIndexName, privOwner, objType, privGrantee, granteeType);
                        if (privControl.equals("Y"))
                            dbPrivilege.controlPriv = 1;
                        else if (privControl.equals("N"))
                            dbPrivilege.controlPriv = 0;
                        else if (privControl.equals("G"))
                            dbPrivilege.controlPriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    if (objType.equals("Sequences")) {
                        String privGrantee = rset.getString(1);
                        privGrantee = privGrantee.trim();
                        String privOwner = rset.getString(2);
                        privOwner = privOwner.trim();
                        String privSeqName = rset.getString(3);
                        privSeqName = privSeqName.trim();
                        String privUse = rset.getString(4);
                        String privAlter = rset.getString(5);
                        String userType = rset.getString(6);
                        int granteeType = 0;
                        if (userType != null && userType.equals("G"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privSeqName, privOwner, objType, privGrantee, granteeType);
                        if (privUse.equals("Y"))
                            dbPrivilege.usePriv = 1;
                        else if (privUse.equals("N"))
                            dbPrivilege.usePriv = 0;
                        else if (privUse.equals("G"))
                            dbPrivilege.usePriv = 2;
                        if (privAlter.equals("Y"))
                            dbPrivilege.alterPriv = 1;
                        else if (privAlter.equals("N"))
                            dbPrivilege.alterPriv = 0;
                        else if (privAlter.equals("G"))
                            dbPrivilege.alterPriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    if (objType.equals("Functions")) {
                        String privGrantee = rset.getString(1);
                        privGrantee = privGrantee.trim();
                        String privOwner = rset.getString(2);
                        privOwner = privOwner.trim();
                        String privProcName = rset.getString(3);
                        privProcName = privProcName.trim();
                        String privSpecific = rset.getString(4);
                        String privExecute = rset.getString(5);
                        String userType = rset.getString(6);
                        int granteeType = 0;
                        if (userType != null && userType.equals("G"))
                            granteeType = 1;
                        // remarks stores the specific name from column 4. Two overloads of one
                        // routine for the same grantee therefore stay distinguishable in the
                        // returned list even though their names are equal.
                        DbRole dbPrivilege = new DbRole(privProcName, privOwner, objType, privGrantee, granteeType);
                        dbPrivilege.remarks = privSpecific;
                        if (privExecute.equals("Y"))
                            dbPrivilege.executePriv = 1;
                        else if (privExecute.equals("N"))
                            dbPrivilege.executePriv = 0;
                        else if (privExecute.equals("G"))
                            dbPrivilege.executePriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    if (objType.equals("Procedures")) {
                        String privGrantee = rset.getString(1);
                        privGrantee = privGrantee.trim();
                        String privOwner = rset.getString(2);
                        privOwner = privOwner.trim();
                        String privProcName = rset.getString(3);
                        privProcName = privProcName.trim();
                        String privSpecific = rset.getString(4);
                        String privExecute = rset.getString(5);
                        String userType = rset.getString(6);
                        int granteeType = 0;
                        if (userType != null && userType.equals("G"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privProcName, privOwner, objType, privGrantee, granteeType);
                        dbPrivilege.remarks = privSpecific;
                        if (privExecute.equals("Y"))
                            dbPrivilege.executePriv = 1;
                        else if (privExecute.equals("N"))
                            dbPrivilege.executePriv = 0;
                        else if (privExecute.equals("G"))
                            dbPrivilege.executePriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    // Packages map CONTROLAUTH to controlPriv, BINDAUTH to bindPriv and
                    // EXECUTEAUTH to executePriv, each with Y as 1, N as 0 and G as 2.
                    if (objType.equals("Packages")) {
                        String privGrantee = rset.getString(1);
                        privGrantee = privGrantee.trim();
                        String privOwner = rset.getString(2);
                        privOwner = privOwner.trim();
                        String privPkgName = rset.getString(3);
                        privPkgName = privPkgName.trim();
                        String privControl = rset.getString(4);
                        String privBind = rset.getString(5);
                        String privExecute = rset.getString(6);
                        String userType = rset.getString(7);
                        int granteeType = 0;
                        if (userType != null && userType.equals("G"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privPkgName, privOwner, objType, privGrantee, granteeType);
                        if (privControl.equals("Y"))
                            dbPrivilege.controlPriv = 1;
                        else if (privControl.equals("N"))
                            dbPrivilege.controlPriv = 0;
                        else if (privControl.equals("G"))
                            dbPrivilege.controlPriv = 2;
                        if (privBind.equals("Y"))
                            dbPrivilege.bindPriv = 1;
                        else if (privBind.equals("N"))
                            dbPrivilege.bindPriv = 0;
                        else if (privBind.equals("G"))
                            dbPrivilege.bindPriv = 2;
                        if (privExecute.equals("Y"))
                            dbPrivilege.executePriv = 1;
                        else if (privExecute.equals("N"))
                            dbPrivilege.executePriv = 0;
                        else if (privExecute.equals("G"))
                            dbPrivilege.executePriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    if (objType.equals("Schemas")) {
                        String privGrantee = rset.getString(1);
                        privGrantee = privGrantee.trim();
                        // The schema query selects no owner column, so owner is empty and the
                        // schema name is the object name. The three IN authorities fill
                        // alterInPriv, createInPriv and dropInPriv.
                        String privOwner = "";
                        String privSchema = rset.getString(2);
                        privSchema = privSchema.trim();
                        String privAlterIn = rset.getString(3);
                        String privCreateIn = rset.getString(4);
                        String privDropIn = rset.getString(5);
                        String userType = rset.getString(6);
                        int granteeType = 0;
                        if (userType != null && userType.equals("G"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privSchema, privOwner, objType, privGrantee, granteeType);
                        if (privAlterIn.equals("Y"))
                            dbPrivilege.alterInPriv = 1;
                        else if (privAlterIn.equals("N"))
                            dbPrivilege.alterInPriv = 0;
                        else if (privAlterIn.equals("G"))
                            dbPrivilege.alterInPriv = 2;
                        if (privCreateIn.equals("Y"))
                            dbPrivilege.createInPriv = 1;
                        else if (privCreateIn.equals("N"))
                            dbPrivilege.createInPriv = 0;
                        else if (privCreateIn.equals("G"))
                            dbPrivilege.createInPriv = 2;
                        if (privDropIn.equals("Y"))
                            dbPrivilege.dropInPriv = 1;
                        else if (privDropIn.equals("N"))
                            dbPrivilege.dropInPriv = 0;
                        else if (privDropIn.equals("G"))
                            dbPrivilege.dropInPriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    if (objType.equals("Tablespaces")) {
                        String privGrantee = rset.getString(1);
                        privGrantee = privGrantee.trim();
                        String privOwner = "";
                        String privTablespace = rset.getString(2);
                        privTablespace = privTablespace.trim();
                        String privUseAuth = rset.getString(3);
                        String userType = rset.getString(4);
                        int granteeType = 0;
                        if (userType != null && userType.equals("G"))
                            granteeType = 1;
                        // USEAUTH is the only tablespace authority read; it fills usePriv with the
                        // same Y, N and G mapping.
                        DbRole dbPrivilege = new DbRole(privTablespace, privOwner, objType, privGrantee, granteeType);
                        if (privUseAuth.equals("Y"))
                            dbPrivilege.usePriv = 1;
                        else if (privUseAuth.equals("N"))
                            dbPrivilege.usePriv = 0;
                        else if (privUseAuth.equals("G"))
                            dbPrivilege.usePriv = 2;
                        privileges.add(dbPrivilege);
                    }
                }
            } catch (SQLException ex) {
                // A failed statement is only logged. Entries mapped before the failure stay in the
                // list and reach the final return.
                ErrorLog.log(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (connectionProfile.isDb2iSeries());
        else if (connectionProfile.isSqlServer()) {
            Statement stmt = null;
            ResultSet rset = null;
            // Servers at VERSION_9_0_C or later are read through the sys catalog views, and older
            // ones through sysprotects in the else branch. Both return one row per permission, so
            // both merge rows into one entry per grantee, schema and object through a HashMap.
            if (connectionProfile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
                try {
                    stmt = dbCon.createStatement();
                    String sqlStatement = "";
                    String database2 = "";
                    // A non-empty database name qualifies each catalog view, for example
                    // [Sales].sys.schemas, so another database's catalog is read without
                    // switching. A null or empty name reads the connection's current database.
                    if (database != null && database.length() > 0) {
                        database2 = "[" + database + "].";
                    }
                    sqlStatement = "select l.name GRANTEE, s.name schemaName, o.name, p.permission_name, p.state_desc, '' as columns, l.type as user_type, o.type ";
                    sqlStatement += "from " + database2 + "sys.database_permissions p, " + database2 + "sys.all_objects o, " + database2 + "sys.schemas s, " + database2 + "sys.database_principals l ";
                    sqlStatement += "where p.major_id = o.object_id and o.schema_id = s.schema_id and p.grantee_principal_id = l.principal_id ";
                    // Keeps only permission rows whose minor_id is zero, that is permissions on
                    // the object as a whole. Column-level rows for the same object are left out.
                    sqlStatement += "and p.minor_id = 0 ";
                    if (byGrantee)
                        sqlStatement += "and l.name = '" + escapeLiteral(grantee) + "' ";
                    else
                        sqlStatement += "and s.name = '" + escapeLiteral(schemaName) + "' and o.name = '" + escapeLiteral(objectName) + "' ";
                    // The o.type code lists here decide which objects count as tables, views,
                    // functions or procedures. The three function labels use the same code list.
                    // Any other objType returns the empty list before the query runs.
                    if (objType.equals("Tables"))
                        sqlStatement += "and (o.type = 'U' or o.type = 'S' or o.type = 'IT') ";
                    else if (objType.equals("Views"))
                        sqlStatement += "and o.type = 'V' ";
                    else if (objType.equals("Functions"))
                        sqlStatement += "and (o.type = 'FN' or o.type = 'TF' or o.type = 'IF' or o.type = 'FS' or o.type = 'FT') ";
                    else if (objType.equals("Functions (Scalar)"))
                        sqlStatement += "and (o.type = 'FN' or o.type = 'TF' or o.type = 'IF' or o.type = 'FS' or o.type = 'FT') ";
                    else if (objType.equals("Functions (Tabular)"))
                        sqlStatement += "and (o.type = 'FN' or o.type = 'TF' or o.type = 'IF' or o.type = 'FS' or o.type = 'FT') ";
                    else if (objType.equals("Procedures"))
                        sqlStatement += "and (o.type = 'P' or o.type = 'RF' or o.type = 'PC')";
                    else
                        return privileges;

                    rset = stmt.executeQuery(sqlStatement);
                    // granteeMap folds several permission rows for the same grantee, schema and
                    // object into one DbRole. For example, the rows (app, dbo, Orders, SELECT,
                    // GRANT) and (app, dbo, Orders, UPDATE, GRANT_WITH_GRANT_OPTION) share the key
                    // app.dbo.Orders and give a single entry with selectPriv 1 and updatePriv 2.
                    HashMap granteeMap = new HashMap();
                    // do/while(true) with a break when next() returns false is an ordinary row
                    // loop. A continue jumps to the always-true condition, so it too moves on to
                    // the next row.
                    do {
                        if (!rset.next())
                            break;
                        String username = rset.getString(1);
                        String privOwnerSchema = rset.getString(2);
                        String privTableName = rset.getString(3);
                        String privName = rset.getString(4);
                        String privState = rset.getString(5);
                        rset.getString(6);
                        String userType = rset.getString(7);
                        // Only principal type S, compared without case, gives granteeType 0. Every
                        // other type, and a null type, gives 1.
                        int granteeType = 1;
                        if (userType != null && userType.equalsIgnoreCase("S"))
                            granteeType = 0;
                        // The entry is created and stored before the permission is examined. A row
                        // with a null or unmapped permission name therefore still leaves an entry
                        // in the result, with all fields 0.
                        DbRole dbPrivilege1 = (DbRole) granteeMap.get(username + "." + privOwnerSchema + "." + privTableName);
                        if (dbPrivilege1 == null) {
                            dbPrivilege1 = new DbRole(privTableName, privOwnerSchema, objType, username, granteeType);
                            granteeMap.put(username + "." + privOwnerSchema + "." + privTableName, dbPrivilege1);
                        }
                        // GRANT_WITH_GRANT_OPTION gives 2 and GRANT gives 1. DENY, and any other
                        // or null state, leave 0, so in the result a denied permission has the
                        // same value as one that was never granted.
                        int status = 0;
                        if (privState != null && privState.equals("GRANT_WITH_GRANT_OPTION"))
                            status = 2;
                        else if (privState != null && privState.equals("GRANT"))
                            status = 1;
                        else if (privState != null && privState.equals("DENY"))
                            status = 0;
                        // The continue below re-enters the loop and fetches the next row. The
                        // entry created for this row stays in the map unchanged.
                        if (privName == null)
                            continue;
                        // Names are compared exactly and case-sensitively, and names not in this
                        // chain are ignored. If a key receives the same permission twice, the row
                        // read later overwrites the earlier status.
                        if (privName.equals("REFERENCES"))
                            dbPrivilege1.referencesPriv = status;
                        else if (privName.equals("SELECT"))
                            dbPrivilege1.selectPriv = status;
                        else if (privName.equals("INSERT"))
                            dbPrivilege1.insertPriv = status;
                        else if (privName.equals("DELETE"))
                            dbPrivilege1.deletePriv = status;
                        else if (privName.equals("UPDATE"))
                            dbPrivilege1.updatePriv = status;
                        else if (privName.equals("ALTER"))
                            dbPrivilege1.alterPriv = status;
                        else if (privName.equals("CONTROL"))
                            dbPrivilege1.controlPriv = status;
                        else if (privName.equals("TAKE OWNERSHIP"))
                            dbPrivilege1.takeOwnershipPriv = status;
                        else if (privName.equals("VIEW DEFINITION"))
                            dbPrivilege1.viewDefinitionPriv = status;
                        else if (privName.equals("EXECUTE"))
                            dbPrivilege1.executePriv = status;
                    } while (true);

                    DbRole dbPrivilege;
                    // Copies the merged entries into the result. The add sits in the for update
                    // clause, so it runs after each next() assignment and each value is added
                    // exactly once. The order follows HashMap iteration, not the order of the
                    // catalog rows.
                    for (Iterator iterator = granteeMap.values().iterator(); iterator.hasNext(); privileges.add(dbPrivilege))
                        dbPrivilege = (DbRole) iterator.next();
                } catch (SQLException ex) {
                    ErrorLog.log(ex);
                } finally {
                    GuiUtils.closeQuietly(rset);
                    GuiUtils.closeQuietly(stmt);
                }
            } else {
                // Older servers read sysprotects joined to sysobjects and sysusers. Here the
                // privilege and its grant state are numeric codes, which are mapped below to the
                // same 0, 1 and 2 values.
                try {
                    stmt = dbCon.createStatement();
                    String sqlStatement = "";
                    String qualifier = "";
                    // The [db].. form addresses the tables through the default owner of the named
                    // database. With a null or empty name the current database is used.
                    if (database != null && database.length() > 0)
                        qualifier = "[" + database + "]..";
                    sqlStatement = sqlStatement + "select su.name GRANTEE, suschema.name schemaName, so.name, sp.action, sp.protecttype, columns, su.issqluser ";
                    sqlStatement = sqlStatement + "from " + qualifier + "sysprotects sp, " + qualifier + "sysobjects so, " + qualifier + "sysusers su, " + qualifier + "sysusers suschema ";
                    sqlStatement = sqlStatement + "where sp.id = so.id ";
                    sqlStatement = sqlStatement + "and sp.uid = su.uid ";
                    sqlStatement += "and so.uid = suschema.uid ";
                    // Keeps only rows whose columns value is null or has its lowest bit set; other
                    // rows for the same object are not read.
                    sqlStatement += "and (columns is null or (columns & 1) = 1) ";
                    if (byGrantee)
                        sqlStatement += "and su.name = '" + escapeLiteral(grantee) + "' ";
                    else
                        sqlStatement += "and suschema.name = '" + escapeLiteral(schemaName) + "' and so.name = '" + escapeLiteral(objectName) + "' ";
                    if (objType.equals("Tables"))
                        sqlStatement += "and (xtype = 'U' or xtype = 'S') ";
                    else if (objType.equals("Views"))
                        sqlStatement += "and xtype = 'V' ";
                    else if (objType.equals("Functions"))
                        sqlStatement += "and (xtype = 'FN' or xtype = 'TF' or xtype = 'IF') ";
                    else if (objType.equals("Functions (Scalar)"))
                        sqlStatement += "and (xtype = 'FN' or xtype = 'TF' or xtype = 'IF') ";
                    else if (objType.equals("Functions (Tabular)"))
                        sqlStatement += "and (xtype = 'FN' or xtype = 'TF' or xtype = 'IF') ";
                    else if (objType.equals("Procedures"))
                        sqlStatement += "and xtype = 'P' ";
                    else
                        return privileges;
                    rset = stmt.executeQuery(sqlStatement);
                    HashMap userMap = new HashMap();
                    do {
                        if (!rset.next())
                            break;
                        String privGrantee = rset.getString(1);
                        String privOwner = rset.getString(2);
                        String privTableName = rset.getString(3);
                        // action and protecttype are read with getShort and widened to int for the
                        // comparisons below.
                        int privAction = rset.getShort(4);
                        int privType = rset.getShort(5);
                        rset.getBytes(6);
                        int userType = rset.getInt(7);
                        // issqluser equal to 1 gives granteeType 0; any other value gives 1.
                        int granteeType = 1;
                        if (userType == 1)
                            granteeType = 0;
                        DbRole dbPrivilege = (DbRole) userMap.get(privGrantee + "." + privOwner + "." + privTableName);
                        if (dbPrivilege == null) {
                            dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, granteeType);
                            userMap.put(privGrantee + "." + privOwner + "." + privTableName, dbPrivilege);
                        }
                        int status = 0;
                        // protecttype 204 maps to 2, 205 to 1 and 206 to 0, and any other code
                        // keeps 0. The action code then chooses the field. For example, a row with
                        // action 193 and protecttype 205 sets selectPriv to 1 on its merged entry,
                        // and an action outside the chain changes nothing.
                        if (privType == 204)
                            status = 2;
                        else if (privType == 205)
                            status = 1;
                        else if (privType == 206)
                            status = 0;
                        if (privAction == 26)
                            dbPrivilege.referencesPriv = status;
                        else if (privAction == 193)
                            dbPrivilege.selectPriv = status;
                        else if (privAction == 195)
                            dbPrivilege.insertPriv = status;
                        else if (privAction == 196)
                            dbPrivilege.deletePriv = status;
                        else if (privAction == 197)
                            dbPrivilege.updatePriv = status;
                        else if (privAction == 224)
                            dbPrivilege.executePriv = status;
                    } while (true);

                    DbRole dbPrivilege;
                    for (Iterator iterator = userMap.values().iterator(); iterator.hasNext(); privileges.add(dbPrivilege))
                        dbPrivilege = (DbRole) iterator.next();
                } catch (SQLException ex) {
                    ErrorLog.log(ex);
                } finally {
                    GuiUtils.closeQuietly(rset);
                    GuiUtils.closeQuietly(stmt);
                }
            }
        } else if (connectionProfile.isOracle()) {
            // useDba, which the callers set only for Oracle profiles with property.usedba true,
            // switches the joined object views from the ALL_ family to the DBA_ family. The DBA_
            // views need broader catalog rights on the connected account.
            String allTabs;
            if (useDba)
                allTabs = "DBA";
            else
                allTabs = "ALL";
            String schemaTabs = "SYS.DBA_TAB_PRIVS";
            TableSpec2 tableSpec[] = {
                    new TableSpec2(false, "SYS", "DBA_TAB_PRIVS")
            };
            ArrayList valid = TableAccessChecker.filterAccessible(connectionProfile, dbCon, tableSpec);
            if (valid != null && valid.size() > 0)
                schemaTabs = "SYS.USER_TAB_PRIVS";
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = dbCon.createStatement();
                String sqlStatement = "";
                // Each object type joins the privilege view to that type's catalog view on owner
                // and name, which keeps only privileges on objects of that type. Procedures and
                // Functions use the generic object view filtered by OBJECT_TYPE.
                if (objType.equals("Tables")) {
                    sqlStatement += "select TP.GRANTEE, TP.OWNER, TP.TABLE_NAME, TP.PRIVILEGE, TP.GRANTABLE ";
                    sqlStatement = sqlStatement + "from " + schemaTabs + " TP, SYS." + allTabs + "_TABLES OBJ ";
                    sqlStatement += "where TP.OWNER = OBJ.OWNER AND TP.TABLE_NAME = OBJ.TABLE_NAME ";
                } else if (objType.equals("Views")) {
                    sqlStatement += "select TP.GRANTEE, TP.OWNER, TP.TABLE_NAME, TP.PRIVILEGE, TP.GRANTABLE ";
                    sqlStatement = sqlStatement + "from " + schemaTabs + " TP, SYS." + allTabs + "_VIEWS OBJ ";
                    sqlStatement += "where TP.OWNER = OBJ.OWNER AND TP.TABLE_NAME = OBJ.VIEW_NAME ";
                } else if (objType.equals("Sequences")) {
                    sqlStatement += "select TP.GRANTEE, TP.OWNER, TP.TABLE_NAME, TP.PRIVILEGE, TP.GRANTABLE ";
                    sqlStatement = sqlStatement + "from " + schemaTabs + " TP, SYS." + allTabs + "_SEQUENCES OBJ ";
                    sqlStatement += "where TP.OWNER = OBJ.SEQUENCE_OWNER AND TP.TABLE_NAME = OBJ.SEQUENCE_NAME ";
                } else if (objType.equals("Procedures")) {
                    sqlStatement += "select TP.GRANTEE, TP.OWNER, TP.TABLE_NAME, TP.PRIVILEGE, TP.GRANTABLE ";
                    sqlStatement = sqlStatement + "from " + schemaTabs + " TP, SYS." + allTabs + "_OBJECTS OBJ ";
                    sqlStatement += "where TP.OWNER = OBJ.OWNER AND TP.TABLE_NAME = OBJ.OBJECT_NAME ";
                    sqlStatement += "AND OBJ.OBJECT_TYPE = 'PROCEDURE' ";
                } else if (objType.equals("Functions")) {
                    sqlStatement += "select TP.GRANTEE, TP.OWNER, TP.TABLE_NAME, TP.PRIVILEGE, TP.GRANTABLE ";
                    sqlStatement = sqlStatement + "from " + schemaTabs + " TP, SYS." + allTabs + "_OBJECTS OBJ ";
                    sqlStatement += "where TP.OWNER = OBJ.OWNER AND TP.TABLE_NAME = OBJ.OBJECT_NAME ";
                    sqlStatement += "AND OBJ.OBJECT_TYPE = 'FUNCTION' ";
                } else if (objType.equals("Packages") || objType.equals("Package Bodies")) {
                    sqlStatement += "select TP.GRANTEE, TP.OWNER, TP.TABLE_NAME, TP.PRIVILEGE, TP.GRANTABLE ";
                    sqlStatement = sqlStatement + "from " + schemaTabs + " TP, " + "(SELECT OWNER, OBJECT_NAME AS NAME, OBJECT_TYPE FROM " + allTabs + "_OBJECTS WHERE UPPER(OBJECT_TYPE) = 'PACKAGE') OBJ ";
                    sqlStatement += "where TP.OWNER = OBJ.OWNER AND TP.TABLE_NAME = OBJ.NAME ";
                } else if (objType.equals("Materialized Views")) {
                    sqlStatement += "select TP.GRANTEE, TP.OWNER, TP.TABLE_NAME, TP.PRIVILEGE, TP.GRANTABLE ";
                    sqlStatement = sqlStatement + "from " + schemaTabs + " TP, SYS." + allTabs + "_MVIEWS OBJ ";
                    sqlStatement += "where TP.OWNER = OBJ.OWNER AND TP.TABLE_NAME = OBJ.MVIEW_NAME ";
                } else {
                    return privileges;
                }
                // The filter is appended with AND after the join conditions already in the WHERE
                // clause. Object mode compares owner and object name exactly as stored, so the
                // caller's case must match the catalog.
                if (byGrantee)
                    sqlStatement += " AND TP.GRANTEE = '" + escapeLiteral(grantee) + "'";
                else
                    sqlStatement += " AND TP.OWNER = '" + escapeLiteral(schemaName) + "' AND TP.TABLE_NAME = '" + escapeLiteral(objectName) + "'";
                rset = stmt.executeQuery(sqlStatement);
                // Oracle returns one row per privilege, so rows are merged per grantee, owner and
                // object. For example, (APP, HR, EMP, SELECT, YES) and (APP, HR, EMP, INSERT, NO)
                // give one entry with selectPriv 2 and insertPriv 1.
                HashMap userMap = new HashMap();
                while (rset.next()) {
                    String privGrantee = rset.getString(1);
                    String privOwner = rset.getString(2);
                    String privTableName = rset.getString(3);
                    String privType = rset.getString(4);
                    String privGrantable = rset.getString(5);
                    DbRole dbPrivilege = (DbRole) userMap.get(privGrantee + "." + privOwner + "." + privTableName);
                    if (dbPrivilege == null) {
                        // Grantee type is always 0 in this branch; users and roles are not told
                        // apart.
                        dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, 0);
                        userMap.put(privGrantee + "." + privOwner + "." + privTableName, dbPrivilege);
                    }
                    // A GRANTABLE value of YES gives 2, and any other value, NO included, gives 1.
                    // Privilege names not in the chain leave the entry as it is. UNDER is stored
                    // in maintainPriv.
                    if (privType.equals("SELECT")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.selectPriv = 2;
                        else
                            dbPrivilege.selectPriv = 1;
                    } else if (privType.equals("INSERT")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.insertPriv = 2;
                        else
                            dbPrivilege.insertPriv = 1;
                    } else if (privType.equals("UPDATE")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.updatePriv = 2;
                        else
                            dbPrivilege.updatePriv = 1;
                    } else if (privType.equals("DELETE")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.deletePriv = 2;
                        else
                            dbPrivilege.deletePriv = 1;
                    } else if (privType.equals("EXECUTE")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.executePriv = 2;
                        else
                            dbPrivilege.executePriv = 1;
                    } else if (privType.equals("ALTER")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.alterPriv = 2;
                        else
                            dbPrivilege.alterPriv = 1;
                    } else if (privType.equals("INDEX")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.indexPriv = 2;
                        else
                            dbPrivilege.indexPriv = 1;
                    } else if (privType.equals("REFERENCES")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.referencesPriv = 2;
                        else
                            dbPrivilege.referencesPriv = 1;
                    } else if (privType.equals("ON COMMIT REFRESH")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.onCommitRefreshPriv = 2;
                        else
                            dbPrivilege.onCommitRefreshPriv = 1;
                    } else if (privType.equals("QUERY REWRITE")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.queryRewritePriv = 2;
                        else
                            dbPrivilege.queryRewritePriv = 1;
                    } else if (privType.equals("UNDER")) {
                        if (privGrantable.equals("YES"))
                            dbPrivilege.maintainPriv = 2;
                        else
                            dbPrivilege.maintainPriv = 1;
                    }
                }
                DbRole dbPrivilege;
                for (Iterator iterator = userMap.values().iterator(); iterator.hasNext(); privileges.add(dbPrivilege))
                    dbPrivilege = (DbRole) iterator.next();
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (connectionProfile.isSybaseAse()) {
            // Sybase ASE reads sysprotects joined to sysobjects and sysusers, plus two aliases
            // over master.dbo.spt_values. Rows are merged into one entry per grantee, schema and
            // object.
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = dbCon.createStatement();
                String sqlStatement = "";
                String qualifier = "";
                // The db.. qualifier addresses the named database's tables through its default
                // owner. master.dbo.spt_values is always read from master, whichever database is
                // named.
                if (database != null && database.length() > 0)
                    qualifier = database + "..";
                sqlStatement = sqlStatement + "select su.name GRANTEE, suschema.name schemaName, so.name, sp.action, sp.protecttype, sp.columns, su.suid, UPPER( a.name) ";
                sqlStatement = sqlStatement + "from " + qualifier + "sysprotects sp, " + qualifier + "sysobjects so, " + qualifier + "sysusers su, " + qualifier + "sysusers suschema, " + "master.dbo.spt_values a, " + "master.dbo.spt_values c ";
                // *= is this dialect's outer-join operator. An object whose owner has no matching
                // sysusers row is still returned, with a null schema name.
                sqlStatement = sqlStatement + "where sp.id = so.id and sp.uid = su.uid and so.uid *= suschema.uid ";
                // In grantee mode, an suid above 0 is treated as a user and 0 or below as a group.
                // The same test later decides granteeType when rows are mapped.
                if (byGrantee) {
                    if (groupOrUser == 0)
                        sqlStatement += "and su.suid > 0 ";
                    else
                        sqlStatement += "and su.suid <= 0 ";
                    sqlStatement += "and su.name = '" + escapeLiteral(grantee) + "' ";
                } else {
                    sqlStatement += "and suschema.name = '" + escapeLiteral(schemaName) + "' and so.name = '" + escapeLiteral(objectName) + "' ";
                }
                if (objType.equals("Tables"))
                    sqlStatement += "and (so.type = 'U' or so.type = 'S') ";
                else if (objType.equals("Views"))
                    sqlStatement += "and so.type = 'V' ";
                else if (objType.equals("Functions"))
                    sqlStatement += "and (so.type = 'F' OR so.type = 'SF') ";
                else if (objType.equals("Procedures"))
                    sqlStatement += "and so.type = 'P' ";
                else
                    return privileges;
                // Alias a supplies the action name, and alias c supplies numbered rows that the
                // conditions from here on test against the sp.columns bitmap. One grant can pass
                // these tests for several c rows and come back more than once; the map below folds
                // such repeats into one entry.
                sqlStatement += "AND c.type = 'P' ";
                sqlStatement += "AND c.number <= 255 ";
                sqlStatement += "AND a.type='T' ";
                sqlStatement += "AND a.number=sp.action ";
                sqlStatement += "AND ((CONVERT (tinyint, SUBSTRING(isnull( sp.columns, 0x1), c.low, 1))& c.high != 0 ";
                sqlStatement += "AND(sp.columns is null ";
                sqlStatement += "OR CONVERT (tinyint, SUBSTRING (sp.columns, 1, 1)) & 0x1 = 0 ";
                sqlStatement += "OR (CONVERT(tinyint, SUBSTRING (sp.columns, 1, 1)) & 0xfe = 0 ";
                sqlStatement += "AND SUBSTRING (sp.columns, 2, 1) IS NULL))) ";
                sqlStatement += "OR ((~ISNULL(CONVERT(tinyint, SUBSTRING (sp.columns, c.low, 1)), 0) & c.high != 0 ";
                sqlStatement += "AND c.number <= ( SELECT count(*) FROM syscolumns WHERE id = sp.id ) ) ";
                sqlStatement += "AND(sp.columns IS NOT NULL ";
                sqlStatement += "AND CONVERT(tinyint, SUBSTRING (sp.columns, 1, 1)) & 0x1 != 0 ";
                sqlStatement += "AND (CONVERT(tinyint, SUBSTRING (sp.columns, 1, 1)) & 0xfe != 0 ";
                sqlStatement += "OR SUBSTRING (sp.columns , 2, 1) IS NOT NULL)))) ";
                // useDatabase is called after the SQL is built and just before it runs. The
                // unqualified syscolumns in the subquery is therefore resolved in whatever
                // database that call leaves current.
                connectionProfile.useDatabase(dbCon, database);
                rset = stmt.executeQuery(sqlStatement);
                HashMap userMap = new HashMap();
                do {
                    if (!rset.next())
                        break;
                    String privGrantee = rset.getString(1);
                    String privOwner = rset.getString(2);
                    String privTableName = rset.getString(3);
                    int privAction = rset.getInt(4);
                    int privType = rset.getInt(5);
                    rset.getString(6);
                    int userId = rset.getInt(7);
                    // An suid above 0 gives granteeType 0; zero or negative gives 1.
                    int granteeType = 1;
                    if (userId > 0)
                        granteeType = 0;
                    DbRole dbPrivilege = (DbRole) userMap.get(privGrantee + "." + privOwner + "." + privTableName);
                    if (dbPrivilege == null) {
                        dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, granteeType);
                        userMap.put(privGrantee + "." + privOwner + "." + privTableName, dbPrivilege);
                    }
                    // protecttype 0 maps to 2, 1 to 1 and 2 to 0, and the action code then picks
                    // the field. For example, action 320 with protecttype 1 sets truncatePriv to
                    // 1, and action 193 with protecttype 0 sets selectPriv to 2.
                    int status = 0;
                    if (privType == 0)
                        status = 2;
                    else if (privType == 1)
                        status = 1;
                    else if (privType == 2)
                        status = 0;
                    if (privAction == 151)
                        dbPrivilege.referencesPriv = status;
                    else if (privAction == 193)
                        dbPrivilege.selectPriv = status;
                    else if (privAction == 195)
                        dbPrivilege.insertPriv = status;
                    else if (privAction == 196)
                        dbPrivilege.deletePriv = status;
                    else if (privAction == 197)
                        dbPrivilege.updatePriv = status;
                    else if (privAction == 224)
                        dbPrivilege.executePriv = status;
                    else if (privAction == 320)
                        dbPrivilege.truncatePriv = status;
                    else if (privAction == 326)
                        dbPrivilege.updateStatsPriv = status;
                } while (true);

                DbRole dbPrivilege;
                for (Iterator iterator = userMap.values().iterator(); iterator.hasNext(); privileges.add(dbPrivilege))
                    dbPrivilege = (DbRole) iterator.next();
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (connectionProfile.isSybaseAnywhere()) {
            // Sybase Anywhere keeps one systabauth row per grantee and table, with a column per
            // authority, and one sysprocauth row per grantee and procedure. Both are joined to
            // sysuserlist for the user_group flag. Rows are mapped one to one, without merging.
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = dbCon.createStatement();
                String sqlStatement = "";
                String objSchema;
                String objTable;
                // objSchema and objTable hold the column names that object mode filters on,
                // because the table and procedure catalogs name their owner and name columns
                // differently.
                if (objType.equals("Tables")) {
                    sqlStatement = sqlStatement + "select grantee, screator, stname, selectauth, insertauth, deleteauth, updateauth, updatecols, alterauth, referenceauth, su.user_group ";
                    sqlStatement += "from systabauth st, sysuserlist su ";
                    sqlStatement += "where st.grantee = su.name ";
                    objSchema = "screator";
                    objTable = "stname";
                } else if (objType.equals("Views")) {
                    sqlStatement = sqlStatement + "select grantee, screator, stname, selectauth, insertauth, deleteauth, updateauth, updatecols, alterauth, referenceauth, su.user_group ";
                    sqlStatement += "from systabauth st, sysuserlist su ";
                    sqlStatement += "where st.grantee = su.name ";
                    objSchema = "screator";
                    objTable = "stname";
                } else if (objType.equals("Procedures")) {
                    sqlStatement += "select grantee, creator, procname, resourceauth, su.user_group ";
                    sqlStatement += "from sysprocauth sp, sysuserlist su ";
                    sqlStatement += "where sp.grantee = su.name ";
                    objSchema = "creator";
                    objTable = "procname";
                } else {
                    return privileges;
                }
                // In grantee mode, user_group N selects users when groupOrUser is 0, and Y selects
                // groups otherwise. When rows are mapped, any non-null user_group other than N
                // counts as a group.
                if (byGrantee) {
                    if (groupOrUser == 0)
                        sqlStatement += "and su.user_group = 'N' ";
                    else
                        sqlStatement += "and su.user_group = 'Y' ";
                    sqlStatement += "and grantee = '" + escapeLiteral(grantee) + "' ";
                } else {
                    sqlStatement = sqlStatement + "and " + objSchema + " = '" + escapeLiteral(schemaName) + "' and " + objTable + " = '" + escapeLiteral(objectName) + "' ";
                }
                rset = stmt.executeQuery(sqlStatement);
                while (rset.next()) {
                    if (objType.equals("Tables")) {
                        String privGrantee = SqlStatementUtil.trimNullBytes(rset.getString(1));
                        String privOwner = SqlStatementUtil.trimNullBytes(rset.getString(2));
                        String privTableName = SqlStatementUtil.trimNullBytes(rset.getString(3));
                        String privSelect = rset.getString(4);
                        String privInsert = rset.getString(5);
                        String privDelete = rset.getString(6);
                        String privUpdate = rset.getString(7);
                        rset.getString(8);
                        String privAlter = rset.getString(9);
                        String privReferences = rset.getString(10);
                        String userGroup = rset.getString(11);
                        int granteeType = 0;
                        if (userGroup != null && !userGroup.equals("N"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, granteeType);
                        // Only Y (to 1) and G (to 2) are mapped. N or any other value leaves the
                        // field at the DbRole default, which has the same effect as N.
                        if (privSelect.equals("Y"))
                            dbPrivilege.selectPriv = 1;
                        else if (privSelect.equals("G"))
                            dbPrivilege.selectPriv = 2;
                        if (privInsert.equals("Y"))
                            dbPrivilege.insertPriv = 1;
                        else if (privInsert.equals("G"))
                            dbPrivilege.insertPriv = 2;
                        if (privDelete.equals("Y"))
                            dbPrivilege.deletePriv = 1;
                        else if (privDelete.equals("G"))
                            dbPrivilege.deletePriv = 2;
                        if (privUpdate.equals("Y"))
                            dbPrivilege.updatePriv = 1;
                        else if (privUpdate.equals("G"))
                            dbPrivilege.updatePriv = 2;
                        if (privAlter.equals("Y"))
                            dbPrivilege.alterPriv = 1;
                        else if (privAlter.equals("G"))
                            dbPrivilege.alterPriv = 2;
                        if (privReferences.equals("Y"))
                            dbPrivilege.referencesPriv = 1;
                        else if (privReferences.equals("G"))
                            dbPrivilege.referencesPriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    // Views use the same columns and mapping as tables, but here the names are
                    // used exactly as read, without trimNullBytes.
                    if (objType.equals("Views")) {
                        String privGrantee = rset.getString(1);
                        String privOwner = rset.getString(2);
                        String privTableName = rset.getString(3);
                        String privSelect = rset.getString(4);
                        String privInsert = rset.getString(5);
                        String privDelete = rset.getString(6);
                        String privUpdate = rset.getString(7);
                        rset.getString(8);
                        String privAlter = rset.getString(9);
                        String privReferences = rset.getString(10);
                        String userGroup = rset.getString(11);
                        int granteeType = 0;
                        if (userGroup != null && !userGroup.equals("N"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, granteeType);
                        if (privSelect.equals("Y"))
                            dbPrivilege.selectPriv = 1;
                        else if (privSelect.equals("G"))
                            dbPrivilege.selectPriv = 2;
                        if (privInsert.equals("Y"))
                            dbPrivilege.insertPriv = 1;
                        else if (privInsert.equals("G"))
                            dbPrivilege.insertPriv = 2;
                        if (privDelete.equals("Y"))
                            dbPrivilege.deletePriv = 1;
                        else if (privDelete.equals("G"))
                            dbPrivilege.deletePriv = 2;
                        if (privUpdate.equals("Y"))
                            dbPrivilege.updatePriv = 1;
                        else if (privUpdate.equals("G"))
                            dbPrivilege.updatePriv = 2;
                        if (privAlter.equals("Y"))
                            dbPrivilege.alterPriv = 1;
                        else if (privAlter.equals("G"))
                            dbPrivilege.alterPriv = 2;
                        if (privReferences.equals("Y"))
                            dbPrivilege.referencesPriv = 1;
                        else if (privReferences.equals("G"))
                            dbPrivilege.referencesPriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    if (objType.equals("Procedures")) {
                        String privGrantee = rset.getString(1);
                        String privOwner = rset.getString(2);
                        String privTableName = rset.getString(3);
                        String privExecute = rset.getString(4);
                        String userGroup = rset.getString(5);
                        int granteeType = 0;
                        if (userGroup != null && !userGroup.equals("N"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, granteeType);
                        if (privExecute.equals("N"))
                            dbPrivilege.executePriv = 1;
                        else if (privExecute.equals("Y"))
                            dbPrivilege.executePriv = 1;
                        else if (privExecute.equals("G"))
                            dbPrivilege.executePriv = 2;
                        privileges.add(dbPrivilege);
                    }
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (connectionProfile.isSybaseIq()) {
            // Sybase IQ runs the same catalog queries with the same value mapping as the Sybase
            // Anywhere branch. Here the names read for every object type pass through
            // trimNullBytes, and for tables the references and user-group values do too.
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = dbCon.createStatement();
                String sqlStatement = "";
                String objSchema;
                String objTable;
                if (objType.equals("Tables")) {
                    sqlStatement = sqlStatement + "select grantee, screator, stname, selectauth, insertauth, deleteauth, updateauth, updatecols, alterauth, referenceauth, su.user_group ";
                    sqlStatement += "from systabauth st, sysuserlist su ";
                    sqlStatement += "where st.grantee = su.name ";
                    objSchema = "screator";
                    objTable = "stname";
                } else if (objType.equals("Views")) {
                    sqlStatement = sqlStatement + "select grantee, screator, stname, selectauth, insertauth, deleteauth, updateauth, updatecols, alterauth, referenceauth, su.user_group ";
                    sqlStatement += "from systabauth st, sysuserlist su ";
                    sqlStatement += "where st.grantee = su.name ";
                    objSchema = "screator";
                    objTable = "stname";
                } else if (objType.equals("Procedures")) {
                    sqlStatement += "select grantee, creator, procname, resourceauth, su.user_group ";
                    sqlStatement += "from sysprocauth sp, sysuserlist su ";
                    sqlStatement += "where sp.grantee = su.name ";
                    objSchema = "creator";
                    objTable = "procname";
                } else {
                    return privileges;
                }
                if (byGrantee) {
                    if (groupOrUser == 0)
                        sqlStatement += "and su.user_group = 'N' ";
                    else
                        sqlStatement += "and su.user_group = 'Y' ";
                    sqlStatement += "and grantee = '" + escapeLiteral(grantee) + "' ";
                } else {
                    sqlStatement = sqlStatement + "and " + objSchema + " = '" + escapeLiteral(schemaName) + "' and " + objTable + " = '" + escapeLiteral(objectName) + "' ";
                }
                rset = stmt.executeQuery(sqlStatement);
                while (rset.next()) {
                    if (objType.equals("Tables")) {
                        String privGrantee = SqlStatementUtil.trimNullBytes(rset.getString(1));
                        String privOwner = SqlStatementUtil.trimNullBytes(rset.getString(2));
                        String privTableName = SqlStatementUtil.trimNullBytes(rset.getString(3));
                        String privSelect = rset.getString(4);
                        String privInsert = rset.getString(5);
                        String privDelete = rset.getString(6);
                        String privUpdate = rset.getString(7);
                        rset.getString(8);
                        String privAlter = rset.getString(9);
                        String privReferences = SqlStatementUtil.trimNullBytes(rset.getString(10));
                        String userGroup = SqlStatementUtil.trimNullBytes(rset.getString(11));
                        int granteeType = 0;
                        if (userGroup != null && !userGroup.equals("N"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, granteeType);
                        if (privSelect.equals("Y"))
                            dbPrivilege.selectPriv = 1;
                        else if (privSelect.equals("G"))
                            dbPrivilege.selectPriv = 2;
                        if (privInsert.equals("Y"))
                            dbPrivilege.insertPriv = 1;
                        else if (privInsert.equals("G"))
                            dbPrivilege.insertPriv = 2;
                        if (privDelete.equals("Y"))
                            dbPrivilege.deletePriv = 1;
                        else if (privDelete.equals("G"))
                            dbPrivilege.deletePriv = 2;
                        if (privUpdate.equals("Y"))
                            dbPrivilege.updatePriv = 1;
                        else if (privUpdate.equals("G"))
                            dbPrivilege.updatePriv = 2;
                        if (privAlter.equals("Y"))
                            dbPrivilege.alterPriv = 1;
                        else if (privAlter.equals("G"))
                            dbPrivilege.alterPriv = 2;
                        if (privReferences.equals("Y"))
                            dbPrivilege.referencesPriv = 1;
                        else if (privReferences.equals("G"))
                            dbPrivilege.referencesPriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    if (objType.equals("Views")) {
                        String privGrantee = SqlStatementUtil.trimNullBytes(rset.getString(1));
                        String privOwner = SqlStatementUtil.trimNullBytes(rset.getString(2));
                        String privTableName = SqlStatementUtil.trimNullBytes(rset.getString(3));
                        String privSelect = rset.getString(4);
                        String privInsert = rset.getString(5);
                        String privDelete = rset.getString(6);
                        String privUpdate = rset.getString(7);
                        rset.getString(8);
                        String privAlter = rset.getString(9);
                        String privReferences = rset.getString(10);
                        String userGroup = rset.getString(11);
                        int granteeType = 0;
                        if (userGroup != null && !userGroup.equals("N"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, granteeType);
                        if (privSelect.equals("Y"))
                            dbPrivilege.selectPriv = 1;
                        else if (privSelect.equals("G"))
                            dbPrivilege.selectPriv = 2;
                        if (privInsert.equals("Y"))
                            dbPrivilege.insertPriv = 1;
                        else if (privInsert.equals("G"))
                            dbPrivilege.insertPriv = 2;
                        if (privDelete.equals("Y"))
                            dbPrivilege.deletePriv = 1;
                        else if (privDelete.equals("G"))
                            dbPrivilege.deletePriv = 2;
                        if (privUpdate.equals("Y"))
                            dbPrivilege.updatePriv = 1;
                        else if (privUpdate.equals("G"))
                            dbPrivilege.updatePriv = 2;
                        if (privAlter.equals("Y"))
                            dbPrivilege.alterPriv = 1;
                        else if (privAlter.equals("G"))
                            dbPrivilege.alterPriv = 2;
                        if (privReferences.equals("Y"))
                            dbPrivilege.referencesPriv = 1;
                        else if (privReferences.equals("G"))
                            dbPrivilege.referencesPriv = 2;
                        privileges.add(dbPrivilege);
                        continue;
                    }
                    if (objType.equals("Procedures")) {
                        String privGrantee = SqlStatementUtil.trimNullBytes(rset.getString(1));
                        String privOwner = SqlStatementUtil.trimNullBytes(rset.getString(2));
                        String privTableName = SqlStatementUtil.trimNullBytes(rset.getString(3));
                        String privExecute = rset.getString(4);
                        String userGroup = rset.getString(5);
                        int granteeType = 0;
                        if (userGroup != null && !userGroup.equals("N"))
                            granteeType = 1;
                        DbRole dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, granteeType);
                        if (privExecute.equals("N"))
                            dbPrivilege.executePriv = 1;
                        else if (privExecute.equals("Y"))
                            dbPrivilege.executePriv = 1;
                        else if (privExecute.equals("G"))
                            dbPrivilege.executePriv = 2;
                        privileges.add(dbPrivilege);
                    }
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (connectionProfile.isInformix()) {
            // Informix stores each grantee's table or routine privileges as a short code string
            // with one character per privilege. Each row becomes one DbRole with granteeType 0.
            Statement stmt = null;
            ResultSet rset = null;
            // The major version decides how routines are read. From 9 on, parameter types come
            // from ifx_param_types and isproc separates functions from procedures. Below 9 neither
            // is used, so a Functions request and a Procedures request return the same routines.
            int databaseVersion = connectionProfile.getDatabaseMajorVersion();
            try {
                stmt = dbCon.createStatement();
                String sqlStatement = "";
                String prefix = "";
                if (objType.equals("Tables")) {
                    sqlStatement = prefix + "SELECT grantee, owner, tabname, tabauth ";
                    sqlStatement += "FROM informix.systabauth sp, informix.systables st ";
                    // tabtype T and V separate tables from views in the shared systables catalog.
                    sqlStatement += "where sp.tabid = st.tabid and st.tabtype = 'T' ";
                    if (byGrantee)
                        sqlStatement += "AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    else
                        sqlStatement += "and owner = '" + escapeLiteral(schemaName) + "' and tabname = '" + escapeLiteral(objectName) + "' ";
                } else if (objType.equals("Views")) {
                    sqlStatement = prefix + "SELECT grantee, owner, tabname, tabauth ";
                    sqlStatement += "FROM informix.systabauth sp, informix.systables st ";
                    sqlStatement += "where sp.tabid = st.tabid and st.tabtype = 'V' ";
                    if (byGrantee)
                        sqlStatement += "AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    else
                        sqlStatement += "and owner = '" + escapeLiteral(schemaName) + "' and tabname = '" + escapeLiteral(objectName) + "' ";
                } else if (objType.equals("Functions")) {
                    // The param_types column is always selected so the row mapping can read column
                    // 5 on every version. Below 9 it is an empty string.
                    if (databaseVersion >= 9)
                        sqlStatement = prefix + "SELECT grantee, owner, procname, procauth, ifx_param_types(sp.procid) param_types ";
                    else
                        sqlStatement = prefix + "SELECT grantee, owner, procname, procauth, '' param_types ";
                    sqlStatement += "FROM informix.sysprocauth sp, informix.sysprocedures sproc ";
                    sqlStatement += "where sp.procid = sproc.procid ";
                    if (databaseVersion >= 9)
                        sqlStatement += "and isproc = 'f' ";
                    if (byGrantee)
                        sqlStatement += "AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    else
                        sqlStatement += "and owner = '" + escapeLiteral(schemaName) + "' and procname = '" + escapeLiteral(objectName) + "' ";
                } else if (objType.equals("Procedures")) {
                    if (databaseVersion >= 9)
                        sqlStatement = prefix + "SELECT grantee, owner, procname, procauth, ifx_param_types(sp.procid) param_types ";
                    else
                        sqlStatement = prefix + "SELECT grantee, owner, procname, procauth, '' param_types ";
                    sqlStatement += "FROM informix.sysprocauth sp, informix.sysprocedures sproc ";
                    sqlStatement += "where sp.procid = sproc.procid ";
                    if (databaseVersion >= 9)
                        sqlStatement += "and isproc = 't' ";
                    if (byGrantee)
                        sqlStatement += "AND GRANTEE = '" + escapeLiteral(grantee) + "'";
                    else
                        sqlStatement += "and owner = '" + escapeLiteral(schemaName) + "' and procname = '" + escapeLiteral(objectName) + "' ";
                } else {
                    return privileges;
                }
                // useDatabase runs for every handled type, after the SQL is built and before it is
                // executed.
                connectionProfile.useDatabase(dbCon, database);
                rset = stmt.executeQuery(sqlStatement);
                while (rset.next()) {
                    if (objType.equals("Tables") || objType.equals("Views")) {
                        String privGrantee = rset.getString(1).trim();
                        String privOwner = rset.getString(2).trim();
                        String privTableName = rset.getString(3).trim();
                        String privAuthID = rset.getString(4);
                        DbRole dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, 0);
                        privileges.add(dbPrivilege);
                        // tabauth is read by position: a lowercase letter means granted (1), the
                        // same letter in uppercase means granted with grant option (2), and
                        // anything else, such as -, leaves 0. For example, Su-idxar gives
                        // selectPriv 2 and 1 for update, insert, delete, index, alter and
                        // references. The string must be at least eight characters long, and nine
                        // when position 8 is read.
                        if (privAuthID.charAt(0) == 's')
                            dbPrivilege.selectPriv = 1;
                        else if (privAuthID.charAt(0) == 'S')
                            dbPrivilege.selectPriv = 2;
                        if (privAuthID.charAt(1) == 'u')
                            dbPrivilege.updatePriv = 1;
                        else if (privAuthID.charAt(1) == 'U')
                            dbPrivilege.updatePriv = 2;
                        if (privAuthID.charAt(2) == '*')
                            dbPrivilege.selectPriv = 1;
                        else if (privAuthID.charAt(2) == '*')
                            dbPrivilege.selectPriv = 2;
                        if (privAuthID.charAt(3) == 'i')
                            dbPrivilege.insertPriv = 1;
                        else if (privAuthID.charAt(3) == 'I')
                            dbPrivilege.insertPriv = 2;
                        if (privAuthID.charAt(4) == 'd')
                            dbPrivilege.deletePriv = 1;
                        else if (privAuthID.charAt(4) == 'D')
                            dbPrivilege.deletePriv = 2;
                        if (privAuthID.charAt(5) == 'x')
                            dbPrivilege.indexPriv = 1;
                        else if (privAuthID.charAt(5) == 'X')
                            dbPrivilege.indexPriv = 2;
                        if (privAuthID.charAt(6) == 'a')
                            dbPrivilege.alterPriv = 1;
                        else if (privAuthID.charAt(6) == 'A')
                            dbPrivilege.alterPriv = 2;
                        if (privAuthID.charAt(7) == 'r')
                            dbPrivilege.referencesPriv = 1;
                        else if (privAuthID.charAt(7) == 'R')
                            dbPrivilege.referencesPriv = 2;
                        // Position 8 is read only when isInformixVersion reports VERSION_9_0_E or
                        // later; n or N there sets maintainPriv.
                        if (connectionProfile.isInformixVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_E)) {
                            if (privAuthID.charAt(8) == 'n')
                                dbPrivilege.maintainPriv = 1;
                            else if (privAuthID.charAt(8) == 'N')
                                dbPrivilege.maintainPriv = 2;
                        }
                        continue;
                    }
                    if (objType.equals("Procedures") || objType.equals("Functions")) {
                        String privGrantee = rset.getString(1);
                        String privOwner = rset.getString(2).trim();
                        String privTableName = rset.getString(3).trim();
                        String privAuthID = rset.getString(4);
                        String paramTypes = rset.getString(5);
                        DbRole dbPrivilege = new DbRole(privTableName, privOwner, objType, privGrantee, 0);
                        // sourceName carries the routine's parameter-type text, or an empty string
                        // below major version 9. Overloads that share a name can then be told
                        // apart in the list.
                        dbPrivilege.sourceName = paramTypes;
                        privileges.add(dbPrivilege);
                        // Only position 0 of procauth is read: e gives executePriv 1, E gives 2,
                        // and any other character leaves 0.
                        if (privAuthID.charAt(0) == 'e')
                            dbPrivilege.executePriv = 1;
                        else if (privAuthID.charAt(0) == 'E')
                            dbPrivilege.executePriv = 2;
                    }
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (connectionProfile.isMySql()) {
            // MySQL reads only table privileges, from mysql.tables_priv; any other objType returns
            // an empty list. Each row becomes one DbRole with an empty owner, because the table is
            // placed by its Db column instead.
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = dbCon.createStatement();
                String sqlStatement = "";
                String base = "";
                if (objType.equals("Tables")) {
                    base = "select User, Db, Table_name, Table_priv, Host from mysql.tables_priv ";
                    // Every query is limited to the Db passed in as database. A null database is
                    // escaped to null and written as the text null.
                    base += "where Db = '" + escapeMySqlLiteral(database) + "' ";
                    if (byGrantee) {
                        // Grantee mode matches Host as well as User, because a MySQL account is a
                        // user and host pair.
                        sqlStatement = base + "and Host = '" + escapeMySqlLiteral(host) + "' and User = '" + escapeMySqlLiteral(grantee) + "'";
                    } else {
                        // Object mode lowercases the table name before comparing, so it matches
                        // Table_name values stored in lowercase and no mixed-case ones.
                        String tableName = objectName.toLowerCase();
                        sqlStatement = base + "and Table_name = '" + escapeMySqlLiteral(tableName) + "' ";
                    }
                } else {
                    return privileges;
                }
                rset = stmt.executeQuery(sqlStatement);
                while (rset.next()) {
                    if (objType.equals("Tables")) {
                        String privGrantee = rset.getString(1);
                        String privDatabase = rset.getString(2);
                        String privTableName = rset.getString(3);
                        String privType = rset.getString(4);
                        String hostName = rset.getString(5);
                        // Each row is kept as its own entry; the same user at two hosts gives two
                        // entries, told apart by _hostName.
                        DbRole dbPrivilege = new DbRole(privTableName, "", objType, privGrantee, 0);
                        dbPrivilege._hostName = hostName;
                        dbPrivilege.grantorName = privDatabase;
                        // Table_priv is a comma-separated set. Each recognised token, compared
                        // without case, sets its field to 1, and unknown tokens are ignored. The
                        // grant option is its own Grant token and sets grantOptionPriv, so no
                        // field here ever becomes 2. For example, Select,Insert,Grant gives
                        // selectPriv 1, insertPriv 1 and grantOptionPriv 1.
                        for (StringTokenizer stringTokenizer = new StringTokenizer(privType, ","); stringTokenizer.hasMoreTokens(); ) {
                            String token = stringTokenizer.nextToken();
                            if (token.equalsIgnoreCase("Select"))
                                dbPrivilege.selectPriv = 1;
                            else if (token.equalsIgnoreCase("Insert"))
                                dbPrivilege.insertPriv = 1;
                            else if (token.equalsIgnoreCase("Update"))
                                dbPrivilege.updatePriv = 1;
                            else if (token.equalsIgnoreCase("Delete"))
                                dbPrivilege.deletePriv = 1;
                            else if (token.equalsIgnoreCase("Create"))
                                dbPrivilege.createPriv = 1;
                            else if (token.equalsIgnoreCase("Alter"))
                                dbPrivilege.alterPriv = 1;
                            else if (token.equalsIgnoreCase("Drop"))
                                dbPrivilege.dropPriv = 1;
                            else if (token.equalsIgnoreCase("Index"))
                                dbPrivilege.indexPriv = 1;
                            else if (token.equalsIgnoreCase("Grant"))
                                dbPrivilege.grantOptionPriv = 1;
                        }

                        privileges.add(dbPrivilege);
                    }
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (connectionProfile.isPostgres()) {
            // PostgreSQL builds queries over pg_class, pg_proc, pg_namespace, pg_database and
            // pg_tablespace. Each object is cross-joined with candidate privilege names, grantors
            // and grantees, and its ACL is tested with aclcontains and makeaclitem, so only
            // combinations present in the ACL survive.
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = dbCon.createStatement();
                String sqlStatement = "";
                String grantorStr;
                String granteeSource;
                // "grant option" checks decide is_grantable, "granted" checks filter the rows
                String tableGrantOption;
                String tableGranted;
                String routineGrantOption;
                String routineGranted;
                String schemaGrantOption;
                String schemaGranted;
                String databaseGrantOption;
                String databaseGranted;
                String tablespaceGrantOption;
                String tablespaceGranted;
                // Below VERSION_7_4 every ACL fragment stays null. is_grantable is then the
                // constant NO, so any row returned maps to 1, and no ACL condition is added to the
                // WHERE clause.
                if (connectionProfile.isPostgresVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_7_4)) {
                    grantorStr = "pg_user u_grantor";
                    granteeSource = "(((((SELECT pg_user.usesysid, 0, pg_user.usename FROM pg_user) UNION ALL (SELECT 0, pg_group.grosysid, pg_group.groname FROM pg_group))) UNION ALL (SELECT 0, 0, 'PUBLIC'))) grantee(usesysid, grosysid, name) ";
                    tableGrantOption = null;
                    tableGranted = null;
                    routineGrantOption = null;
                    routineGranted = null;
                    schemaGrantOption = null;
                    schemaGranted = null;
                    databaseGrantOption = null;
                    databaseGranted = null;
                    tablespaceGrantOption = null;
                    tablespaceGranted = null;
                } else if (connectionProfile.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)) {
                    grantorStr = "pg_user u_grantor";
                    granteeSource = "(((((SELECT pg_user.usesysid, 0, pg_user.usename FROM pg_user) UNION ALL (SELECT 0, pg_group.grosysid, pg_group.groname FROM pg_group))) UNION ALL (SELECT 0, 0, 'PUBLIC'))) grantee(usesysid, grosysid, name) ";
                    tableGrantOption = "aclcontains(c.relacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, pr.\"type\", true)) ";
                    tableGranted = "aclcontains(c.relacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, pr.\"type\", false)) ";
                    routineGrantOption = "aclcontains(p.proacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, 'EXECUTE'::text, true)) ";
                    routineGranted = "aclcontains(p.proacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, 'EXECUTE'::text, false)) ";
                    schemaGrantOption = "aclcontains(nc.nspacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, pr.\"type\", true)) ";
                    schemaGranted = "aclcontains(nc.nspacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, pr.\"type\", false)) ";
                    databaseGrantOption = "aclcontains(nc.datacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, pr.\"type\", true)) ";
                    databaseGranted = "aclcontains(nc.datacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, pr.\"type\", false)) ";
                    tablespaceGrantOption = "aclcontains(nc.spcacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, pr.\"type\", true)) ";
                    tablespaceGranted = "aclcontains(nc.spcacl, makeaclitem(grantee.usesysid, grantee.grosysid, u_grantor.usesysid, pr.\"type\", false)) ";
                } else {
                    // Later servers draw grantees from the roles in pg_authid plus a PUBLIC row
                    // with oid 0, and call the four-argument form of makeaclitem with a single
                    // grantee oid.
                    grantorStr = "pg_authid u_grantor";
                    granteeSource = "(SELECT pg_authid.oid, pg_authid.rolname as name FROM pg_authid UNION ALL SELECT (0)::oid AS oid, 'PUBLIC' ) grantee(oid, name) ";
                    tableGrantOption = "aclcontains(c.relacl, makeaclitem(grantee.oid, u_grantor.oid, pr.\"type\", true))";
                    tableGranted = "aclcontains(c.relacl, makeaclitem(grantee.oid, u_grantor.oid, pr.\"type\", false))";
                    routineGrantOption = "aclcontains(p.proacl, makeaclitem(grantee.oid, u_grantor.oid, 'EXECUTE'::text, true))";
                    routineGranted = "aclcontains(p.proacl, makeaclitem(grantee.oid, u_grantor.oid, 'EXECUTE'::text, false))";
                    schemaGrantOption = "aclcontains(nc.nspacl, makeaclitem(grantee.oid, u_grantor.oid, pr.\"type\", true))";
                    schemaGranted = "aclcontains(nc.nspacl, makeaclitem(grantee.oid, u_grantor.oid, pr.\"type\", false))";
                    databaseGrantOption = "aclcontains(nc.datacl, makeaclitem(grantee.oid, u_grantor.oid, pr.\"type\", true))";
                    databaseGranted = "aclcontains(nc.datacl, makeaclitem(grantee.oid, u_grantor.oid, pr.\"type\", false))";
                    tablespaceGrantOption = "aclcontains(nc.spcacl, makeaclitem(grantee.oid, u_grantor.oid, pr.\"type\", true))";
                    tablespaceGranted = "aclcontains(nc.spcacl, makeaclitem(grantee.oid, u_grantor.oid, pr.\"type\", false))";
                }
                if (objType.equals("Tables")) {
                    sqlStatement += "SELECT  ((grantee.name)::character varying) AS grantee, ";
                    sqlStatement += "((nc.nspname)::character varying) AS table_schema, ";
                    sqlStatement += "((c.relname)::character varying) AS table_name, ";
                    sqlStatement += "(pr.\"type\") AS privilege_type, ";
                    if (tableGrantOption != null)
                        sqlStatement += "(CASE WHEN " + tableGrantOption + "THEN 'YES'::text ELSE 'NO'::text END) AS is_grantable, ";
                    else
                        sqlStatement += "'NO' AS is_grantable, ";
                    sqlStatement += "('NO') AS with_hierarchy ";
                    sqlStatement += "FROM pg_class c, pg_namespace nc, ";
                    sqlStatement += grantorStr + ", ";
                    sqlStatement += granteeSource + ", ";
                    // The nested UNION ALL builds a one-column relation pr of candidate privilege
                    // names: SELECT, DELETE, INSERT, UPDATE, REFERENCES, RULE and TRIGGER. Each
                    // candidate becomes a row only where the granted test finds it in the class's
                    // ACL.
                    sqlStatement += "(((((((((((((SELECT 'SELECT') UNION ALL ";
                    sqlStatement += "(SELECT 'DELETE'))) UNION ALL ";
                    sqlStatement += "(SELECT 'INSERT'))) UNION ALL ";
                    sqlStatement += "(SELECT 'UPDATE'))) UNION ALL ";
                    sqlStatement += "(SELECT 'REFERENCES'))) UNION ALL ";
                    sqlStatement += "(SELECT 'RULE'))) UNION ALL ";
                    sqlStatement += "(SELECT 'TRIGGER'))) pr(\"type\") ";
                    sqlStatement += "WHERE (( ((c.relnamespace = nc.oid) ";
                    // relkind 'r' limits the Tables query to ordinary tables; the Views query uses
                    // 'v' in the same place.
                    sqlStatement += "AND (c.relkind = 'r'::\"char\") ) ";
                    if (tableGranted != null)
                        sqlStatement += "AND " + tableGranted;
                    sqlStatement += ") ";
                    // This fragment closes the group it opens and the outermost group opened after
                    // WHERE. Every alternative appended here must do the same, or the statement is
                    // unbalanced.
                    if (byGrantee)
                        sqlStatement += "AND (grantee.name = '" + escapeLiteral(grantee) + "'::name)); ";
                    else
                        sqlStatement += "AND (nc.nspname = '" + escapeLiteral(schemaName) + "' AND c.relname = '" + escapeLiteral(objectName) + "')); ";
                    // useDatabase is called for Tables, Views and Functions, but not for Schemas,
                    // Databases or Tablespaces.
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Views")) {
                    sqlStatement += "SELECT  ((grantee.name)::character varying) AS grantee, ";
                    sqlStatement += "((nc.nspname)::character varying) AS table_schema, ";
                    sqlStatement += "((c.relname)::character varying) AS table_name, ";
                    sqlStatement += "(pr.\"type\") AS privilege_type, ";
                    if (tableGrantOption != null)
                        sqlStatement += "(CASE WHEN " + tableGrantOption + "THEN 'YES'::text ELSE 'NO'::text END) AS is_grantable, ";
                    else
                        sqlStatement += "'NO' AS is_grantable, ";
                    sqlStatement += "('NO') AS with_hierarchy ";
                    sqlStatement += "FROM pg_class c, pg_namespace nc, ";
                    sqlStatement += grantorStr + ", ";
                    sqlStatement += granteeSource + ", ";
                    sqlStatement += "(((((((((((((SELECT 'SELECT') UNION ALL ";
                    sqlStatement += "(SELECT 'DELETE'))) UNION ALL ";
                    sqlStatement += "(SELECT 'INSERT'))) UNION ALL ";
                    sqlStatement += "(SELECT 'UPDATE'))) UNION ALL ";
                    sqlStatement += "(SELECT 'REFERENCES'))) UNION ALL ";
                    sqlStatement += "(SELECT 'RULE'))) UNION ALL ";
                    sqlStatement += "(SELECT 'TRIGGER'))) pr(\"type\") ";
                    sqlStatement += "WHERE (( ((c.relnamespace = nc.oid) ";
                    sqlStatement += "AND (c.relkind = 'v'::\"char\") ) ";
                    if (tableGranted != null)
                        sqlStatement += "AND " + tableGranted;
                    sqlStatement += ") ";
                    if (byGrantee)
                        sqlStatement += "AND (grantee.name = '" + escapeLiteral(grantee) + "'::name)); ";
                    else
                        sqlStatement += "AND (nc.nspname = '" + escapeLiteral(schemaName) + "' AND c.relname = '" + escapeLiteral(objectName) + "')); ";
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Functions")) {
                    // Functions have only one candidate privilege, EXECUTE, so no pr relation is
                    // joined and privilege_type is a constant.
                    sqlStatement += "SELECT ((grantee.name)::character varying)::information_schema.sql_identifier AS grantee, ";
                    sqlStatement += "((n.nspname)::character varying)::information_schema.sql_identifier AS routine_schema, ";
                    sqlStatement += "((p.proname)::character varying)::information_schema.sql_identifier AS routine_name, ";
                    sqlStatement += "('EXECUTE'::information_schema.character_data)::information_schema.character_data AS privilege_type, ";
                    if (routineGrantOption != null)
                        sqlStatement += "(CASE WHEN " + routineGrantOption + "THEN 'YES'::text ELSE 'NO'::text END)::information_schema.character_data AS is_grantable, ";
                    else
                        sqlStatement += "'NO' AS is_grantable, ";
                    // specific_name joins the function name and its oid with an underscore; for
                    // example, proname f with oid 16402 gives f_16402. It is unique per function
                    // and later keys the merge map.
                    sqlStatement += "((((p.proname)::text || '_'::text) || (p.oid)::text))::information_schema.sql_identifier AS specific_name ";
                    sqlStatement += "FROM pg_proc p, pg_namespace n, ";
                    sqlStatement += grantorStr + ", ";
                    sqlStatement += granteeSource;
                    sqlStatement += "WHERE (((p.pronamespace = n.oid) ";
                    if (routineGranted != null)
                        sqlStatement = sqlStatement + "AND " + routineGranted;
                    sqlStatement += ") ";
                    if (byGrantee) {
                        sqlStatement += "AND (grantee.name = '" + escapeLiteral(grantee) + "'::name)); ";
                    } else {
                        // In object mode, specificName is compared with p.proargtypes, so the
                        // caller passes the argument-type oid list in its text form, for example
                        // 23 25, rather than the specific_name built above.
                        if (connectionProfile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1_B))
                            sqlStatement = sqlStatement + "AND (n.nspname = '" + escapeLiteral(schemaName) + "' AND p.proname = '" + escapeLiteral(objectName) + "' AND p.proargtypes = '" + escapeLiteral(specificName) + "' )); ";
                        else
                            sqlStatement = sqlStatement + "AND (n.nspname = '" + escapeLiteral(schemaName) + "' AND p.proname = '" + escapeLiteral(objectName) + "' AND p.proargtypes = '" + escapeLiteral(specificName) + "' )); ";
                    }
                    connectionProfile.useDatabase(dbCon, database);
                } else if (objType.equals("Schemas")) {
                    sqlStatement += "SELECT  ((grantee.name)::character varying) AS grantee, ";
                    sqlStatement += "((nc.nspname)::character varying) AS schema, ";
                    sqlStatement += "(pr.\"type\") AS privilege_type, ";
                    if (schemaGrantOption != null)
                        sqlStatement += "(CASE WHEN " + schemaGrantOption + "THEN 'YES'::text ELSE 'NO'::text END) AS is_grantable, ";
                    else
                        sqlStatement += "'NO' AS is_grantable, ";
                    sqlStatement += "('NO') AS with_hierarchy ";
                    sqlStatement += "FROM pg_namespace nc, ";
                    sqlStatement += grantorStr + ", ";
                    sqlStatement += granteeSource + ", ";
                    // Schemas, Databases and Tablespaces share the candidate list CREATE, TEMP and
                    // USAGE. Rows for names that the mapping below does not handle still create an
                    // entry but set no field.
                    sqlStatement += "(((((SELECT 'CREATE') UNION ALL ";
                    sqlStatement += "(SELECT 'TEMP'))) UNION ALL ";
                    sqlStatement += "(SELECT 'USAGE'))) pr(\"type\") ";
                    // Without a granted fragment the clause becomes WHERE true, so the AND
                    // condition that follows can be appended unchanged.
                    if (schemaGranted != null)
                        sqlStatement += "WHERE " + schemaGranted;
                    else
                        sqlStatement += "WHERE true ";
                    if (byGrantee)
                        sqlStatement += "AND (grantee.name = '" + escapeLiteral(grantee) + "'::name) ";
                    else
                        sqlStatement += "AND (nc.nspname = '" + escapeLiteral(schemaName) + "'); ";
                } else if (objType.equals("Databases")) {
                    sqlStatement += "SELECT ((grantee.name)::character varying) AS grantee, ";
                    sqlStatement += "((nc.datname)::character varying) AS database, ";
                    sqlStatement += "(pr.\"type\") AS privilege_type, ";
                    if (databaseGrantOption != null)
                        sqlStatement += "(CASE WHEN " + databaseGrantOption + "THEN 'YES'::text ELSE 'NO'::text END) AS is_grantable, ";
                    else
                        sqlStatement += "'NO' AS is_grantable, ";
                    sqlStatement += "('NO') AS with_hierarchy ";
                    sqlStatement += "FROM pg_database nc, ";
                    sqlStatement += grantorStr + ", ";
                    sqlStatement += granteeSource + ", ";
                    sqlStatement += "(((((SELECT 'CREATE') UNION ALL ";
                    sqlStatement += "(SELECT 'TEMP'))) UNION ALL ";
                    sqlStatement += "(SELECT 'USAGE'))) pr(\"type\") ";
                    if (databaseGranted != null)
                        sqlStatement += "WHERE " + databaseGranted;
                    else
                        sqlStatement += "WHERE true ";
                    if (byGrantee)
                        sqlStatement += "AND (grantee.name = '" + escapeLiteral(grantee) + "'::name) ";
                    else
                        sqlStatement += "AND (nc.datname = '" + escapeLiteral(objectName) + "'); ";
                } else if (objType.equals("Tablespaces")) {
                    sqlStatement += "SELECT ((grantee.name)::character varying) AS grantee, ";
                    sqlStatement += "((nc.spcname)::character varying) AS tablespace, ";
                    sqlStatement += "(pr.\"type\") AS privilege_type, ";
                    if (tablespaceGrantOption != null)
                        sqlStatement += "(CASE WHEN " + tablespaceGrantOption + "THEN 'YES'::text ELSE 'NO'::text END) AS is_grantable, ";
                    else
                        sqlStatement += "'NO' AS is_grantable, ";
                    sqlStatement += "('NO') AS with_hierarchy ";
                    sqlStatement += "FROM pg_tablespace nc, ";
                    sqlStatement += grantorStr + ", ";
                    sqlStatement += granteeSource + ", ";
                    sqlStatement += "(((((SELECT 'CREATE') UNION ALL ";
                    sqlStatement += "(SELECT 'TEMP'))) UNION ALL ";
                    sqlStatement += "(SELECT 'USAGE'))) pr(\"type\") ";
                    if (tablespaceGranted != null)
                        sqlStatement += "WHERE " + tablespaceGranted;
                    else
                        sqlStatement += "WHERE true ";
                    if (byGrantee)
                        sqlStatement += "AND (grantee.name = '" + escapeLiteral(grantee) + "'::name) ";
                    else
                        sqlStatement += "AND (nc.spcname = '" + escapeLiteral(objectName) + "'); ";
                } else {
                    return privileges;
                }
                rset = stmt.executeQuery(sqlStatement);
                // userMap merges the per-privilege rows. Tables and views key on grantee, schema
                // and name, and functions on grantee, schema and specific name. Schemas, databases
                // and tablespaces key on grantee and object name.
                HashMap userMap = new HashMap();
                while (rset.next()) {
                    if (objType.equals("Tables")) {
                        String privGrantee = rset.getString(1);
                        String privSchema = rset.getString(2);
                        String privTableName = rset.getString(3);
                        String privType = rset.getString(4);
                        String privGrantable = rset.getString(5);
                        DbRole dbPrivilege = (DbRole) userMap.get(privGrantee + "." + privSchema + "." + privTableName);
                        if (dbPrivilege == null) {
                            dbPrivilege = new DbRole(privTableName, privSchema, objType, privGrantee, 0);
                            userMap.put(privGrantee + "." + privSchema + "." + privTableName, dbPrivilege);
                        }
                        // is_grantable YES gives 2 and anything else gives 1. Several grantors
                        // granting the same privilege return several rows, and the row read last
                        // sets the value.
                        if (privType.equals("SELECT")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.selectPriv = 2;
                            else
                                dbPrivilege.selectPriv = 1;
                        } else if (privType.equals("INSERT")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.insertPriv = 2;
                            else
                                dbPrivilege.insertPriv = 1;
                        } else if (privType.equals("UPDATE")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.updatePriv = 2;
                            else
                                dbPrivilege.updatePriv = 1;
                        } else if (privType.equals("DELETE")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.deletePriv = 2;
                            else
                                dbPrivilege.deletePriv = 1;
                        } else if (privType.equals("REFERENCES")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.referencesPriv = 2;
                            else
                                dbPrivilege.referencesPriv = 1;
                        } else if (privType.equals("RULE")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.rulePriv = 2;
                            else
                                dbPrivilege.rulePriv = 1;
                        } else if (privType.equals("TRIGGER"))
                            if (privGrantable.equals("YES"))
                                dbPrivilege.triggerPriv = 2;
                            else
                                dbPrivilege.triggerPriv = 1;
                        continue;
                    }
                    if (objType.equals("Views")) {
                        String privGrantee = rset.getString(1);
                        String privSchema = rset.getString(2);
                        String privTableName = rset.getString(3);
                        String privType = rset.getString(4);
                        String privGrantable = rset.getString(5);
                        DbRole dbPrivilege = (DbRole) userMap.get(privGrantee + "." + privSchema + "." + privTableName);
                        if (dbPrivilege == null) {
                            dbPrivilege = new DbRole(privTableName, privSchema, objType, privGrantee, 0);
                            userMap.put(privGrantee + "." + privSchema + "." + privTableName, dbPrivilege);
                        }
                        if (privType.equals("SELECT")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.selectPriv = 2;
                            else
                                dbPrivilege.selectPriv = 1;
                        } else if (privType.equals("INSERT")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.insertPriv = 2;
                            else
                                dbPrivilege.insertPriv = 1;
                        } else if (privType.equals("UPDATE")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.updatePriv = 2;
                            else
                                dbPrivilege.updatePriv = 1;
                        } else if (privType.equals("DELETE")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.deletePriv = 2;
                            else
                                dbPrivilege.deletePriv = 1;
                        } else if (privType.equals("REFERENCES")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.referencesPriv = 2;
                            else
                                dbPrivilege.referencesPriv = 1;
                        } else if (privType.equals("RULE")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.rulePriv = 2;
                            else
                                dbPrivilege.rulePriv = 1;
                        } else if (privType.equals("TRIGGER"))
                            if (privGrantable.equals("YES"))
                                dbPrivilege.triggerPriv = 2;
                            else
                                dbPrivilege.triggerPriv = 1;
                        continue;
                    }
                    if (objType.equals("Functions")) {
                        String privGrantee = rset.getString(1);
                        String privSchema = rset.getString(2);
                        String privTableName = rset.getString(3);
                        String privType = rset.getString(4);
                        String privGrantable = rset.getString(5);
                        String specific = rset.getString(6);
                        // Keying on the specific name keeps overloads apart: two functions named f
                        // in one schema map to separate entries even for the same grantee.
                        DbRole dbPrivilege = (DbRole) userMap.get(privGrantee + "." + privSchema + "." + specific);
                        if (dbPrivilege == null) {
                            dbPrivilege = new DbRole(privTableName, privSchema, objType, privGrantee, 0);
                            dbPrivilege.remarks = specific;
                            userMap.put(privGrantee + "." + privSchema + "." + specific, dbPrivilege);
                        }
                        if (privType.equals("EXECUTE"))
                            if (privGrantable.equals("YES"))
                                dbPrivilege.executePriv = 2;
                            else
                                dbPrivilege.executePriv = 1;
                        continue;
                    }
                    if (objType.equals("Schemas")) {
                        String privGrantee = rset.getString(1);
                        String privSchema = rset.getString(2);
                        String privType = rset.getString(3);
                        String privGrantable = rset.getString(4);
                        rset.getString(5);
                        DbRole dbPrivilege = (DbRole) userMap.get(privGrantee + "." + privSchema);
                        if (dbPrivilege == null) {
                            // For schemas, the schema name is both the object name and the owner
                            // passed to DbRole.
                            dbPrivilege = new DbRole(privSchema, privSchema, objType, privGrantee, 0);
                            userMap.put(privGrantee + "." + privSchema, dbPrivilege);
                        }
                        // Only CREATE and USAGE are mapped for schemas; TEMP rows leave the entry
                        // as it is.
                        if (privType.equals("CREATE")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.createPriv = 2;
                            else
                                dbPrivilege.createPriv = 1;
                        } else if (privType.equals("USAGE"))
                            if (privGrantable.equals("YES"))
                                dbPrivilege.usagePriv = 2;
                            else
                                dbPrivilege.usagePriv = 1;
                        continue;
                    }
                    if (objType.equals("Databases")) {
                        String privGrantee = rset.getString(1);
                        String privDatabase = rset.getString(2);
                        String privType = rset.getString(3);
                        String privGrantable = rset.getString(4);
                        rset.getString(5);
                        DbRole dbPrivilege = (DbRole) userMap.get(privGrantee + "." + privDatabase);
                        if (dbPrivilege == null) {
                            dbPrivilege = new DbRole(privDatabase, privDatabase, objType, privGrantee, 0);
                            userMap.put(privGrantee + "." + privDatabase, dbPrivilege);
                        }
                        // Databases map CREATE and TEMP; USAGE rows set nothing.
                        if (privType.equals("CREATE")) {
                            if (privGrantable.equals("YES"))
                                dbPrivilege.createPriv = 2;
                            else
                                dbPrivilege.createPriv = 1;
                        } else if (privType.equals("TEMP"))
                            if (privGrantable.equals("YES"))
                                dbPrivilege.tempPriv = 2;
                            else
                                dbPrivilege.tempPriv = 1;
                        continue;
                    }
                    if (objType.equals("Tablespaces")) {
                        String privGrantee = rset.getString(1);
                        String privTablespace = rset.getString(2);
                        String privType = rset.getString(3);
                        String privGrantable = rset.getString(4);
                        rset.getString(5);
                        DbRole dbPrivilege = (DbRole) userMap.get(privGrantee + "." + privTablespace);
                        if (dbPrivilege == null) {
                            dbPrivilege = new DbRole(privTablespace, privTablespace, objType, privGrantee, 0);
                            userMap.put(privGrantee + "." + privTablespace, dbPrivilege);
                        }
                        // Tablespaces map only CREATE; TEMP and USAGE rows set nothing.
                        if (privType.equals("CREATE"))
                            if (privGrantable.equals("YES"))
                                dbPrivilege.createPriv = 2;
                            else
                                dbPrivilege.createPriv = 1;
                    }
                }
                DbRole dbPrivilege1;
                // Copies the merged entries into the result, in HashMap iteration order rather
                // than the order the rows were read.
                for (Iterator iterator = userMap.values().iterator(); iterator.hasNext(); privileges.add(dbPrivilege1))
                    dbPrivilege1 = (DbRole) iterator.next();
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (connectionProfile.isGenericConnection());

        // Reached by every branch that does not return early, and by database kinds that have no
        // branch here, which give an empty list. An empty list may therefore mean no privileges,
        // an unsupported type, or a logged error.
        return privileges;
    }
}
