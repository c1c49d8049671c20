package app.ui;

public class PropertyEntry 
{
	/** Property constant. */
	public final String property;
	/** Value constant. */
	public final String value;
	/**
	 * Free-text description of the property. It is final and set only by the constructor.
	 */
	public final String description;
	
	/**
	 * Creates a new instance of property entry.
	 *
	 * @param aProperty a property
	 * @param aValue a value
	 * @param aDescription a description
	 */
	public PropertyEntry(String aProperty, String aValue, String aDescription)
	{
		property = aProperty;
		value = aValue;
		description = aDescription;
	}
}
