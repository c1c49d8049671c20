/*
 * Builds a debugger variable node for a JDI object reference, with one child node per field of the
 * object's runtime type, inherited fields included, each built through the inherited create
 * method.
 */
package app.ui;

import com.sun.jdi.Field;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.Value;

public class JdiObjectNode extends OracleVariable {
    public JdiObjectNode(String name, ObjectReference valueParam) {
        this(name, valueParam, true);
    }

    public JdiObjectNode(String name, ObjectReference valueParam, boolean supportChild) {
        super(name, valueParam, supportChild);

        ReferenceType type = valueParam.referenceType();
        // Keeps only the text after the last dot, so "java.util.Date" becomes "Date"; a name
        // without a dot stays whole, because lastIndexOf returns -1.
        this.type = type.name().substring(type.name().lastIndexOf(".") + 1);

        for (Field field : type.allFields()) {
            Value v = valueParam.getValue(field);
            // Fields whose value is null, and any field named "_type", get no child.
            if (v == null || field.name().equals("_type")) {
                continue;
            }
            addChild(create(field.name(), v, true));
        }
    }
}
