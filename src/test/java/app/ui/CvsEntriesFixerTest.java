/*
 * Writes a CVS/Entries file into a temporary folder, runs CvsEntriesFixer.fixEntriesFile for a.sql
 * in that folder, and reads the lines back. The first line is parsed with the netbeans cvsclient
 * Entry class. The tests check that only a.sql's line changes: its merge marker goes and its other
 * fields stay. No Entries.Backup file may be left behind.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.netbeans.lib.cvsclient.admin.Entry;

class CvsEntriesFixerTest {

    @TempDir
    Path dir;

    private List<String> fix(String... entries) throws Exception {
        Path cvs = Files.createDirectories(dir.resolve("CVS"));
        Files.write(cvs.resolve("Entries"), List.of(entries));
        // a.sql itself is never created; the fixer gets only its path.
        File file = dir.resolve("a.sql").toFile();
        CvsEntriesFixer.fixEntriesFile(file);
        return Files.readAllLines(cvs.resolve("Entries"));
    }

    @Test
    void markResolvedReplacesTheMergeTimestampAndKeepsTheOtherFields() throws Exception {
        // The timestamp field carries "Result of merge+", which Entry reads as a conflict; -kb is
        // the options field and Trel the tag field. The directory line D/sub must pass through
        // unchanged.
        List<String> lines = fix("/a.sql/1.4/Result of merge+Mon Dec 14 10:00:00 2026/-kb/Trel",
            "D/sub////");
        Entry entry = new Entry(lines.get(0));
        assertEquals("a.sql", entry.getName());
        assertEquals("1.4", entry.getRevision());
        assertFalse(entry.hadConflicts());
        assertEquals("-kb", entry.getOptions());
        assertEquals("rel", entry.getTag());
        assertEquals("D/sub////", lines.get(1));
        assertFalse(dir.resolve("CVS/Entries.Backup").toFile().exists());
    }

    @Test
    void onlyTheEntryOfThatFileChanges() throws Exception {
        // a.sql.bak starts with "a.sql", so its line stays unchanged only if entries are matched
        // by whole name.
        String other = "/a.sql.bak/1.2/Mon Dec 14 10:00:00 2026//";
        List<String> lines = fix(other, "/a.sql/1.4/Mon Dec 14 10:00:00 2026//");
        assertEquals(other, lines.get(0));
        assertTrue(lines.get(1).contains("dummy timestamp"));
    }
}
