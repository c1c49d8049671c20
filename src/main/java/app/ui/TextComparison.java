package app.ui;

public class TextComparison
{
    /**
     * Compares two strings for differences in values.  If <code>caseSensitive</code> is true, then
     * differences in case will be considered. If it is false they will not.  Leading and trailing
     * whitespace is ignored.  Two nulls are equal; a null and a non-null string differ.
     */
    public static boolean differs(String text1, String text2, boolean caseSensitive)
    {
        if (text1 == null && text2 == null)
            return false;

        if (text1 == null)
            return true;

        if (text2 == null)
            return true;

        //ignore leading and trailing whitespace
        String t1 = text1.trim();
        String t2 = text2.trim();

        // Case-sensitive comparison after trimming: " Abc " against "Abc" gives false, "abc"
        // against "Abc" gives true.
        if (caseSensitive)
        {
            if (t1.equals(t2))
            {
                return false;
            }

            return true;
        }

        // Ignoring case, "ABC" against " abc" gives false.
        if (t1.equalsIgnoreCase(t2))
        {
            return false;
        }

        return true;
    }
}
