/*
 * Mutable record of string attributes describing a database object, such as its scripts, source,
 * owner and timestamps; every field is public and has no accessor.
 */
package app.ui;

public final class ObjectRecord implements Cloneable {

    public String schema;
    public String name;
    public String owner;
    public String body;
    public String type;
    public String comment;
    public String createScript;
    public String dropScript;
    public String grants;
    public String remarks;
    public String definer;
    public String language;
    public String returnType;
    public String parameters;
    public String source;
    public String status;
    public String _block;
    public String created;
    public String modified;
    public String lastDdl;
    public String signature;
    public String subtype;
    public String version;

    public boolean isEmpty() {
        // Only the name decides emptiness: a null or zero-length name counts as empty even when
        // other fields are set.
        boolean empty = false;
        if (this.name == null || this.name.length() == 0) {
            empty = true;
        }
        return empty;
    }
}
