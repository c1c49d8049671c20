/*
 * Folder node that lists the constraints of one table. getQuery builds catalog SQL in one of two
 * forms, chosen by the profile's version checks. mapRow turns each row into a PGConstraintNode,
 * named from column 6 and typed from column 7. createTableModel loads column metadata through
 * ColumnReader and resolves keys through ConstraintLoader for the grid. Every query form must keep
 * the name in column 6, the type in column 7 and the check text in column 8.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintLoader;
import app.ui.ConstraintsTableModel2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public class PGConstraintsNode
extends SchemaFolderList {

	private String _tableName = "";
	private String _schema;

	public PGConstraintsNode(
			final ConnectionProfile context,
			final Connection conn,
			final String database,
			final String schema,
			final String table) {
		super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		_tableName = table;
		_schema = schema;
	}

	@Override
	public String toString() {
		return SchemaStrings.constraints;
	}

	// doubles single quotes so a name can be embedded in a SQL string literal
	private static String escapeLiteral(final String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String getQuery() {
		String sql = "";
		if (connProps.isPostgresVersion(4,ConnectionProfile.VERSION_7_3)) {
			// The pg_constraint branch matches the table by name and schema. contype is
			// upper-cased, so 'p' becomes 'P', and the fourth column is fixed text.
			sql += "select null as table_cat, ns.nspname as table_schem, cl.relname, 'columnname' as column_name, conkey, co.conname, UPPER(contype), ";
			// When isVersion(4, VERSION_12_0_B) holds, the check text comes from pg_get_expr on
			// conbin; otherwise it comes from consrc.
			sql += connProps.isVersion(4,ConnectionProfile.VERSION_12_0_B) ? "pg_get_expr(co.conbin, co.conrelid) " : "consrc ";
			sql += "from pg_constraint co, pg_class cl, pg_namespace ns ";
			sql += "where co.conrelid = cl.oid ";
			sql += "and cl.relnamespace = ns.oid ";
			sql += "and relname = '"+escapeLiteral(_tableName)+"' ";
			sql += "and ns.nspname = '"+escapeLiteral(_schema)+"'";
		} else {
			// The other branch unions three selects of eight columns each. They match the table by
			// name only, with no schema filter, and literal letters supply the type.
			sql += fetchPrimaryKeysQuery();
			sql += "UNION ";
			sql += fetchCheckConstraintsQuery();
			sql += "UNION ";
			sql += fetchForeignKeysQuery();
		}
		return sql;
	}

	private String fetchPrimaryKeysQuery() {
		String sql = "";
		sql += "(SELECT NULL AS TABLE_CAT, NULL AS TABLE_SCHEM, ct.relname AS TABLE_NAME, ";
		// Each index on the table gives one row per indexed column, named after the index.
		// Primary-key indexes are typed 'P' and all other indexes 'U'.
		sql += "a.attname AS COLUMN_NAME, a.attnum AS KEY_SEQ, ci.relname AS PK_NAME, CASE WHEN i.indisprimary THEN 'P'::text ELSE 'U'::text END as CTYPE, ''::text as checkText ";
		sql += "FROM pg_class ct, pg_class ci, pg_attribute a, pg_index i ";
		sql += "WHERE ct.oid=i.indrelid AND ci.oid=i.indexrelid AND a.attrelid=ci.oid ";
		sql += "AND ct.relname = '"+escapeLiteral(_tableName)+"' ";
		sql += ") ";
		return sql;
	}

	private String fetchCheckConstraintsQuery() {
		String sql = "";
		sql += "(SELECT NULL::text AS TABLE_CAT, NULL::text AS TABLE_SCHEM, ct.relname AS TABLE_NAME, ";
		// Check constraints come from pg_relcheck, one row per check, with key sequence 1 and the
		// source text in column 8.
		sql += "'' AS COLUMN_NAME, 1 AS KEY_SEQ, chk.rcname AS PK_NAME, 'C'::text AS CTYPE, RCSRC::text ";
		sql += "from pg_relcheck chk, pg_class ct where chk.rcrelid = ct.oid ";
		sql += "AND ct.relname = '" + escapeLiteral(_tableName) +"') ";
		return sql;
	}

	private String fetchForeignKeysQuery() {
		String sql = "";
		sql += "(SELECT distinct NULL::text as TABLE_CAT, NULL::text as TABLE_SCHEMA, c1.relname as TABLE_NAME, ''::text as COLUMN_NAME, ";
		sql += "a.attnum as keyseq, t1.tgconstrname AS PK_NAME, 'F'::text AS CTYPE, ''::text as checkText ";
		sql += "FROM pg_class c1  JOIN pg_index i ON (c1.oid=i.indrelid) JOIN pg_class ic ON (i.indexrelid=ic.oid) ";
		sql += "JOIN pg_attribute a ON (ic.oid=a.attrelid),  pg_class c2,  pg_trigger t1  JOIN pg_proc p1 ON (t1.tgfoid=p1.oid),  pg_trigger t2 ";
		sql += "JOIN pg_proc p2 ON (t2.tgfoid=p2.oid) ";
		// Foreign keys are found through constraint triggers: t1 and t2 must both be constraint
		// triggers on this table that point at the same other table. The table must also have a
		// primary-key index, and DISTINCT removes repeated join rows. t1's constraint name becomes
		// the name.
		sql += "WHERE (t1.tgrelid=c1.oid AND t1.tgisconstraint AND t1.tgconstrrelid=c2.oid) ";
		sql += "AND (t2.tgrelid=c1.oid AND t2.tgisconstraint AND t2.tgconstrrelid=c2.oid) ";
		sql += "AND i.indisprimary AND c1.relname='" + escapeLiteral(_tableName) +"') ";
		return sql;
	}

	@Override
	public BaseTreeNode mapRow(final ResultSet rs) {
		String catalogNameColumn;
		String columnSchem;
		String tableName;
		String columnName;
		String constraintName;
		String constraintType;
		String checkText;
		catalogNameColumn = "";
		columnSchem = "";
		tableName = "";
		columnName = "";
		constraintName = "";
		constraintType = "";
		checkText = "";
		// The node gets only the name and type. A read error or a null name yields null for the
		// row.
		try {
			columnSchem = _schema;
			catalogNameColumn = rs.getString(3);
			columnName = rs.getString(4);
			constraintName = rs.getString(6);
			constraintType = rs.getString(7);
			checkText = rs.getString(8);
		} catch (Exception e) {
			constraintName = null;
		}
		if (constraintName == null) return null;
		return new PGConstraintNode(connProps, this.sqlConnection,
				_database, _schema, constraintName, _tableName, constraintType);
	}

	@Override
	public TableModel createTableModel() {
		ArrayList data = null;
		TableInfo2 table = null;
		// Full column metadata is read first, and ConstraintLoader resolves the keys from the
		// returned TableInfo2.
		table = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
		data = ConstraintLoader.resolveWithDba(connProps, sqlConnection, table).getKeys();
		return new ConstraintsTableModel2(data);
	}

	@Override
	public JPopupMenu createPopupMenu(final FrameActionListener listener) {
		return initPopupSchemaFolderMenus.buildDefaultFolderMenu(
				listener, DbaToolsDatabase.NONE);
    }

}
