/*
 * Reuses FunctionPermissionsGrantAction, passing the name through unchanged and overriding only
 * isRevoke to return true.
 */
package app.ui;

/** This action will generate a REVOKE script for the given function name. */
public class FunctionScriptAction extends FunctionPermissionsGrantAction
{
	public FunctionScriptAction(String name)
	{
		super(name);
	}

	@Override
	protected boolean isRevoke()
	{
		return true;
	}
}
