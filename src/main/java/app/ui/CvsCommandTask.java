package app.ui;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.admin.StandardAdminHandler;
import org.netbeans.lib.cvsclient.command.CommandAbortedException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.connection.Connection;

/**
 * Abstract task for CVS client operations.
 */
public abstract class CvsCommandTask extends CancellableOperationThread {
	/** The parent context. */
	final CvsManager context;
	
	/** The progress bar dialog. */
	protected OutputDialog monitor;
	
	/** The active connection if one is created. */
	private Connection connection;
	
	/** The active client if started. */
	private Client client;
	
	/** Flag set to cancel any pending operation. */
	private boolean cancelled;
	
	/** Flag set when the operation completed successfully. */
	private boolean completed;
	
	/**
	 * Gets the display title for this task.
	 * 
	 * @return The task name.
	 */
	public abstract String getTitle();

	/**
	 * Use this method to do the work for this task.
	 * The connection object may or may not open depending on the type of
	 * operation.
	 * 
	 * @param inClient The client object to use.
	 * @throws CommandException If the command fails.
	 */
	public abstract void execute(Client inClient) throws CommandException, AuthenticationException;
	
	/**
	 * Gets the flag for if the parent folder should be refreshed.
	 * 
	 * @return true if the parent folder is refreshed after completion.
	 */
	public boolean shouldRefresh() {
		return true;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param inContext The command context.
	 */
	public CvsCommandTask(CvsManager inContext) {
		// getTitle and shouldRefresh are called during construction, before subclass fields are
		// set, so overrides must not depend on those fields.
		super();
		
		// keep the context
		context = inContext;
		
		// set the displayed title
		setName(getTitle());
		
		// setup the task dialog
		String title = FileTreeController.getTitle(getTitle(), context.getSelection());
		// shouldRefresh is evaluated once here; overriding behaviour that changes later does not
		// reach the dialog.
		monitor = new OutputDialog(inContext, context.getSelection().getFrame(), title, shouldRefresh(), this);
	}
	
	/**
	 * Gets the current folder path.
	 * 
	 * @return The working directory of the selected folder node.
	 */
	protected String getLocalPath() {
		// Used as the client's local path, so commands run relative to the selected folder.
		return context.getFolderContext().getFile().getAbsolutePath();
	}
	
	/**
	 * Opens a repository connection.
	 * The connection object returned is short lived and isn't held by this
	 * object. The {@link CvsCommandTask#createClient()} method opens and holds
	 * a single connection for this task.
	 * 
	 * @return The opened connection.
	 */
	protected Connection openConnection() {
		return context.openConnection();
	}
	
	/**
	 * Creates the client and stores it internally. Closes any active session.
	 * 
	 * @return The created client.
	 */
	protected Client createClient() {
		// close the any active session
		context.closeConnection(connection);
		
		// cancel check after close connection
		synchronized(this) {
			// Checked under the same lock as cancelOperation, so a cancel that arrived during the
			// close stops the task before a new connection opens.
			if (cancelled)
				// terminate the task quickly
				throw new OperationCancelledException();
		}
		
		// open a new connection
		connection = openConnection();
		
		// cancel check after open connection
		synchronized(this) {
			// A cancel during openConnection is caught here; connection is already stored, so the
			// finally block in run closes it.
			if (cancelled)
				// terminate the task quickly
				throw new OperationCancelledException();
		}
		
		// create the client with the standard admin handler
		Client c = new EventfulCvsClient(connection, new StandardAdminHandler());
		// Progress events from the client are reported to the monitor dialog.
		c.getEventManager().addCVSListener(new CvsEventHandler(monitor));
		c.setLocalPath(getLocalPath());
		
		// store the active client
		client = c;
		
		// From here on cancelOperation can abort this client.
		return c;
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public void run() {
		// execute holds the workspace lock, so tasks sharing that lock run one at a time; the log
		// is shown after the lock is released.
		try {
			// obtain the CVS lock
			synchronized (context.getContext().getLock()) {
				// pass a new client to delegate the callback to this object
				execute(createClient());
			}
			
			// report completion
			monitor.showLog();
			
			// Only set when execute returns normally; every exception path leaves it false.
			completed = true;
		}
		catch (MessageException2 x) {
			// show an error message and exit
			monitor.log(x.getMessage());
			// Message exceptions are shown but not logged, unlike the generic failures below.
			monitor.showDetails();
		}
		catch (OperationCancelledException oc) {
			// show a cancelled message and exit
			monitor.showDetails();
		}
		catch (CommandAbortedException ce) {
			// show a cancelled message and exit
			monitor.showDetails();
		}
		catch (CommandException xe) {
			// just ignore cancelled
			if (xe.getUnderlyingException() instanceof CommandAbortedException)
				// show a cancelled message and exit
				monitor.showDetails();
			else {
				// log the failure
				CvsManager.log.logError(xe);
				// show any internal error message and exit
				monitor.showException(xe.getUnderlyingException());
			}
		}
		catch (Throwable x) {
			// log the failure
			CvsManager.log.logError(x);
			// show any error and exit
			monitor.showException(x);
		}
		finally {
			// close the connection when finished
			context.closeConnection(connection);
		}

		// start the follow-up task
		new CvsCommandRefreshTask(this);
	}
	
	/**
	 * Refreshes the tree for the selected nodes.
	 */
	protected void refresh() {
		TreeRefresher.refreshNodes(context.getSelection(), true, true);
	}
	
	/**
	 * Closes the current connection if active and force terminates.
	 */
	public synchronized void cancelOperation() {
		// interrupt the task
		interrupt();
		// store the cancel state first
		cancelled = true;
		// close any active client connection
		if (client != null)
			client.abort();
	}
	
	/**
	 * Tests for if the command task completed successfully.
	 * 
	 * @return true if the command didn't error, othewise false.
	 */
	public boolean isCompleted() {
		return completed;
	}
}
