/*
 * Singleton ValueConverter that returns strings unchanged and converts any other value with
 * toString. A null input throws NullPointerException.
 */
package app.ui;

class ToStringConverter implements ValueConverter {

  private static final ToStringConverter instance = new ToStringConverter();

  private ToStringConverter() {
  }

  public static ToStringConverter getInstance() {
    return instance;
  }

  public Object transform(Object input) {
    if(input instanceof String) {
      return(input);
    }
    return(input.toString());
  }
}
