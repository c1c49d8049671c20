package app.ui;

/**
 * Database object node that wraps a Java object node in the schema tree.
 */
public class JavaObjectWrapperNode extends DatabaseObjectNode implements PrintDialogView {

    private JavaObjectNode source;

    /**
     * Constructor. Calls the parent constructor with the name of the wrapped node.
     *
     * @param profile server connection
     * @param db      database name
     * @param schem   schema name
     * @param psource wrapped node
     */
    public JavaObjectWrapperNode(ServerConnection profile, String db, String schem, JavaObjectNode psource) {
        // psource must not be null; its name is read for the parent constructor.
        super(profile, db, schem, psource.getName());
        this.source = psource;
    }

    @Override
    public String getTypeName() {
        // The type name comes from the wrapped node's class, so this node reports itself as a Java
        // object.
        return JavaObjectNode.TYPE_NAME;
    }

    @Override
    public String getSchemaName2() {
        throw new NotImplementedYetException();
    }

    @Override
    public String getDatabaseName2() {
        throw new NotImplementedYetException();
    }
}
