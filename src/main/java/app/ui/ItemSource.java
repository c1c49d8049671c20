package app.ui;

/**
 * Schema object that supplies its items as TextProvider values.
 */
public interface ItemSource
    extends SchemaObject3
{
    public TextProvider[] getItems();
}
