/*
 * Base for editable properties whose value has a concrete type T: subclasses supply parse and
 * format, getProperty formats the stored value, and convert maps a String, an object of T or null
 * to a T.
 */
package app.ui;

public abstract class AbstractTypedProperty<T> extends EditableProperty {

    /**
     * Parse internal string representation.
     */
    protected abstract T parse(String value);

    /**
     * Format internal value into string.
     */
    abstract public String format(T value);
    
    public T defaultValue() {
        return null;
    }
    
    public AbstractTypedProperty(String key) {
        super(key);
    }

    @Override
    public void setPropertyName(String name) {
        setValue(name);
    }


    @Override
    public String getProperty() {
        return format((T) getValue());
    }

    /**
     * Strings are parsed, other non-null objects are cast unchecked, and null falls back to
     * defaultValue, which is null unless a subclass overrides it.
     */
    protected T convert(Object value) {
        if ((value instanceof String)) {
            return parse(value.toString());
        } else if (value != null) {
            return (T) value;
        }
        
        return defaultValue();
    }
}
