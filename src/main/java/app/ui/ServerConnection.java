package app.ui;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * {@link DatabaseConnection} implementation representing a connection
 * to a server.
 *
 */
public class ServerConnection implements DatabaseConnection {



  /**
   * Connection manager that accessed this
   * server connection.
   */
  private ConnectionRuntime manager;

  /**
   * Schema node of this server connection.
   */
  private JdbcMetadataReader connectionHandler;

  /**
   * Connection information.
   */
  private ConnectionProfile info;

  /**
   * Connection to the server.
   */
  private Connection connection;

  /**
   * Server session ID or an empty string if not available.
   */
  private String sessionId;



  /**
   * Log instance.
   */
  private static ServiceLogger log =
      ServiceLogger.getCallerLogger();



  /**
   * Creates new server connection.
   *
   * @param manager Connection manager that accessed this
   *     server connection.
   * @param info Connection information.
   */
  protected ServerConnection(
      final ConnectionRuntime manager,
      final ConnectionProfile info) {

    this.manager = manager;
    this.connectionHandler = new JdbcMetadataReader(this);
    this.info = info;
    // Registration comes last, after every field is set. No connection is opened here.
    this.manager.registerConnection(this);
  }



  // Implementation of DatabaseConnection -----------------------------------------



  @Override
  public MetadataReader getSchemaNode()
  {
    return connectionHandler;
  }

  public ConnectionProfile getInfo()
  {
    return info;
  }

  @Override
  public String getName()
  {
    return info.getName();
  }

  @Override
  public String getSessionID()
  {
    // Computed once per connection and cached. A null from the profile is stored as "", so the
    // lookup is not repeated until disconnect clears it. When not connected, a null connection is
    // passed.
    if (sessionId == null) {
      sessionId = info.getServerProcessId(connection);

      if (sessionId == null) {
        sessionId = "";
      }
    }

    return sessionId;
  }

  @Override
  public String toString()
  {
    return "AQServerConnection [" + getName() + ']';
  }

  /**
   * Returns the JDBC connection for this
   * server connection.
   *
   * @return The JDBC connection for this
   *     server connection.
   * @throws RuntimeException if not connected.
   */
  @Override
  public Connection getConnection()
  {
    if (connection == null) {
      throw new RuntimeException(
          Messages.getFormatted(
              "DSServerConnection.err.disconnected",
              "Disconnected: {0}",
              this));
    }
    return connection;
  }

  /**
   * Connect
   * to the server.
   */
  @Override
  public void connect() {

    // Does nothing when already connected.
    if (!isConnected()) {
      connection = info.getConnection();
    }
  }

  /**
   * Disconnect from the server.
   */
  @Override
  public void disconnect() {

    GuiUtils.close(connection);

    connection = null;
    // Clears the cached session id so the next connection looks it up again.
    sessionId = null;
  }

  @Override
  public boolean isConnected()
  {
    return (connection != null);
  }

  @Override
  public File getDataFile()
  {
    String file = info.getWorkingDirectory();
    // A blank path gives null.
    if (!GuiUtils.isBlank(file)) {
      return new File(file);
    }

    return null;
  }

  public ScriptOptions getRegistry()
  {
    return manager.getMetadata();
  }

  @Override
  public String getVersionString()
  {
    return info.getVersionString();
  }

  @Override
  public MessageSink getLog()
  {
    File file = info.getWorkingDirectoryFile();
    // With no working directory configured, returns null.
    if (file != null) {
      return manager.openFileLoader(file);
    }
    return null;
  }

  @Override
  public SessionHandle query(String command) throws SQLException
  {
    // The statement stays open together with its result set; both go to ResultSetRowIterator.
    Statement statement = getConnection().createStatement();
    ResultSet rs = statement.executeQuery(command);

    return new ResultSetRowIterator(this, statement, rs);
  }

  @Override
  public ResultSetBuffer prepareStatement(String query)
      throws Exception
  {
    return new ResultSetBuffer(query(query));
  }

  @Override
  public boolean execute(String sql)
      throws SQLException
  {
    try (Statement statement = getConnection().createStatement()) {
      return statement.execute(sql);
    }
  }

  @Override
  public int executeUpdate(String sql)
      throws SQLException
  {

    try (Statement statement = getConnection().createStatement()) {
      return statement.executeUpdate(sql);
    }
  }



  // Static methods -----------------------------------------------------



  /**
   * Static factory method that opens the connection
   * to the server for which connection data
   * is stored in given connection file.
   *
   * @param manager Connection manager creating this connection.
   * @param file File with stored connection data.
   * @return New server connection instance.
   */
  public static DatabaseConnection openConnection(
      final ConnectionRuntime manager,
      File file) {

    // Loads the profile and registers the connection with the manager, but does not connect.
    ConnectionProfile info =
        ConnectionProfile.loadFromFile(file);

    ServerConnection conn = new ServerConnection(
        manager,
        info);

    return conn;
  }

  /**
   * Whether object names are case-sensitive for this connection.
   *
   * @return true if case-sensitive; false otherwise
   */
  public boolean isCaseSensitive() {

    return info.isCaseSensitive();
  }
}
