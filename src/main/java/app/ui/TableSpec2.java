/*
 * Public holder for a schema name and table name plus an enabled flag, all set at construction.
 */
package app.ui;

public class TableSpec2 {
	public boolean enabled = true;
	public String _schemaName = null;
	public String _tableName = null;

	public TableSpec2(boolean enabled, String schemaName, String tableName) {
		this.enabled = enabled;
		_schemaName = schemaName;
		_tableName = tableName;
	}
}
