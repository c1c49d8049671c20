/*
 * Three constants; copyValues returns a fresh array each call, and fromName needs the exact
 * constant name.
 */
package app.ui;

public enum DataType {
    STRING,
    DATE,
    NUMBER;

    public static DataType[] copyValues() {
        return values().clone();
    }

    public static DataType fromName(String name) {
        return Enum.valueOf(DataType.class, name);
    }
}
