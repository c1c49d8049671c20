/*
 * Singleton converter to Short, reached through getInstance.
 */
package app.ui;

/**
 * Converts to Short like IntConverter does to Integer: "true" and "false" (any case) become 1 and
 * 0, numbers are narrowed by shortValue, and other text must parse as a decimal short.
 */
class ShortConverter implements ValueConverter {
    private static final ShortConverter INSTANCE = new ShortConverter();

    private ShortConverter() {
    }

    public static ShortConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Object transform(Object value) {
        if (value instanceof Short) {
            return value;
        }
        if (value instanceof Number) {
            // shortValue keeps only the low 16 bits, so 70000 becomes 4464 and 3.9 becomes 3.
            return ((Number) value).shortValue();
        }
        // A null value throws NullPointerException here.
        String text = value.toString();
        if (text.equalsIgnoreCase("false")) {
            return (short) 0;
        }
        if (text.equalsIgnoreCase("true")) {
            return (short) 1;
        }
        // Text such as "1.5" or "40000" throws NumberFormatException, because it is not a decimal
        // within the short range.
        return Short.valueOf(text);
    }
}
