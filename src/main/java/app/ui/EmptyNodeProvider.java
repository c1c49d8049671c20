/*
 * Supplies an object tree with no nodes: root and child queries both return new zero-length
 * arrays, and the stored server settings are not read.
 */
package app.ui;

public class EmptyNodeProvider implements ObjectNodeProvider {

    private ConnectionSettings3 server;

    public EmptyNodeProvider(ConnectionSettings3 server) {
        this.server = server;
    }

    @Override
    public ServerEndpoint[] getRootNodes() {
        return new ServerEndpoint[0];
    }

    @Override
    public ConnectionInfo[] getChildNodes(ServerEndpoint endpoint) {
        return new ConnectionInfo[0];
    }
}
