/*
 * Lists the parameters of one DB2 routine (a function or a procedure) as child nodes and as a
 * table. getQuery builds a catalog query over SYSCAT.FUNCPARMS or SYSCAT.PROCPARMS, chosen by
 * routineKind. Both variants return the same nine columns in the same order, and mapRow reads them
 * by position to build one DB2ParameterNode label per row. The routine is identified by name,
 * schema and hex parameter signature, so overloads that share a name stay separate.
 * createTableModel takes a different path: it looks the routine up through helper classes, loads
 * its parameters and puts any return parameter first.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.StoredProcedure;
import app.ui.ConnectionProfile;
import app.ui.ProcedureQueries;
import app.ui.ParametersTableModel;
import app.ui.RoutineParamLoader;
import app.ui.BaseTreeNode;
import app.ui.RoutineFinder;

/**
 * A DB2 routine parameter list.
 */
public final class DB2ParametersNode extends SchemaFolderList {
    /**
     * the name of the routine
     */
    private String routineName;

    /**
     * Specific name handed in by the parent node; the queries below match on name, schema and
     * signature instead.
     */
    private String specificName;

    /**
     * Hex text of the routine's parameter signature. For procedures it comes from
     * DB2ProceduresNode's CAST(HEX(PARM_SIGNATURE) AS VARCHAR(180)) column, and getQuery compares
     * it against that same expression.
     */
    private String signature = "";

    /**
     * 1 for a function, otherwise a procedure
     */
    private int routineKind;

    /**
     * the schema containing the routine
     */
    private String _schema;

