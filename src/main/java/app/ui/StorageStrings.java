/*
 * Shared strings for storage settings: two localized choice labels, a password mask, fixed keyword
 * constants, and localized category names. getSpecifiedValue turns a property's value into a
 * string, or returns null when the property holds no real choice.
 */
package app.ui;

public class StorageStrings {
    /**
     * These are display choices, not values. getSpecifiedValue treats both as "not specified".
     */
    public static final String DEFAULT_LABEL = Messages.get("StorageStrings.choice.default", "<DEFAULT>");
    public static final String PREVIOUS_LABEL = Messages.get("StorageStrings.choice.previous", "<PREVIOUS>");

    public static final String MASKED_PASSWORD = "*********";

    /**
     * Upper-case keywords, separate from the lower-case and mixed-case groups below. Matching with
     * String.equals is case-sensitive, so each group must be compared with the exact case shown.
     */
    public static final String DEFAULT = "DEFAULT";
    public static final String UNLIMITED = "UNLIMITED";
    public static final String YES = "YES";
    public static final String NO = "NO";
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";
    public static final String KEEP = "KEEP";
    public static final String RECYCLE = "RECYCLE";
    public static final String ENABLED = "ENABLED";
    public static final String DISABLED = "DISABLED";
    public static final String NOCOMPRESS = "NOCOMPRESS";
    public static final String COMPRESS = "COMPRESS";
    public static final String COMPRESS_FOR_ALL_OPERATIONS = "COMPRESS FOR ALL OPERATIONS";
    public static final String COMPRESS_DIRECT_LOAD_ONLY = "COMPRESS DIRECT LOAD ONLY";
    public static final String HASH = "HASH";
    public static final String REPLICATION = "REPLICATION";
    public static final String ASCII = "ASCII";
    public static final String UNICODE = "UNICODE";
    public static final String NONE = "NONE";
    public static final String CHANGES = "CHANGES";
    public static final String RESTRICT = "RESTRICT";

    public static final String DATAROWS = "datarows";
    public static final String DATAPAGES = "datapages";
    public static final String ALLPAGES = "allpages";

    public static final String PAGE = "Page";
    public static final String ROW = "Row";
    public static final String TABLE = "Table";

    public static final String NOT_TRANSACTIONAL = "NOT TRANSACTIONAL";
    public static final String ON_COMMIT_DELETE_ROWS = "ON COMMIT DELETE ROWS";
    public static final String ON_COMMIT_PRESERVE_ROWS = "ON COMMIT PRESERVE ROWS";
    public static final String ON_COMMIT_DROP = "ON COMMIT DROP";
    public static final String FIRST = "FIRST";
    public static final String LAST = "LAST";
    public static final String DYNAMIC = "DYNAMIC";
    public static final String FIXED = "FIXED";
    public static final String COMPRESSED = "COMPRESSED";
    public static final String REDUNDANT = "REDUNDANT";
    public static final String COMPACT = "COMPACT";

    /**
     * Unlike the constants above, these category names are not final and can be reassigned at
     * runtime.
     */
    public static String GENERAL =
            Messages.get("StorageStrings.category.General", "General");
    public static String DATA_ORGANIZATION_CATEGORY =
            Messages.get("StorageStrings.category.DataOrganization", "Data Organization");
    public static String EXTENTS_CATEGORY =
            Messages.get("StorageStrings.category.Extents", "Extents");
    public static String FREE_LISTS_CATEGORY =
            Messages.get("StorageStrings.category.FreeLists", "Free Lists");
    public static String OPTIONS_CATEGORY =
            Messages.get("StorageStrings.category.Options", "Options");
    public static String LOGGING =
            Messages.get("StorageStrings.category.Logging", "Logging");

    /**
     * Returns null for a null property, a null value, either choice label, or an empty string;
     * otherwise it returns the value's toString. For example, "<DEFAULT>" gives null and an
     * Integer 10 gives "10". Only String values can equal a label, so any other type is always
     * passed through as text.
     */
    public static String getSpecifiedValue(TypedProperty2 property) {
        Object ret = null;
        if (property != null && property.get() != null) {
            ret = property.get();
            if (DEFAULT_LABEL.equals(ret) || PREVIOUS_LABEL.equals(ret) || "".equals(ret))
                ret = null;
        }
        return (ret != null) ? ret.toString() : null;
    }
}
