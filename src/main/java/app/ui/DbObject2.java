/*
 * Describes one database object by name, type, parent, schema and database in public fields, and
 * maps a type string to a tree icon. The type constants are plain strings equal to their own
 * names. iconForType compares the trimmed type against them with case-sensitive equals and asks
 * EditorResources for a fixed icon key, returning null when nothing matches. getIcon applies the
 * same lookup to this object's own _type.
 */
package app.ui;

import javax.swing.Icon;

/**
 * Provides basic information about a database object.
 */
public class DbObject2
{
    /**
     * Each constant's value is its own name, so a type read from elsewhere must match exactly,
     * including case and underscores such as in PACKAGE_BODY, to get an icon.
     */
    public static final String TABLE = "TABLE";

    public static final String VIEW = "VIEW";

    public static final String SEQUENCE = "SEQUENCE";

    public static final String INDEX = "INDEX";

    public static final String PROCEDURE = "PROCEDURE";

    public static final String TRIGGER = "TRIGGER";

    public static final String FUNCTION = "FUNCTION";

    public static final String DATATYPE = "DATATYPE";

    public static final String PACKAGE = "PACKAGE";

    public static final String PACKAGE_BODY = "PACKAGE_BODY";

    public static final String SYNONYM = "SYNONYM";

    public static final String DEFAULT = "DEFAULT";

    public static final String RULE = "RULE";

    public static final String EVENT = "EVENT";

    public static final String OBJECT_TYPE = "OBJECT_TYPE";

    public static final String TABLE_TYPE = "TABLE_TYPE";

    public static final String ARRAY_TYPE = "ARRAY_TYPE";

    public static final String CLUSTER = "CLUSTER";

    /**
     * FOREIGN_KEY, CHECK_CONSTRAINT, PRIMARY_KEY and UNIQUE_KEY, along with CONSTRAINT_COLUMN, all
     * resolve to the same TREE_CONN_CONSTRAINT icon.
     */
    public static final String FOREIGN_KEY = "FOREIGN_KEY";

    public static final String CHECK_CONSTRAINT = "CHECK_CONSTRAINT";

    public static final String PRIMARY_KEY = "PRIMARY_KEY";

    public static final String UNIQUE_KEY = "UNIQUE_KEY";

    /**
     * The column types take the icon of the object kind they belong to; for example TABLE_COLUMN
     * gets the tables icon and INDEX_COLUMN the indexes icon.
     */
    public static final String TABLE_COLUMN = "TABLE_COLUMN";

    public static final String VIEW_COLUMN = "VIEW_COLUMN";

    public static final String TRIGGER_COLUMN = "TRIGGER_COLUMN";

    public static final String INDEX_COLUMN = "INDEX_COLUMN";

    public static final String CONSTRAINT_COLUMN = "CONSTRAINT_COLUMN";

    /**
     * These kinds also reuse an owner's icon: PROCEDURE_CODE the stored procedures icon,
     * TRIGGER_SOURCE the triggers icon and VIEW_SOURCE the views icon.
     */
    public static final String PROCEDURE_CODE = "PROCEDURE_CODE";

    public static final String TRIGGER_SOURCE = "TRIGGER_SOURCE";

    public static final String VIEW_SOURCE = "VIEW_SOURCE";

    /** The name of the database object. */
    public String _name;

    /** The type of the database object, one of the constants above. */
    public String _type;

    /**
     * Set from the constructor's parent argument.
     */
    public String parentName;

    public String parentType;

    public String _schema;

    /**
     * Not set by the constructor, so it stays null until assigned directly.
     */
    public String database;

    /**
     * Stores the arguments as given; nulls are kept, and a null type later makes getIcon return
     * null.
     */
    public DbObject2(String name, String type, String parent, String parentType, String schema)
    {
        _name = name;
        _type = type;
        this.parentName = parent;
        this.parentType = parentType;
        this._schema = schema;
    }

    /** Returns the icon for the type of database object. */
    public Icon getIcon()
    {
        // Looks the icon up again on each call, so a changed _type is reflected at once.
        return iconForType(_type);
    }

