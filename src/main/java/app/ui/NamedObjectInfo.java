/*
 * A plain record of one named object. Its name is set at construction, its public fields are
 * filled in by callers, and only the name is shown as its text.
 */
package app.ui;

/**
 * A resource plan row as NamedObjectRowReader reads it: its name and count, then the plan's
 * methods and comment.
 */
public class NamedObjectInfo {
    public String _name;
    public long sizeBytes;
    public String schema;
    public String table;
    public String description;
    public String owner;
    public String comment;
    public String type;
    public String script;

    public NamedObjectInfo(String name) {
        this._name = name;
    }

    @Override
    public String toString() {
        return _name;
    }
}
