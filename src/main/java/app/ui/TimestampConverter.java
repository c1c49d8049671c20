/*
 * A singleton ValueConverter that turns values into java.sql.Timestamp. Timestamps pass through,
 * Time and Date are rebuilt from their milliseconds, and anything else is parsed from its string
 * form.
 */
package app.ui;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

class TimestampConverter implements ValueConverter {

  /**
   * Created eagerly and the constructor is private, so getInstance always returns this one shared
   * converter.
   */
  private static final TimestampConverter INSTANCE = new TimestampConverter();

  private TimestampConverter() {
  }

  public static TimestampConverter getInstance() {
    return INSTANCE;
  }

  /**
   * Time and Date keep their millisecond value. Strings must be in JDBC timestamp escape format,
   * or valueOf throws IllegalArgumentException. A null value throws NullPointerException.
   */
  @Override
  public Object transform(final Object value) {
    final Object result;
    if (value instanceof Timestamp) {
      // The same Timestamp object is returned, not a new one.
      result = value;
    } else if (value instanceof Time) {
      result = new Timestamp(((Time) value).getTime());
    } else if (value instanceof Date) {
      result = new Timestamp(((Date) value).getTime());
    } else if (value instanceof String) {
      result = Timestamp.valueOf((String) value);
    } else {
      // Any other type converts only if its toString yields the yyyy-mm-dd hh:mm:ss[.fffffffff]
      // layout that valueOf parses.
      result = Timestamp.valueOf(value.toString());
    }
    return result;
  }
}
