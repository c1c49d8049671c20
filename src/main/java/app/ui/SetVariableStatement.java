/*
 * Stores a variable name and value through set() and renders them in toString only for the SET
 * context; any other SortOrder2 context throws IllegalStateException.
 */
package app.ui;

/**
 * Represents a "set @name = value" statement.
 */
public class SetVariableStatement extends ScriptBase {

    private SortOrder2 context;

    private String name;

    private String value;

    public SetVariableStatement(SortOrder2 context) {
        this.context = context;
    }

    @Override
    public String toString() {

        switch (this.context) {
            case SET:
                // With name x and value 5 this yields "set @x = 5".
                return "set @" + this.name + " = " + this.value;
        }
        throw new IllegalStateException("Unrecognizable context");
    }

    public void set(String name, String expression, String catalog) {
        this.name = name;
        this.value = expression;
    }

    public String wrapWithDelimiter(String value, String delimiter) {
        StringBuilder buf = new StringBuilder(value);
        // Each end is added only where missing: "abc" with "'" becomes "'abc'", while "'abc" gains
        // only the closing quote.
        if (!value.startsWith(delimiter)) {
            buf.insert(0, delimiter);
        }
        if (!value.endsWith(delimiter)) {
            buf.append(delimiter);
        }
        return buf.toString();
    }
}
