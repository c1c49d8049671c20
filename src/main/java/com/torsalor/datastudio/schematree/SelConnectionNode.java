/*
 * Builds a read-only tree node for one connection configuration file. The constructor reads the
 * file's properties through ProductSettings.loadProperties and turns them into a
 * ConnectionProfile, and rebuild later lists selected profile values as SelPropertyNode children.
 * The profile exists only when the file names an RDBMS; without it the node gets no children.
 * Which values are listed depends on the database type the profile reports, tested in a fixed
 * order. The node's label is the file name without its last five characters, and rebuild builds
 * nothing unless _conn is null.
 */
package com.torsalor.datastudio.schematree;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import app.ui.ConnectionProfile;
import app.ui.Messages;
import app.ui.PasswordEncryptor;
import app.ui.ProductSettings;
import app.ui.TreeNodeContainer;

/**
 *This proxy class is specifically for loading selected connection which has a specified configuration file
 */
public final class SelConnectionNode extends TreeNodeContainer {
    /**
     * Starts null; rebuild only builds children while it is still null.
     */
    Connection _conn = null;
    /**
     * Stays null when the file has no connection.rdbms entry; rebuild then adds no property nodes
     * and getConnectionInfo returns null.
     */
    ConnectionProfile connectionInfo;
    /**
     * Display label returned by toString, set once in the constructor.
     */
    String _name;
    String configPath = null;
    File configFile = null;

    /**
     * All work happens here: the path goes to the superclass with TREE_CONN_SERVER_CONFIG for both
     * of its keys, and the file's properties are read immediately, so creating a node always reads
     * its file.
     */
    public SelConnectionNode(String con_config) {
        super(con_config, "TREE_CONN_SERVER_CONFIG", "TREE_CONN_SERVER_CONFIG");
        connectionInfo = null;
        _name = null;

        configPath = con_config;
        configFile = new File(con_config);

        //build connection profile from the configuration file
        String stringName = "";
        String stringUserName = "";
        String stringPassword = "";
        String stringHost = "";
        String stringPort = "";
        String stringDatabase = "";
        String stringSID = "";
        String stringRole = "";
        String stringRDBMS = "";
        String stringDriverProperties = "";
        String stringEncoding = "";
        int intServerType = 1;
        int intSavePassword = 1;
        String includeObjects = "";
        String excludeObjects = "";
        String stringPartyID = "";
        String includeSchemas = "";
        String excludeSchemas = "";
        int includeAllSchemas = 1;
        String stringPortNo = "";
        String stringSQLFile = "";

        _name = configFile.getName();

        //keep the connection name
        _name = _name.substring(0, _name.length() - 5);

        Properties configProperty = ProductSettings.loadProperties(con_config);

        String connectionName = _name;

        // Properties.get returns null for a missing key, so these values can be null, unlike the
        // getProperty calls with defaults below; the casts throw ClassCastException if a value is
        // not a String.
        stringUserName = (String)configProperty.get("connection.username");
        stringPassword = (String)configProperty.get("connection.password");
        stringHost = (String)configProperty.get("connection.host");
        stringPort = (String)configProperty.get("connection.port");
        stringDatabase = (String)configProperty.get("connection.database");
        stringSID = (String)configProperty.get("connection.sid");
        stringRole = (String)configProperty.get("connection.role");
        stringRDBMS = (String)configProperty.get("connection.rdbms");
        stringDriverProperties = (String)configProperty.get("connection.driverproperties");
        stringEncoding = (String)configProperty.get("connection.charset");
        stringSQLFile = configProperty.getProperty("connection.scriptmount", "");
        
        // A missing server type defaults to Production and is passed on as text.
        String stringServerType = configProperty.getProperty("connection.servertype", "Production");
        String stringSavePassword = configProperty.getProperty("connection.savepassword", "true");

        // Only the exact text true sets the schema flag, so a missing key (default INCLUDE),
        // INCLUDE itself, or TRUE in upper case all give false.
        String stringDefaultFilterType = configProperty.getProperty("connection.includeallschemas", "INCLUDE");
        includeSchemas = configProperty.getProperty("connection.schemainclusion", "");
        excludeSchemas = configProperty.getProperty("connection.schemaexclusion", "");

        boolean includeAllSchemasBool;
        if(stringDefaultFilterType.equals("true")) {
            includeAllSchemasBool = true;
        } else {
            includeAllSchemasBool = false;
        }

        //read object filter state
        String stringObjectFilterState = configProperty.getProperty("connection.includeallobjects", "true");
        includeObjects = configProperty.getProperty("connection.objectinclusion", "");
        excludeObjects = configProperty.getProperty("connection.objectexclusion", "");

        //keeps the object filter strings
        String tmpObjectFilters = configProperty.getProperty("connection.objectfilters");
 
        //keeps the object filter states
        boolean includeAllObjectsBool;
        if(stringObjectFilterState.equals("true")) {
            includeAllObjectsBool = true;
        } else {
            includeAllObjectsBool = false;
        }

        boolean savePasseordBool;
        // A missing savepassword counts as true and the stored value is decrypted; any other text
        // clears the password to an empty string, so the stored value is not used at all.
        if(stringSavePassword.equals("true")) {
            // decrypt the stored password
            stringPassword = PasswordEncryptor.decryptPassword(stringPassword);
            savePasseordBool = true;
        } else {
            stringPassword = "";
            savePasseordBool = false;
        }

        // Without an RDBMS name no profile is made. When one is made, setProperties also gives it
        // the complete property set, including keys this constructor does not read.
        if(stringRDBMS != null) {
            connectionInfo = new ConnectionProfile(con_config, connectionName, stringUserName, stringPassword, stringHost,
                                                   stringPort, stringDatabase, stringSID,
                                                   stringRole, stringRDBMS, stringDriverProperties, stringEncoding, stringSQLFile, 
                                                   stringServerType,
                                                   savePasseordBool,
                                                   includeAllSchemasBool, includeSchemas, excludeSchemas,
                                                   includeAllObjectsBool, includeObjects, excludeObjects);

            connectionInfo.setProperties(configProperty);
            connectionInfo.setObjectFilters(tmpObjectFilters);
        }
    }

