package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action that can be bound to a menu item and will be used to script the
 * contents of a particular object.
 */
public class RedoLogGroupCreateAction
    extends CreateLogFileGroupScriptAction
{
    /**
     * Default ctor.
     */
    public RedoLogGroupCreateAction()
    {
        super("SCRIPT_REDOLOGGROUP_CREATE_NEWWIN");
    }

	/**
	 * Script the current node and hand the generated script on.
	 */
	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent evt)
    {
		// The superclass run must come first; script is read only after it returns.
		super.performAction(cp, evt);
        openInNewWindow(cp, script);
    }
}
