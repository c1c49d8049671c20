/*
 * Immutable pair of ints; nothing checks that the value stays between 0 and the maximum.
 */
package app.ui;

/**
 * A snapshot of a long task's progress: how many items are done of how many.
 */
public class ProgressModel {
    private final int value;
    private final int maximum;

    public ProgressModel(int value, int maximum) {
        this.value = value;
        this.maximum = maximum;
    }

    public int getValue() {
        return value;
    }

    public int getMaximum() {
        return maximum;
    }
}
