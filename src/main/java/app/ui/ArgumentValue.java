/*
 * Holds a named argument value with an optional NumberKind. tryParseValue turns text into a
 * Double, Integer or Float according to that kind, and the is methods test the kind.
 */
package app.ui;

public class ArgumentValue {

    private String _name;

    private Object _value;
	/**
	 * Null means no numeric kind. tryParseValue then accepts any text without storing it.
	 */
	private NumberKind valueType = null;

    public ArgumentValue(String name, Object value, NumberKind _valueType) {
        _name = name;
        _value = value;
        valueType = _valueType;
    }

    public String getName() {
        return _name;
    }

    public void setName(String n) {
        _name = n;
    }

    /**
     * Throws NullPointerException when the value is null.
     */
    public String getValueString() {
        return _value.toString();
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object o) {
        _value = o;
    }
	
	/**
	 * When valueType is null or another kind, this returns true and leaves the value unchanged. On
	 * a parse failure the value also stays unchanged. Double.valueOf and Float.valueOf accept "
	 * 5", but Integer.valueOf rejects it.
	 */
	public boolean tryParseValue(String t) {
		 try {
			 if (valueType == NumberKind.DOUBLE) {
				 setValue(Double.valueOf(t));
			 } else if(valueType == NumberKind.INTEGER) {
				 // Example: "12" stores Integer 12, while "12.5" throws NumberFormatException, so
				 // false is returned.
				 setValue(Integer.valueOf(t));
			 } else if (valueType == NumberKind.FLOAT) {
				 setValue(Float.valueOf(t));
			 }
			 // Also reached when no branch ran, so true does not always mean the value changed.
			 return true;
		 } catch (NumberFormatException nfe) {
             return false;
        }
	}

	public NumberKind getValueType() {
		return valueType;
	}

	public void setValueType(NumberKind valueType) {
		this.valueType = valueType;
	}

	public boolean isInteger() {
		return valueType == NumberKind.INTEGER;
	}

	public boolean isFloat() {
		return valueType == NumberKind.FLOAT;
	}

	public boolean isDouble() {
		return valueType == NumberKind.DOUBLE;
	}
}
