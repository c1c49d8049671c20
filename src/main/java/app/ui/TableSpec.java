/*
 * Holds a table name and a required flag, both set by the constructor.
 */
package app.ui;

public class TableSpec
{
    public boolean required = true;
    public String _tableName = null;

    public TableSpec(boolean required, String tableName)
    {
        this.required = required;
        _tableName = tableName;
    }
}
