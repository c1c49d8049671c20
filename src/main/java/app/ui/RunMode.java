package app.ui;

enum RunMode
{
	SELECT,
	PERFORM;

	/**
	 * A convenience method for getting an array of all run modes.
	 * @return an array of all <code>RunMode</code> constants.
	 */
	public static RunMode[] copyValues()
	{
		// values() already returns a new array. The clone makes one more copy that callers may
		// change freely.
		return RunMode.values().clone();
	}

	/**
	 * Returns the enum constant of the specified enum type with the specified name.
	 * @param name the name of the constant to return.
	 * @return the enum constant of the specified enum type with the specified name.
	 */
	public static RunMode fromName(String name)
	{
		// Throws IllegalArgumentException for an unknown name and NullPointerException for null.
		return Enum.valueOf(RunMode.class, name);
	}
}
