package app.ui;

/**
 * This interface is used to provide information about the columns inside a
 * schema object.
 */
public interface ColumnInfoProvider extends SchemaObject3
{
    /**
     * Returns the columns.
     * 
     * @return - columns.
     */
    TextProvider[] getColumns();
}
