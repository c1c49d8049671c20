/*
 * A SchemaObject3 that also exposes its items as TextProvider objects.
 */
package app.ui;

public interface ItemProvider extends SchemaObject3 {
	public abstract TextProvider[] getItems();
}
