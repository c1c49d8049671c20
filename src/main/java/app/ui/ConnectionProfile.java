/*
 * Holds one database connection profile: the connection fields, a type code taken from the string
 * constants below, schema and object filter patterns, and a table of property.* settings.
 * loadFromFile reads a .conn properties file and passes its values to the constructor, which
 * normalizes them, compiles the filter patterns and fixes one boolean flag per type code.
 * getConnection builds the URL with buildJdbcUrl, chooses a driver, opens the connection, records
 * driver and server versions from its metadata and then runs per-type session setup. The
 * is...Version checks, isCaseSensitive and the other version-dependent methods read those recorded
 * versions, so until getConnection has run they answer from zero defaults. Most other methods
 * branch on the same type code to answer per-type questions such as the current schema or
 * database, identifier quoting and statement separators.
 */
package app.ui;

import java.awt.Color;
import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Contains information and behavior for a database connection.
 */
public final class ConnectionProfile implements Cloneable {

    /**
     * File suffix of saved profiles. loadFromFile cuts exactly this many characters off the file
     * name to get the profile name. isProfileFile accepts only names that end with it, and that
     * test is case-sensitive.
     */
    public static final String EXTENSION = ".conn" ;
    /**
     * Returned by getTabFormat whenever TAB_FORMAT_PROPERTY is not set.
     */
    public static final String TAB_FORMAT_DEFAULT = "{0}@{1}" ;

    /**
     * Values of property.schemadisplay that formatDisplayName recognizes. Any other value,
     * including SCHEMA_DISPLAY_DEFAULT itself, falls into its default branch.
     */
    public static final String SCHEMA_DISPLAY_DEFAULT = "[Default]" ;
    public static final String SCHEMA_DISPLAY_NAME_ONLY = "[Name]" ;
    public static final String SCHEMA_DISPLAY_QUALIFIED = "[Schema].[Name]" ;
    public static final String SCHEMA_DISPLAY_SUFFIXED = "[Name] ([Schema])" ;

    /**
     * isReadOnly reports true only when property.servermode equals READ_ONLY_MODE exactly.
     * READ_WRITE_MODE is the value assumed when the property is absent.
     */
    public static final String READ_ONLY_MODE = "Read Only";
    public static final String READ_WRITE_MODE = "Read/Write";
    /**
     * For isSybaseAse() connections, getConnection leaves the charset out of the URL when it
     * equals this value, ignoring case.
     */
    public static final String DEFAULT_CHARSET = "[Default]" ;
	/**
	 * Compared with _role by exact, case-sensitive equals in buildJdbcUrl and getConnection to
	 * decide how the domain and the credentials are sent.
	 */
	public static final String SQL_SERVER_AUTHENTICATION = "SQL Server Authentication" ;
	public static final String WINDOWS_AUTHENTICATION = "Windows Authentication" ;
	public static final String WINDOWS_SSO_AUTHENTICATION = "Windows Single Sign-On" ;
	public static final String SERVER_TYPE_PRODUCTION = "Production" ;
	public static final String SERVER_TYPE_DEVELOPMENT = "Development" ;
	public static final String SERVER_TYPE_TEST = "Test" ;
	/**
	 * A role equal to this on an APACHEDERBY profile selects the network URL form in buildJdbcUrl
	 * and the client driver in getConnection.
	 */
	public static final String ROLE_SERVER = "Server" ;
	public static final String LOCAL_DATABASE_TYPE = "Local Database";
	public static final String DEFAULT_CHARSET_LABEL = "[Default]" ;

    /**
     * Accepted values of property.isolationlevel. getConnection maps each one to the matching
     * java.sql.Connection isolation constant.
     */
    public static final String ISOLATION_NONE = "TRANSACTION_NONE" ;
    public static final String ISOLATION_READ_COMMITTED = "TRANSACTION_READ_COMMITTED" ;
    public static final String ISOLATION_READ_UNCOMMITTED = "TRANSACTION_READ_UNCOMMITTED" ;
    public static final String ISOLATION_REPEATABLE_READ = "TRANSACTION_REPEATABLE_READ" ;
    public static final String ISOLATION_SERIALIZABLE = "TRANSACTION_SERIALIZABLE" ;

	/**
	 * loadFromFile reads this key, defaulting to an empty string, and passes the value to the
	 * constructor as the working directory.
	 */
	public static final String SCRIPT_MOUNT_PROPERTY = "connection.scriptmount";
    public static final String QUERY_ANALYZER_SELECT_PROPERTY = "property.queryanalyzerselect";
    public static final String QUERY_ANALYZER_INSERT_PROPERTY = "property.queryanalyzerinsert";
    public static final String QUERY_ANALYZER_UPDATE_PROPERTY = "property.queryanalyzerupdate";
    public static final String QUERY_ANALYZER_DELETE_PROPERTY = "property.queryanalyzerdelete";
    public static final String QUERY_ANALYZER_TRUNCATE_PROPERTY = "property.queryanalyzertruncate";
    public static final String QUERY_ANALYZER_DDL_PROPERTY = "property.queryanalyzerddl";
    public static final String QUERY_ANALYZER_OTHER_SQL_PROPERTY = "property.queryanalyzerallothersql";

	public static final String VISUAL_EDITING_CREATE_PROPERTY = "property.visualeditingcreate";
	public static final String VISUAL_EDITING_ALTER_PROPERTY = "property.visualeditingalter";
	public static final String VISUAL_EDITING_DROP_PROPERTY = "property.visualeditingdrop";

	public static final String VISUAL_EDITING_PROPS_PROPERTY = "property.visualeditingprops";

	public static final String TABLE_DATA_EDITOR_OPEN_WINDOW_PROPERTY = "property.tabledataeditoropenwindow";
	public static final String TABLE_DATA_EDITOR_INSERT_PROPERTY = "property.tabledataeditorinsert";
	public static final String TABLE_DATA_EDITOR_UPDATE_PROPERTY = "property.tabledataeditupdate";
	public static final String TABLE_DATA_EDITOR_DELETE_PROPERTY = "property.tabledataeditordelete";
	public static final String TABLE_DATA_EDITOR_PK_MOD_PROPERTY = "property.tabledataeditorpkmod";

	public static final String SERVER_LOGIN_CRED_DOMAIN_PROPERTY = "property.serverlogincreddomain";
	public static final String SERVER_LOGIN_CRED_USER_PROPERTY = "property.serverlogincreduser";
	public static final String SERVER_LOGIN_CRED_PASSWORD_PROPERTY = "property.serverlogincredpassword";

	/**
	 * Property that specifies the tab color for this connection.
	 */
	public static final String TAB_COLOR_PROPERTY = "property.tab.color";
	/**
	 * Property that specifies the tab formatting settings for this connection.
	 */
	public static final String TAB_FORMAT_PROPERTY = "property.tab.format";

	/**
	 * Property that specifies the post-connection script to execute for this connection.
	 */
	public static final String POST_CONNECTION_SCRIPT_PROPERTY = "property.post.connection.script";

    public static final String USE_DBA_PROPERTY = "property.usedba";

	public static final boolean ALWAYS_FALSE_FLAG = false;

    /**
     * One flag per type code, each true only when _rdbms equals that code exactly. All are
     * assigned once in the constructor, so an unknown code leaves every flag false.
     */
    private final boolean rdbmsOracle9i ;
    private final boolean rdbmsOracle8i ;
    private final boolean rdbmsOracle9iOci ;
    private final boolean rdbmsOracle8iOci ;
    private final boolean rdbmsMssql2000 ;
    private final boolean rdbmsMssql7 ;
    private final boolean rdbmsMssql2000Odbc ;
    private final boolean rdbmsMssql7Odbc ;
    private final boolean rdbmsSybaseAse125 ;
    private final boolean rdbmsSybaseAse125Tds55 ;
    private final boolean rdbmsSybaseAnywhere8 ;
    private final boolean rdbmsDb2Udb72 ;
    private final boolean rdbmsDb2Udb81 ;
    private final boolean rdbmsDb2iSeries ;
    private final boolean rdbmsInformix93 ;
    private final boolean rdbmsInformix93Odbc ;
    private final boolean rdbmsMysql ;
    private final boolean rdbmsPostgres ;
    private final boolean rdbmsFirebird ;
    private final boolean rdbmsDerby ;
    private final boolean rdbmsSybaseIq ;
    private final boolean rdbmsWindowsWmi ;
    private final boolean rdbmsGenericJdbc ;
    private final boolean rdbmsGenericOdbc ;
    private final boolean rdbmsDb2Zos ;
    private final boolean rdbmsTeradata ;
    private final boolean rdbmsNCluster ;

    /**
     * Type codes as stored under connection.rdbms. The constructor compares the trimmed value with
     * equals, so a code written in other letter case matches no flag.
     */
    public static final String ORACLE9I = "ORACLE9I" ;
    public static final String ORACLE8I = "ORACLE8I" ;
    public static final String ORACLE9I_OCI = "ORACLE9I_OCI" ;
    public static final String ORACLE8I_OCI = "ORACLE8I_OCI" ;

    public static final String MSSQLSERVER2000 = "MSSQLSERVER2000" ;
    public static final String MSSQLSERVER7 = "MSSQLSERVER7" ;
    public static final String MSSQLSERVER2000_ODBC = "MSSQLSERVER2000_ODBC" ;
    public static final String MSSQLSERVER7_ODBC = "MSSQLSERVER7_ODBC" ;

    public static final String SYBASEASE125 = "SYBASEASE125" ;
    public static final String SYBASEASE125_TDS55 = "SYBASEASE125_TDS55" ;
    public static final String SYBASEANYWHERE8 = "SYBASEANYWHERE8" ;

    public static final String DB2UDB72 = "DB2UDB72" ;
    public static final String DB2UDB81 = "DB2UDB81" ;
    public static final String DB2ISERIES = "DB2ISERIES" ;

    public static final String IDS93 = "IDS93" ;
    public static final String IDS93_ODBC = "IDS93_ODBC" ;

    public static final String MYSQL = "MYSQL" ;
    public static final String POSTGRESQL = "POSTGRESQL" ;
    public static final String FIREBIRD = "FIREBIRD" ;
    public static final String APACHEDERBY = "APACHEDERBY" ;
    /**
     * MAXDB has no flag field. Only isMaxDb compares _rdbms with it, and buildJdbcUrl and
     * getConnection have no branch for it.
     */
    public static final String MAXDB = "MAXDB" ;

    public static final String SYBASEIQ = "SYBASEIQ" ;

    public static final String WINDOWS_WMI_WQL = "WINDOWSWMIWQL" ;

    public static final String GENERICJDBC = "GENERICJDBC" ;
    public static final String GENERICODBC = "GENERICODBC" ;

    public static final String DB2ZOS = "DB2ZOS" ;
    public static final String TERADATA = "TERADATA" ;
    public static final String NCLUSTER = "NCLUSTER" ;


    /**
     * Display names paired with the type codes through toDisplayName and fromDisplayName. They
     * must stay distinct from one another, or fromDisplayName returns the first code whose name
     * matches.
     */
    public static final String DISPLAY_ORACLE9I = "Oracle 9i/10g/11g" ;
    public static final String DISPLAY_ORACLE8I = "Oracle 8i" ;
    public static final String DISPLAY_ORACLE9I_OCI = "Oracle 9i/10g/11g - OCI" ;
    public static final String DISPLAY_ORACLE8I_OCI = "Oracle 8i - OCI" ;
    public static final String DISPLAY_MSSQL2000 = "MS SQL Server 2000/5/8" ;
    public static final String DISPLAY_MSSQL2000_ODBC = "MS SQL Server 2000/5/8 - ODBC" ;
    public static final String DISPLAY_MSSQL7 = "MS SQL Server 7.0" ;
    public static final String DISPLAY_MSSQL7_ODBC = "MS SQL Server 7.0 - ODBC" ;
    public static final String DISPLAY_SYBASE_ASE125 = "Sybase ASE 11/12/15 - TDS 4.5" ;
    public static final String DISPLAY_SYBASE_ASE125_TDS55 = "Sybase ASE 11/12/15 - TDS 5.5" ;
    public static final String DISPLAY_SYBASE_ANYWHERE = "Sybase Anywhere" ;
    public static final String DISPLAY_DB2_LUW72 = "DB2 for LUW 7.x" ;
    public static final String DISPLAY_DB2_LUW81 = "DB2 for LUW 8.x/9.x" ;
    public static final String DISPLAY_DB2_ISERIES = "DB2 for iSeries" ;
    public static final String DISPLAY_INFORMIX = "Informix" ;
    public static final String DISPLAY_INFORMIX_ODBC = "Informix - ODBC" ;
    public static final String DISPLAY_MYSQL = "MySQL" ;

    public static final String DISPLAY_POSTGRESQL = "PostgreSQL" ;
    public static final String DISPLAY_FIREBIRD = "Firebird" ;
    public static final String DISPLAY_DERBY = "Apache Derby" ;

    public static final String DISPLAY_SYBASE_IQ = "Sybase IQ" ;

    public static final String DISPLAY_WINDOWS_WMI = "Windows WMI/WQL" ;

    public static final String DISPLAY_GENERIC_JDBC = "Generic - JDBC" ;
    public static final String DISPLAY_GENERIC_ODBC = "Generic - ODBC" ;

    public static final String DISPLAY_DB2_ZOS = "DB2 for z/OS" ;
    public static final String DISPLAY_TERADATA = "Teradata" ;
    public static final String DISPLAY_NCLUSTER = "Aster nCluster" ;


	/**
	 * Driver class names. The static block loads them once, and getConnection picks the one that
	 * matches the type code before connecting.
	 */
	private final static String ORACLE_DRIVER_CLASS = "oracle.jdbc.driver.OracleDriver" ;
	private final static String ORACLE_DRIVER_CLASS_2 = "oracle.jdbc.driver.OracleDriver" ;
	private final static String ORACLE_DRIVER_CLASS_3 = "oracle.jdbc.driver.OracleDriver" ;
	private final static String ORACLE_DRIVER_CLASS_4 = "oracle.jdbc.driver.OracleDriver" ;
	private final static String JTDS_DRIVER_CLASS = "net.sourceforge.jtds.jdbc.Driver" ;
	private final static String JTDS_DRIVER_CLASS_2 = "net.sourceforge.jtds.jdbc.Driver" ;
	private final static String JDBC_ODBC_DRIVER_CLASS = "sun.jdbc.odbc.JdbcOdbcDriver" ;
	private final static String JDBC_ODBC_DRIVER_CLASS_2 = "sun.jdbc.odbc.JdbcOdbcDriver" ;
	private final static String EMPTY_DRIVER_CLASS = "" ;
	private final static String EMPTY_DRIVER_CLASS_2 = "" ;
	private final static String EMPTY_DRIVER_CLASS_3 = "" ;
	private final static String DB2_V7_DRIVER_CLASS = "COM.ibm.db2.jdbc.net.DB2Driver" ;
	private final static String DB2_V8_DRIVER_CLASS = "com.ibm.db2.jcc.DB2Driver" ;
	private final static String AS400_DRIVER_CLASS = "com.ibm.as400.access.AS400JDBCDriver" ;
	private final static String INFORMIX_DRIVER_CLASS = "com.informix.jdbc.IfxDriver" ;
	private final static String JDBC_ODBC_DRIVER_CLASS_3 = "sun.jdbc.odbc.JdbcOdbcDriver" ;
	private final static String MYSQL_DRIVER_CLASS = "com.mysql.jdbc.Driver" ;
	private final static String POSTGRESQL_DRIVER_CLASS = "org.postgresql.Driver" ;
	private final static String FIREBIRD_DRIVER_CLASS = "org.firebirdsql.jdbc.FBDriver" ;
	private final static String DERBY_CLIENT_DRIVER_CLASS = "org.apache.derby.jdbc.ClientDriver" ;
	private final static String DERBY_EMBEDDED_DRIVER_CLASS = "org.apache.derby.jdbc.EmbeddedDriver" ;
	private final static String EMPTY_DRIVER_CLASS_4 = "" ;
	private final static String EMPTY_DRIVER_CLASS_5 = "" ;
	private final static String GENERIC_ODBC_DRIVER_CLASS = "sun.jdbc.odbc.JdbcOdbcDriver" ;
	private final static String AS400_DRIVER_CLASS_2 = "com.ibm.as400.access.AS400JDBCDriver" ;

    private final static String TERADATA_DRIVER_CLASS = "com.teradata.jdbc.TeraDriver" ;
    private final static String NCLUSTER_DRIVER_CLASS = "com.asterdata.ncluster.Driver" ;

	/**
	 * Static and shared by all profiles. getConnection builds progName from it, with dots replaced
	 * by underscores.
	 */
	public static String appVersionTag = "" ;
	/**
	 * Static switch that chooses which of two fixed application names getConnection sends for the
	 * session.
	 */
	public static boolean isEvaluation = false ;
	/**
	 * Receives the failures of the post-connection scripts that run at the end of getConnection.
	 */
	protected static ServiceLogger errorReporter = ServiceLogger.getCallerLogger() ;

	// initialize the jdbc drivers...
	static {
		// Class.forName loads and initializes each driver class. A JDBC driver registers itself
		// with DriverManager while it initializes, so afterwards its URLs resolve. Every failure
		// is swallowed, so a driver jar missing from the class path does not stop this class from
		// loading.
		try {
			Class.forName( ORACLE_DRIVER_CLASS ) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( ORACLE_DRIVER_CLASS_2 ) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( JTDS_DRIVER_CLASS ) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( DB2_V7_DRIVER_CLASS ) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( DB2_V8_DRIVER_CLASS ) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( AS400_DRIVER_CLASS ) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( INFORMIX_DRIVER_CLASS ) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( MYSQL_DRIVER_CLASS ) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( POSTGRESQL_DRIVER_CLASS ) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( FIREBIRD_DRIVER_CLASS) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( DERBY_CLIENT_DRIVER_CLASS) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( DERBY_EMBEDDED_DRIVER_CLASS) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( EMPTY_DRIVER_CLASS_4) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( EMPTY_DRIVER_CLASS_5) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( GENERIC_ODBC_DRIVER_CLASS) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( AS400_DRIVER_CLASS_2) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( TERADATA_DRIVER_CLASS) ;
		} catch ( Exception e ) {
		}

		try {
			Class.forName( NCLUSTER_DRIVER_CLASS) ;
		} catch ( Exception e ) {
		}

		// These three driver classes are named only here. getConnection passes no driver name for
		// the SYBASEASE125 codes and SYBASEANYWHERE8, so those connections rely on one of these
		// having registered.
		try{
			Class.forName("com.sybase.jdbc.SybDriver") ;
		} catch ( Exception e ) {
		}

		try{
			Class.forName("com.sybase.jdbc2.jdbc.SybDriver") ;
		} catch ( Exception e ) {
		}

		try{
			Class.forName("com.sybase.jdbc3.jdbc.SybDriver") ;
		} catch ( Exception e ) {
		}
	}

