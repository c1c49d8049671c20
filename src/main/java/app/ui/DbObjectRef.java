/*
 * Holds a database object's schema and name plus optional descriptive fields: data type details,
 * an Oracle day-second interval, defaults, and a scheduler chain's rule set, counts and flags.
 * Only schema and name are set by the constructor. toString and getQualifiedName both give
 * schema.name, such as HR.EMPLOYEES.
 */
package app.ui;

import oracle.sql.INTERVALDS;

public class DbObjectRef implements Cloneable {
	public String schema;
	public String _name;
	public String typeName;
	public String dataType;
	public int length;
	public int scale;
	public String columnType;
	public INTERVALDS intervalValue;
	public String defaultValue;
	public String columnDefault;
	/** A scheduler chain's comment, and the details listSchedulerChains reads with it. */
	public String comment;
	public String ruleSetOwner;
	public String ruleSetName;
	public int numberOfRules;
	public int numberOfSteps;
	public String enabled;
	public String userRuleSet;

	public DbObjectRef(String schema, String name) {
		this.schema = schema;
		this._name = name;
	}

	public String toString() {
		return this.schema + "." + this._name;
	}

	public String getQualifiedName() {
		return this.schema + "." + this._name;
	}
}
