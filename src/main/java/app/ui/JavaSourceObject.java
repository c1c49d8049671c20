/*
 * Schema object for a Java source, keyed by database, owner and name; the owner serves as its
 * qualifier, and every instance reports the shared TYPE_NAME, read once from Messages, as its
 * display name.
 */
package app.ui;

public class JavaSourceObject extends SchemaObject4 implements Cloneable {
	public JavaSourceObject(String database, String owner, String name) {
		this._database = database;
		this.owner = owner;
		this._name = name;
	}

	@Override
	public String getName() {
		return this._name;
	}

	@Override
	public String getQualifier() {
		return this.owner;
	}

	@Override
	public String getDisplayName() {
		return TYPE_NAME;
	}

	public String _database;
	public String owner;
	public String _name;
	public static final String TYPE_NAME = Messages.get("type.JavaSource", "Java Source");
}
