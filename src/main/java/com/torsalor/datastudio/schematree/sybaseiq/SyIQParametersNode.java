/*
 * Lists the parameters of one stored procedure as leaf nodes. getQuery selects the procedure's
 * parameters from sysprocparm joined to sysprocedure and sysusers. mapRow turns a row into a
 * SyIQParameterNode named after the parameter. createTableModel loads the full parameter details
 * separately through ProcedureQueries and RoutineParamLoader, so the tree and the table come from
 * different queries.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SyIQParametersModel;
import app.ui.ProcedureQueries;
import app.ui.RoutineParamLoader;
import app.ui.SqlStatementUtil;
import app.ui.StoredProcedure;

/**
 * A node for the folder containing parameters.
 */
public final class SyIQParametersNode extends SchemaFolderList
{
    private String _database;
    private String procName;
    private String schemaName;
    private int objectType;

    public SyIQParametersNode(ConnectionProfile connProps, Connection sqlConnection, String database, String procName, String schemaname, int objectType) {
        super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, database);
        _database = database;
        this.procName = procName;
        this.schemaName = schemaname;
        this.objectType = objectType;
    }//SyIQParametersNode

    @Override
    public String toString()
    {
        return SchemaStrings.parameters;
    }

    @Override
    public String getQuery()
    {
        String sql = "";
        sql = sql +
            "select su.name, sp.proc_name, spp.parm_name, spp.proc_id, spp.parm_type, spp.parm_mode_in, spp.parm_mode_out ";
        sql = sql +
            "from sysprocparm spp, sysprocedure sp, sysusers su ";
        sql = sql +
            "where spp.proc_id = sp.proc_id ";
        sql = sql +
            "and sp.creator = su.uid ";
        // only parameter types 0 and 4 (4 is the return value)
        sql = sql +
            "and spp.parm_type in (0,4) ";
        // The procedure name must match exactly. String.valueOf turns a null procName into the
        // text null, and single quotes are doubled, so o'x becomes 'o''x'.
        sql = sql +
        	"and sp.proc_name = '" + String.valueOf(procName).replace("'", "''") + "' ";
        // The owner comparison ignores case because both sides are upper-cased; schemaName must
        // not be null, since toUpperCase is called on it.
        sql = sql +
        	"and UPPER(su.name) = '" + schemaName.toUpperCase().replace("'", "''") + "' ";
        return sql;
    }//getQuery

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String name = "";
        int parm_type = 0;

        try {
            name = SqlStatementUtil.trimNullBytes(
                rs.getString(3));
            // Only column 3, parm_name, and column 5, parm_type, are read.
            parm_type = rs.getInt(5);
        } catch (Exception e) {
            e.printStackTrace();
            name = null;
        }
        // A type-4 row is the return value and is shown as RETURN_VALUE whatever its stored name.
        // A failed read leaves parm_type at 0 and name null, so that row is skipped.
        if (parm_type==4) {
          name = "RETURN_VALUE";
        }
        if (name == null) return null;
        return new SyIQParameterNode(connProps, name);
    }//mapRow()

    @Override
    public TableModel createTableModel()
    {
        TableModel paramsTableModel;
        StoredProcedure sp;
        // If the procedure is not found, there is nothing to describe and no table model is
        // returned.
        sp = ProcedureQueries.findProcedureDefault(connProps, sqlConnection, _database, schemaName, procName, null);
        if (sp == null) {
            return null;
        }
        sp = RoutineParamLoader.loadParameters(connProps, sqlConnection, sp);
        // the return value is listed first
        if (sp != null && sp.returnParameter != null && sp.returnParameter.maxLength > 0)
            sp.parameters.add(0, sp.returnParameter);

        if (sp == null) {
            paramsTableModel = new SyIQParametersModel(null);
        } else {
            paramsTableModel = new SyIQParametersModel(sp.parameters);
        }
        return paramsTableModel;
    }//createTableModel()
   
}//SyIQParametersNode
