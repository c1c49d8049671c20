/*
 * Contract for objects exposing a name, type name, connection, schema and database.
 */
package app.ui;

public interface NamedObject
{
	String getName();

	String getTypeName();

	DatabaseConnection getTableRef();
	
	String getSchemaName2();
	String getDatabaseName2();
}
