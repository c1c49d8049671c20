/*
 * Holds shared message texts, each fetched once through Messages.get with a key and an English
 * default when the class loads. Because the fields are final and set in the static block, the
 * texts chosen at that moment stay fixed for the rest of the run.
 */
package app.ui;

public class DSMessages
{
    public static final String UNSUPPORTED_OPERATION;
    public static final String UNSUPPORTED_FORMAT;
    public static final String CONNECTION_NOT_FOUND;
    public static final String FILE_NOT_FOUND;
    public static final String NO_MOUNT;
    
    static {
        UNSUPPORTED_OPERATION = Messages.get("DSStrings.unsupported operation", "Operation not supported.");
        UNSUPPORTED_FORMAT = Messages.get("DSStrings.unsupported format", "Format not supported");
        CONNECTION_NOT_FOUND = Messages.get("DSStrings.connection not found", "Connection not found:");
        FILE_NOT_FOUND = Messages.get("DSStrings.file not found", "File not found:");
        NO_MOUNT = Messages.get("DSStrings.no mount", "Versioned directory must be mounted:");
    }
}
