/*
 * Holds one Class as a value type; the only constructor always replaces the String.class default,
 * and toString always returns an empty string whatever the type.
 */
package app.ui;

public class ClassDescriptor
{
    public static final ClassDescriptor STRING_TYPE = new ClassDescriptor(String.class);
    public static final String EMPTY_STRING = "";

    private Class valueType = String.class;

    public ClassDescriptor(Class clazz)
    {
        valueType = clazz;
    }

    public Class getValueType()
    {
        return valueType;
    }

    @Override
    public String toString()
    {
        return "";
    }
}
