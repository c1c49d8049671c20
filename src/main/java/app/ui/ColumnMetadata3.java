/*
 * Plain holder of column description values, all public string fields with no behaviour.
 */
package app.ui;

public class ColumnMetadata3 {
	public String schema;
	public String label;
	public String _type;
	public String length;
	public String precision;
	public String scale;
	public String nullable;
	public String comment;
	public String _sql;
}
