/*
 * A singleton ValueConverter that turns a value into a Long. A Long is returned unchanged, any
 * other Number goes through longValue, and everything else goes through its text.
 */
package app.ui;

/**
 * Strings "true" and "false" (any case) become 1 and 0. Other numbers are converted by longValue,
 * so Double 2.9 gives 2; any other text must parse as a decimal long.
 */
class LongConverter implements ValueConverter {
    /**
     * The converter holds no state, so one shared instance serves every caller.
     */
    private static final LongConverter INSTANCE = new LongConverter();

    private LongConverter() {
    }

    public static LongConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Object transform(Object value) {
        if (value instanceof Long) {
            return value;
        }
        if (value instanceof Number) {
            // longValue truncates toward zero and may wrap: Double -2.9 gives -2.
            return ((Number) value).longValue();
        }
        // Other types go through toString, so Boolean.TRUE maps to 1. A null value throws
        // NullPointerException here.
        String text = value.toString();
        if (text.equalsIgnoreCase("false")) {
            return 0L;
        }
        if (text.equalsIgnoreCase("true")) {
            return 1L;
        }
        // No trimming is done, so text such as "2.5" or " 7" throws NumberFormatException.
        return Long.valueOf(text);
    }
}
