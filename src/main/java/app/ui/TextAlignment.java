package app.ui;

/**
 * An enumeration of the possible text alignments.
 */
public enum TextAlignment
{
	CENTER,
	LEFT,
	RIGHT;

	/**
	 * Returns a copy of the values of this enumeration. Its contents
	 * are safe to modify as it is a copy of the main array.
	 * 
	 * @return a copy of the values of the enumeration.
	 */
	public static TextAlignment[] copyValues()
	{
		return values().clone();
	}

	/**
	 * Returns the enumeration for the specified name.
	 * 
	 * @param name
	 *            the name of the enumeration.
	 */
	public static TextAlignment fromName(final String name)
	{
		// Throws IllegalArgumentException for an unknown name and NullPointerException for null;
		// matching is case-sensitive, so "left" fails.
		return Enum.valueOf(TextAlignment.class, name);
	}
}
