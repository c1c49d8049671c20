/*
 * String-valued editable property: setPropertyName stores the given text as the value, and
 * getProperty renders the stored value back through toText.
 */
package app.ui;

/**
 * Editable property for a string
 */
public abstract class AbstractStringOption extends EditableProperty {
    public AbstractStringOption(String name) {
        super(name);
    }

    @Override
    public void setPropertyName(String name) {
        setValue(name);
    }

    @Override
    public String getProperty() {
        return toText(getValue());
    }

    /**
     * Returns a String unchanged, any other non-null object's toString(), and defaultValue() for
     * null, which is null unless a subclass overrides it.
     */
    protected String toStringOrDefault(Object name) {
        if (name instanceof String) {
            return (String)name;
        } else if (name != null) {
            return name.toString();
        } else {
            return defaultValue();
        }
    }

    /**
     * @return null
     */
    public String defaultValue() {
        return null;
    }
}
