/*
 * A drop-objects action registered under the multiple-objects script key; its behavior comes from
 * DropObjectsAction.
 */
package app.ui;

public class ScriptMultipleObjectsDropAction extends DropObjectsAction
{
	public ScriptMultipleObjectsDropAction()
	{
		super("SCRIPT_MULTIPLE_OBJECTS_DROP");
	}
}
