/*
 * Converts values to Double through one shared instance that holds no state.
 */
package app.ui;

/**
 * Strings "true" and "false" (any case) become 1 and 0. Other numbers are converted by
 * doubleValue; any other text must parse as a decimal number.
 */
class DoubleConverter implements ValueConverter {
    /**
     * Holds no state, so a single instance serves all callers through getInstance.
     */
    private static final DoubleConverter INSTANCE = new DoubleConverter();

    private DoubleConverter() {
    }

    public static DoubleConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Object transform(Object value) {
        if (value instanceof Double) {
            return value;
        }
        // A Double comes back unchanged, and other numbers are converted; for example, Integer 3
        // becomes 3.0.
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // value must not be null, because toString is called on it.
        String text = value.toString();
        if (text.equalsIgnoreCase("false")) {
            return 0d;
        }
        if (text.equalsIgnoreCase("true")) {
            return 1d;
        }
        // For example, "2.5" gives 2.5, while text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        return Double.valueOf(text);
    }
}
