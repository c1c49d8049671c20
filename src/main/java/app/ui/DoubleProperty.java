package app.ui;

/**
 * A numeric editable property
 */
public abstract class DoubleProperty extends EditableProperty
{
    /**
     * Get the default value
     * 
     * @return the value
     */
    public double defaultValue() { return 0.0; }
    
    /**
     * Constructor
     * 
     * @param o the string passed to the base property
     */
    public DoubleProperty(String o)
    {
        super(o);
    }

    /**
     * The set that is called when assigning the property
     *
     * @param memberValue the property value
     */
    @Override
    public void setPropertyName(String memberValue) {
        
        // Null or unparsable text stores defaultValue(), which is 0.0 unless a subclass overrides
        // it.
        setValue(toDouble(memberValue));
    }

    /**
     * Get the property value
     *
     * @return the value as as string
     */
    @Override
    public String getProperty() {
        return getValue().toString();
    }
    
    /**
     * Get the double value from the object, will return the default value when it cannot parse
     * 
     * @param o the input to parse
     * @return the value
     */
    protected double toDouble(Object o) {
        // A Double is used as is. Anything else goes through toString, so an Integer 3 gives 3.0
        // and "abc" gives the default.
        if (o instanceof Double)
            return ((Double)o).doubleValue();
        else if (o != null) {
            try {
                return Double.parseDouble(o.toString());
            }
            catch(Exception ex) {
            }
        }
        
        return defaultValue();
    }
}
