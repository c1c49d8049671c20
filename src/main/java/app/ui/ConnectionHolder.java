/*
 * Holds one JDBC connection together with its profile and a schema panel that chooses the database
 * and schema. connect hands any previous connection to the closer, stores the new one, sets the
 * connected flag and builds the panel. The database and schema getters and setters all go through
 * that panel, and the getters return empty strings until connect has built it. closeConnection
 * only clears the flag and leaves conn and connectionInfo set, which is what lets markConnected
 * set the flag again. The static helpers build a profile copy with credentials and open a
 * connection from a profile.
 */
package app.ui;

import java.awt.Component;
import java.awt.Frame;
import java.sql.Connection;

public class ConnectionHolder
{
    private Connection conn = null;
    private ConnectionProfile connectionInfo = null;
    private DatabaseSchemaPanel connectionPanel;
    private boolean connected = false;


    public ConnectionHolder()
    {
    }


    public void connect(ConnectionProfile cHelper, Connection con)
    {
        // Runs while conn still refers to the earlier connection, so that connection reaches the
        // closer before the assignment below replaces it.
        closeConnection();
        connectionInfo = cHelper;
        conn = con;
        connected = true;
        // The current database name is read from the new connection first, so the panel can be
        // built with that database.
        String namedDatabase = connectionInfo.getCurrentDatabaseName(conn);
        connectionPanel = new DatabaseSchemaPanel(connectionInfo, conn, namedDatabase, true, -1, false, true);
        connectionPanel.setDatabaseEnabled(true);
        try
        {
            String database = connectionPanel.getDatabase();
            // When the panel reports no database, the first combo entry is chosen instead; any
            // exception from the lookup or the selection is swallowed, so connect still completes.
            if (database == null || database.length() == 0)
            {
                connectionPanel.getDatabaseCombo().setSelectedIndex(0);
            }
         }
         catch (Exception e) {}

    }


    public void markConnected()
    {
        // The flag is only restored while a connection and a profile are still held;
        // closeConnection leaves both in place.
        if (conn != null && connectionInfo != null)
        {
            connected = true;
        }
    }


    public boolean isConnected()
    {
        return connected;
    }


    public Connection getConnection()
    {
        return conn;
    }


    public ConnectionProfile getConnectionInfo()
    {
        return connectionInfo;
    }


    public Component getPanel()
    {
        return connectionPanel;
    }


    public String getDatabaseName()
    {
        // Returns an empty string rather than null while no panel exists yet.
        return connectionPanel == null ? "" : connectionPanel.getDatabase();
    }


    public void setDatabaseName(String databaseName)
    {
        // Does nothing before connect, because there is no panel to select in.
        if (connectionPanel != null)
        {
            connectionPanel.selectDatabase(databaseName);
        }
    }


    public String getSchema()
    {
        return connectionPanel == null ? "" : connectionPanel.getSchema();
    }


    public void setSchema(String schema)
    {
        if (connectionPanel != null)
        {
            connectionPanel.selectSchema(schema);
        }
    }


    public void closeConnection()
    {
        // conn is not cleared here, so getConnection still returns the same object after this
        // call.
        if (conn != null)
        {
            AsyncConnectionCloser.cancelQueryAsync(conn, 0);
        }
        connected = false;
    }


    @Override
    public String toString()
    {
        // Needs connectionInfo, so connect must have run before this is called.
        return Messages.getFormatted("ConnectInfo.stringSchema", "{0}, {1},  schema={2}", connectionInfo.getName(), getDatabaseName(), getSchema());
    }


    public ConnectionProfile getAuthenticatedInfo(Frame owner)
    {
        return authenticate(owner, connectionInfo);
    }


    /**
     * Works on a duplicate, so the caller's profile keeps its own fields. Returns null only when
     * the user cancels the dialog. When a password is saved, the copy comes back with no changes
     * apart from the duplication.
     */
    public static ConnectionProfile authenticate(Frame owner, ConnectionProfile connectionInfo)
    {
        ConnectionProfile profileCopy = (ConnectionProfile)connectionInfo.duplicate();
        String connectAs = null;

        // For Oracle profiles the stored role becomes the dialog's connect-as default, and the
        // role chosen in the dialog is written back below.
        if ( profileCopy.isOracle() )
        {
            connectAs = profileCopy.getRole();
        }

        if ( profileCopy.isPasswordSaved() == false )
        {
            // When the profile has a catalog name, no dialog is shown and the credentials are
            // copied from the original profile's fields.
            if ( connectionInfo.getCatalogName() == null )
            {
                // Normal connection, ask user
                AuthenticateDialog loginDialog = new AuthenticateDialog(owner, profileCopy.getDecodedUsername(), false, connectAs);
                loginDialog.setVisible(true);

                if ( loginDialog.isOk() == false )
                {
                    return null;
                }
                profileCopy.setPassword(loginDialog.getPassword());
                profileCopy.setUsername(loginDialog.getLoginName());
                if ( profileCopy.isOracle() )
                {
                    profileCopy.setRole(loginDialog.getConnectAs());
                }
            }
            else
            {
                // credentials are taken from the catalog, schema and owner names of the original profile
                profileCopy.setUsername(connectionInfo.getCatalogName());
                profileCopy.setPassword(connectionInfo.getSchemaName());
                profileCopy.setRole(connectionInfo.getOwnerName());
            }
        }

        return profileCopy;
    }


    public static Connection openConnection(Frame owner, ConnectionProfile connectionInfo)
    {
        // Returns null when getConnection throws, after the error has been shown over owner.
        Connection conn = null;
        try
        {
            conn = connectionInfo.getConnection();
        }
        catch(Exception e)
        {
            DialogUtils.showConnectionError(owner, e);
        }
        return conn;
    }
}
