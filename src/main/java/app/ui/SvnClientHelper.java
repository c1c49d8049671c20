package app.ui;

import java.awt.Window;
import java.io.File;

import javax.swing.JFrame;

import org.tmatesoft.svn.core.SVNCommitInfo;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.internal.io.dav.DAVRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.fs.FSRepositoryFactory;
import org.tmatesoft.svn.core.internal.io.svn.SVNRepositoryFactoryImpl;
import org.tmatesoft.svn.core.internal.wc.admin.SVNAdminArea;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.ISVNOptions;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNCommitClient;
import org.tmatesoft.svn.core.wc.SVNCommitPacket;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

/**
 * Main utility class for SVN clients.
 */
public class SvnClientHelper implements DocumentLoader {
    public static final String PROVIDER_NAME = "Subversion";

    private static final ServiceLogger errorLog = ServiceLogger.getCallerLogger();
    /**
     * Built by the static initializer, so the repository factories are registered once, when the
     * class loads, before any client manager can use these options.
     */
    public static final ISVNOptions svnOptions = createDefaultOptions();

    private ConnectionConfig connection;
    private SvnStatusChecker cachedStatusHandler;

    /**
     * Creates a new client pointing at the specified connection.
     * @param config the connection to open
     */
    public SvnClientHelper(ConnectionConfig config) {
        connection = config;
    }

    private static ISVNOptions createDefaultOptions() {
        /*
         * For using over http:// and https://
         */
        DAVRepositoryFactory.setup();
        /*
         * For using over svn:// and svn+xxx://
         */
        SVNRepositoryFactoryImpl.setup();
        /*
         * For using over file:///
         */
        FSRepositoryFactory.setup();
        SVNAdminArea.setSafeCleanup(true);

        return SVNWCUtil.createDefaultOptions(true);
    }

    /**
     * Returns the state of the specified resource.
     * @param file the file to query
     */
    @Override
    public VersionStatus openFile(JFrame frame, File file, boolean recursive) {
        VersionStatus status = null;
        boolean conflicted = false;
        boolean modified = false;

        // A null status means undetermined so far. Any value found below is merged upward and may
        // be refined by the item's own status further down.
        if (file.isDirectory()) {
            if (!SVNWCUtil.isVersionedDirectory(file))
                return VersionStatus.UNVERSIONED;

            // Only subdirectories are visited here, and administrative ones are skipped. Plain
            // files in the directory are not queried on this path.
            if (recursive) {
                File[] dirs = file.listFiles();
                // Recursively analyze all subdirectories
                for (File sub : dirs) {
                    if (sub.isDirectory() && !isAdminDirectory(sub)) {
                        status = FileTreeUtils.mergeStatus(status, openFile(frame, sub, recursive));
                        // The flags are set from the running merge, so once any step yields
                        // CONFLICTED or MODIFIED the flag stays set, even if later merges change
                        // the status.
                        if (status == VersionStatus.CONFLICTED)
                            conflicted = true;
                        else if (status == VersionStatus.MODIFIED)
                            modified = true;
                    }
                }
                // Resolve the overall state of the tree hierarchy
                if (conflicted)
                    status = VersionStatus.CONFLICTED;
                else if (modified)
                    status = VersionStatus.MODIFIED;
            }
        } else {
            // A file counts as versioned only when its parent directory is a working copy.
            if (!SVNWCUtil.isVersionedDirectory(file.getParentFile()))
                return VersionStatus.UNVERSIONED;
        }

        // Reached for files, for non-recursive queries, and for directories whose subdirectories
        // gave no status.
        if (status == null) {
            // This is a file or directory with an undetermined status, so resolve it
            if (!isAdminDirectory(file)) {
                // An SVNException leaves the status null without logging. Any other exception is
                // logged and also leaves it null.
                try {
                    status = getStatusHandler().statusOf(frame, connection, file);
                } catch (SVNException e) {
                    // The status stays undetermined
                } catch (Exception e) {
                    errorLog.logError(e);
                }
            }
        } else if (status == VersionStatus.MODIFIED && !isAdminDirectory(file)) {
            // This is a file or directory that has been modified by a descendant,
            // not explicitly modified itself, so resolve it again to be sure
            try {
                // Only ADDED or DELETED on the item itself overrides a MODIFIED status that came
                // from descendants. Any other result keeps MODIFIED.
                VersionStatus changedValue = null;
                changedValue = getStatusHandler().statusOf(frame, connection, file);
                if (changedValue == VersionStatus.ADDED || changedValue == VersionStatus.DELETED)
                    status = changedValue;
            } catch (Exception e) {
                errorLog.logError(e);
            }
        }

        return status;
    }

    /**
     * Created on first use and then reused by this helper.
     */
    protected SvnStatusChecker getStatusHandler() {
        if (cachedStatusHandler == null)
            cachedStatusHandler = new SvnStatusChecker(this);
        return cachedStatusHandler;
    }

