/*
 * Provides one fixed root endpoint named "Host Name" on port 80, and three blank connection
 * entries as the children of any endpoint.
 */
package app.ui;

import java.net.InetAddress;

public class HostCheckProvider implements ObjectNodeProvider
{
    private ConnectionSettings3 settings;
    
    public HostCheckProvider(final ConnectionSettings3 settings) {
        this.settings = settings;
    }
    
    @Override
    public ServerEndpoint[] getRootNodes() {
        final ServerEndpoint[] array = { null };
        array[0] = new ServerEndpoint();
        array[0]._name = "Host Name";
        try {
            // The name is resolved as a host name; if the lookup throws, the address stays null
            // and the endpoint is still returned.
            array[0].address = InetAddress.getByName(array[0]._name);
        }
        catch (Exception ex) {
            array[0].address = null;
        }
        array[0]._port = 80;
        return array;
    }
    
    @Override
    public ConnectionInfo[] getChildNodes(final ServerEndpoint serverEndpoint) {
        return new ConnectionInfo[] { new ConnectionInfo(), new ConnectionInfo(), new ConnectionInfo() };
    }
}
