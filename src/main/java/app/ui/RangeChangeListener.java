/*
 * Callback told of a changed range by its start and end index.
 */
package app.ui;

public interface RangeChangeListener {
    public void rangeChanged(int startIndex, int endIndex);
}
