/*
 * Holds one column's description in public mutable fields that callers read and set directly;
 * whether the column counts as empty depends only on its name.
 */
package app.ui;

import java.math.BigInteger;

public final class ColumnDefinition3 implements Cloneable {
  public String name;
  public String prefix;
  public String suffix;
  public String dataType;
  public String defaultValue;
  public String comment;
  public String schema;
  public String catalog;
	
	public long length;
	 
  public BigInteger minValue;
  public BigInteger maxValue;
  public BigInteger scale;
	
  public float weight;
	
  public boolean enabled;

  public ColumnDefinition3(String name) {
	// Length starts at -1 and the column starts enabled; the other fields besides name keep their
	// Java defaults.
	this.length=-1;  
	this.enabled = true;
	
    this.name = name;
  }

  public boolean isEmpty() {
    boolean result = false;

    if ((name == null) || (name.length() == 0)) {
      result = true;
    }
    
    return result;
  }

}
