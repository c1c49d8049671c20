/*
 * Drives a CVS working folder from the tree UI. It builds context menus whose entries are enabled
 * from the selected file's version status, and runs CVS commands through the NetBeans CVS client
 * library. Each command opens its own connection with openConnection, which reads the CVS root
 * from the folder's CVS/Root file or from the connection config, authenticates a pserver root
 * (possibly prompting for the password) and opens it; the command then closes it in a finally
 * block. Results come back through listeners registered on each Client, and longer operations are
 * handed to task objects started from the start methods.
 */
package app.ui;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.lib.cvsclient.CVSRoot;
import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.admin.AdminHandler;
import org.netbeans.lib.cvsclient.admin.StandardAdminHandler;
import org.netbeans.lib.cvsclient.command.CommandAbortedException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.GlobalOptions;
import org.netbeans.lib.cvsclient.command.PipedFileInformation;
import org.netbeans.lib.cvsclient.command.add.AddCommand;
import org.netbeans.lib.cvsclient.command.checkout.CheckoutCommand;
import org.netbeans.lib.cvsclient.command.commit.CommitCommand;
import org.netbeans.lib.cvsclient.command.edit.EditCommand;
import org.netbeans.lib.cvsclient.command.log.LogCommand;
import org.netbeans.lib.cvsclient.command.log.LogInformation;
import org.netbeans.lib.cvsclient.command.log.RlogCommand;
import org.netbeans.lib.cvsclient.command.status.StatusCommand;
import org.netbeans.lib.cvsclient.command.update.UpdateCommand;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.connection.Connection;
import org.netbeans.lib.cvsclient.connection.PServerConnection;
import org.netbeans.lib.cvsclient.connection.StandardScrambler;
import org.netbeans.lib.cvsclient.file.FileUtils;

public class CvsManager extends FileTreeController
{
	/**
	 * Shared by all instances; commit failures and temp-file checkout failures are written here.
	 */
	protected static ServiceLogger log = ServiceLogger.getCallerLogger();

	public CvsManager(ObjectSelection selection, ConnectionConfig context)
	{
		super(selection, context);
	}

	@Override
	public ServerConfigPanel createItem(File folder, boolean outdated, String label, Action action)
	{
		return new CvsConfigPanel(this, folder, outdated, action);
	}

	@Override
	public void populatePopupMenu(JPopupMenu popup, String string)
	{
		ActionMenu          submenu;

		// Add, delete and revert are grouped under a submenu with the given label, while update
		// and commit sit directly on the popup.
		submenu = new ActionMenu(string);

		submenu.add(new AcceleratedMenuItem(getAddAction()));
		submenu.add(new AcceleratedMenuItem(getDeleteAction()));
		submenu.add(new AcceleratedMenuItem(getRevertAction()));

		popup.add(submenu);

		popup.add(new AcceleratedMenuItem(getUpdateAction()));
		popup.add(new AcceleratedMenuItem(getCommitAction()));
	}

