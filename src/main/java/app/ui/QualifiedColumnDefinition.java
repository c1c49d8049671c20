/*
 * Column parameter that keeps an owner, a qualifier and a current value beside the inherited
 * collation, which serves as the default. Both constructors start _value equal to collation, so
 * equalsDefault is true until _value is changed.
 */
package app.ui;

public class QualifiedColumnDefinition extends ParamInfo implements Cloneable
{

  public String owner;
  public String qualifier;
  public String _value;

  public QualifiedColumnDefinition(String owner, String qualifier, String name, int maxLength, 
    String defValue, String nless)
  {
    // Comment, data type and domain are passed as empty strings and the three flags as false;
    // nless fills both collation and _value.
    super(name, maxLength, defValue, "", "", "", false, false, false);
    this.owner = owner;
    this.qualifier = qualifier;
    this.collation = nless;
    this._value = nless;
  }
  
  /**
   * Copies the ParamInfo fields only; owner and qualifier stay null.
   */
  public QualifiedColumnDefinition(ParamInfo column)
  {
    super(column._name, column.maxLength, column.defaultValue, column.comment, column.dataType, 
    column.domain, column.primaryKey, column.unique, column.indexed);
    this.collation = column.collation;
    this._value = column.collation;
  }

  /**
   * Null-safe: true when both are null or hold equal text, false when exactly one is null.
   */
  public boolean equalsDefault()
  {
    if (collation == null && _value == null)
      return true;
    else if (collation != null && _value != null && collation.equals(_value))
      return true;
    return false;
  }

  @Override
  public boolean equals(Object obj)
  {
    boolean equals = false;
    QualifiedColumnDefinition c;

    if ( obj instanceof QualifiedColumnDefinition && obj != null )
    {
      c = (QualifiedColumnDefinition)obj;
      // Names must match, or both be null with equal maxLength, and values must match null-safely;
      // owner, qualifier and collation are not compared.
      if ( ((c._name == null && _name == null && c.maxLength == maxLength) || (c._name != null && _name != null && c._name.equals(_name))) &&
           ((c._value == null && _value == null) || (c._value != null && _value != null && c._value.equals(_value))) )
        equals = true;
    }

    return equals;
  }

}
