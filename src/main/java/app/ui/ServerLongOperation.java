/*
 * Wraps a SessionLongOp as a database object on a server connection. It uses the operation's name
 * as the object name and keeps the descriptor in a field.
 */
package app.ui;

/**
 * Database object representing a long-running server operation.
 */
public class ServerLongOperation extends DatabaseObject implements DomainNode {

	private SessionLongOp descriptor;
	
    /**
     * crs must not be null, because its name is read in the super call.
     */
    public ServerLongOperation(ServerConnection connection, SessionLongOp crs)
    {
        super(connection, crs.operationName);
        descriptor = crs;
    }

    public String getTypeName()
    {
        return Messages.get("DSServerLongOp.name", "Server Long Op");
    }

	public String getSchemaName2() {
		throw new NotImplementedYetException();
	}

	public String getDatabaseName2() {
		throw new NotImplementedYetException();
	}

}