	@Override
	public void populatePopupMenu(JPopupMenu popup)
	{
		boolean             enable;
		boolean             enable2;
		boolean             enable3;
		boolean             enable4;
		boolean             enable5;
		boolean             enableFile;
		boolean             enableEdit;
		boolean             enableUnedit;
		File                file;
		Action              action;
		JMenuItem           item;
		VersionStatus       base;
		VersionStatus       status;

		file   = getFile();
		// The status is computed recursively for the selected file relative to the working folder
		// root, and base and status hold that same value below.
		base   = CvsStatusUtil.getRecursiveStatus(file, getFolderContext().getFile(), false);
		status = base;
		enable = file.exists();
		// enable2 is true only when the selected file is the working folder root itself.
		enable2 = enable && file.equals(getFolderContext().getFile());
		enable3 = file.isFile();
		// enable4 marks an existing versioned file. For example, an existing CONFLICTED file gives
		// true, while an UNVERSIONED, ADDED or UNKNOWN one gives false.
		enable4 = (enable && (status != VersionStatus.UNVERSIONED) && (status != VersionStatus.ADDED) && (status != VersionStatus.UNKNOWN));
		// enable5 covers existing files below the root that are not versioned. An existing
		// UNVERSIONED file gives true, so Add and the ignore entry are enabled for it, while an
		// ADDED file gives false.
		enable5 = (enable && (enable2 == false) && (enable4 == false) && (status != VersionStatus.ADDED));
		// File actions such as open and compare need a plain, versioned file that is not the root,
		// so the UNVERSIONED example above leaves them disabled.
		enableFile = ((enable2 == false) && (enable3 == true) && (enable4 == true));

		item = new AcceleratedMenuItem(new OpenFileTask(this, this));
		item.setEnabled(enableFile);
		popup.add(item);

		item = new AcceleratedMenuItem(new CompareHeadAction(this));
		item.setEnabled(enableFile);
		popup.add(item);

		item = new AcceleratedMenuItem(new CompareWithBaseAction(this));
		item.setEnabled(enableFile);
		popup.add(item);

		item = new AcceleratedMenuItem(new FileNodeAction(this, this));
		item.setEnabled(enableFile);
		popup.add(item);

		popup.addSeparator();

		action = getAddAction();
		// getAddAction returns a new action on each call, so this enabled state affects only this
		// menu's entry.
		action.setEnabled(enable5);
		popup.add(new AcceleratedMenuItem(action));

		item = new AcceleratedMenuItem(getDeleteAction());
		popup.add(item);

		// An ignored file gets a disabled label in place of the action that would add it to
		// .cvsignore.
		if (CvsStatusUtil.isIgnored(getFile()) == true)
		{
			item = new AcceleratedMenuItem(Messages.get("CVSManager.menuIgnored", "Added to .cvsignore"));
			item.setEnabled(false);
		}
		else
		{
			item = new AcceleratedMenuItem(Messages.get("CVSManager.menuIgnore", "Add to .cvsignore"), null, new ShowFileListener(this));
			item.setEnabled(enable5);
		}

		popup.add(item);

		popup.addSeparator();

		// Edit is offered for read-only files; Unedit is offered only when the client library's
		// edit backup file exists for the file.
		enableEdit   = enable3 && (file.canWrite() == false);
		enableUnedit = enable3 && (EditCommand.getEditBackupFile(file).exists());

		item = new AcceleratedMenuItem(Messages.get("CVSManager.menuEdit", "Edit"), null, new CvsManagerEditListener(this));
		item.setEnabled(enableEdit);
		popup.add(item);

		item = new AcceleratedMenuItem(new CvsUneditAction(this, Messages.get("CVSManager.menuUnedit", "Unedit")));
		item.setEnabled(enableUnedit);
		popup.add(item);

		item = new AcceleratedMenuItem(new RepositoryFileAction(this, Messages.get("CVSManager.menuMarkResolved", "Mark Resolved")));
		// Mark Resolved uses the recursive status, so it is enabled only when that status is
		// CONFLICTED.
		item.setEnabled(base == VersionStatus.CONFLICTED);
		popup.add(item);

		popup.addSeparator();

		popup.add(new AcceleratedMenuItem(Messages.get("CVSManager.menuBrowseRepository", "Browse Repository"), EditorResources.getIcon("TREE_FS_REPOSITORY"), new CvsManagerBrowseRepositoryListener(this)));

		item = new AcceleratedMenuItem(Messages.get("CVSManager.menuSwitch", "Switch to Another Branch or Tag"), null, new OpenDialogListener(this));
		item.setEnabled(enable2);
		popup.add(item);

		item = new AcceleratedMenuItem(Messages.get("CVSManager.menuTag", "Tag as Version"), null, new CvsManagerOpenTagListener(this));
		item.setEnabled(enable4);
		popup.add(item);

		item = new AcceleratedMenuItem(new OpenAction(this, Messages.get("CVSManager.menuBranch", "Branch")));
		item.setEnabled(enable2);
		popup.add(item);

		item = new AcceleratedMenuItem(new OpenObjectAction(this, Messages.get("CVSManager.menuMerge", "Merge")));
		item.setEnabled(enable4);
		popup.add(item);

		popup.addSeparator();

		item = new AcceleratedMenuItem(new DisconnectVcAction(this));
		// Disconnect is available for a missing file or for the root, but not for existing files
		// inside the root.
		item.setEnabled((enable == false) || (enable2 == true));
		popup.add(item);

		popup.add(new AcceleratedMenuItem(new VersionControlPropertiesAction(this)));
	}

