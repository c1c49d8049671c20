/*
 * Binds the base CreateObjectsAction to one command key; all of its behaviour comes from the
 * superclass.
 */
package app.ui;

/**
 * Action that scripts the CREATE statements of multiple objects into a new window. Only the
 * command key differs from the base action.
 */
public class MultipleObjectsCreateFileAsAction extends CreateObjectsAction
{
	public MultipleObjectsCreateFileAsAction()
	{
		super("SCRIPT_MULTIPLE_OBJECTS_CREATE_NEWWIN");
	}
}
