package app.ui;

/**
 * Utility class to simplify calculating a basic checksum of a string
 */
public class StringChecksum
{
	/**
	 * This adds the char values, so order does not count: "ab" and "ba" both give 195. An empty
	 * string gives 0, and a null text throws.
	 */
	public static long checksum(String text)
	{
		long total = 0;
		for (int i = 0; i < text.length(); i++)
			total += text.charAt(i);
		return total;
	}

}
