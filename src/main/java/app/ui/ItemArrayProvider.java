/*
 * Extends SchemaObject3 with one method returning its items as TextProvider objects.
 */
package app.ui;

public interface ItemArrayProvider extends SchemaObject3
{
	public abstract TextProvider[] getItems();
}
