package app.ui;

/**
 *  Measures the time elapsed since the timer was created.
 */
public class ElapsedTimer
{
    /**
     * Set once at construction. Every toString call measures from here, so it can be called
     * repeatedly.
     */
    private long start = System.currentTimeMillis();

    @Override
    public String toString()
    {
        long e = System.currentTimeMillis();
        return DateTimeUtils.formatDuration(e - start);
    }
}
