/*
 * Holds two tri-state flags, each TRUE, FALSE or NONE and NONE until set; the int constructor
 * stores any value unchecked.
 */
package app.ui;

public class CellValue2 implements Comparable<CellValue2> {

    public static final int NONE = -1;
    public static final int TRUE = 1;
    public static final int FALSE = 0;

    public int firstFlag = NONE;
    public int secondFlag = NONE;

    public CellValue2() {
    }

    public CellValue2(int first, int second) {
        this.firstFlag = first;
        this.secondFlag = second;
    }

    public CellValue2(boolean first, boolean second) {
        if (first) {
            firstFlag = TRUE;
        } else {
            firstFlag = FALSE;
        }
        if (second) {
            secondFlag = TRUE;
        } else {
            secondFlag = FALSE;
        }
    }

    public boolean firstIsTrue() {
        return firstFlag == TRUE;
    }

    public boolean secondIsTrue() {
        return secondFlag == TRUE;
    }

    /**
     * Orders by firstFlag alone, highest first, and reports equal whenever the first flags match,
     * whatever secondFlag holds; e.g. TRUE (1) against FALSE (0) gives -1, so TRUE sorts ahead of
     * FALSE, which sorts ahead of NONE.
     */
    @Override
    public int compareTo(CellValue2 other) {
        if (firstFlag == other.firstFlag) {
            return 0;
        } else if (firstFlag < other.firstFlag) {
            return 1;
        } else {
            return -1;
        }
    }
}
