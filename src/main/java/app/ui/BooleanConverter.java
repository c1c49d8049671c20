/*
 * Singleton converter that turns any value into a Boolean, passing Boolean values through
 * unchanged.
 */
package app.ui;

class BooleanConverter implements ValueConverter {
  private static final BooleanConverter INSTANCE = new BooleanConverter();

  private BooleanConverter()
  {
  }

  public static BooleanConverter getInstance()
  {
    return INSTANCE;
  }

  @Override
  public Object transform(Object obj)
  {
    if (obj instanceof Boolean) {
      return obj;
    } else if (obj instanceof String) {
      // Boolean.valueOf yields true only for "true" in any letter case; every other string gives
      // false.
      return Boolean.valueOf((String)obj);
    } else {
      return Boolean.valueOf(obj.toString());
    }
  }
}
