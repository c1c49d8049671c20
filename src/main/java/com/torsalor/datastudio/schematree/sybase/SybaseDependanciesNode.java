package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

/**
 * Representation of Database Dependencies node in the schema tree 
 */
public final class SybaseDependanciesNode extends
		SchemaFolderList {
	/**
	 * The table whose dependencies are listed. Together with schemaName5 it forms the owner.table
	 * name passed to object_id.
	 */
	private String _tableName;

	private String schemaName5;
	private String _database;
	private String[] batch = new String[3];

	/**
	 * Constructs a Database Dependencies node
	 * @param cProps ConnectionProfile instance
	 * @param conn Connection instance
	 * @param database
	 *            The name of the database
	 * @param schemaName5
	 *            The name of the schema
	 * @param table
	 *            The name of the table
	 */
	public SybaseDependanciesNode(final ConnectionProfile cProps,
			final Connection conn, final String database,
			final String schemaName5, final String table) {
		super(SchemaStrings.dependencies, "TREE_CONN_CLOSEDFOLDER",
				"TREE_CONN_OPENFOLDER", cProps, conn, database);
		_tableName = table;
		this.schemaName5 = schemaName5;
		_database = database;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	@Override
	public String toString() {
		return SchemaStrings.dependencies;
	}

	/**
	 * Doubles single quotes so the value can be embedded in a SQL string literal.
	 */
	private static String escapeLiteral(final String value) {
		// Example: O'Brien becomes O''Brien, so the quote cannot end the SQL literal early.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String[] getQueries() {
		// object_id and the dbo catalog tables resolve in the current database, so this switch
		// must come first.
		batch[0] = "USE " + connProps.quoteIdentifier(_database) + "";

		final String schemaLiteral = escapeLiteral(schemaName5);
		final String tableLiteral = escapeLiteral(_tableName);

		String q = "";
		q += "select distinct owner = user_name(o.uid), o.name, o.type, d.id, co.name objName, user_name(co.uid) objOwner ";
		q += "from dbo.sysdepends d, dbo.sysobjects o, dbo.sysobjects co ";
		q += "where d.id = o.id ";
		q += "and d.depid = co.id ";
		// First half: objects whose sysdepends row points at the table, that is, objects that
		// depend on it.
		q += "and d.depid = object_id('" + schemaLiteral+"."+tableLiteral + "') ";
		// Only entries whose referenced object is owned by the given schema are kept.
		q += "and user_name(co.uid) = '"+schemaLiteral+"' ";
		q += "union ";
		q += "select distinct owner = user_name(o.uid), o.name, o.type, o.id, co.name objName, user_name(co.uid) objOwner ";
		q += "from dbo.sysobjects o, dbo.sysdepends d, dbo.sysobjects co ";
		q += "where o.id = d.depid ";
		q += "and d.id = co.id ";
		// Second half: objects the table itself depends on. UNION removes rows that both halves
		// return.
		q += "and d.id = object_id('" + schemaLiteral+"."+tableLiteral + "') ";
		q += "and user_name(co.uid) = '"+schemaLiteral+"' ";

		batch[1] = q;
		batch[2] = "USE master";
		return batch;
	}

	/**
	 * @return schema query
	 */
	@Override
	public String getQuery() {
		return "";
	}

	/**
	 * Get a Dependancy node for the current record.
	 * 
	 * @return Database Dependancy object
	 */
	@Override
	public BaseTreeNode mapRow(final ResultSet rs) {
		String ownerName = "";
		String dependancyName = "";
		String type = "";
		try {

			ownerName = rs.getString(1);
			dependancyName = rs.getString(2);

			type = rs.getString(3);
			// Trimmed so padded type codes still match the literals below. A null type throws here
			// and the row is skipped.
			type = type.trim();

		} catch (final Exception e) {
			// Any failure while reading the row skips it.
			dependancyName = null;
		}
		if (dependancyName == null) {
			return null;
		}
		
		// Each known type code maps to its own node. Any other code falls back to a plain
		// dependency leaf.
		if(type.equals("P"))
			return new SybaseProcedureNode(connProps, _conn,_database,  ownerName, dependancyName, -1);
		// A trigger node also receives the table's schema and name.
		if(type.equals("TR"))
			return new SybaseTriggerNode(false,connProps, _conn, _database,  ownerName, dependancyName, schemaName5, _tableName);
		if(type.equals("V"))
			return new SybaseViewNode(connProps, _conn, _database,  ownerName, dependancyName, -1);
		if(type.equals("C"))
			return new SybaseConstraintNode(connProps, _conn, _database,  ownerName, dependancyName, "");
		if(type.equals("U") || type.equals("S"))
			return new SybaseTableNode(connProps, _conn, _database,  ownerName, dependancyName, -1);

		return new SybaseDependancyNode(connProps, dependancyName);

	}

	/**
	 * Method is responsible for creating <code>TableModel</code> for the
	 * dependencies node
	 * 
	 * @return Instance of GeneralNodeModel containing the dependents of the schema.table
	 */
	@Override
	public TableModel createTableModel() {
		ArrayList al = null;
		try {
			// On failure the error is printed and the model is built from a null list.
			al = super.fetchRows();
		} catch (final Exception x) {
			x.printStackTrace();
		}
		return new GeneralNodeModel(al);
	}

}