    /**
     * Creates file actions from the specified document item.
     */
    @Override
    public FileTreeController createFrom(ObjectSelection item, MountPoint mount) {
        return new FileDialogHost(item, mount);
    }

    /**
     * Returns a new client manager initialized with the specified connection data.
     * @param config the connection to open
     */
    public static SVNClientManager createClientManager(Window window, ConnectionConfig config) {
        // Each call builds a new authentication manager and provider from the given window and
        // connection.
        ISVNAuthenticationManager manager = SVNWCUtil.createDefaultAuthenticationManager();
        manager.setAuthenticationProvider(SvnAuthProvider.createAuthProvider(window, config));
        return SVNClientManager.newInstance(svnOptions, manager);
    }

    /**
     * Returns true if this file is part of an SVN or CVS administrative directory.
     * @param file the file to test
     */
    public static boolean isAdminDirectory(File file) {
        // Names are compared case-insensitively. A .svn directory counts only if it holds both
        // "entries" and "format", and a CVS directory only if it holds "Entries", "Repository" and
        // "Root". A plain file is judged by its parent directory, so any file directly inside such
        // a directory also counts.
        if (file.isDirectory()) {
            if (file.getName().equalsIgnoreCase(".svn"))
                return new File(file, "entries").exists()
                    && new File(file, "format").exists();
            else if (file.getName().equalsIgnoreCase("CVS"))
                return new File(file, "Entries").exists()
                    && new File(file, "Repository").exists()
                    && new File(file, "Root").exists();
            else
                return false;
        } else
            return isAdminDirectory(file.getParentFile());
    }

    /**
     * Returns a connection opened for the repository that the specified working copy points at, possibly null.
     * @param file the versioned file or directory
     * @param mount the target mount point
     */
    public static ConnectionConfig openConnection(File file, MountPoint mount) {
        // Any failure, including an unversioned path, yields null, as does a working copy without
        // a known repository root.
        try {
            SVNInfo info = getInfo(file);
            if (info.getRepositoryRootURL() == null) {
                return null;
            }
            return new SvnCredentials(info, mount);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the info record for the specified working copy.
     * @param file the versioned file or directory
     */
    public static SVNInfo getInfo(File file) throws SVNException {
        // Reads the working copy at the WORKING revision with no authentication manager, so no
        // credentials are supplied.
        return SVNClientManager.newInstance(svnOptions, (ISVNAuthenticationManager) null).
            getWCClient().doInfo(file, SVNRevision.WORKING);
    }

    /**
     * Returns the repository root URL of the specified remote location.
     * @param frame the parent window
     * @param config the request data
     * @param remote the remote URL
     */
    public static SVNURL getRepositoryRoot(JFrame frame, ConnectionConfig config, SVNURL remote)
        throws SVNException {
        // HEAD as both peg and revision queries the repository itself, so this goes through a
        // client manager with credentials.
        return createClientManager(frame, config).getWCClient().
            doInfo(remote, SVNRevision.HEAD, SVNRevision.HEAD).getRepositoryRootURL();
    }

    @Override
    public String getDisplayName(File file) {
        try {
            // Null when the path is not versioned or the info lookup fails.
            return getInfo(file).getURL().toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tests whether the specified item is versioned.
     */
    public static boolean isVersioned(File file) {
        try {
            // Relies on getInfo throwing for paths that are not under version control.
            return getInfo(file) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Executes a commit over the specified objects.
     *
     * @param frame the parent window
     * @param connection the request data
     * @param handler the event handler
     * @param items the items to submit
     * @param keepLocks when true do not remove locks
     * @param force whether to force the commit
     * @param recursive whether to descend into directories
     * @param message the commit message
     * @param includeUnversioned when true add unversioned files before committing
     */
    public static SVNCommitInfo commit(JFrame frame, ConnectionConfig connection, ISVNEventHandler handler,
                                       File[] items, boolean keepLocks, boolean force, boolean recursive,
                                       String message, boolean includeUnversioned) throws SVNException {
        SVNClientManager client = createClientManager(frame, connection);

        // Adds must happen before doCollectCommitItems, otherwise unversioned items are left out
        // of the packet. Only the listed items are checked, and doAdd adds each one with its
        // unversioned parents but not its contents.
        if (includeUnversioned) {
            SVNWCClient wc = client.getWCClient();
            wc.setEventHandler(handler);

            for (File i : items) {
                if (!isVersioned(i))
                    wc.doAdd(i, false, false, true, false);
            }
        }

        final SVNCommitClient commit = client.getCommitClient();
        commit.setEventHandler(handler);

        // keepLocks is passed both when collecting and when committing, so both steps treat locks
        // the same way.
        SVNCommitPacket packet = commit.doCollectCommitItems(items, keepLocks, force, recursive);
        return commit.doCommit(packet, keepLocks, message);
    }

}
