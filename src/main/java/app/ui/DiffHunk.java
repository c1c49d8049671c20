package app.ui;

/**
 * Contains two differences between files that need to be resolved some way.
 *
 *
 */
public class DiffHunk {

    private org.netbeans.api.diff.Difference firstDiff;

    private org.netbeans.api.diff.Difference secondDiff;

    private app.ui.ConflictState changeType;


    public DiffHunk(ConflictState changeType, final org.netbeans.api.diff.Difference firstDiff,
                    final org.netbeans.api.diff.Difference secondDiff) {
        this.firstDiff = firstDiff;
        this.secondDiff = secondDiff;
        this.changeType = changeType;
    }

    /**
     * Get the type of change that caused this hunk to exist.
     */
    public ConflictState getChangeType() {
        return changeType;
    }

    /**
     * The first diff.
     */
    public org.netbeans.api.diff.Difference getFirstDiff() {
        return firstDiff;
    }

    /**
     * The second diff.
     */
    public org.netbeans.api.diff.Difference getSecondDiff() {
        return secondDiff;
    }

    /**
     * Start line of the first diff in its changed file.
     */
    public int getFirstStart() {
        // Positions in the changed file are the second side of each Difference. The first side
        // refers to the original file.
        return firstDiff.getSecondStart();
    }

    /**
     * Start line of the first diff, one later when its end is 0.
     */
    int getFirstDisplayStart() {
        // An end of 0 marks an empty range, so the line shown is start + 1: start 4 with end 0
        // shows 5.
        return (getFirstEnd() == 0) ? getFirstStart() + 1 : getFirstStart();
    }

    /**
     * End line of the first diff in its changed file.
     */
    public int getFirstEnd() {
        return firstDiff.getSecondEnd();
    }

    /**
     * Start line of the second diff in its changed file.
     */
    public int getSecondStart() {
        return secondDiff.getSecondStart();
    }

    /**
     * Start line of the second diff, one later when its end is 0.
     */
    int getSecondDisplayStart() {
        return (getSecondEnd() == 0) ? getSecondStart() + 1 : getSecondStart();
    }

    /**
     * End line of the second diff in its changed file.
     */
    public int getSecondEnd() {
        return secondDiff.getSecondEnd();
    }

    /**
     * Start line in the original file.
     */
    public int getFirstLineStart() {
        // When the first diff has no original range (start and end both 0), the second diff's
        // original range is used instead. getFirstLineEnd and toString follow the same rule.
        if (firstDiff.getFirstStart() == 0 && firstDiff.getFirstEnd() == 0) {
            return secondDiff.getFirstStart();
        }
        return firstDiff.getFirstStart();
    }

    /**
     * Start line in the original file, one later when the end is 0.
     */
    int getFirstDisplayLine() {
        return (getFirstLineEnd() == 0) ? getFirstLineStart() + 1
                : getFirstLineStart();
    }

    /**
     * End line in the original file.
     */
    public int getFirstLineEnd() {
        if (firstDiff.getFirstStart() == 0 && firstDiff.getFirstEnd() == 0) {
            return secondDiff.getFirstEnd();
        }
        return firstDiff.getFirstEnd();
    }

    /**
     * Get the diff belonging to the change type, or null.
     */
    public org.netbeans.api.diff.Difference getChangedDiff() {
        // Any other change type gives null, so callers must handle that case.
        if (changeType == ConflictState.CHANGEDFIRST) {
            return firstDiff;
        } else if (changeType == ConflictState.CHANGEDSECOND) {
            return secondDiff;
        } else {
            return null;
        }
    }

    /**
     * Get the change in line count caused by the difference.
     *
     * @return
     */
    public static int getDifferenceSize(org.netbeans.api.diff.Difference diff) {
        int size = 0;

        // Deletion-style type 0 gives a negative count: lines 5 to 7 give 5 - 7 - 1 = -3.
        if (diff.getType() == 0) {
            size = diff.getFirstStart() - diff.getFirstEnd() - 1;
        } else if (diff.getType() == 1) {
            // Type 1 counts the added lines inclusively: lines 3 to 4 give 2.
            size = diff.getSecondEnd() - diff.getSecondStart() + 1;
        } else {
            // Other types give the net change: original 2 to 4 against new 2 to 5 gives 3 - 2 = 1.
            size = (diff.getSecondEnd() - diff.getSecondStart())
                    - (diff.getFirstEnd() - diff.getFirstStart());
        }

        return size;
    }

    @Override
    public String toString() {
        String s = "";
        org.netbeans.api.diff.Difference diff1 = getFirstDiff();
        org.netbeans.api.diff.Difference diff2 = getSecondDiff();
        s +=  "\nThe type: " + getChangeType();
        if (diff1.getFirstStart() == 0 && diff1.getFirstEnd() == 0) {
            s +=  "\nOriginal " + diff2.getFirstStart() + " -> "
                    + diff2.getFirstEnd() ;
        } else {
            s +=  "\nOriginal " + diff1.getFirstStart() + " -> "
                    + diff1.getFirstEnd() ;
        }

        s +=  "\nFirst " + diff1.getSecondStart() + " -> "
                + diff1.getSecondEnd() ;

        s +=  "\nSecond " + diff2.getSecondStart() + " -> "
                + diff2.getSecondEnd() ;
        return s;
    }
}
