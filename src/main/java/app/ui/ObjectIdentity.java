/*
 * Holds an object's name, owner and system flag together with a WildcardMatcher for its type, each
 * set once in the constructor.
 */
package app.ui;

public class ObjectIdentity {

    public final String name;
    public final boolean isSystem;
    public final String owner;
    public final WildcardMatcher type;

    public ObjectIdentity(String name, boolean isSystem, String owner, WildcardMatcher type) {

        this.name = name;
        this.isSystem = isSystem;
        this.owner = owner;
        this.type = type;
    }
}