	protected GlobalOptions createGlobalOptions()
	{
		GlobalOptions globalOptions;

		globalOptions = new GlobalOptions();
		// The root is read again on each call, so a changed CVS/Root file is picked up by the next
		// command.
		globalOptions.setCVSRoot(getCvsRoot());

		return globalOptions;
	}

	public String getCvsRoot()
	{
		String versionStr;

		try
		{
			// The first line of CVS/Root under the working folder root is taken as the root
			// string. If that file can't be read, the config name is used instead, and if that
			// also fails the first exception is rethrown.
			versionStr = CvsUtils.readFirstLine((getFolderContext().getFile()) + "/CVS/Root");
		}
		catch (Exception exc)
		{
			try
			{
				versionStr = getContext().getName();
			}
			catch (Exception exc2)
			{
				throw exc;
			}
		}

		return versionStr;
	}

	public String getCvsRootString()
	{
		return getCvsRoot();
	}

	@Override
	public Action getAddAction()
	{
		return new AddNodeAction(this, this);
	}

	@Override
	public Action getDeleteAction()
	{
		return new DeleteAction(this);
	}

	public void add()
	{
		new CvsAddTask(this).start();
	}

	public void startImport(BaseTreeNode node, File folder, String location, String importMsg)
	{
		new CheckoutJob(this, folder, location, importMsg, node).start();
	}

	@Override
	public String getFileLabel(File folder)
	{
		return CvsUtils.getRevision(folder);
	}

	@Override
	public Action getCommitAction()
	{
		return new OpenWindowListener(this);
	}

	public void commitFiles(OutputDialog topwindow, ArrayList<CommitItem> commitItemAr, String importMsg, CvsCommitTask commitMessage, ObjectSelection indent)
	{
		ArrayList        addCMD;
		ArrayList        commitlist;
		Iterator         arIt;
		Connection       conn;
		Client           client;
		CommitCommand    cmtCMD;
		GlobalOptions    globalOptions;
		AddCommand       addCMD2;

		MemoryException.collectGarbage();

		conn = null;

		try
		{
			// The whole add and commit runs while holding the context lock, so any other code
			// synchronising on the same lock waits until it ends.
			synchronized (getContext().getLock())
			{
				CommitItem commitItem;

				addCMD  = new ArrayList(); //all files
				commitlist  = new ArrayList(); //unversioned files that need to be added first

				arIt = commitItemAr.iterator();
				while (arIt.hasNext() == true)
				{
					// Cancellation is polled once per item here and once more before the commit.
					commitMessage.checkCancelled();

					commitItem = (CommitItem)arIt.next();

					// Unselected items are skipped entirely: they are neither added nor committed.
					if (commitItem.isSelected() == false)
					{
						continue;
					}

					addCMD.add(commitItem.getFile());

					if (commitItem.getStatus() == VersionStatus.UNVERSIONED)
					{
						commitlist.add(commitItem.getFile());
					}
				}

				conn = openConnection();

				// Server events are written to the output dialog, and the local path is set to the
				// working root so the listed files are resolved inside it.
				client = new Client(conn, new StandardAdminHandler());
				client.getEventManager().addCVSListener(new CvsEventHandler(topwindow));
				client.setLocalPath(getFolderContext().getFile().getAbsolutePath());

				commitMessage.setClient(client);

				globalOptions = createGlobalOptions();

				// CVS will only commit unversioned files after they have been added; when none are
				// selected, the add step is skipped.
				if (commitlist.size() > 0)
				{
					addCMD2 = new AddCommand();
					addCMD2.setFiles((File[])commitlist.toArray(new File[commitlist.size()]));
					client.executeCommand(addCMD2, globalOptions);
				}

				// The commit runs on a new connection. The connection used for the add is closed
				// first, and the client is then pointed at the new one.
				closeConnection(conn);
				conn = openConnection();
				client.setConnection(conn);

				commitMessage.checkCancelled();

				cmtCMD = new CommitCommand();
				cmtCMD.setFiles((File[])addCMD.toArray(new File[addCMD.size()]));
				cmtCMD.setMessage(importMsg);
				// Non-recursive: only the listed files are committed, not the contents of any
				// listed directory.
				cmtCMD.setRecursive(false);

				client.executeCommand(cmtCMD, globalOptions);
			}

			MemoryException.collectGarbage();

			topwindow.showLog();
		}
		catch (MessageException2 exc)
		{
			// Server messages are written to the log. A cancel or an aborted command only shows
			// the details, and anything else is logged and shown as an exception.
			topwindow.log(exc.getMessage());
			topwindow.showDetails();
		}
		catch (OperationCancelledException exc)
		{
			topwindow.showDetails();
		}
		catch (CommandAbortedException exc)
		{
			topwindow.showDetails();
		}
		catch (Throwable exc)
		{
			log.logError(exc);
			topwindow.showException(exc);
		}
		finally
		{
			// Closes whichever connection is current, including one that an exception left open
			// partway through.
			closeConnection(conn);
		}

		new RefreshItemTask(this, indent);
	}

