/*
 * Base for editable integer properties: setPropertyName parses its text to an int, and getProperty
 * turns the stored value back into text.
 */
package app.ui;

public abstract class IntProperty extends EditableProperty
{
    public int defaultValue()
    {
        return 0;
    }

    public IntProperty(String name)
    {
        super(name);
    }

    @Override
    public void setPropertyName(String newval)
    {
        setValue(parseInt(newval));
    }

    @Override
    public String getProperty()
    {
        return getValue().toString();
    }

    protected int parseInt(Object value)
    {
        if (value instanceof Integer) {
            return ((Integer)value).intValue();
        }
        if (value != null) {
            try {
                // Integer.parseInt does not trim, so "12" gives 12. " 12", "abc" or null fall back
                // to defaultValue, which is 0 unless overridden.
                return Integer.parseInt(value.toString());
            }
            catch (Exception e) {
            }
        }
        return defaultValue();
    }
}
