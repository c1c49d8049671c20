/*
 * Holds any object, which getObject returns as given.
 */
package app.ui;

public class ObjectWrapper extends ObjectHolder2
{
	public ObjectWrapper(Object object)
	{
		_object = object;
	}

	@Override
	public Object getObject()
	{
		return _object;
	}
}
