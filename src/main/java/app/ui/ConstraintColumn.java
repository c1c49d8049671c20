/*
 * Mutable value with public name fields; formatName renders it for SQL text, and copy returns a
 * shallow clone through Cloneable.
 */
package app.ui;

/**
 * One column of a constraint, named with the schema and table that hold it.
 */
public class ConstraintColumn implements Cloneable {
    public String _schema;
    public String _table;
    public String _name;

    public ConstraintColumn(String schema, String table, String name) {
        this._schema = schema;
        this._table = table;
        this._name = name;
    }

    /**
     * The column name wrapped in the quotes, prefixed by the quoted table when qualify is set. A
     * null quoteBegin or an Informix profile gives the bare name.
     */
    public String formatName(ConnectionProfile profile, boolean qualify, String quoteBegin, String quoteEnd) {
        // profile is only dereferenced when quoteBegin is set, so a null profile works with a null
        // quoteBegin.
        if (quoteBegin == null || profile.isInformix()) {
            return qualify ? _table + "." + _name : _name;
        }
        String name = quoteBegin + _name + quoteEnd;
        // With quotes [ and ] and qualify set, table T and column C give [T].[C].
        return qualify ? quoteBegin + _table + quoteEnd + "." + name : name;
    }

    public boolean isEmpty() {
        // A null or zero-length name counts as empty; a name of blanks does not.
        return _name == null || _name.length() == 0;
    }

    public ConstraintColumn copy() {
        try {
            return (ConstraintColumn) clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable; the checked exception is rethrown
            // unchecked only to satisfy the compiler.
            throw new IllegalStateException(e);
        }
    }
}
