/*
 * Reports whether an object's schema qualifier equals the connection's decoded user name, ignoring
 * case unless told otherwise.
 */
package app.ui;

public class NameMatcher
{
    
    public static boolean namesMatch(SchemaObject4 _object, ConnectionProfile conn)
    {
        // Defaults to case-insensitive matching, so "SCOTT" matches "scott".
        return namesMatch(_object, conn, false);
    }
    
    public static boolean namesMatch(SchemaObject4 _object, ConnectionProfile conn, boolean caseSensitive)
    {
        if (_object == null || conn == null)
            return false;
        
        String schemaName = _object.getQualifier();
        String connName = conn.getDecodedUsername();
        // A missing qualifier or user name counts as no match, not an error.
        if (schemaName == null || connName == null)
            return false;
        
        if (caseSensitive)
            return schemaName.equals(connName);
        else
            return schemaName.equalsIgnoreCase(connName);
    }
}
