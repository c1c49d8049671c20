/*
 * Folder node that lists the columns of one named relation. getQuery builds a pg_attribute query
 * filtered by relation name, and by schema in the VERSION_7_3 branch. mapRow reads the seven
 * selected columns by position, derives length, precision and scale text from attlen and
 * atttypmod, and gets a type suffix from TableColumn2.buildTypeSuffix. It then returns a column
 * node labelled with name and type. createTableModel reads full column metadata through
 * ColumnReader for the grid instead.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.PGColumnsTableModel;
import app.ui.ConnectionProfile;
import app.ui.TableColumn2;
import app.ui.TableInfo2;

public final class PGColumnsNode
extends SchemaFolderList {

	private String _name;
	private String _schema;
	private String _database;
	private boolean tableFlag = false;

	public PGColumnsNode(
			final ConnectionProfile context,
			final Connection conn,
			final String database,
			final String schema,
			final String name,
			final boolean tableFlag) {
		super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		_database = database;
		_schema = schema;
		_name = name;
		this.tableFlag = tableFlag;
	}

	@Override
	public String toString() {
		return SchemaStrings.columns;
	}

	// doubles single quotes so a name can be embedded in a SQL string literal
	private static String escapeLiteral(final String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String getQuery() {
		String sql = "";
		// Both branches select seven columns in the same order because mapRow reads them by index.
		// The other branch fills the schema column with an empty string and does not filter by
		// schema.
		if (connProps.isPostgresVersion(4,ConnectionProfile.VERSION_7_3)) {
			sql += "select pn.nspname, attname, typname, attlen, atttypmod, attnotnull, atthasdef ";
			sql += "from ((pg_catalog.pg_attribute a left join pg_catalog.pg_class c on a.attrelid = c.oid) left join pg_catalog.pg_type t on a.atttypid = t.oid) ";
			sql += "left join pg_namespace pn on c.relnamespace = pn.oid ";
			// attnum > 0 keeps only user columns, and ordering by attnum lists them in definition
			// order.
			sql += "where attnum > 0 ";
			sql += "and relname = '"+escapeLiteral(_name)+"' ";
			sql += "and pn.nspname = '"+escapeLiteral(_schema)+"' ";
			sql += "and typname IS NOT NULL ";
			sql += "order by attnum ";
		} else {
			sql += "select '' as schemaName, attname, typname, attlen, atttypmod, attnotnull, atthasdef ";
			sql += "from (pg_attribute a left join pg_class c on a.attrelid = c.oid) left join pg_type t on a.atttypid = t.oid ";
			sql += "where attnum > 0 ";
			sql += "and relname = '"+escapeLiteral(_name)+"' ";
			sql += "order by attnum";
		}
		return sql;
	}

	@Override
	public BaseTreeNode mapRow(final ResultSet rs) {
		String catalogName = "";
		String columnSchem = "";
		String tableName = "";
		String columnName = "";
		String typeName = "";
		int dataType = 0;
		int ordinalPosition = 0;
		int nullable = 0;
		String defA = "";
		String defB = "";
		String defC = "";
		String tmpA;
		String tmpB;
		String tmpC;
		try {
			int i = 0;
			catalogName = rs.getString(++i);
			columnName = rs.getString(++i);
			typeName = rs.getString(++i);
			int colLen = rs.getInt(++i);
			int typeLen = rs.getInt(++i);
			boolean notNull = rs.getBoolean(++i);
			boolean hasDefault = rs.getBoolean(++i);
			nullable  = notNull ? 0 : 1;
			// bpchar and timestamptz are renamed before the type checks below, so those checks see
			// char and timestamp.
			if (typeName.equalsIgnoreCase("bpchar")) {
				typeName = "char";
			} else if (typeName.equalsIgnoreCase("timestamptz")) {
				typeName = "timestamp";
			}
			Boolean.toString(nullable==1);
			Boolean.toString(hasDefault);
			defB = String.valueOf(colLen);
			// A negative attlen is read again from column 4 and reduced by 4. A result below zero
			// leaves the length text empty.
			if (colLen < 0) {
				colLen = rs.getInt(4);
				colLen -= 4;
				defB = colLen < 0 ? "" : String.valueOf(colLen);
			}
			// For numeric, the upper 16 bits of atttypmod give the precision and the lower 16 bits
			// minus 4 give the scale. For example, 655366 (0x000A0006) gives precision 10 and
			// scale 2. Integer and float types get fixed widths. Char-like types take atttypmod
			// minus 4, so varchar with atttypmod 54 gives 50.
			if (typeName.equals("numeric")) {
				colLen = (typeLen & 0xffff0000) >> 16;
				int precision = (typeLen & 0xffff0000) >> 16;
				// An unconstrained numeric has atttypmod -1. The mask keeps 0xffff0000, and the
				// signed shift gives -1, so defC stays empty.
				defC = precision == -1 ? "" : String.valueOf(precision);
			} else if (typeName.equals("int2")) {
				colLen = 5;
			} else if (typeName.equals("int4")) {
				colLen = 10;
			} else if (typeName.equals("int8")) {
				colLen = 19;
			} else if (typeName.equals("float4")) {
				colLen = 6;
			} else if (typeName.equals("float8")) {
				colLen = 15;
			} else if (typeName.equals("varchar") || typeName.equals("bpchar") || typeName.equals("char")) {
				colLen = typeLen - 4;
			} else if (typeName.equals("varbit") || typeName.equals("bit")) {
				colLen = typeLen;
			}
			int scale;
			if (typeName.equals("numeric")) {
				scale = (typeLen & 0x0000ffff) - 4;
			} else if (typeName.equals("int2") || typeName.equals("int4") || typeName.equals("int8")) {
				// no scale
				scale = -1;
			} else if (typeName.equals("float4")) {
				// no scale
				scale = -1;
			} else if (typeName.equals("float8")) {
				scale = -1;
			} else {
				scale = -1;
			}
			defB = colLen < 0 ? "" : String.valueOf(colLen);
			// For atttypmod -1 the numeric scale works out to 0xffff - 4 = 0xfffb, which becomes
			// empty text. Every other type has scale -1, which also becomes empty.
			defA = scale == 0xfffb ? "" : scale > -1 ? String.valueOf(scale) : "";
		} catch (Exception e) {
			// Any exception while reading the row nulls columnName, so the row yields null instead
			// of a node.
			columnName = null;
		}
		if (columnName == null) return null;
		tmpA = defA;
		tmpB = defB;
		tmpC = defC;
		// defA holds the scale text, defB the length and defC the precision. They are passed as
		// length, precision, scale.
		String scaleSuffix = TableColumn2.buildTypeSuffix(connProps, typeName, tmpB, tmpC, tmpA, null, null);
		// The node class follows the same version check as getQuery.
		if (connProps.isPostgresVersion(4,ConnectionProfile.VERSION_7_3)) {
			return new PGColumn73Node(
					connProps, sqlConnection,
					_database, _schema, _name,
					columnName, columnName + " (" + typeName + scaleSuffix + ")", tableFlag
			);
		} else {
			return new PGColumnNode(
					connProps, sqlConnection,
					_database, _schema, _name,
					columnName, columnName + " (" + typeName + scaleSuffix + ")", tableFlag
			);
		}
	}

	@Override
	public TableModel createTableModel() {
		ArrayList columns = null;
		TableInfo2 inputTable;
		inputTable = ColumnReader.readColumnsChecked(connProps, _conn, _database, _schema, _name, false, true, true);
		columns = inputTable.getColumns();
		return new PGColumnsTableModel(columns);
	}

}
