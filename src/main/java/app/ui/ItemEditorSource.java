package app.ui;

/**
 * Schema object that supplies an Options editor and TextProvider items.
 */
public interface ItemEditorSource
    extends SchemaObject3
{
    public Options getEditor();

    public TextProvider[] getItems();
}
