/*
 * Orders sort keys by ascending sequence number, with negative sequences moved to the end.
 */
package app.ui;

import java.util.Comparator;

final class SequenceComparator implements Comparator<SortKey> {
    @Override // java.util.Comparator
    public int compare(SortKey key1, SortKey key2) {
        int sequence = key1.getSequence();
        int sequence2 = key2.getSequence();
        // negative sequences sort last
        if (sequence < 0) {
            sequence = Integer.MAX_VALUE;
        }
        if (sequence2 < 0) {
            sequence2 = Integer.MAX_VALUE;
        }
        // Both values are now 0 or more, so the difference cannot overflow; for example, 3 against
        // -1 gives 3 - MAX_VALUE, which is negative, so 3 comes first.
        return sequence - sequence2;
    }
}
