/*
 * Shows one server user's properties in three read-only tabs: general settings, server role
 * membership and per-database access. The constructor builds every tab's components and then
 * disables editing. loadObject fills the general fields from a ServerUser, then queries role
 * memberships and database users over the stored connection and loads them into the two table
 * models. The create methods fill the shared tabPanels and tabIcons arrays, and the getTab methods
 * read them back by index, so initComponents must run before anything else touches them.
 */
package app.ui;

import com.torsalor.datastudio.schematree.db2.DB2TriggerNode;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class Db2DependencyFolder extends SchemaFolderList
{
	/**
	 * Table whose dependents are listed; it is also handed to constraint, index and trigger nodes
	 * as their owning table.
	 */
	private String _tableName = "";
	/**
	 * Schema of that table, taken from the constructor's dbName argument.
	 */
	private String schemaName8 = "";
	/**
	 * Built once in the constructor; for any type other than TABLE it keeps its initial value.
	 */
	private String dependencyQuery = "";
	/**
	 * Type names compared against the constructor's typeName argument.
	 */
	public static String TABLE     = "TABLE";
	public static String VIEW = "VIEW";
	public static String INDEX    = "INDEX";
	public static String TRIGGER = "TRIGGER";
	public static String PACKAGE  = "PACKAGE";
	public static String functionType = "FUNCTION";
	public static String CONSTRAINT = "CONSTRAINT";
	@Override
	public String toString()
	{
		return SchemaStrings.dependencies;
	}

	/**
	 * Only a TABLE type gets a query. It unions six catalog lookups (constraints, indexes,
	 * triggers, views, materialized query tables and routines), each filtered on the same schema
	 * and table. Every branch returns name, schema, a type tag, and a specific schema and name
	 * that only the routine branch fills. Each name goes through quoteLiteral so an embedded quote
	 * cannot end the literal. UNION also drops rows that match exactly.
	 */
	public Db2DependencyFolder(ConnectionProfile info8, Connection conn, String dbName, String tableName, String typeName)
	{
		super(SchemaStrings.dependencies, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", info8, conn, info8.getDatabase());
		this._tableName = tableName;
		this.schemaName8 = dbName;
		if(typeName.equals(TABLE))
			dependencyQuery = new StringBuilder()
				.append("SELECT CONSTRAINT_NAME NAME, CONSTRAINT_SCHEMA THESCHEMA, 'CONSTRAINT' OT, ''SS, '' SN from QSYS2.SYSCSTDEP")
					.append(" WHERE TABLE_SCHEMA = '").append(quoteLiteral(schemaName8)).append("' AND TABLE_NAME = '").append(quoteLiteral(this._tableName)).append("' ")
				.append("UNION ")
				.append("select INDEX_NAME NAME, INDEX_SCHEMA THESCHEMA, 'INDEX' OT, '' SS, '' SN from QSYS2.SYSINDEXES ")
					.append("WHERE TABLE_SCHEMA = '").append(quoteLiteral(schemaName8)).append("' AND TABLE_NAME = '").append(quoteLiteral(this._tableName)).append("' ")
				.append("UNION ")
				.append("select TRIGGER_NAME NAME, TRIGGER_SCHEMA THESCHEMA, 'TRIGGER' OT, '' SS, '' SN from QSYS2.SYSTRIGGERS ")
					.append("WHERE EVENT_OBJECT_SCHEMA = '").append(quoteLiteral(schemaName8)).append("' AND EVENT_OBJECT_TABLE = '").append(quoteLiteral(this._tableName)).append("' ")
				.append("UNION ")
				.append("select VIEW_NAME NAME, VIEW_SCHEMA THESCHEMA, 'VIEW' OT, '' SS, '' SN from QSYS2.SYSVIEWDEP ")
					.append("WHERE OBJECT_SCHEMA = '").append(quoteLiteral(schemaName8)).append("' AND OBJECT_NAME = '").append(quoteLiteral(this._tableName)).append("' ")
				.append("UNION ")
				.append("select TABLE_NAME NAME, TABLE_SCHEMA THESCHEMA, 'MATERIALIZED VIEW' OT, '' SS, '' SN from QSYS2.SYSTABLEDEP ")
					.append("WHERE OBJECT_SCHEMA = '").append(quoteLiteral(schemaName8)).append("' AND OBJECT_NAME = '").append(quoteLiteral(this._tableName)).append("' ")
				.append("UNION ")
				.append("SELECT FUNC.ROUTINE_NAME, FUNC.ROUTINE_SCHEMA THESCHEMA, 'FUNCTION' OT, FUNC.SPECIFIC_SCHEMA, FUNC.SPECIFIC_NAME SN  ")
				.append("FROM QSYS2.SYSROUTINEDEP FDEP, QSYS2.SYSROUTINES FUNC ")
				.append("WHERE FDEP.SPECIFIC_SCHEMA = FUNC.SPECIFIC_SCHEMA AND FDEP.SPECIFIC_NAME = FUNC.SPECIFIC_NAME ")
				.append("AND FDEP.OBJECT_SCHEMA = '").append(quoteLiteral(schemaName8)).append("' AND FDEP.OBJECT_NAME = '").append(quoteLiteral(this._tableName)).append("' ")
			.toString();

		else
		if(typeName.equals(VIEW) || typeName.equals(INDEX) || typeName.equals(TRIGGER)
		        || typeName.equals(PACKAGE) || typeName.equals(functionType) || typeName.equals(CONSTRAINT))
		{
		}

		// Runs for every typeName, so the folder carries the DB2 database kind whether or not a
		// query was built.
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	// doubles single quotes so a name can be placed inside an SQL string literal
	private static String quoteLiteral(String value)
	{
		// For example O'NEIL becomes O''NEIL; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Supplies the statement that the inherited fetching runs; each result row is then passed to
	 * mapRow.
	 */
	@Override
	public String getQuery()
	{
		return this.dependencyQuery;
	}

	/**
	 * Any exception while reading columns, including a null name or schema failing on trim, sets
	 * name to null, and the row then yields null instead of a node. The type tag picks the node
	 * class. Tags with no branch, such as MATERIALIZED VIEW, fall to a plain DatabaseTreeNode
	 * labelled schema.name: LIB1 and SALESMQT give "LIB1.SALESMQT".
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet set)
	{
		String name  = null;
		String schemaName = "";
		String typeName = "";
		String paramCount = "";
		String specificSchema = "";
		String specificName = "";
		try
		{
			name  = set.getString(1).trim();
			schemaName = set.getString(2).trim();
			typeName = set.getString(3);
			specificSchema = set.getString(4);
			specificName = set.getString(5);
		}
		catch(Exception x) {name  = null;}
		if(name == null)
		{
			return null;
		}
		else if (typeName.equals("PROCEDURE"))
		{
			return new StoredProcedureNode(this.connProps, this._conn, this._database, schemaName, name, specificSchema, specificName);
		}
		else if (typeName.equals("CONSTRAINT"))
		{
			return new ConstraintNode2(this.connProps, this._conn, this._database, schemaName, name, this._tableName, "");
		}
		else if (typeName.equals("INDEX"))
		{
			return new DB2IndexNode2(connProps, this._conn, this._database, schemaName, name, this._database,  this._tableName);
		}
		else if(typeName.equals("TRIGGER"))
		{
			// The trigger gets this folder's schema and table as the table it fires on, not the
			// schema read from the row.
			return new DB2TriggerNode(false, this.connProps, this._conn, this._database, schemaName, name, this.schemaName8, this._tableName);
		}
		else if (typeName.equals("VIEW"))
		{
			return new DbViewTreeNode(this.connProps, this._conn, this._database, schemaName, name);
		}
		else if (typeName.equals("PACKAGE"))
		{
			return new Db2PackageNode(this.connProps, this._conn, schemaName, name);
		}
		else if (typeName.equals("FUNCTION"))
		{
			// paramCount is never read from the result, so the function node always receives an
			// empty string here.
			return new Db2FunctionNode(this.connProps, this._conn, this._database, schemaName, name, specificName, paramCount);
		}
		else return new DatabaseTreeNode(this.connProps, schemaName + "." + name);
	}

	/**
	 * If fetching fails, the stack trace is printed and the model is built with a null row list.
	 */
	@Override
	public TableModel createTableModel()
	{
		ArrayList rows = null;
		try
		{
			rows = fetchRows();
		}
		catch(Exception x) {x.printStackTrace();}
		return new GeneralNodeModel(rows);
	}

}