	@Override
	public void delete()
	{
		new CvsRemoveTask(this).start();
	}

	public void startAddFile()
	{
		new CvsEditAction(this).start();
	}

	public void startRevert()
	{
		new UneditAction(this).start();
	}

	public void startUpdateFile()
	{
		new CvsUpdateTask(this).start();
	}

	protected static void installReadOnlyHandler()
	{
		// The read-only handler is a static setting of the client library, and an already
		// installed handler is kept.
		if (FileUtils.getFileReadOnlyHandler() == null)
		{
			FileUtils.setFileReadOnlyHandler(new CvsReadOnlyHandler());
		}
	}

	public LogInformation getLog(File file, BufferedLog commitMessage) throws CommandException, AuthenticationException
	{
		Connection    conn;
		Client        client;
		CvsEventHandler commitlist;
		GlobalOptions globalOptions;
		LogCommand    cml;
		LogInformation logInfo;
		
		// With no connection the method returns null; the finally block still runs, and
		// closeConnection ignores a null.
		conn = openConnection();

		try
		{
			if (conn == null)
			{
				return null;
			}

			commitlist = new CvsEventHandler(commitMessage);

			client = new Client(conn, new StandardAdminHandler());
			client.getEventManager().addCVSListener(commitlist);
			client.setLocalPath(getFolderContext().getFile().getAbsolutePath());
			
			cml = new LogCommand();
			cml.setFiles(new File[] { file });
			
			globalOptions = createGlobalOptions();
			client.executeCommand(cml, globalOptions);
			
			// The log information is whatever the event handler gathered while the command ran.
			logInfo = commitlist.getLogInformation();

			return logInfo;
		}
		finally
		{
			closeConnection(conn);
		}
	}

	public LogInformation getLogByName(String file, BufferedLog commitMessage) throws CommandException, AuthenticationException
	{
		Connection    conn;
		Client        client;
		CvsEventHandler commitlist;
		GlobalOptions globalOptions;
		LogCommand    cmd;
		LogInformation logInfo;
		String        dir;
		
		conn = openConnection();

		try
		{
			if (conn == null)
			{
				return null;
			}

			commitlist = new CvsEventHandler(commitMessage);

			client = new Client(conn, new StandardAdminHandler());
			client.getEventManager().addCVSListener(commitlist);

			dir = "/a";
			client.setLocalPath(dir);
			
			cmd = new LogCommand();
			// The name is resolved against the local path set just above.
			cmd.setFiles(new File[] { new File(dir, file) });
			
			globalOptions = createGlobalOptions();
			client.executeCommand(cmd, globalOptions);
			
			logInfo = commitlist.getLogInformation();

			return logInfo;
		}
		finally
		{
			closeConnection(conn);
		}
	}

	@Override
	public void openFile(File file)
	{
		new CvsHistoryFrame(this).showHistoryFor(file);
	}

	public void showDialog(File file)
	{
		CompareOwner      cvsdial;

		cvsdial = new CompareOwner(this, file);

		cvsdial.open();
		cvsdial.startCompare();
	}

