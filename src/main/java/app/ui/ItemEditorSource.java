package app.ui;

/**
 * Source that supplies an Options editor together with its TextProvider items.
 */
public interface ItemEditorSource
    extends Sourced
{
    public Options getEditor();

    public TextProvider[] getItems();
}
