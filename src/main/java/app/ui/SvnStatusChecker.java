/*
 * The checker acts as its own status handler. statusOf clears lastStatus, runs a status query for
 * the single file, and the callback records whatever status SVNKit reports; that status is then
 * converted to a VersionStatus. Frame and connection are held weakly, so a cleared reference no
 * longer matches and forces a new client manager.
 */
package app.ui;

import java.io.File;
import java.lang.ref.WeakReference;

import javax.swing.JFrame;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.ISVNStatusHandler;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNStatus;

/**
 * Looks up the Subversion status of a single file, reusing the client manager
 * while the frame and connection stay the same.
 */
public class SvnStatusChecker implements ISVNStatusHandler
{
    private SvnClientHelper factory;

    private WeakReference<JFrame> frameRef;
    private WeakReference<ConnectionConfig> connectionRef;
    private SVNClientManager clientManager;
    private SVNStatus lastStatus;

    public SvnStatusChecker(SvnClientHelper factory)
    {
        this.factory = factory;
    }

    public VersionStatus statusOf(JFrame frame, ConnectionConfig cfg, File file) throws SVNException
    {
        // The cache is reused only for the same frame and config instances, compared by identity;
        // an equal but distinct ConnectionConfig still causes a rebuild.
        if (clientManager == null || frameRef == null || frameRef.get() != frame
            || connectionRef == null || connectionRef.get() != cfg)
        {
            clientManager = factory.createClientManager(frame, cfg);
            frameRef = new WeakReference<JFrame>(frame);
            connectionRef = new WeakReference<ConnectionConfig>(cfg);
        }

        lastStatus = null;
        // The arguments are SVNKit's path, recursive=false, remote=false, reportAll=true,
        // includeIgnored=false and handler. reportAll means an unmodified file still reports a
        // status, and the local-only query avoids contacting the repository.
        clientManager.getStatusClient().doStatus(file, false, false, true, false, this);
        // If the handler is never called, the result is UNKNOWN; if it is called more than once,
        // the last status wins.
        if (lastStatus == null)
        {
            return VersionStatus.UNKNOWN;
        }
        else
        {
            VersionStatus fileStatus = FileDialogHost.toFileStatus(lastStatus);
            // Clearing the field drops the reference, so the next call cannot see a previous
            // file's status.
            lastStatus = null;
            return fileStatus;
        }
    }

    @Override
    public void handleStatus(SVNStatus status)
    {
        lastStatus = status;
    }
}
