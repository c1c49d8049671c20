/*
 * Lists the parameters of one stored procedure as leaf nodes. getQuery selects from sysprocparm
 * joined to sysprocedure and to the creator's sysusers row. It keeps only parm_type 0 and 4 rows
 * for the named procedure and owner, in proc_id then parm_id order, and mapRow makes a
 * SyAnyParameterNode for each row. createTableModel goes through ProcedureQueries and
 * RoutineParamLoader instead, so the detail table and the child list come from separate lookups.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.StoredProcedure;
import app.ui.ConnectionProfile;
import app.ui.ProcedureQueries;
import app.ui.ParametersTableModel3;
import app.ui.RoutineParamLoader;
import app.ui.SqlStatementUtil;
import app.ui.BaseTreeNode;

public final class SyAnyParametersNode extends SchemaFolderList {
    private String procedureName;

    private String schema;

    private int procId;

    private String _database;

    public SyAnyParametersNode(final ConnectionProfile connProps, final Connection conn, final String database, final String procedureName, final String schema,
            final int procId) {
        super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);
        _database = database;
        this.procedureName = procedureName;
        this.schema = schema;
        this.procId = procId;
    }

    @Override
    public String toString() {
        return SchemaStrings.parameters;
    }

    @Override
    public String getQuery() {
        String sql = "";

        sql += "select su.name, sp.proc_name, spp.parm_name, spp.proc_id, spp.parm_type, spp.parm_mode_in, spp.parm_mode_out ";

        sql += "from sysprocparm spp, sysprocedure sp, sysusers su ";

        // The procedure name is compared exactly and the owner case-insensitively. String.valueOf
        // turns a null procedure name into the text "null", but schema must be non-null.
        sql += "where spp.proc_id = sp.proc_id and sp.creator = su.uid and spp.parm_type in (0,4) ";

        // quotes inside names are doubled so they stay inside the SQL literal
        sql += "and sp.proc_name = '" + String.valueOf(procedureName).replace("'", "''") + "' and UPPER(su.name) = '" + schema.toUpperCase().replace("'", "''") + "' ";

        // Children appear grouped by procedure and then in parm_id order.
        sql += "order by spp.proc_id, spp.parm_id ";

        return sql;
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String schemaName = "";
        String paramName = null;
        int paramType = 0;

        try {
            paramName = SqlStatementUtil.trimNullBytes(rs.getString(3));
            paramType = rs.getInt(5);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            paramName = null;
        }

        // A type 4 row is labelled RETURN_VALUE whatever its name. Because this runs before the
        // null check, such a row still produces a node even if its name was null.
        if (paramType == 4) {
            paramName = "RETURN_VALUE";
        }

        if (paramName == null) { return null; }

        return new SyAnyParameterNode(connProps, paramName);
    }

    @Override
    public TableModel createTableModel() {
        String pn = procedureName;

        StoredProcedure p = ProcedureQueries.findProcedureDefault(connProps, sqlConnection, _database, schema, pn, (String) null);
        // When no procedure matches there is no detail table at all, rather than an empty one.
        if (p == null) { return null; }

        p = RoutineParamLoader.loadParameters(connProps, sqlConnection, p);

        // The return parameter is shown first, at index 0, only when it exists and reports a
        // positive maxLength; otherwise the table lists just the ordinary parameters.
        if (p.returnParameter != null && p.returnParameter.maxLength > 0) {
            p.parameters.add(0, p.returnParameter);
        }

        if (p == null) { return new ParametersTableModel3(null); }

        return new ParametersTableModel3(p.parameters);
    }

}
