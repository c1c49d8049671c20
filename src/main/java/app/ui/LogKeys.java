/*
 * Holds shared string constants. These are wrapped marker keys for log record fields, the UTF-8
 * encoding name, and short parameter codes with '&' and '=' delimiters. As an interface, it makes
 * every field implicitly public, static and final.
 */
package app.ui;

/**
 * This interface provides key helpers for logging  
 * 
 */
public interface LogKeys {

    /**
     * Common prefix/suffix for Log keys.
     */
    public static final String LOG_KEY_PREFIX = "##-Log-Key-";
    /**
     * Each KEY_ constant below joins this prefix, a label and this suffix. For example, KEY_LEVEL
     * is "##-Log-Key-Level-##".
     */
    public static final String LOG_KEY_SUFFIX = "-##";

    // Keys
    public static final String KEY_SERVICE_NAME                 = LOG_KEY_PREFIX + "Service-Name"           + LOG_KEY_SUFFIX;
    public static final String KEY_SOURCE_CLASS_NAME            = LOG_KEY_PREFIX + "Source-Class-Name"      + LOG_KEY_SUFFIX;
    public static final String KEY_THREAD_NAME                  = LOG_KEY_PREFIX + "Thread-Name"            + LOG_KEY_SUFFIX;
    public static final String KEY_LEVEL                        = LOG_KEY_PREFIX + "Level"                  + LOG_KEY_SUFFIX;
    public static final String KEY_LOG_MESSAGE                  = LOG_KEY_PREFIX + "Log-Message"            + LOG_KEY_SUFFIX;
    public static final String KEY_THROWABLE_MESSAGE            = LOG_KEY_PREFIX + "Throwable-Message"      + LOG_KEY_SUFFIX;
    public static final String KEY_TIMESTAMP                    = LOG_KEY_PREFIX + "Timestamp"              + LOG_KEY_SUFFIX;

    /**
     * This second group of keys names fields of a database script run, such as timings, statement
     * counts and server details.
     */
    public static final String KEY_DATABASE_NAME                = LOG_KEY_PREFIX + "Database-Name"          + LOG_KEY_SUFFIX;
    public static final String KEY_END_TIME                     = LOG_KEY_PREFIX + "End-Time"               + LOG_KEY_SUFFIX;
    public static final String KEY_EXECUTION_TIME               = LOG_KEY_PREFIX + "Execution-Time"         + LOG_KEY_SUFFIX;
    public static final String KEY_FINAL_STATUS                 = LOG_KEY_PREFIX + "Final-Status"           + LOG_KEY_SUFFIX;
    public static final String KEY_MODULE_NAME                  = LOG_KEY_PREFIX + "Module-Name"            + LOG_KEY_SUFFIX;
    public static final String KEY_NUMBER_OF_STATEMENTS         = LOG_KEY_PREFIX + "Number-Of-Statements"   + LOG_KEY_SUFFIX;
    public static final String KEY_ROWS_RETURNED                = LOG_KEY_PREFIX + "Rows-Returned"          + LOG_KEY_SUFFIX;
    public static final String KEY_SERVER_EXEC_TIME             = LOG_KEY_PREFIX + "Server-Exec-Time"       + LOG_KEY_SUFFIX;
    public static final String KEY_SERVER_NAME                  = LOG_KEY_PREFIX + "Server-Name"            + LOG_KEY_SUFFIX;
    public static final String KEY_SERVER_TYPE                  = LOG_KEY_PREFIX + "Server-Type"            + LOG_KEY_SUFFIX;
    public static final String KEY_SQL_STATEMENTS               = LOG_KEY_PREFIX + "SQL-Statements"         + LOG_KEY_SUFFIX;
    public static final String KEY_START_TIME                   = LOG_KEY_PREFIX + "Start-Time"             + LOG_KEY_SUFFIX;
    public static final String KEY_TOTAL_CLIENT_TIME            = LOG_KEY_PREFIX + "Total-Client-Time"      + LOG_KEY_SUFFIX;
    
    
    /**
     * FileLogWriter starts with this value as its encoding.
     */
    public static final String ENCODING_UTF8          = "UTF-8";
    
    /**
     * The separator and the assignment sign together fit a name=value&name=value shape.
     */
    public static final String PARAM_SEPARATOR = "&";
    public static final String PARAM_ASSIGN = "=";
    
    // Connection settings
    public static final String PARAM_TYPE           = "t";
    /**
     * Codes in this file are one to three letters long, so two codes can only be told apart by
     * their exact strings.
     */
    public static final String PARAM_HOST           = "h";
    public static final String PARAM_PORT           = "p";
    public static final String PARAM_SERVICE_NAME   = "sn";
    public static final String PARAM_USER           = "u";
    
    // Log message
    public static final String PARAM_LEVEL          = "l";
    /**
     * PARAM_LEVEL and PARAM_LOCK both hold "l", so a reader can only tell them apart by context.
     */
    public static final String PARAM_MESSAGE        = "m";
    public static final String PARAM_TIMESTAMP      = "ti";
    
    // Script Event info
    public static final String PARAM_DATABASE       = "dn";
    /**
     * Codes for script events run two or three letters. For example, "nos" stands for the number
     * of statements.
     */
    public static final String PARAM_EVENT          = "e";
    public static final String PARAM_END_TIME       = "et";
    public static final String PARAM_FINAL_STATUS   = "fs";
    public static final String PARAM_MODULE         = "mn";
    public static final String PARAM_NUM_STATEMENTS = "nos";
    public static final String PARAM_ROWS_RETURNED  = "rr";
    public static final String PARAM_SETTINGS       = "set";
    public static final String PARAM_SERVER_NAME    = "srn";
    public static final String PARAM_STATEMENT      = "stp";
    
    // Session info
    public static final String PARAM_SESSION_STATE      = "ss";
    
    // Log size info
    public static final String PARAM_SIZE           = "s";
    public static final String PARAM_TOTAL_CLIENT_TIME = "tct";

    // Other
    public static final String PARAM_LOCK           = "l";
    /**
     * PARAM_SCHEMA repeats the "s" of PARAM_SIZE, just as PARAM_LOCK repeats PARAM_LEVEL.
     */
    public static final String PARAM_SCHEMA         = "s";
}
