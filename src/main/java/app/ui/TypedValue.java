/*
 * Mutable holder pairing a name and a type string with a value and its Class, all set by the
 * constructor.
 */
package app.ui;

public class TypedValue {
    
    public String _name;
    public String _type;
    public Class valueClass;
    public Object _value;
    
    public TypedValue(String name, String type, Class clazz, Object value) {
        _name = name;
        _type = type;
        valueClass = clazz;
        _value = value;
    }
    
}
