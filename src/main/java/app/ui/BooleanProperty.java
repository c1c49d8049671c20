/*
 * Boolean-valued editable property whose name setter stores the value and whose getter renders
 * that value as text.
 */
package app.ui;

public abstract class BooleanProperty extends EditableProperty {
    public boolean defaultValue() {
        return false;
    }

    public BooleanProperty(String displayName) {
        super(displayName);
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
     * A Boolean is unwrapped; any other non-null value is true only if its text is exactly "true"
     * (so "TRUE" is false); null yields defaultValue().
     */
    protected boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        else if (value != null) {
            // User types value.
            return "true".equals(value.toString());
        }
        return defaultValue();
    }
}
