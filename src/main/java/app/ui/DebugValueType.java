/*
 * Builds a debugger variable by reading a remote object's fields through JDI. The type is the
 * simple class name with the value of _secondsPrecision appended in parentheses. The _value string
 * becomes the value, and _canBeNull sets selected. Fields holding null are skipped, so a missing
 * precision shows as (0).
 */
package app.ui;

import com.sun.jdi.BooleanValue;
import com.sun.jdi.Field;
import com.sun.jdi.IntegerValue;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.StringReference;
import com.sun.jdi.Value;

import java.util.List;

/**
 * Debugger variable whose type name carries the seconds precision.
 */
public class DebugValueType extends OracleVariable {
	
	int secondsPrecision;

    public DebugValueType(String name, ObjectReference valueObjectRef) {
    	this(name, valueObjectRef, true);
    }

    public DebugValueType(String name, ObjectReference valueObjectRef, boolean updateValue) {
        super(name, valueObjectRef, updateValue);
        
        ReferenceType refType = valueObjectRef.referenceType();
        // For example, a.b.TimeType becomes TimeType, and then TimeType(6) when the precision
        // field holds 6.
        type = refType.name().substring(refType.name().lastIndexOf(".")+1);
        
        List<Field> fields = refType.allFields();
        for(Field field : fields){
        	Value value = valueObjectRef.getValue(field);
        	if(value==null) continue;
        	if( field.name().equals("_value") ){
        		this.value =((StringReference)value).value();
        	}
        	else if( field.name().equals("_canBeNull")){
        		this.selected =((BooleanValue)value).value();
        	}
        	else if( field.name().equals("_secondsPrecision")){
        		this.secondsPrecision =((IntegerValue)value).value();
        	}
        }
        type = type + "("+this.secondsPrecision+")";
    }
    
}
