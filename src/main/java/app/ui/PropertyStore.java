/*
 * Declares property access by name in int, boolean, Object and TypedValue forms. It also declares
 * clearing every property and executing a command with an ExecutionResult3 and a context array.
 */
package app.ui;

/**
 * Generic property storage.
 */
public interface PropertyStore
{
	/**
	 * Removes all known properties.
	 */
	void clearState();    

	public boolean executeCommand(String aCommand,
			ExecutionResult3 aSession, Object[] aCtx)
			throws Exception;

	public int getPropertyInt(String aName, int aDefault);

	public boolean getPropertyBoolean(String aName,
			boolean aDefault);

	public Object getProperty(String aName, String aDefault);

	public void setProperty(String aName, Object aValue);

	public TypedValue getPropertyObject(String aName);

	public void setPropertyObject(String aName,
			TypedValue aObject);
}
