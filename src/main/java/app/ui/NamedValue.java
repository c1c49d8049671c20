/*
 * Pairs an integer code with a display name; instances print and sort by name alone, and the
 * shared UNKNOWN instance has a null code and the name (unknown).
 */
package app.ui;

public class NamedValue implements Comparable
{
    public static final NamedValue UNKNOWN = new NamedValue();

    public final Integer code;
    public final String name;

    private NamedValue()
    {
        this.code = null;
        this.name = "(unknown)";
    }

    public NamedValue(int code, String name)
    {
        this.code = code;
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }

    @Override
    public int compareTo(Object other)
    {
        NamedValue o = (NamedValue)other;
        return name.compareTo(o.name);
    }
}
