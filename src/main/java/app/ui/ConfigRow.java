/*
 * Plain holder for one configuration setting, with every attribute kept as a public string, plus
 * constants for the global and session scopes.
 */
package app.ui;

public class ConfigRow {
	/**
	 * Numeric scope codes sit beside the display names, but the scope field itself holds a String.
	 */
	public static final int SCOPE_GLOBAL = 0;
	public static final int SCOPE_SESSION = 1;

	public static final String GLOBAL_SCOPE_NAME = "Global";

	public static final String SESSION_SCOPE_NAME = "Session";

	public String scope;
	public String _name;
	public String _type;
	public String _value;
	public String typeName;
	public String minValue;
	public String maxValue;
	public String defaultValue;
	public String allowedValues;
	public String _description;
	public String group;
	public String category;
	public String range;
	public String documentation;
	public String helpUrl;
	public String owner;
	public String created;
	public String modified;
	public String source;
	public String comment;
	public String flags;
	public String unitName;
	public String identifier;
}
