/*
 * Runs Subversion working-copy and repository operations for a file tree controller through
 * SVNKit. It builds the tree's popup menus, enabling each item from the first selected node's
 * version status and from whether the folder context is a working copy, and it turns menu commands
 * into task objects that it starts. Every SVNKit client is built from a new client manager made
 * from the frame and connection context. Edits to the ignore list and commits hold the context's
 * lock while they run. toFileStatus maps SVNKit status to VersionStatus, and collectStatuses
 * builds the commit list, adding paths that lie outside any working copy as unversioned items
 * linked to their parents.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNCommitInfo;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNCommitClient;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNDiffClient;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNPropertyData;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusClient;
import org.tmatesoft.svn.core.wc.SVNStatusType;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;
import org.tmatesoft.svn.core.wc.SVNWCClient;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

public class FileDialogHost extends FileTreeController
{
	/**
	 * Shared by all instances for error logging; mergeRevision's ProgressLogger parameter of the
	 * same name hides it inside that method.
	 */
	protected static ServiceLogger logger = ServiceLogger.getCallerLogger();
	
	public FileDialogHost( ObjectSelection selection, ConnectionConfig context )
	{
		super( selection, context );
	}
	
	/**
	 * Falls back to UNKNOWN for nodes that are not FilesystemNode, nodes with no mount point,
	 * mounts without version control, and any exception, so menu code never has to handle a failed
	 * status lookup.
	 */
	protected VersionStatus getNodeStatus( BaseTreeNode node )
	{
		try
		{
			if ( !( node instanceof FilesystemNode ) )
			{
				return VersionStatus.UNKNOWN;
			}
			MountPoint mount = MountPoint.findForNode( node );
			if ( mount != null )
			{
				DocumentLoader vc = mount.getVersionControl();
				if ( vc != null )
				{
					// The status comes from the mount's DocumentLoader for the node's file; the
					// false flag is passed as given.
					return vc.openFile( getFrame(), ( ( FilesystemNode )node ).getFile(), false );
				}
			}
			return VersionStatus.UNKNOWN;
		}
		catch ( Exception e )
		{
			return VersionStatus.UNKNOWN;
		}
	}

	/**
	 * Each call builds its own client manager, so clients do not share state; a null handler, as
	 * the internal callers pass, attaches no event handler.
	 */
	public SVNWCClient createWcClient( SvnEventHandlerBase eventHandler )
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNWCClient client = manager.getWCClient();
		client.setEventHandler( eventHandler );
		return client;
	}

	public SVNCopyClient createCopyClient( SvnEventHandlerBase eventHandler )
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNCopyClient client = manager.getCopyClient();
		client.setEventHandler( eventHandler );
		return client;
	}

	public SVNDiffClient createDiffClient( SvnEventHandlerBase eventHandler )
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNDiffClient client = manager.getDiffClient();
		client.setEventHandler( eventHandler );
		return client;
	}
	
	/**
	 * Unlike the create methods, this one and getStatusClient attach no event handler; callers
	 * that need events set one themselves, as collectStatuses does.
	 */
	public SVNLogClient getLogClient2()
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNLogClient client = manager.getLogClient();
		return client;
	}
	
	public SVNUpdateClient createUpdateClient( SvnEventHandlerBase eventHandler )
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNUpdateClient client = manager.getUpdateClient();
		client.setEventHandler( eventHandler );
		return client;
	}
	
	public SVNStatusClient getStatusClient()
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNStatusClient client = manager.getStatusClient();
		return client;
	}
	
	/**
	 * Selection-scoped variant: add, delete, revert, lock and unlock go into a submenu named by
	 * location, with lock and unlock always enabled, while update and commit sit at the top level.
	 */
	@Override
	public void populatePopupMenu( JPopupMenu menu, String location )
	{
		ActionMenu selectionMenu = new ActionMenu( location );
		selectionMenu.add( new AcceleratedMenuItem( getAddAction() ) );
		selectionMenu.add( new AcceleratedMenuItem( getDeleteAction() ) );
		selectionMenu.add( new AcceleratedMenuItem( getRevertAction() ) );
		selectionMenu.add( new AcceleratedMenuItem( getLockAction( true ) ) );
		selectionMenu.add( new AcceleratedMenuItem( reloadStatusAction( true ) ) );
		menu.add( selectionMenu );
		menu.add( new AcceleratedMenuItem( getUpdateAction() ) );
		menu.add( new AcceleratedMenuItem( getCommitAction() ) );
	}

	@Override
	public void populatePopupMenu( JPopupMenu menu )
	{
		File contextFile = getFile();
		// Status is taken from the first selected item, while contextFile comes from getFile(), so
		// the flags below mix the two.
		VersionStatus fileStatus = getNodeStatus( getSelection().getFirstItem() );
		// vcFolder tests the folder context, not the clicked file, so every item gated on it is
		// disabled outside a working copy.
		boolean vcFolder = SVNWCUtil.isVersionedDirectory( getFolderContext().getFile() );
		boolean isRoot = contextFile.equals( getFolderContext().getFile() );
		boolean isFolder = contextFile.isDirectory();
		// For example, a modified file below the working-copy root gives enabled1 true; the root
		// itself, a directory, or a file that is UNVERSIONED, ADDED or UNKNOWN gives false,
		// because the compare and history items need a committed base.
		boolean enabled1 = vcFolder && !isRoot && contextFile.isFile() && 
				fileStatus != VersionStatus.UNVERSIONED && fileStatus != VersionStatus.ADDED
				&& fileStatus != VersionStatus.UNKNOWN;
		boolean vcFile = vcFolder && VersionStatus.isVersioned( fileStatus );
		// An unversioned file in a working copy gives enabled3 true, which enables "Add to
		// svn:ignore" further down.
		boolean enabled3 = vcFolder && ( fileStatus == VersionStatus.UNVERSIONED || fileStatus == VersionStatus.UNKNOWN );
		boolean enabled6 = vcFile && !isRoot;
		JMenuItem item = new AcceleratedMenuItem( new PerformAction( this, this ) );
		item.setEnabled( vcFile );
		menu.add( item );
		item = new AcceleratedMenuItem( new CompareHeadAction( this ) );
		item.setEnabled( enabled1 );
		menu.add( item );
		item = new AcceleratedMenuItem( new CompareWithBaseAction( this ) );
		item.setEnabled( enabled1 );
		menu.add( item );
		item = new AcceleratedMenuItem( new FileOperationNode( this, this, vcFile ) );
		item.setEnabled( enabled1 );
		menu.add( item );
		menu.addSeparator();
		menu.add( new AcceleratedMenuItem( getAddAction() ) );
		menu.add( new AcceleratedMenuItem( getDeleteAction() ) );
		item = new AcceleratedMenuItem( Messages.get( "SVNManager.menuRename", "Rename" ), null, 
				new FileDialogHostSaveScriptListener( this ) );
		item.setEnabled( enabled6 );
		menu.add( item );
		item = new AcceleratedMenuItem( Messages.get( "SVNManager.menuMove", "Move" ), null, 
				new FileDialogHostFolderChooserListener( this ) );
		item.setEnabled( enabled6 );
		menu.add( item );
		menu.add( new AcceleratedMenuItem( getRevertAction() ) );
		menu.add( new AcceleratedMenuItem( getLockAction( vcFile ) ) );
		menu.add( new AcceleratedMenuItem( reloadStatusAction( vcFile ) ) );
		menu.add( new AcceleratedMenuItem( new DirectoryCleanupAction( this, this, 
				Messages.get( "SVNManager.menuCleanup", "Clean&up (remove lock files)" ), 
				EditorResources.getIcon( "MENU_VCONTROL_CLEANUP" ) ) ) );
		// An already ignored file gets a disabled, informational item instead of the ignore
		// command, so the same name is not added twice through this menu.
		if ( isIgnored( getFile() ) )
		{
			item = new AcceleratedMenuItem( Messages.get( "SVNManager.menuIgnored", 
					"Added to svn:ignore" ) );
			item.setEnabled( false );
		}
		else
		{
			item = new AcceleratedMenuItem( Messages.get( "SVNManager.menuIgnore", 
					"Add to svn:ignore" ), null, new ChooseFileAction( this ) );
			item.setEnabled( enabled3 );
		}
		menu.add( item );
		item = new AcceleratedMenuItem( Messages.get( "SVNManager.menuMarkResolved", "Mark Resolved" ), 
				null, new FileDialogHostRefreshStatusListener( this ) );
		// Only a CONFLICTED first selection can be marked resolved.
		item.setEnabled( fileStatus == VersionStatus.CONFLICTED );
		menu.add( item );
		menu.addSeparator();
		AcceleratedMenuItem acceleratedItem = new AcceleratedMenuItem( 
				Messages.get( "SVNManager.menuBrowseRepository", "Browse Repository" ), 
				EditorResources.getIcon( "TREE_FS_REPOSITORY" ), new OpenSvnBrowserListener( this ) );
		menu.add( acceleratedItem );
		item = new AcceleratedMenuItem( Messages.get( "SVNManager.menuSwitch", 
				"Switch to Another Branch/Tag" ), new FileDialogHostOpenSvnSwitchListener( this ) );
		// Switch and Relocate need a directory inside a working copy; Branch/Tag also needs the
		// directory itself to be versioned.
		item.setEnabled( vcFolder && isFolder );
		menu.add( item );
		item = new AcceleratedMenuItem( Messages.get( "SVNManager.menuBranch", "Branch/Tag" ), 
				null, new OpenActionListener( this ) );
		item.setEnabled( vcFile && isFolder );
		menu.add( item );
		item = new AcceleratedMenuItem( Messages.get( "SVNManager.menuMerge", "Merge" ), 
				null, new OpenListener( this ) );
		item.setEnabled( vcFile );
		menu.add( item );
		menu.addSeparator();
		item = new AcceleratedMenuItem( new DisconnectVcAction( this ) );
		// Disconnect is offered only on the root of the folder context.
		item.setEnabled( isRoot );
		menu.add( item );
		item = new AcceleratedMenuItem( Messages.get( "SVNManager.menu.relocate workspace", 
				"Relocate" ), new OpenConnectionListener( this ) );
		item.setEnabled( vcFolder && isFolder );
		menu.add( item );
		acceleratedItem = new AcceleratedMenuItem( new VersionControlPropertiesAction( this ) );
		menu.add( acceleratedItem );
	}
	
	/**
	 * Returns true only when the parent's working svn:ignore value has a line exactly equal to the
	 * file name; lines are compared literally, so a pattern line such as *.log does not count as
	 * matching a.log. A missing parent, a missing property or any exception gives false.
	 */
	public boolean isIgnored( File file )
	{
		try
		{
			File parent = file.getParentFile();
			if ( parent != null )
			{
				SVNWCClient client = createWcClient( null );
				SVNPropertyData value = client.doGetProperty( parent, "svn:ignore", 
						SVNRevision.WORKING, SVNRevision.WORKING );
				if ( value != null )
				{
					String name = file.getName();
					for ( Iterator iter = splitLines( value.getValue().toString() ).iterator(); 
						iter.hasNext(); )
					{
						if ( ( ( String )iter.next() ).equals( name ) )
						{
							return true;
						}
					}
				}
			}
			return false;
		}
		catch ( Exception e )
		{
			return false;
		}
	}
	
    /**
     * Appends the file name as a new line to the parent folder's svn:ignore, under the context
     * lock so that two edits cannot read the same old value and overwrite each other.
     */
    public void addToIgnore( Window window, File file )
    {
		try
		{
			File parent = file.getParentFile();
			if ( parent != null )
			{
				synchronized( getContext().getLock() )
				{
					SVNWCClient client = createWcClient( null );
					SVNPropertyData data = client.doGetProperty( parent, "svn:ignore", 
							SVNRevision.WORKING, SVNRevision.WORKING );
					// With no property set, the value starts empty, so the result is just the name
					// followed by CRLF.
					String oldValue = data == null ? "" : data.getValue().toString();
					// keep the new entry on its own line
					if ( !oldValue.isEmpty() && !oldValue.endsWith( "\n" ) && !oldValue.endsWith( "\r" ) )
					{
						// Example: an old value of "build" becomes "build\r\nout\r\n" when adding
						// "out"; without the separator it would become "buildout\r\n".
						oldValue += "\r\n";
					}
					client.doSetProperty( parent, "svn:ignore", SVNPropertyValue.create
							( oldValue + file.getName() + "\r\n" ), true, SVNDepth.UNKNOWN, null, null );
				}
			}
		}
		catch ( Exception e )
		{
			// Errors are both logged and shown to the user in the given window; nothing is thrown
			// to the caller.
			logger.logError( e );
			GuiUtils.showErrorMessage( window, e.getLocalizedMessage() );
		}
	}

    /**
     * Each of CR and LF is a delimiter and empty tokens are dropped, so "a\r\n\r\nb" yields [a,
     * b], CRLF and lone LF endings split the same way, and an empty string yields an empty list.
     */
    public static ArrayList<String> splitLines( String text )
    {
    	ArrayList<String> result = new ArrayList<String>();
		StringTokenizer tokenizer = new StringTokenizer( text, "\r\n" );
		while ( tokenizer.hasMoreTokens() )
		{
			result.add( tokenizer.nextToken() );
		}
		return result;
	}

	@Override
	public ServerConfigPanel createItem( File file, boolean exportOnly, String path, 
			Action approveAction )
	{
		return new SvnConfigPanel( this, file, exportOnly, path, approveAction );
	}

	@Override
	public Action getAddAction()
	{
		return new AddItemAction( this, this );
	}

	@Override
	public Action getDeleteAction()
	{
		return new DeleteAction( this );
	}

	/**
	 * This method and those down to commitFile only pass their arguments to a task object and call
	 * start on it; the Subversion work happens in that object.
	 */
	public void add()
	{
		new SvnAddAction( this ).start();
	}

	@Override
	public void delete()
	{
		new FileDialogHostSvnDeleteTask( this ).start();
	}

	public void copyNode( BaseTreeNode item, File parentFile, String parentUrl, String name )
	{
		new CopyNodeWorker( this, parentUrl, name, parentFile, item ).start();
	}

	public void renameUrl( String url, String text )
	{
		new SvnSwitchTask( this, text, url ).start();
	}

	public void switchBranch( File oldUrl, String newUrl, String relativePath )
	{
		new RelocateTask( this, newUrl, relativePath, oldUrl ).start();
	}

	public void branchRepository( String sourceUrl, String originUrl, String folderName, String desiredUrl, String commitMessage )
	{
		new BranchRepositoryTask( this, folderName, sourceUrl, originUrl, desiredUrl, commitMessage ).start();
	}

	public void checkoutRepository( Window target, String relativePath, String sourceUrl, String desiredUrl, 
			String commitMessage, boolean commitAfter, boolean continueOnError, boolean merge )
	{
		new SvnMergeTask( this, target, relativePath, sourceUrl, desiredUrl, commitMessage, commitAfter, 
				continueOnError, merge ).start();
	}

	// Reverse-merges the given revision (startRev -> startRev - 1) into the target path
	public void mergeRevision( File targetPath, SVNURL urlString, SVNRevision startRev, ProgressLogger logger )
			throws SVNException
	{
		SvnUpdateEventHandler handler = new SvnUpdateEventHandler( logger );
		// For example, a startRev of 120 gives prev 119; startRev must carry a revision number for
		// this subtraction to mean anything.
		SVNRevision prev = SVNRevision.create( startRev.getNumber() - 1 );
		SVNDiffClient client = createDiffClient( handler );
		// The same URL is used on both sides of the merge, so only the revision pair determines
		// which change is applied.
		client.doMerge( urlString, startRev, urlString, prev, targetPath, false, true, false, false );
	}

	public void updateToRevision( File path, long rev )
	{
		new RevertRevisionAction( this, rev, path ).start();
	}

	public void commitFile( File parentFolder )
	{
		new RevertCommittedAction( this, parentFolder ).start();
	}
	
	@Override
	public Action getUpdateAction()
	{
		return new UpdateActionListener( this );
	}
	
	public void update()
	{
		new SvnUpdateAction( this ).start();
	}
	
	public void revertFile( File file )
	{
		new SvnRevertAction( this ).start();
	}

	public void refreshStatus()
	{
		new MarkResolvedTask( this ).start();
	}
	
	@Override
	public Action getCommitAction()
	{
		return new FileDialogHostOpenCommitAction( this );
	}

	/**
	 * Runs under the context lock for its whole duration. Cancellation is checked once per item
	 * before any working-copy change for that item, so a cancel leaves the items already scheduled
	 * for addition in place and commits nothing.
	 */
	@SuppressWarnings("deprecation")
	public void commitSelected( OutputDialog panel, ArrayList<CommitItem> items, String comment, 
			boolean local, SvnCommitThread thread, CommitEventHandler eventHandler, ObjectSelection selection )
	{
		// Garbage collection is requested before and after the commit, around the memory-heavy
		// SVNKit work.
		MemoryException.collectGarbage();
		synchronized( getContext().getLock() )
		{
			try
			{
				SVNWCClient wcClient = createWcClient( eventHandler );
				ArrayList<File> files = new ArrayList<File>();
				for ( CommitItem item : items )
				{
					thread.checkCancelled();
					if ( item.isSelected() )
					{
						files.add( item.getFile() );
						// Selected unversioned items are scheduled for addition first, because a
						// commit only sends paths that are already under version control.
						if ( item.getStatus() == VersionStatus.UNVERSIONED )
						{
							wcClient.doAdd( item.getFile(), false, false, true, false );
						}
					}
				}
				// Only the selected files are committed; the info returned supplies the new
				// revision number for the log message.
				SVNCommitInfo info = SvnClientHelper.commit( getFrame(), getContext(), eventHandler, 
						files.toArray( new File[ 0 ] ), local, true, true, comment, false );
				panel.log( Messages.getFormatted( "SVNManager.committed.revision", 
						"Committed revision: {0}", Long.valueOf( info.getNewRevision() ) ) );
				panel.showLog();
			}
			catch ( OperationCancelledException e )
			{
				// A cancel shows the details view rather than an error.
				panel.showDetails();
			}
			catch ( Throwable th )
			{
				logger.logError( th );
				panel.showException( th );
			}
			MemoryException.collectGarbage();
		}
		// Built after the lock is released and after success, cancel or failure alike.
		new DispatchTask( this, selection );
	}
	
	/**
	 * Cleans the parent directory when it is a working copy, otherwise the file itself, so a file
	 * inside a working copy triggers cleanup of its containing folder.
	 */
	protected void cleanupParent( File file )
	{
		if ( file != null )
		{
			if ( SVNWCUtil.isVersionedDirectory( file.getParentFile() ) )
			{
				cleanupDirectory( file.getParentFile() );
			}
			else
			{
				cleanupDirectory( file );
			}
		}
	}

	protected void cleanupDirectory( File file )
	{
		if ( file != null )
		{
			try
			{
				Thread current = Thread.currentThread();
				// Appends a suffix to the running thread's name so the cleanup shows in thread
				// listings; the suffix is added again on each call from the same thread.
				current.setName( current.getName() + ": cleanup" );
				// Cleanup failures are swallowed, so callers get no sign that cleanup did not run.
				createWcClient( null ).doCleanup( file );
			}
			catch ( Exception e )
			{
			}
		}
	}

	public void cleanup()
	{
		// The dialog is shown before the cleanup job is handed to it, so progress can be reported
		// into a visible window.
		CleanupStatusDialog dialog = new CleanupStatusDialog( getFrame() );
		dialog.setVisible( true );
		dialog.startWorker( new SvnCleanupJob( this, "svn cleanup", dialog ) );
	}

	public void makeDirectory( SVNURL parent, String newFolder, String message ) throws SVNException
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNCommitClient client  = manager.getCommitClient();
		// appendPath is called with uriEncoded set to true, so newFolder must already be
		// URI-encoded.
		SVNURL[] paths = new SVNURL[] { parent.appendPath( newFolder, true ) };
		client.doMkDir( paths, message );
	}

	public void deleteUrls( SVNURL[] files ) throws SVNException
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNCommitClient client = manager.getCommitClient();
		// The repository delete is committed with a null message.
		client.doDelete( files, null );
	}

	public void copyUrl( SVNURL sourceUrl, SVNURL desiredRemoteUrl ) throws SVNException
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNCopyClient client = manager.getCopyClient();
		// The source is copied from HEAD with an undefined peg revision.
		SVNCopySource source = new SVNCopySource( SVNRevision.UNDEFINED, SVNRevision.HEAD, sourceUrl );
		client.doCopy( new SVNCopySource[] { source }, desiredRemoteUrl, true, true, true, null, null );
	}

	/**
	 * Moves the selected working-copy file to destination: the file is copied there with its
	 * history and scheduled for deletion where it was, then the tree is reloaded.
	 */
	public void moveTo( File destination ) throws SVNException
	{
		SVNClientManager manager = SvnClientHelper.createClientManager( getFrame(), getContext() );
		SVNCopyClient client = manager.getCopyClient();
		// The source is the controller's current file in its WORKING state, so local changes go
		// along with the move.
		SVNCopySource source = new SVNCopySource( SVNRevision.UNDEFINED, SVNRevision.WORKING, getFile() );
		client.doCopy( new SVNCopySource[] { source }, destination, true, false, true );
		reloadTree();
	}

	public ArrayList listEntries( SVNURL url )
	{
		ArrayList result = new ArrayList();
		SVNLogClient client = getLogClient2();
		try
		{
			// Lists the URL at HEAD; listing errors are logged, not thrown.
			client.doList( url, SVNRevision.HEAD, SVNRevision.HEAD, false, new NoOpDirEntryHandler( this ) );
		}
		catch ( Exception e )
		{
			logger.logError( e );
		}
		return result;
	}

	@Override
	public void openFile( File file )
	{
		SVNLogClient client = getLogClient2();
		new SvnHistoryFrame( this, client, true ).open( file );
	}

	public void showProperties( JFrame frame, File path )
	{
		try
		{
			SVNLogClient logClient = getLogClient2();
			// Info is read at the COMMITTED revision, and the log thread then runs from
			// parseRevision("0"), which is revision 0.
			SVNInfo info = createWcClient( null ).doInfo( path, SVNRevision.COMMITTED );
			SvnFileRevisionsDialog dialog = new SvnFileRevisionsDialog( frame, this, info );
			dialog.open();
			dialog.runTask( new SvnLogThread( logClient, path, parseRevision( "0" ) ) );
		}
		catch ( Throwable th )
		{
			logger.logError( th );
		}
	}

	public void showLog( SVNURL url, String revision, SVNRevision date, boolean keepWorking )
	{
		SVNLogClient logClient = getLogClient2();
    	new SvnHistoryFrame( this, logClient, keepWorking ).openForPath( url, revision, date );
	}

	public AbstractAction createShowHistoryAction( JTextField revisionField, JRadioButton dateField, 
			JTextField urlField )
	{
		return new SvnUrlConnectAction( this, Messages.get( "SVNManager.showHistoryButton", 
				"Show History" ), revisionField, dateField, urlField );
	} 

	/**
	 * Gives the pristine BASE copy of the document as a temporary file, or null if the export
	 * fails.
	 */
	@Override
	public File getTargetFile( File document )
	{
		return exportFile( document, SVNRevision.BASE );
	}

	@Override
	public File resolveFile( File targetFile, String revision )
	{
		return exportFile( targetFile, parseRevision( revision ) );
	}

	/**
	 * Writes the file's contents at rev into a new temporary file named after the file and
	 * revision. Any failure returns null, but a temporary file already created stays on disk until
	 * the JVM exits; the stream is closed in every case.
	 */
	public File exportFile( File targetFile, SVNRevision rev )
	{
		FileOutputStream fo = null;
		try
		{
			File file = createTempFile( targetFile.getName(), rev.toString() );
			fo = new FileOutputStream( file );
			SVNWCClient client = createWcClient( null );
			client.doGetFileContents( targetFile, SVNRevision.WORKING, rev, false, fo );
			return file;
		}
		catch ( Throwable th )
		{
		}
		finally
		{
			GuiUtils.closeQuietly( fo );
		}
		return null;
	}

	/**
	 * Exports a repository item at the same peg and operative revision into a temporary file; a
	 * null or non-numeric revision means HEAD, and any exception yields null.
	 */
	public File exportUrl( SVNURL url, String itemName, String revision )
	{
		FileOutputStream fo = null;
		try
		{
			File file = createTempFile( itemName, revision );
			fo = new FileOutputStream( file );
			SVNRevision rev = parseRevision( revision );
			createWcClient( null ).doGetFileContents( url.appendPath( itemName, true ), 
					rev, rev, false, fo );
			return file;
		}
		catch ( Exception e )
		{
			return null;
		}
		finally
		{
			GuiUtils.closeQuietly( fo );
		}
	}

	/**
	 * Only the file's own name is used, so directory parts of filePath are dropped. Example:
	 * report.txt at revision 42 gives prefix report_Rev_42_tmp and suffix .txt; Makefile with a
	 * null revision gives prefix Makefile_RHEAD_ and a null suffix, for which File.createTempFile
	 * uses .tmp.
	 */
	private File createTempFile( String filePath, String revision ) throws IOException
	{
		File file;
		if ( revision == null )
		{
			revision = "HEAD";
		}
		filePath = new File( filePath ).getName();
		int dotIndex = filePath.lastIndexOf( '.' );
		String suffix;
		String prefix;
		if ( dotIndex < 0 )
		{
			suffix = null;
			prefix = filePath + "_R" + revision + "_";
		}
		else
		{
			suffix = filePath.substring( dotIndex, filePath.length() );
			prefix = filePath.substring( 0, dotIndex ) + "_Rev_" + revision + "_tmp";
		}
		file = File.createTempFile( prefix, suffix );
		// Temporary exports are removed when the JVM exits, not when the caller is done with them.
		file.deleteOnExit();
		return file;
	}

	/**
	 * Returns an OpenNodeAction labelled Lock, enabled according to select.
	 */
	public Action getLockAction( boolean select )
	{
		FilesystemNodeAction action = new OpenNodeAction( this, this, Messages.get( 
				"SVNManager.menu.lock", "&Lock" ), null );
		action.setEnabled( select );
		return action;
	}

	/**
	 * Returns an UnlockAction labelled Unlock, enabled according to select.
	 */
	public Action reloadStatusAction( boolean select )
	{
		Action action = new UnlockAction( this, this, Messages.get( "SVNManager.menu.unlock", 
				"&Unlock" ), null );
		action.setEnabled( select );
		return action;
	}

	public void importFiles( boolean source, String target )
	{
		new LockFilesAction( this, source, target ).start();
	}

	public void reloadStatus( boolean selected )
	{
		new SvnUnlockAction( this, selected ).start();
	}

	@Override
	public Action getRevertAction()
	{
		return new FileDialogHostRevertAction( this, this );
	}

	public void reloadTree()
	{ 
		new ReloadTreeTask( this ).start();
	}

	/**
	 * The label is the working revision number from a local status call, as text; errors give null
	 * after logging.
	 */
	@Override
	public String getFileLabel( File file )
	{
		try
		{
			SVNStatusClient client = getStatusClient();
			SVNStatus status = client.doStatus( file, false );
			return String.valueOf( status.getRevision().getNumber() );
		}
		catch ( Exception e )
		{
			logger.logError( e );
			return null;
		}
	}

	/**
	 * A working-copy directory, as judged by FileTreeUtils.isWorkingCopyDir, is never editable.
	 * Any other directory is editable as soon as one child is; otherwise it falls through to its
	 * own status like a file. MODIFIED, ADDED and UNVERSIONED count as editable, and errors give
	 * false.
	 */
	@Override
	public boolean isEditable( File file )
	{
		try
		{
			if ( file.isDirectory() )
			{
				if ( FileTreeUtils.isWorkingCopyDir( file ) )
				{
					return false;
				}
				File[] children = file.listFiles();
				// A directory that cannot be listed makes children null; the exception this raises
				// is caught below and gives false.
				for ( File child : children )
				{
					if ( isEditable( child ) )
					{
						return true;
					}
				}
			}
			SvnStatusCollector coll = new SvnStatusCollector( file );
			SVNStatusClient client = getStatusClient();
			client.doStatus( file, false, false, true, false, coll );
			VersionStatus status = coll.getStatus();
			switch ( status )
			{
				case MODIFIED :
					return true;
				case ADDED :
					return true;
				case UNVERSIONED :
					return true;
			}
			return false;
		}
		catch ( Exception e )
		{
			logger.logError( e );
			return false;
		}
	}

	/**
	 * Runs a recursive local status on each file and collects the results into a set ordered by
	 * CommitItem.statusComparator, so items that comparator treats as equal appear only once. A
	 * cancel stops only the current file and the loop moves on to the next one.
	 */
	public ArrayList<CommitItem> collectStatuses( File[] files, ISVNEventHandler events )
	{
		TreeSet<CommitItem> items = new TreeSet<CommitItem>( CommitItem.statusComparator() );
		FileDialogHostStatusCollector collector = new FileDialogHostStatusCollector( this, items );
		SVNStatusClient client = getStatusClient();
		client.setEventHandler( events );
		for ( File file : files )
		{
			try
			{
				client.doStatus( file, true, false, false, false, collector );
			}
			catch ( SVNCancelException e )
			{
			}
			catch ( SVNException e )
			{
				// WC_NOT_DIRECTORY means the path lies outside a working-copy directory: its
				// unversioned parents are added first, then the path and its whole subtree as
				// UNVERSIONED, with only the top path selected.
				if ( e.getErrorMessage().getErrorCode() == SVNErrorCode.WC_NOT_DIRECTORY )
				{
					CommitItem parent = collectParentStatus( client, file, items );
					collectFile( items, file, parent, true );
				}
				else
				{
					logger.logError( e );
				}
			}
			catch ( Exception e )
			{
				logger.logError( e );
			}
		}
		return new ArrayList<CommitItem>( items );
	}
	
	/**
	 * Adds file and, for a directory, every descendant as UNVERSIONED; only the top call uses the
	 * given selected flag, children are added unselected with their directory's item as parent.
	 */
	protected void collectFile( Collection<CommitItem> items, File file, CommitItem parent, 
			boolean selected )
	{
		if ( file.isDirectory() )
		{
			CommitItem item = new CommitItem( file, VersionStatus.UNVERSIONED, selected, parent );
			items.add( item );
			File[] children = file.listFiles();
			for ( File child : children )
			{
				collectFile( items, child, item, false );
			}
		}
		else
		{
			items.add( new CommitItem( file, VersionStatus.UNVERSIONED, selected, parent ) );
		}
	}

	/**
	 * Walks up until a parent accepts a status call and returns the item the caller should hang
	 * under. Example: for wc/a/b/f.txt, if status fails with WC_NOT_DIRECTORY for b and for a but
	 * succeeds for wc, then wc is added with its real status and null is returned, a is added
	 * UNVERSIONED with no parent, and b is added with parent a and returned.
	 */
	protected CommitItem collectParentStatus( SVNStatusClient client, File existingFile, 
			Collection<CommitItem> items )
	{
		File parent = existingFile.getParentFile();
		try
		{
			SvnStatusCollector coll2 = new SvnStatusCollector( parent );
			client.doStatus( parent, true, false, false, false, coll2 );
			items.add( new CommitItem( parent, coll2.getStatus(), true, null ) );
			return null;
		}
		catch ( SVNException e )
		{
			if ( e.getErrorMessage().getErrorCode() == SVNErrorCode.WC_NOT_DIRECTORY )
			{
				CommitItem parent2 = collectParentStatus( client, parent, items );
				CommitItem item = new CommitItem( parent, VersionStatus.UNVERSIONED, true, parent2 );
				items.add( item );
				return item;
			}
			// Other errors are logged and give null, so the caller's item gets no parent.
			logger.logError( e );
		}
		catch ( Exception e )
		{
			logger.logError( e );
		}
		return null;
	}

	/**
	 * Null, non-numeric or unparsable text gives HEAD; "42" gives revision 42.
	 */
	public static SVNRevision parseRevision( String rev )
	{
		try
		{
			return rev == null ? SVNRevision.HEAD : SVNRevision.create( Long.parseLong( rev ) );
		}
		catch ( Exception e )
		{
			return SVNRevision.HEAD;
		}
	}

	/**
	 * Only the contents status is read; property status does not affect the result. A normal file
	 * with a local lock maps to LOCKED, incomplete maps to NORMAL, missing maps to MODIFIED, and
	 * any other type maps to UNKNOWN.
	 */
	protected static VersionStatus toFileStatus( SVNStatus status )
	{
		SVNStatusType statusType = status.getContentsStatus();
		if ( statusType == SVNStatusType.STATUS_NORMAL )
		{
			if ( status.getLocalLock() != null )
			{
				return VersionStatus.LOCKED;
			}
			return VersionStatus.NORMAL;
		}
		else if ( statusType == SVNStatusType.STATUS_MODIFIED )
		{
			return VersionStatus.MODIFIED;
		}
		else if ( statusType == SVNStatusType.STATUS_UNVERSIONED )
		{
			return VersionStatus.UNVERSIONED;
		}
		else if ( statusType == SVNStatusType.STATUS_ADDED )
		{
			return VersionStatus.ADDED;
		}
		else if ( statusType == SVNStatusType.STATUS_DELETED )
		{
			return VersionStatus.DELETED;
		}
		else if ( statusType == SVNStatusType.STATUS_CONFLICTED )
		{
			return VersionStatus.CONFLICTED;
		}
		else if ( statusType == SVNStatusType.STATUS_INCOMPLETE )
		{
			return VersionStatus.NORMAL;
		}
		else if ( statusType == SVNStatusType.STATUS_MISSING )
		{
			return VersionStatus.MODIFIED;
		}
		return VersionStatus.UNKNOWN;
	}
	
	/**
	 * The answer depends only on a non-empty context name; the file argument is not consulted.
	 */
	@Override
	public boolean canRename( File file )
	{
		return !TextUtils.isEmpty( getContextName() );
	}

	public String getNodeUrl( BaseTreeNode node )
	{
		String context = getContextName();
		if ( context == null )
		{
			return null;
		}
		// The node's path string is appended directly to the context name, so the context must end
		// in a way that forms a valid URL with that path.
		String path = getPathString( node );
		return context + path;
	}
	
	public SVNURL getNodeSvnUrl( BaseTreeNode node )
	{
		try
		{
			String context = getContextName();
			// Any parse failure, including a null context name, yields null instead of an
			// exception.
			return SVNURL.parseURIEncoded( context + getPathString( node ) );
		}
		catch ( Exception e )
		{
			return null;
		}
	}

	/**
	 * Asks the repository for its root using the context name; if that fails, falls back to the
	 * root recorded in the local working copy, and if both fail, the first error is rethrown.
	 */
	public SVNURL getRepositoryUrl() throws SVNException
	{
		try
		{
			SVNURL desiredRemoteUrl = SVNURL.parseURIEncoded( getContextName() );
			return SvnClientHelper.getRepositoryRoot( getFrame(), getContext(), desiredRemoteUrl );
		}
		catch ( Exception e )
		{
			try
			{
				return getRepositoryRoot();
			}
			catch ( Exception e2 )
			{
				throw e;
			}
		}
	}

	public SVNURL getRepositoryRoot() throws SVNException
	{
		// Reads the root from working-copy info of the context's file, so it works without a
		// repository connection.
		return SvnClientHelper.getInfo( getContext().getFile() ).getRepositoryRootURL();
	}
}
