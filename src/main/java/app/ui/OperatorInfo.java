/*
 * Plain holder of three public fields set by the constructor; toString returns only the name, so
 * lists and combo boxes show the bare operator name.
 */
package app.ui;

/**
 * One PostgreSQL operator as RoutineFinder.listOperators reads it: its database, namespace and
 * name. The namespace is empty on servers older than 7.3.
 */
public class OperatorInfo {
	public String _database;
	public String _schema;
	public String _name;

	public OperatorInfo(String database, String schema, String name) {
		this._database = database;
		this._schema = schema;
		this._name = name;
	}

	public String toString() {
		return this._name;
	}
}
