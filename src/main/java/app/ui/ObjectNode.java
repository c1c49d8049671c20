/*
 * Wraps an XML schema collection as a database object under a server connection, named after the
 * collection and reporting the XmlSchemaCollection type name.
 */
package app.ui;

public class ObjectNode
    extends DatabaseObject
    implements Marker
{
    private XmlSchemaCollection source;

    public ObjectNode(ServerConnection session, XmlSchemaCollection schemaCollection)
    {
        // getName is called on the collection here, so the collection must be non-null.
        super(session, schemaCollection.getName());
        source = schemaCollection;
    }

    @Override
    public String getTypeName()
    {
        return XmlSchemaCollection.TYPE_NAME;
    }

    @Override
    public String getSchemaName2()
    {
        throw new NotImplementedYetException();
    }

    @Override
    public String getDatabaseName2()
    {
        throw new NotImplementedYetException();
    }
}
