/*
 * Holds a typed property-grid value next to a baseline value. set() fixes the baseline, setValue()
 * records edits and fires change events, and isModified() compares the two values.
 */
package app.ui;

import com.jidesoft.grid.Property;

public class TypedProperty2<T> extends Property {

   private T initialValue;
   private T value;
   private EditableProperty editor;


   public TypedProperty2(String category, String name, String description, Class<T> type) {
      super(name, description, type, category);
   }

    public TypedProperty2(String name, String description, Class<T> type) {
        super(name, description, type);
    }

    /**
     * Copies name, description, type, category, baseline and current value; the editor reference
     * is not copied.
     */
    public TypedProperty2(TypedProperty2<T> typedProperty) {
      super(typedProperty.getName(), typedProperty.getDescription(), typedProperty.getType(), typedProperty.getCategory());
      this.initialValue = typedProperty.initialValue;
      this.value = typedProperty.value;
   }

    public Object getValue() {
        return value;
    }

    /**
     * Fires a "value" change only when GuiUtils.equals finds the new value different; initialValue
     * stays as it was, so afterwards isModified reports true.
     */
    public void setValue(Object value) {
        Object oldValue = this.value;
        if(!GuiUtils.equals(oldValue, value)) {
            try {
                this.value = (T) value;
                firePropertyChange("value", oldValue, this.value);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Sets the baseline and the current value together and fires no event, so the property reads
     * as unmodified afterwards.
     */
    public void set(T value) {
        this.initialValue = value;
        this.value = value;
    }

    public T getInitialValue() {
        return initialValue;
    }

    public T get() {
        return this.value;
    }

    public boolean isModified() {
        return !GuiUtils.equals(this.initialValue, this.value);
    }

    /**
     * The argument is ignored, so the type stays as given to the constructor.
     */
    @Override
    public void setType(Class type) {
    }

    public void load() {
    }

    public void store() {
    }

    public String getKey() {
        return null;
    }

    public T getDefault() {
        return null;
    }

    public void setEditor(EditableProperty editor) {
        this.editor = editor;
    }

    public EditableProperty getEditor() {
        return this.editor;
    }
}
