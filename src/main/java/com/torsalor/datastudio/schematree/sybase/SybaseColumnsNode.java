/*
 * Lists the columns of one Sybase object as a tree folder. getQueries switches to the database,
 * selects each column's name, length, type, precision, scale and the server's character sizes in
 * colid order, then switches back to master. mapRow turns byte lengths into character lengths and
 * builds a SybaseColumnNode labelled with name and type. createTableModel reads the columns
 * separately through ColumnReader.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.SybaseColumnsTableModel;
import app.ui.TableColumn2;

public final class SybaseColumnsNode extends SchemaFolderList {
	private String _database;
	private String schema;
	private String _tableName;
	private boolean tableFlag = false;
	/**
	 * Shared array: each getQueries call overwrites the three slots and returns this same
	 * instance.
	 */
	private String queries[] = new String[3];

	public SybaseColumnsNode(
			ConnectionProfile context,
			Connection conn,
			String database,
			String sc,
			String tableName,
			boolean tableFlag) {
		super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		_database = database;
		schema = sc;
		_tableName = tableName;
		this.tableFlag = tableFlag;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	@Override
	public String toString() {
		return SchemaStrings.columns;
	}

	// escapes single quotes for use inside a SQL string literal
	private static String escapeLiteral(String value) {
		// Doubles each single quote so names can sit inside the quoted arguments of object_id and
		// user_id; for example O'Brien becomes O''Brien, and null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String[] getQueries() {
		queries[0] = new StringBuilder().append("USE ").append(connProps.quoteIdentifier(_database))
				.append("").toString();
		String ncharsize;
		// When either version check passes, column 8 holds @@unicharsize. Otherwise @@ncharsize is
		// selected twice, so unicode lengths are then divided by the national size.
		if (connProps.isSybaseAseVersion(4, ConnectionProfile.VERSION_15_0))
			ncharsize = "@@ncharsize, @@unicharsize ";
		else if (connProps.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_5))
			ncharsize = "@@ncharsize, @@unicharsize ";
		else
			ncharsize = "@@ncharsize, @@ncharsize ";
		// c.length is selected twice, as columns 2 and 4, and mapRow takes the length from column
		// 4.
		String query = new StringBuilder().append("select c.name, c.length, t.name, c.length, c.prec, c.scale, ")
				.append(ncharsize).toString();
		// Limits rows to the object named schema.table and to objects whose owner id matches the
		// schema's user id.
		query = new StringBuilder().append(new StringBuilder().append(new StringBuilder().append(query)
				.append("from dbo.syscolumns c, dbo.systypes t, dbo.sysobjects so where c.usertype = t.usertype and c.id = so.id ")
				.toString())
				.append("and c.id = object_id('").append(escapeLiteral(schema)).append(".")
				.append(escapeLiteral(_tableName)).append("') ")
				.toString())
				.append("and so.uid = user_id('").append(escapeLiteral(schema)).append("') ").toString();
		query = new StringBuilder().append(query).append("order by c.colid ").toString();
		queries[1] = query;
		queries[2] = "USE master";
		return queries;
	}

	@Override
	public String getQuery() {
		return "";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String dp = "";
		String typename = "";
		String max_length = "";
		String precision = "";
		String scale = "";
		// Divisors of 1 leave lengths unchanged if the size columns are never read.
		int ncharsize = 1;
		int unicharsize = 1;
		try {
			dp = rs.getString(1);
			typename = rs.getString(3);
			max_length = rs.getString(4);
			precision = rs.getString(5);
			scale = rs.getString(6);
			ncharsize = rs.getInt(7);
			unicharsize = rs.getInt(8);
		} catch (Exception e) {
			// A failed read nulls the name, so after the conversions below the method returns no
			// node for this row.
			dp = null;
		}
		// national and unicode lengths are stored in bytes; convert them to characters
		if (typename != null && typename.equalsIgnoreCase("FLOAT"))
			try {
				// For FLOAT the stored length becomes a precision of twice its value and the
				// length is cleared, so a length of 8 gives precision 16. A non-numeric length
				// leaves both values as read.
				precision = String.valueOf(Integer.valueOf(max_length).intValue() * 2);
				max_length = "";
			} catch (Exception e) {
			}
		else if (typename.equalsIgnoreCase("univarchar")) {
			scale = "";
			try {
				// Integer division truncates: a univarchar length of 40 with a unicode size of 2
				// gives 20, and scale is cleared before the suffix is built.
				max_length = String.valueOf(Integer.parseInt(max_length) / unicharsize);
			} catch (Exception e) {
			}
		} else if (typename.equalsIgnoreCase("unichar")) {
			scale = "";
			try {
				max_length = String.valueOf(Integer.parseInt(max_length) / unicharsize);
			} catch (Exception e) {
			}
		} else if (typename.equalsIgnoreCase("nvarchar")) {
			scale = "";
			try {
				// With a national size of 3, an nvarchar length of 60 becomes 20.
				max_length = String.valueOf(Integer.parseInt(max_length) / ncharsize);
			} catch (Exception e) {
			}
		} else if (typename.equalsIgnoreCase("nchar")) {
			scale = "";
			try {
				max_length = String.valueOf(Integer.parseInt(max_length) / ncharsize);
			} catch (Exception e) {
			}
		}
		if (dp == null) {
			return null;
		} else {
			// The label is the column name followed by the type name and this suffix in
			// parentheses.
			String typeText = TableColumn2.buildTypeSuffix(connProps, typename, max_length, precision, scale, null, null);
			return new SybaseColumnNode(
					connProps,
					_conn,
					_database,
					schema,
					_tableName,
					dp,
					dp
							+ " ("
							+ typename
							+ typeText
							+ ")",
					tableFlag);
		}
	}

	@Override
	public TableModel createTableModel() {
		Object instance = null;
		// The table view comes from ColumnReader, not from the rows of getQueries.
		ArrayList columns = ColumnReader.readColumnsChecked(connProps, _conn, _database, schema, _tableName, false, true, true).getColumns();
		return new SybaseColumnsTableModel(columns);
	}

}