	// reference versions for the version comparisons
	public static final CursorPosition VERSION_DB2_LUW_7_0 = new CursorPosition( 7, 0 ) ;
	/**
	 * Reference versions passed as cp to the is...Version methods. applyVersionFlags compares
	 * their rowIndex and colIndex with the connected server's major and minor version.
	 */
	public static final CursorPosition VERSION_DB2_LUW_7_2 = new CursorPosition( 7, 2 ) ;
	public static final CursorPosition VERSION_DB2_LUW_8_1 = new CursorPosition( 8, 1 ) ;
	public static final CursorPosition VERSION_DB2_LUW_8_2 = new CursorPosition( 8, 2 ) ;
	public static final CursorPosition VERSION_DB2_LUW_9_0 = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_DB2_LUW_9_5 = new CursorPosition( 9, 5 ) ;
	public static final CursorPosition VERSION_DB2_LUW_9_7 = new CursorPosition( 9, 7 ) ;
	public static final CursorPosition VERSION_DB2_ISERIES_5_1 = new CursorPosition( 5, 1 ) ;
	public static final CursorPosition VERSION_DB2_ISERIES_5_2 = new CursorPosition( 5, 2 ) ;
	public static final CursorPosition VERSION_DB2_ISERIES_5_3 = new CursorPosition( 5, 3 ) ;
	public static final CursorPosition VERSION_DB2_ISERIES_5_4 = new CursorPosition( 5, 4 ) ;
	public static final CursorPosition VERSION_DB2_ZOS_7_0 = new CursorPosition( 7, 0 ) ;
	public static final CursorPosition VERSION_DB2_ZOS_8_0 = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_DB2_ZOS_9_0 = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_TERADATA_12_0 = new CursorPosition( 12, 0 ) ;
	public static final CursorPosition VERSION_NCLUSTER_3_0 = new CursorPosition( 3, 0 ) ;
	public static final CursorPosition VERSION_SQLSERVER_7_0 = new CursorPosition( 7, 0 ) ;
	public static final CursorPosition VERSION_SQLSERVER_8_0 = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_SQLSERVER_9_0 = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_SQLSERVER_10_0 = new CursorPosition( 10, 0 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_11_0 = new CursorPosition( 11, 0 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_11_1 = new CursorPosition( 11, 1 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_11_2 = new CursorPosition( 11, 2 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_11_3 = new CursorPosition( 11, 3 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_11_4 = new CursorPosition( 11, 4 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_11_5 = new CursorPosition( 11, 5 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_11_6 = new CursorPosition( 11, 6 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_12_0 = new CursorPosition( 12, 0 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_12_1 = new CursorPosition( 12, 1 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_12_2 = new CursorPosition( 12, 2 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_12_3 = new CursorPosition( 12, 3 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_12_4 = new CursorPosition( 12, 4 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_12_5 = new CursorPosition( 12, 5 ) ;
	public static final CursorPosition VERSION_SYBASE_ASE_15_0 = new CursorPosition( 15, 0 ) ;
	public static final CursorPosition VERSION_SYBASE_ANYWHERE_8_0 = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_SYBASE_ANYWHERE_9_0 = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_SYBASE_ANYWHERE_10_0 = new CursorPosition( 10, 0 ) ;
	public static final CursorPosition VERSION_INFORMIX_7_31 = new CursorPosition( 7, 31 ) ;
	public static final CursorPosition VERSION_INFORMIX_9_0 = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_INFORMIX_9_30 = new CursorPosition( 9, 30 ) ;
	public static final CursorPosition VERSION_INFORMIX_9_40 = new CursorPosition( 9, 40 ) ;
	public static final CursorPosition VERSION_INFORMIX_10_0 = new CursorPosition( 10, 0 ) ;
	public static final CursorPosition VERSION_INFORMIX_11_0 = new CursorPosition( 11, 0 ) ;
	public static final CursorPosition VERSION_INFORMIX_11_5 = new CursorPosition( 11, 5 ) ;
	public static final CursorPosition VERSION_POSTGRES_7_2 = new CursorPosition( 7, 2 ) ;
	public static final CursorPosition VERSION_POSTGRES_7_3 = new CursorPosition( 7, 3 ) ;
	public static final CursorPosition VERSION_POSTGRES_7_4 = new CursorPosition( 7, 4 ) ;
	public static final CursorPosition VERSION_POSTGRES_7_5 = new CursorPosition( 7, 5 ) ;
	public static final CursorPosition VERSION_POSTGRES_8_0 = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_POSTGRES_8_1 = new CursorPosition( 8, 1 ) ;
	public static final CursorPosition VERSION_POSTGRES_8_2 = new CursorPosition( 8, 2 ) ;
	public static final CursorPosition VERSION_POSTGRES_8_3 = new CursorPosition( 8, 3 ) ;
	public static final CursorPosition VERSION_MYSQL_3_23 = new CursorPosition( 3, 23 ) ;
	public static final CursorPosition VERSION_MYSQL_4_0 = new CursorPosition( 4, 0 ) ;
	public static final CursorPosition VERSION_MYSQL_4_1 = new CursorPosition( 4, 1 ) ;
	public static final CursorPosition VERSION_MYSQL_5_0 = new CursorPosition( 5, 0 ) ;
	public static final CursorPosition VERSION_MYSQL_6_0 = new CursorPosition( 6, 0 ) ;
	public static final CursorPosition VERSION_ORACLE_8_0 = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_ORACLE_9_0 = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_ORACLE_10_0 = new CursorPosition( 10, 0 ) ;
	public static final CursorPosition VERSION_ORACLE_11_0 = new CursorPosition( 11, 0 ) ;
	public static final CursorPosition VERSION_FIREBIRD_0_0 = new CursorPosition( 0, 0 ) ;
	public static final CursorPosition VERSION_DERBY_10_1 = new CursorPosition( 10, 1 ) ;
	public static final CursorPosition VERSION_DERBY_10_2 = new CursorPosition( 10, 2 ) ;
	public static final CursorPosition VERSION_DERBY_10_3 = new CursorPosition( 10, 3 ) ;
	public static final CursorPosition VERSION_DERBY_10_4 = new CursorPosition( 10, 4 ) ;
	public static final CursorPosition VERSION_SYBASE_IQ_12_5 = new CursorPosition( 12, 5 ) ;
	public static final CursorPosition VERSION_SYBASE_IQ_12_6 = new CursorPosition( 12, 6 ) ;
	public static final CursorPosition VERSION_SYBASE_IQ_12_7 = new CursorPosition( 12, 7 ) ;
	/**
	 * Versions by number for the version checks of every vendor; a letter or word after the
	 * number only tells apart names that callers gave the same version.
	 */
	public static final CursorPosition VERSION_4_0 = new CursorPosition( 4, 0 ) ;
	public static final CursorPosition VERSION_4_1 = new CursorPosition( 4, 1 ) ;
	public static final CursorPosition VERSION_5_0 = new CursorPosition( 5, 0 ) ;
	public static final CursorPosition VERSION_6_0 = new CursorPosition( 6, 0 ) ;
	public static final CursorPosition VERSION_7_0 = new CursorPosition( 7, 0 ) ;
	public static final CursorPosition VERSION_7_0_C = new CursorPosition( 7, 0 ) ;
	public static final CursorPosition VERSION_7_2 = new CursorPosition( 7, 2 ) ;
	public static final CursorPosition VERSION_7_2_B = new CursorPosition( 7, 2 ) ;
	public static final CursorPosition VERSION_7_3 = new CursorPosition( 7, 3 ) ;
	public static final CursorPosition VERSION_7_4 = new CursorPosition( 7, 4 ) ;
	public static final CursorPosition VERSION_7_31 = new CursorPosition( 7, 31 ) ;
	public static final CursorPosition VERSION_8_0 = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_8_0_B = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_8_0_C = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_8_0_D = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_8_0_E = new CursorPosition( 8, 0 ) ;
	public static final CursorPosition VERSION_8_1 = new CursorPosition( 8, 1 ) ;
	public static final CursorPosition VERSION_8_1_B = new CursorPosition( 8, 1 ) ;
	public static final CursorPosition VERSION_8_2 = new CursorPosition( 8, 2 ) ;
	public static final CursorPosition VERSION_8_2_B = new CursorPosition( 8, 2 ) ;
	public static final CursorPosition VERSION_8_3 = new CursorPosition( 8, 3 ) ;
	public static final CursorPosition VERSION_9_0 = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_9_0_9 = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_9_0_B = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_9_0_C = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_9_0_D = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_9_0_E = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_9_0_F = new CursorPosition( 9, 0 ) ;
	public static final CursorPosition VERSION_9_2 = new CursorPosition( 9, 2 ) ;
	public static final CursorPosition VERSION_9_5 = new CursorPosition( 9, 5 ) ;
	public static final CursorPosition VERSION_9_7 = new CursorPosition( 9, 7 ) ;
	public static final CursorPosition VERSION_9_30 = new CursorPosition( 9, 30 ) ;
	public static final CursorPosition VERSION_9_40 = new CursorPosition( 9, 40 ) ;
	public static final CursorPosition VERSION_10_0 = new CursorPosition( 10, 0 ) ;
	public static final CursorPosition VERSION_10_0_B = new CursorPosition( 10, 0 ) ;
	public static final CursorPosition VERSION_10_0_C = new CursorPosition( 10, 0 ) ;
	public static final CursorPosition VERSION_10_0_D = new CursorPosition( 10, 0 ) ;
	public static final CursorPosition VERSION_10_0_ORA = new CursorPosition( 10, 0 ) ;
	public static final CursorPosition VERSION_10_3 = new CursorPosition( 10, 3 ) ;
	public static final CursorPosition VERSION_11_5 = new CursorPosition( 11, 5 ) ;
	public static final CursorPosition VERSION_12_0_B = new CursorPosition( 12, 0 ) ;
	public static final CursorPosition VERSION_12_4 = new CursorPosition( 12, 4 ) ;
	public static final CursorPosition VERSION_12_5 = new CursorPosition( 12, 5 ) ;
	public static final CursorPosition VERSION_12_5_B = new CursorPosition( 12, 5 ) ;
	public static final CursorPosition VERSION_12_6 = new CursorPosition( 12, 6 ) ;
	public static final CursorPosition VERSION_15_0 = new CursorPosition( 15, 0 ) ;
	/** First versions with sys.schemas, information_schema, pg_namespace, row_count(), rowcnt(), sysobject and ALL_EXTERNAL_TABLES. */
	public static final CursorPosition SQLSERVER_SCHEMA_VERSION = VERSION_9_0_C ;
	public static final CursorPosition MYSQL_INFO_SCHEMA_VERSION = VERSION_5_0 ;
	public static final CursorPosition POSTGRES_CATALOG_VERSION = VERSION_7_3 ;
	public static final CursorPosition SYBASE_ASE_ROW_COUNT_VERSION = VERSION_15_0 ;
	public static final CursorPosition SYBASE_ASE_ROWCNT_VERSION = VERSION_11_5 ;
	public static final CursorPosition SYBASE_ANYWHERE_SYSOBJECT_VERSION = VERSION_10_0_B ;
	public static final CursorPosition ORACLE_EXTERNAL_TABLES_VERSION = VERSION_9_0_F ;

	/**
	 * Set only through the setters below and read only by their getters. Null until set.
	 */
	private String catalogName = null ;
	private String schemaName = null ;
	private String ownerName = null ;

    /**
     * Absolute path of the .conn file when loaded by loadFromFile; otherwise whatever the caller
     * passed, trimmed.
     */
    private String filePath ;
	private String _name ;
    private String _username ;
    /**
     * The trimmed user name given to the constructor. Unlike _username, it is not changed by
     * setUsername or by the SYSTEM_USER lookup in getConnection.
     */
    private String originalUsername;
    /**
     * May hold plain text or a ~`...`~ reference. Every use that talks to a server goes through
     * decodeCredential.
     */
    private String _password ;
    private String _host ;
    /**
     * For GENERICJDBC this field carries the driver class name instead of a port.
     */
    private String port ;
    /**
     * An SID, or SERVICE: followed by a service name, for the isOracle() types. For GENERICJDBC it
     * carries the ';'-separated class path entries of the driver.
     */
    private String sid ;
    private String _role ;
    private String _database ;
    /**
     * Trimmed type code. It is final, so the flags computed from it in the constructor can never
     * go stale.
     */
    private final String _rdbms ;
    /**
     * After the constructor this is either empty or starts with '?'. getConnection rewrites that
     * prefix per type when appending it to the URL.
     */
    private String urlParams;
	private String _charset ;
	private String workingDirectory ;
    /**
     * The constructor overwrites this default with its argument, which may be null.
     */
    private String serverType = "Production" ;
    private boolean passwordSaved ;

	/**
	 * Filled from DatabaseMetaData by getConnection. These defaults remain until a connection has
	 * been opened.
	 */
	private String driverName = "" ;
	private String driverVersion = "" ;
	private int driverMajorVersion = 0;
	private int driverMinorVersion = 0;
	private String _productName = "" ;
	private String _productVersion = "" ;
	/**
	 * 0 before any connection. getConnection sets -1 when the driver cannot report a version, then
	 * replaces -1 with a value parsed from the product version text. It leaves -2 in both fields
	 * when that parse fails.
	 */
	private int databaseMajorVersion = 0 ;
	private int databaseMinorVersion = 0 ;

	/**
	 * getConnection sets this to true, from the server sort order, on isSqlServer() connections at
	 * version 8.0 or later. isCaseSensitive reads it. Nothing shown sets it back to false.
	 */
	private boolean caseSensitiveServer = false ;

    /**
     * When true, every schema is included except those matching schemaExclusionPatterns. When
     * false, only schemas matching schemaInclusionPatterns are included, so an empty inclusion
     * list then includes nothing.
     */
    private boolean includeAllSchemas = true ;
    private String schemaInclusion ;
    private String schemaExclusion ;

    /**
     * Wildcard patterns for schema inclusion.
     */
    public final List schemaInclusionPatterns = new ArrayList() ;

    /**
     * Wildcard patterns for schema exclusion.
     */
    public final List schemaExclusionPatterns = new ArrayList() ;

    /**
     * Same rule as includeAllSchemas, applied by isObjectIncluded to object names with the object
     * pattern lists.
     */
    private boolean includeAllObjects = true ;
    private String objectInclusion ;
    private String objectExclusion ;

    /**
     * Wildcard patterns for object inclusion.
     */
    public final List objectInclusionPatterns = new ArrayList() ;

    /**
     * Wildcard patterns for object exclusion.
     */
    public final List objectExclusionPatterns = new ArrayList() ;

	/**
	 * Maps an upper-cased object type to an ArrayList of ObjectIdentity rules. setObjectFilters
	 * fills it and isFilteredIn reads it. Because duplicate copies fields shallowly, a copy shares
	 * this same map.
	 */
	public final HashMap filterRulesByName = new HashMap() ;
	private String objectFilters ;
	/**
	 * Only property.* keys arrive here, through setProperties. duplicate gives the copy its own
	 * table, so a property change on one profile does not show in the other.
	 */
	private Properties properties = new Properties() ;

    /**
     * Server session or process id, stored by getConnection from getServerProcessId. It is null
     * when that lookup has no query for the type or fails.
     */
    public String sessionId = null ;
	/**
	 * When not null, it is sent as OCINewPassword on later getConnection calls of ORACLE9I and
	 * ORACLE9I_OCI profiles.
	 */
	private String ociNewPassword;

	// version comparison operators
	public static final int VERSION_EQUAL = 1 ;
	public static final int VERSION_GREATER = 2 ;
	public static final int VERSION_LESS = 3 ;
	public static final int VERSION_GREATER_OR_EQUAL = 4 ;
	public static final int VERSION_LESS_OR_EQUAL = 5 ;

    /**
     * Normalizes all arguments: null string fields become empty, most are trimmed, and the four
     * inclusion and exclusion texts are compiled into wildcard lists. Those four texts must not be
     * null, because replace is called on them directly. loadFromFile always passes strings for
     * them.
     */
    public ConnectionProfile(
		String filePath,
        String name,
        String username,
        String password,
        String host,
        String port,
        String database,
        String sid,
        String role,
        String RDBMS,
        String urlParams,
		String charset,
		String workingDirectory,
        String serverType,
        boolean passwordSaved,
        boolean includeAllSchemas,
        String schemaInclusion,
        String schemaExclusion,
        boolean includeAllObjects,
        String objectInclusion,
        String objectExclusion ) {

        super();

		// A nonempty parameter string gets a leading '?' so later code can rely on that prefix.
		// For example, a=1;b=2 becomes ?a=1;b=2, while ?a=1 stays unchanged.
		if ( urlParams != null && urlParams.length() > 0 && ! urlParams.startsWith("?") ) {
			urlParams = "?" + urlParams ;
		}

        // Replacing nulls first lets the trim calls below run without null checks.
        // workingDirectory and serverType are not covered here and may stay null.
        if ( filePath == null ) filePath = "" ;
        if ( name == null ) name = "" ;
        if ( username == null ) username = "" ;
        if ( password == null ) password = "" ;
        if ( host == null ) host = "" ;
        if ( port == null ) port = "" ;
        if ( database == null ) database = "" ;
        if ( sid == null ) sid = "" ;
        if ( role == null ) role = "" ;
        if ( RDBMS == null ) RDBMS = "" ;
		if ( urlParams == null ) urlParams = "" ;
        if ( charset == null ) charset = "" ;

		this.filePath = filePath.trim() ;
        _name = name.trim() ;
        _username = username.trim() ;
        // Taken after trimming, so it equals the first value of _username exactly.
        this.originalUsername = _username;
        // The password is not trimmed like the other fields, so surrounding spaces typed by the
        // user are kept. It only passes through SqlValueUtils.trimTrailingNuls.
        _password = SqlValueUtils.trimTrailingNuls(password) ;
        _host = host.trim() ;
        this.port = port.trim() ;
        _database = database.trim() ;
        this.sid = sid.trim() ;
        _role = role.trim() ;
        _rdbms = RDBMS.trim() ;
		this.urlParams = urlParams ;
        _charset = charset ;
        this.workingDirectory = workingDirectory ;
        this.serverType = serverType ;
        this.passwordSaved = passwordSaved ;

		this.includeAllSchemas = includeAllSchemas ;
		this.schemaInclusion = schemaInclusion ;
		this.schemaExclusion = schemaExclusion ;

		// Newlines count as separators too, and each token is upper-cased and then trimmed. For
		// example, "hr\nscott*;" yields the patterns HR and SCOTT*. StringTokenizer skips empty
		// tokens, but a token of only spaces still becomes an empty pattern.
		StringTokenizer tok = new StringTokenizer( this.schemaInclusion.replace( '\n', ';' ), ";" ) ;
		while ( tok.hasMoreElements() ) {
			String key = tok.nextToken().toUpperCase().trim() ;
			schemaInclusionPatterns.add( new WildcardMatcher( key ) ) ;
		}


		tok = new StringTokenizer( this.schemaExclusion.replace( '\n', ';' ), ";" ) ;
		while ( tok.hasMoreElements() ) {
			String key = tok.nextToken().toUpperCase().trim() ;
			schemaExclusionPatterns.add( new WildcardMatcher( key ) ) ;
		}

		this.includeAllObjects = includeAllObjects ;
		this.objectInclusion = objectInclusion ;
		this.objectExclusion = objectExclusion ;

		tok = new StringTokenizer( this.objectInclusion.replace( '\n', ';' ), ";" ) ;
		while ( tok.hasMoreElements() ) {
			String key = tok.nextToken().toUpperCase().trim() ;
			objectInclusionPatterns.add( new WildcardMatcher( key ) ) ;
		}

		tok = new StringTokenizer( this.objectExclusion.replace( '\n', ';' ), ";" ) ;
		while ( tok.hasMoreElements() ) {
			String key = tok.nextToken().toUpperCase().trim() ;
			objectExclusionPatterns.add( new WildcardMatcher( key ) ) ;
		}

		// Each flag is written on both paths because a final field must be assigned exactly once
		// in the constructor. A code matching no constant leaves every flag false.
		if ( _rdbms.equals( ConnectionProfile.ORACLE9I ) ) {
			rdbmsOracle9i = true ;
		} else {
			rdbmsOracle9i = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.ORACLE8I ) ) {
			rdbmsOracle8i = true ;
		} else {
			rdbmsOracle8i = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.ORACLE9I_OCI ) ) {
			rdbmsOracle9iOci = true ;
		} else {
			rdbmsOracle9iOci = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.ORACLE8I_OCI ) ) {
			rdbmsOracle8iOci = true ;
		} else {
			rdbmsOracle8iOci = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER2000 ) ) {
			rdbmsMssql2000 = true ;
		} else {
			rdbmsMssql2000 = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER2000_ODBC ) ) {
			rdbmsMssql2000Odbc = true ;
		} else {
			rdbmsMssql2000Odbc = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER7 ) ) {
			rdbmsMssql7 = true ;
		} else {
			rdbmsMssql7 = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER7_ODBC ) ) {
			rdbmsMssql7Odbc = true ;
		} else {
			rdbmsMssql7Odbc = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.SYBASEASE125 ) ) {
			rdbmsSybaseAse125 = true ;
		} else {
			rdbmsSybaseAse125 = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.SYBASEASE125_TDS55 ) ) {
			rdbmsSybaseAse125Tds55 = true ;
		} else {
			rdbmsSybaseAse125Tds55 = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.SYBASEANYWHERE8 ) ) {
			rdbmsSybaseAnywhere8 = true ;
		} else {
			rdbmsSybaseAnywhere8 = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.DB2UDB72 ) ) {
			rdbmsDb2Udb72 = true ;
		} else {
			rdbmsDb2Udb72 = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.DB2UDB81 ) ) {
			rdbmsDb2Udb81 = true ;
		} else {
			rdbmsDb2Udb81 = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.DB2ISERIES ) ) {
			rdbmsDb2iSeries = true ;
		} else {
			rdbmsDb2iSeries = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.IDS93 ) ) {
			rdbmsInformix93 = true ;
		} else {
			rdbmsInformix93 = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.IDS93_ODBC ) ) {
			rdbmsInformix93Odbc = true ;
		} else {
			rdbmsInformix93Odbc = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.MYSQL ) ) {
			rdbmsMysql = true ;
		} else {
			rdbmsMysql = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.POSTGRESQL ) ) {
			rdbmsPostgres = true ;
		} else {
			rdbmsPostgres = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.FIREBIRD ) ) {
			rdbmsFirebird = true ;
		} else {
			rdbmsFirebird = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.APACHEDERBY ) ) {
			rdbmsDerby = true ;
		} else {
			rdbmsDerby = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.WINDOWS_WMI_WQL ) ) {
			rdbmsWindowsWmi = true ;
		} else {
			rdbmsWindowsWmi = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.SYBASEIQ ) ) {
			rdbmsSybaseIq = true ;
		} else {
			rdbmsSybaseIq = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.GENERICJDBC ) ) {
			rdbmsGenericJdbc = true ;
		} else {
			rdbmsGenericJdbc = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.GENERICODBC ) ) {
			rdbmsGenericOdbc = true ;
		} else {
			rdbmsGenericOdbc = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.DB2ZOS ) ) {
			rdbmsDb2Zos = true ;
		} else {
			rdbmsDb2Zos = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.TERADATA ) ) {
			rdbmsTeradata = true ;
		} else {
			rdbmsTeradata = false ;
		}

		if ( _rdbms.equals( ConnectionProfile.NCLUSTER ) ) {
			rdbmsNCluster = true ;
		} else {
			rdbmsNCluster = false ;
		}

    }

    /**
     * Copies the profile through Object.clone, which copies fields shallowly. The copy therefore
     * shares the four pattern lists and filterRulesByName with this profile, but gets its own
     * properties table below. Returns null if cloning failed.
     */
    public Object duplicate() {
        ConnectionProfile rc = null ;
        try {
            rc = (ConnectionProfile)super.clone();
        } catch ( Exception x ) {
            x.printStackTrace();
        }

		try {
			if ( rc != null ) {
				// Without a fresh table the copy would share properties with the original, and
				// every setProperty on one would change both.
				rc.properties = new Properties() ;
				Enumeration e = this.properties.keys() ;
				while ( e.hasMoreElements() ) {
					Object key = e.nextElement() ;
					Object value = this.properties.get( key ) ;
					rc.properties.put( key, value ) ;
				}
            }
        } catch ( Exception x ) {
        }
        return rc;
    }

    /**
     * Creates a connection profile from a saved .conn profile file.
     */
    public static ConnectionProfile loadFromFile( File file ) {

		String name ;
		String unhyphenatedName ;
		// The file name must end with EXTENSION, whose length is cut off to get the profile name.
		// For example, prod.conn gives prod. A name shorter than the extension makes substring
		// throw.
		name = file.getName() ;
		unhyphenatedName = name.substring( 0, name.length() - EXTENSION.length() ) ;

		String filePath = file.getAbsolutePath() ;
		// The whole file is read into one Properties object. The connection.* keys feed the
		// constructor, and the property.* keys are copied later by setProperties.
		Properties p = ProductSettings.loadProperties( filePath ) ;
		String name_ = "" ;
        String username = "" ;
        String password = "" ;
        String host = "" ;
		String port = "" ;
		String database = "" ;
		String sid = "" ;
        String role = "" ;
        String rdbms = "" ;
        String charset = "" ;
        String scriptMount = "" ;
		String serverType = "" ;
        // These ints only carry the true or false values parsed below into the constructor call.
        int passwordSavedInt = 1 ;
        String passwordSaved = "" ;
		String includeAllSchemasStr = "" ;
        String schemaInclusion = "" ;
        String schemaExclusion = "" ;
		String schemaDisplay = "Default" ;
        int includeAllSchemasInt = 1 ;
        String includeAllObjectsStr = "" ;
        String objectInclusion = "" ;
        String objectExclusion = "" ;
		String objectFilters = "" ;
        int includeAllObjectsInt = 1 ;
		String driverProperties = "" ;
		String filter_ = name_ ;

		// The profile name is always the file name without its extension, never a value stored
		// inside the file.
		filter_ = unhyphenatedName ;

			// get returns null for absent keys. The constructor turns those nulls into empty
			// strings.
			username = (String) p.get( "connection.username" ) ;
			password = (String) p.get( "connection.password" ) ;
			host = (String) p.get( "connection.host" ) ;
			port = (String) p.get( "connection.port" ) ;
			database = (String) p.get( "connection.database" ) ;
			sid = (String) p.get( "connection.sid" ) ;
			role = (String) p.get( "connection.role" ) ;
			rdbms = (String) p.get( "connection.rdbms" ) ;
			driverProperties = (String) p.get( "connection.driverproperties" ) ;

			charset = (String) p.get( "connection.charset" ) ;
			scriptMount = p.getProperty( ConnectionProfile.SCRIPT_MOUNT_PROPERTY, "" ) ;
			serverType = p.getProperty( "connection.servertype", ConnectionProfile.SERVER_TYPE_PRODUCTION ) ;

			// A key missing from the file falls back to the value the constructor expects by
			// default, for example true for savepassword.
			passwordSaved = p.getProperty( "connection.savepassword", "true" ) ;
			includeAllSchemasStr = p.getProperty( "connection.includeallschemas", "true" ) ;
			schemaInclusion = p.getProperty( "connection.schemainclusion", "" ) ;
			schemaExclusion = p.getProperty( "connection.schemaexclusion", "" ) ;


			// Only the exact lower-case text true counts. Any other value, such as TRUE or yes,
			// turns the flag off.
			if ( includeAllSchemasStr.equals( "true" ) ) {
				includeAllSchemasInt = 1 ;
			} else {
				includeAllSchemasInt = 0 ;
			}

			includeAllObjectsStr = p.getProperty( "connection.includeallobjects", "true" ) ;
			objectInclusion = p.getProperty( "connection.objectinclusion", "" ) ;
			objectExclusion = p.getProperty( "connection.objectexclusion", "" ) ;
			// No default is given here, so both may be null. setObjectFilters returns early when
			// given null.
			objectFilters = p.getProperty( "connection.objectfilters" ) ;
			schemaDisplay = p.getProperty( "connection.schemadisplay" ) ;

			if ( includeAllObjectsStr.equals( "true" ) ) {
				includeAllObjectsInt = 1 ;
			} else {
				includeAllObjectsInt = 0 ;
			}

			// The stored password is decrypted only when it was saved. Otherwise any stored value
			// is discarded and the profile starts with an empty password.
			if ( passwordSaved.equals( "true" ) ) {
				passwordSavedInt = 1 ;
				password = PasswordEncryptor.decryptPassword( password ) ;
			} else {
				passwordSavedInt = 0 ;
				password = "" ;
			}

        // A file without connection.rdbms cannot produce a profile, so the caller gets null
        // instead of an exception.
        if ( rdbms == null ) {
			return null ;
        }

		// Arguments are passed by position: connection.driverproperties becomes urlParams and the
		// script mount becomes the working directory. The order must follow the constructor
		// signature.
		ConnectionProfile rc = new ConnectionProfile(
			filePath,
			filter_,
			username,
			password,
			host,
			port,
			database,
			sid,
			role,
			rdbms,
			driverProperties,
			charset,
			scriptMount, // working directory
			serverType,
			( passwordSavedInt == 1 ),
			( includeAllSchemasInt == 1 ),
			schemaInclusion,
			schemaExclusion,
			( includeAllObjectsInt == 1 ),
			objectInclusion,
			objectExclusion
		) ;

		// Must run after construction. Only the property.* keys of the file are copied, and the
		// filter text is parsed into filterRulesByName.
		rc.setProperties( p ) ;
		rc.setObjectFilters( objectFilters ) ;

        return rc ;

    }

	/**
	 * Returns the catalog name that is currently being viewed.
	 */
	public String getCatalogName()
	{

		return catalogName ;

	}

	/**
	 * Returns the schema name that is currently being viewed.
	 */
	public String getSchemaName()
	{

		return schemaName ;

	}

	/**
	 * Returns the owner name that is currently being viewed.
	 */
	public String getOwnerName()
	{

		return ownerName ;

	}

	/**
	 * Sets the catalog name that is currently being viewed.
	 */
	public void setCatalogName( String value )
	{

		catalogName = value ;

	}

	/**
	 * Sets the schema name that is currently being viewed.
	 */
	public void setSchemaName( String value )
	{

		schemaName = value ;

	}

	/**
	 * Sets the owner name that is currently being viewed.
	 */
	public void setOwnerName( String value )
	{

		ownerName = value ;

	}

	/**
	 * Tells if the given schema name is included in the current profile.
	 */
	public boolean isSchemaIncluded( String ownerStr ) {

		// The constructor upper-cased the pattern keys, so the name is upper-cased too, which
		// makes the match case-insensitive. A null name throws here, unlike in isObjectIncluded,
		// which maps null to empty.
		ownerStr = ownerStr.toUpperCase() ;

		// With includeAllSchemas set, only an exclusion match removes a schema. For example, the
		// exclusion SYS* drops SYSTEM but keeps HR.
		if ( this.includeAllSchemas ) {
			if ( matchesAny( this.schemaExclusionPatterns, ownerStr ) ) {
				return false ;
			} else {
				return true ;
			}
		} else {
			// Otherwise only a match on an inclusion pattern admits the schema. With no inclusion
			// patterns this always returns false.
			return matchesAny( schemaInclusionPatterns, ownerStr ) ;
		}

	}

	/**
	 * Tells if the given table name is included in the current profile.
	 */
	public boolean isObjectIncluded( String tableStr ) {

        // Null is treated as an empty name, which matches only patterns that accept an empty
        // string.
        if ( tableStr == null ) tableStr = "" ;
        tableStr = tableStr.toUpperCase() ;

		if ( this.includeAllObjects ) {
			if ( matchesAny( this.objectExclusionPatterns, tableStr ) ) {
				return false ;
			} else {
				return true ;
			}
		} else {
			return matchesAny( objectInclusionPatterns, tableStr ) ;
		}

	}

	/**
	 * Tells if the given object passes the object filters configured for its type.
	 */
	public boolean isFilteredIn( String type, String schema, String name ) {

		// Nulls become empty strings so the string calls below cannot fail. The type is
		// upper-cased because setObjectFilters stores its keys upper-cased.
		if ( schema == null ) schema = "" ;
		if ( name == null ) name = "" ;
        if ( type == null ) type = "" ;
        type = type.toUpperCase() ;
        String fullName = name ;

        // The name is qualified only when a schema is known. formatDisplayName returns null when
        // no specific schema display is configured, and that null triggers the per-type fallback
        // below.
        if ( ! schema.equals("") ) {
            fullName = this.formatDisplayName( schema, name, true ) ;

            // no schema display configured: fall back per dialect
            if ( fullName == null ) {

                // For example, schema dbo and name T give dbo.T on isSqlServer(),
                // isSqlServerOdbc(), isPostgres() and isSybaseAse() connections, and plain T on
                // every other type.
                if (isOracle() )  {
                    fullName = name ;
                } else if ( isSqlServer() || isSqlServerOdbc() ) {
                    fullName = schema + "." + name ;
                } else if ( isDb2Luw() )  {
                    fullName = name ;
                } else if ( isDb2iSeries() )  {
                    fullName = name ;
                } else if ( isInformix() )  {
                    fullName = name ;
                } else if ( isMySql() )  {
                    fullName = name ;
                } else if ( isPostgres() )  {
                    fullName = schema + "." + name ;
                } else if ( isSybaseAse() )  {
                    fullName = schema + "." + name ;
                } else if ( isSybaseAnywhere() )  {
                    fullName = name ;
                } else if ( isSybaseIq() )  {
                    fullName = name ;
                } else if ( isDerby() )  {
                    fullName = name ;
                } else if ( isGenericConnection() ) {
                    fullName = name ;
                } else {
                    fullName = name ;
                }
            }
        }
        

        // A type without rules is never filtered out, because rc keeps its initial true when the
        // list is null.
        ArrayList filterList = (ArrayList)this.filterRulesByName.get( type ) ;

        // Before any rule is applied, the result is the isSystem value of the first entry in the
        // list. Every matching rule after that may flip it, and the last match wins.
        boolean rc = true ;
        boolean first = true ;
        if ( filterList != null ) {

            for ( int i = 0 ; i < filterList.size(); i++ ) {

                ObjectIdentity entry = (ObjectIdentity)filterList.get( i ) ;

                boolean isSystem = entry.isSystem ;

                if ( first ) {
                    first = false ;
                    rc = entry.isSystem ;
                }

                // Entries with an empty owner only take part in choosing that starting value and
                // never match anything.
                if ( entry.owner == null || entry.owner.length() < 1 ) continue ;

                // For isSystem entries, an owner starting with '-' excludes matching names and any
                // other owner includes them. For other entries, an owner starting with '+'
                // includes matching names and any other owner excludes them.
                if ( isSystem ) {

                    if ( entry.owner.startsWith("-") ) {

                        if ( entry.type.match( fullName ) ) {
                            rc = false ;
                        }

                    } else {

                        if ( entry.type.match( fullName ) ) {
                            rc = true ;
                        }
                    }

                } else {

                    if ( entry.owner.startsWith("+") ) {

                        if ( entry.type.match( fullName ) ) {
                            rc = true ;
                        }
                    } else {

                        if ( entry.type.match( fullName ) ) {
                            rc = false ;
                        }
                    }
                }
            }
        }

        // For example, with a first entry whose isSystem is true, whose owner starts with '-' and
        // whose type matches EMP_OLD but not DEPT, EMP_OLD yields false and DEPT yields true.
        return rc ;

	}

	/**
	 * Returns true at the first pattern that matches and false for an empty list. The list must
	 * hold only WildcardMatcher objects, or the cast fails.
	 */
	boolean matchesAny(List patterns, String match) {

		Iterator it = patterns.iterator() ;
		while (it.hasNext()) {

			WildcardMatcher m = (WildcardMatcher) it.next() ;
			if (m.match(match)) return true ;

		}
		return false ;

	}

	/**
	 * Format the connection's JDBC URL to use, based on the RDBMS and the host,
	 * the port, and the sid in case of Oracle.
	 */
	public String buildJdbcUrl()
	{

		// The URL is built from the type code and the host, port, sid and database fields only.
		// urlParams is appended per type later, in getConnection. An unknown type code yields an
		// empty string.
		String rc = "" ;
		int pos ;

		if ( _rdbms.equals( ConnectionProfile.ORACLE9I )) {

			// A sid written as SERVICE:name selects the service-name URL form, with the prefix
			// stripped. For example, SERVICE:orcl with host db1 and port 1521 gives
			// jdbc:oracle:thin:@//db1:1521/orcl.
			String session = sid ;
			boolean sid_is_service = false ;
			if ( sid != null && sid.startsWith( "SERVICE:" ) ) {
				sid_is_service = true ;
				session = sid.substring( "SERVICE:".length(), sid.length() ) ;
			}

			// Checked before the service form, so a host wrapped in parentheses wins even when the
			// sid names a service.
			if ( _host != null && _host.startsWith( "(" ) && _host.endsWith( ")" ) ) {
				// host holds a full connect descriptor
				rc = "jdbc:oracle:thin:@" + _host ;

			} else if ( sid_is_service == true ) {
				rc = "jdbc:oracle:thin:@//" + _host + ":" + port + "/" + session ;
			} else if ( _host != null && _host.toLowerCase().startsWith("ldap://") ) {
				rc = "jdbc:oracle:thin:@" + _host + ":" + port + "/" + session ;

			} else {
				// The plain form joins host, port and sid with colons, for example
				// jdbc:oracle:thin:@db1:1521:ORCL.
				rc = "jdbc:oracle:thin:@" + _host + ":" + port + ":" + session ;

			}

		} else if ( _rdbms.equals( ConnectionProfile.ORACLE8I )) {

			// ORACLE8I has no service or descriptor handling, so the sid is used as given, even
			// with a SERVICE: prefix.
			rc = "jdbc:oracle:thin:@" + _host + ":" + port + ":" + sid ;

		} else if ( _rdbms.equals( ConnectionProfile.ORACLE9I_OCI )) {

			// For the OCI types the host field holds the whole connect name. That is why
			// getDatabase and getCurrentDatabaseName return the host for them.
			rc = "jdbc:oracle:oci8:@" + _host ;

		} else if ( _rdbms.equals( ConnectionProfile.ORACLE8I_OCI )) {

			rc = "jdbc:oracle:oci8:@" + _host ;

		} else if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER2000 )) {

			// A host containing a backslash names an instance. In this form the port field is not
			// used.
			if ( _host.startsWith( "\\\\" ) || _host.indexOf( "\\" ) != -1 ) {
				// allow named instance
				String host_ = "" ;
				String instance = "" ;
				if ( _host.startsWith( "\\\\" ) ) {
					host_ = _host.substring( 2 ) ;
				} else {
					host_ = _host ;
				}

				pos = host_.indexOf( '\\' ) ;
				if ( pos != -1 ) {
					instance = host_.substring( pos + 1 ) ;
					host_ = host_.substring( 0, pos ) ;
				}

				rc = "jdbc:jtds:sqlserver://" + host_ + "/master;INSTANCE=" + instance ;

			} else {
				rc = "jdbc:jtds:sqlserver://" + _host + ":" + port + "/master" ;

			}

			// Check the role - if it's windows authentication, then we've got to add an extra parameter
			// in the connection string to specify the domain
			if ( _role.equals( ConnectionProfile.WINDOWS_AUTHENTICATION ) ) {
                // The domain is the part of the user name before the first backslash; for example,
                // CORP\bob gives ;domain=CORP. With no backslash, an empty domain= is still
                // appended.
                String domain = "" ;
                int idx = _username.indexOf( '\\' ) ;
                if ( idx != -1 ) {
                    domain = _username.substring( 0, idx ) ;
                }
                rc = rc + ";domain=" + domain ;
			}

		} else if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER7 )) {

			rc = "jdbc:jtds:sqlserver://" + _host + ":" + port + "/master" ;

            // Check the role - if it's windows authentication, then we've got to add an extra parameter
            // in the connection string to specify the domain
            if ( _role.equals( ConnectionProfile.WINDOWS_AUTHENTICATION ) ) {
                String domain = "" ;
                int idx = _username.indexOf( '\\' ) ;
                if ( idx != -1 ) {
                    domain = _username.substring( 0, idx ) ;
                }
                rc = rc + ";domain=" + domain ;
            }

		} else if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER2000_ODBC )) {

			// The ODBC types put the host field directly after jdbc:odbc: and ignore port and
			// database.
			rc = "jdbc:odbc:" + _host ;

		} else if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER7_ODBC )) {

			rc = "jdbc:odbc:" + _host ;

		} else if ( _rdbms.equals( ConnectionProfile.SYBASEASE125 )) {

			// Both SYBASEASE125 codes produce the same URL. They differ only in the type code that
			// other methods test.
			rc = "jdbc:sybase:Tds:" + _host + ":" + port + "/master" ;

		} else if ( _rdbms.equals( ConnectionProfile.SYBASEASE125_TDS55 )) {

			rc = "jdbc:sybase:Tds:" + _host + ":" + port + "/master" ;

		} else if ( _rdbms.equals( ConnectionProfile.SYBASEANYWHERE8 )) {

			// No database path is added here. getConnection sends the database as ServiceName
			// instead.
			rc = "jdbc:sybase:Tds:" + _host + ":" + port ;

		} else if ( _rdbms.equals( ConnectionProfile.SYBASEIQ )) {

			rc = "jdbc:sybase:Tds:" + _host + ":" + port ;

		} else if ( _rdbms.equals( ConnectionProfile.IDS93 )) {

			String informixServer = "" ;
			String databaseName = "" ;

			// The database field may carry server/database. For example, ol_srv/stores gives
			// database stores and informixserver=ol_srv, while a value without '/' is taken as the
			// server name and connects to sysmaster.
			pos = _database.indexOf( '/' ) ;

			if ( pos == -1 ) {
				informixServer = _database ;
				databaseName = "sysmaster" ;
			} else {
				informixServer = _database.substring( 0, pos ) ;
				databaseName = _database.substring( pos + 1, _database.length() ) ;
			}

			rc = "jdbc:informix-sqli://" + _host + ":" + port + "/" + databaseName + ":informixserver=" + informixServer ;

		} else if ( _rdbms.equals( ConnectionProfile.IDS93_ODBC )) {

			rc = "jdbc:odbc:" + _host ;

		} else if ( _rdbms.equals( ConnectionProfile.DB2UDB72 )) {

			// An empty port leaves the ":port" part out of the URL entirely.
			if ( port.length() < 1 ) {
				rc = "jdbc:db2://" + _host + "/" + _database ;
			} else {
				rc = "jdbc:db2://" + _host + ":" + port + "/" + _database ;
			}

		} else if ( _rdbms.equals( ConnectionProfile.DB2UDB81 )) {

			if ( port.length() < 1 ) {
				rc = "jdbc:db2://" + _host + "/" + _database ;
			} else {
				rc = "jdbc:db2://" + _host + ":" + port + "/" + _database ;
			}

		} else if ( _rdbms.equals( ConnectionProfile.DB2ISERIES )) {

			if ( port.length() < 1 ) {
				rc = "jdbc:as400://" + _host + "/" + _database ;
			} else {
				rc = "jdbc:as400://" + _host + ":" + port + "/" + _database ;
			}

		} else if ( _rdbms.equals( ConnectionProfile.MYSQL )) {

			rc = "jdbc:mysql://" + _host + ":" + port + "/" + _database ;

		} else if ( _rdbms.equals( ConnectionProfile.POSTGRESQL )) {

			rc = "jdbc:postgresql://" + _host + ":" + port + "/" + _database ;

		} else if ( _rdbms.equals( ConnectionProfile.APACHEDERBY )) {

			// Network mode needs a role equal to ROLE_SERVER in any letter case. Any other role
			// uses the host field as the embedded database path.
			if ( _role != null && _role.equalsIgnoreCase( ConnectionProfile.ROLE_SERVER ) ) {

				// network server mode
				rc = "jdbc:derby://" + _host + ":" + port + "/" + _database ;

			} else {

				// embedded mode
				rc = "jdbc:derby:" + _host ;

			}

		} else if ( _rdbms.equals( ConnectionProfile.WINDOWS_WMI_WQL )) {

			rc = "jdbc:wql://" + _host + ":" + port + "/" + _database ;

		} else if ( _rdbms.equals( ConnectionProfile.DB2ZOS )) {

			// DB2ZOS uses the same jdbc:as400 URL form as DB2ISERIES, and getConnection gives it
			// the same driver class.
			if ( port.length() < 1 ) {
				rc = "jdbc:as400://" + _host + "/" + _database ;
			} else {
				rc = "jdbc:as400://" + _host + ":" + port + "/" + _database ;
			}

		} else if ( _rdbms.equals( ConnectionProfile.TERADATA )) {

			if ( port.length() < 1 ) {
				rc = "jdbc:teradata://" + _host + "/DATABASE=" + _database ;
			} else {
				rc = "jdbc:teradata://" + _host + "/DBS_PORT=" + port + ",DATABASE=" + _database ;
			}

		} else if ( _rdbms.equals( ConnectionProfile.NCLUSTER )) {

			if ( port.length() < 1 ) {
				rc = "jdbc:ncluster://" + _host + "/" + _database ;
			} else {
				rc = "jdbc:ncluster://" + _host + ":" + port + "/" + _database ;
			}
		} else if ( _rdbms.equals( ConnectionProfile.FIREBIRD ) ) {
			if ( port.length() < 1 ) {
				rc = "jdbc:firebirdsql://" + _host + "/" + _database ;
			} else {
				rc = "jdbc:firebirdsql://" + _host + ":" + port + "/" + _database ;
			}
		} else if ( _rdbms.equals( ConnectionProfile.GENERICJDBC )) {
			// For GENERICJDBC the host field already holds the complete URL.
			rc = _host ;
		} else if ( _rdbms.equals( ConnectionProfile.GENERICODBC )) {
			rc = "jdbc:odbc:" + _host ;
		}

		return rc ;

	}


	public String getFilePath() {

		return this.filePath ;

	}

    public String getName() {
        return _name;
    }


    /**
     * Sets the user name of the profile.
     */
    public void setUsername(String str)
    {
        _username = str;
    }

    public String getUsername() {

        return _username ;

    }

	/**
	 * Resolves the stored user name through decodeCredential, so an indirect credential is
	 * evaluated again on every call.
	 */
	public String getDecodedUsername() {

		return this.decodeCredential( _username ) ;

	}

	public String getOriginalUsername() {

        return originalUsername;

    }

    /**
     * Sets the password of the profile.
     */
    public void setPassword(String str)
    {
        _password = str;
    }

    public String getPassword() {

        return _password ;

    }

	public String getDecodedPassword() {

		return this.decodeCredential( _password ) ;

	}

    /**
     * Gets the host attribute of the profile.
     */
    public String getHost() {
        return _host;
    }

    /**
     * Gets the port attribute of the profile.
     */
    public String getPort() {
        return port;
    }

    /**
     * Gets the database attribute of the profile.
     */
    public String getDatabase() {

		// For the OCI types the host field carries the connect name, so the host is returned as
		// the database.
		if ( this.isOracleOci() ) {
			return _host ;
		} else if ( _database != null && _database.startsWith("SERVICE:") ) {
			// Cuts off the eight characters of the SERVICE: prefix. For example, SERVICE:orcl
			// returns orcl.
			return this._database.substring(8, _database.length() ) ;
		} else {
			return _database;
		}
    }

	/**
	 * Returns the value of the 'sid' field.
	 */
	public String getSid() {

		return sid ;

	}

	/**
	 * Gets the role attribute of the profile.
	 */
	public String getRole() {
		return _role;
	}

	/**
	 * Sets the role attribute of the profile.
	 */
	public void setRole(String str)
	{
		_role = str;
	}

	/**
	 * Returns the value of the 'rdbms' field.
	 */
	public String getRdbms() {

		return _rdbms ;

	}

	/**
	 * Returns the value of the 'urlParams' field.
	 */
	public String getUrlParams() {

		return this.urlParams ;

	}

	/**
	 * Returns the value of the 'charset' field.
	 */
	public String getCharset() {

		return this._charset ;

	}

    /**
     * Returns the value of the 'serverType' field.
     */
    public String getServerType() {

        return serverType ;

    }


	/**
     * Returns the value of the 'workingDirectory' field.
     */
    public String getWorkingDirectory() {

        return workingDirectory ;

    }

	/**
	 * Returns the working directory if it exists and is a directory, else null.
	 */
	public File getWorkingDirectoryFile() {

		// Returns null when no directory is configured, when it does not exist, or when it is a
		// plain file, so callers need not check the path themselves.
		String dirPath = this.getWorkingDirectory() ;
		if ( dirPath != null ) {
			File dirFile = new File( dirPath ) ;
			if ( dirFile.exists() && dirFile.isDirectory() ) {
				return dirFile ;
			}
		}
		return null ;

	}

    /**
     * Returns the value of the 'passwordSaved' field.
     */
    public boolean isPasswordSaved() {

        return passwordSaved ;

    }


	/**
     * Returns the value of the 'includeAllSchemas' field.
     */
    public boolean isIncludeAllSchemas() {

        return includeAllSchemas ;

    }

	public String getSchemaInclusion() {

        return schemaInclusion ;

    }

	public String getSchemaExclusion() {

        return schemaExclusion ;

    }

	public boolean isIncludeAllObjects() {

        return includeAllObjects ;

    }

	public String getObjectInclusion() {

        return objectInclusion ;

    }

	public String getObjectExclusion() {

        return objectExclusion ;

    }

	public boolean isCaseSensitive() {

		// The fixed answers come first. Only after them does the isSqlServer() check apply, and
		// that check depends on the version and sort order that getConnection recorded.
		if ( this.isGenericConnection() ) {
			return true ;
		}

		if ( this.isMySql() ) {
			return true ;
		}

		if ( this.isSybaseAse() ) {
			return true ;
		}
		if ( this.isPostgres() ) {
			return true ;
		}
		if ( this.isNCluster() ) {
			return true ;
		}
		if ( this.isDerby() ) {
			return true ;
		}

		// Before a connection has been opened, the recorded major version is 0, so this test fails
		// and isSqlServer() profiles report false.
		if ( this.isSqlServerVersion( VERSION_GREATER_OR_EQUAL, VERSION_SQLSERVER_8_0 ) ) {
			return caseSensitiveServer ;
		}

		return false ;

	}

    /**
     * Gets the JDBC connection from the profile
     */
    public Connection getConnection() {
		// Same as passing an empty tag, which leaves the tag out of progName.
		return getConnection( "" ) ;
	}

    /**
     * Gets the JDBC connection from the profile
     */
    public Connection getConnection( String tag ) {

		// The work runs in a fixed order: choose and load the driver, append urlParams, connect
		// per type, read the metadata, then run setup steps that need that metadata. Every failure
		// leaves through sneakyThrow at the end, although no throws clause is declared.
		Connection rc = null;
        String url = buildJdbcUrl();
        String driver = "";
        int pos ;
        try {

            // The driver is chosen from the type code alone. A type with no branch keeps the empty
            // name, and no class is loaded for it.
            if ( _rdbms.equals( ConnectionProfile.ORACLE9I )) {
                driver = ORACLE_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.ORACLE8I )) {
                driver = ORACLE_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.ORACLE9I_OCI )) {
                driver = ORACLE_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.ORACLE8I_OCI )) {
                driver = ORACLE_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER2000 )) {
                driver = JTDS_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER7 )) {
                driver = JTDS_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER2000_ODBC )) {
                driver = JDBC_ODBC_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER7_ODBC )) {
                driver = JDBC_ODBC_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.SYBASEASE125 )) {
                // The SYBASEASE125 codes and SYBASEANYWHERE8 get an empty name, so the
                // Class.forName below is skipped. The drivers registered by the static block must
                // then handle their URLs.
                driver = EMPTY_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.SYBASEASE125_TDS55 )) {
                driver = EMPTY_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.SYBASEANYWHERE8 )) {
                driver = EMPTY_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.DB2UDB72 )) {
                driver = DB2_V7_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.DB2UDB81 )) {
                driver = DB2_V8_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.DB2ISERIES )) {
                driver = AS400_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.DB2ZOS )) {
                driver = AS400_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.IDS93 )) {
                driver = INFORMIX_DRIVER_CLASS ;
            } else if ( _rdbms.equals( ConnectionProfile.IDS93_ODBC )) {
                driver = JDBC_ODBC_DRIVER_CLASS_3;
            } else if ( _rdbms.equals( ConnectionProfile.MYSQL )) {
                driver = MYSQL_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.POSTGRESQL )) {
                driver = POSTGRESQL_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.NCLUSTER )) {
                driver = NCLUSTER_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.TERADATA )) {
                driver = TERADATA_DRIVER_CLASS;
            } else if ( _rdbms.equals( ConnectionProfile.APACHEDERBY )) {

				// The role selects the client driver for network mode; every other role gets the
				// embedded driver.
				if ( _role != null && _role.equals( ConnectionProfile.ROLE_SERVER) ) {
					driver = DERBY_CLIENT_DRIVER_CLASS ;
				} else {
					driver = DERBY_EMBEDDED_DRIVER_CLASS ;
				}

            } else if ( _rdbms.equals( ConnectionProfile.WINDOWS_WMI_WQL )) {
                driver = EMPTY_DRIVER_CLASS_4;
            } else if ( _rdbms.equals( ConnectionProfile.SYBASEIQ )) {
                driver = EMPTY_DRIVER_CLASS_5;
            } else if ( _rdbms.equals( ConnectionProfile.FIREBIRD )) {
                driver = FIREBIRD_DRIVER_CLASS ;
			} else if ( _rdbms.equals( ConnectionProfile.GENERICJDBC )) {
                // for generic JDBC the port field holds the driver class name
                driver = port;
			} else if ( _rdbms.equals( ConnectionProfile.GENERICODBC )) {
                driver = GENERIC_ODBC_DRIVER_CLASS ;
            }

			// Depends only on the static isEvaluation flag. It is sent in the URL for
			// isSybaseAse() and isSqlServer() connections and in the properties for SYBASEIQ
			// connections.
			String appName = "" ;
			if ( isEvaluation ) {
				appName = "ADS_Evaluation" ;
			} else {
				appName = "Aqua_Data_Studio" ;
			}

			String hostComputerName = "" ;
			String progName = "" ;
			// The optional tag becomes part of progName, and dots are then replaced by
			// underscores, so a version tag 8.0 appears as 8_0. progName is sent as clientapplname
			// only to isSybaseAse() servers at 12.5 or later.
			if ( tag != null && tag.length() != 0 ) {
				progName = "ADS_" + tag + "_" + ConnectionProfile.appVersionTag ;
			} else {
				progName = "ADS_" + ConnectionProfile.appVersionTag ;
			}
			progName = progName.replace( '.', '_' ) ;

			if( this._rdbms.equals( ConnectionProfile.GENERICJDBC ) ) {

				// the sid field holds the driver class path entries
				java.util.ArrayList posturls = new java.util.ArrayList() ;
				// Each ';'-separated entry of the sid field becomes a file URL for the loader. An
				// entry that cannot be converted is printed and skipped.
				StringTokenizer st = new StringTokenizer( this.sid, ";" ) ;
				while ( st.hasMoreTokens() ) {
					String posturl = st.nextToken() ;
					File temp1 = new File( posturl ) ;
					try {
						posturls.add( temp1.toURL() ) ;
					} catch (Exception x) {
						x.printStackTrace();
					}
				}
				URL[] posturls2 = new URL[posturls.size()] ;
				for ( int i = 0 ; i < posturls.size() ; i++ ) {
					posturls2[i] = (URL)posturls.get( i ) ;
				}

				// A separate URLClassLoader loads the driver class from those entries, so the
				// driver jar need not be on the application's class path.
				URLClassLoader sysloader = new URLClassLoader( posturls2 ) ;
				Driver jdbcdriver = null;
				try {
					// Any failure to load or instantiate the class leaves jdbcdriver null. The
					// connect below then relies on a driver that is already registered.
					jdbcdriver = (Driver)Class.forName( driver, true, sysloader ).newInstance();
				} catch (Exception x) {
				}

				if ( jdbcdriver != null ) {
					// DriverManager only uses drivers whose class is visible to the calling code's
					// class loader, so the driver from the separate loader is registered inside a
					// DriverWrapper. Each call of this method registers one more wrapper.
					DriverManager.registerDriver( new DriverWrapper( jdbcdriver ) ) ;
				}

			} else {

				// Loading the class registers its driver. An empty name is skipped, because
				// Class.forName would throw for it.
				if ( driver != null && driver.length() > 0 ) {
					Class.forName( driver ) ;
				}

			}

			// urlParams arrives with a leading '?' from the constructor, and each type rewrites
			// that prefix into its own URL syntax.
			if ( urlParams != null && urlParams.length() > 0 ) {
				// For example, ?a=1;b=2 is appended as ;a=1;b=2.
				if( this.isInformix() ) {
					if ( urlParams.startsWith("?") ) {
						url = url + ";" + urlParams.substring(1, urlParams.length() ) ;
					} else {
						url = url + ";" + urlParams ;
					}
				} else if( this.isPostgres() ) {
					// do nothing
				} else if( this.isSqlServer() ) {
					// A leading '?' becomes ';', a leading ';' is kept, and anything else gets a
					// ';' in front. For example, ?ssl=request is appended as ;ssl=request.
					if ( urlParams.startsWith("?") ) {
						url = url + ";" + urlParams.substring(1, urlParams.length() ) ;
					} else if ( urlParams.startsWith(";") ) {
						url = url + urlParams ;
					} else {
						url = url + ";" + urlParams ;
					}
				} else if(this.rdbmsOracle8i||this.rdbmsOracle9i|| this.rdbmsOracle8iOci|| this.rdbmsOracle9iOci) {
					// do nothing
				} else if(this.rdbmsDb2Udb81) {
					// For DB2UDB81 the parameters follow a ':' after the database. For example,
					// ?currentSchema=X; is appended as :currentSchema=X;.
					if ( urlParams.startsWith("?") ) {
						String urlParams_ = urlParams.substring(1, urlParams.length() ) ;
						if ( urlParams_.startsWith(":") ) {
							url = url + urlParams_ ;
						} else {
							url = url + ":" + urlParams_ ;
						}
					} else {
						url = url + urlParams ;
					}
				} else if(this.rdbmsDb2iSeries) {
					// For DB2ISERIES, and APACHEDERBY below, a leading '?' becomes ';', so
					// ?naming=sql is appended as ;naming=sql.
					if ( urlParams.startsWith("?") ) {
						String temp = urlParams.substring(1, urlParams.length() ) ;
						if ( temp.startsWith(";") ) {
							url = url + temp ;
						} else {
							url = url + ";" + temp ;
						}
					} else {
						url = url + urlParams ;
					}
				} else if(this.rdbmsDerby) {
					if ( urlParams.startsWith("?") ) {
						String temp = urlParams.substring(1, urlParams.length() ) ;
						if ( temp.startsWith(";") ) {
							url = url + temp ;
						} else {
							url = url + ";" + temp ;
						}
					} else {
						url = url + urlParams ;
					}
				} else {
					// All remaining types, for example MYSQL, take the string as it is, leading
					// '?' included.
					url = url + urlParams ;
				}
			}

			if ( this.isSybaseAse() ) {

				try {
					hostComputerName = InetAddress.getLocalHost().getHostName() ;
				} catch (Exception x) {
					hostComputerName = "Unknown" ;
				}

				// When urlParams is nonempty the URL already contains its '?', so the extra names
				// are joined with '&'; otherwise they start the query with '?'. The local host
				// name is Unknown when it cannot be looked up.
				if ( urlParams.length() > 0 ) {
					url = url + "&APPLICATIONNAME=" + appName + "&HOSTNAME=" + hostComputerName ;
				} else {
					url = url + "?APPLICATIONNAME=" + appName + "&HOSTNAME=" + hostComputerName ;
				}

				// The charset goes into the URL only when it is set and is not the DEFAULT_CHARSET
				// placeholder.
				if ( _charset != null && _charset.length() > 0 ) {
					if ( ! _charset.equalsIgnoreCase( ConnectionProfile.DEFAULT_CHARSET ) ) {
						url = url + "&charset=" + _charset ;
					}
				}

			} else if ( this.isSybaseAnywhere() ) {

				// The database field is sent as ServiceName, joined with '&' or '?' by the same
				// rule as above. An empty database sends nothing.
				if ( this._database != null && this._database.length() > 0 ) {

					if ( this.urlParams.length() > 0 ) {
						url = url + "&ServiceName=" + this._database ;
					} else {
						url = url + "?ServiceName=" + this._database ;
					}
				}

			} else if ( this.isSybaseIq() ) {

				if ( this._database != null && this._database.length() > 0 ) {

					if ( this.urlParams.length() > 0 ) {
						url = url + "&ServiceName=" + this._database ;
					} else {
						url = url + "?ServiceName=" + this._database ;
					}
				}

			} else if ( this.isSqlServer() ) {

				if ( this.urlParams.length() > 0 ) {
					url = url + ";APPNAME=" + appName + ";PROGNAME=" + appName ;
				} else {
					url = url + ";APPNAME=" + appName + ";PROGNAME=" + appName ;
				}

			}

			// For the two 9i codes, the credentials travel in a Properties object rather than in
			// the URL, together with the parameters parsed below.
			if ( _rdbms.equals( ConnectionProfile.ORACLE9I ) || _rdbms.equals( ConnectionProfile.ORACLE9I_OCI ) ) {

				Properties connectProps = new Properties();
				connectProps.put( "user", getDecodedUsername() );
				connectProps.put( "password", getDecodedPassword() );

				// The parameter string is read as ?name=value;name=value: ?a=1;b=2 adds a=1 and
				// b=2, and a segment without '=' is ignored. These entries are put after user and
				// password, so a parameter named user or password replaces them.
				if ( urlParams != null && urlParams.length() > 0 && urlParams.startsWith("?") ) {

					String params = urlParams.substring(1) ;
					StringTokenizer st = new StringTokenizer( params, ";" ) ;
					while ( st.hasMoreTokens() ) {
						String nvp = st.nextToken() ;
						pos = nvp.indexOf( "=" ) ;
						if ( pos != -1 ) {
							connectProps.put( nvp.substring( 0, pos ), nvp.substring( pos + 1, nvp.length() ) ) ;
						}
					}

				}

				// A role of SYSDBA or SYSOPER, in any letter case, requests that logon through
				// internal_logon.
				if( this._role.equalsIgnoreCase("SYSDBA") == true ){
					connectProps.put( "internal_logon", "sysdba" );
				} else if( this._role.equalsIgnoreCase("SYSOPER") == true ){
					connectProps.put( "internal_logon", "sysoper" );
				}

				// The value set by setOciNewPassword is not cleared here, so it is sent again on
				// every later connect.
				if ( this.ociNewPassword != null ) {
					connectProps.put("OCINewPassword", ociNewPassword );
				}

				rc = DriverManager.getConnection( url, connectProps );

			} else if ( _rdbms.equals( ConnectionProfile.DB2UDB81 ) ) {

				// The three DB2 branches connect through JdbcConnector.openConnection with the
				// driver name and the decoded credentials.
				String username = getDecodedUsername();
				String password = getDecodedPassword();
				rc = JdbcConnector.openConnection( url, username, password, driver, true ) ;

			} else if ( _rdbms.equals( ConnectionProfile.DB2ISERIES ) ) {

				String username = getDecodedUsername();
				String password = getDecodedPassword();
				rc = JdbcConnector.openConnection( url, username, password, driver, true ) ;

			} else if ( _rdbms.equals( ConnectionProfile.DB2ZOS ) ) {

				String username = getDecodedUsername();
				String password = getDecodedPassword();
				rc = JdbcConnector.openConnection( url, username, password, driver, true ) ;

			} else if ( _rdbms.equals( ConnectionProfile.IDS93 ) ) {

                // Only nonblank stored credentials are sent. The test is made on the raw stored
                // values, before decodeCredential runs.
                Properties connectProps = new Properties();
                if ( _username != null && _username.length() > 0 ) {
                    connectProps.put( "user", getDecodedUsername() );
                }
                if ( _password != null && _password.length() > 0 ) {
                    connectProps.put( "password", getDecodedPassword() );
                }
                rc = DriverManager.getConnection( url, connectProps ) ;

			} else if ( _rdbms.equals( ConnectionProfile.MYSQL ) ) {

                Properties connectProps = new Properties();
                if ( _username != null && _username.length() > 0 ) {
                    connectProps.put( "user", getDecodedUsername() );
                }
                if ( _password != null && _password.length() > 0 ) {
                    connectProps.put( "password", getDecodedPassword() );
                }
                rc = DriverManager.getConnection( url, connectProps ) ;

            } else if ( _rdbms.equals( ConnectionProfile.MSSQLSERVER2000 ) || _rdbms.equals( ConnectionProfile.MSSQLSERVER7 ) ) {

                Properties connectProps = new Properties();

                // with windows authentication the domain goes into the URL, only the plain user name is sent here
				if ( _role.equals( ConnectionProfile.WINDOWS_AUTHENTICATION ) ) {
					// For example, CORP\bob sends user bob. buildJdbcUrl already put CORP into the
					// URL as the domain.
					String username = "" ;
					if ( _username.indexOf( '\\' ) != -1 ) {
						username = _username.substring( _username.indexOf( '\\' ) + 1) ;
					} else {
						username = _username ;
					}
					connectProps.put( "user", decodeCredential( username ) );
					connectProps.put( "password", getDecodedPassword() );
				} else if ( _role.equals( ConnectionProfile.WINDOWS_SSO_AUTHENTICATION ) ) {
				} else {
					connectProps.put( "user", getDecodedUsername() );
					connectProps.put( "password", getDecodedPassword() );
				}

				// For WINDOWS_SSO_AUTHENTICATION the branches above send no user and no password
				// at all.
				rc = DriverManager.getConnection( url, connectProps );

			} else if ( _rdbms.equals( ConnectionProfile.POSTGRESQL ) ) {

				Properties connectProps = new Properties();
                connectProps.put( "user", getDecodedUsername() );
                connectProps.put( "password", getDecodedPassword() );
				// charSet is set before the parameters are parsed, so a charSet entry in urlParams
				// overrides utf-8.
				connectProps.put("charSet", "utf-8");

				if ( urlParams != null && urlParams.length() > 0 && urlParams.startsWith("?") ) {

					String params = urlParams.substring(1) ;
					StringTokenizer st = new StringTokenizer( params, ";" ) ;
					while ( st.hasMoreTokens() ) {
						String nvp = st.nextToken() ;
						pos = nvp.indexOf( "=" ) ;
						if ( pos != -1 ) {
							connectProps.put( nvp.substring( 0, pos ), nvp.substring( pos + 1, nvp.length() ) ) ;
						}
					}

				}

				rc = DriverManager.getConnection( url, connectProps ) ;

			} else if ( _rdbms.equals( ConnectionProfile.NCLUSTER ) ) {

				// Same properties as the isPostgres() branch, including the overridable charSet of
				// utf-8.
				Properties connectProps = new Properties();
                connectProps.put( "user", getDecodedUsername() );
                connectProps.put( "password", getDecodedPassword() );
				connectProps.put("charSet", "utf-8");

				if ( urlParams != null && urlParams.length() > 0 && urlParams.startsWith("?") ) {

					String params = urlParams.substring(1) ;
					StringTokenizer st = new StringTokenizer( params, ";" ) ;
					while ( st.hasMoreTokens() ) {
						String nvp = st.nextToken() ;
						pos = nvp.indexOf( "=" ) ;
						if ( pos != -1 ) {
							connectProps.put( nvp.substring( 0, pos ), nvp.substring( pos + 1, nvp.length() ) ) ;
						}
					}

				}

				rc = DriverManager.getConnection( url, connectProps ) ;

			} else if ( _rdbms.equals( ConnectionProfile.SYBASEIQ ) ) {

				// The local host name, or Unknown when it cannot be looked up, goes into the
				// HOSTNAME property together with APPLICATIONNAME.
				try {
					hostComputerName = InetAddress.getLocalHost().getHostName() ;
				} catch (Exception x) {
					hostComputerName = "Unknown" ;
				}

				Properties connectProps = new Properties();
				connectProps.put( "user", getDecodedUsername() );
				connectProps.put( "password", getDecodedPassword() );
				connectProps.put( "APPLICATIONNAME", appName );
				connectProps.put( "HOSTNAME", hostComputerName );

				connectProps.put( "REMOTEPWD", ",,APPINFO=blahblah" );

				if ( urlParams != null && urlParams.length() > 0 && urlParams.startsWith("?") ) {

					String params = urlParams.substring(1) ;
					StringTokenizer st = new StringTokenizer( params, ";" ) ;
					while ( st.hasMoreTokens() ) {
						String nvp = st.nextToken() ;
						pos = nvp.indexOf( "=" ) ;
						if ( pos != -1 ) {
							connectProps.put( nvp.substring( 0, pos ), nvp.substring( pos + 1, nvp.length() ) ) ;
						}
					}

				}

				rc = DriverManager.getConnection( url, connectProps ) ;

            } else if ( _rdbms.equals( ConnectionProfile.SYBASEASE125 ) || _rdbms.equals( ConnectionProfile.SYBASEASE125_TDS55 ) || _rdbms.equals( ConnectionProfile.SYBASEANYWHERE8 ) || _rdbms.equals( ConnectionProfile.IDS93 ) ) {

				// sx keeps the last failure. After a successful retry it is still set, and the
				// check below uses that to tell a retried connection from a first-try one.
				SQLException sx = null ;
				try {

					rc = JdbcConnector.connect( url, decodeCredential( _username ), decodeCredential( _password ), driver ) ;

				} catch ( SQLException sx1 ) {
					rc = null ;
					sx = sx1 ;
				}

				// retry through the driver manager
				if ( sx != null ) {
					try {
						// If this retry also fails, its exception replaces the first one and is
						// the one thrown below.
						rc = DriverManager.getConnection( url, decodeCredential( _username ), decodeCredential( _password ) ) ;
					} catch ( SQLException sx1 ) {
						sx = sx1 ;
					}
				}

				if ( rc != null && sx != null ) {

					// connected on the retry: print the first warnings
					SQLWarning warning = null ;
					int warningCount = 0 ;
					try {
						warning = rc.getWarnings() ;
						if ( warning != null ) {
							while ( warning != null ) {
								// At most ten warnings are printed; the loop stops at the
								// eleventh.
								if ( warningCount < 10 ) {
									System.out.println( "openSQLConnection - Warning: " + warning ) ;
								} else {
									break ;
								}
								warning = warning.getNextWarning() ;
								warningCount ++ ;
							}
						}
					} catch ( Exception x ) {
					}
				}

				// rc is null here only when both attempts failed, so sx is set.
				if ( rc == null ) {
					throw sx ;
				}

			} else if ( _rdbms.equals( ConnectionProfile.GENERICJDBC ) ) {

				SQLException sx = null ;
				String username = decodeCredential( _username ) ;
				String password = decodeCredential( _password ) ;
				// Empty credentials become null, which lets the retry below use the URL-only
				// getConnection, for example with a URL that already carries its own credentials.
				if ( username == null || username.length() == 0 ) {
					username = null ;
				}
				if ( password == null || password.length() == 0 ) {
					password = null ;
				}

				try {

					rc = JdbcConnector.openConnection( url, username, password, driver, true ) ;

				} catch ( SQLException sx1 ) {
					rc = null ;
					sx = sx1 ;
				}

				// retry through the driver manager
				if ( sx != null ) {
					try {
						// The URL-only overload applies only when both values are null. One null
						// value with the other set goes to the three-argument overload.
						if ( username == null && password == null ) {
							rc = DriverManager.getConnection( url ) ;
						} else {
							rc = DriverManager.getConnection( url, username, password ) ;
						}
					} catch ( SQLException sx1 ) {
						sx = sx1 ;
					}
				}

				if ( rc != null && sx != null ) {

					// connected on the retry: print the first warnings
					SQLWarning warning = null ;
					int warningCount = 0 ;
					try {
						warning = rc.getWarnings() ;
						if ( warning != null ) {
							while ( warning != null ) {
								if ( warningCount < 10 ) {
									System.out.println( "openSQLConnection - Warning: " + warning ) ;
								} else {
									break ;
								}
								warning = warning.getNextWarning() ;
								warningCount ++ ;
							}
						}
					} catch ( Exception x ) {
					}
				}

				if ( rc == null ) {
					throw sx ;
				}

			} else if ( _rdbms.equals( ConnectionProfile.APACHEDERBY ) ) {

				String username = decodeCredential( _username ) ;
				String password = decodeCredential( _password ) ;
				rc = DriverManager.getConnection( url, username, password ) ;

			} else if ( _rdbms.equals( ConnectionProfile.FIREBIRD ) ) {

				String username = decodeCredential( _username ) ;
				String password = decodeCredential( _password ) ;
				rc = DriverManager.getConnection( url, username, password ) ;

			} else if ( _rdbms.equals( ConnectionProfile.SYBASEIQ ) ) {

				String username = decodeCredential( _username ) ;
				String password = decodeCredential( _password ) ;
				rc = DriverManager.getConnection( url, username, password ) ;

            } else {

				String username = decodeCredential( _username ) ;
				String password = decodeCredential( _password ) ;
				rc = JdbcConnector.connect( url, username, password, driver ) ;
            }
			try {
				// Reads driver and server details once per connect. Failures here are swallowed,
				// so a driver with incomplete metadata still yields the connection. These values
				// must be stored before the version-dependent steps further down.
				DatabaseMetaData dmd = rc.getMetaData();
				if ( dmd != null ) {
					String version = "" ;
					try {
						this.driverName = dmd.getDriverName();
						this.driverVersion = dmd.getDriverVersion();
						this.driverMajorVersion = dmd.getDriverMajorVersion();
						this.driverMinorVersion = dmd.getDriverMinorVersion();
						this._productName = dmd.getDatabaseProductName();
						this._productVersion = dmd.getDatabaseProductVersion();
						// For example, a product version text of X/12.5.4/Y leaves 12.5.4/Y in
						// version, and its prefix is matched further down.
						if ( this.isSybaseAse() ) {
							if ( this._productVersion != null ) {
								pos = this._productVersion.indexOf( '/' ) ;
								if ( pos > 0 ) {
									version = this._productVersion.substring( pos + 1 ) ;
								}
							}
						}
						// For SYBASEIQ only the text between the first and second '/' is kept; for
						// example, X/12.7/Y gives 12.7.
						if ( this.isSybaseIq() ) {
							if ( this._productVersion != null ) {
								pos = this._productVersion.indexOf( '/' ) ;
								if ( pos > 0 ) {
									version = this._productVersion.substring( pos + 1 ) ;
									version = version.substring( 0, version.indexOf( '/' ) ) ;
								}
							}
						}
					} catch ( Exception x ) {
						// ignore
					}

					try {
						// Drivers that predate these JDBC methods throw an Error such as
						// AbstractMethodError, which is why Error is caught as well. The -1 then
						// marks the version as still unknown.
						this.databaseMajorVersion = dmd.getDatabaseMajorVersion();
						this.databaseMinorVersion = dmd.getDatabaseMinorVersion();
					} catch ( Exception x ) {
						this.databaseMajorVersion = -1;
						this.databaseMinorVersion = 0;
					} catch ( Error x ) {
						this.databaseMajorVersion = -1;
						this.databaseMinorVersion = 0;
					}

					// Informix: report 10.1 as 11.0 and 10.2 as 11.5
					if ( this.isInformix() ) {
						if ( ( databaseMajorVersion == 10 ) && ( databaseMinorVersion == 1 ) ) {
							databaseMajorVersion = 11 ;
							databaseMinorVersion = 0 ;
						} else if ( ( databaseMajorVersion == 10 ) && ( databaseMinorVersion == 2 ) ) {
							databaseMajorVersion = 11 ;
							databaseMinorVersion = 5 ;
						}
					}

					// Fallback parse of the number before the first '.': 8.1.7 gives major 8, and
					// text with no '.' after its first character gives 0. Text that does not start
					// with digits fails the parse and sets -2 in both fields.
					if ( this.databaseMajorVersion == -1 ) {
						try {
							pos = this._productVersion.indexOf( '.' ) ;
							if ( pos < 1 ) {
								this.databaseMajorVersion = 0 ;
							} else {
								this.databaseMajorVersion = Integer.parseInt( this._productVersion.substring( 0, pos ) ) ;
							}
						} catch ( Exception x ) {
							this.databaseMajorVersion = -2 ;
							this.databaseMinorVersion = -2 ;
						}

						// For the isOracle() types, version words in the product text override
						// that result, and later checks win. For example, text containing both 9i
						// and 10g ends as 10.
						if ( this.rdbmsOracle8iOci || this.rdbmsOracle9iOci || this.rdbmsOracle8i || this.rdbmsOracle9i ) {
							if ( this._productVersion.indexOf("8i") != -1 ) {
								this.databaseMajorVersion = 8 ;
							}
							if ( this._productVersion.indexOf("9i") != -1 ) {
								this.databaseMajorVersion = 9 ;
							}
							if ( this._productVersion.indexOf("10g") != -1 ) {
								this.databaseMajorVersion = 10 ;
							}
							if ( this._productVersion.indexOf("11g") != -1 ) {
								this.databaseMajorVersion = 11 ;
							}
						}

					}

					// When the version text was found, the major and minor are set from its
					// prefix, starting from 11.0. For example, 12.5.4 gives 12.5, while a prefix
					// missing from this list leaves 11.0.
					if ( this.isSybaseAse() ) {
						if ( version != null && version.length() > 0 ) {
							this.databaseMajorVersion = 11 ;
							this.databaseMinorVersion = 0 ;
							if ( version.startsWith("11.0") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 0 ;
							} else if ( version.startsWith("11.1") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 1 ;
							} else if ( version.startsWith("11.2") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 2 ;
							} else if ( version.startsWith("11.3") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 3 ;
							} else if ( version.startsWith("11.4") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 4 ;
							} else if ( version.startsWith("11.5") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 5 ;
							} else if ( version.startsWith("11.6") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 6 ;
							} else if ( version.startsWith("11.7") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 7 ;
							} else if ( version.startsWith("11.8") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 8 ;
							} else if ( version.startsWith("11.9") ) {
								this.databaseMajorVersion = 11 ;
								this.databaseMinorVersion = 9 ;
							} else if ( version.startsWith("12.0") ) {
								this.databaseMajorVersion = 12 ;
								this.databaseMinorVersion = 0 ;
							} else if ( version.startsWith("12.1") ) {
								this.databaseMajorVersion = 12 ;
								this.databaseMinorVersion = 1 ;
							} else if ( version.startsWith("12.2") ) {
								this.databaseMajorVersion = 12 ;
								this.databaseMinorVersion = 2 ;
							} else if ( version.startsWith("12.3") ) {
								this.databaseMajorVersion = 12 ;
								this.databaseMinorVersion = 3 ;
							} else if ( version.startsWith("12.4") ) {
								this.databaseMajorVersion = 12 ;
								this.databaseMinorVersion = 4 ;
							} else if ( version.startsWith("12.5") ) {
								this.databaseMajorVersion = 12 ;
								this.databaseMinorVersion = 5 ;
							} else if ( version.startsWith("15.0") ) {
								this.databaseMajorVersion = 15 ;
								this.databaseMinorVersion = 0 ;
                            } else if ( version.startsWith("15.1") ) {
                                this.databaseMajorVersion = 15 ;
                                this.databaseMinorVersion = 1 ;
                            } else if ( version.startsWith("15.2") ) {
                                this.databaseMajorVersion = 15 ;
                                this.databaseMinorVersion = 2 ;
                            } else if ( version.startsWith("15.3") ) {
                                this.databaseMajorVersion = 15 ;
                                this.databaseMinorVersion = 3 ;
                            }
						}
					}

					// Versions outside 12.5 to 12.7 keep whatever the metadata reported.
					if ( this.isSybaseIq() ) {
						if ( version != null && version.length() > 0 ) {
							if ( version.startsWith("12.5") ) {
								this.databaseMajorVersion = 12 ;
								this.databaseMinorVersion = 5 ;
							} else if ( version.startsWith("12.6") ) {
								this.databaseMajorVersion = 12 ;
								this.databaseMinorVersion = 6 ;
							} else if ( version.startsWith("12.7") ) {
								this.databaseMajorVersion = 12 ;
								this.databaseMinorVersion = 7 ;
							} 
						}
					}
				}
			} catch ( Exception x ) {
			} catch ( Error x ) {
			}

			// With an empty user name, as with WINDOWS_SSO_AUTHENTICATION, the login name is read
			// back from the server. getUsername and the syslogins query below then see the real
			// login.
			if ( this.isSqlServer() ) {

                // no user name given: read the login name from the server
                if ( this._username.length() < 1 ) {

                    java.sql.Statement statement = null ;
                    java.sql.ResultSet resultSet = null ;
                    try {
                        statement = rc.createStatement() ;

                        String sql = "SELECT SYSTEM_USER";
                        resultSet = statement.executeQuery( sql ) ;
                        while ( resultSet.next() ) {
                            String login = resultSet.getString(1) ;
                            this._username = login ;
                        }
                    } catch ( SQLException sx ) {
                        sx.printStackTrace();

                    } finally {
                        try {
                            if ( resultSet != null ) resultSet.close() ;
                            if ( statement != null ) statement.close() ;
                        } catch ( SQLException sx ) {
                        }
                    }

                }

			}

            // This test must come after the metadata block. Before it, databaseMajorVersion is
            // still 0, and the test would always fail.
            if ( this.isSqlServerVersion( VERSION_GREATER_OR_EQUAL, VERSION_SQLSERVER_8_0 ) ) {

				// sort order 51 marks a case sensitive server
				java.sql.Statement statement = null ;
				java.sql.ResultSet resultSet = null ;
				try {
					statement = rc.createStatement() ;

					String sql = "select DATABASEPROPERTYEX('master','SQLSortOrder') as sortorder";
					resultSet = statement.executeQuery( sql ) ;
					while ( resultSet.next() ) {

						String sortorder = resultSet.getString(1) ;
						// Only the exact string 51 sets the flag. Any other value leaves the flag
						// as it was.
						if ( sortorder != null && sortorder.equals( "51" ) ) {
							this.caseSensitiveServer = true ;
						}
					}
				} catch ( SQLException sx ) {
					sx.printStackTrace();

				} finally {
					try {
						if ( resultSet != null ) resultSet.close() ;
						if ( statement != null ) statement.close() ;
					} catch ( SQLException sx ) {
					}
				}

			}

            if ( this.isSybaseIq() ) {

                // quoted_identifier follows property.quotedidentifier and is on when the property
                // is absent. A failure is printed, and the connection is still returned.
                if ( this.getPropertyBool( "property.quotedidentifier", true) ) {
                    try {
                        String useDba = "set option quoted_identifier='ON'" ;
                        this.executeSql( rc, useDba ) ;
                    } catch ( Exception x ) {
                        x.printStackTrace() ;
                    }
                } else {
                    try {
                        String useDba = "set option quoted_identifier='OFF'" ;
                        this.executeSql( rc, useDba ) ;
                    } catch ( Exception x ) {
                        x.printStackTrace() ;
                    }
                }

                // property.spacelimit must parse as a long. A non-numeric value and a failing
                // statement are both ignored silently.
                String spaceStr = this.getProperty("property.spacelimit",null);
                if ( spaceStr != null && spaceStr.length() > 0 ) {
                    try {
                        long query_temp_space_limit = Long.parseLong(spaceStr);                        
                        try {
                            String sql = "set option QUERY_TEMP_SPACE_LIMIT=" + query_temp_space_limit;
                            this.executeSql( rc, sql );
                        } catch ( Exception x ) {
                        }
                    } catch (Exception x) {
                    }
                }
            }

			if ( this.isSybaseAnywhere() ) {
				if ( this.getPropertyBool( "property.quotedidentifier", true) ) {
					try {
						String useDba = "set option quoted_identifier='ON'" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				} else {
					try {
						String useDba = "set option quoted_identifier='OFF'" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				}
			}

			// Setup for isSqlServer(): switch to the login's default database, then apply five
			// session options. Each option is ON unless its property holds something other than
			// true, t or 1.
			if ( this.isSqlServer() ) {

                java.sql.Statement statement = null ;
                java.sql.ResultSet rs = null ;
                String dbName = "";
                try {
                    statement = rc.createStatement();

                    // The login name passes through escapeLiteral before it is embedded in the
                    // string literals of the query.
                    String login = escapeLiteral( this.getDecodedUsername() ) ;
                    String sql = "" ;
                    // The second half of the union covers logins whose language column is NULL, by
                    // joining on the server default language. Both halves return the login's
                    // default database in the third column.
                    sql = sql + "select o.loginname, o.language, o.dbname ";
                    sql = sql + "from master.dbo.syslogins o, master.dbo.syslanguages l ";
                    sql = sql + "where (o.language like l.alias or o.language like l.name) ";
                    sql = sql + "and o.loginname = '" + login + "' ";
                    sql = sql + "union ";
                    sql = sql + "select o.loginname, l.name, o.dbname ";
                    sql = sql + "from master.dbo.syslogins o, master.dbo.syslanguages l ";
                    sql = sql + "where o.language is NULL and l.langid = @@default_langid and o.loginname not like '##%' ";
                    sql = sql + "and o.loginname = '" + login + "' ";
                    sql = sql + "order by o.loginname ";
                    rs = statement.executeQuery( sql ) ;

                    // The last row wins. With no row, dbName stays empty and useDatabase then does
                    // nothing.
                    while ( rs.next() ) {
                        dbName = rs.getString(3) ;
                    }
                } catch ( Exception x ) {
                    System.out.println("Failed to retrieve current database: " + x.getMessage() ) ;
                } finally {
                    try {
                        if ( rs != null ) { rs.close(); }
                        if ( statement != null ) { statement.close(); }
                    } catch ( SQLException sx ) {
                    }
                }

                // A failed switch is only printed, and the session stays in whatever database the
                // server chose.
                try {
                    this.useDatabase(rc,dbName) ;
                } catch (Exception x) {
                    System.out.println("Failed to change to default database: " + dbName ) ;
                }

				if ( this.getPropertyBool( "property.quotedidentifier", true) ) {
					try {
						String useDba = "set quoted_identifier ON" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				} else {
					try {
						String useDba = "set quoted_identifier OFF" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				}

				if ( this.getPropertyBool( "property.ansinulls", true) ) {
					try {
						String useDba = "set ansi_nulls ON" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				} else {
					try {
						String useDba = "set ansi_nulls OFF" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				}

				if ( this.getPropertyBool( "property.ansinulldefaulton", true) ) {
					try {
						String useDba = "set ansi_null_dflt_on ON" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				} else {
					try {
						String useDba = "set ansi_null_dflt_on OFF" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				}

				if ( this.getPropertyBool( "property.ansiwarnings", true) ) {
					try {
						String useDba = "set ansi_warnings ON" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				} else {
					try {
						String useDba = "set ansi_warnings OFF" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				}

				if ( this.getPropertyBool( "property.ansipadding", true) ) {
					try {
						String useDba = "set ansi_padding ON" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				} else {
					try {
						String useDba = "set ansi_padding OFF" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				}


			}

            // The same default-database switch for isSybaseAse(), keyed on syslogins.name,
            // followed by quoted_identifier from its property.
            if ( this.isSybaseAse() ) {
                java.sql.Statement statement = null ;
                java.sql.ResultSet rs = null ;
                String dbName = "";
                try {
                    statement = rc.createStatement();

                    String sql = "" ;
                    sql = sql + "select o.name, o.language, o.dbname ";
                    sql = sql + "from master.dbo.syslogins o ";
                    sql = sql + "where o.name = '" + escapeLiteral( this.getDecodedUsername() ) + "' ";
                    rs = statement.executeQuery( sql ) ;

                    while ( rs.next() ) {
                        dbName = rs.getString(3) ;
                    }
                } catch ( Exception x ) {
                    System.out.println("Failed to retrieve current database: " + x.getMessage() ) ;
                } finally {
                    try {
                        if ( rs != null ) { rs.close(); }
                        if ( statement != null ) { statement.close(); }
                    } catch ( SQLException sx ) {
                    }
                }

                try {
                    this.useDatabase(rc,dbName) ;
                } catch (Exception x) {
                    System.out.println("Failed to change to default database: " + dbName ) ;
                }
                if ( this.getPropertyBool( "property.quotedidentifier", true) ) {
                    try {
                        String useDba = "set quoted_identifier ON" ;
                        this.executeSql( rc, useDba ) ;
                    } catch ( Exception x ) {
                        x.printStackTrace() ;
                    }
                } else {
                    try {
                        String useDba = "set quoted_identifier OFF" ;
                        this.executeSql( rc, useDba ) ;
                    } catch ( Exception x ) {
                        x.printStackTrace() ;
                    }
                }

				// progName is sent as the client application name only to servers at 12.5 or
				// later, which relies on the version recorded above.
				if ( progName != null && progName.length() > 0 && this.isSybaseAseVersion( VERSION_GREATER_OR_EQUAL, VERSION_SYBASE_ASE_12_5 ) ) {
					try {
						String useDba = "set clientapplname '" + progName + "'" ;
						this.executeSql( rc, useDba ) ;
					} catch ( Exception x ) {
						x.printStackTrace() ;
					}
				}

			}

			try {

				// Blank, [Default] or an unrecognized value leaves the driver's isolation level
				// untouched. A level the driver rejects is printed, not thrown.
				String iso = this.getProperty( "property.isolationlevel", "[Default]" ) ;

				if ( iso == null || iso.length() == 0 ) {
				} else if ( iso.equals( "[Default]" ) ) {
				} else if ( iso.equals( ConnectionProfile.ISOLATION_NONE ) ) {
					rc.setTransactionIsolation( java.sql.Connection.TRANSACTION_NONE ) ;
				} else if ( iso.equals( ConnectionProfile.ISOLATION_READ_COMMITTED ) ) {
					rc.setTransactionIsolation( java.sql.Connection.TRANSACTION_READ_COMMITTED ) ;
				} else if ( iso.equals( ConnectionProfile.ISOLATION_READ_UNCOMMITTED ) ) {
					rc.setTransactionIsolation( java.sql.Connection.TRANSACTION_READ_UNCOMMITTED ) ;
				} else if ( iso.equals( ConnectionProfile.ISOLATION_REPEATABLE_READ ) ) {
					rc.setTransactionIsolation( java.sql.Connection.TRANSACTION_REPEATABLE_READ ) ;
				} else if ( iso.equals( ConnectionProfile.ISOLATION_SERIALIZABLE ) ) {
					rc.setTransactionIsolation( java.sql.Connection.TRANSACTION_SERIALIZABLE ) ;
				}


			} catch ( Exception x ) {
				System.out.println( "Set Isolation Error: " + x.getMessage() ) ;
			}

            if ( rc != null ) {
                // getServerProcessId returns null for types without a query, so sessionId may end
                // up null.
                this.sessionId = getServerProcessId( rc ) ;
            }


			// execute the post-connection scripts on open
			try {
				// The script text comes from POST_CONNECTION_SCRIPT_PROPERTY. A failing script is
				// logged through errorReporter and does not fail the connect.
				if ( rc != null ) {
					String scripts = this.getPostConnectionScript() ;
					if ( scripts != null && scripts.length() > 0 ) {
						DbSupport.runPostConnectionScripts( this, rc, scripts ) ;
					}
				}
			} catch ( Exception x ) {
				try {
					errorReporter.logError(x);
				} catch (Exception x2) {
				}
			}

        } catch ( Throwable throwable ) {
            // Every Throwable, including a checked SQLException, is rethrown unchanged through
            // sneakyThrow, so callers get the driver's original exception even without a throws
            // clause.
            throw sneakyThrow( throwable ) ;
        }

        return rc;

    }

	/**
	 * Resolves indirect credentials written as ~`...`~. creduser:: and credpass:: references are
	 * looked up through DbSupport; any other wrapped text is run through
	 * DbSupport.runShellCommand, and its result is used. Plain values come back as given, and null
	 * comes back as empty.
	 */
	public String decodeCredential( String str ) {

		if ( str == null ) str = "" ;

		// The two prefixed forms must be tested before the generic one, because they also start
		// with ~` and end with `~.
		if ( str.startsWith( "~`creduser::" ) && str.endsWith( "`~" ) ) {
			// For example, ~`creduser::prod`~ passes prod to DbSupport.loadUserName.
			str = str.substring( "~`creduser::".length(), str.length() - "`~".length() ) ;
			return DbSupport.loadUserName( this, str ) ;

		} else if ( str.startsWith( "~`credpass::" ) && str.endsWith( "`~" ) ) {
			str = str.substring( "~`credpass::".length(), str.length() - "`~".length() ) ;
			return DbSupport.loadPassword( this, str ) ;

		} else if ( str.startsWith( "~`" ) && str.endsWith( "`~" ) ) {
			str = str.substring( "~`".length(), str.length() - "`~".length() ) ;
			return DbSupport.runShellCommand( str ) ;

		} else {
			return str ;
		}


	}

	/**
	 * Doubles single quotes so the value can be embedded in an SQL string literal.
	 */
	private static String escapeLiteral( String value ) {

		// For example, O'Brien becomes O''Brien; null stays null.
		return value == null ? null : value.replace( "'", "''" ) ;

	}

	/**
	 * Runs an sql statement.
	 */
	public void executeSql( Connection con, String sql )
	throws SQLException
	{

    	// An exception from execute reaches the caller, and the statement is closed in every case.
    	java.sql.Statement statement = null ;
        java.sql.ResultSet rs = null ;

        try {
            statement = con.createStatement() ;
			statement.execute( sql ) ;
        } finally {

            // closes resultset if exists
            try {
                if ( rs != null ) { rs.close(); }
                if ( statement != null ) { statement.close(); }
            } catch ( SQLException sx ) {
            }
        }

		return ;

    }

	/**
	 * Sets the date format for a connection.
	 */
	public void setDateFormat( Connection conn, String dateFormat )
	{

		// Only these types get SET DATEFORMAT; for any other type the call does nothing. The
		// format text goes into the statement as given, and errors are printed, not thrown.
		if ( this.isSqlServer() || this.isSybaseAse() || this.isSybaseAnywhere() || this.isSybaseIq() ) {

			java.sql.Statement statement = null ;
			java.sql.ResultSet resultSet = null ;
			try {
				statement = conn.createStatement() ;
				statement.execute( "SET DATEFORMAT " + dateFormat ) ;
			} catch ( SQLException sx ) {
				sx.printStackTrace();

			} finally {
				try {
					if ( resultSet != null ) resultSet.close() ;
					if ( statement != null ) statement.close() ;
				} catch ( SQLException sx ) {
				}
			}

		}

	}

	/**
	 * Returns the decoded login user name.
	 */
	public String getLoginName() {

		String rc = this.getDecodedUsername() ;
		return rc ;

	}


	/**
	 * Gets the current connected schema names, based on the RDBMS
	 */
	public final String[] getSchemaNames( Connection con ) {
        // Starts with a one-element array holding the decoded user name. Each type may replace
        // that element or, for generic connections, the whole array. A null first element is
        // turned into an empty string at the end.
        String[] rc = new String[1];
        rc[0] = getDecodedUsername();

		if ( _rdbms.equals( ORACLE9I ) || _rdbms.equals( ORACLE8I ) || _rdbms.equals( ORACLE9I_OCI ) || _rdbms.equals( ORACLE8I_OCI ) ) {

            // getCurrentSchema answers only for the isOracle() types and may return null, which
            // the fallback below covers.
            rc[0] = getCurrentSchema( con ) ;

            // fall back
            if ( rc[0] == null ) {
                rc[0] = this.getDecodedUsername().toUpperCase() ;
            }

		} else if ( _rdbms.equals( DB2UDB72 ) || _rdbms.equals( DB2UDB81 ) ) {

			// The DB2, FIREBIRD and WINDOWS_WMI_WQL profiles use the upper-cased user name as the
			// schema, without asking the server.
			rc[0] = this.getDecodedUsername().toUpperCase();

		} else if ( _rdbms.equals( DB2ISERIES ) ) {

			rc[0] = this.getDecodedUsername().toUpperCase();

		} else if ( _rdbms.equals( DB2ZOS ) ) {

			rc[0] = this.getDecodedUsername().toUpperCase();

		} else if ( _rdbms.equals( MSSQLSERVER2000 ) || _rdbms.equals( MSSQLSERVER7 ) ||
                    _rdbms.equals( MSSQLSERVER2000_ODBC ) || _rdbms.equals( MSSQLSERVER7_ODBC )) {

			Statement statement = null ;
			ResultSet rs = null ;

			// sa maps to dbo up front, but the query below overwrites that with CURRENT_USER
			// whenever it returns a row.
			if ( this.getDecodedUsername().equals( "sa" ) ) {
				rc[0] = "dbo" ;
			}

			try {

				statement = con.createStatement() ;

				String query = "SELECT SYSTEM_USER AS 'Login Name', CURRENT_USER as 'Current User'";

				rs = statement.executeQuery( query ) ;

				while ( rs.next() ) {
					// A NULL CURRENT_USER maps to dbo.
					rc[0] = rs.getString(2) ;
					if( rs.wasNull() ){
						rc[0] = "dbo";
					}
					if ( rc[0] == null ) {
						rc[0] = "dbo" ;
					}
				}

			} catch ( Exception x ) {
				x.printStackTrace();
			} finally {


				try {

					rs.close() ;
					statement.close() ;

				} catch ( SQLException sx ) {
				}
			}


        } else if ( _rdbms.equals( SYBASEASE125 ) || _rdbms.equals( SYBASEASE125_TDS55 ) || _rdbms.equals( SYBASEANYWHERE8 ) || _rdbms.equals( SYBASEIQ ) ) {

			Statement statement = null ;
			ResultSet rs = null ;
			try {

				statement = con.createStatement() ;

				// The schema is the user name in the current database whose suid belongs to the
				// login. The last row wins, and with no row the decoded user name stays.
				String query = "SELECT sysusers.suid, sysusers.name, sysusers.suid, syslogins.name "+
							   "FROM sysusers, master.dbo.syslogins syslogins "+
							   "WHERE sysusers.suid = syslogins.suid "+
							   "AND syslogins.name = '" + escapeLiteral( this.getDecodedUsername() ) + "'" ;

				rs = statement.executeQuery( query ) ;

				while ( rs.next() ) {
					rc[0] = rs.getString(2) ;
				}

			} catch ( Exception x ) {

				System.out.println("Failed to retrieve current schema: " + x.getMessage() ) ;

			} finally {

				try {

					if ( rs != null ) rs.close() ;
					if ( statement != null ) statement.close() ;

				} catch ( Exception x ) {
				}

			}

		} else if ( _rdbms.equals( APACHEDERBY ) ) {

			rc[0] = this.getDecodedUsername().toUpperCase();

			// without a user, Derby's schema is the connection's current one (APP)
			if ( rc[0].length() == 0 ) {
				rc[0] = DbSupport.queryString( con, "VALUES CURRENT SCHEMA", 1 ) ;
			}

		} else if ( _rdbms.equals( FIREBIRD ) ) {

			rc[0] = this.getDecodedUsername().toUpperCase();

		} else if ( _rdbms.equals( WINDOWS_WMI_WQL ) ) {

			rc[0] = this.getDecodedUsername().toUpperCase();

		} else if ( _rdbms.equals( GENERICJDBC ) || _rdbms.equals( GENERICODBC ) ) {

			// Generic connections list every schema from DatabaseMetaData.getSchemas. A null or
			// empty name appears as <DEFAULT>.
			ResultSet rstable = null;
			java.util.Vector v = new java.util.Vector() ;
			try {
				rstable = con.getMetaData().getSchemas() ;
			} catch (Exception x) {
				rstable = null ;
			}
			if ( rstable != null ) {

				try {
					while( rstable.next() ){
						String temp = rstable.getString(1);
						if ( temp == null || temp.length() == 0 ) {
							temp = "<DEFAULT>" ;
						}

						v.addElement( temp ) ;

					}
				} catch ( SQLException c ) {
				} finally {
					try {

						rstable.close();

					} catch ( SQLException sx  ) {
					}
				}

				// An empty list keeps the one-element array, holding <DEFAULT>.
				if ( v.size() > 0 ) {

					rc = new String[v.size()] ;
					for ( int i = 0 ; i < v.size() ; i++ ) {
						rc[i] = (String)v.get(i) ;
					}

				} else {

					rc[0] = "<DEFAULT>" ;

				}

			} else {
				rc = new String[1] ;
			}


			// A one-element result, including the case where the metadata call failed, is reported
			// as <DEFAULT>. Only lists of two or more entries carry the real names.
			if ( rc.length == 1 ) {
				rc[0] = "<DEFAULT>" ;
			}

		}

		if (rc[0] == null){			
			rc[0] = "";
		}

        return rc;
    }

	/**
	 * Gets the name of the temporary database, based on the RDBMS
	 */
	public String getTempDatabaseName( Connection con )
	{

        // tempdb is the answer for every type except isSybaseAse() at 12.5 or later, which asks
        // the server. That version test needs a prior connect.
        String rc = "tempdb" ;

		if ( this.isSybaseAseVersion( VERSION_GREATER_OR_EQUAL, VERSION_SYBASE_ASE_12_5 ) ) {

			rc = "tempdb" ;
			java.sql.Statement statement = null ;
			java.sql.ResultSet resultSet = null ;
			if ( con != null ) {
				try {
					statement = con.createStatement() ;
					// The last row wins, and a failing query leaves tempdb.
					String sql = "select db_name(@@tempdbid)" ;
					resultSet = statement.executeQuery( sql ) ;
					while ( resultSet.next() ) {
						rc = resultSet.getString(1) ;
					}
				} catch ( Exception x ) {
					x.printStackTrace() ;
				} finally {
					GuiUtils.close( resultSet ) ;
					GuiUtils.close( statement ) ;
				}
			}

		} else if ( _rdbms.equals( MSSQLSERVER2000 ) || _rdbms.equals( MSSQLSERVER7 ) ||
					_rdbms.equals( MSSQLSERVER2000_ODBC ) || _rdbms.equals( MSSQLSERVER7_ODBC )) {

			rc = "tempdb" ;

		} else if ( _rdbms.equals( SYBASEANYWHERE8 ) || _rdbms.equals( SYBASEIQ ) ) {

			rc = "tempdb" ;

		}

		return rc ;

	}

	/**
	 * Gets the name of the current database, based on the RDBMS
	 */
	public final String getCurrentDatabaseName( Connection con )
	{

		// A null connection or type code gives an empty string rather than an exception.
		if ( con == null ) {
			return "" ;
		}

		if ( _rdbms == null ) {
			return "" ;
		}

        String rc = "" ;

		// The isOracle() types return the stored names without asking the server. The OCI types
		// use the host field, as getDatabase does.
		if ( _rdbms.equals( ORACLE9I ) || _rdbms.equals( ORACLE8I ) ) {

			rc = _database ;

		} else if ( _rdbms.equals( ORACLE9I_OCI ) || _rdbms.equals( ORACLE8I_OCI ) ) {

			rc = _host ;

		} else if ( _rdbms.equals( MSSQLSERVER2000 ) || _rdbms.equals( MSSQLSERVER7 ) ||
					_rdbms.equals( MSSQLSERVER2000_ODBC ) || _rdbms.equals( MSSQLSERVER7_ODBC )) {

			java.sql.Statement statement = null ;
			java.sql.ResultSet resultSet = null ;
			if ( con != null ) {
				try {
					statement = con.createStatement() ;
					// These branches ask the server for db_name(), so the result follows any USE
					// issued on this connection.
					String sql = "SELECT db_name() as dbname" ;
					resultSet = statement.executeQuery( sql ) ;
					while ( resultSet.next() ) {
						rc = resultSet.getString(1) ;
					}
				} catch ( Exception x ) {
					x.printStackTrace() ;
				} finally {
					try {
						if ( resultSet != null ) resultSet.close() ;
						if ( statement != null ) statement.close() ;
					} catch ( Exception x ) {
					}
				}
			}

		} else if ( _rdbms.equals( SYBASEASE125 ) || _rdbms.equals( SYBASEASE125_TDS55 ) || _rdbms.equals( SYBASEANYWHERE8 ) || _rdbms.equals( SYBASEIQ ) ) {

			java.sql.Statement statement = null ;
			java.sql.ResultSet resultSet = null ;
			if ( con != null ) {
				try {
					statement = con.createStatement() ;
					String sql = "SELECT db_name() as dbname" ;
					resultSet = statement.executeQuery( sql ) ;
					while ( resultSet.next() ) {
						rc = resultSet.getString(1) ;
					}
				} catch ( SQLException sx ) {
					sx.printStackTrace();

				} finally {
					try {
						if ( resultSet != null ) resultSet.close() ;
						if ( statement != null ) statement.close() ;
					} catch ( SQLException sx ) {
					}
				}
			}

		} else if ( _rdbms.equals( DB2UDB72 ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( DB2UDB81 ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( DB2ISERIES ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( DB2ZOS ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( IDS93 ) || _rdbms.equals( IDS93_ODBC ) ) {

			java.sql.Statement statement = null ;
			java.sql.ResultSet resultSet = null ;
			if ( con != null ) {
				try {

					statement = con.createStatement() ;

					String sql = "" ;
					// Looks up the session's current database in the sysmaster tables. The name is
					// trimmed, and NULL becomes empty.
					sql += "SELECT ODB_DBName FROM SysMaster:\"informix\".SysOpenDB WHERE ODB_SessionID = DBINFO('sessionid') AND ODB_IsCurrent = 'Y'" ;

					resultSet = statement.executeQuery( sql ) ;

					while ( resultSet.next() ) {
						rc = resultSet.getString(1) ;
						if ( rc == null ) {
							rc = "" ;
						} else {
							rc = rc.trim() ;
						}
					}

				} catch ( SQLException sx ) {
					sx.printStackTrace();

				} finally {
					try {

						if ( resultSet != null ) resultSet.close() ;
						if ( statement != null ) statement.close() ;

					} catch ( SQLException sx ) {
					}
				}
			}

		} else if ( _rdbms.equals( MYSQL ) ) {

			java.sql.Statement statement = null ;
			java.sql.ResultSet resultSet = null ;
			if ( con != null ) {
				try {
					statement = con.createStatement() ;
					String sql = "select database() as dbname" ;
					resultSet = statement.executeQuery( sql ) ;
					while ( resultSet.next() ) {
						rc = resultSet.getString(1) ;
					}
				} catch ( SQLException sx ) {
					sx.printStackTrace() ;
				} finally {
					try {
						if ( resultSet != null ) resultSet.close() ;
						if ( statement != null ) statement.close() ;
					} catch ( SQLException sx ) {
					}
				}
			}

		} else if ( _rdbms.equals( POSTGRESQL ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( NCLUSTER ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( TERADATA ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( APACHEDERBY ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( FIREBIRD ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( SYBASEIQ ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( WINDOWS_WMI_WQL ) ) {

			rc = this._database ;

		} else if ( _rdbms.equals( GENERICJDBC ) || _rdbms.equals( GENERICODBC ) ) {

			// Generic connections always report <DEFAULT>.
			rc = "<DEFAULT>" ;

		}

        // A null from a query becomes empty, so callers never receive null.
        if ( rc == null ) {
            rc = "" ;
        }

        return rc ;
    }

	/**
	 * Gets the session identifier for the specified connection.
	 */
	public String getSessionIdentifier( Connection con ) {

		// Only the isOracle() types query the server. For all others, or when that query yields
		// nothing, the fallback id is used.
		String rc = "" ;

		if ( _rdbms.equals( ORACLE9I ) || _rdbms.equals( ORACLE8I ) || _rdbms.equals( ORACLE9I_OCI ) || _rdbms.equals( ORACLE8I_OCI ) ) {

			java.sql.Statement statement = null ;
			java.sql.ResultSet resultSet = null ;
			try {
				statement = con.createStatement() ;
				String sql = "select SYS_CONTEXT('USERENV','SESSIONID') sid from dual" ;
				resultSet = statement.executeQuery( sql ) ;
				while ( resultSet.next() ) {
					rc = resultSet.getString(1) ;
				}
			} catch ( SQLException sx ) {
				sx.printStackTrace();

			} finally {
				try {
					if ( resultSet != null ) resultSet.close() ;
					if ( statement != null ) statement.close() ;
				} catch ( SQLException sx ) {
				}
			}

		}

		if ( rc.length() < 1 ) {

			rc = this.getFallbackId(con) ;

		}

		return rc ;

	}


	public String getFallbackId(Connection con) {

		// The first 20 characters of the hex text from UniqueIdGenerator.generateId(true). The
		// connection argument is not used.
		return UniqueIdGenerator.generateId( true ).hex.substring( 0, 20 ) ;

	}

	/**
	 * Tells if the given database is a temporary database, using the "status3" attribute in the "master" database.
	 */
	public final boolean isTempDatabase( Connection conn, String databaseName )
	{

		// Only the two SYBASEASE125 codes can report true: first by the name tempdb in any letter
		// case, otherwise by a flag bit read from master..sysdatabases.
		if ( databaseName == null || databaseName.length() == 0 ) {
			return false ;
		}

		if ( rdbmsSybaseAse125 || rdbmsSybaseAse125Tds55 )
		{
			if ( "tempdb".equalsIgnoreCase(databaseName) ) return true;

			StringBuilder query = new StringBuilder();
			query.append("select (status3 & 256) istmp ");
			query.append("from master..sysdatabases ");
			query.append("where name = '");
			query.append(escapeLiteral(databaseName));
			query.append("'");
			// status3 & 256 yields 256 when that bit is set and 0 otherwise, so only the exact
			// value 256 counts.
			long istmp = DbSupport.queryLong(conn, query.toString(),1);
			query.setLength( 0 );
			query.trimToSize();

			if ( istmp == 256 ) return true;
		}

		return false ;

	}

	/**
	 * Use the specified database name with the specified connection.
	 */
	public final void useDatabase( Connection conn, String databaseName )
	throws SQLException
	{

		// Empty names are ignored, and types without a branch below produce no statement.
		if ( databaseName == null || databaseName.length() == 0 ) return ;

		Statement statement = null ;
		String sql = "" ;
		// For example, db1 becomes USE [db1] on the isSqlServer() types and USE `db1` on MYSQL.
		// quoteIdentifier leaves the name unchanged for the SYBASEASE125 and IDS93 codes.
		if ( rdbmsMssql2000 || rdbmsMssql7 || rdbmsMssql2000Odbc || rdbmsMssql7Odbc ) {
			sql = "USE " + quoteIdentifier( databaseName ) ;
		} else if ( rdbmsSybaseAse125 || rdbmsSybaseAse125Tds55 ) {
			sql = "USE " + quoteIdentifier( databaseName ) ;
		} else if ( rdbmsMysql ) {
			sql = "USE " + quoteIdentifier( databaseName ) ;
		} else if ( rdbmsInformix93 || rdbmsInformix93Odbc ) {
			sql = "DATABASE " + quoteIdentifier( databaseName ) ;
		}

		if ( sql != null && sql.length() > 0 ) {

			try {

				statement = conn.createStatement() ;
				statement.execute( sql ) ;

			} catch ( SQLException sx ) {

				if ( statement != null ) {
					try {
						statement.close() ;
					} catch ( Exception x ) {
					}
				}

				if ( conn.isClosed() != true ) {
					if ( statement != null ) {
						try {
							statement.close() ;
						} catch ( Exception x ) {
						}
					}
					throw sx ;
				} else {
					Statement retryStatement = conn.createStatement() ;
					retryStatement.execute( sql ) ;
				}

			}

		}

	}

	/**
	 * Gets the name of the current schema (oracle only.)
	 */
	public final String getCurrentSchema( Connection conn )
	{

		// Null for every type except the isOracle() types. getSchemaNames relies on that null to
		// fall back to the user name.
		String rc = null ;

		if ( rdbmsOracle8i || rdbmsOracle8iOci || rdbmsOracle9i || rdbmsOracle9iOci ) {
			String sql = "select SYS_CONTEXT('USERENV','CURRENT_SCHEMA') sid from dual" ;
			rc = DbSupport.queryString( conn, sql, 1 ) ;
		}

		return rc ;

	}

	/**
	 * Sets the name of the current schema (Oracle and DB2.)
	 */
	public final void setCurrentSchema( Connection conn, String schemaName, boolean quotedId )
	throws SQLException
	{

		// For example, schema hr with quotedId gives ALTER SESSION SET CURRENT_SCHEMA = "hr".
		// quoteIdentifier changes nothing for these types, so the quotes come only from this code.
		// Types without a branch issue nothing.
		if ( schemaName == null || schemaName.length() == 0 ) return ;

		Statement statement = null ;
		String sql = "" ;
		if ( rdbmsOracle8i || rdbmsOracle8iOci || rdbmsOracle9i || rdbmsOracle9iOci ) {
			if ( quotedId ) {
				sql = "ALTER SESSION SET CURRENT_SCHEMA = \"" + quoteIdentifier( schemaName ) + "\"" ;
			} else {
				sql = "ALTER SESSION SET CURRENT_SCHEMA = " + quoteIdentifier( schemaName ) + "" ;
			}
		} else if ( rdbmsDb2Udb81 ) {
			if ( quotedId ) {
				sql = "SET CURRENT_SCHEMA = \"" + quoteIdentifier( schemaName ) + "\"" ;
			} else {
				sql = "SET CURRENT_SCHEMA = " + quoteIdentifier( schemaName ) + "" ;
			}
		} else if ( rdbmsDb2Udb72 ) {
			sql = "SET SCHEMA = " + quoteIdentifier( schemaName ) ;
		} else if ( rdbmsDb2iSeries ) {
			sql = "SET CURRENT_SCHEMA = " + quoteIdentifier( schemaName ) ;
		}

		if ( sql != null && sql.length() > 0 ) {

			try {

				statement = conn.createStatement() ;
				statement.execute( sql ) ;

			} catch ( SQLException sx ) {

				if ( statement != null ) {
					try {
						statement.close() ;
					} catch ( Exception x ) {
					}
				}

				if ( conn.isClosed() != true ) {
					if ( statement != null ) {
						try {
							statement.close() ;
						} catch ( Exception x ) {
						}
					}
					throw sx ;
				} else {
					Statement retryStatement = conn.createStatement() ;
					retryStatement.execute( sql ) ;
				}

			}

		}

	}

	/**
	 * Get the process id for the current server connection.
	 */
	public String getServerProcessId( Connection conn ) {

		// Runs each type's own session-id query through DbSupport.queryString. Types without a
		// query, and any exception, give null.
		String pid = null ;

		try {


			if ( isOracle() ) {
				String sql = "select SYS_CONTEXT('USERENV','SESSIONID') sid from dual" ;
				pid = DbSupport.queryString( conn, sql, 1 ) ;
			} else if( this.isSqlServer() ) {
				String sql = "select @@spid" ;
				pid = DbSupport.queryString( conn, sql, 1 ) ;
			} else if( this.isSybaseAse() ){
				String sql = "select @@spid" ;
				pid = DbSupport.queryString( conn, sql, 1 ) ;
			} else if( this.isSybaseAnywhere() ){
				String sql = "select @@spid" ;
				pid = DbSupport.queryString( conn, sql, 1 ) ;
			} else if( this.isSybaseIq() ){
				String sql = "select @@spid" ;
				pid = DbSupport.queryString( conn, sql, 1 ) ;
			} else if( this.isMySql() ){
				String sql = "select connection_id()" ;
				pid = DbSupport.queryString( conn, sql, 1 ) ;
			} else if( this.isPostgresVersion( VERSION_GREATER_OR_EQUAL, VERSION_POSTGRES_7_3 ) ){
				String sql = "SELECT pg_backend_pid()" ;
				pid = DbSupport.queryString( conn, sql, 1 ) ;
			} else if( this.isDb2Luw() ){
			} else if( this.isInformix() ){
			}
		} catch ( Exception x ) {
			pid = null ;
		}

		return pid ;

	}

	/**
	 * Get the server name for the current server connection.
	 */
	public String getServerName( Connection conn ) {

		// Only the isSqlServer() types query the server. The others return empty, and an exception
		// returns null.
		String rc = "" ;

		try {

			if ( isOracle() ) {
				rc = "" ;
			} else if( this.isSqlServer() ) {
				String sql = "select @@servername" ;
				rc = DbSupport.queryString( conn, sql, 1 ) ;
			} else if( this.isSybaseAse() ){
				rc = "" ;
			} else if( this.isSybaseAnywhere() ){
				rc = "" ;
			} else if( this.isSybaseIq() ){
				rc = "" ;
			} else if( this.isMySql() ){
				rc = "" ;
			} else if( this.isPostgresVersion( VERSION_GREATER_OR_EQUAL, VERSION_POSTGRES_7_3 ) ){
				rc = "" ;
			} else if( this.isDb2Luw() ){
			} else if( this.isInformix() ){
			}

		} catch ( Exception x ) {
			rc = null ;
		}

		return rc ;

	}


	/**
	 * Get the host name for the current server connection.
	 */
	public String getHostName2( Connection conn ) {

		// Same pattern as getServerName, using host_name() for the isSqlServer() types.
		String rc = "" ;

		try {


			if ( isOracle() ) {
				rc = "" ;
			} else if( this.isSqlServer() ) {
				String sql = "select host_name()" ;
				rc = DbSupport.queryString( conn, sql, 1 ) ;
			} else if( this.isSybaseAse() ){
				rc = "" ;
			} else if( this.isSybaseAnywhere() ){
				rc = "" ;
			} else if( this.isSybaseIq() ){
				rc = "" ;
			} else if( this.isMySql() ){
				rc = "" ;
			} else if( this.isPostgresVersion( VERSION_GREATER_OR_EQUAL, VERSION_POSTGRES_7_3 ) ){
				rc = "" ;
			} else if( this.isDb2Luw() ){
			} else if( this.isInformix() ){
			}

		} catch ( Exception x ) {
			rc = null ;
		}

		return rc ;

	}

	/**
	 * Resolves the configured host to an address; falls back to the host as given.
	 */
	public String getResolvedHostAddress() {

            // Resolves the host field to an address text through InetAddress. When that fails, for
            // example with a connect descriptor or an unknown name, the host is returned as typed.
            String hostName = this.getHost() ;
            String hostAddress = "" ;
            try {
                InetAddress inetAddress = InetAddress.getByName( hostName ) ;
                hostAddress = inetAddress.getHostAddress() ;

            } catch ( Exception x ) {

                // just use as is
                hostAddress = hostName ;

            }
            return hostAddress ;

	}

	/**
	 * Returns the database product version.
	 */
    public String getProductVersion() {

        // Filled by getConnection from the metadata; empty until then.
        return this._productVersion ;

    }

	/**
	 * Sets the database product version.
	 */
	public void setProductVersion(String str) {
		this._productVersion = str ;
	}

	/**
	 * Returns the database major version.
	 */
    public int getDatabaseMajorVersion() {
            return this.databaseMajorVersion ;
    }

	/**
	 * Returns the database minor version.
	 */
    public int getDatabaseMinorVersion() {
            return this.databaseMinorVersion ;
    }

	/**
	 * Sets the database major version.
	 */
    public void setDatabaseMajorVersion( int majorVersion ) {
        // These setters overwrite the recorded version directly, which changes every is...Version
        // answer for this profile.
        this.databaseMajorVersion = majorVersion ;
	}

	/**
	 * Sets the database minor version.
	 */
    public void setDatabaseMinorVersion( int minorVersion ) {
        this.databaseMinorVersion = minorVersion ;
    }

	/**
	 * Tells if the server supports the concept of multiple databases within
	 * a connected instance (i.e. server, session, cluster).
	 */
	public boolean supportsMultipleDatabases() {

		// A fixed table per type code; unknown codes report false.
		if ( _rdbms.equals( ORACLE9I ) ) {
			return false ;
		} else if ( _rdbms.equals( ORACLE8I ) ) {
			return false ;
		} else if ( _rdbms.equals( ORACLE9I_OCI ) ) {
			return false ;
		} else if ( _rdbms.equals( ORACLE8I_OCI ) ) {
			return false ;
		} else if ( _rdbms.equals( MSSQLSERVER2000 ) ) {
			return true ;
		} else if ( _rdbms.equals( MSSQLSERVER2000_ODBC ) ) {
			return true ;
		} else if ( _rdbms.equals( MSSQLSERVER7 ) ) {
			return true ;
		} else if ( _rdbms.equals( MSSQLSERVER7_ODBC ) ) {
			return true ;
		} else if ( _rdbms.equals( SYBASEASE125 ) ) {
			return true ;
		} else if ( _rdbms.equals( SYBASEASE125_TDS55 ) ) {
			return true ;
		} else if ( _rdbms.equals( SYBASEANYWHERE8 ) ) {
			return true ;
		} else if ( _rdbms.equals( DB2UDB72 ) ) {
			return false ;
		} else if ( _rdbms.equals( DB2UDB81 ) ) {
			return false ;
		} else if ( _rdbms.equals( DB2ISERIES ) ) {
			return false ;
		} else if ( _rdbms.equals( DB2ZOS ) ) {
			return false ;
		} else if ( _rdbms.equals( IDS93 ) ) {
			return true ;
		} else if ( _rdbms.equals( IDS93_ODBC ) ) {
			return true ;
		} else if ( _rdbms.equals( MYSQL ) ) {
			return true ;
		} else if ( _rdbms.equals( POSTGRESQL ) ) {
			return true ;
		} else if ( _rdbms.equals( NCLUSTER ) ) {
			return true ;
		} else if ( _rdbms.equals( TERADATA ) ) {
			return false ;
		} else if ( _rdbms.equals( APACHEDERBY ) ) {
			return false ;
		} else if ( _rdbms.equals( FIREBIRD ) ) {
			return false ;
		} else if ( _rdbms.equals( SYBASEIQ ) ) {
			return false ;
		} else if ( _rdbms.equals( WINDOWS_WMI_WQL ) ) {
			return false ;
		} else if ( _rdbms.equals( GENERICJDBC ) ) {
			return false ;
		} else if ( _rdbms.equals( GENERICODBC ) ) {
			return false ;
		}

		return false ;
	}

	/**
	 * Quotes an identifier (object name, reference name, qualifier, etc.)
	 */
	public String quoteIdentifier( String str ) {

		// Only the isSqlServer() types and MYSQL get quote characters. Every other type returns
		// the name unchanged, and useDatabase and setCurrentSchema depend on that.
		if ( rdbmsMssql2000 || rdbmsMssql7 || rdbmsMssql2000Odbc || rdbmsMssql7Odbc ) {
			str = "[" + str + "]" ;
		} else if ( rdbmsMysql ) {
			final int ch = '\u0060' ; // backtick, the mysql quote char
			str = (char)ch + str + (char)ch ;
		}

		return str ;

	}


	/**
	 * Converts internal RDBMS identifier or value to an alternate, display form specific for this RDBMS.
	 */
	public static String toDisplayName( String str ) {

		// str must not be null. An unknown code maps to the GENERICJDBC display name.
		if ( str.equals( ORACLE9I ) ) {
			return DISPLAY_ORACLE9I ;
		} else if ( str.equals( ORACLE8I ) ) {
			return DISPLAY_ORACLE8I ;
		} else if ( str.equals( ORACLE9I_OCI ) ) {
			return DISPLAY_ORACLE9I_OCI ;
		} else if ( str.equals( ORACLE8I_OCI ) ) {
			return DISPLAY_ORACLE8I_OCI ;
		} else if ( str.equals( MSSQLSERVER2000 ) ) {
			return DISPLAY_MSSQL2000 ;
		} else if ( str.equals( MSSQLSERVER2000_ODBC ) ) {
			return DISPLAY_MSSQL2000_ODBC ;
		} else if ( str.equals( MSSQLSERVER7 ) ) {
			return DISPLAY_MSSQL7 ;
		} else if ( str.equals( MSSQLSERVER7_ODBC ) ) {
			return DISPLAY_MSSQL7_ODBC ;
		} else if ( str.equals( SYBASEASE125 ) ) {
			return DISPLAY_SYBASE_ASE125 ;
		} else if ( str.equals( SYBASEASE125_TDS55 ) ) {
			return DISPLAY_SYBASE_ASE125_TDS55 ;
		} else if ( str.equals( SYBASEANYWHERE8 ) ) {
			return DISPLAY_SYBASE_ANYWHERE ;
		} else if ( str.equals( SYBASEIQ ) ) {
			return DISPLAY_SYBASE_IQ ;
		} else if ( str.equals( DB2UDB72 ) ) {
			return DISPLAY_DB2_LUW72 ;
		} else if ( str.equals( DB2UDB81 ) ) {
			return DISPLAY_DB2_LUW81 ;
		} else if ( str.equals( DB2ISERIES ) ) {
			return DISPLAY_DB2_ISERIES ;
		} else if ( str.equals( DB2ZOS ) ) {
			return DISPLAY_DB2_ZOS ;
		} else if ( str.equals( IDS93 ) ) {
			return DISPLAY_INFORMIX ;
		} else if ( str.equals( IDS93_ODBC ) ) {
			return DISPLAY_INFORMIX_ODBC ;
		} else if ( str.equals( MYSQL ) ) {
			return DISPLAY_MYSQL ;
		} else if ( str.equals( POSTGRESQL ) ) {
			return DISPLAY_POSTGRESQL ;
		} else if ( str.equals( NCLUSTER ) ) {
			return DISPLAY_NCLUSTER ;
		} else if ( str.equals( TERADATA ) ) {
			return DISPLAY_TERADATA ;
		} else if ( str.equals( POSTGRESQL ) ) {
			return DISPLAY_POSTGRESQL ;
		} else if ( str.equals( APACHEDERBY ) ) {
			return DISPLAY_DERBY ;
		} else if ( str.equals( FIREBIRD ) ) {
			return DISPLAY_FIREBIRD ;
		} else if ( str.equals( SYBASEIQ ) ) {
			return DISPLAY_SYBASE_IQ ;
		} else if ( str.equals( WINDOWS_WMI_WQL ) ) {
			return DISPLAY_WINDOWS_WMI ;
		} else if ( str.equals( GENERICJDBC ) ) {
			return DISPLAY_GENERIC_JDBC ;
		} else if ( str.equals( GENERICODBC ) ) {
			return DISPLAY_GENERIC_ODBC ;
		} else {
			return DISPLAY_GENERIC_JDBC ;
		}

	}

	/**
	 * Converts display-specific representation of RDBMS identifier or value to internal display form.
	 */
	public static String fromDisplayName( String displayName ) {

		// Null gives an empty code, and an unknown display name maps to GENERICJDBC. So
		// toDisplayName(fromDisplayName(x)) does not always return x.
		if ( displayName == null ) return "" ;

		if ( displayName.equals( DISPLAY_ORACLE9I ) ) {
			return ORACLE9I ;
		} else if ( displayName.equals( DISPLAY_ORACLE8I ) ) {
			return ORACLE8I ;
		} else if ( displayName.equals( DISPLAY_ORACLE9I_OCI ) ) {
			return ORACLE9I_OCI ;
		} else if ( displayName.equals( DISPLAY_ORACLE8I_OCI ) ) {
			return ORACLE8I_OCI ;
		} else if ( displayName.equals( DISPLAY_MSSQL2000 ) ) {
			return MSSQLSERVER2000 ;
		} else if ( displayName.equals( DISPLAY_MSSQL2000_ODBC ) ) {
			return MSSQLSERVER2000_ODBC ;
		} else if ( displayName.equals( DISPLAY_MSSQL7 ) ) {
			return MSSQLSERVER7 ;
		} else if ( displayName.equals( DISPLAY_MSSQL7_ODBC ) ) {
			return MSSQLSERVER7_ODBC ;
		} else if ( displayName.equals( DISPLAY_SYBASE_ASE125 ) ) {
			return SYBASEASE125 ;
		} else if ( displayName.equals( DISPLAY_SYBASE_ASE125_TDS55 ) ) {
			return SYBASEASE125_TDS55 ;
		} else if ( displayName.equals( DISPLAY_SYBASE_ANYWHERE ) ) {
			return SYBASEANYWHERE8 ;
		} else if ( displayName.equals( DISPLAY_SYBASE_IQ ) ) {
			return SYBASEIQ ;
		} else if ( displayName.equals( DISPLAY_DB2_LUW72 ) ) {
			return DB2UDB72 ;
		} else if ( displayName.equals( DISPLAY_DB2_LUW81 ) ) {
			return DB2UDB81 ;
		} else if ( displayName.equals( DISPLAY_DB2_ISERIES ) ) {
			return DB2ISERIES ;
		} else if ( displayName.equals( DISPLAY_DB2_ZOS ) ) {
			return DB2ZOS ;
		} else if ( displayName.equals( DISPLAY_INFORMIX ) ) {
			return IDS93 ;
		} else if ( displayName.equals( DISPLAY_INFORMIX_ODBC ) ) {
			return IDS93_ODBC ;
		} else if ( displayName.equals( DISPLAY_MYSQL ) ) {
			return MYSQL ;
		} else if ( displayName.equals( DISPLAY_POSTGRESQL ) ) {
			return POSTGRESQL ;
		} else if ( displayName.equals( DISPLAY_NCLUSTER ) ) {
			return NCLUSTER ;
		} else if ( displayName.equals( DISPLAY_TERADATA ) ) {
			return TERADATA ;
		} else if ( displayName.equals( DISPLAY_DERBY ) ) {
			return APACHEDERBY ;
		} else if ( displayName.equals( DISPLAY_FIREBIRD ) ) {
			return FIREBIRD ;
		} else if ( displayName.equals( DISPLAY_SYBASE_IQ ) ) {
			return SYBASEIQ ;
		} else if ( displayName.equals( DISPLAY_WINDOWS_WMI ) ) {
			return WINDOWS_WMI_WQL ;
		} else if ( displayName.equals( DISPLAY_GENERIC_JDBC ) ) {
			return GENERICJDBC ;
		} else if ( displayName.equals( DISPLAY_GENERIC_ODBC ) ) {
			return GENERICODBC ;
		} else {
			return GENERICJDBC ;
		}

	}

    /**
    * Sets the object filters: ';'-separated triples of object type, INCLUDE or another
    * mode, and a ','-separated list of prefixed patterns.
    */
	public void setObjectFilters( String objectFilters ) {

		// Parses the filter text into filterRulesByName. Existing rules are not cleared first, so
		// calling this again appends to them. For null, the text is stored and nothing else
		// changes.
		this.objectFilters = objectFilters ;

		if ( this.objectFilters == null ) {
			return ;
		}

		ArrayList parts = new ArrayList() ;
		// split keeps an empty filter text as an empty field, so the triples after it stay aligned
		for ( String keyOrValue : objectFilters.split( ";", -1 ) ) {

			// Fields are gathered three at a time. A final group with fewer than three fields is
			// dropped.
			if ( keyOrValue != null ) {
				parts.add( keyOrValue ) ;
			}

			// For example, TABLE;INCLUDE;+EMP*,-EMP_OLD adds two TABLE rules, one for +EMP* and
			// one for -EMP_OLD, both with tablePlus true.
			if ( parts.size() == 3 ) {

				String key = (String)parts.get(0) ;
				String op = (String)parts.get(1) ;
				String value = (String)parts.get(2) ;

				// Keys are upper-cased so that isFilteredIn, which upper-cases the type it is
				// asked about, finds them.
				String upperKey = key.toUpperCase() ;

				ArrayList filters = (ArrayList)this.filterRulesByName.get( upperKey ) ;
				if ( filters == null ) {
					filters = new ArrayList() ;
					this.filterRulesByName.put( upperKey, filters ) ;
				}

				boolean tablePlus = false ;
				// Only the exact text INCLUDE sets tablePlus. Any other mode, including include in
				// lower case, leaves it false.
				if ( op != null && op.equals( "INCLUDE" ) ) {
					tablePlus = true ;
				}

				StringTokenizer st2 = new StringTokenizer( value, "," ) ;
				while ( st2.hasMoreTokens() ) {
					value = st2.nextToken() ;
					try {
						if ( value != null && value.length() > 0 ) {
							// The wildcard is built from the token without its first character,
							// its prefix, while the full token is passed alongside it. A
							// one-character token gives an empty pattern.
							filters.add( new ObjectIdentity( upperKey, tablePlus, value, new WildcardMatcher( value.substring( 1 ) ) ) ) ;
						}
					} catch ( Exception x ) {
					}
				}

				parts.clear() ;

			}

		}

	}

	/**
	 * @return The workspace object filters.
	 */
	public String getObjectFilters() {

		return this.objectFilters ;

	}

	public void copyPropertiesTo( java.util.Properties p2 ) {

		// Copies every entry into p2, replacing any values p2 already had for the same keys.
		Enumeration e = properties.keys() ;
		while ( e.hasMoreElements() ) {
			Object key = e.nextElement() ;
			Object val= properties.get( key ) ;
			p2.put( key, val ) ;
		}

	}

	public void setProperties( java.util.Properties p2 ) {

		Enumeration e = p2.keys() ;
		while ( e.hasMoreElements() ) {
			String key = (String)e.nextElement() ;
			// Merges rather than replaces: keys not starting with property. are skipped, and
			// existing keys absent from p2 keep their values. Keys must be Strings, or the cast
			// above fails.
			if (key.startsWith ("property.")) {
				Object val= p2.get( key ) ;
				properties.put( key, val ) ;
			}
		}

	}
	public void copyPropertiesFrom( ConnectionProfile other ){
	    // Merges the other profile's property.* entries into this one.
	    setProperties(other.properties);
	}

	public String getProperty( String name, String defaultValue ) {

		return properties.getProperty( name, defaultValue ) ;

	}

	public void setProperty( String name, String value ) {

		properties.setProperty( name, value ) ;

	}

	/** Sets the property with the given name.
	 * If value is blank, the property is removed.
	 */
	public void setOptionalProperty( String propName, String value ) {

		// A blank value removes the key, so getProperty afterwards returns its default instead of
		// an empty string.
		if ( GuiUtils.isBlank( value ) ) {
			properties.remove( propName ) ;
		} else {
			properties.setProperty( propName, value ) ;
		}
	}

	public boolean getPropertyBool( String propertyName, boolean isDefault ) {

		String defaultVal = "" ;
		String propertyVal = "" ;
		// The default applies only when the property is absent. A stored value is parsed
		// regardless of it.
		if ( isDefault ) {
			propertyVal = getProperty( propertyName, "true" ) ;
		} else {
			propertyVal = getProperty( propertyName, "false" ) ;
		}
		boolean rc = false ;
		// Only true, t and 1, in lower case, count as true. For example, TRUE, yes and on all read
		// as false.
		if ( propertyVal.equals("true") || propertyVal.equals("t") || propertyVal.equals("1") ) {
			rc = true ;
		}
		return rc ;

	}

	public void setPropertyBool(String propertyName, boolean b){
	    if ( b ) {
			setProperty( propertyName, "true" ) ;
		} else {
			setProperty( propertyName, "false" ) ;
		}
	}		
	
	public String getDecryptedProperty( String name ) {

		// An absent property is decrypted from an empty string.
		String s = properties.getProperty( name, "" ) ;
		return SqlValueUtils.trimTrailingNuls(PasswordEncryptor.decryptPassword( s )) ;

	}

	public void setEncryptedProperty( String name, String cleartext ) {

		String s = PasswordEncryptor.encryptPassword( cleartext ) ;
		properties.setProperty( name, s ) ;

	}

	/**
	 * Fixed per type: only MYSQL, POSTGRESQL and NCLUSTER report case-sensitive identifiers,
	 * independent of isCaseSensitive.
	 */
	public boolean isCaseSensitiveIdentifiers() {

		if ( this.isMySql() ) {
			return true ;
		} else if ( this.isPostgres() ) {
			return true ;
		} else if ( this.isNCluster() ) {
			return true ;
		} else {
			return false ;
		}

	}

    @Override
    public boolean equals(Object comp) {

        // Two profiles are equal when their trimmed names match, whatever their other settings.
        if ( comp instanceof ConnectionProfile ){
            if ( this._name.equals(((ConnectionProfile)comp).getName()) ){
                return true;
            }
            return false;
        }

        return false;

    }

    /**
     * Returns a copy of the reference version flagged with how the given version compares to it.
     */
    private CursorPosition applyVersionFlags( int op, int updates, CursorPosition cp ) {

        // The flags are set on the result of cp.copy(), not on cp itself, because cp is usually
        // one of the shared static reference versions.
        CursorPosition rc = cp.copy() ;

        // anchored means the given version equals the reference, for example a 9.0 server against
        // reference 9.0.
        if ( rc.rowIndex == op && rc.colIndex == updates ) {
            rc.anchored = true ;
        }

        // hidden means the given version is newer: a higher major, or the same major with a higher
        // minor. For example, 8.2 against 8.0 sets hidden.
        if ( ( op > rc.rowIndex ) || ( ( op == rc.rowIndex ) && ( updates > rc.colIndex ) ) ) {
            rc.hidden = true ;
        }

        // expanded means the given version is older, for example 7.4 against 8.0. Exactly one of
        // the three flags ends up set.
        if ( ( op < rc.rowIndex ) || ( ( op == rc.rowIndex ) && ( updates < rc.colIndex ) ) ) {
            rc.expanded = true ;
        }

        return rc ;

    }

    private boolean matchesVersion( int or, CursorPosition vrsn ) {

        // Maps the operator to the flags. For example, 8.2 against 8.0 is hidden, so
        // VERSION_GREATER and VERSION_GREATER_OR_EQUAL hold and VERSION_EQUAL does not. An unknown
        // operator matches nothing.
        if ( or == VERSION_EQUAL ) {
            return vrsn.anchored ;
        } else if ( or == VERSION_GREATER_OR_EQUAL ) {
            return vrsn.anchored || vrsn.hidden ;
        } else if ( or == VERSION_LESS_OR_EQUAL ) {
            return vrsn.anchored || vrsn.expanded ;
        } else if ( or == VERSION_GREATER ) {
            return vrsn.hidden ;
        } else if ( or == VERSION_LESS ) {
            return vrsn.expanded ;
        }
        return false ;

    }

    /**
     * Compares the connected database's version whatever its product.
     */
    public boolean isVersion( int or, CursorPosition cp ) {
        // Compares the recorded version without looking at the type code. Before a connect that
        // version is 0.0, which is older than every reference except 0.0.
        return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
    }

    /**
     * Each isX() calls its isXVersion with a null reference, which returns true whenever the type
     * flags match and skips the version test.
     */
    public boolean isDb2Luw() {
        return this.isDb2LuwVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isDb2LuwVersion( int or, CursorPosition cp ) {

        if ( !rdbmsDb2Udb72 && !rdbmsDb2Udb81 ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            CursorPosition cp2 = applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ;
            // For DB2UDB72, any reference whose rowIndex is 7 counts as equal, whatever the
            // recorded version. VERSION_DB2_LUW_7_0 then passes VERSION_LESS_OR_EQUAL even when
            // the server reported 7.2.
            if ( cp2.rowIndex == 7 ) {
                if ( rdbmsDb2Udb72 ) {
                    cp2.anchored = true ;
                }
            }
            return matchesVersion( or, cp2 ) ;
        }

    }

    public boolean isDb2iSeries() {
        return this.isDb2iSeriesVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isDb2iSeriesVersion( int or, CursorPosition cp ) {

        if ( !rdbmsDb2iSeries ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isDb2Zos() {
        return this.isDb2ZosVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isDb2ZosVersion( int or, CursorPosition cp ) {

        if ( !rdbmsDb2Zos ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isTeradata() {
        return this.isTeradataVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isTeradataVersion( int or, CursorPosition cp ) {

        if ( !rdbmsTeradata ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isNCluster() {
        return this.isNClusterVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isNClusterVersion( int or, CursorPosition cp ) {

        if ( !rdbmsNCluster ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isSqlServer() {
        return this.isSqlServerVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isSqlServerVersion( int or, CursorPosition cp ) {

        // Covers both the native and the ODBC type codes.
        if ( !rdbmsMssql7 && !rdbmsMssql7Odbc && !rdbmsMssql2000 && !rdbmsMssql2000Odbc ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isSqlServerOdbc() {
        return this.isSqlServerOdbcVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isSqlServerOdbcVersion( int or, CursorPosition cp ) {

        // Ignores both arguments and only tests the two ODBC flags.
        return rdbmsMssql2000Odbc || rdbmsMssql7Odbc ;

    }

    public boolean isSybaseAse() {
        return this.isSybaseAseVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isSybaseAseVersion( int or, CursorPosition cp ) {

        if ( !rdbmsSybaseAse125 && !rdbmsSybaseAse125Tds55 ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isSybaseAnywhere() {
        return this.isSybaseAnywhereVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isSybaseAnywhereVersion( int or, CursorPosition cp ) {

        if ( !rdbmsSybaseAnywhere8 ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isInformix() {
        return this.isInformixVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isInformixVersion( int or, CursorPosition cp ) {

        if ( !rdbmsInformix93 && !rdbmsInformix93Odbc ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isPostgres() {
        return this.isPostgresVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isPostgresVersion( int or, CursorPosition cp ) {

        if ( !rdbmsPostgres ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            // the version is taken from the product version string
            int vh = 0 ;
            int vt = 0 ;
            // Unlike the other checks, this version comes from the start of _productVersion, not
            // from the recorded major and minor. For example, 8.3.5 gives 8.3.
            if ( this._productVersion.startsWith( "7.2" ) ) {
                vh = 7 ;
                vt = 2 ;
            } else if ( this._productVersion.startsWith( "7.3" ) ) {
                vh = 7 ;
                vt = 3 ;
            } else if ( this._productVersion.startsWith( "7.4" ) ) {
                vh = 7 ;
                vt = 4 ;
            } else if ( this._productVersion.startsWith( "7.5" ) ) {
                vh = 7 ;
                vt = 5 ;
            } else if ( this._productVersion.startsWith( "8.0" ) ) {
                vh = 8 ;
                vt = 0 ;
            } else if ( this._productVersion.startsWith( "8.1" ) ) {
                vh = 8 ;
                vt = 1 ;
            } else if ( this._productVersion.startsWith( "8.2" ) ) {
                vh = 8 ;
                vt = 2 ;
            } else if ( this._productVersion.startsWith( "8.3" ) ) {
                vh = 8 ;
                vt = 3 ;
            } else if ( this._productVersion.startsWith( "8.4" ) ) {
                vh = 8 ;
                vt = 4 ;
            } else if ( this._productVersion.startsWith( "8.5" ) ) {
                vh = 8 ;
                vt = 5 ;
            } else if ( this._productVersion.startsWith( "8.6" ) ) {
                vh = 8 ;
                vt = 6 ;
            } else if ( this._productVersion.startsWith( "8.7" ) ) {
                vh = 8 ;
                vt = 7 ;
            } else if ( this._productVersion.startsWith( "8.8" ) ) {
                vh = 8 ;
                vt = 8 ;
            } else if ( this._productVersion.startsWith( "8.9" ) ) {
                vh = 8 ;
                vt = 0 ;
            } else {
                // Any text not listed above, including an empty one before a connect, counts as
                // 9.0.
                vh = 9 ;
                vt = 0 ;
            }
            return matchesVersion( or, applyVersionFlags( vh, vt, cp ) ) ;
        }

    }

    public boolean isMySql() {
        return this.isMySqlVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isMySqlVersion( int or, CursorPosition cp ) {

        if ( !rdbmsMysql ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isOracle() {
        return this.isOracleVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isOracleVersion( int or, CursorPosition cp ) {

        if ( !rdbmsOracle8i && !rdbmsOracle8iOci && !rdbmsOracle9i && !rdbmsOracle9iOci ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            // Only the major version is compared, with the minor taken as 0, so a 10.2 server is
            // VERSION_EQUAL to VERSION_ORACLE_10_0.
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), 0, cp ) ) ;
        }

    }


    public boolean isOracleOci() {
        return this.isOracleOciVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isOracleOciVersion( int or, CursorPosition cp ) {

        // Ignores both arguments; true only for the two OCI type codes.
        return rdbmsOracle8iOci || rdbmsOracle9iOci ;

    }
    public boolean isFirebird() {
        return this.isFirebirdVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isFirebirdVersion( int or, CursorPosition cp ) {

        if ( !rdbmsFirebird ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isMaxDb() {
        // A plain string test, because no flag exists for MAXDB.
        return _rdbms.equals( ConnectionProfile.MAXDB ) ;
    }

    public boolean isDerby() {
        return this.isDerbyVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isDerbyVersion( int or, CursorPosition cp ) {

        if ( !rdbmsDerby ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isSybaseIq() {
        return this.isSybaseIqVersion( VERSION_EQUAL, null ) ;
    }

    public boolean isSybaseIqVersion( int or, CursorPosition cp ) {

        if ( !rdbmsSybaseIq ) {
            return false ;
        }
        if ( cp == null ) {
            return true ;
        } else {
            return matchesVersion( or, applyVersionFlags( this.getDatabaseMajorVersion(), this.getDatabaseMinorVersion(), cp ) ) ;
        }

    }

    public boolean isGenericConnection() {
        return this.isGenericVersion( VERSION_EQUAL ) ;
    }

    public boolean isGenericVersion( int or ) {

        // The operator is ignored, and both generic type codes count.
        if ( rdbmsGenericJdbc || rdbmsGenericOdbc ) {
            return true ;
        } else {
            return false ;
        }

    }

    public boolean isReadOnly() {

        String serverMode = getProperty( "property.servermode", READ_WRITE_MODE ) ;

        return serverMode.equals( READ_ONLY_MODE ) ;

    }

    /**
     * The query builder's limits of this connection, each a connection property that is off
     * unless the profile sets it: views left out of its table list, the schema fixed to the
     * user's, and only the user's schema offered.
     */
    public boolean isViewsHidden() {
        // Boolean.parseBoolean accepts true in any letter case but not t or 1, unlike
        // getPropertyBool.
        return Boolean.parseBoolean( getProperty( "property.hideviews", "false" ) ) ;
    }

    public boolean isSchemaLocked() {
        return Boolean.parseBoolean( getProperty( "property.schemalocked", "false" ) ) ;
    }

    public boolean isUserSchemaOnly() {
        return Boolean.parseBoolean( getProperty( "property.userschemaonly", "false" ) ) ;
    }

    public Color getTabColor() {

        Color c = null ;
        try {
            String colorStr = getProperty( TAB_COLOR_PROPERTY, null ) ;
            // An absent property reaches Color.decode as null and, like unparsable text, ends in
            // the catch, so the method returns null.
            c = Color.decode( colorStr ) ;
            return c ;
        } catch ( Exception x ) {
        }

        return null ;

    }

    public void setTabColor( Color c ) {

        this.setProperty( TAB_COLOR_PROPERTY, AppProperties.encodeColor( c ) ) ;

    }

    public static boolean isProfileFile(File f){
        // Null-safe. The extension test is case-sensitive, so a file named x.CONN is not treated
        // as a profile.
        return f!=null&&
               f.isFile()&&
               f.getName().endsWith(EXTENSION);
    }

    public void setOciNewPassword(String ociNewPassword) {
		this.ociNewPassword = ociNewPassword;
		
	}

	/**
	 * Returns the tab format of this connection.
	 */
	public String getTabFormat() {
		return this.getProperty( TAB_FORMAT_PROPERTY, TAB_FORMAT_DEFAULT ) ;
	}

	/**
	 * Sets the tab format of this connection.
	 */
	public void setTabFormat(String tabFormat) {
		this.setProperty( TAB_FORMAT_PROPERTY, tabFormat ) ;
	}

	/**
	 * Returns the statement separator configured for this RDBMS.
	 */
	public String getStatementSeparator() {

        // the user's settings, where the Options dialog saves them, over the lock defaults
        Properties defaultProperties = ProductSettings.getInstance2().readProperties() ;

        // The per-type key is looked up first. When that is blank, the shared
        // scripts.statementseparator key applies, with GO as the last resort.
        String defaultStatementDelim = "" ;

        if ( this.isDb2Luw() ) {

            // DB2UDB72 always takes the db2_72 key, because isDb2LuwVersion treats it as equal to
            // any 7.x reference. A DB2UDB81 profile connected to 7.2 takes db2_81, because 7.2 is
            // newer than 7.0.
            if ( this.isDb2LuwVersion( VERSION_LESS_OR_EQUAL, VERSION_DB2_LUW_7_0 ) ) {
                defaultStatementDelim = defaultProperties.getProperty("db2_72.statementSeparator") ;
            } else {
                defaultStatementDelim = defaultProperties.getProperty("db2_81.statementSeparator") ;
            }

        } else if ( this.isDb2iSeries() ) {
            defaultStatementDelim = defaultProperties.getProperty("db2i.statementSeparator") ;
        } else if ( this.isOracle() ) {

            if ( this._rdbms.equals( ConnectionProfile.ORACLE8I ) || this._rdbms.equals( ConnectionProfile.ORACLE8I_OCI ) ) {
                defaultStatementDelim = defaultProperties.getProperty("oracle8i.statementSeparator") ;
            } else {
                defaultStatementDelim = defaultProperties.getProperty("oracle9i.statementSeparator") ;
            }

        } else if ( this.isSqlServer() ) {

            if ( this._rdbms.equals( ConnectionProfile.MSSQLSERVER7 ) || this._rdbms.equals( ConnectionProfile.MSSQLSERVER7_ODBC ) ) {
                defaultStatementDelim = defaultProperties.getProperty("sql7.statementSeparator") ;
            } else {
                defaultStatementDelim = defaultProperties.getProperty("sql2000.statementSeparator") ;
            }

        } else if ( this.isInformix() ) {
            defaultStatementDelim = defaultProperties.getProperty("ids93.statementSeparator") ;

        } else if ( this.isPostgres() ) {
            defaultStatementDelim = defaultProperties.getProperty("postgres.statementSeparator") ;

        } else if ( this.isMySql() ) {
            defaultStatementDelim = defaultProperties.getProperty("mysql.statementSeparator") ;
        } else if ( this.isSybaseAnywhere() ) {
            defaultStatementDelim = defaultProperties.getProperty("sybaseanywhere8.statementSeparator") ;
        } else if ( this.isSybaseAse() ) {
            defaultStatementDelim = defaultProperties.getProperty("sybase12_5.statementSeparator") ;
        } else if ( this.isSybaseIq() ) {
            defaultStatementDelim = defaultProperties.getProperty("sybaseiq.statementSeparator") ;
        } else if ( this.isDerby() ) {
            defaultStatementDelim = defaultProperties.getProperty("derby.statementSeparator") ;
        } else {
            defaultStatementDelim = defaultProperties.getProperty("genericjdbc.statementSeparator") ;
        }

        if ( GuiUtils.isBlank(defaultStatementDelim) ) {

			defaultStatementDelim = defaultProperties.getProperty( "scripts.statementseparator", "GO" ) ;

        }

        return defaultStatementDelim ;

	}
	/**
	 * Tells if semicolon (;) is supported as a statement separator.
	 */
	public boolean isSemicolonSeparatorEnabled() {

        // Same per-type lookup as getStatementSeparator. The result must be exactly true, so a key
        // missing at both levels means false.
        String defaultSemicolonSep = "false" ;

        // the user's settings, where the Options dialog saves them, over the lock defaults
        Properties defaultProperties = ProductSettings.getInstance2().readProperties() ;

        if ( this.isDb2Luw() ) {

            if ( this.isDb2LuwVersion( VERSION_LESS_OR_EQUAL, VERSION_DB2_LUW_7_0 ) ) {
                defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.db2_7") ;
            } else {
                defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.db2_8") ;
            }

        } else if ( this.isDb2iSeries() ) {
            defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.db2i") ;
        } else if ( this.isOracle() ) {

            if ( this._rdbms.equals( ConnectionProfile.ORACLE8I ) || this._rdbms.equals( ConnectionProfile.ORACLE8I_OCI ) ) {
                defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.oracle8") ;
            } else {
                defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.oracle9") ;
            }

        } else if ( this.isSqlServer() ) {

            if ( this._rdbms.equals( ConnectionProfile.MSSQLSERVER7 ) || this._rdbms.equals( ConnectionProfile.MSSQLSERVER7_ODBC ) ) {
                defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.sql7") ;
            } else {
                defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.sql2000") ;
            }

        } else if ( this.isInformix() ) {
            defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.informix") ;

        } else if ( this.isPostgres() ) {
            defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.postgres") ;

        } else if ( this.isMySql() ) {
            defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.mysql") ;
        } else if ( this.isSybaseAnywhere() ) {
            defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.syany") ;
        } else if ( this.isSybaseAse() ) {
            defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.syase") ;
        } else if ( this.isSybaseIq() ) {
            defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.syiq") ;
        } else if ( this.isDerby() ) {
            defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.derby") ;
        } else {
            defaultSemicolonSep = defaultProperties.getProperty("parser.semicolonseparator.generic") ;
        }


        if ( GuiUtils.isBlank(defaultSemicolonSep) ) {

            defaultSemicolonSep = defaultProperties.getProperty( "parser.semicolonseparator" ) ;

        }

        return "true".equals( defaultSemicolonSep ) ;

	}

    /**
     * Returns the display name of an object, formatted with its schema or owner as configured.
     */
    public String getSchemaDisplayName( String schemaName, String name ) {

        return formatDisplayName( schemaName, name, false ) ;

    }

    /**
     * Returns the display name with a formatted owner, as configured in the schema display property.
     *
     * @param owner object owner
     * @param name object name
     * @param noCompatibility if true, returns null when the default display is configured; if false, returns the name.
     */
    public String formatDisplayName( String owner, String name, boolean noCompatibility ) {

        String rc = null;

        // The format comes from property.schemadisplay. For owner dbo and name T,
        // SCHEMA_DISPLAY_QUALIFIED gives dbo.T and SCHEMA_DISPLAY_SUFFIXED gives T (dbo).
        String schemaDisplay = getProperty( "property.schemadisplay", SCHEMA_DISPLAY_DEFAULT );

        if ( SCHEMA_DISPLAY_NAME_ONLY.equals( schemaDisplay) ) {
            rc = name;
        } else if ( SCHEMA_DISPLAY_QUALIFIED.equals( schemaDisplay) ) {
            rc = owner + "." + name;
        } else if ( SCHEMA_DISPLAY_SUFFIXED.equals( schemaDisplay) ) {
            rc = name + " (" + owner + ")" ;
        } else {
            // isFilteredIn passes true to get null here and then applies its own per-type
            // qualification. getSchemaDisplayName passes false and gets the bare name.
            if ( noCompatibility ) {
                rc = null;
            } else {
                rc = name;
            }
        }

        return rc ;

    }

    /**
     * Tells if the server is actively schema-aware: any SQL Server, and Sybase ASE 15 and up.
     */
    public boolean isSchemaAware() {

        // isSqlServer() counts at any version. isSybaseAse() counts only at 15.0 or later, which
        // needs the version recorded by a connect.
        if ( this.isSqlServer() ) {
            return true ;
        } else if ( this.isSybaseAseVersion( VERSION_GREATER_OR_EQUAL, VERSION_SYBASE_ASE_15_0 ) ) {
            return true ;
        } else {
            return false ;
        }
    }

    /**
     * @return [rdbms].[major product version].[minor product version]
     */
    public String getVersionString() {

        // For example, a MYSQL profile connected to a 5.0 server gives MYSQL.5.0, and before a
        // connect it gives MYSQL.0.0.
        return getRdbms() + "." + getDatabaseMajorVersion() + "." + getDatabaseMinorVersion() ;

    }

	public String getPostConnectionScript()
	{

		// Null when no script is set, in which case getConnection runs nothing.
		return this.getProperty( POST_CONNECTION_SCRIPT_PROPERTY, null ) ;

	}

	public void setPostConnectionScript( String script )
	{

		// A blank script removes the property rather than storing an empty value.
		this.setOptionalProperty( POST_CONNECTION_SCRIPT_PROPERTY, script ) ;

	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {

		// The cast to T is unchecked and erased, so nothing is checked at run time and the
		// original throwable is thrown as it is. Because T is inferred as RuntimeException at the
		// call site, the caller needs no throws clause. The RuntimeException return type lets
		// callers write throw sneakyThrow(x), so the compiler sees the method end there.
		throw (T) thrown ;

	}


}
