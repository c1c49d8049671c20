/*
 * Schema tree folder listing the stored procedures of one schema. getQuery selects routine and
 * specific names from QSYS2.SYSPROCS for that schema in routine name order. mapRow turns each
 * result row into a StoredProcedureNode if the connection's filter lets it in. createTableModel
 * fills a procedures table through ProcedureQueries for the same database and schema.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class RoutineFolderList extends SchemaFolderList {

	public static final String NAME = SchemaStrings.storedProcedures;
	private String _schema = "";

	public RoutineFolderList(ConnectionProfile profile, Connection connection, String schema) {
		super(NAME,
				"TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
				profile, connection, profile.getDatabase());
		_schema = schema;
		// The tools property is DB2, while the popup menu below is built for DB2i.
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	@Override
	public String toString() {
		return RoutineFolderList.NAME;
	}

	@Override
	public String getQuery() {
		// quotes in the schema name are doubled so they stay inside the SQL literal
		return "select ROUTINE_SCHEMA, ROUTINE_NAME, SPECIFIC_SCHEMA, SPECIFIC_NAME from QSYS2.SYSPROCS "
				+ "where ROUTINE_SCHEMA = '" + String.valueOf(_schema).replace("'", "''") + "' "
				+ "ORDER BY ROUTINE_NAME";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String routineSchema = "";
		String routineName = "";
		String specificSchema = "";
		String specificName = "";
		try {
			routineSchema = rs.getString(1);
			routineName = rs.getString(2);
			specificSchema = rs.getString(3);
			specificName = rs.getString(4);
		}
		catch (Exception e) {
			// Any read failure nulls the routine name, so the row is skipped rather than mapped
			// with partial values.
			routineSchema = routineName = null;
		}

		// Returns null for skipped rows and for routines the filter leaves out.
		if (routineName == null) {
			return null;
		}
		else if (connProps.isFilteredIn(NAME, routineSchema, routineName)) {
			return new StoredProcedureNode(connProps, sqlConnection,
					connProps.getDatabase(), routineSchema, routineName, specificSchema, specificName);
		}

		return null;
	}

	@Override
	public TableModel createTableModel() {
		ArrayList procedures = null;

		procedures = ProcedureQueries.listProcedures(connProps, sqlConnection, 
				_database, _schema);

		return new GenProceduresModel(procedures);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaFolderMenus.buildProcedureFolderMenu(sg, true, true, true, DbaToolsDatabase.DB2i);
	}
}
