/*
 * Gives each kind of project tree item its own int code, numbered 1 to 31 in declaration order
 * with no value used twice. Most families take three adjacent codes for a user, a database or
 * read-only, and a system variant. Connection profiles take two codes, and project and debug
 * configuration take one each. A constant is distinguished only by its value, so no two constants
 * may share a number.
 */
package app.ui;

/**
 * Constants for the project tree item types.
 *
 */
public class ItemTypes {

    // Preference
    public static final int PREFERENCE_USER = 1;
    public static final int PREFERENCE_LOCALE = 2;
    public static final int PREFERENCE_DEFAULT = 3;

    // Project
    public static final int PROJECT = 4;

    // FolderItem
    public static final int FOLDER_ITEM_LIBRARY = 5;
    public static final int FOLDER_ITEM_DATABASE_CONNECTIONS = 6;
    public static final int FOLDER_ITEM_HOST_CONNECTIONS = 7;

    // ConnectionProfile
    public static final int CONNECTION_PROFILE_DATABASE = 8;
    public static final int CONNECTION_PROFILE_HOST = 9;

    // SqlScript
    public static final int SQL_SCRIPT_USER = 10;
    public static final int SQL_SCRIPT_READ_ONLY = 11;
    public static final int SQL_SCRIPT_SYSTEM = 12;

    // Folder
    public static final int FOLDER_USER = 13;
    public static final int FOLDER_READ_ONLY = 14;
    public static final int FOLDER_SYSTEM = 15;

    // Alias
    public static final int ALIAS_USER = 16;
    public static final int ALIAS_DATABASE = 17;
    public static final int ALIAS_SYSTEM = 18;

    // Rule
    public static final int RULE_USER = 19;
    public static final int RULE_DATABASE = 20;
    public static final int RULE_SYSTEM = 21;

    // User
    public static final int USER_USER = 22;
    public static final int USER_DATABASE = 23;
    public static final int USER_SYSTEM = 24;

    // UserDefinedDatatype
    public static final int USER_DEFINED_DATATYPE_USER = 25;
    public static final int USER_DEFINED_DATATYPE_DATABASE = 26;
    public static final int USER_DEFINED_DATATYPE_SYSTEM = 27;

    // Default
    public static final int DEFAULT_USER = 28;
    public static final int DEFAULT_DATABASE = 29;
    /**
     * Default codes 28 to 30 end the three-code families. A new constant would follow
     * DEBUG_CONFIGURATION at 32 to keep every value distinct.
     */
    public static final int DEFAULT_SYSTEM = 30;

    // DebugConfiguration
    public static final int DEBUG_CONFIGURATION = 31;
}
