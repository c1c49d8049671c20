/*
 * Database object node built from an asymmetric key: it takes the key's name on the given server
 * connection, holds the key, and reports the asymmetric key type name.
 */
package app.ui;

public class WrappedObjectNode extends DatabaseObject
implements SettingsProvider
{

    public WrappedObjectNode(ServerConnection serverconnection, AsymmetricKeyObject asymmetrickeyobject) {
        super(serverconnection, asymmetrickeyobject.getName());
        key = asymmetrickeyobject;
    }

    @Override
    public String getSchemaName2() {
        throw new NotImplementedYetException();
    }

    @Override
    public String getDatabaseName2() {
        throw new NotImplementedYetException();
    }


    @Override
    public String getTypeName() {
        return AsymmetricKeyObject.TYPE_NAME;
    }

    private AsymmetricKeyObject key;
}
