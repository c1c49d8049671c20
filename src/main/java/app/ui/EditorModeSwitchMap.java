package app.ui;

/**
 * Declares no members.
 */
class EditorModeSwitchMap {
} // end of class EditorModeSwitchMap
