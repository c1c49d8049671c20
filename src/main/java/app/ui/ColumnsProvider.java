/*
 * Contract for schema objects that expose their columns as TextProvider entries.
 */
package app.ui;

public abstract interface ColumnsProvider extends SchemaObject3
{
  public abstract TextProvider[] getColumns();
}
