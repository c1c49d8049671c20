package app.ui;

import java.sql.Date;
import java.text.DateFormat;
import java.util.Locale;

/**
 * Used to see how long methods take to complete.
 */
public final class PerformanceTimer {
    /**
     * Printing is on unless the boolean constructor turns it off.
     */
    private boolean printEnabled = true;

    private long startTime = 0;

    private long endTime = 0;

    /**
     * Creates a new timer.
     *
     * @param aPrintEnabled if true, print to System.out, otherwise don't
     */
    public PerformanceTimer(boolean aPrintEnabled) {
        printEnabled = aPrintEnabled;
    }

    /**
     * Creates a new Performance Timer, printing is enabled.
     */
    public PerformanceTimer() {
    }

    /**
     * Starts the timer.
     */
    public final void start() {
        // Wall-clock milliseconds, so a system clock change while timing skews the result.
        startTime = System.currentTimeMillis();
    }

    /**
     * Stop the timer.
     *
     * @return elapsed time in milliseconds
     */
    public final long stop() {
        endTime = System.currentTimeMillis();
        // Elapsed time is kept in endTime and startTime, so print reports the last start/stop
        // pair.
        return endTime - startTime;
    }

    /**
     * Print the time the timer ran to System.out.
     *
     * @param aMessage a message to pre-pend to the time run
     */
    public final void print(String aMessage) {
        // Prints endTime - startTime. Before any stop() endTime is 0 and the printed value is
        // negative.
        if (printEnabled) {
            DateFormat dateFormat = PlatformUtils.getTimeFormat(Locale.getDefault());
            System.out.print("PERFORMANCE: ");
            System.out.print(dateFormat.format(new Date(System.currentTimeMillis())));
            System.out.print(" : ");
            System.out.print(aMessage);
            System.out.print(": ");
            System.out.print(endTime - startTime);
            System.out.print(" m/s");
            System.out.println("");
        }
    }
}
