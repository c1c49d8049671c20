/*
 * Runs a three-way merge over base, right and left texts, given as readers in that order.
 * computeHunks lists the changed regions with their kind, and writeMerged writes merged text for
 * all three. A change on the right alone is CHANGEDFIRST, a change on the left alone is
 * CHANGEDSECOND, and changes on the same base lines in both are one CONFLICT.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.junit.jupiter.api.Test;

class Diff3MergerTest {

    private static List<DiffHunk> hunks(String base, String right, String left) {
        return new Diff3Merger(new StringReader(base), new StringReader(right), new StringReader(left)).computeHunks();
    }

    @Test
    void oneSidedChangesAreMergedIntoAllThreeOutputs() throws Exception {
        String base = "a\nb\nc\nd\n";
        StringReader right = new StringReader("a\nB\nc\nd\n");
        StringReader left = new StringReader("a\nb\nc\nD\n");
        StringReader baseReader = new StringReader(base);
        Diff3Merger merger = new Diff3Merger(baseReader, right, left);
        List<DiffHunk> hunks = merger.computeHunks();
        assertEquals(2, hunks.size());
        assertEquals(ConflictState.CHANGEDFIRST, hunks.get(0).getChangeType());
        assertEquals(ConflictState.CHANGEDSECOND, hunks.get(1).getChangeType());

        // computeHunks has read the readers to their end; reset moves each StringReader back to
        // its start so writeMerged can read them again.
        baseReader.reset();
        right.reset();
        left.reset();
        StringWriter b = new StringWriter(), r = new StringWriter(), l = new StringWriter();
        // With no conflict, all three outputs carry both one-sided changes.
        merger.writeMerged(b, r, l);
        assertEquals("a\nB\nc\nD\n", b.toString());
        assertEquals(b.toString(), r.toString());
        assertEquals(b.toString(), l.toString());
    }

    @Test
    void changesToTheSameBaseLinesAreOneConflict() {
        List<DiffHunk> hunks = hunks("a\nb\nc\n", "a\nX\nc\n", "a\nY\nc\n");
        assertEquals(1, hunks.size());
        assertEquals(ConflictState.CONFLICT, hunks.get(0).getChangeType());
    }

    @Test
    void identicalTextsGiveNoHunks() {
        assertEquals(0, hunks("a\nb\n", "a\nb\n", "a\nb\n").size());
    }
}
