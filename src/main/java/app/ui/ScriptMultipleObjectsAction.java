package app.ui;

/**
 * Action that scripts the CREATE statements of multiple objects to a file.
 */
public class ScriptMultipleObjectsAction extends CreateObjectsAction
{

	/**
	 * Only the command key differs from the base action.
	 */
	public ScriptMultipleObjectsAction()
	{
		super("SCRIPT_MULTIPLE_OBJECTS_CREATE_FILEAS");
	}
}
