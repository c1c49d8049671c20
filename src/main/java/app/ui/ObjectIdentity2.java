/*
 * Plain data holder with no behavior: every field is public and set directly by callers, the
 * profile, connection and catalog start as null, and every other text field starts as an empty
 * string.
 */
package app.ui;

import java.sql.Connection;

public final class ObjectIdentity2 
{
    public ConnectionProfile profile = null;
    public Connection connection = null;
    public String _database = "";
    public String catalog = null;
    public String _schema = "";
    public String parentName = "";
    public String _tableName = "";
    public String comment = "";
    public String remarks = "";
    public String label = "";
    public String description = "";
    public String objectName = "";
    public String tableSchema = "";
    public String schemaName = "";
    public String packageName = "";
    public String specificName = "";
    public String signature = "";
    public String parmSignature = "";
    public String paramTypes = "";
    public String parameterTypes = "";
}
