/*
 * Value object for one column of an index: its name, its position and its sort direction, where
 * ASC is 0 and DESC is 1. Equality and emptiness depend on the name alone.
 */
package app.ui;

/**
 * Represents column included in index.
 *
 */
public final class IndexColumn extends SchemaObject4 implements Cloneable {
  public static final String TYPE_LABEL = Messages.get(
      "type.IndexColumn", "Index Column"); // DT_IGNORE
  public static int ASC = 0;
  public static int DESC = 1;

  public String _name = "";
  public int ordinal = 0;
  public int sortDirection = 0;

  public IndexColumn(String columnName, int ordinal, int sortDirection) {
    this._name = columnName;
    this.ordinal = ordinal;
    this.sortDirection = sortDirection;
  }

  public String getName() {
    return _name;
  }

  public String getQualifier() {
    return "";
  }

  public String getDisplayName() {
    return TYPE_LABEL;
  }

  /**
   * With no quote character the raw name is returned; otherwise wrap builds the quoted form from
   * quoteChar and openSymbol.
   */
  public String qualify(ConnectionProfile profile, boolean extended, String quoteChar,
      String openSymbol) {
    String value = "";
    if (quoteChar == null) {
      value = _name;
    } else {
      value = wrap(quoteChar, openSymbol, _name);
    }
    return value;
  }

  public boolean isEmpty() {
    boolean empty = false;

    if ((_name == null) || (_name.length() == 0)) {
      empty = true;
    }

    return empty;
  }

  /**
   * Object.clone makes a shallow copy of the fields. If cloning fails, the exception is swallowed
   * and null is returned.
   */
  public IndexColumn copy() {
    IndexColumn copy = null;

    try {
      copy = (IndexColumn) super.clone();
    } catch (Exception e) {
    }

    return copy;
  }
  
  /**
   * Only names are compared, so two columns with the same name but a different ordinal or
   * direction are equal.
   */
  public boolean equals(Object another) {

	if (another == null) {
		return false;
	}

    if (another instanceof IndexColumn) {
       if (((IndexColumn) another)._name.equals(_name)) {
           return true;
       } else {
           return false;
       } 
    } else {
       return false;
    }

  }
}
