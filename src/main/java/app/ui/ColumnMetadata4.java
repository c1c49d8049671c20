/*
 * Plain holder of one column's location, data type, default value and nullability, all kept as
 * strings.
 */
package app.ui;

public class ColumnMetadata4
{
	public String _type;
    public String database;
    public String schema;
    public String objectName;
	public String defaultValue;
	public String nullable;
	public String dataType;
}