	public File checkoutToTempFile(String file, String folder, String version)
	{
		BufferedLog    commitMessage;
		Connection    conn;
		Client        client;
		CvsEventHandler commitlist;
		CheckoutCommand cmd;
		PipedFileInformation pipedFileInfo;
		File					  tempFile;

		conn = null;
		commitMessage = new BufferedLog();

		try
		{
			conn = openConnection();
			if (conn == null)
			{
				return null;
			}

			commitlist = new CvsEventHandler(commitMessage);
			client = new Client(conn, new StandardAdminHandler());
			client.getEventManager().addCVSListener(commitlist);

			// The module is checked out at the given revision with its contents piped, not written
			// into a working folder; the library keeps that output in a temp file, which is found
			// through the piped file information.
			cmd = new CheckoutCommand();
			cmd.setModule(folder);
			cmd.setCheckoutByRevision(version);
			cmd.setPipeToOutput(true);
			cmd.setPruneDirectories(true);

			client.executeCommand(cmd, new GlobalOptions());

			pipedFileInfo = commitlist.getPipedFileInformation();
			if (pipedFileInfo == null)
			{
				return null;
			}

			tempFile = pipedFileInfo.getTempFile();

			return tempFile;
		}
		catch (Exception exc)
		{
			// Any failure is logged with the requested file, folder and version, and the method
			// returns null.
			log.error(file + " " + folder + " " + version, exc);

			return null;
		}
		finally
		{
			closeConnection(conn);
		}
	}

	@Override
	public File getTargetFile(File versionedFile)
	{
		String lastRevision;
		File             fullPathName;

		// The file's working revision is checked out again into a temp file, so the result is that
		// revision's content as the repository holds it.
		lastRevision = getFileLabel(versionedFile);
		fullPathName  = resolveFile(versionedFile, lastRevision);

		return fullPathName;
	}

	@Override
	public File resolveFile(File activeFile, String lastRevision)
	{
		Connection    conn;
		Client        client;
		CvsEventHandler commitlist;
		BufferedLog    commitMessage;
		CheckoutCommand cmd;
		PipedFileInformation pipedFileInfo;
		File					  tempFile;
		AdminHandler     adminHandler;
		String           folder;
		String           module;

		conn = null;

		try
		{
			conn = openConnection();
			if (conn == null)
			{
				return null;
			}

			commitMessage = new BufferedLog();
			commitlist = new CvsEventHandler(commitMessage);
			client = new Client(conn, new StandardAdminHandler());
			client.getEventManager().addCVSListener(commitlist);

			tempFile = activeFile;
			// The local path must be a directory, so a file is replaced by its parent.
			if (tempFile.isFile() == true)
			{
				tempFile = tempFile.getParentFile();
			}

			client.setLocalPath(tempFile.getAbsolutePath());

			cmd = new CheckoutCommand();
			adminHandler = client.getAdminHandler();
			folder = "";
			// the repository path starts with a slash, which the module name must not have
			module = adminHandler.getRepositoryForDirectory(activeFile.getAbsolutePath(), folder);
			module = module.substring(1);
			cmd.setModule(module);
			// Only this one module path is fetched, without recursion, at the given revision, with
			// its content piped to a temp file as in checkoutToTempFile.
			cmd.setRecursive(false);
			cmd.setPipeToOutput(true);
			cmd.setCheckoutByRevision(lastRevision);

			
			client.executeCommand(cmd, createGlobalOptions());

			pipedFileInfo = commitlist.getPipedFileInformation();
			if (pipedFileInfo == null)
			{
				return null;
			}

			tempFile = pipedFileInfo.getTempFile();

			return tempFile;
		}
		catch (Exception exc)
		{
			// Every failure yields null without logging, so callers can't tell a failed checkout
			// from one that produced no piped file.
			return null;
		}
		finally
		{
			closeConnection(conn);
		}
	}

	@Override
	public Action getUpdateAction()
	{
		return new CvsManagerTagAction(this);
	}

	public void startTagging(String importMsg, boolean forcedModified)
	{
		new CvsUpdateTask(this).start();
	}

