/*
 * Holds a message and a detail text for a warning. A DB2 JCC SqlWarning can be turned into one by
 * reading its SQLCA message through reflection.
 */
package app.ui;

public class WarningInfo
{
    private String _message = "";

    private String detail = "";

    public WarningInfo(String message, String detail)
    {
        this._message = message;
        this.detail = detail;
    }

    public String getMessage() {
        return this._message;
    }

    public String getDetail() {
        return this.detail;
    }

    /**
     * Returns null for null input, for any class other than the two named ones, and when any
     * reflective step throws. On success the message is empty and the SQLCA text becomes the
     * detail.
     */
    public static WarningInfo fromSqlWarning(Object warning)
    {
        if (warning == null) {
            return null;
        }
        String message = "";
        String sqlcaMessage = "";
        String className = warning.getClass().getName();

        // DB2 JCC warnings carry their text in the SQLCA, read reflectively
        if ((className.equals("com.ibm.db2.jcc.b.SqlWarning")) || (className.equals("com.ibm.db2.jcc.c.SqlWarning")))
        {
            Class sqlcaClass = null;
            Object warningClass = warning.getClass();
            Object parameterTypes = null;
            Object arguments = null;
            Object sqlca = null;
            try
            {
                // Both methods are looked up and invoked with null parameter and argument arrays,
                // which reflection treats as an empty list, so only no-argument methods match.
                sqlca = ((Class)warningClass).getMethod("getSqlca", (Class[])parameterTypes).invoke(warning, (Object[])arguments);

                // A null SQLCA makes getClass throw, and the catch turns that into a null result.
                sqlcaClass = sqlca.getClass();
                parameterTypes = null;

                sqlcaMessage = (String)sqlcaClass.getMethod("getMessage", (Class[])parameterTypes).invoke(sqlca, (Object[])arguments);

                return new WarningInfo(message, sqlcaMessage);
            }
            catch (Exception e)
            {
            }
        }
        return null;
    }
}
