/*
 * Millisecond timeout constants, all typed long.
 */
package app.ui;

/**
 * Defines many standardized timeouts.
 */
public class Timeouts
{
    public static final long FIVE_SECONDS = 5000L;
    public static final long SEVEN_SECONDS = 7000L;
    public static final long TEN_SECONDS = 10000L;
    public static final long TEN_SECONDS_ALT = 10 * 1000;
    public static final long ONE_MINUTE = 60 * 1000L;
    public static final long FIVE_MINUTES = 300 * 1000L;
    public static final long ONE_HOUR = 3600 * 1000L;
    /**
     * The int product 2,592,000 fits before the final 1000L widens it to long, giving
     * 2,592,000,000 ms.
     */
    public static final long THIRTY_DAYS = 30 * 24 * 3600 * 1000L;
}