	@Override
	public Action getRevertAction()
	{
		return new CvsManagerDisabledRevertAction(this, this);
	}

	public void startMergeTask(Window parent, String updItem, String importMsg, boolean forcedModified)
	{
		new CvsMergeTask(this, parent, forcedModified, importMsg, updItem).start();
	}

	public void startBranching(String importMsg, boolean forcedModified)
	{
		new BranchTagCommand(this, importMsg, forcedModified).start();
	}

	public void startMerging(String importMsg, boolean forcedModified)
	{
		new CvsTagCommand(this, importMsg, forcedModified).start();
	}

	public void startStatus(String importMsg)
	{
		new CvsSwitchCommand(this, importMsg).start();
	}

	@Override
	public boolean isEditable(File folder)
	{
		// Editable here means the folder shows modifications relative to the working root.
		return CvsStatusUtil.hasModifications(folder, getFolderContext().getFile());
	}

	public VersionStore getRlogAndStatus(String root, String module) throws CommandException, AuthenticationException
	{
		Connection    conn;
		Client        client;
		TagCollector  commitlist;
		GlobalOptions globalOptions;
		HashMap       map;
		RlogCommand  cmd;
		StatusCommand cmd2;
		VersionStore listInfo;

		map        = new HashMap();
		listInfo   = new VersionStore();
		// One TagCollector listens to both commands, so listInfo and map combine the repository's
		// tag list from rlog with the status of the local files.
		commitlist = new TagCollector(this, map, listInfo);

		// The loop body runs once: every path through it ends in a break or an exception.
		for (;;)
		{
			conn = connectTo(root);
			
			try
			{
				/** DISPLAY the tag list */
				globalOptions = createGlobalOptions();

				cmd = new RlogCommand();
				cmd.setSuppressHeader(true);
				// Rlog works on the module name at the given root, so it needs no local path.
				cmd.setModule(module);

				client = new Client(conn, new StandardAdminHandler());
				client.getEventManager().addCVSListener(commitlist);
				client.executeCommand(cmd, globalOptions);

				/** DISPLAY status info */
				if (getFolderContext() == null)
				{
					// Without a folder context or a folder file, only the rlog results are
					// returned.
					break;
				}

				if (getFolderContext().getFile() == null)
				{
					break;
				}

				// The status command runs on a new connection to the same root.
				closeConnection(conn);
				conn = connectTo(root);

				cmd2 = new StatusCommand();
				cmd2.setIncludeTags(true);
				cmd2.setRecursive(false);
				// Status covers the files that TagBrowserPanel lists in the working root, with
				// tags included and no recursion.
				cmd2.setFiles(TagBrowserPanel.listFiles(getFolderContext().getFile()));

				client = new Client(conn, new StandardAdminHandler());
				client.getEventManager().addCVSListener(commitlist);
				client.setLocalPath(getFolderContext().getFile().getAbsolutePath());
				client.executeCommand(cmd2, globalOptions);
				
				break;
			}
			finally
			{
				// Closes whichever connection is current at that point, either the rlog one or the
				// status one.
				closeConnection(conn);
			}
		}

		return listInfo;
	}

	protected Connection openConnection()
	{
		return connectTo(getCvsRoot());
	}
	
	public Connection connectTo(String versionedFile)
	{
		// The frame of the current selection is the parent of any password dialog.
		return createConnection(getSelection().getFrame(), getContext(), versionedFile);
	}

