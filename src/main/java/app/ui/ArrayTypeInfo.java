/*
 * Holds the metadata of one array type in a schema. The database, schema and name are set once in
 * the constructor. Callers fill the element type, size, length, precision, scale, status and
 * nullability through public fields. The name and qualifier accessors and formatName all work from
 * the same schema and name pair.
 */
package app.ui;

// Array Type info
public class ArrayTypeInfo extends SchemaObject4 implements Cloneable {

    public static final String TYPE_NAME;

    static {
        // Resolved once when the class loads, so every instance reports the same label.
        TYPE_NAME = Messages.get("type.ArrayType", "Array Type");
    }

    public String _database;
    public String _schema;
    public String _name;
    public String comments;
    public String arraySize;
    public String elementType;
    public String elementSchema;
    public String dataLength;
    public String dataPrecision;
    public String dataScale;
    public String status;
    public boolean nullable = false;

    public ArrayTypeInfo(String database, String schema, String name) {
        _database = database;
        _schema = schema;
        _name = name;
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
        return TYPE_NAME;
    }

    public String formatName(ConnectionProfile profile, boolean qualify, String prefix, String suffix) {
        return buildQualifiedName(profile, qualify, prefix, suffix, _schema, _name);
    }

    public ArrayTypeInfo copy() {
        ArrayTypeInfo typeInfo = null;
        try {
            // If super.clone throws, the exception is swallowed and copy returns null, so callers
            // must be ready for a null result.
            typeInfo = (ArrayTypeInfo) super.clone();
        } catch (Exception ex) {
            // ignore
        }
        return typeInfo;
    }
}
