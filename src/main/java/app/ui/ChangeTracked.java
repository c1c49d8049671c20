/*
 * Exposes an item's change state (added, deleted, modified or unchanged) and its current value.
 */
package app.ui;

public interface ChangeTracked<T>
{
    boolean isAdded();
    boolean isDeleted();
    boolean isModified();
    boolean isUnchanged();
    T getCurrent();
}
