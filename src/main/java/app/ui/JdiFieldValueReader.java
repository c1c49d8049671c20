/*
 * Builds a variable description from a debugged object reached through JDI. The constructor sets
 * the type to the short class name of the object's reference type, then walks all fields,
 * inherited ones included, copying the string in _value, the integers in _minValue and _maxValue
 * and the boolean in _canBeNull.
 */
package app.ui;

import java.util.List;

import com.sun.jdi.BooleanValue;
import com.sun.jdi.Field;
import com.sun.jdi.IntegerValue;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.StringReference;
import com.sun.jdi.Value;

/**
 * Meta data wrapper
 */
public class JdiFieldValueReader extends OracleVariable {

    int minValue;
    int maxValue;
    boolean nullable;

    /**
     * Constructor
     *
     * @param name name of variable
     */
    public JdiFieldValueReader(String name, ObjectReference ref) {
        this(name, ref, true);
    }

    public JdiFieldValueReader(String name, ObjectReference ref, boolean jdbc) {
        super(name, ref, jdbc);
        ReferenceType type = ref.referenceType();

        // Keeps the text after the last dot, so "a.b.Widget" gives "Widget"; a name with no dot is
        // kept whole because lastIndexOf returns -1.
        this.type = type.name().substring(type.name().lastIndexOf(".") + 1);
        List<Field> list = type.allFields();
        for (Field field : list) {
            Value value = ref.getValue(field);
            if (value == null)
                continue;

            if (field.name().equals("_value")) {
                this.value = ((StringReference) value).value();
            } else if (field.name().equals("_minValue")) {
                minValue = ((IntegerValue) value).value();
            } else if (field.name().equals("_maxValue")) {
                maxValue = ((IntegerValue) value).value();
            } else if (field.name().equals("_canBeNull")) {
                nullable = ((BooleanValue) value).value();
            }
        }
    }
}
