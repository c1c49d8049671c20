package app.ui;

/**
 * Marker interface with no members; implementing it only tags an action.
 */
public interface ScriptableAction extends NamedObject {
	// for marker
}
