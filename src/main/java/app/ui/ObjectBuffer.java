/*
 * Fixed-size array of objects whose accessors tolerate indexes outside the array.
 */
package app.ui;

/**
 * Fixed length buffer of objects.
 *
 */
public class ObjectBuffer
{

    private final Object[] data;

    public ObjectBuffer(int capacity)
    {
        data = new Object[capacity];
    }

    public Object get(int ptr)
    {
        // An index outside 0..capacity-1 yields null, the same as an empty slot.
        try {
            return data[ptr];
        } catch (Exception e) {
            return null;
        }
    }

    public void set(int ptr, Object value)
    {
        // A write to an out-of-range index leaves the buffer unchanged.
        try {
            data[ptr] = value;
        } catch (Exception e) {
        }
    }

    public int size()
    {
        return data.length;
    }

    public Object[] getArray()
    {
        // Returns the backing array itself, so writes through it change the buffer.
        return data;
    }
}
