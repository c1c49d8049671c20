/*
 * Checks the CVS helpers against a temporary working directory. An Entries file written into its
 * CVS subdirectory gives each file's revision, and the admin files give the repository root and
 * branch tag. A cvs add message line yields the name of the file it ignored.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CvsUtilsTest {

    @TempDir
    File dir;

    /**
     * Writes the lines as CVS/Entries under the temporary directory, creating CVS first; each line
     * is one slash-separated entry.
     */
    private void entries(String... lines) throws Exception {
        File cvs = new File(dir, "CVS");
        cvs.mkdirs();
        Files.write(new File(cvs, "Entries").toPath(), List.of(lines));
    }

    @Test
    void revisionsAreReadFromTheFilesOwnEntry() throws Exception {
        // The a.sql.bak entry comes first with 1.9, so getting 1.4 for a.sql shows the name is
        // matched whole, not as a prefix; a leading minus marks a removed file and a Result of
        // merge timestamp a conflict.
        entries("/a.sql.bak/1.9/Mon Dec 14 10:00:00 2026//", "/a.sql/1.4/Mon Dec 14 10:00:00 2026//",
            "/b.sql/-1.2/dummy timestamp//", "/c.sql/1.3/Result of merge+Mon Dec 14 10:00:00 2026//");
        assertEquals("1.4", CvsUtils.getRevision(new File(dir, "a.sql")));
        assertEquals(CvsUtils.REMOVED_REVISION, CvsUtils.getRevision(new File(dir, "b.sql")));
        assertEquals(CvsUtils.CONFLICTED, CvsUtils.getRevision(new File(dir, "c.sql")));
        assertNull(CvsUtils.getRevision(new File(dir, "d.sql")));
    }

    @Test
    void adminFilesGiveTheRootAndTheBranchTagUntilRewrittenWithoutOne() throws Exception {
        CvsUtils.writeAdminFiles(dir, ":pserver:me@localhost:/cvs", "mod", "rel");
        File file = new File(dir, "a.sql");
        Files.writeString(file.toPath(), "select 1;");
        assertEquals(":pserver:me@localhost:/cvs", CvsUtils.getCvsRoot(file));
        assertEquals("rel", CvsUtils.readFirstLine(new File(dir, "CVS/Tag")));
        // Rewriting with a null tag deletes the Tag file left by the first call.
        CvsUtils.writeAdminFiles(dir, ":pserver:me@localhost:/cvs", "mod", null);
        assertFalse(new File(dir, "CVS/Tag").exists());
    }

    @Test
    void ignoredFilesAreNamedOnlyWhenTheLineIsComplete() {
        // Only a name closed by the quote and followed by the ignored suffix is returned; a
        // missing quote or another message gives null.
        assertEquals("x.sql", CvsUtils.extractIgnoredFile("cvs add: `x.sql' -- ignored"));
        assertNull(CvsUtils.extractIgnoredFile("cvs add: `x.sql -- ignored"));
        assertNull(CvsUtils.extractIgnoredFile("cvs add: `x.sql' added"));
    }
}
