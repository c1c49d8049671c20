/*
 * Base value type whose is- checks all return false unless a subclass overrides them. The as-
 * methods simply cast this to a given type and throw ClassCastException on a mismatch.
 */
package app.ui;

public abstract class 
Value2 
{
	public boolean isBinary()
	{ return false; }
	
	public boolean isBoolean()
	{ return false; }
	
	public boolean isDate()
	{ return false; }
	
	public boolean isString()
	{ return false; }
	
	public boolean isNumber()
	{ return false; }
	
	public boolean isNull()
	{ return false; }
	
	public StringColumnType asObject()
	{ return (StringColumnType)this; }
	
	public NumericColumnSpec asArray()
	{ return (NumericColumnSpec)this; }
	
	public BinaryDataType asScalar()
	{ return (BinaryDataType)this; }
}
