package app.ui;

import com.jidesoft.converter.EnumConverter;

public class EnumConverters
{
  /**
   * Find the corresponding value for the supplied
   * <code>property</code>, or return the specified default.
   */
  public static Object findByProperty(String property,
                                      Object[] list,
                                      Object defaultValue)
  {
    // Every element must be a PropertyProvider, or a ClassCastException is thrown. A null from
    // getProperty() throws NullPointerException. The first match wins.
    for (Object aList : list)
    {
      PropertyProvider tmp = (PropertyProvider) aList;
      if (tmp.getProperty().equals(property))
        return aList;
    }
    return defaultValue;
  }

  public static Object findFirstByProperty(String property, Object[] list)
  {
    // Falls back to the first element. An empty array throws ArrayIndexOutOfBoundsException.
    return findByProperty(property, list, list[0]);
  }

  /**
   * Creates an {@link EnumConverter} whose display strings are the
   * <code>toString()</code> values of the supplied
   * <code>PropertyProvider</code> objects.
   */
  public static EnumConverter createConverter(String key,
                                              Class<?> pClass,
                                              Object[] list)
  {
    // Passes null as the default value.
    return createConverterWithDefault(key, pClass, list, null);
  }

  /**
   * Creates an {@link EnumConverter} whose display strings are the
   * <code>toString()</code> values of the supplied
   * <code>PropertyProvider</code> objects, passing on the supplied
   * <code>defaultValue</code>.
   */
  public static EnumConverter createConverterWithDefault(String key,
                                                         Class<?> pClass,
                                                         Object[] list,
                                                         Object defaultValue)
  {
    int len = list.length;
    String[] strings = new String[len];
    for (int i = 0; i < len; ++i)
    {
      // The display strings stay index-aligned with list, so each label matches its value.
      strings[i] = ((PropertyProvider) list[i]).toString();
    }
    return new EnumConverter(key, pClass, list, strings, defaultValue);
  }
}