    /** Returns the icon for the type of database object. */
    public static Icon iconForType(String type)
    {
        // A null type skips every comparison and falls through to return null.
        if (type != null)
        {
            // Trimming means " VIEW " still matches VIEW; only the local parameter is changed, not
            // the caller's string.
            type = type.trim();
            // The first matching branch returns; since the constants are all distinct, the order
            // of the branches does not change the result.
            if (type.equals(DbObject2.TABLE))
            {
                return EditorResources.getIcon("TREE_CONN_TABLES");
            }
            else if (type.equals(DbObject2.VIEW))
            {
                return EditorResources.getIcon("TREE_CONN_VIEWS");
            }
            else if (type.equals(DbObject2.SEQUENCE))
            {
                return EditorResources.getIcon("TREE_CONN_SEQUENCES");
            }
            else if (type.equals(DbObject2.INDEX))
            {
                return EditorResources.getIcon("TREE_CONN_INDEXES");
            }
            else if (type.equals(DbObject2.PROCEDURE))
            {
                return EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
            }
            else if (type.equals(DbObject2.TRIGGER))
            {
                return EditorResources.getIcon("TREE_CONN_TRIGGERS");
            }
            else if (type.equals(DbObject2.FUNCTION))
            {
                return EditorResources.getIcon("TREE_CONN_UDFS");
            }
            else if (type.equals(DbObject2.DATATYPE))
            {
                return EditorResources.getIcon("TREE_CONN_UDDTS");
            }
            else if (type.equals(DbObject2.PACKAGE))
            {
                return EditorResources.getIcon("TREE_CONN_PACKAGE");
            }
            else if (type.equals(DbObject2.PACKAGE_BODY))
            {
                return EditorResources.getIcon("TREE_CONN_PACKAGEBODY");
            }
            else if (type.equals(DbObject2.SYNONYM))
            {
                return EditorResources.getIcon("TREE_CONN_SYNONYM");
            }
            else if (type.equals(DbObject2.DEFAULT))
            {
                return EditorResources.getIcon("TREE_CONN_DEFAULTS");
            }
            else if (type.equals(DbObject2.RULE))
            {
                return EditorResources.getIcon("TREE_CONN_RULES");
            }
            else if (type.equals(DbObject2.EVENT))
            {
                return EditorResources.getIcon("TREE_CONN_EVENT");
            }
            else if (type.equals(DbObject2.OBJECT_TYPE))
            {
                return EditorResources.getIcon("TREE_CONN_OBJECTTYPE");
            }
            else if (type.equals(DbObject2.ARRAY_TYPE))
            {
                return EditorResources.getIcon("TREE_CONN_ARRAYTYPE");
            }
            else if (type.equals(DbObject2.TABLE_TYPE))
            {
                return EditorResources.getIcon("TREE_CONN_TABLETYPE");
            }
            else if (type.equals(DbObject2.CLUSTER))
            {
                return EditorResources.getIcon("TREE_CONN_CLUSTER");
            }
            else if (type.equals(DbObject2.FOREIGN_KEY))
            {
                return EditorResources.getIcon("TREE_CONN_CONSTRAINT");
            }
            else if (type.equals(DbObject2.PRIMARY_KEY))
            {
                return EditorResources.getIcon("TREE_CONN_CONSTRAINT");
            }
            else if (type.equals(DbObject2.CHECK_CONSTRAINT))
            {
                return EditorResources.getIcon("TREE_CONN_CONSTRAINT");
            }
            else if (type.equals(DbObject2.UNIQUE_KEY))
            {
                return EditorResources.getIcon("TREE_CONN_CONSTRAINT");
            }
            else if (type.equals(DbObject2.TABLE_COLUMN))
            {
                return EditorResources.getIcon("TREE_CONN_TABLES");
            }
            else if (type.equals(DbObject2.VIEW_COLUMN))
            {
                return EditorResources.getIcon("TREE_CONN_VIEWS");
            }
            else if (type.equals(DbObject2.TRIGGER_COLUMN))
            {
                return EditorResources.getIcon("TREE_CONN_TRIGGERS");
            }
            else if (type.equals(DbObject2.INDEX_COLUMN))
            {
                return EditorResources.getIcon("TREE_CONN_INDEXES");
            }
            else if (type.equals(DbObject2.CONSTRAINT_COLUMN))
            {
                return EditorResources.getIcon("TREE_CONN_CONSTRAINT");
            }
            else if (type.equals(DbObject2.PROCEDURE_CODE))
            {
                return EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
            }
            else if (type.equals(DbObject2.TRIGGER_SOURCE))
            {
                return EditorResources.getIcon("TREE_CONN_TRIGGERS");
            }
            else if (type.equals(DbObject2.VIEW_SOURCE))
            {
                return EditorResources.getIcon("TREE_CONN_VIEWS");
            }
        }
        // Reached for null, for a type in another case such as "table", and for any string not
        // among the constants.
        return null;
    }
}
