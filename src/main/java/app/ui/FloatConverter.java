/*
 * Singleton converter: the private constructor and the shared instance mean every caller uses one
 * stateless object.
 */
package app.ui;

/**
 * Strings "true" and "false" (any case) become 1 and 0. Other numbers are converted by
 * floatValue; any other text must parse as a decimal number.
 */
class FloatConverter implements ValueConverter {
    private static final FloatConverter INSTANCE = new FloatConverter();

    private FloatConverter() {
    }

    public static FloatConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Object transform(Object value) {
        // A Float is returned as the same object.
        if (value instanceof Float) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        // The value must be non-null, since toString is called on it. For example, "TRUE" gives
        // 1.0f, "2.5" gives 2.5f, and "abc" throws NumberFormatException.
        String text = value.toString();
        if (text.equalsIgnoreCase("false")) {
            return 0f;
        }
        if (text.equalsIgnoreCase("true")) {
            return 1f;
        }
        return Float.valueOf(text);
    }
}
