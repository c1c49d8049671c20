/*
 * Holds a keyed label with its priority, selectability and default flag as public fields, and can
 * make copies of itself.
 */
package app.ui;

public class PriorityLabel implements Cloneable
{
    public String label;
    public String key;
    public boolean selectable;
    public boolean _isDefault;
    public int priority = 0;
    
    public PriorityLabel(String key, String label, int p, boolean m, boolean m2)
    {
        this.label = label;
        this.key = key;
        this.selectable = m;
        this._isDefault = m2;
        this.priority = p;
    }
    
    public int getPriority()
    {
        return this.priority;
    }
    
    /**
     * Shallow copy through Object.clone, so the strings are shared; null is returned if cloning
     * throws.
     */
    public PriorityLabel copy()
    {
        PriorityLabel l = null;
        try
        {
            l = (PriorityLabel)super.clone();
        }
        catch(Exception ignored){}
        return l;
    }
}
