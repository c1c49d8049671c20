/*
 * Lists the DB2 catalog objects that depend on a base object, as tree children and as a detail
 * table. The constructor builds the SQL once from the base schema, object name and object type,
 * and the SQL is assembled when the type is TABLE. getQuery hands that text to the inherited row
 * fetch. mapRow turns each five-column row into a typed node according to its type tag, and
 * createTableModel reuses the same fetch for the table view.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

public final class DB2DependanciesNode extends SchemaFolderList {


    // types of objects we handle
    public static String TABLE = "TABLE";
    public static String VIEW = "VIEW";
    public static String INDEX = "INDEX";
    public static String TRIGGER = "TRIGGER";
    public static String PACKAGE = "PACKAGE";
    public static String FUNCTION = "FUNCTION";
    public static String CONSTRAINT = "CONSTRAINT";

    /**
     * Base object name; mapRow also passes it to constraint, index and trigger nodes as their
     * owning table.
     */
    private String _tableName = "";
    private String baseSchema = "";

    /**
     * Built once in the constructor and returned unchanged by getQuery, so a node always queries
     * for the names it was created with.
     */
    private String query = "";

    // baseSchema is set to schema of base object table, index, etc
    public DB2DependanciesNode(ConnectionProfile connProps, Connection sqlConnection, String baseSchema, String objectName, String objectType) {
        super(SchemaStrings.dependencies, "TREE_CONN_CLOSEDFOLDER",
                "TREE_CONN_OPENFOLDER", connProps, sqlConnection, connProps.getDatabase() );
        this._tableName = objectName;
        // Every UNION member built below returns the same five columns in the same order: name,
        // schema, a literal type tag OT, a specific name SN and a parameter signature. mapRow
        // reads these by position, so any added member must keep this shape; only the function and
        // procedure members fill the last two columns with real values.
        this.baseSchema = baseSchema;
        // identify what sort of node this is based off type


        //******** DEPENDENCIES FOR A TABLE

        if (objectType.equals(TABLE)) {
            // quotes in the names are doubled so each stays a single SQL literal
            String schemaLiteral = this.baseSchema == null ? null : this.baseSchema.replace("'", "''");
            // The function member ends with UNION, so the procedure member appended next is
            // required to complete the statement. connProps.isDb2LuwVersion decides whether that
            // member joins through sysibm.SYSDEPENDENCIES or through syscat.ROUTINEDEP; both link
            // packages that read the table to procedures by specific name and schema. ORDER BY OT
            // then sorts the whole union by type tag. A table named ORDER'S appears in every
            // clause as BNAME = 'ORDER''S'.
            String tableLiteral = _tableName == null ? null : _tableName.replace("'", "''");
            // tableName is TABNAME for Table
            // BNAME for Index and Trigger
            query =
                    "SELECT CONSTNAME NAME, TABSCHEMA THESCHEMA, 'CONSTRAINT' OT, '' SN, '' PARM_SIGNATURE from syscat.constdep "
                            + "WHERE BSCHEMA = '" + schemaLiteral + "' AND TABNAME = '" + tableLiteral + "' "
                            + "UNION "
                            + "select INDNAME NAME, INDSCHEMA THESCHEMA, 'INDEX' OT, '' SN, '' PARM_SIGNATURE from syscat.indexdep "
                            + "WHERE BSCHEMA = '" + schemaLiteral + "' AND BNAME = '" + tableLiteral + "' "
                            + "UNION "
                            + "select TRIGNAME NAME, TRIGSCHEMA THESCHEMA, 'TRIGGER' OT, '' SN, '' PARM_SIGNATURE from syscat.trigdep "
                            + "WHERE BSCHEMA = '" + schemaLiteral + "' AND BNAME = '" + tableLiteral + "' "
                            + "UNION "
                            + "select VIEWNAME NAME, VIEWSCHEMA THESCHEMA, 'VIEW' OT, '' SN, '' PARM_SIGNATURE from syscat.viewdep "
                            + "WHERE BSCHEMA = '" + schemaLiteral + "' AND BNAME = '" + tableLiteral + "' "
                            + "UNION "
                            + "select PKGNAME NAME, PKGSCHEMA THESCHEMA, 'PACKAGE' OT, '' SN, '' PARM_SIGNATURE from syscat.packagedep "
                            + "WHERE BSCHEMA = '" + schemaLiteral + "' AND BNAME = '" + tableLiteral + "' "
                            + "UNION "
                            + "SELECT FUNC.FUNCNAME, FDEP.FUNCSCHEMA THESCHEMA, 'FUNCTION' OT, FDEP.FUNCNAME SN, FUNC.PARM_SIGNATURE "
                            + "FROM SYSCAT.FUNCDEP FDEP, SYSCAT.FUNCTIONS FUNC "
                            + "WHERE FDEP.FUNCNAME = FUNC.SPECIFICNAME "
                            + "AND BSCHEMA = '" + schemaLiteral + "' AND BNAME = '" + tableLiteral + "' "
                            + "UNION ";

            // STORED PROCS
            if( connProps.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0 ) ) {
                // older versions: sysibm.SYSDEPENDENCIES
                query +=
                        "select sproc.PROCNAME, sproc.PROCSCHEMA, 'PROCEDURE' OT, sproc.SPECIFICNAME, PARM_SIGNATURE from syscat.PACKAGEDEP sp, sysibm.SYSDEPENDENCIES sr, syscat.PROCEDURES sproc where "
                                + "sp.BSCHEMA = '" + schemaLiteral + "' and sp.bname = '" + tableLiteral + "' "
                                + "and sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA "
                                + "and sr.DNAME = sproc.SPECIFICNAME and sr.DSCHEMA = sproc.PROCSCHEMA "
                                + "order by OT ";
            } else {
                // otherwise query syscat.routinedep
                query +=
                        "select sproc.PROCNAME, sproc.PROCSCHEMA, 'PROCEDURE' OT, sproc.SPECIFICNAME, PARM_SIGNATURE from syscat.PACKAGEDEP sp, syscat.ROUTINEDEP sr, syscat.PROCEDURES sproc where "
                                + "sp.BSCHEMA = '" + schemaLiteral + "' and sp.bname = '" + tableLiteral + "' "
                                + "and sp.pkgname = sr.bname and sp.PKGSCHEMA = sr.BSCHEMA "
                                + "and sr.ROUTINENAME = sproc.SPECIFICNAME and sr.ROUTINESCHEMA = sproc.PROCSCHEMA "
                                + "order by OT ";
            }
        }
        //******** DEPENDENCIES FOR A VIEW
        else if (objectType.equals(VIEW)) {

        }
        //******** DEPENDENCIES FOR A INDEX
        else if (objectType.equals(INDEX)) {

        }
        //******** DEPENDENCIES FOR A TRIGGER
        else if (objectType.equals(TRIGGER)) {

        }
        //******** DEPENDENCIES FOR A PACKAGE
        else if (objectType.equals(PACKAGE)) {

        }
        //******** DEPENDENCIES FOR A FUNCTION
        else if (objectType.equals(FUNCTION)) {

        }
        //******** DEPENDENCIES FOR A CONSTRAINT
        else if (objectType.equals(CONSTRAINT)) {

        }
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.dependencies;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String objectName = "";
        String schemaName = "";
        String objectType = "";
        String specificName = "";
        String signature = "";
        // read object name and type
        try {
            // A NULL name or schema makes trim throw, which the catch turns into a skipped row;
            // columns 3 to 5 are kept untrimmed.
            objectName = rs.getString(1).trim();
            schemaName = rs.getString(2).trim();
            objectType = rs.getString(3);
            specificName = rs.getString(4);
            signature = rs.getString(5);

        } catch (Exception ex) {
            // the row is skipped below
            objectName = null;
        }
        if (objectName == null)
            return null;

        // Routing uses the OT tag from column 3. Procedure and function nodes receive the specific
        // name and signature. Constraint, index and trigger nodes also receive the base table,
        // with index nodes getting true and trigger nodes false as their first argument. Any
        // unmatched tag falls through to a DB2DependancyNode labelled schema.name.
        if (objectType.equals("PROCEDURE"))
            return new DB2ProcedureNode(connProps, _conn, _database, schemaName, objectName, specificName, signature);
        else if (objectType.equals("CONSTRAINT")) {
            return new DB2ConstraintNode(connProps, _conn, _database, schemaName, objectName, _tableName, "");
        } else if (objectType.equals("INDEX"))
        {
            return new DB2IndexNode (true, connProps, _conn, _database, schemaName, objectName, baseSchema, _tableName);
        }
        else if (objectType.equals("TRIGGER")) {
            return new DB2TriggerNode (false, connProps ,_conn, _database, schemaName, objectName, baseSchema, _tableName);
        }
        else if (objectType.equals("VIEW"))
            return new DB2ViewNode(connProps, _conn,_database, schemaName, objectName);
        else if (objectType.equals("PACKAGE"))
            return new DB2PackageNode (connProps, _conn, schemaName, objectName);
        else if (objectType.equals("FUNCTION"))
            return new DB2FunctionNode(connProps, _conn, _database, schemaName, objectName, specificName, signature);

        // make a dummy node if we cannot handle the type so we can inspect the object type
        return new DB2DependancyNode(connProps, schemaName + "." + objectName);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList children = null;

        try {
            // fetchRows runs getQuery through the inherited fetch; on any exception the stack
            // trace is printed, children stays null, and the model is still built and returned.
            children = fetchRows();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        GeneralNodeModel models;
        models = new GeneralNodeModel(children);

        return models;
    }

}