	public static Connection createConnection(JFrame currentFrame, ConnectionConfig connInfo, String versionedFile)
	{
		try
		{
		PServerConnection  connPServer;
		Connection         conn;
		CVSRoot            cvsRoot;
		String             password;

		conn = null;

		// Only a pserver root produces a connection. Any other method leaves conn null, which
		// getLog, getLogByName, checkoutToTempFile, resolveFile and updateFiles treat as no
		// connection.
		cvsRoot = CVSRoot.parse(versionedFile);

		if (cvsRoot.getMethod().equals("pserver") == true)
		{
			int count;

			connPServer = new PServerConnection(cvsRoot);

			// The first attempt uses the stored password. From the second attempt on, the stored
			// password is cleared and a dialog asks again, given the attempt count; for example,
			// count 1 prompts once, and a cancel ends the loop with OperationCancelledException.
			for (count = 0; ; count++)
			{
				password = connInfo.getPassword();

				if (count > 0)
				{
					PasswordDialog dialog;

					connInfo.setPassword("");
					dialog = PasswordDialog.create(currentFrame, connInfo, false, count);
					if (dialog.isCancelled())
					{
						throw new OperationCancelledException();
					}

					password = dialog.getPassword();
					// The entered password is saved back to the config, so later connections start
					// from it.
					connInfo.setPassword(password);
				}

				// A pserver connection takes the password in the scrambled form produced by the
				// library's StandardScrambler.
				connPServer.setEncodedPassword(StandardScrambler.getInstance().scramble(password));

				try
				{
					// A successful verify ends the loop, and the connection is opened after the
					// loop.
					connPServer.verify();
					break;
				}
				catch (AuthenticationException exc)
				{
					// An authentication failure whose cause is another authentication failure is
					// treated as a wrong password and retried. Other causes become a
					// MessageException2, and a ServerError message becomes a plain Exception. A
					// failure that matches none of these also goes round the loop again.
					if (exc.getCause() instanceof AuthenticationException)
					{
						//wrong password: ask again
					}
					else if (exc.getCause() != null)
					{
						throw new MessageException2(exc.getLocalizedMessage());
					}
					else if ("ServerError".equals(exc.getMessage()))
					{
						throw new Exception(exc.getLocalizedMessage());
					}
				}
			}

			conn = connPServer;
		}
		
		if (conn != null)
		{
			conn.open();
		}

		return conn;
		}
		catch (Throwable exc)
		{
			// Every throwable, checked ones included, leaves unwrapped even though the method
			// declares none, and callers such as commitFiles catch them by type.
			throw sneakyThrow(exc);
		}
		}

	protected void closeConnection(Connection conn)
	{
		// A null or already closed connection is left alone, so finally blocks can call this
		// unconditionally.
		if ((conn != null) && (conn.isOpen() == true))
		{
			try
			{
				// A failed close is ignored, so it can't replace an exception that is already
				// leaving the caller's try block.
				conn.close();
			}
			catch(IOException exc)
			{
			}
		}
		
		return;
	}

	@Override
	public boolean canRename(File source)
	{
		String cvsRoot;

		cvsRoot = getCvsRoot();
		// Renaming is allowed once a CVS root can be found, and any failure inside getCvsRoot
		// propagates from here.
		if (TextUtils.isEmpty(cvsRoot) == true)
		{
			return false;
		}

		return true;
	}

	public ArrayList updateFiles(File file, String dateStr, String teminfo, String fsInfo) throws CommandException, AuthenticationException
	{
		ArrayList        addCMD;
		CvsCollectingListener commitlist;
		Connection       conn;
		Client           client;
		UpdateCommand    updateCMD;
		GlobalOptions    globalOptions;

		// The admin files are written before connecting, so the update reads them.
		CvsUtils.writeAdminFiles(file, dateStr, teminfo, fsInfo);

		addCMD     = new ArrayList();
		commitlist = new CvsCollectingListener(this, addCMD);

		conn = openConnection();

		try
		{
			if (conn != null)
			{
				updateCMD = new UpdateCommand();
				updateCMD.setRecursive(true); 
				updateCMD.setBuildDirectories(true);

				globalOptions = createGlobalOptions();
				// The update runs with the do-no-changes option, so no working files are modified;
				// tracing is on, and the listener fills the returned list from the server's
				// responses.
				globalOptions.setDoNoChanges(true);
				globalOptions.setTraceExecution(true);

				client = new Client(conn, new StandardAdminHandler());
				client.getEventManager().addCVSListener(commitlist);
				client.setLocalPath(file.getAbsolutePath());
				client.executeCommand(updateCMD, globalOptions);
			}
		}
		finally
		{
			closeConnection(conn);
		}

		// The list is empty when no connection was made.
		return addCMD;
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException where this is called, so the compiler accepts the
		// throw, while at run time the original throwable is thrown unchanged. The return type
		// lets callers write throw in front of the call.
		throw (T)thrown;
	}
}
