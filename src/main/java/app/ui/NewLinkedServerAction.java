/*
 * Action that opens a RemoteServerDialog in create mode for the resolved connection and refreshes
 * the selected tree node after a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class NewLinkedServerAction extends AppAction
{
    public NewLinkedServerAction()
    {
	super("MANAGE_LINKEDSERVER_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent evt)
    {
	ObjectIdentity2 ci = DatabaseLinkResolver.resolveLinkContext(cp);
	if(ci == null) return;

	// The dialog needs both a connection and a profile, so an identity missing either one ends the
	// action without a message.
	if(ci.connection == null || ci.profile == null) return;

	CommonSchemaDialog dialog
	    = new RemoteServerDialog(
		cp,ci.profile,ci.connection,null,true,CommonSchemaDialog.MODE_CREATE);

	if(dialog != null)
	{
	    dialog.setVisible(true);
	    // The tree node is refreshed only when the dialog reports a save.
	    if(dialog.hasBeenSaved())
	    {
		RefreshService.refreshSelectedNode(
		    (TreeSelection)cp.getDockedFrame(0));
	    }
	}
    }
}
