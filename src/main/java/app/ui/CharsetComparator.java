/*
 * Orders CharsetInfo entries by their _charsetName and places null entries before all non-null
 * ones.
 */
package app.ui;

import java.util.Comparator;

final class CharsetComparator implements Comparator<CharsetInfo>
{

    public int compare(CharsetInfo o1, CharsetInfo o2)
    {
        if (o1 == null && o2 == null)
        {
            return 0;
        }
        else if (o1 == null && o2 != null)
        {
            return -1;
        }
        else if (o1 != null && o2 == null)
        {
            return 1;
        }
        else
        {
            // This is plain String.compareTo, so the ordering is case-sensitive: "UTF-8" sorts
            // before "utf-8".
            return o1._charsetName.compareTo(o2._charsetName);
        }
    }
}
