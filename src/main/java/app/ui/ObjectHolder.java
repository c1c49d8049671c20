package app.ui;

/**
 * A small class containing a single value.
 */
public class ObjectHolder extends ObjectHolder2
{
	/**
	 * The value is kept in the inherited field and returned as is by getObject.
	 */
	public ObjectHolder(Object initialValue)
	{
		_object = initialValue;
	}

	@Override
	public Object getObject()
	{
		return _object;
	}
}
