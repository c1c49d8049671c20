package app.ui;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Properties set that maintains "key" order (sorted ascending by key).
 */
class OrderedProperties extends Properties
{

  /**
   * Returns an enumeration of the keys in this table.
   *
   * @return the key for each entry in this table.
   *
   * @see Enumeration
   */
  @Override
  public synchronized Enumeration keys()
  {
    // Sort the keys...
    Object [] array = keySet().toArray();

    // Keys are sorted by their natural order, so they must be mutually comparable or sort throws
    // ClassCastException.
    Arrays.sort(array);

    return new ArrayEnumeration(this,  array);
  }
}
