/*
 * Tests the diff provider that applies whitespace and blank-line options before comparing texts,
 * and the path checks that run before a file or folder compare. Each test either writes its inputs
 * to a fresh temporary folder or passes strings through StringReaders, then reads back the types
 * of the differences and their 1-based line starts.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.netbeans.api.diff.Difference;

class OptionedDiffProviderTest {

    /**
     * JUnit makes a new folder for each test, and file writes its inputs there.
     */
    @TempDir
    Path dir;

    private File file(String name, String text) throws Exception {
        return Files.writeString(dir.resolve(name), text).toFile();
    }

    /**
     * Runs one comparison of two strings with whatever options the provider has set.
     */
    private static Difference[] diff(OptionedDiffProvider provider, String first, String second) throws Exception {
        return provider.computeDiff(new StringReader(first), new StringReader(second));
    }

    @Test
    void twoFilesGiveTheirChangedAndAddedLines() throws Exception {
        // As the file compare view does: the two files' readers through a provider with the saved options.
        StreamSource2 source = new StreamSource2("left.sql", "right.sql", "text/plain",
            file("left.sql", "select 1;\nselect 2;\nselect 3;\n"),
            file("right.sql", "select 1;\nselect TWO;\nselect 3;\nselect 4;\n"));
        Difference[] diffs = new OptionedDiffProvider().computeDiff(source.openPrimaryReader(), source.openSecondaryReader());
        assertEquals(2, diffs.length);
        assertEquals(Difference.CHANGE, diffs[0].getType());
        assertEquals(2, diffs[0].getFirstStart());
        assertEquals(2, diffs[0].getSecondStart());
        assertEquals(Difference.ADD, diffs[1].getType());
        assertEquals(4, diffs[1].getSecondStart());
    }

    @Test
    void eachWhitespaceOptionHidesOnlyItsOwnKindOfChange() throws Exception {
        // The options add up on one provider, so each step checks the newly set option while the
        // earlier ones stay on.
        OptionedDiffProvider provider = new OptionedDiffProvider();
        provider.setTrimLeftSpaces(true);
        assertEquals(0, diff(provider, "a b\n", "\t  a b\n").length);
        assertEquals(1, diff(provider, "a b\n", "a b  \n").length);
        provider.setTrimRightSpaces(true);
        assertEquals(0, diff(provider, "a b\n", "a b \t\n").length);
        // With left and right trimming on, a run of spaces and a tab inside the line still counts
        // as a change.
        assertEquals(1, diff(provider, "a b\n", "a  \t b\n").length);
        provider.setTrimMiddleSpaces(true);
        assertEquals(0, diff(provider, "a b\n", "a  \t b\n").length);
        // Middle trimming treats a run of spaces and tabs like one space but does not remove it,
        // so "ab" still differs from "a b".
        assertEquals(1, diff(provider, "a b\n", "ab\n").length);
    }

    @Test
    void ignoringBlankLinesDropsAddedBlankLinesButKeepsOtherChanges() throws Exception {
        OptionedDiffProvider provider = new OptionedDiffProvider();
        provider.setIgnoreBlankLines(true);
        assertEquals(0, diff(provider, "a\nb\n", "a\n\n\nb\n").length);
        assertEquals(0, diff(provider, "a\n\nb\n", "a\nb\n").length);
        // x and c are both new lines, which gives two additions; the blank-line option does not
        // merge them.
        Difference[] kept = diff(provider, "a\nb\n", "a\nx\nb\nc\n");
        assertEquals(2, kept.length);
        assertEquals(Difference.ADD, kept[0].getType());
    }

    @Test
    void pathChecksNameTheFirstProblem() throws Exception {
        String fileA = file("a.txt", "a").getPath();
        String missing = dir.resolve("none.txt").toString();
        // The same missing path gives the same-file message rather than the missing-file one, so
        // sameness is checked before existence.
        assertEquals(Messages.get("Diff.msgSourceTargetSame", "Source & Target refer to the same File/Directory"),
            assertThrows(TitledException2.class, () -> DiffUtils.validatePaths(missing, missing)).getMessage());
        assertEquals(Messages.get("Diff.msgSourceNotExists", "Source File/Directory does not exist"),
            assertThrows(TitledException2.class, () -> DiffUtils.validatePaths(missing, fileA)).getMessage());
        assertTrue(assertThrows(TitledException2.class, () -> DiffUtils.areBothFiles(dir.toString(), fileA)).getMessage()
            .startsWith(DiffUtils.MSG_SOURCE_FOLDER + " " + Messages.get("Diff.and", "and") + " " + DiffUtils.MSG_TARGET_FILE));
        assertTrue(DiffUtils.areBothFiles(fileA, file("b.txt", "b").getPath()));
        // A folder and its parent folder are not both files, which gives false rather than an
        // exception.
        assertFalse(DiffUtils.areBothFiles(dir.toString(), dir.resolve("..").toString()));
    }
}
