/*
 * Wraps one object, which subclasses can reach and replace through the protected field.
 */
package app.ui;

/**
 * Holds one object. getObject returns null when the no-argument constructor was used.
 */
public class ObjectHolder2 {
	protected Object _object;
	
	public ObjectHolder2() 
	{
		
	}
	
	public ObjectHolder2(Object obj)
	{
		_object = obj;
	}
	
	public Object getObject()
	{
		return _object;
	}
}
