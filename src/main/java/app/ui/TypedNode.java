/*
 * A tree node for an object inside a folder grouped by ObjectGroupNode. It passes the group's name
 * to the base class as the fourth constructor argument and keeps the group. Every instance reports
 * ObjectGroupNode.TYPE_LABEL as its type, and both getSchemaName2 and getDatabaseName2 throw
 * NotImplementedYetException.
 */
package app.ui;

/**
 * Object at object group based folder.
 */
public class TypedNode extends SchemaScopedObject implements ManagedPanel {

    private ObjectGroupNode definition;

    /**
     * Constructs.
     */
    public TypedNode(
            ServerConnection server, String database, String name, ObjectGroupNode definition) {
        super(server, database, name, definition.getName());
        this.definition = definition;
    }


    /**
     * Type.
     */
    @Override
    public String getTypeName() {
        return ObjectGroupNode.TYPE_LABEL;
    }


    /**
     * NYI.
     */
    @Override
    public String getSchemaName2() {
        throw new NotImplementedYetException();
    }

    /**
     * NYI.
     */
    @Override
    public String getDatabaseName2() {
        throw new NotImplementedYetException();
    }

}
