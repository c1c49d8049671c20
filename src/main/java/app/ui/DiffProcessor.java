/*
 * Walks two line streams in step with an array of NetBeans Difference records and reports every
 * line or line pair to four abstract callbacks a subclass implements: unchanged, changed,
 * left-only and right-only. The constructor wraps both readers and starts both 1-based counters at
 * 1. process() then reads line by line, using the current record's start and end lines and type to
 * pick the callback, and moves differenceIndex on once the counters pass that record's end. CHANGE
 * blocks get per-line ranges from a DiffRangeBuilder, and reading stops as soon as either reader
 * runs out.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.Reader;

import org.netbeans.api.diff.Difference;

public abstract class DiffProcessor {
    private BufferedReader leftReader;
    private BufferedReader rightReader;

    /**
     * Consumed strictly in array order through differenceIndex; a record stays current until the
     * counters pass its end lines.
     */
    private Difference[] differences;
    /**
     * Number of the next line to be read on each side, incremented as each line is reported.
     */
    private int leftLineNumber;
    private int rightLineNumber;
    private int differenceIndex;
    /**
     * Cleared by the read methods on end of stream or a read error; either one going false ends
     * process().
     */
    private boolean leftHasMore;
    private boolean rightHasMore;

    /**
     * Builder for the CHANGE record at lastChangeIndex, kept across all lines of that block so
     * ranges are tracked block-wide.
     */
    private DiffRangeBuilder currentChange;
    private int lastChangeIndex;

    static ServiceLogger logger = ServiceLogger.getCallerLogger();

    public abstract void addUnchangedLine(int ln1, String line1,
            int ln2, String line2);
    public abstract void addChangedLine(int ln1, String line1, IntRangeList ranges1,
            int ln2, String line2, IntRangeList ranges2);
    public abstract void addRightOnlyLine(int ln, String line);
    public abstract void addLeftOnlyLine(int ln, String line);

    public DiffProcessor(Reader r1, Reader r2, Difference[] diffs) {
        leftReader = new BufferedReader(r1);
        rightReader = new BufferedReader(r2);
        differences = diffs;

        leftLineNumber = 1;
        rightLineNumber = 1;
        leftHasMore = true;
        rightHasMore = true;
    }

    public void process() {
        // -1 matches no index, so the first CHANGE record met always gets a fresh builder.
        lastChangeIndex = -1;

        while (leftHasMore && rightHasMore) {
            // there are no more differences
            if (differenceIndex >= differences.length) {
                // Past the last record the remaining lines are unchanged; a side that has ended
                // reads as "".
                String left = readLeftLine();
                String right = readRightLine();

                // A pair is still reported when only one side ended, but not when both did; the
                // loop then stops.
                if (leftHasMore || rightHasMore) {
                    addUnchangedLine(leftLineNumber++, left, rightLineNumber++, right);
                }
            }
            else {

                Difference difference = differences[differenceIndex];

                // lines outside of the diff range are unchanged
                if (((leftLineNumber < difference.getFirstStart() || difference.getFirstEnd() == 0) &&
                   (rightLineNumber < difference.getSecondStart() || difference.getSecondEnd() == 0)))
                {
                    // Each side is either before its start line or has an end of 0, so both lines
                    // are unchanged and differenceIndex is not touched.
                    String left = readLeftLine();
                    String right = readRightLine();

                    addUnchangedLine(leftLineNumber++, left, rightLineNumber++, right);
                    continue;
                }

                // handle read line based on diff info
                switch ( difference.getType()) {
                case Difference.DELETE:
                    String left = readLeftLine();

                    addLeftOnlyLine(leftLineNumber++, left);

                    if (leftLineNumber > difference.getFirstEnd())
                        differenceIndex++;
                    break;

                // ADD is the mirror case on the right side, ending once the counter passes
                // getSecondEnd().
                case Difference.ADD:
                    String right = readRightLine();

                    addRightOnlyLine(rightLineNumber++, right);

                    if (rightLineNumber > difference.getSecondEnd())
                        differenceIndex++;
                    break;

                case Difference.CHANGE:

                    // there are changed lines to display

                    // start tracking the ranges of a new change block
                    if (differenceIndex != lastChangeIndex) {
                        // Each new record index starts a new builder; the same index keeps the
                        // current one.
                        lastChangeIndex = differenceIndex;
                        currentChange = new DiffRangeBuilder(difference);
                    }

                    int lln, rln;

                    // set line numbers
                    if (leftLineNumber <= difference.getFirstEnd()) {
                        // The shorter side of a block gets -1. E.g. left 3..4 against right 3..5
                        // gives pairs (3,3), (4,4), then (-1,5).
                        lln = leftLineNumber++;
                    } else {
                        lln = -1;
                    }

                    if (rightLineNumber <= difference.getSecondEnd()) {
                        rln = rightLineNumber++;
                    } else {
                        rln = -1;
                    }

                    // set text
                    if (lln < 0) {
                        // A side with no line gets the text " " and no read, so its stream and
                        // counter stay in place.
                        left = " ";
                    } else {
                        left = readLeftLine();
                    }

                    if (rln < 0) {
                        right = " ";
                    } else {
                        right = readRightLine();
                    }

                    // render
                    addChangedLine(lln,
                                   left,
                                   currentChange.takeFirstRanges(left),
                                   rln,
                                   right,
                                   currentChange.takeSecondRanges(right));

                    // end of diff?
                    if (rightLineNumber > difference.getSecondEnd() &&
                        leftLineNumber > difference.getFirstEnd())
                    {
                        differenceIndex++;
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * A thrown exception is handled like end of stream: the flag is cleared and "" is returned, so
     * callers never get null.
     */
    protected String readLeftLine() {
        String result;

        // a read error counts as the end of the input
        try {
            result = leftReader.readLine();
        }
        catch (Exception ex) {
            result = null;
        }

        if (result == null) {
            leftHasMore = false;
            return "";
        }

        return result;
    }

    /**
     * Same contract as readLeftLine, applied to the right reader and rightHasMore.
     */
    protected String readRightLine() {
        String result;

        // a read error counts as the end of the input
        try {
            result = rightReader.readLine();
        }
        catch (Exception ex) {
            result = null;
        }

        if (result == null) {
            rightHasMore = false;
            return "";
        }

        return result;
    }

}
