/*
 * Wraps a set of editable property bindings as a property model and copies values between each
 * property and its editor. pullValues copies editor values into the properties and pushValues does
 * the reverse. A failure on one property is logged, and the remaining properties are still
 * processed.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class PropertySync extends PropertyModel {
    private PropertyBindings source;
    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

    public PropertySync(PropertyBindings source) {
        super(collectProperties(source.getBindings()), source.getKeys());
        this.source = source;
    }

    /**
     * Bindings whose act() returns null are left out, so the model can hold fewer properties than
     * there are bindings. Each kept property records its binding as its editor, and both copy
     * methods rely on that.
     */
    protected static ArrayList<TypedProperty2> collectProperties(EditableProperty[] editableProps) {
        ArrayList<TypedProperty2> tempProperties = new ArrayList();

        for(EditableProperty prop : editableProps) {
            TypedProperty2 bProp = prop.act();
            if (bProp != null) {
                tempProperties.add(bProp);
                bProp.setEditor(prop);
            }
        }

        return tempProperties;
    }

    public void pullValues() {
        for(TypedProperty2 p : (List<TypedProperty2>) (List) this.getProperties()) {
            try {
                p.setValue(p.getEditor().getValue());
            } catch (Exception e) {
                logger.logError(e);
            }
        }

    }

    public void pushValues() {
        for(TypedProperty2 p : (List<TypedProperty2>) (List) this.getProperties()) {
            try {
                p.getEditor().setValue(p.getValue());
            } catch (Exception e) {
                logger.logError(e);
            }
        }

    }

    public PropertyBindings getSource() {
        return this.source;
    }
}
