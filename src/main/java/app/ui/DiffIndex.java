package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.diff.Difference;

/**
 * DiffIndex, index of DiffHunk objects which keep track of the
 * differences that can be paired. So this keeps track of the left
 * and right difference which are associated with each other regardless of
 * whether they are all in sequence or not.
 *
 */
public class DiffIndex
{
    /**
     * Left diffs
     */
    Difference[] leftDiffs = new Difference[0];
    /**
     * Right diffs
     */
    Difference[] rightDiffs = new Difference[0];
    /**
     * Row indexes of the left diffs
     */
    Integer[] leftIndexes = new Integer[0];
    /**
     * Row indexes of the right diffs
     */
    Integer[] rightIndexes = new Integer[0];
    /**
     * Change sets where each item of the array is a pair
     * of differences, one from left and other from right,
     * that can be paired.
     */
    List<DiffPair> conflicts = new ArrayList<DiffPair>();
    DiffHunk[] changes = new DiffHunk[0];
    final int changeCount;

    /**
     * changeCount is fixed at construction; a null array throws NullPointerException. The side
     * arrays start empty, so lookups return null or -1 until they are filled.
     */
    public DiffIndex(DiffHunk[] diffChanges)
    {
        this.changes = diffChanges;
        this.changeCount = this.changes.length;
    }

    /**
     * Test if there is a difference that is the same as given difference.
     * In other words has the same first and second text on either left or right.
     *
     * @param diff
     */
    public boolean hasMatch(Difference diff)
    {
        // True when the match is found on either side.
        return (findLeftMatch(diff) != null || findRightMatch(diff) != null);
    }

    /**
     * Return the matching difference on the left, if one exist.
     *
     * @param diff
     */
    public Difference findLeftMatch(Difference diff)
    {
        return findEqualDiff(diff, leftDiffs);
    }

    /**
     * Return the matching difference on the right, if one exist.
     *
     * @param diff
     */
    public Difference findRightMatch(Difference diff)
    {
        return findEqualDiff(diff, rightDiffs);
    }

    /**
     * Return the difference in the given list that has the same first
     * and second text as the given difference, or null.
     *
     * @param diff
     */
    private Difference findEqualDiff(Difference diff, Difference[] list)
    {
        for (Difference item : list)
        {
            // Null-safe comparison: two null texts count as equal. The first and second texts must
            // both match, for example ("a","b") matches ("a","b") but not ("a",null).
            if (((item.getFirstText() == null && diff.getFirstText() == null) ||
                 (item.getFirstText() != null && item.getFirstText().equals(diff.getFirstText())))
                &&
                ((item.getSecondText() == null && diff.getSecondText() == null) ||
                 (item.getSecondText() != null && item.getSecondText().equals(diff.getSecondText()))))
                return item;
        }
        return null;
    }

    /**
     * Find a difference from the left side that begins at the given line no.
     *
     * @param lineno
     */
    public Difference findLeftByStart(int lineno)
    {
        for (Difference item : leftDiffs)
        {
            // Left diffs are matched on their first start and right diffs on their second start.
            // The first hit wins.
            if (item.getFirstStart() == lineno)
                return item;
        }

        return null;
    }

    /**
     * Find a difference from the right side that begins at the given line no.
     *
     * @param lineno
     */
    public Difference findRightByStart(int lineno)
    {
        for (Difference item : rightDiffs)
        {
            if (item.getSecondStart() == lineno)
                return item;
        }
        return null;
    }

    /**
     * Find the left difference paired with the right difference
     * that starts at the given line no.
     *
     * @param lineno
     */
    public Difference findLeftByRightStart(int lineno)
    {
        for (DiffHunk change : changes)
        {
            // Hunks without a right diff are skipped. A hunk with no left diff returns null, which
            // looks the same as not found.
            if (change.getSecondDiff() == null)
                continue;
            if (change.getSecondDiff().getSecondStart() == lineno)
                return change.getFirstDiff();
        }
        return null;
    }

    /**
     * Find the right difference paired with the left difference
     * that starts at the given line no.
     *
     * @param lineno
     */
    public Difference findRightByLeftStart(int lineno)
    {
        for (DiffHunk change : changes)
        {
            // Hunks without a left diff are skipped. A missing right diff returns null, which
            // looks the same as not found.
            if (change.getFirstDiff() == null)
                continue;
            if (change.getFirstDiff().getFirstStart() == lineno)
                return change.getSecondDiff();
        }
        return null;
    }

    /**
     * Find a difference from the left side that falls within the range
     * of right difference start and end.
     *
     * @param rightStart
     * @param rightEnd
     */
    public Difference findLeftInRightRange(int rightStart, int rightEnd)
    {
        for (Difference item : leftDiffs)
        {
            // Containment is inclusive at both ends. A diff spanning 10 to 12 matches the range 8
            // to 12.
            if (item.getSecondStart() >= rightStart &&
                item.getSecondEnd() <= rightEnd)
                return item;
        }

        return null;
    }

    /**
     * Find a difference from the right side that falls within the range
     * of left difference start and end.
     *
     * @param leftStart
     * @param leftEnd
     */
    public Difference findRightInLeftRange(int leftStart, int leftEnd)
    {
        for (Difference item : rightDiffs)
        {
            if (item.getFirstStart() >= leftStart &&
                item.getFirstEnd() <= leftEnd)
                return item;
        }

        return null;
    }

    /**
     * Returns the number of change sets
     */
    public int getChangeCount()
    {
        return changeCount;
    }

    public Difference[] getLeftDiffs()
    {
        return leftDiffs;
    }

    public Difference[] getRightDiffs()
    {
        return rightDiffs;
    }

    public int leftIndexOf(int lineno)
    {
        // Returns the position in the array, not the row; -1 when absent.
        for (int index = 0; index < leftIndexes.length; index++)
        {
            if (leftIndexes[index].intValue() == lineno)
                return index;
        }
        return -1;
    }

    public int rightIndexOf(int lineno)
    {
        for (int index = 0; index < rightIndexes.length; index++)
        {
            if (rightIndexes[index].intValue() == lineno)
                return index;
        }
        return -1;
    }

    /**
     * Return the row index of the given diff instance, looking at the
     * left diffs first and then at the right diffs
     *
     * @param diff
     */
    public int indexOfDiff(Difference diff)
    {
        // Searches the left side first and returns -1 when neither side holds the instance.
        int lineno = indexOfLeftDiff(diff);
        if (lineno < 0)
            lineno = indexOfRightDiff(diff);
        return lineno;
    }

    /**
     * Return the row index of the given left diff instance
     *
     * @param diff
     */
    public int indexOfLeftDiff(Difference diff)
    {
        for (int index = 0; index < leftDiffs.length; index++)
        {
            // Compares by identity, not equals. leftIndexes must stay aligned with leftDiffs
            // element for element.
            if (leftDiffs[index] == diff)
                return leftIndexes[index];
        }
        return -1;
    }

    /**
     * Return the row index of the given right diff instance
     *
     * @param diff
     */
    public int indexOfRightDiff(Difference diff)
    {
        for (int index = 0; index < rightDiffs.length; index++)
        {
            // Compares by identity, not equals. rightIndexes must stay aligned with rightDiffs.
            if (rightDiffs[index] == diff)
                return rightIndexes[index];
        }
        return -1;
    }


    public boolean isInConflict(Difference diff)
    {
        for (DiffPair pair : conflicts)
        {
            // Compares by identity; a diff on either side of a pair counts.
            if (pair.leftDiff == diff || pair.rightDiff == diff)
                return true;
            else
                continue;
        }
        return false;
    }
}
