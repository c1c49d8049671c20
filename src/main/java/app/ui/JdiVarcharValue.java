/*
 * Builds a varchar variable view from an object in a debugged JVM by reading that object's fields
 * over JDI. The type becomes the simple class name plus a length in parentheses. The value and the
 * nullability flag come from specifically named fields.
 */
package app.ui;

import com.sun.jdi.BooleanValue;
import com.sun.jdi.Field;
import com.sun.jdi.IntegerValue;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.StringReference;
import com.sun.jdi.Value;

/** This class is a helper class that handles getting the JDI varchar value.  */
public class JdiVarcharValue extends OracleVariable
{

    /**
     * Set from _maxLength or _length, whichever comes later in allFields; it stays 0 if neither
     * field is present.
     */
    int maxLength;

    public JdiVarcharValue(String signature, ObjectReference value) {
        // Defaults selected to true.
        this(signature, value, true);
    }

    public JdiVarcharValue(String signature, ObjectReference value, boolean selected) {
        super(signature, value, selected);

        ObjectReference val = value;

        ReferenceType type = val.referenceType();
        // Keeps the text after the last dot, e.g. x.y.Name gives Name.
        this.type = type.name().substring(type.name().lastIndexOf(".") + 1);

        for (Field field: type.allFields()) {
            Value fieldValue = val.getValue(field);
            // Fields holding null are skipped, so the inherited or default values stay.
            if (fieldValue == null) {
                continue;
            }

            if (field.name().equals("_value")) {
                String s = ((StringReference)fieldValue).value();
                this.value = s;
            }
            else if (field.name().equals("_maxLength")) {
                maxLength = ((IntegerValue)fieldValue).value();
            }
            else if (field.name().equals("_length")) {
                maxLength = ((IntegerValue)fieldValue).value();
            }
            else if (field.name().equals("_canBeNull")) {
                // A non-null _canBeNull overrides the selected argument given to the constructor.
                this.selected = ((BooleanValue)fieldValue).value();
            }
        }

        // E.g. a length of 30 turns Name into Name(30).
        this.type += ("(" + maxLength + ")");
    }
}
