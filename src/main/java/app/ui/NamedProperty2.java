package app.ui;

/**
 * User option for Query Window Run mode.
 */
public class NamedProperty2 extends PropertyComboItem
{
	/**
	 * Constructor
	 *
	 * @param option	The option to be selected when this property/Label is used
	 *
	 * @param key		The Label key
	 */
	public NamedProperty2(String option, String key)
	{
		super(option, key);
	}

	/**
	 * Returns the known property matching the name, or a new one for it.
     *
     * @param option the property name
	 */
	public static NamedProperty2 of(String option)
	{
		// Match on the property is exact and case-sensitive. On a miss, a new instance uses the
		// name as both option and label key, and it is not added to CALLERS.
		for (NamedProperty2 history : SqlHistory.CALLERS)
		{
			if (history.getProperty().equals(option))
				return history;
		}

		NamedProperty2 savedQuery = new NamedProperty2(option, option);
		
		return savedQuery;
	}
}
