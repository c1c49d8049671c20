/*
 * Holder of static string helpers that cannot be instantiated.
 */
package app.ui;

/** String helpers for catalog values. */
public final class SqlUtil
{
    private SqlUtil()
    {
    }

    /** The text without its trailing blanks (CHAR columns come back padded); null stays null. */
    public static String trimTrailingSpaces(String text)
    {
        if (text == null)
            return null;
        int end = text.length();
        // Character.isWhitespace also strips tabs and line breaks. For example, "ab" followed by
        // two blanks ends at index 2 and gives "ab", and an all-blank string gives the empty
        // string.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1)))
            end--;
        return text.substring(0, end);
    }
}
