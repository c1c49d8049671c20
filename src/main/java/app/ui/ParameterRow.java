/*
 * Plain holder of a key, name and value.
 */
package app.ui;

public class ParameterRow {
    public String key;
    public String _name;
    public String _value;
}
