/*
 * Sort key that wraps a string, with null stored as empty, and orders it naturally: digit runs
 * compare by numeric value, so item2 sorts before item10, and other characters compare ignoring
 * case. Natural order applies only between two NaturalStringKey objects. Any other non-null object
 * is compared by plain String order of the two toString values, and null sorts first.
 */
package app.ui;

import java.text.Collator;

public class NaturalStringKey implements Comparable {

    private String text;

    public NaturalStringKey(String s) {
        if (s == null)
            s = "";
        text = s;
    }

    @Override
    public int compareTo(Object obj) {
        if (obj instanceof NaturalStringKey) {
            NaturalStringKey other = (NaturalStringKey) obj;
            return compareToText(other.text);
        }
        // A null argument counts as smaller, so the key returns 1.
        if (obj != null)
            return toString().compareTo(obj.toString());
        else
            return 1;
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * Calls naturalCompare case-insensitively and with no Collator, so the collator branch is not
     * taken from this call.
     */
    protected int compareToText(String s) {
        return naturalCompare(text, s, false, null);
    }

    // Compares digit runs by numeric value and the other text character by character.
    private static int naturalCompare(String left, String right, boolean caseSensitive, Collator collator) {
        // Returns negative, zero or positive like compareTo; when one string is a prefix of the
        // other, the shorter one sorts first.
        int leftPos = 0;
        int rightPos = 0;
        int leftLen = left.length();
        int rightLen = right.length();
        // Each pass handles one segment: a digit run when both current characters are digits,
        // otherwise a run of non-digit characters.
        label0: do {
            if (leftPos == leftLen && rightPos == rightLen)
                return 0;
            if (leftPos == leftLen)
                return -1;
            if (rightPos == rightLen)
                return 1;
            char leftChar = left.charAt(leftPos);
            char rightChar = right.charAt(rightPos);
            boolean leftDigit = Character.isDigit(leftChar);
            boolean rightDigit = Character.isDigit(rightChar);
            if (leftDigit && rightDigit) {
                // leading zeros are skipped and only break ties
                int leftZeros = 0;
                for (; leftChar == '0'; leftChar = left.charAt(leftPos)) {
                    leftZeros++;
                    if (++leftPos == leftLen)
                        break;
                }

                int rightZeros = 0;
                for (; rightChar == '0'; rightChar = right.charAt(rightPos)) {
                    rightZeros++;
                    if (++rightPos == rightLen)
                        break;
                }

                // A side ends here if its run held only zeros. Two zero-only runs are equal and
                // scanning resumes at the next character; a zero-only run is smaller than one with
                // a nonzero digit.
                boolean leftEnd = leftPos == leftLen || !Character.isDigit(leftChar);
                boolean rightEnd = rightPos == rightLen || !Character.isDigit(rightChar);
                if (leftEnd && rightEnd)
                    continue;
                if (leftEnd && !rightEnd)
                    return -1;
                if (rightEnd)
                    return 1;
                // the longer digit run wins; at equal length the first differing digit decides
                int diff = 0;
                boolean nextLeftDigit;
                boolean nextRightDigit;
                do {
                    // diff keeps only the first differing digit. For example, 123 vs 129 gives '3'
                    // - '9' = -6 when both runs end together.
                    if (diff == 0)
                        diff = leftChar - rightChar;
                    leftPos++;
                    rightPos++;
                    // Equal digits to the end of both strings fall back to the zero counts, so
                    // "007" sorts after "7" (2 - 0 = 2).
                    if (leftPos == leftLen && rightPos == rightLen)
                        return diff != 0 ? diff : leftZeros - rightZeros;
                    // The left string ended first: if the right run still has a digit, its number
                    // is longer and so larger; otherwise the lengths match and diff decides.
                    if (leftPos == leftLen) {
                        if (diff == 0)
                            return -1;
                        if (Character.isDigit(right.charAt(rightPos)))
                            return -1;
                        else
                            return diff;
                    }
                    if (rightPos == rightLen) {
                        if (diff == 0)
                            return 1;
                        if (Character.isDigit(left.charAt(leftPos)))
                            return 1;
                        else
                            return diff;
                    }
                    leftChar = left.charAt(leftPos);
                    rightChar = right.charAt(rightPos);
                    nextLeftDigit = Character.isDigit(leftChar);
                    nextRightDigit = Character.isDigit(rightChar);
                    // Both runs end together: a nonzero diff decides, otherwise the next segment
                    // is compared. So zeros only break ties at string end, and "a01b" equals
                    // "a1b".
                    if (!nextLeftDigit && !nextRightDigit) {
                        if (diff != 0)
                            return diff;
                        continue label0;
                    }
                    // The left run stopped while the right continues, so the right number has more
                    // digits; if instead the right stops, the loop exits and returns 1.
                    if (!nextLeftDigit)
                        return -1;
                } while (nextRightDigit);
                return 1;
            }
            // With a collator, each side's non-digit run is cut at the next digit or at the end,
            // and the two substrings are compared as wholes.
            if (collator != null) {
                int leftStart = leftPos;
                int rightStart = rightPos;
                do
                    if (++leftPos >= leftLen || Character.isDigit(left.charAt(leftPos)))
                        break;
                while (true);
                do
                    if (++rightPos >= rightLen || Character.isDigit(right.charAt(rightPos)))
                        break;
                while (true);
                int cmp = collator.compare(left.substring(leftStart, leftPos), right.substring(rightStart, rightPos));
                if (cmp != 0)
                    return cmp;
                continue;
            }
            // Without a collator, characters are compared one by one until either side reaches a
            // digit; a digit facing a non-digit is then compared as an ordinary character on the
            // next outer pass.
            boolean leftHitDigit;
            boolean rightHitDigit;
            do {
                if (leftChar != rightChar)
                    if (caseSensitive) {
                        return leftChar - rightChar;
                    } else {
                        // Characters differing only in case are equal. Mapping to upper then lower
                        // case handles letters whose case mappings are not one to one, and the
                        // result is the lowercase difference, e.g. 'a' vs 'B' gives -1.
                        char upperLeft = Character.toUpperCase(leftChar);
                        char upperRight = Character.toUpperCase(rightChar);
                        if (upperLeft != upperRight) {
                            char lowerLeft = Character.toLowerCase(upperLeft);
                            char lowerRight = Character.toLowerCase(upperRight);
                            if (lowerLeft != lowerRight)
                                return lowerLeft - lowerRight;
                        }
                    }
                leftPos++;
                rightPos++;
                if (leftPos == leftLen && rightPos == rightLen)
                    return 0;
                if (leftPos == leftLen)
                    return -1;
                if (rightPos == rightLen)
                    return 1;
                leftChar = left.charAt(leftPos);
                rightChar = right.charAt(rightPos);
                leftHitDigit = Character.isDigit(leftChar);
                rightHitDigit = Character.isDigit(rightChar);
            } while (!leftHitDigit && !rightHitDigit);
        } while (true);
    }
}
