/*
 * Runs a CVS checkout as a CvsCommandTask, which is handed the manager. The overrides supply the
 * connection opened for the stored location, the checkout command and the refresh afterwards. The
 * context's module is checked out into a directory named after dst, inside dst's parent directory.
 */
package app.ui;

import java.io.File;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.checkout.CheckoutCommand;
import org.netbeans.lib.cvsclient.connection.Connection;

class CheckoutJob extends CvsCommandTask
{
	CheckoutJob(CvsManager aCvsManager, File outFile, String aString, String aString1, BaseTreeNode aBaseTreeNode)
	{
		super(aCvsManager);
		cvsMgr = aCvsManager;
		dst = outFile;
		filter = aString1;
		location = aString;
		parent = aBaseTreeNode;
	}

	@Override
	protected String getLocalPath()
	{
		return dst.getParent();
	}

	@Override
	protected Connection openConnection()
	{
		return cvsMgr.connectTo(location);
	}

	@Override
	public void execute(Client client) throws CommandException, AuthenticationException
	{
		CheckoutCommand cmdName = new CheckoutCommand();
		cmdName.setCheckoutDirectory( dst.getName() );
		cmdName.setModule( cvsMgr.getContext().getModule() );
		// filter, the constructor's fifth argument, is used as the revision to check out.
		cmdName.setCheckoutByRevision(filter);
		// Pruning drops empty directories from the checked-out tree.
		cmdName.setPruneDirectories(true);
		client.executeCommand(cmdName, cvsMgr.createGlobalOptions());
	}

	@Override
	public String getTitle()
	{
		return Messages.get("CVSManager.titleCheckout", "Checkout");
	}

	@Override
	protected void refresh()
	{
		// An incomplete checkout clears the provider of the mount point holding the first selected
		// node. Both branches end in refreshView.
		if ( ! isCompleted() )
		{
			MountPoint mountPoint = MountPoint.findForNode(cvsMgr.getSelection().getFirstItem());

			if ( mountPoint != null )
				mountPoint.clearProvider();
		}

		if (parent != null)
		{
			MountPoint.applyConnection(parent, cvsMgr.getContext());
			TreeRefresher.refreshNode(parent, true, true);
		}
		else
			super.refresh();

		cvsMgr.refreshView();
	}

	final CvsManager cvsMgr;

	final File dst;

	final String location;

	final String filter;

	final BaseTreeNode parent;
}
