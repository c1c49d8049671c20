/*
 * Plain mutable carrier: only queueType is fixed at construction. Every other field starts at
 * zero, false or null until the sender fills the ones its kind of step uses.
 */
package app.ui;

/**
 * One progress step of a mail queue task. The file loader fills the paging counts, the size
 * calculator the determinate step counts; object is the item the step handled.
 */
public class ProgressEvent {
    public final int queueType;
    public Object object;

    // file loading
    public int totalCount;
    public int pageSize;
    public boolean accepted;
    public int position;
    public int acceptedCount;

    // determinate steps
    public boolean determinate;
    public int total;
    public int current;
    public int overallTotal;
    public int overallCurrent;

    public ProgressEvent(int queueType) {
        this.queueType = queueType;
    }
}
