/*
 * Four flag states; copyValues returns a fresh array, and fromName looks up an exact constant
 * name.
 */
package app.ui;

public enum FlagState
{
	SET,
	UNSET,
	DISABLE,
	ENABLE;
	
	public static FlagState[] copyValues() { return values().clone(); }
	public static FlagState fromName(String name) { return Enum.valueOf(FlagState.class, name); }
}
