package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.internal.io.fs.FSRepositoryFactory;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNRevision;

/** The commit, update and history steps of the Subversion tools, against a local file:// repository. */
class SvnCommitUpdateLogTest {

    @TempDir
    File tmp;

    private SVNClientManager client;
    private SVNURL url;
    private File wc;
    private File file;

    @BeforeEach
    void createRepositoryWithOneFile() throws Exception {
        FSRepositoryFactory.setup();
        client = SVNClientManager.newInstance();
        url = SVNRepositoryFactory.createLocalRepository(new File(tmp, "repo"), true, false);
        wc = checkout("wc");
        file = new File(wc, "a.sql");
        Files.writeString(file.toPath(), "select 1;\n");
        // Depth EMPTY adds just the file.
        client.getWCClient().doAdd(file, false, false, false, SVNDepth.EMPTY, false, false);
        // Creates revision 1 with a.sql.
        commit(new CommitEventHandler(new BufferedLog()), "first");
    }

    private File checkout(String name) throws Exception {
        File dir = new File(tmp, name);
        client.getUpdateClient().doCheckout(url, dir, SVNRevision.HEAD, SVNRevision.HEAD, SVNDepth.INFINITY, false);
        return dir;
    }

    private long commit(CommitEventHandler handler, String message) throws Exception {
        client.getCommitClient().setEventHandler(handler);
        // Commits the whole working copy, so every changed file in it is sent.
        return client.getCommitClient().doCommit(new File[] { wc }, false, message, null, null, false, false,
            SVNDepth.INFINITY).getNewRevision();
    }

    @Test
    void commitAndUpdateReportEachFileAndTheRevisionReached() throws Exception {
        // The second working copy is checked out at revision 1, before the change, so the later
        // update has a revision to fetch.
        File other = checkout("wc2");
        Files.writeString(file.toPath(), "select 2;\n");
        BufferedLog commitLog = new BufferedLog();
        // The change becomes revision 2, and the handler logs it as UPDATED with the file's path.
        assertEquals(2, commit(new CommitEventHandler(commitLog), "second"));
        assertTrue(commitLog.getContent().contains(ActionType.UPDATED + ": " + file), commitLog.getContent());

        BufferedLog updateLog = new BufferedLog();
        SvnUpdateEventHandler update = new SvnUpdateEventHandler(updateLog);
        client.getUpdateClient().setEventHandler(update);
        client.getUpdateClient().doUpdate(other, SVNRevision.HEAD, SVNDepth.INFINITY, false, false);
        // The update handler remembers the revision the update reached.
        assertEquals(2, update.getRevision());
        String updated = new File(other, "a.sql").getAbsolutePath();
        // The update log names the file by its absolute path in the second working copy, and that
        // is its first line.
        assertTrue(updateLog.getContent().startsWith(ActionType.UPDATED + ": " + updated), updateLog.getContent());
        assertEquals("select 2;\n", Files.readString(new File(other, "a.sql").toPath()));
    }

    @Test
    void addAndRevertReportEachFile() throws Exception {
        File added = new File(wc, "b.sql");
        Files.writeString(added.toPath(), "select 3;\n");
        BufferedLog log = new BufferedLog();
        client.getWCClient().setEventHandler(new SvnEventHandler(log));
        client.getWCClient().doAdd(added, false, false, false, true);
        client.getWCClient().doRevert(added, true);
        // Each handler line ends with a newline, and the add is logged before the revert, in call
        // order.
        assertEquals(ActionType.ADDING + ": " + added + "\n" + ActionType.REVERTED + ": " + added + "\n",
            log.getContent());
    }

    @Test
    void aCancelledCommitStopsBeforeTheRepositoryChanges() throws Exception {
        Files.writeString(file.toPath(), "select 2;\n");
        CommitEventHandler handler = new CommitEventHandler(new BufferedLog());
        // Cancelling before the commit starts makes the commit throw. The repository's HEAD
        // staying at 1 shows that nothing reached it.
        handler.setCancelled();
        assertThrows(OperationCancelledException.class, () -> commit(handler, "cancelled"));
        assertEquals(1, client.getWCClient().doInfo(url, SVNRevision.HEAD, SVNRevision.HEAD).getRevision().getNumber());
    }

    @Test
    void historyListsRevisionsNewestFirstWithTheirChanges() throws Exception {
        Files.writeString(file.toPath(), "select 2;\n");
        commit(new CommitEventHandler(new BufferedLog()), "second");
        // The same log call as the history panel's loader: HEAD back to 0, with changed paths.
        LogCollector collector = new LogCollector();
        // Peg UNDEFINED, from HEAD down to 0, lists newest first. Changed paths are discovered,
        // copies are followed, and at most 128 entries are taken.
        client.getLogClient().doLog(url, new String[] { "a.sql" }, SVNRevision.UNDEFINED, SVNRevision.HEAD,
            SVNRevision.create(0), false, true, 128, collector);
        SvnLogEntryTableModel model = new SvnLogEntryTableModel();
        model.setList(collector.entries);
        assertEquals(2, model.getRowCount());
        // Column 0 holds the revision as a long, column 3 the change to the file and column 4 the
        // message.
        assertEquals(2L, model.getValueAt(0, 0));
        assertEquals("Modified", model.getValueAt(0, 3));
        assertEquals("second", model.getValueAt(0, 4));
        assertEquals(1L, model.getValueAt(1, 0));
        assertEquals("Added", model.getValueAt(1, 3));
    }

    @Test
    void anInterruptedHistoryLoadStopsAndIsMarkedCancelled() {
        LogCollector collector = new LogCollector();
        // The thread's interrupt flag is set before the entry arrives. The collector throws, marks
        // itself cancelled and keeps no entry.
        Thread.currentThread().interrupt();
        try {
            assertThrows(RuntimeException.class,
                () -> collector.handleLogEntry(new SVNLogEntry(null, 1, "me", new Date(), "first")));
        } finally {
            // Clears the interrupt flag again so later tests on the same thread are not
            // interrupted.
            Thread.interrupted();
        }
        assertTrue(collector.isCancelled());
        assertTrue(collector.entries.isEmpty());
    }
}
