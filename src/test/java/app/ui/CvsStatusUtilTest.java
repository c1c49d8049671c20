/*
 * Builds CVS working folders by hand under a temporary root and asks CvsStatusUtil for their
 * status. module writes each named file with the same modification time as its Entries line, so
 * every file starts unchanged. Tests then change times, contents or Entries lines to produce each
 * VersionStatus. They check that a folder reports the strongest status among its files, and that
 * files listed in Entries but missing on disk are found.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CvsStatusUtilTest {

    /**
     * A time in milliseconds, used both as each file's last-modified time and as its Entries time;
     * when the two are equal, the file reads as unchanged.
     */
    private static final long CHECKED_OUT = 1_700_000_000_000L;

    @TempDir
    File root;

    /** Writes the files and an Entries file whose timestamps match them, then the extra lines. */
    private File module(String dirName, String[] files, String... extraEntries) throws Exception {
        File dir = new File(root, dirName);
        new File(dir, "CVS").mkdirs();
        // GMT and a US locale keep the Entries timestamps independent of the machine's time zone
        // and language.
        SimpleDateFormat fmt = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        List<String> lines = new ArrayList<>();
        for (String name : files) {
            File f = new File(dir, name);
            Files.writeString(f.toPath(), "select 1;\n");
            f.setLastModified(CHECKED_OUT);
            lines.add("/" + name + "/1.1/" + fmt.format(new Date(CHECKED_OUT)) + "//");
        }
        // The extra lines are appended verbatim, for entries whose files are written separately or
        // never written.
        lines.addAll(List.of(extraEntries));
        Files.write(new File(dir, "CVS/Entries").toPath(), lines);
        Files.writeString(new File(dir, "CVS/Root").toPath(), ":pserver:me@localhost:/cvs\n");
        Files.writeString(new File(dir, "CVS/Repository").toPath(), dirName + "\n");
        return dir;
    }

    private static VersionStatus status(File dir, String name) {
        // false is passed for a single file; the folder checks below pass true. The folder itself
        // serves as the root.
        return CvsStatusUtil.getRecursiveStatus(new File(dir, name), dir, false);
    }

    @Test
    void eachFileTakesTheStatusOfItsEntry() throws Exception {
        // c.sql's line has a merge-result timestamp, d.sql's revision carries a leading minus, and
        // e.sql has revision 0.
        File dir = module("m", new String[] { "a.sql", "b.sql" },
            "/c.sql/1.3/Result of merge+Mon Dec 14 10:00:00 2026//", "/d.sql/-1.2/dummy timestamp//",
            "/e.sql/0/dummy timestamp//");
        // c.sql holds a conflict marker and e.sql is given content. f.sql exists on disk but has
        // no Entries line, so it reads as UNVERSIONED. d.sql is never written.
        Files.writeString(new File(dir, "c.sql").toPath(), "<<<<<<<\n");
        Files.writeString(new File(dir, "e.sql").toPath(), "new\n");
        Files.writeString(new File(dir, "f.sql").toPath(), "unversioned\n");
        // One minute after the Entries time, so b.sql reads as MODIFIED.
        new File(dir, "b.sql").setLastModified(CHECKED_OUT + 60_000);

        assertEquals(VersionStatus.NORMAL, status(dir, "a.sql"));
        assertEquals(VersionStatus.MODIFIED, status(dir, "b.sql"));
        assertEquals(VersionStatus.CONFLICTED, status(dir, "c.sql"));
        assertEquals(VersionStatus.DELETED, status(dir, "d.sql"));
        assertEquals(VersionStatus.ADDED, status(dir, "e.sql"));
        assertEquals(VersionStatus.UNVERSIONED, status(dir, "f.sql"));
    }

    @Test
    void aFolderShowsItsStrongestChange() throws Exception {
        File clean = module("clean", new String[] { "a.sql", "b.sql" });
        assertEquals(VersionStatus.NORMAL, CvsStatusUtil.getRecursiveStatus(clean, clean, true));
        assertFalse(CvsStatusUtil.hasModifications(clean, clean));

        File changed = module("changed", new String[] { "a.sql", "b.sql" });
        new File(changed, "b.sql").setLastModified(CHECKED_OUT + 60_000);
        assertEquals(VersionStatus.MODIFIED, CvsStatusUtil.getRecursiveStatus(changed, changed, true));
        assertTrue(CvsStatusUtil.hasModifications(changed, changed));

        File conflicted = module("conflicted", new String[] { "a.sql", "b.sql" },
            "/c.sql/1.3/Result of merge+Mon Dec 14 10:00:00 2026//");
        Files.writeString(new File(conflicted, "c.sql").toPath(), "<<<<<<<\n");
        // The folder holds both a modified a.sql and a conflicted c.sql; CONFLICTED must win over
        // MODIFIED.
        new File(conflicted, "a.sql").setLastModified(CHECKED_OUT + 60_000);
        assertEquals(VersionStatus.CONFLICTED, CvsStatusUtil.getRecursiveStatus(conflicted, conflicted, true));
    }

    @Test
    void aFileMissingFromDiskIsListedAndMarksItsFolder() throws Exception {
        File dir = module("m", new String[] { "a.sql", "b.sql" });
        // b.sql keeps its Entries line but is gone from disk.
        new File(dir, "b.sql").delete();
        assertTrue(CvsStatusUtil.hasMissingFiles(dir));
        // getUnlistedFiles returns an array, which is wrapped in List.of for comparison; b.sql is
        // the only file it reports.
        assertEquals(List.of(new File(dir, "b.sql")), List.of(CvsStatusUtil.getUnlistedFiles(dir)));
        // A folder whose only listed file exists reports no missing files.
        assertFalse(CvsStatusUtil.hasMissingFiles(module("n", new String[] { "a.sql" })));
    }
}
