/*
 * Pairs a schema name and a table name with their owning MsSqlDebugger.
 */
package app.ui;

class SchemaTarget
{
	final MsSqlDebugger owner;
	SchemaTarget(MsSqlDebugger o,String s,String t){
		owner=o;
		schema=s;
		table=t;
	}
	
	String table;
	String schema;
}
