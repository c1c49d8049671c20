/*
 * Folder node listing the parameters of one routine, looked up by its specific schema and specific
 * name in QSYS2.SYSPARMS. getQuery returns the rows in ordinal order, and mapRow folds each row
 * into one text label for a DB2iParameterNode. createTableModel takes a separate path: it finds
 * the routine itself, as a function when kind is 1 and as a procedure otherwise. It then loads
 * that routine's parameters and shows them in a ParametersTableModel, with any return parameter
 * placed first.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FunctionDefinition;
import app.ui.ParametersTableModel;
import app.ui.ProcedureQueries;
import app.ui.RoutineFinder;
import app.ui.RoutineParamLoader;
import app.ui.StoredProcedure;

public final class DB2iParametersNode extends SchemaFolderList {

    private String _schema;
    private String _name;
    private String specificSchema;
    private String specificName;
    /**
     * A value of 1 selects the function lookup in createTableModel. Any other value, such as the 0
     * passed by DB2iProcedureNode, selects the procedure lookup.
     */
    private int kind;

    public DB2iParametersNode(ConnectionProfile context, Connection conn, String schema, String name, String specific_schema, String specific_name, int kind) {
        super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        this._schema = schema;
        this._name = name;
        this.specificSchema = specific_schema;
        this.specificName = specific_name;
        this.kind = kind;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.parameters;
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getQuery() {
        // The routine is identified by its specific schema and name, not its routine name, so
        // overloaded routines that share a name get separate parameter lists. Both values are
        // escaped because they sit inside quoted literals.
        String sql = "select PARAMETER_NAME, DATA_TYPE, PARAMETER_MODE, ORDINAL_POSITION, ROW_TYPE from QSYS2." + "SYSPARMS where SPECIFIC_SCHEMA = '" + escapeLiteral(this.specificSchema) + "' " + "and SPECIFIC_NAME = '" + escapeLiteral(this.specificName) + "' ";

        return sql + "order by ORDINAL_POSITION ";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultSet) {
        String name = "";
        String type = "";
        String mode = null;
        String ordinalPosition = null;

        try {
            name = resultSet.getString(1);
            // A null parameter name becomes the placeholder [NULL], so the row still gets a node.
            if (name == null)
                name = "[NULL]";
            name = name.trim();

            type = resultSet.getString(2);
            if (type != null)
                type = type.trim();

            // MODE (string)
            mode = resultSet.getString(3);
            if (mode != null)
                mode = mode.trim();

            // ORDINAL_POSITION
            ordinalPosition = resultSet.getString(4);

            // ROW_TYPE
            if (!resultSet.getString(5).equals("P"))
                mode = "RETURN";

        } catch (Exception e) {
            e.printStackTrace();
            name = null;
        }
        if (name == null) {
            return null;
        } else {
            // Example: name X, type INTEGER, mode IN and position 1 give the label X (INTEGER -
            // IN) - 1. A null mode gives X (INTEGER) - 1.
            mode = mode != null ? " - " + mode : "";
            name = name + " (" + type + mode + ") - " + ordinalPosition;
            return new DB2iParameterNode(connProps, name);
        }
    }

    @Override
    public TableModel createTableModel() {
        StoredProcedure storedProc = null;
        if (this.kind == 1) {
            // A function is found by its routine name plus its specific name. If no function is
            // found, the method returns a ParametersTableModel built from null.
            FunctionDefinition functionDef = RoutineFinder.findFunctionByName(this.connProps, this.sqlConnection, this._database, this._schema, this._name, this.specificName);
            if (functionDef == null) {
                return new ParametersTableModel(null);
            }
            storedProc = functionDef;
        } else {
            StoredProcedure procedure = ProcedureQueries.findProcedureDefault(this.connProps,
                    this.sqlConnection, this._database, this._schema, this._name, this.specificName);

            if (procedure == null) {
                return new ParametersTableModel(null);
            }
            storedProc = procedure;
        }
        storedProc = RoutineParamLoader.loadParameters(this.connProps, this.sqlConnection, storedProc);
        // The return parameter, when present, is inserted at index 0 so it comes before the
        // ordinary parameters in the table.
        if (storedProc.returnParameter != null)
            storedProc.parameters.add(0, storedProc.returnParameter);
        if (storedProc == null) {
            return new ParametersTableModel(null);
        }
        return new ParametersTableModel(storedProc.parameters);
    }

}
