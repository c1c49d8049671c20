package app.ui;

public class MessageFormat2 {
    private String pattern;
    private Object[] args;
    private StringBuilder buffer;

    public MessageFormat2(String pattern, Object[] args) {
        this.pattern = pattern;
        this.args = args;
        this.buffer = new StringBuilder();
    }

    /**
     * Each call of appendNextArgument consumes text up to and including one placeholder and
     * returns where to resume, or -1 once no brace remains, which ends the loop.
     */
    public String format() {
        int start = 0;
        while ((start = appendNextArgument(start)) >= 0);
        return buffer.toString();
    }

    protected int appendNextArgument(int start) {
        int openBrace = pattern.indexOf('{', start);
        if (openBrace < 0) {
            buffer.append(pattern.substring(start, pattern.length()));
            return -1;
        }

        if (start != openBrace) {
            buffer.append(pattern.substring(start, openBrace));
        }

        // The search starts at the opening brace, so text like "{a{1}" yields the key "a{1" and
        // fails parsing below.
        int closeBrace = pattern.indexOf('}', openBrace);
        if (closeBrace < 0) {
            throw new IllegalArgumentException("unmatched brace");
        }

        String key = pattern.substring(openBrace + 1, closeBrace);
        int index;
        try {
            index = Integer.parseInt(key);
        } catch (Exception e) {
            throw new IllegalArgumentException("invalid number: " + key);
        }

        Object value;
        try {
            // An index outside args, or a null args array, is caught and treated as a missing
            // value, so "x{2}y" with one argument gives "xy".
            value = args[index];
        } catch (Exception e) {
            value = null;
        }

        if (value != null) {
            buffer.append(value.toString());
        }

        return closeBrace + 1;
    }
}
