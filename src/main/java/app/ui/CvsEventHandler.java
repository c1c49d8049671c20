/*
 * CVSListener for the NetBeans CVS client that turns command events into calls on a
 * ProgressLogger. Text messages are logged, and added, removed and updated files are reported with
 * their action type. File info events are captured for later reading through the two getters.
 * Binary messages, pending removals, command termination and module expansion are ignored.
 */
package app.ui;

import org.netbeans.lib.cvsclient.command.FileInfoContainer;
import org.netbeans.lib.cvsclient.command.PipedFileInformation;
import org.netbeans.lib.cvsclient.command.log.LogInformation;
import org.netbeans.lib.cvsclient.event.BinaryMessageEvent;
import org.netbeans.lib.cvsclient.event.CVSListener;
import org.netbeans.lib.cvsclient.event.FileAddedEvent;
import org.netbeans.lib.cvsclient.event.FileInfoEvent;
import org.netbeans.lib.cvsclient.event.FileRemovedEvent;
import org.netbeans.lib.cvsclient.event.FileToRemoveEvent;
import org.netbeans.lib.cvsclient.event.FileUpdatedEvent;
import org.netbeans.lib.cvsclient.event.MessageEvent;
import org.netbeans.lib.cvsclient.event.ModuleExpansionEvent;
import org.netbeans.lib.cvsclient.event.TerminationEvent;

/**
 * Passes the server's messages and file changes of a CVS command to a progress logger, and keeps
 * the last log and piped file information the command produced.
 */
public class CvsEventHandler implements CVSListener {
    private final ProgressLogger logger;
    private LogInformation logInformation;
    private PipedFileInformation pipedFileInformation;

    public CvsEventHandler(ProgressLogger logger) {
        this.logger = logger;
    }

    /** The log of the last file the command reported on, or null. */
    public LogInformation getLogInformation() {
        return logInformation;
    }

    /** The file content piped by the last checkout, or null. */
    public PipedFileInformation getPipedFileInformation() {
        return pipedFileInformation;
    }

    public void messageSent(MessageEvent e) {
        String message = e.getMessage();
        // Blank messages are dropped so the log holds only lines with text.
        if (!GuiUtils.isBlank(message)) {
            logger.log(message);
        }
    }

    /**
     * Binary output is ignored; only text messages reach the logger.
     */
    public void messageSent(BinaryMessageEvent e) {
    }

    public void fileAdded(FileAddedEvent e) {
        logger.report(ActionType.ADDED, e.getFilePath());
    }

    /**
     * Only fileRemoved reports a removal; this announcement is not passed to the logger.
     */
    public void fileToRemove(FileToRemoveEvent e) {
    }

    public void fileRemoved(FileRemovedEvent e) {
        logger.report(ActionType.REMOVED, e.getFilePath());
    }

    public void fileUpdated(FileUpdatedEvent e) {
        logger.report(ActionType.UPDATED, e.getFilePath());
    }

    /** A file updated to a known revision. */
    public void reportUpdate(RevisionUpdatedEvent e) {
        // Unlike fileUpdated, this passes the revision to the logger as a third argument.
        logger.report(ActionType.UPDATED, e.getFilePath(), e.getRevision());
    }

    public void fileInfoGenerated(FileInfoEvent e) {
        FileInfoContainer info = e.getInfoContainer();
        // Each event overwrites the earlier value of its kind, so after several files only the
        // last log or piped info remains. Other container types are ignored.
        if (info instanceof LogInformation) {
            logInformation = (LogInformation) info;
        } else if (info instanceof PipedFileInformation) {
            pipedFileInformation = (PipedFileInformation) info;
        }
    }

    public void commandTerminated(TerminationEvent e) {
    }

    public void moduleExpanded(ModuleExpansionEvent e) {
    }
}
