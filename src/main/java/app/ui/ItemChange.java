package app.ui;

/**
 * Allows to detect adding, removing and changing an item of a list.
 * 
 * @param <T> type of the item
 */

public abstract class ItemChange <T>
{
    /**
     * Set only by the constructor. getItem returns this same reference for the life of the change.
     */
    private T item;
    
    
    public ItemChange (T item)
    {
        this.item = item;
    }
    
    
    public T getItem ()
    {
        return item;
    }
    
    
    /**
     * Whether the item has been deleted from the list
     */
    public abstract boolean isDeleted ();
    
    
    /**
     * Whether the item has been added to the list
     */
    public abstract boolean isAdded ();
    
    
    /**
     * Whether the item has been changed
     */
    public abstract boolean isChanged ();
}
