/*
 * Run-mode option identified by its property string. of() looks the option up among the shared
 * instances in SqlHistory.CALLERS before it makes a new one.
 */
package app.ui;

/**
 * User option for Query Window Run mode.
 */
public class SqlHistoryCaller extends PropertyComboItem
{
	/**
	 * Constructor
	 *
	 * @param option	The option to be selected when this property/Label is used
	 *
	 * @param key		The Label key
	 */
	public SqlHistoryCaller(String option, String key)
	{
		super(option, key);
	}

	/**
	 * Returns the known property matching the name, or a new one for it.
     *
     * @param option the property name
	 */
	public static SqlHistoryCaller of(String option)
	{
		// Match on the property is exact and case-sensitive. On a miss, a new instance uses the
		// name as both option and label key, and it is not added to CALLERS.
		for (SqlHistoryCaller history : SqlHistory.CALLERS)
		{
			// getProperty is called on each known caller, so a null option never matches and falls
			// through to a new instance.
			if (history.getProperty().equals(option))
				return history;
		}

		SqlHistoryCaller savedQuery = new SqlHistoryCaller(option, option);
		
		return savedQuery;
	}
}
