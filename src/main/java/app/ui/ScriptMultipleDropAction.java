/*
 * Drop action configured only by the key passed to its superclass.
 */
package app.ui;

public class ScriptMultipleDropAction extends DropObjectsAction {
    public ScriptMultipleDropAction() {
        super("SCRIPT_MULTIPLE_OBJECTS_DROP_FILEAS");
    }
}
