/*
 * Properties whose keys() returns a sorted snapshot. Keys are ordered by their string form, so
 * keys that are not strings still sort.
 */
package app.ui;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Properties whose keys enumerate in sorted order, so store() writes the file sorted by key.
 */
public class SortedProperties extends Properties
{
    @Override
    public synchronized Enumeration<Object> keys()
    {
        // The keys are copied under this object's lock, so the returned enumeration does not see
        // later changes.
        Object[] keys = keySet().toArray();
        Arrays.sort(keys, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        return new ArrayEnumeration(this, keys);
    }
}