    /**
     * Create a DB2 routine parameters list.
     *
     * @param props        connection profile reference
     * @param conn         SQL connection
     * @param schema       schema name
     * @param procName     routine name
     * @param specificName specific name
     * @param signature    parameter signature
     * @param routineKind  1 for a function, otherwise a procedure
     */
    public DB2ParametersNode(ConnectionProfile props, Connection conn, String schema, String procName, String specificName, String signature, int routineKind) {
        // The folder is labelled with the shared parameters string, and the database name is taken
        // from the profile rather than passed in.
        super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, props.getDatabase());
        _schema = schema;
        this.routineName = procName;
        this.specificName = specificName;
        this.signature = signature;
        this.routineKind = routineKind;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.parameters;
    }

    /**
     * Doubles single quotes so the value can be placed in an SQL string literal.
     */
    private static String escape(String value) {
        // Example: O'Brien becomes O''Brien, which keeps the quote inside the literal instead of
        // ending it.
        return (value == null) ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        // Either branch yields the columns schema, name, specific name, parameter name, type name,
        // mode, type schema, ordinal and row type, in that order, which mapRow relies on.
        String query = "";

        if (routineKind == 1) {
            // Function parameters carry no mode column, so every row reports the literal 'IN'; the
            // catalog ROWTYPE is kept so mapRow can spot non-parameter rows.
            query += "SELECT FP.FUNCSCHEMA, FP.FUNCNAME, FP.SPECIFICNAME, FP.PARMNAME, FP.TYPENAME, 'IN' AS PARM_MODE, FP.TYPESCHEMA, FP.ORDINAL, FP.ROWTYPE ";
            query += "FROM SYSCAT.FUNCPARMS FP, SYSCAT.FUNCTIONS FUNC ";
            query += "WHERE FP.SPECIFICNAME = FUNC.SPECIFICNAME AND FP.FUNCSCHEMA = FUNC.FUNCSCHEMA ";
            query += "AND FP.FUNCNAME = '" + escape(this.routineName) + "' AND FP.FUNCSCHEMA = '" + escape(this._schema) + "' ";
            // Restricting by signature as well as name picks one overload. Without it, all
            // functions named alike in the schema would have their parameters merged.
            query += "AND CAST(HEX(FUNC.PARM_SIGNATURE) AS VARCHAR(180)) = '" + escape(this.signature) + "' ";
            // Rows are grouped by row type first, then listed by ordinal inside each group.
            query += "ORDER BY ROWTYPE, ORDINAL ";
        } else {
            // Procedures emit the literal 'P' as ROWTYPE, so mapRow never relabels a procedure row
            // as RETURN and shows its real PARM_MODE.
            query += "SELECT PC.PROCSCHEMA, PC.PROCNAME, PC.SPECIFICNAME, PC.PARMNAME, PC.TYPENAME, PC.PARM_MODE, PC.TYPESCHEMA, PC.ORDINAL, 'P' AS ROWTYPE ";
            query += "FROM SYSCAT.PROCPARMS PC, SYSCAT.PROCEDURES PROC ";
            query += "WHERE PC.SPECIFICNAME = PROC.SPECIFICNAME AND PC.PROCSCHEMA = PROC.PROCSCHEMA ";
            query += "AND PC.PROCNAME = '" + escape(this.routineName) + "' AND PC.PROCSCHEMA = '" + escape(this._schema) + "' ";
            query += "AND CAST(HEX(PROC.PARM_SIGNATURE) AS VARCHAR(180)) = '" + escape(this.signature) + "' ";
            query += "ORDER BY ROWTYPE, PC.ORDINAL ";
        }

        return (query);
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String parmName = null;
        String typeName = "";
        String column = null;
        String position = null;

        try {
            // Column 4 is the parameter name; a nameless parameter is shown as [NULL] rather than
            // being skipped.
            String val = rs.getString(4);

            if (val == null) {
                val = "[NULL]";
            }

            parmName = val.trim();

            typeName = rs.getString(5);

            if (typeName != null) {
                typeName = typeName.trim();
            }

            // parm_mode
            column = rs.getString(6);

            if (column != null) {
                column = column.trim();
            }

            // The ordinal is read as text and appended to the label unchanged.
            position = rs.getString(8);

            // anything but a plain parameter row is shown as the return value
            if (!rs.getString(9).equals("P")) {
                // For a function row whose ROWTYPE is not P, the mode IN is replaced, giving
                // labels such as RESULT (INTEGER - RETURN) - 0.
                column = "RETURN";
            }
        } catch (Exception ex) {
            // Any failure while reading the row clears parmName, so the row yields null and no
            // child node.
            ex.printStackTrace();

            parmName = null;
        }

        if (parmName == null) {
            return (null);
        } else {
            // Example label: name AMOUNT, type DECIMAL, mode IN and ordinal 1 give AMOUNT (DECIMAL
            // - IN) - 1. The mode part is dropped when column is null.
            return (new DB2ParameterNode(connProps, parmName + " ("
                    + typeName + ((column != null) ? " - " + column : "") + ") - " + position));
        }
    }

    @Override
    public TableModel createTableModel() {
        // The catalog query is not used here; the routine is first located by name and signature,
        // then its parameters are loaded separately.
        StoredProcedure dc = null;

        if (routineKind == 1) {
            dc = RoutineFinder.findFunctionBySignature(connProps, sqlConnection, _database, _schema, routineName, signature);

            // If no function matches the signature, an empty parameters table is shown.
            if (dc == null) {
                return (new ParametersTableModel(null));
            }
        } else {
            dc = ProcedureQueries.findProcedureBySignature(connProps, sqlConnection, _database, _schema, routineName, signature);

            if (dc == null) {
                return (new ParametersTableModel(null));
            }
        }

        // loadParameters fills the parameter list of the routine object it is given and returns
        // it.
        dc = RoutineParamLoader.loadParameters(connProps, sqlConnection, dc);

        if (dc.returnParameter != null) {
            // Inserting at index 0 makes the return value the first table row, ahead of the
            // ordinary parameters.
            dc.parameters.add(0, dc.returnParameter);
        }

        if (dc == null) {
            return (new ParametersTableModel(null));
        } else {
            return (new ParametersTableModel(dc.parameters));
        }
    }
}
