/*
 * Schema tree folder that lists a routine's parameters in two ways. getQuery builds a catalog
 * query on QSYS2.SYSPARMS keyed by specific schema and name, and mapRow turns each row into a
 * labelled ConnParameterNode. createTableModel instead loads the whole routine, as a function or a
 * procedure depending on kind, fills in its parameters and wraps them in a DB2zOSParametersModel.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

/**
 * A tree folder listing the parameters of a DB2 routine.
 *
 */

public final class ParameterFolder extends SchemaFolderList {
	private String _schema;
	private String _name;
	private String specificSchema;
	private String specificName;
	private int kind;

    public ParameterFolder(final ConnectionProfile profile,
    					   final Connection conn,
    					   final String schema,
    					   final String name,
    					   final String specificSchema,
    					   final String specificName,
    					   final int kind) {
        // Passes the parameters label, the closed and open folder icon keys, and the profile's
        // database to the superclass.
        super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, profile.getDatabase());
		_schema = schema;
		_name = name;
		this.specificSchema = specificSchema;
		this.specificName = specificName;
		this.kind = kind;

        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
   	public String toString() {
        return SchemaStrings.parameters;
    }

    @Override
    public String getQuery() {
		String query = "";

		query += "select PARAMETER_NAME, DATA_TYPE, PARAMETER_MODE, ORDINAL_POSITION, ROW_TYPE from QSYS2.SYSPARMS ";
		// Both values go through escapeLiteral so an embedded quote cannot end the literal early;
		// ordering by ORDINAL_POSITION keeps the nodes in declaration order.
		query += "where SPECIFIC_SCHEMA = '"+escapeLiteral(specificSchema)+"' and SPECIFIC_NAME = '"+escapeLiteral(specificName)+"' ";
		query += "order by ORDINAL_POSITION ";

    	return query;
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rset) {
		String name = null;
		String type = "";
		String style = null;
		String ordinal = null;

    	try {
			name = rset.getString(1);
			// A null name still yields a node, labelled [NULL]; only an exception makes the row be
			// skipped.
			if (name == null) name = "[NULL]";
			else name = name.trim();
			type = rset.getString(2);
			if (type != null) type = type.trim();

			style = rset.getString(3);
			if (style != null) style = style.trim();
			ordinal = rset.getString(4);

			final String rowType = rset.getString(5);
			// Any ROW_TYPE other than P marks the row as the return value and overrides the mode;
			// a null ROW_TYPE throws here, so the row is dropped.
			if (!rowType.equals("P")) style = "RETURN";
		} catch (Exception e) {
            e.printStackTrace();
            name = null;
        }

        if (name == null) return null;

		String prefix = "";
		if (style != null) prefix = " - "+style;

        // Example: name X, type INTEGER, mode IN and ordinal 1 give the label "X (INTEGER - IN) -
        // 1"; without a mode it is "X (INTEGER) - 1".
        return new ConnParameterNode(connProps, name+" ("+type+prefix+") - "+ordinal);
	}

	@Override
	public TableModel createTableModel() {
		FunctionDefinition fd = null;
		StoredProcedure sp = null;

		// kind 1 is a function, anything else a procedure
		if (kind == 1) {
			fd = RoutineFinder.findFunctionByName(connProps, sqlConnection, _database, _schema, _name, specificName);
			if (fd == null) return new DB2zOSParametersModel(null);
			sp = fd;
		} else {
			sp = ProcedureQueries.findProcedureDefault(connProps, sqlConnection, _database, _schema, _name, specificName);
			if (sp == null) return new DB2zOSParametersModel(null);
		}

		sp = RoutineParamLoader.loadParameters(connProps, sqlConnection, sp);
		// The return parameter, when present, is inserted at index 0 so it comes before the
		// ordinary parameters in the table.
		if (sp != null && sp.returnParameter != null) sp.parameters.add(0, sp.returnParameter);

        if (sp == null) return new DB2zOSParametersModel(null);
        return new DB2zOSParametersModel(sp.parameters);
    }

	// Doubles single quotes so the value can sit inside an SQL string literal.
	private static String escapeLiteral(final String value) {
		return (value != null ? value.replace("'", "''") : null);
	}
}
