package app.ui;

/**
 * Describes a component that is refreshable.
 */
public interface Refreshable2
{
    /**
     * Refresh the component.
     */
    void refresh();
}
