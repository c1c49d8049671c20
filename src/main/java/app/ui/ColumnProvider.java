package app.ui;

/**
 * Provides columns.
 *
 */
public interface ColumnProvider extends NamedObject
{
    /**
     * Return an array of possible columns
     */
    public SqlDataSource[] getColumns();
}
