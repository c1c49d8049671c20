package app.ui;

import java.util.Comparator;

final class NameComparator implements Comparator
{
    /**
     * Orders by name ignoring case. Arguments that are not SecurityNode throw ClassCastException.
     */
    public int compare(Object obj1, Object obj2)
    {
        SecurityNode entry1 = (SecurityNode)obj1;
        SecurityNode entry2 = (SecurityNode)obj2;

        return entry1.getName().compareToIgnoreCase(entry2.getName());
    }
}
