/*
 * A schema tree folder that lists the triggers of one schema, optionally limited to a single
 * table. getQuery builds the SQL against DBC.Triggers. mapRow turns each result row into a
 * TriggerNode if the connection profile's name filter lets it in. createTableModel loads trigger
 * details through TriggerLoader into a TDTriggersModel. The ok flag is handed through to every
 * TriggerNode.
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

public final class TriggerFolder extends SchemaFolderList {
	public static final String NAME = SchemaStrings.triggers;
	private String _schema = "";
	private String _tableName = null;
	private boolean ok;

	public TriggerFolder(boolean ok, ConnectionProfile sp, Connection con, String schema, String tableName) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
				sp, con, sp.getDatabase());
		_schema = schema;
		_tableName = tableName;
		this.ok=ok;
	}

	public String toString() {
		return NAME;
	}

	// doubles single quotes so a name cannot end the SQL string literal
	private static String quote(String value) {
		// For example, the name a'b becomes a''b, which is embedded in the query as 'a''b'.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String getQuery() {
		String query = "SELECT DatabaseName, SubjectTableDatabaseName, TableName, TriggerName FROM DBC.Triggers WHERE DatabaseName = '"+quote(_schema)+"' ";
		// The table condition is added only when a table name was given. Otherwise every trigger
		// in the schema is returned.
		if( _tableName != null ) { query += "AND TableName = '"+quote(_tableName)+"' "; }
		query += "ORDER BY TableName, TriggerName";
		return query;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		TriggerNode node = null;
		String database = null;
		String database2 = null;
		String table = null;
		String trigger = null;
		String schema = null;
		String tableName = null;
		try {
			// Columns are read by position in query order. DatabaseName becomes the schema,
			// SubjectTableDatabaseName goes into table, TableName into tableName and TriggerName
			// into trigger. Any read failure, such as trim on a null column, clears trigger, so
			// that row produces no node.
			int i = 0;
			i++; database2 = rs.getString(i).trim();
			i++; table = rs.getString(i).trim();
			i++; tableName = rs.getString(i).trim();
			i++; trigger = rs.getString(i).trim();
			database = database2;
			schema = database;
		} catch(Exception e) {
			trigger = null;
		}
		// Filtered-out or unreadable rows return null instead of a node.
		if( trigger != null && connProps.isFilteredIn(NAME, schema, trigger) ) {
			node = new TriggerNode(ok,
					connProps,sqlConnection,connProps.getDatabase(),
					schema,trigger,table,tableName);
		}

		return node;
	}

	@Override
	public TableModel createTableModel() {
		ArrayList al = null;
		// Without a table name, the schema is passed as the fourth argument. With one, the schema
		// moves to the fifth argument, beside the table name.
		if( _tableName == null ) {
			al = TriggerLoader.listTriggers(connProps, sqlConnection, _database, _schema, null, null);
		} else {
			al = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, _schema, _tableName);
		}
		return new TDTriggersModel(al);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener s) {
	      return initPopupSchemaFolderMenus.buildTriggerFolderMenu(s, true, true, DbaToolsDatabase.NONE);
	}
}
