/*
 * A schema object that can also hand out its columns as text providers.
 */
package app.ui;

public interface ColumnSetProvider extends SchemaObject3 {
    TextProvider[] getColumns();
}
