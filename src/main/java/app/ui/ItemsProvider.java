/*
 * A schema object type that exposes its entries as text providers.
 */
package app.ui;

public interface ItemsProvider extends SchemaObject3 {
    public TextProvider[] getItems();
}
