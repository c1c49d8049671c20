/*
 * Shared singleton converter that returns strings unchanged and turns anything else into text with
 * toString. A null input throws NullPointerException.
 */
package app.ui;

class StringValueConverter implements ValueConverter {
    private static final StringValueConverter instance = new StringValueConverter();

    private StringValueConverter() {
    }

    public static StringValueConverter getInstance() {
        return instance;
    }

    public Object transform(Object obj) {
        return obj instanceof String ? obj : obj.toString();
    }
}
