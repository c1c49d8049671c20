/*
 * Holds one remote-server or database-link definition and copies or compares it in one of two
 * shapes chosen by the connection profile: SQL Server uses the local-mode fields, Sybase ASE the
 * remote host and status. Both shapes share the name, host and login list, and options live in a
 * separate object consulted through the same profile. Static helpers map numeric server class
 * codes to display text and class identifiers, and sameText makes blank and null text equal in
 * every comparison.
 */
package app.ui;

import java.util.ArrayList;

/**
 *
 * Describes a remote database from the viewpoint of the local database.
 *
 */
public class ServerConnection2 extends SchemaObject4
  implements Cloneable {

  /**
   * Localized through Messages with an English fallback, and returned as the display name of every
   * instance.
   */
  public static final String TYPE_NAME = Messages.get("type.DatabaseLink", "Database Link");

  public static final int TYPE_LOCAL = 0;
  public static final int TYPE_SQL_SERVER = 1;
  public static final int TYPE_DIRECT_CONNECT = 2;

  public static final String timeoutsEnabledText = "Timeouts are enabled";
  public static final String timeoutsDisabledText = "Timeouts are disabled";
  public static final String encryptionEnabledText = "Network password encryption is enabled";
  public static final String readOnlyText = "Remote server is read-only";

  //options for dce server
  public static final String rpcModelAText = "Use RPC security model A";
  public static final String rpcModelBText = "Use RPC security model B";
  public static final String confidentialityText = "Use message confidentiality";
  public static final String integrityText = "Use message integrity";
  public static final String mutualAuthText = "Mutual authentication";

  //class names for server
  public static final String ASANYWHERE_ID = "ASAnywhere";
  public static final String ASEJB_ID = "ASEJB";
  public static final String ASENTERPRISE_ID = "ASEnterprise";
  public static final String ASIQ_ID = "ASIQ";
  public static final String RPCSERVER_ID = "RPCServer";
  public static final String TIBCO_JMS_ID = "TIBCO_JMS";
  public static final String DIRECT_CONNECT_ID = "direct_connect";
  public static final String LOCAL_ID = "local";
  public static final String SDS_ID = "sds";
  public static final String SQL_SERVER_ID = "sql_server";
  public static final String NULL_ID = "null";

  /**
   * Lists every class identifier except NULL_ID, which serves only as the fallback of
   * getServerClassName.
   */
  public static final String[] ALL_SERVER_IDS = {
    ASANYWHERE_ID,
    ASEJB_ID,
    ASENTERPRISE_ID,
    ASIQ_ID,
    RPCSERVER_ID,
    TIBCO_JMS_ID,
    DIRECT_CONNECT_ID,
    LOCAL_ID,
    SDS_ID,
    SQL_SERVER_ID,
  };
  
  public static final String localServerText = "Local server";
  public static final String sqlServerClassText = "sql_server class server";
  public static final String directConnectClassText = "direct_connect class server";
  public static final String db2ClassText = "DB2 class server";
  public static final String sdsClassText = "sds class server";
  public static final String aseClassText = "Adaptive Server Enterprise class server";
  public static final String asaClassText = "Adaptive Server Anywhere class server";
  public static final String asiqClassText = "ASIQ class server";
  public static final String ejbText = "ASEJB";
  public static final String rpcServerText = "RPCServer";
  public static final String sqlServerText = "SQL Server";

  public String _name;
  public String _host;
  public String _username;
  /**
   * Stays null until assigned; the code here that reads it checks for null first.
   */
  public ServerOptions2 options = null;
  /**
   * Compared as an unordered set, and filled with each login's copy() when cloning.
   */
  public ArrayList<ConnectionSettings2> logins = new ArrayList<>();
  public String _database;
  public String linkKey;
  public java.sql.Timestamp createTime;

  public String remoteHost;
  public int _status;

  public String remoteFlag;
  public long timeoutValue;
  
  public String serverLocation;
  public String localHostName;
  public String localPort;
  public String localUsername;
  public String _location;
  public String _catalog;
  
  /**
   * Selects whether sameAsLocal also compares the local-server fields.
   */
  public boolean isLocalMode = false;
    
  public ServerConnection2(String dserver) {
    _name = dserver;
  }

  /**
   * Stores the remote database name in _host, as the four-argument constructor does with its
   * database argument.
   */
  public ServerConnection2(String remoteServer, String remoteDatabase) {
    _name = remoteServer;
    _host = remoteDatabase;
  }

  public ServerConnection2(String linkKey, String dserver, String ddbname, String duser) {
    this.linkKey = linkKey;
    _name = dserver;
    _host = ddbname;
    _username = duser;
  }

  @Override
  public String getName() {
    return _name;
  }

  @Override
  public String getQualifier() {
    return linkKey;
  }

  @Override
  public String getDisplayName() {
    return TYPE_NAME;
  }

  /**
   * Maps a numeric class code to display text; for example 7 gives the Adaptive Server Enterprise
   * text, and a code with no case, such as 5, gives an empty string.
   */
  public static String getServerClassDescription(int serverClass) {
    switch (serverClass) {
      case TYPE_LOCAL:
        return localServerText;
      case TYPE_SQL_SERVER:
        return sqlServerClassText;
      case 3:
        return directConnectClassText;
      case 4:
        return db2ClassText;
      case 6:
        return sdsClassText;
      case 7:
        return aseClassText;
      case 8:
        return asaClassText;
      case 9:
        return asiqClassText;
      case 10:
        return ejbText;
      case 11:
        return rpcServerText;
    }

    return "";
  }

  /**
   * Codes 1, 3 and 4 all map to direct_connect, and any unlisted code gives the literal "null"
   * identifier rather than a null reference.
   */
  public static String getServerClassName(int serverClass) {
    switch (serverClass) {
      case TYPE_LOCAL:
        return LOCAL_ID;
      case TYPE_SQL_SERVER:
      case 3:
      case 4:
        return DIRECT_CONNECT_ID;
      case 6:
        return SDS_ID;
      case 7:
        return ASENTERPRISE_ID;
      case 8:
        return ASANYWHERE_ID;
      case 9:
        return ASIQ_ID;
      case 10:
        return ASEJB_ID;
      case 11:
        return RPCSERVER_ID;
    }

    return NULL_ID;
  }
 
  /**
   * Chooses the copy shape from the profile, then gives the copy an options object built by
   * copyFor for that same profile.
   */
  public ServerConnection2 copyForMode(ConnectionProfile connection) {
    ServerConnection2 copy = null;
    if (connection.isSqlServer()) {
      copy = copyAsLocal();
    } else if (connection.isSybaseAse()) {
      copy = copyAsRemote();
    }

    if (options != null) {
      copy.options = options.copyFor(connection);
    }

    return copy;
  }
  
  /**
   * Copies the shared name and host plus the local-mode fields and adds each login's copy(); all
   * other fields keep constructor defaults.
   */
  public ServerConnection2 copyAsLocal() {
    ServerConnection2 copy = new ServerConnection2(_name);
    copy._host = _host;
    copy.serverLocation = serverLocation;
    copy.localHostName = localHostName;
    copy.localPort = localPort;
    copy.localUsername = localUsername;    
    copy._location = _location;
    copy._catalog = _catalog;
    
    for (ConnectionSettings2 settings : logins) {
      copy.logins.add(settings.copy());
    }
    
    return copy;
  }
        
  /**
   * Remote counterpart of copyAsLocal: keeps name, host, remote host and status, with the logins
   * copied the same way.
   */
  public ServerConnection2 copyAsRemote() {
    ServerConnection2 copy = new ServerConnection2(_name);
    copy._host = _host;
    copy.remoteHost = remoteHost;
    copy._status = _status;
    
    for (ConnectionSettings2 settings : logins) {
      copy.logins.add(settings.copy());
    }
    
    return copy;
  }
  
  /**
   * Returns false for anything that is not a ServerConnection2; for SQL Server and ASE profiles it
   * compares the matching shape and then the options, and for any other profile it returns true
   * without comparing fields.
   */
  public boolean matchesFor(ConnectionProfile profile, Object data) {
    
    if (!(data instanceof ServerConnection2)) return false;
    
    if (profile.isSqlServer()) {
      if (!sameAsLocal((ServerConnection2)data)) return false;      
      if (!sameOptions(profile, ((ServerConnection2)data).options, options, isLocalMode)) return false;
    } else if (profile.isSybaseAse()) {
      if (!sameAsRemote((ServerConnection2)data)) return false;
      if (!sameOptions(profile, ((ServerConnection2)data).options, options, isLocalMode)) return false;
    }
    
    return true;
  }
  
  public static boolean sameText(String a, String b) {
    // Null, empty and whitespace-only values count as equal, and others are compared after
    // trimming: " db1 " matches "db1", null matches "  ", but null does not match "db1".
    if ((a == null || a.trim().length() <= 0) && (b == null || b.trim().length() <= 0)) return true;
    if (a != null && b != null && a.trim().equals(b.trim())) return true;
    return false;
  }

  public static boolean sameOptions(ConnectionProfile connection, ServerOptions2 a, ServerOptions2 b, boolean isLocal) {
    // Two nulls match; otherwise the non-null side decides through its own matchesFor, given the
    // other side, which may be null.
    if (a == null && b == null) return true;
    if (a != null) return a.matchesFor(connection, b, isLocal);
    if (b != null) return b.matchesFor(connection, a, isLocal);
    return true;
  }
  
  public boolean sameAsLocal(ServerConnection2 other) {
    // Both sides must be in the same mode, and the local-server fields are compared only in local
    // mode.
    if (other.isLocalMode != isLocalMode) return false;
    if (!sameText(other._name, _name)) return false;
    if (isLocalMode) {
      if (!sameText(other.serverLocation, serverLocation)) return false;
      if (!sameText(other.localHostName, localHostName)) return false;
      if (!sameText(other.localPort, localPort)) return false;
      if (!sameText(other.localUsername, localUsername)) return false;
      if (!sameText(other._location, _location)) return false;
      if (!sameText(other._catalog, _catalog)) return false;
    }
    // Containment is checked both ways, so order and repeats are ignored: logins [A, A] match [A].
    for (ConnectionSettings2 dataLogin : other.logins) {
      if (!logins.contains(dataLogin)) return false;
    }
    for (ConnectionSettings2 localLogin : logins) {
      if (!other.logins.contains(localLogin)) return false;
    }
    return true;
  }

  public boolean sameAsRemote(ServerConnection2 other) {
    if (!sameText(other._name, _name)) return false;
    if (!sameText(other._host, _host)) return false;
    if (!sameText(other.remoteHost, remoteHost)) return false;
    // Status must match exactly, unlike the trimmed text fields.
    if (other._status != _status) return false;
    for (ConnectionSettings2 dataLogin : other.logins) {
      if (!logins.contains(dataLogin)) return false;
    }
    for (ConnectionSettings2 localLogin : logins) {
      if (!other.logins.contains(localLogin)) return false;
    }
    return true;
  }

  public void setOption(ConnectionProfile connection, String key, boolean value) {
    // Only ASE profiles store flags, and only when options and its flags map exist; otherwise the
    // value is dropped without notice.
    if (connection.isSqlServer()) {
    } else if (connection.isSybaseAse()) {
      if (options != null && options.flags != null) options.flags.put(key, value);
    }
  }

  public boolean getOption(ConnectionProfile connection, String key) {
    if (connection.isSqlServer()) {
    } else if (connection.isSybaseAse()) {
      if (options != null && options.flags != null) {
        Boolean value = options.flags.get(key);
        // An absent key reads as false, as do SQL Server profiles and missing options or flags.
        if (value == null) return false;
        return value.booleanValue();
      }
    }

    return false;
  }

}
