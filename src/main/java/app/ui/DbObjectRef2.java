package app.ui;

public class DbObjectRef2 implements Cloneable {
    public static final String GLOBAL_PRIVILEGES;
    public String _host;
    public String _database;
    public String _name;
    public String objectType;
    public int kind;

    static {
        // The label is looked up by key, with "<Global Privileges>" as the fallback.
        GLOBAL_PRIVILEGES = Messages.get("type.GlobalPrivileges", "<Global Privileges>");
    }

    /**
     * The scope of privileges held on the whole server rather than on one database: the first
     * entry of the database choices, and the database of the grants read for it.
     */
    public static final String GLOBAL_SCOPE = GLOBAL_PRIVILEGES;
    public static final String DEFAULT_ENTRY = GLOBAL_SCOPE;
    public static final String DEFAULT_DATABASE = GLOBAL_SCOPE;
    public static final String ALL_DATABASES = GLOBAL_SCOPE;

    public DbObjectRef2(final String host, final String database, final String name, final String objectType, final int kind) {
        this.kind = 0;
        this._name = name;
        this._host = host;
        this._database = database;
        this.objectType = objectType;
        this.kind = kind;
    }

    public int getKind() {
        return this.kind;
    }

    /**
     * This is a shallow clone, so the fields are shared. Returns null if cloning fails.
     */
    public DbObjectRef2 copy() {
        DbObjectRef2 dbObjectRef2 = null;
        try {
            dbObjectRef2 = (DbObjectRef2) super.clone();
        } catch (Exception ex) {
        }
        return dbObjectRef2;
    }
}
