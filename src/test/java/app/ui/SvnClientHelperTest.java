package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Commit and file status of the Subversion tools, through SvnClientHelper, on a local file:// repository. The
 * program asks only for a file's own status (openFile with recursive false), so that is what is tested.
 */
class SvnClientHelperTest {

    @TempDir
    File tmp;

    private SVNURL url;
    private File wc;

    @BeforeEach
    void checkOutAnEmptyRepository() throws Exception {
        url = SVNRepositoryFactory.createLocalRepository(new File(tmp, "repo"), true, false);
        wc = new File(tmp, "wc");
        SvnClientHelper.createClientManager(null, null).getUpdateClient()
            .doCheckout(url, wc, SVNRevision.HEAD, SVNRevision.HEAD, SVNDepth.INFINITY, false);
    }

    private long commit(BufferedLog log, File... files) throws SVNException {
        // Returns the revision the commit created. For the first commit into the empty repository
        // this is 1.
        return SvnClientHelper.commit(null, null, new CommitEventHandler(log), files, false, false, true, "msg", true)
            .getNewRevision();
    }

    @Test
    void aNewFileIsAddedAndCommittedThenShowsEachLocalChange() throws Exception {
        File file = new File(wc, "a.sql");
        Files.writeString(file.toPath(), "select 1;\n");
        SvnClientHelper status = new SvnClientHelper(null);
        // The file exists only on disk at this point. The commit that follows adds it itself, as
        // its ADDED log line shows.
        assertEquals(VersionStatus.UNVERSIONED, status.openFile(null, file, false));

        BufferedLog log = new BufferedLog();
        assertEquals(1, commit(log, file));
        assertTrue(log.getContent().contains(ActionType.ADDED + ": " + file), log.getContent());
        assertEquals(VersionStatus.NORMAL, status.openFile(null, file, false));
        // The display name is the repository URL joined with the file's path inside the working
        // copy.
        assertEquals(url + "/a.sql", status.getDisplayName(file));

        Files.writeString(file.toPath(), "select 2;\n");
        // Changing the content after the commit turns the status from NORMAL to MODIFIED.
        assertEquals(VersionStatus.MODIFIED, status.openFile(null, file, false));
    }

    @Test
    void failuresAreReportedOrGiveNoAnswer() throws Exception {
        File outside = new File(tmp, "outside.sql");
        Files.writeString(outside.toPath(), "select 1;\n");
        // A file outside any working copy yields null for both the display name and the
        // connection, while a commit of it throws.
        assertNull(new SvnClientHelper(null).getDisplayName(outside));
        assertNull(SvnClientHelper.openConnection(outside, null));
        assertThrows(SVNException.class, () -> commit(new BufferedLog(), outside));
    }
}
