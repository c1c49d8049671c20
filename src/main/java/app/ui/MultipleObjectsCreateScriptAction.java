/*
 * Binds the inherited create-objects action to its own key; all behavior comes from the parent.
 */
package app.ui;

public class MultipleObjectsCreateScriptAction extends CreateObjectsAction 
{
	public MultipleObjectsCreateScriptAction()
	{
		super("SCRIPT_MULTIPLE_OBJECTS_CREATE");
	}
}
