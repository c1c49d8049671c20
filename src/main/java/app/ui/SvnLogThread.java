/*
 * Background reader for a file's log. The caller builds it with a log client, a path and a start
 * revision, and must call setResultTargets before start. run collects the entries on this thread.
 * The entries, the refresh and any error message are then handed to the Swing event thread with
 * invokeLater, so the model and dialog are only touched there.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Reads the log of one working copy path, from the start revision to HEAD, into the revisions
 * dialog's model; a failure is shown as the dialog's status.
 */
public class SvnLogThread extends Thread {
    private final SVNLogClient logClient;
    private final File path;
    private final SVNRevision startRevision;
    SvnFileRevisionsDialog resultsView;
    private LogEntryTableModel model;

    public SvnLogThread(SVNLogClient logClient, File path, SVNRevision startRevision) {
        this.logClient = logClient;
        this.path = path;
        this.startRevision = startRevision;
    }

    public void setResultTargets(SvnFileRevisionsDialog view, LogEntryTableModel model) {
        this.resultsView = view;
        this.model = model;
    }

    @Override
    public void run() {
        final List<SVNLogEntry> entries = new ArrayList<SVNLogEntry>();
        try {
            // Each entry that SVNKit delivers is appended through entries::add. The flags ask for
            // changed paths and do not stop on copies.
            logClient.doLog(new File[] { path }, startRevision, SVNRevision.HEAD, false, true, 0, entries::add);
            // The list is complete before it is posted, and this thread does not touch it
            // afterwards.
            SwingUtilities.invokeLater(() -> model.setList(entries));
            // Queued after setList, so on the event thread ServerRefresh runs once the model
            // already holds the entries.
            SwingUtilities.invokeLater(new ServerRefresh(this));
        } catch (Exception e) {
            // The message is read here so the lambda captures a final string; it is null for
            // exceptions that carry none.
            final String message = e.getMessage();
            SwingUtilities.invokeLater(() -> resultsView.setStatus(false, message));
        }
    }
}
