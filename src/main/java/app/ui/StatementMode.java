package app.ui;

/**
 * Statement execution modes.
 */
enum StatementMode
{
	SELECT, PERFORM;

	/**
	 * Returns an array containing the enumerated values of StatementMode.
	 * @return  an array containing the enumerated values of StatementMode.
	 */
	public static StatementMode[] getValues()
	{
		return values().clone();
	}

	/**
	 * Returns the named enumerated value of StatementMode.
	 * @param name  the name of the required enumerated type of StatementMode.
	 * @return  the named enumerated value of StatementMode.
	 */
	public static StatementMode parse(String name)
	{
		// Matching is case sensitive. An unknown name throws IllegalArgumentException, and null
		// throws NullPointerException.
		return StatementMode.valueOf(StatementMode.class, name);
	}
}
