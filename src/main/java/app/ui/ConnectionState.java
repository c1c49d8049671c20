/*
 * Two-value enum; copyValues returns a fresh array, and fromName looks a constant up by exact
 * name.
 */
package app.ui;

public enum ConnectionState {
	CONNECT, DISCONNECT;

	public static ConnectionState[] copyValues() {
		return values().clone();
	}

	public static ConnectionState fromName(String name) {
		return Enum.valueOf( ConnectionState.class, name);
	}
}
