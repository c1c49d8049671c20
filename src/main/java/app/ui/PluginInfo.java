/*
 * Plain data holder with public mutable fields and no checks.
 */
package app.ui;

/**
 * One server plugin as "show plugins" lists it: name, status (comment), type, library
 * (defaultValue) and license (dataLength).
 */
public class PluginInfo {
    /**
     * Field names do not match their contents. The class comment gives the mapping.
     */
    public String _name;
    public String comment;
    public String _type;
    public String defaultValue;
    public String dataLength;
}
