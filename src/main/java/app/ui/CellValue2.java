package app.ui;

/**
 * Holds two tri-state flags: -1 unset, 1 true, 0 false.
 */
public class CellValue2 implements Comparable<CellValue2> {

    public static final int NONE = -1;
    public static final int TRUE = 1;
    public static final int FALSE = 0;

    public int firstFlag = -1;
    public int secondFlag = -1;

    public CellValue2() {
    }

    public CellValue2(int first, int second) {
        this.firstFlag = first;
        this.secondFlag = second;
    }

    public CellValue2(boolean first, boolean second) {
        if (first) {
            firstFlag = 1;
        } else {
            firstFlag = 0;
        }
        if (second) {
            secondFlag = 1;
        } else {
            secondFlag = 0;
        }
    }

    public boolean firstIsTrue() {
        return firstFlag == 1;
    }

    public boolean secondIsTrue() {
        return secondFlag == 1;
    }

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
