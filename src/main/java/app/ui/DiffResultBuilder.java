/*
 * Walks the hunks once and sorts each side's Difference into its own list. Beside each list it
 * keeps a second list holding the hunk index of every entry. When a hunk has both sides, a side
 * whose first and second texts are equal is dropped. When a hunk has only one side, that side is
 * added with no text check. At the end the lists are copied into arrays on a DiffIndex built from
 * the same hunks.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.diff.Difference;

/**
 * Splits three-way diff hunks into the differences of the first and of the second side.
 */
public class DiffResultBuilder
{
    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * String.equals decides.
     */
    private static boolean equalsNullable(String s1, String s2)
    {
        return (s1 == null && s2 == null) ||
            (s1 != null && s1.equals(s2)) ||
            (s2 != null && s2.equals(s1));
    }

    /**
     * Splits diff hunks into the non-empty differences of each side, with their hunk indexes,
     * and records the hunks where both sides conflict.
     * @param hunks diff hunks to split
     */
    public static DiffIndex split(DiffHunk[] hunks)
    {
        DiffIndex result = new DiffIndex(hunks);

        List firstNonEmptyDiffs = new ArrayList();
        List secondNonEmptyDiffs = new ArrayList();

        List firstNonEmptyIndexes = new ArrayList();
        List secondNonEmptyIndexes = new ArrayList();
        // Each index list is filled in step with its diff list, so leftIndexes[k] is the hunk that
        // leftDiffs[k] came from.
        for (int i = 0; i < hunks.length; i++)
        {
            DiffHunk h = hunks[i];
            if (h.getFirstDiff() != null && h.getSecondDiff() != null)
            {
                if (!equalsNullable(h.getFirstDiff().getFirstText(), h.getFirstDiff().getSecondText()))
                {
                    firstNonEmptyDiffs.add(h.getFirstDiff());
                    firstNonEmptyIndexes.add(i);
                }
                if (!equalsNullable(h.getSecondDiff().getFirstText(), h.getSecondDiff().getSecondText()))
                {
                    secondNonEmptyDiffs.add(h.getSecondDiff());
                    secondNonEmptyIndexes.add(i);
                }

                // A hunk counts as a conflict only when it is marked CONFLICT and both of its
                // sides were kept as non-empty just above.
                if (h.getChangeType() == ConflictState.CONFLICT
                    && firstNonEmptyDiffs.contains(h.getFirstDiff())
                    && secondNonEmptyDiffs.contains(h.getSecondDiff()))
                {
                    result.conflicts.add(new DiffPair(h.getFirstDiff(), h.getSecondDiff()));
                }
            }
            else
            {
                // If both sides are null, this branch adds a null entry to the second side's list.
                if (h.getFirstDiff() == null)
                {
                    secondNonEmptyDiffs.add(h.getSecondDiff());
                    secondNonEmptyIndexes.add(i);
                }
                else
                {
                    firstNonEmptyDiffs.add(h.getFirstDiff());
                    firstNonEmptyIndexes.add(i);
                }
            }
        }

        result.leftDiffs = (Difference[])firstNonEmptyDiffs.toArray(new Difference[firstNonEmptyDiffs.size()]);
        result.rightDiffs = (Difference[])secondNonEmptyDiffs.toArray(new Difference[secondNonEmptyDiffs.size()]);

        result.leftIndexes = (Integer[])firstNonEmptyIndexes.toArray(new Integer[firstNonEmptyIndexes.size()]);
        result.rightIndexes = (Integer[])secondNonEmptyIndexes.toArray(new Integer[secondNonEmptyIndexes.size()]);
        return result;
    }

}
