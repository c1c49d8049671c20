/*
 * Wraps a debugger variable as a property node. The create factory reads a JDI value: primitive
 * values become plain name/value/type nodes, and some Oracle builtin reference types get dedicated
 * subclasses that keep the object reference. setValue writes a new value back into the debugged
 * object.
 */
package app.ui;

import com.sun.jdi.BooleanValue;
import com.sun.jdi.ByteValue;
import com.sun.jdi.CharValue;
import com.sun.jdi.ClassNotLoadedException;
import com.sun.jdi.DoubleValue;
import com.sun.jdi.FloatValue;
import com.sun.jdi.IntegerValue;
import com.sun.jdi.InvalidTypeException;
import com.sun.jdi.LongValue;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.PrimitiveValue;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.ShortValue;
import com.sun.jdi.Value;

public class OracleVariable extends PropertyNode {
	protected ObjectReference objectRef;
	protected boolean selected;
	static private ServiceLogger log = ServiceLogger.getCallerLogger();

	public OracleVariable(String name, ObjectReference objectRef) {
		super(name, "", "", true);
		this.objectRef = objectRef;
		this.selected = true;
	}

	public OracleVariable(String name, ObjectReference objectRef,
			boolean selected) {
		super(name, "", "", selected);
		this.objectRef = objectRef;
		this.selected = selected;
	}

	public OracleVariable(String name, Object value, String type,
			boolean selected) {
		super(name, value, type);
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Needs a node built with an object reference; the value-and-type constructor leaves objectRef
	 * null. The type becomes the class name after the last dot, so "$Oracle.Builtin.VARCHAR2"
	 * gives "VARCHAR2". The string is mirrored into the target VM and stored in the "_value"
	 * field.
	 */
	public void setValue(String value) throws ClassNotLoadedException,
			InvalidTypeException {
		ReferenceType refType = objectRef.referenceType();
		this.type = refType.name().substring(
				refType.name().lastIndexOf(".") + 1);
		objectRef.setValue(refType.fieldByName("_value"), objectRef
				.virtualMachine().mirrorOf(value));
	}

	/**
	 * Primitive values turn into their string form and an upper-case type; for example, an
	 * IntegerValue of 42 gives "42" and "INT". References are routed by exact type name. CHAR
	 * shares the VARCHAR2 reader, TIMESTAMP shares the DATE type, and names ending in "Rowtype" or
	 * the OPAQUE type become object nodes.
	 */
	static OracleVariable create(String name, Value value, boolean selected) {
		String valueStr = "UNKNOWN";
		String type = "UNKNOWN";
		if (value instanceof BooleanValue) {
			valueStr = String.valueOf(((PrimitiveValue) value).booleanValue());
			type = "BOOLEAN";
		} else if (value instanceof ByteValue) {
			valueStr = String.valueOf(((PrimitiveValue) value).byteValue());
			type = "BYTE";
		} else if (value instanceof CharValue) {
			valueStr = String.valueOf(((PrimitiveValue) value).charValue());
			type = "CHAR";
		} else if (value instanceof DoubleValue) {
			valueStr = String.valueOf(((PrimitiveValue) value).doubleValue());
			type = "DOUBLE";
		} else if (value instanceof FloatValue) {
			valueStr = String.valueOf(((PrimitiveValue) value).floatValue());
			type = "FLOAT";
		} else if (value instanceof IntegerValue) {
			valueStr = String.valueOf(((PrimitiveValue) value).intValue());
			type = "INT";
		} else if (value instanceof LongValue) {
			valueStr = String.valueOf(((PrimitiveValue) value).longValue());
			type = "LONG";
		} else if (value instanceof ShortValue) {
			valueStr = String.valueOf(((PrimitiveValue) value).shortValue());
			type = "SHORT";
		} else if (value instanceof ObjectReference) {
			ReferenceType refType = ((ObjectReference) value).referenceType();
			if (refType.name().equals("$Oracle.Builtin.NUMBER")) {
				return new JdiNumberValue(name, (ObjectReference) value, selected);
			} else if (refType.name().equals("$Oracle.Builtin.PLS_INTEGER")) {
				return new JdiFieldValueReader(name, (ObjectReference) value, selected);
			} else if (refType.name().equals("$Oracle.Builtin.VARCHAR2")) {
				return new JdiVarcharValue(name, (ObjectReference) value, selected);
			} else if (refType.name().equals("$Oracle.Builtin.CHAR")) {
				return new JdiVarcharValue(name, (ObjectReference) value, selected);
			} else if (refType.name().equals("$Oracle.Builtin.DATE")) {
				return new DebugValueType(name, (ObjectReference) value, selected);
			} else if (refType.name().equals("$Oracle.Builtin.TIMESTAMP")) {
				return new DebugValueType(name, (ObjectReference) value, selected);
			} else if (refType.name().endsWith("Rowtype")
					|| refType.name().equals("$Oracle.Builtin.OPAQUE")) {
				return new JdiObjectNode(name, (ObjectReference) value, selected);
			} else {
				// An unmatched reference type, or a null value, falls through to a node with
				// "UNKNOWN" as both value and type.
				log.debug("TODO: need to implement variable translation for " + refType.name()  + " with fields " + refType.allFields());
			}
		}
		return new OracleVariable(name, valueStr, type, selected);
	}
}
