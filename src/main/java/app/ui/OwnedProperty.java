package app.ui;

import com.jidesoft.grid.Property;

/**
 * Property to expose as column in the table
 */
class OwnedProperty extends Property {
    /**
     * Owner panel
     */
    final PropertyPanel owner;

    /**
     * objName and objId are passed unchanged to the base Property.
     */
    OwnedProperty(PropertyPanel panel, String objName, String objId) {
        super(objName, objId);
        owner = panel;
    }

    /*
     * @see com.jidesoft.grid.Property#setValue(java.lang.Object)
     */
    public void setValue(Object value) {
        // does nothing
    }

    /*
     * @see com.jidesoft.grid.Property#getValue()
     */
    public Object getValue() {
        // Every instance reports the same fixed value.
        return "Value";
    }
}
