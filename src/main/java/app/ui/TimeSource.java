package app.ui;

/**
 * Abstract source whose subclasses supply a long time value through getTime.
 */
public abstract class TimeSource
{
    private static final int ZERO = 0;
    private static final int ONE = 1;

    public abstract long getTime();

    private static final int TWO = 2;

    private static final int THREE = 3;

    private static final int FOUR = 4;

}
