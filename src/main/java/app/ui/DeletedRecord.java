/*
 * Change record for a removed item: it reports deleted, and never added or changed.
 */
package app.ui;

public class DeletedRecord<T> extends ItemChange<T>
{
    public DeletedRecord(T item)
    {
        super(item);
    }

    public boolean isDeleted()
    {
        return true;
    }

    public boolean isAdded()
    {
        return false;
    }

    public boolean isChanged()
    {
        return false;
    }
}
