/*
 * A schema object that can list its columns as TextProviders.
 */
package app.ui;

public interface ColumnSource extends SchemaObject3 {

    public TextProvider[] getColumns();
}
