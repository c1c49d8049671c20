package app.ui;

/** This interface supplies root nodes and the child nodes of each root node. */
public interface ObjectNodeProvider
{
    ServerEndpoint[] getRootNodes();

    /**
     * Returns the children of one root node from getRootNodes.
     */
    ConnectionInfo[] getChildNodes(ServerEndpoint serverId);
}
