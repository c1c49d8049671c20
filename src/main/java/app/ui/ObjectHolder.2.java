package app.ui;

/**
 * Holds one object. getObject returns null when the no-argument constructor was used.
 */
public class ObjectHolder {
	protected Object _object;
	
	public ObjectHolder() 
	{
		
	}
	
	public ObjectHolder(Object obj)
	{
		_object = obj;
	}
	
	public Object getObject()
	{
		return _object;
	}
}
