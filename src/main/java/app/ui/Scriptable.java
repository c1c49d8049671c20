/*
 * Base class for a database object that can be scripted. It carries the object's database, schema,
 * name, qualifier and type, a selection flag, a connection profile, a JDBC connection and a
 * generation status string. Subclasses supply copying, script generation and text-model building.
 * When built with a profile, buildScripts at once derives the statement separator, indentation and
 * vendor create and drop text from that profile and the product settings. Static helpers map type
 * and status strings to icons and append or write values framed by a separator.
 */
package app.ui;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class Scriptable implements Cloneable {
    protected static String lineSeparator;
    public static final String UNDEFINED_VALUE = "UNDEFINED";
    public static final String STATUS_NONE = "STATUS_NONE";
    public static final String STATUS_SUCCESS = "STATUS_SUCCESS";
    public static final String STATUS_FAILURE = "STATUS_FAILURE";
    public static final String STATUS_NOT_SCRIPTABLE = "STATUS_NOT_SCRIPTABLE";
    /**
     * iconForType looks types up here and returns null for any type that has no entry.
     */
    protected static final HashMap<String, ImageIcon> iconCache;
    protected boolean _selected;
    protected String _schema;
    protected String _database;
    protected String _type;
    protected String _name;
    protected String qualifier;
    protected Object _object;
    public ConnectionProfile source;
    public Connection _conn;
    
    protected String definition;
    protected String indentString;
    protected String createScript;
    protected String dropScript;
    protected boolean scriptable;
    
    /**
     * Holds one of the STATUS_ strings; isSuccessful and iconForStatus compare against their
     * literal values.
     */
    protected String status;

    static {
        if(PlatformUtils.isWindows()) {
            lineSeparator = "\r\n";
        } else {
            lineSeparator = "\n";
        }
        iconCache = new HashMap<>();
    }

    /**
     * Every constructor first resets each field to its default (empty strings, nulls, STATUS_NONE)
     * and then overwrites only the fields it takes, so a schema or database that is not given
     * stays empty rather than null.
     */
    public Scriptable() {
        _selected = false;
        _schema = "";
        _database = "";
        _type = "";
        _name = "";
        qualifier = "";
        _object = null;
        source = null;
        _conn = null;
        status = "STATUS_NONE";
    }

    public Scriptable(String objectName, String objectType) {
        _selected = false;
        _schema = "";
        _database = "";
        _type = "";
        _name = "";
        qualifier = "";
        _object = null;
        source = null;
        _conn = null;
        status = "STATUS_NONE";
        _name = objectName;
        _type = objectType;
    }

    public Scriptable(String objectName, String objectType, String _status) {
        _selected = false;
        _schema = "";
        _database = "";
        _type = "";
        _name = "";
        qualifier = "";
        _object = null;
        source = null;
        _conn = null;
        status = "STATUS_NONE";
        _name = objectName;
        _type = objectType;
        status = _status;
    }

    public Scriptable(boolean selected, String objectName, String qualifier, String objectType) {
        _selected = false;
        _schema = "";
        _database = "";
        _type = "";
        _name = "";
        this.qualifier = "";
        _object = null;
        source = null;
        _conn = null;
        status = "STATUS_NONE";
        _selected = selected;
        _name = objectName;
        this.qualifier = qualifier;
        _type = objectType;
    }

    public Scriptable(boolean selected, String objectName, String qualifier, String objectType, Object obj) {
        _selected = false;
        _schema = "";
        _database = "";
        _type = "";
        _name = "";
        this.qualifier = "";
        _object = null;
        source = null;
        _conn = null;
        status = "STATUS_NONE";
        _selected = selected;
        _name = objectName;
        this.qualifier = qualifier;
        _type = objectType;
        _object = obj;
    }

    public Scriptable(boolean selected, String objectSchema, String objectName, String qualifier, String objectType) {
        _selected = false;
        _schema = "";
        _database = "";
        _type = "";
        _name = "";
        this.qualifier = "";
        _object = null;
        source = null;
        _conn = null;
        status = "STATUS_NONE";
        _selected = selected;
        _schema = objectSchema;
        _name = objectName;
        this.qualifier = qualifier;
        _type = objectType;
    }

    public Scriptable(boolean selected, String objectDatabase, String objectSchema, String objectName, String qualifier, String objectType, Object obj) {
        _selected = false;
        _schema = "";
        _database = "";
        _type = "";
        _name = "";
        this.qualifier = "";
        _object = null;
        source = null;
        _conn = null;
        status = "STATUS_NONE";
        _selected = selected;
        _database = objectDatabase;
        _schema = objectSchema;
        _name = objectName;
        this.qualifier = qualifier;
        _type = objectType;
        _object = obj;
    }

    /**
     * Delegates the descriptive fields to the seven-argument constructor. Scripts are built only
     * when a profile is given; otherwise definition, indentString and both scripts stay null.
     */
    public Scriptable(boolean selected, ConnectionProfile src, Connection conn, String objectDatabase, String objectSchema, String objectName, String qualifier, String objectType, Object obj) {
        this(selected, objectDatabase, objectSchema, objectName, qualifier, objectType, obj);
        source = src;
        _conn = conn;
        if(source != null) {
            buildScripts();
        }
    }

    /**
     * Requires a non-null source. Sets definition to the profile's statement separator and takes
     * the indent from the scripts.spaceindent property, default 4. Asks the vendor settings
     * whether qualified names are supported and for the create and drop text.
     */
    public void buildScripts() {
        String statementSeparator = source.getStatementSeparator();
        definition = statementSeparator;
        ProductSettings settings = ProductSettings.getInstance();
        Properties prop = settings.readProperties();
        String spaceString = "4";
        spaceString = prop.getProperty("scripts.spaceindent", spaceString);
        // Fallback indent: if the property is not a valid integer, the parse failure is swallowed
        // and this tab indent stays.
        indentString = "\n\t";
        int numSpaces = 4;
        try {
            numSpaces = Integer.parseInt(spaceString);
            // Example: a property of "2" gives a newline followed by repeatChar(' ', 2).
            indentString = "\n" + ProductSettings.repeatChar(' ', numSpaces);
        } catch(Exception e) {
        }
        StringBuilder sbCreate = new StringBuilder();
        StringBuilder sbDrop = new StringBuilder();
        scriptable = DbVendorSettings.isQualifyObjectSupported(source);
        // Both builders start empty and are filled only by this call, so createScript and
        // dropScript hold exactly what it appended.
        DbVendorSettings.appendQuoteIdentifier(source, sbCreate, sbDrop);
        createScript = sbCreate.toString();
        dropScript = sbDrop.toString();
    }

    public String getDefinition() {
        return definition;
    }

    public boolean isSelected() {
        return _selected;
    }

    public void setSelected(boolean isSelected) {
        _selected = isSelected;
    }

    /**
     * Returns the same value as isSelected.
     */
    public boolean getSelected() {
        return _selected;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getSchema() {
        return _schema;
    }

    public void setSchema(String schema) {
        _schema = schema;
    }

    public String getDatabase() {
        return _database;
    }

    public void setDatabase(String database) {
        _database = database;
    }

    public ConnectionProfile getSource() {
        return source;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getType() {
        return _type;
    }

    public void setType(String objectType) {
        _type = objectType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String newStatus) {
        status = newStatus;
    }

    /**
     * Null-safe: a null status counts as not successful.
     */
    public boolean isSuccessful() {
        return status != null && status.equals("STATUS_SUCCESS");
    }

    public Object getObject() {
        return _object;
    }

    public void setObject(Object obj) {
        _object = obj;
    }

    /**
     * Returns the wrapped object only when it is a SchemaObject4, otherwise null, so callers must
     * handle null.
     */
    public SchemaObject4 getTypedObject() {
        if(_object instanceof SchemaObject4) {
            return (SchemaObject4)_object;
        } else {
            return null;
        }
    }

    public abstract Scriptable copy();

    public abstract String generateScript(ConnectionProfile connectionprofile);

    public abstract SchemaTextBuilder createDataModel(boolean createTitle, boolean altTitle, boolean bMultiObject);

    public Icon getTypeIcon() {
        return iconForType(_type);
    }

    /**
     * A null type gives null without a cache lookup.
     */
    public static Icon iconForType(String type) {
        return type != null ? iconCache.get(type) : null;
    }

    public Icon getStatusIcon() {
        return iconForStatus(status);
    }

    /**
     * STATUS_NONE, null and any unknown string map to no icon.
     */
    public static Icon iconForStatus(String status) {
        if(status != null) {
            if(status.equals("STATUS_SUCCESS")) {
                return EditorResources.getIcon("GEN_SUCCESS");
            }
            if(status.equals("STATUS_FAILURE")) {
                return EditorResources.getIcon("GEN_ERROR");
            }
            if(status.equals("STATUS_NOT_SCRIPTABLE")) {
                return EditorResources.getIcon("GEN_WARNING");
            }
        }
        return null;
    }

    public static void appendLine(StringBuilder sb, String value) {
        appendWithSeparator(sb, value, "\n", false);
    }

    /**
     * A lone ";" is attached directly to the preceding text, followed by sep; any other value is
     * framed by sep on both sides. With sep "\n", "CREATE X" plus ";" gives "CREATE X;\n", and
     * "CREATE X" plus "GO" gives "CREATE X\nGO\n". blankLine adds one more sep.
     */
    public static void appendWithSeparator(StringBuilder sb, String value, String sep, boolean blankLine) {
        if(value != null && value.equals(";")) {
            sb.append(value);
            sb.append(sep);
        } else {
            sb.append(sep);
            sb.append(value);
            sb.append(sep);
        }
        if(blankLine) {
            sb.append(sep);
        }
    }

    /**
     * Writer version of appendWithSeparator, with the same placement rules.
     */
    public static void writeWithSeparator(Writer out, String value, String sep, boolean blankLine) throws IOException {
        if(value != null && value.equals(";")) {
            out.write(value);
            out.write(sep);
        } else {
            out.write(sep);
            out.write(value);
            out.write(sep);
        }
        if(blankLine) {
            out.write(sep);
        }
    }

    /**
     * Compares only against DbObjectInfo2 instances. Schema and name must match, and the
     * qualifiers must both be null or be equal. TABLE and TABLE_ALL count as one type, as do VIEW
     * and VIEW_ALL; any other type must match exactly.
     */
    @Override
    public boolean equals(Object compareObject) {
        if(!(compareObject instanceof DbObjectInfo2)) {
            return false;
        }
        DbObjectInfo2 compareTo = (DbObjectInfo2)compareObject;
        // Example: a TABLE_ALL object equals a TABLE object with the same schema, name and
        // qualifier, but a PROCEDURE object equals only another PROCEDURE.
        if(!_type.equals("TABLE") && !_type.equals("TABLE_ALL")) {
            return _type.equals("VIEW") || _type.equals("VIEW_ALL") ? 
            		(_schema.equals(compareTo._schema) && _name.equals(compareTo._name) && ((qualifier == null && compareTo.qualifier == null) || (qualifier != null && qualifier.equals(compareTo.qualifier))) && (compareTo._type.equals("VIEW") || compareTo._type.equals("VIEW_ALL"))) : (_schema.equals(compareTo._schema) && _name.equals(compareTo._name) && ((qualifier == null && compareTo.qualifier == null) || (qualifier != null && qualifier.equals(compareTo.qualifier))) && _type.equals(compareTo._type));
        } else {
            return _schema.equals(compareTo._schema) && _name.equals(compareTo._name) && ((qualifier == null && compareTo.qualifier == null) || (qualifier != null && qualifier.equals(compareTo.qualifier))) && (compareTo._type.equals("TABLE") || compareTo._type.equals("TABLE_ALL"));
        }
    }

}
