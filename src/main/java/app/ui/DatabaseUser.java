/*
 * A mutable holder with public fields; copy uses Object.clone, so the copy shares its strings with
 * the original.
 */
package app.ui;

/**
 * A login's user in one database: the database, the user name there (the alias) and its type,
 * 1 for a read-only user and 0 otherwise.
 */
public class DatabaseUser implements Cloneable {
    public String _database;
    public String _alias;
    public int type;

    public DatabaseUser(String database, String alias, int type) {
        this._database = database;
        this._alias = alias;
        this.type = type;
    }

    /**
     * A shallow copy; null if cloning fails.
     */
    public DatabaseUser copy() {
        try {
            return (DatabaseUser) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that are not Cloneable, so this path
            // depends on the implements clause above.
            return null;
        }
    }
}
