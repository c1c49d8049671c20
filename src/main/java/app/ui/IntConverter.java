/*
 * Converts any value to an Integer through the one shared instance returned by getInstance.
 * Numeric wrappers are narrowed directly. Strings, and the toString form of any other object, read
 * true and false in any letter case as 1 and 0, and otherwise must parse as a decimal int or
 * Integer.valueOf throws.
 */
package app.ui;

class IntConverter implements ValueConverter {
    private static final IntConverter INSTANCE = new IntConverter();

    private IntConverter() {
    }

    public static IntConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Object transform(Object value) {
        if (value instanceof Integer) {
            return value;
        }
        if (value instanceof Short) {
            return ((Short) value).intValue();
        }
        // Long keeps only its low 32 bits, so 4294967297L becomes 1, while Float and Double
        // truncate toward zero, so 2.9 becomes 2.
        if (value instanceof Long) {
            return ((Long) value).intValue();
        }
        if (value instanceof Float) {
            return ((Float) value).intValue();
        }
        if (value instanceof Double) {
            return ((Double) value).intValue();
        }
        if (value instanceof String) {
            String text = (String) value;
            if (text.equalsIgnoreCase("false")) {
                return 0;
            }
            if (text.equalsIgnoreCase("true")) {
                return 1;
            }
            return Integer.valueOf(text);
        }
        // Other types go through their text, so Boolean.TRUE gives 1 and a value whose text is 3.5
        // throws NumberFormatException.
        String text = value.toString();
        if (text.equalsIgnoreCase("false")) {
            return 0;
        }
        if (text.equalsIgnoreCase("true")) {
            return 1;
        }
        return Integer.valueOf(text);
    }
}
