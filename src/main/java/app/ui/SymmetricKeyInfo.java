/*
 * Value object for a symmetric key that holds database, schema and name, with null arguments
 * stored as empty strings. The schema serves as the qualifier, and the display name is the
 * localized type label rather than the key's own name.
 */
package app.ui;

public class SymmetricKeyInfo
    extends SchemaObject4 {
    public static final String SYMMETRIC_KEY_TYPE = Messages.get("type.SymmetricKey",
                                     "Symmetric Key");
    public String _database = "";
    public String _schema = "";
    public String _name = "";

    public SymmetricKeyInfo(String db, String schema, String n) {

        if (db == null) db = "";
        if (schema == null) schema = "";
        if (n == null) n = "";

        _database = db;
        _schema = schema;
        _name = n;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public String getQualifier() {
        return _schema;
    }

    @Override
    public String getDisplayName() {
        return SYMMETRIC_KEY_TYPE;
    }

}
