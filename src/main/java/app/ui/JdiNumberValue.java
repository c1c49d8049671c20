/*
 * Reads a number object from a debuggee over JDI and fills the OracleVariable fields from the
 * object's fields: the string value, the precision, the scale and a null flag. The constructor
 * walks every field of the reference type, including inherited ones. It then appends precision and
 * scale to the simple type name; for example, class a.b.Num with precision 5 and scale 0 gives
 * "Num(5,0)".
 */
package app.ui;

import com.sun.jdi.BooleanValue;
import com.sun.jdi.Field;
import com.sun.jdi.IntegerValue;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.StringReference;
import com.sun.jdi.Value;

import java.util.Iterator;

public class JdiNumberValue extends OracleVariable {
    /**
     * Filled only from _precision and _scale in the constructor, and used only to build the type
     * suffix.
     */
    int precision;
    int scale;

    public JdiNumberValue(final String s, final ObjectReference objectReference) {
        this(s, objectReference, true);
    }

    public JdiNumberValue(final String s, final ObjectReference objectReference, final boolean b) {
        // super runs first, so type is always overwritten here; value and selected are overwritten
        // only when the matching fields are present.
        super(s, objectReference, b);
        final ReferenceType referenceType = objectReference.referenceType();
        // Keeps only the simple class name, e.g. "java.math.BigDecimal" becomes "BigDecimal", and
        // later "BigDecimal(10,2)".
        this.type = referenceType.name().substring(referenceType.name().lastIndexOf(".") + 1);
        // allFields includes inherited fields, so a matching name in a superclass is read too;
        // when a name appears twice, the field iterated last wins.
        final Iterator<Field> iterator = referenceType.allFields().iterator();
        while (iterator.hasNext()) {
            final Field field = iterator.next();
            final Value value = objectReference.getValue(field);
            // Fields with null values are skipped, so a missing precision or scale stays 0 and
            // shows as "(0,0)".
            if (value == null) {}
            else if (field.name().equals("_value")) {
                // The casts assume the debuggee field types. A different type throws
                // ClassCastException.
                this.value = ((StringReference)value).value();
            }
            else if (field.name().equals("_precision")) {
                this.precision = ((IntegerValue)value).value();
            }
            else if (field.name().equals("_scale")) {
                this.scale = ((IntegerValue)value).value();
            }
            else {
                if (!field.name().equals("_canBeNull")) {
                    continue;
                }
                // _canBeNull drives selected. All other fields are ignored.
                this.selected = ((BooleanValue)value).value();
            }
        }
        // Runs once, after the loop, so the suffix is added exactly once, with whatever precision
        // and scale were found.
        this.type = this.type + "(" + this.precision + "," + this.scale + ")";
    }
}
