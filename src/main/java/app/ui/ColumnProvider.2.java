package app.ui;

/**
 * A schema object that can list its columns as TextProvider entries.
 */
public interface ColumnProvider extends SchemaObject3
{
	public TextProvider[] getColumns();
}
