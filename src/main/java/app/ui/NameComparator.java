package app.ui;

import java.util.Comparator;

final class NameComparator implements Comparator
{
    /**
     * Orders by name ignoring case. Arguments that are not NamedItem throw ClassCastException.
     */
    public int compare(Object obj1, Object obj2)
    {
        NamedItem entry1 = (NamedItem)obj1;
        NamedItem entry2 = (NamedItem)obj2;

        return entry1.getName().compareToIgnoreCase(entry2.getName());
    }
}
