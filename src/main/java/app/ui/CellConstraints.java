/*
 * Holds a rectangular span of columns and rows plus horizontal and vertical alignment codes. The
 * values come either from numeric constructor arguments or from a comma- or space-separated text
 * form. toString writes all six values back out in a text form that the string constructor accepts
 * again.
 */
package app.ui;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class CellConstraints implements Alignment {
    public int startCol = 0;
    public int row1 = 0;
    public int endCol = 0;
    public int row2 = 0;
    /**
     * Horizontal code as mapped by the text constructor: 0 left, 1 center, 2 full, 3 right, 4
     * leading, 5 trailing.
     */
    public int hAlign = 2;
    /**
     * Vertical code: 0 top, 1 center, 2 full, 3 bottom.
     */
    public int vAlign = 2;

    public CellConstraints() {
    }

    public CellConstraints(int col, int row) {
        // A single cell: the end column and row equal the start, and both alignments are full.
        this(col, row, col, row, 2, 2);
    }

    public CellConstraints(int startCol, int row1, int endCol, int row2) {
        this(startCol, row1, endCol, row2, 2, 2);
    }

    public CellConstraints(int startCol, int row1, int endCol, int row2, int hAlign, int vAlign) {
        this.startCol = startCol;
        this.row1 = row1;
        this.endCol = endCol;
        this.row2 = row2;
        // Any horizontal code outside 0 to 5 falls back to 2 (full) instead of failing.
        if (hAlign != 0 && hAlign != 3 && hAlign != 1 && hAlign != 2 && hAlign != 4 && hAlign != 5) {
            this.hAlign = 2;
        } else {
            this.hAlign = hAlign;
        }
        // Only 0, 1 and 3 are copied as given; every other value, including 2 itself, ends up as
        // 2.
        if (vAlign != 0 && vAlign != 3 && vAlign != 1) {
            this.vAlign = 2;
        } else {
            this.vAlign = vAlign;
        }
    }

    public CellConstraints(String encoded) {
        this.startCol = 0;
        this.row1 = 0;
        this.endCol = 0;
        this.row2 = 0;
        this.hAlign = 2;
        this.vAlign = 2;
        StringTokenizer stringTokenizer = new StringTokenizer(encoded, ", ");
        int i = stringTokenizer.countTokens();
        try {
            // The token count picks the form: 2 tokens give a single cell, 4 are either an end
            // column and row or two alignment names, and 6 are both. Any other count, a bad
            // leading number or an unknown name surfaces as IllegalArgumentException.
            if (i != 2 && i != 4 && i != 6)
                throw new RuntimeException();
            String str1 = stringTokenizer.nextToken();
            this.startCol = (new Integer(str1)).intValue();
            this.endCol = this.startCol;
            str1 = stringTokenizer.nextToken();
            this.row1 = (new Integer(str1)).intValue();
            this.row2 = this.row1;
            str1 = stringTokenizer.nextToken();
            // With only two tokens this call throws NoSuchElementException, which is caught below
            // so the cell keeps full alignment.
            String str2 = stringTokenizer.nextToken();
            try {
                // If the third token is not a number, the pair is read as alignment names: for "1,
                // 2, c, t" the end stays 1, 2 with hAlign 1 and vAlign 0.
                this.endCol = (new Integer(str1)).intValue();
                this.row2 = (new Integer(str2)).intValue();
                // In the four-number form this read runs out of tokens, so both alignments stay
                // full.
                str1 = stringTokenizer.nextToken();
                str2 = stringTokenizer.nextToken();
            } catch (NumberFormatException numberFormatException) {
                this.endCol = this.startCol;
                this.row2 = this.row1;
            }
            if (str1.equalsIgnoreCase("L") || str1.equalsIgnoreCase("LEFT")) {
                this.hAlign = 0;
            } else if (str1.equalsIgnoreCase("C") || str1.equalsIgnoreCase("CENTER")) {
                this.hAlign = 1;
            } else if (str1.equalsIgnoreCase("F") || str1.equalsIgnoreCase("FULL")) {
                this.hAlign = 2;
            } else if (str1.equalsIgnoreCase("R") || str1.equalsIgnoreCase("RIGHT")) {
                this.hAlign = 3;
            } else if (str1.equalsIgnoreCase("LD") || str1.equalsIgnoreCase("LEADING")) {
                this.hAlign = 4;
            } else if (str1.equalsIgnoreCase("TL") || str1.equalsIgnoreCase("TRAILING")) {
                this.hAlign = 5;
            } else {
                throw new RuntimeException();
            }
            if (str2.equalsIgnoreCase("T") || str2.equalsIgnoreCase("TOP")) {
                this.vAlign = 0;
            } else if (str2.equalsIgnoreCase("C") || str2.equalsIgnoreCase("CENTER")) {
                this.vAlign = 1;
            } else if (str2.equalsIgnoreCase("F") || str2.equalsIgnoreCase("FULL")) {
                this.vAlign = 2;
            } else if (str2.equalsIgnoreCase("B") || str2.equalsIgnoreCase("BOTTOM")) {
                this.vAlign = 3;
            } else {
                throw new RuntimeException();
            }
        } catch (NoSuchElementException noSuchElementException) {
            // fewer tokens given: the remaining values keep their defaults
        } catch (RuntimeException runtimeException) {
            throw new IllegalArgumentException("Expected constraints in one of the following formats:\n  col1, row1\n  col1, row1, col2, row2\n  col1, row1, hAlign, vAlign\n  col1, row1, col2, row2, hAlign, vAlign\nConstraints provided '" + encoded + "'");
        }
        // A span given backwards, such as "3, 4, 1, 1", is clamped to the single start cell rather
        // than rejected.
        if (this.row2 < this.row1)
            this.row2 = this.row1;
        if (this.endCol < this.startCol)
            this.endCol = this.startCol;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(this.startCol);
        stringBuffer.append(", ");
        stringBuffer.append(this.row1);
        stringBuffer.append(", ");
        stringBuffer.append(this.endCol);
        stringBuffer.append(", ");
        stringBuffer.append(this.row2);
        stringBuffer.append(", ");
        // Names follow code order, so new CellConstraints(1, 2) prints "1, 2, 1, 2, full, full".
        String[] hAlignNames = {"left", "center", "full", "right", "leading", "trailing"};
        String[] vAlignNames = {"top", "center", "full", "bottom"};
        stringBuffer.append(hAlignNames[this.hAlign]);
        stringBuffer.append(", ");
        stringBuffer.append(vAlignNames[this.vAlign]);
        return stringBuffer.toString();
    }
}