    /**
     * The configuration file built from the constructor's path.
     */
    public File getFile() {
        return configFile;
    }

    @Override
    public String toString() {
        return _name;
    }

    public Connection getConnection() {
        return _conn;
    }

    @Override
    public void rebuild() {
        // Each branch below adds nodes whose name and display text are the same formatted label;
        // with the default patterns a MySQL profile on host db1 gets a child labelled Host: [db1].
        // The tests run in order and the first match wins, so an OCI profile skips the first
        // branch and lands in the second whether or not isOracle is also true.
        if(_conn == null) {
            ArrayList children = new ArrayList();

            String text = "";

            SelPropertyNode rdbmsNode;
            SelPropertyNode hostNode;
            SelPropertyNode portNode;

            SelPropertyNode sidNode;
            SelPropertyNode roleNode;

            SelPropertyNode dbNode;

            SelPropertyNode userNode;

            // A null profile matches no branch and the list stays empty.
            if(connectionInfo == null) {
                // no profile was built, so the node stays empty
            } else if(connectionInfo.isOracle() && !connectionInfo.isOracleOci()) {
                // Oracle
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.oracleRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                // Non-OCI Oracle lists six entries in this order: RDBMS, host, port, username, SID
                // and role; every branch takes the username from getDecodedUsername.
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.oracleHost", "Host: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port
                text = Messages.getFormatted("SelConnectionNode.oraclePort", "Port: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.oracleUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);

                // sid
                text = Messages.getFormatted("SelConnectionNode.oracleSID", "SID: [{0}]", connectionInfo.getSid());
                sidNode = new SelPropertyNode(text, text);
                children.add(sidNode);
                // role
                text = Messages.getFormatted("SelConnectionNode.oracleRole", "Role: [{0}]", connectionInfo.getRole());
                roleNode = new SelPropertyNode(text, text);
                children.add(roleNode);
            } else if(connectionInfo.isOracleOci()) {
                // Oracle OCI
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.oracleOCIRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                // OCI labels the host value as the service name and has no port or SID entries,
                // four entries in all.
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.oracleOCIServiceName", "Service Name: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.oracleOCIUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
                // role
                text = Messages.getFormatted("SelConnectionNode.oracleOCIRole", "Role: [{0}]", connectionInfo.getRole());
                roleNode = new SelPropertyNode(text, text);
                children.add(roleNode);
            } else if(connectionInfo.isSqlServer()) {
                // Sql Server
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.mssqlRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                // SQL Server shows RDBMS, host, port and username only, with no database entry.
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.mssqlHost", "Host: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port
                text = Messages.getFormatted("SelConnectionNode.mssqlPort", "Port: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.mssqlUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
            } else if(connectionInfo.isSybaseAse() || connectionInfo.isSybaseAnywhere() || connectionInfo.isSybaseIq()) {
                // SybaseDB
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.sybaseRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                // All three Sybase kinds share this branch and the same four entries as SQL
                // Server.
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.sybaseHost", "Host: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port
                text = Messages.getFormatted("SelConnectionNode.sybasePort", "Port: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.sybaseUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
            } else if(connectionInfo.isDb2Luw()) {
                // DB2 LUW
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.db2RDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                // DB2 LUW adds the database after the username, five entries in all.
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.db2Host", "Host: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port
                text = Messages.getFormatted("SelConnectionNode.db2Port", "Port: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.db2Username", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
                // database
                text = Messages.getFormatted("SelConnectionNode.db2Database", "Database: [{0}]", connectionInfo.getDatabase());
                dbNode = new SelPropertyNode(text, text);
                children.add(dbNode);
            } else if(connectionInfo.isDb2iSeries()) {
                // DB2 iSeries
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.db2iSeriesRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                // DB2 iSeries lists the same four entries as SQL Server, without a database entry.
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.db2iSeriesHost", "Host: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port
                text = Messages.getFormatted("SelConnectionNode.db2iSeriesPort", "Port: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.db2iSeriesUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
            } else if(connectionInfo.isInformix()) {
                // Informix
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.informixRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                // Informix, and the MySQL, Postgres and Derby branches below, show five entries
                // ending with the database, the same layout as DB2 LUW.
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.informixHost", "Host: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port
                text = Messages.getFormatted("SelConnectionNode.informixPort", "Port: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.informixUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
                // database
                text = Messages.getFormatted("SelConnectionNode.informixDatabase", "Database: [{0}]", connectionInfo.getDatabase());
                dbNode = new SelPropertyNode(text, text);
                children.add(dbNode);
            } else if(connectionInfo.isMySql()) {
                // MySQL
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.mySQLRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.mySQLHost", "Host: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port
                text = Messages.getFormatted("SelConnectionNode.mySQLPort", "Port: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.mySQLUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
                // database
                text = Messages.getFormatted("SelConnectionNode.mySQLDatabase", "Database: [{0}]", connectionInfo.getDatabase());
                dbNode = new SelPropertyNode(text, text);
                children.add(dbNode);
            } else if(connectionInfo.isPostgres()) {
                // Postgres
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.postgresRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.postgresHost", "Host: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port
                text = Messages.getFormatted("SelConnectionNode.postgresPort", "Port: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.postgresUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
                // database
                text = Messages.getFormatted("SelConnectionNode.postgresDatabase", "Database: [{0}]", connectionInfo.getDatabase());
                dbNode = new SelPropertyNode(text, text);
                children.add(dbNode);
            } else if(connectionInfo.isDerby()) {
                // Derby
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.derbyRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host
                text = Messages.getFormatted("SelConnectionNode.derbyHost", "Host: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port
                text = Messages.getFormatted("SelConnectionNode.derbyPort", "Port: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.derbyUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
                // database
                text = Messages.getFormatted("SelConnectionNode.derbyDatabase", "Database: [{0}]", connectionInfo.getDatabase());
                dbNode = new SelPropertyNode(text, text);
                children.add(dbNode);
            } else if(connectionInfo.isGenericConnection()) {
                //Generic
                // RDBMS
                text = Messages.getFormatted("SelConnectionNode.genericRDBMS", "RDBMS: [{0}]", connectionInfo.getRdbms());
                // Generic connections reuse profile fields: the host value is shown as the URL and
                // the port value as the driver.
                rdbmsNode = new SelPropertyNode(text, text);
                children.add(rdbmsNode);
                // host - url
                text = Messages.getFormatted("SelConnectionNode.genericURL", "URL: [{0}]", connectionInfo.getHost());
                hostNode = new SelPropertyNode(text, text);
                children.add(hostNode);
                // port - driver
                text = Messages.getFormatted("SelConnectionNode.genericDriver", "Driver: [{0}]", connectionInfo.getPort());
                portNode = new SelPropertyNode(text, text);
                children.add(portNode);
                // username
                text = Messages.getFormatted("SelConnectionNode.genericUsername", "Username: [{0}]", connectionInfo.getDecodedUsername());
                userNode = new SelPropertyNode(text, text);
                children.add(userNode);
            }

            // Reached for every outcome, including an empty list when there is no profile or the
            // type matches none of the tests above.
            syncChildren(children);
        }
    }

    /**
     * Null when the file had no connection.rdbms value.
     */
    public ConnectionProfile getConnectionInfo() {
        return connectionInfo;
    }
}
